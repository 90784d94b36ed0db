/*
 * Closes SortOrderDialog without saving or reporting anything, so the order picked in the dialog
 * is dropped and the stored one stays.
 */
package app.permission.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final SortOrderDialog fragment;

    public DismissClickListener(SortOrderDialog sortOrderDialog) {
        this.fragment = sortOrderDialog;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
    }
}
