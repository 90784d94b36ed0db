/*
 * Handles the confirm click of SortOrderDialog. It closes the dialog, then compares the order
 * picked in the dialog's mSortOrder with the one stored under the Hawk key SORT_ORDER, which falls
 * back to NAME_ASC when nothing is stored.
 */
package app.permission.dialog;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.orhanobut.hawk.Hawk;

import app.model.series.SortOrder;

public final class ApplySortOrderClickListener implements View.OnClickListener {
    public final SortOrderDialog fragment;

    public ApplySortOrderClickListener(SortOrderDialog sortOrderDialog) {
        this.fragment = sortOrderDialog;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The dialog is dismissed before mSortOrder is read, so it closes even on the path where
        // mSortOrder is unset.
        fragment.dismiss();
        Object savedOrder = Hawk.get("SORT_ORDER", SortOrder.NAME_ASC);
        SortOrder sortOrder = fragment.mSortOrder;
        // A null sortOrder ends in throw null, which raises a NullPointerException. The target
        // gets RESULT_OK with no Intent.
        if (sortOrder != null) {
            // store and report only a changed order
            if (savedOrder != sortOrder) {
                // The new order is written even when no target fragment is set. Only the
                // notification below depends on getTargetFragment().
                Hawk.put("SORT_ORDER", sortOrder);
                Fragment targetFragment = fragment.getTargetFragment();
                if (targetFragment != null) {
                    targetFragment.onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_OK, null);
                }
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSortOrder");
            throw null;
        }
    }
}
