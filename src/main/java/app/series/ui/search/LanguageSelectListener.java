/*
 * Applies a language picked from the popup: it stores the choice, updates the search bar label and
 * repeats the current search in the new language.
 */
package app.series.ui.search;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import java.util.Locale;

import app.databinding.SearchBarBinding;
import kotlin.jvm.internal.Intrinsics;
import ru.ixtenix.oleg.series.time.R;

public final class LanguageSelectListener implements AdapterView.OnItemClickListener {

    public final SearchSeriesFragment fragment;
    public final SearchBarBinding searchBar;

    public LanguageSelectListener(SearchSeriesFragment searchSeriesFragment, SearchBarBinding searchBarBinding) {
        this.fragment = searchSeriesFragment;
        this.searchBar = searchBarBinding;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(searchBar, "$this_apply");
        // The popup position indexes the languages_abbr array, so the adapter must list languages
        // in the same order; a position past the end of the array throws.
        String language = fragment.getResources().getStringArray(R.array.languages_abbr)[position];

        // Picking the language already stored ("en" when nothing is stored) does nothing at all.
        if (!Intrinsics.areEqual(language, Hawk.get("SEARCH_LANGUAGE", "en"))) {
            fragment.language = language;
            Hawk.put("SEARCH_LANGUAGE", language);

            TextView textView = searchBar.languageText;
            Intrinsics.checkNotNullExpressionValue(language, "language");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            // The label shows the code upper-cased with the default locale; for example, "de"
            // becomes "DE".
            String upperCase = language.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase(locale)");
            textView.setText(upperCase);

            // With an empty query there is nothing to repeat.
            if (fragment.query.length() > 0) {
                fragment.search(fragment.query);
            }
        }
    }
}
