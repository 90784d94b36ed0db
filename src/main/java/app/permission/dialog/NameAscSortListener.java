/*
 * Sort option listener for SortOrderDialog. A click sets the dialog's pending mSortOrder to
 * NAME_ASC and pushes it to the binding so the choice shows at once. Nothing is saved here:
 * ApplySortOrderClickListener stores it, and DismissClickListener discards it.
 */
package app.permission.dialog;

import android.view.View;

import app.databinding.SortDialogBinding;
import app.model.series.SortOrder;

public final class NameAscSortListener implements View.OnClickListener {
    public final SortDialogBinding binding;
    public final SortOrderDialog fragment;

    public NameAscSortListener(SortOrderDialog sortOrderDialog, SortDialogBinding sortDialogBinding) {
        this.fragment = sortOrderDialog;
        this.binding = sortDialogBinding;
    }

    @Override
    public final void onClick(View view) {
        fragment.mSortOrder = SortOrder.NAME_ASC;
        SortOrder sortOrder = fragment.mSortOrder;
        if (sortOrder != null) {
            binding.setSortOrder(sortOrder);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSortOrder");
            throw null;
        }
    }
}
