package app.series.ui.search;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;

import app.databinding.SearchBarBinding;
import app.series.util.display.DisplayUtils;
import e.b.i.m0;
import k.o.c.h_2;
import ru.ixtenix.oleg.series.time.R;

/**
 * Opens the language list under the language label. Each click builds a new popup.
 */
public final class LanguagePopupClickListener implements View.OnClickListener {

    public final SearchSeriesFragment fragment;
    public final SearchBarBinding searchView;
    public final ArrayAdapter adapter;

    public LanguagePopupClickListener(SearchSeriesFragment fragment, SearchBarBinding searchBarBinding, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.searchView = searchBarBinding;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        SearchSeriesFragment searchSeriesFragment = this.fragment;
        SearchBarBinding searchBarBinding = this.searchView;
        ArrayAdapter arrayAdapter = this.adapter;
        int i = SearchSeriesFragment.DEFAULT_STATE;
        h_2.e(searchSeriesFragment, "this$0");
        h_2.e(searchBarBinding, "$this_apply");
        h_2.e(arrayAdapter, "$adapter");
        View anchor = searchBarBinding.searchLanguage;
        h_2.d(anchor, "searchLanguage");
        LanguageSelectListener listener = new LanguageSelectListener(searchSeriesFragment, searchBarBinding);

        m0 popupWindow = new m0(new ContextThemeWrapper(anchor.getContext(), R.style.AppTheme_PopupOverlay), null, R.attr.listPopupWindowStyle, 0);
        popupWindow.s(true);
        // The offset is minus the anchor height plus 2 dp. For example, a 48 px anchor at density
        // 2 gives -48 + 4 = -44.
        popupWindow.j((-anchor.getHeight()) + ((int) ((DisplayUtils) null).dpToPx(2.0f)));
        popupWindow.s = (int) ((DisplayUtils) null).dpToPx(12.0f);
        popupWindow.r = (int) ((DisplayUtils) null).dpToPx(150.0f);

        // The popup takes at most half of the screen height
        int windowSize = searchSeriesFragment.L().getDisplayMetrics().heightPixels / 2;
        // The height must be zero or more, or one of the two special values -1 and -2. For
        // example, a 1920 px screen gives 960, which passes.
        if (windowSize < 0 && -2 != windowSize && -1 != windowSize) {
            throw new IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.");
        }
        popupWindow.q = windowSize;

        popupWindow.p(arrayAdapter);
        // The popup is anchored to the language label, not to the clicked view.
        popupWindow.C = anchor;
        // Item clicks close the popup first and then pass on to the language listener.
        popupWindow.D = new DismissingItemClickListener(popupWindow, listener);
        popupWindow.a();
    }
}
