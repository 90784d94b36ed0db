/*
 * Builds a dialog for picking one of four sort orders (name or unwatched, each ascending or
 * descending) from a data-bound layout. onCreate reads the stored order from Hawk into mSortOrder.
 * onCreateDialog then binds that value to the layout and gives each option a listener that holds
 * this fragment and the binding. Cancel gets a dismiss listener and OK an apply listener, and the
 * view is wrapped in an AlertDialog.
 */
package app.permission.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.orhanobut.hawk.Hawk;

import app.databinding.SortDialogBinding;
import app.model.series.SortOrder;

public final class SortOrderDialog extends ResultDialogFragment {

    public static final int DEFAULT_ARG = 0;

    /**
     * Public and mutable: it is set in onCreate and bound once in onCreateDialog, and the option
     * listeners get this fragment, so they can reach it.
     */
    public SortOrder mSortOrder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent and without attaching, because the AlertDialog takes the root
        // view through setView below.
        final SortDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                ru.ixtenix.oleg.series.time.R.layout.dlg_sort_order, null, false);
        binding.setSortOrder(mSortOrder);
        binding.sortNameAscOption.setOnClickListener(new NameAscSortListener(this, binding));
        binding.sortNameDescOption.setOnClickListener(new NameDescSortListener(this, binding));
        binding.sortUnwatchedAscOption.setOnClickListener(new UnwatchedAscSortListener(this, binding));
        binding.sortUnwatchedDescOption.setOnClickListener(new UnwatchedDescSortListener(this, binding));
        binding.cancelButton.setOnClickListener(new DismissClickListener(this));
        binding.okButton.setOnClickListener(new ApplySortOrderClickListener(this));
        // Applies pending bindings now rather than on the next frame, so bound values are in the
        // views before the buttons are measured.
        binding.executePendingBindings();
        // both buttons get the width of the wider one
        binding.cancelButton.measure(0, 0);
        // measure(0, 0) passes MeasureSpec 0, which is UNSPECIFIED with size 0, so each button
        // reports its natural width.
        int cancelWidth = binding.cancelButton.getMeasuredWidth();
        binding.okButton.measure(0, 0);
        int okWidth = binding.okButton.getMeasuredWidth();
        // Example: cancel measures 180px and OK 120px, so both get a minimum of 180; a minimum
        // width only grows a view, so the wider button stays as it is.
        binding.cancelButton.setMinWidth(Math.max(okWidth, cancelWidth));
        binding.okButton.setMinWidth(Math.max(okWidth, cancelWidth));
        final Context context = getContext();
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, ru.ixtenix.oleg.series.time.R.style.Dialog);
        builder.setView(binding.getRoot());
        final Dialog dialog = builder.create();
        // Both a touch outside and the back key close the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to NAME_ASC when nothing is stored under SORT_ORDER. onCreateDialog binds whatever
        // mSortOrder holds.
        mSortOrder = Hawk.get("SORT_ORDER", SortOrder.NAME_ASC);
    }
}
