/*
 * Opens a fresh language popup over the search bar's language label on each click; picking an item
 * closes the popup and hands the choice to LanguageSelectListener.
 */
package app.series.ui.search;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;

import app.databinding.SearchBarBinding;
import androidx.appcompat.widget.ListPopupWindow;
import app.util.DateFormatter;
import kotlin.jvm.internal.Intrinsics;
import ru.ixtenix.oleg.series.time.R;

public final class LanguagePopupClickListener implements View.OnClickListener {

    public final SearchSeriesFragment fragment;
    public final SearchBarBinding searchBar;
    public final ArrayAdapter adapter;

    public LanguagePopupClickListener(SearchSeriesFragment fragment, SearchBarBinding searchBarBinding, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.searchBar = searchBarBinding;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(searchBar, "$this_apply");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        View anchor = searchBar.languageText;
        Intrinsics.checkNotNullExpressionValue(anchor, "searchLanguage");
        LanguageSelectListener listener = new LanguageSelectListener(fragment, searchBar);

        ListPopupWindow popupWindow = new ListPopupWindow(new ContextThemeWrapper(anchor.getContext(), R.style.AppTheme_PopupOverlay), null, R.attr.listPopupWindowStyle, 0);
        popupWindow.setModal(true);
        // Subtracting the anchor height moves the popup up over the label, and 2dp moves it back
        // down slightly: with a 48px label, if dpToPx(2) gives 4px, the offset is -48 + 4 = -44px.
        popupWindow.setVerticalOffset((-anchor.getHeight()) + ((int) DateFormatter.Helpers.dpToPx(2.0f)));
        popupWindow.setHorizontalOffset((int) DateFormatter.Helpers.dpToPx(12.0f));
        popupWindow.setWidth((int) DateFormatter.Helpers.dpToPx(150.0f));

        // The popup takes at most half of the screen height
        int windowSize = fragment.getResources().getDisplayMetrics().heightPixels / 2;
        // For example, a 1920px tall display gives a 960px popup, whatever the number of
        // languages.
        popupWindow.setHeight(windowSize);

        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(anchor);
        // The selection listener is wrapped so the popup is dismissed before the language is
        // applied.
        popupWindow.setOnItemClickListener(new DismissingItemClickListener(popupWindow, listener));
        popupWindow.show();
    }
}
