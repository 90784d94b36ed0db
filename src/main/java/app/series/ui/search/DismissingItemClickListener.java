/*
 * Wraps a popup list's item listener so that choosing an item first closes the popup and then
 * passes the same click on.
 */
package app.series.ui.search;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;
import kotlin.jvm.internal.Intrinsics;

public final class DismissingItemClickListener implements AdapterView.OnItemClickListener {

    public final ListPopupWindow window;
    public final AdapterView.OnItemClickListener itemListener;

    public DismissingItemClickListener(ListPopupWindow popupWindow, AdapterView.OnItemClickListener onItemClickListener) {
        this.window = popupWindow;
        this.itemListener = onItemClickListener;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(window, "$window");
        // Because the popup is dismissed first, the forwarded handler runs with the popup already
        // gone.
        window.dismiss();

        // A null wrapped listener is allowed; the popup still closes.
        if (itemListener != null) {
            itemListener.onItemClick(adapterView, view, position, id);
        }
    }
}
