package app.permission.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.orhanobut.hawk.Hawk;

import app.databinding.SortDialogBinding;
import app.model.series.SortOrder;

/**
 * Shows the saved sort order as selectable options; OK and Cancel are wired to their own
 * listeners.
 */
public final class SortOrderDialog extends ResultDialogFragment {

    public static final int DEFAULT_ARG = 0;

    public SortOrder mSortOrder;

    @Override
    public Dialog W0(Bundle savedInstanceState) {
        final SortDialogBinding binding = (SortDialogBinding) ViewDataBinding.h(LayoutInflater.from(x()),
                ru.ixtenix.oleg.series.time.R.layout.dlg_sort_order, null, false, null);
        binding.setSortOrder(mSortOrder);
        binding.sortNameAscOption.setOnClickListener(new NameAscSortListener(this, binding));
        binding.sortNameDescOption.setOnClickListener(new NameDescSortListener(this, binding));
        binding.sortUnwatchedAscOption.setOnClickListener(new UnwatchedAscSortListener(this, binding));
        binding.sortUnwatchedDescOption.setOnClickListener(new UnwatchedDescSortListener(this, binding));
        binding.cancelButton.setOnClickListener(new DismissClickListener(this));
        binding.okButton.setOnClickListener(new ApplySortOrderClickListener(this));
        binding.e();
        // both buttons get the width of the wider one
        binding.cancelButton.measure(0, 0);
        int cw = binding.cancelButton.getMeasuredWidth();
        binding.okButton.measure(0, 0);
        int ow = binding.okButton.getMeasuredWidth();
        binding.cancelButton.setMinWidth(Math.max(ow, cw));
        binding.okButton.setMinWidth(Math.max(ow, cw));
        final Context context = x();
        final e.b.c.g_2.a builder = new e.b.c.g_2.a(context, ru.ixtenix.oleg.series.time.R.style.Dialog);
        builder.b(binding.c);
        final Dialog dialog = builder.a();
        // Both tapping outside and the back key close the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void c0(Bundle savedInstanceState) {
        super.c0(savedInstanceState);
        // Falls back to NAME_ASC when nothing is stored under SORT_ORDER. W0 binds whatever
        // mSortOrder holds.
        mSortOrder = Hawk.get("SORT_ORDER", SortOrder.NAME_ASC);
    }
}
