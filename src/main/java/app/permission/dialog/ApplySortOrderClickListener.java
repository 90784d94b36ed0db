package app.permission.dialog;

import android.view.View;

import com.orhanobut.hawk.Hawk;

import app.model.series.SortOrder;

public final class ApplySortOrderClickListener implements View.OnClickListener {
    public final SortOrderDialog fragment;

    public ApplySortOrderClickListener(SortOrderDialog sortOrderDialog) {
        this.fragment = sortOrderDialog;
    }

    @Override
    public final void onClick(View view) {
        SortOrderDialog sortOrderDialog = this.fragment;
        int i = SortOrderDialog.DEFAULT_ARG;
        k.o.c.h_2.e(sortOrderDialog, "this$0");
        sortOrderDialog.U0();
        // When nothing is stored yet, NAME_ASC counts as the saved order. Picking NAME_ASC then
        // stores and reports nothing.
        Object obj = Hawk.get("SORT_ORDER", SortOrder.NAME_ASC);
        SortOrder sortOrder = sortOrderDialog.sortOrder;
        // A null sortOrder ends in throw null, which raises a NullPointerException. The target
        // gets -1 with no Intent.
        if (sortOrder != null) {
            // store and report only a changed order
            if (obj != sortOrder) {
                Hawk.put("SORT_ORDER", sortOrder);
                e.n.b.m_2 targetFragment = ru.ixtenix.oleg.series.time.R();
                if (targetFragment != null) {
                    targetFragment.X(sortOrderDialog.v, -1, null);
                }
            }
        } else {
            k.o.c.h_2.l("mSortOrder");
            throw null;
        }
    }
}
