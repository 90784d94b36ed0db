/*
 * Sort option listener for SortOrderDialog that picks UNWATCHED_DESC. The click only changes the
 * pending mSortOrder and the binding's highlighted option. Closing with DismissClickListener
 * instead of applying leaves the stored order unchanged.
 */
package app.permission.dialog;

import android.view.View;

import app.databinding.SortDialogBinding;
import app.model.series.SortOrder;

public final class UnwatchedDescSortListener implements View.OnClickListener {
    public final SortDialogBinding binding;
    public final SortOrderDialog fragment;

    public UnwatchedDescSortListener(SortOrderDialog sortOrderDialog, SortDialogBinding sortDialogBinding) {
        this.fragment = sortOrderDialog;
        this.binding = sortDialogBinding;
    }

    @Override
    public final void onClick(View view) {
        fragment.mSortOrder = SortOrder.UNWATCHED_DESC;
        SortOrder sortOrder = fragment.mSortOrder;
        if (sortOrder != null) {
            binding.setSortOrder(sortOrder);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSortOrder");
            throw null;
        }
    }
}
