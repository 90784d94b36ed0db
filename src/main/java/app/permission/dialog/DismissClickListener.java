package app.permission.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final SortOrderDialog fragment;

    public DismissClickListener(SortOrderDialog sortOrderDialog) {
        this.fragment = sortOrderDialog;
    }

    @Override
    public final void onClick(View view) {
        SortOrderDialog sortOrderDialog = this.fragment;
        int i = SortOrderDialog.DEFAULT_ARG;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortOrderDialog, "this$0");
        sortOrderDialog.dismiss();
    }
}
