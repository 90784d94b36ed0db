/*
 * Builds a confirmation dialog from four CharSequence arguments (title, message, ok_text and
 * cancel_text) through the dlg_confirmation layout, placed inside an AlertDialog with the Dialog
 * style. The two buttons get OkClickListener and CancelClickListener. These send the arguments
 * back to the target fragment as RESULT_OK or RESULT_CANCELED.
 */
package app.permission.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.databinding.DialogBinding;

import ru.ixtenix.oleg.series.time.R;

public final class ConfirmationDialogFragment extends ResultDialogFragment {
    public static final int NO_ANIMATION = 0;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        DialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dlg_confirmation, null, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context))");
        // getArguments is read and checked non-null again before each key. A missing key gives
        // null to the binding rather than failing.
        Bundle arguments = this.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(arguments);
        binding.setTitle(arguments.getCharSequence("title"));
        arguments = this.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(arguments);
        binding.setMessage(arguments.getCharSequence("message"));
        arguments = this.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(arguments);
        binding.setOkText(arguments.getCharSequence("ok_text"));
        arguments = this.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(arguments);
        binding.setCancelText(arguments.getCharSequence("cancel_text"));
        binding.negativeButton.setOnClickListener(new CancelClickListener(this));
        binding.positiveButton.setOnClickListener(new OkClickListener(this));
        // Pending bindings run now so the button texts are in place before the buttons are
        // measured below. Otherwise the widths would come from the texts as they were before
        // binding.
        binding.executePendingBindings();
        // give both buttons the width of the wider one
        binding.negativeButton.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so each width is the button's natural width. For
        // example, 120 px and 90 px give both buttons a minimum of 120 px.
        int negativeWidth = binding.negativeButton.getMeasuredWidth();
        binding.positiveButton.measure(0, 0);
        int positiveWidth = binding.positiveButton.getMeasuredWidth();
        binding.negativeButton.setMinWidth(Math.max(positiveWidth, negativeWidth));
        binding.positiveButton.setMinWidth(Math.max(positiveWidth, negativeWidth));
        Context context = getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNull(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog);
        builder.setView(binding.getRoot());
        Dialog dialog = builder.create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialog, "Builder(context!!, R.style.Dialog).setView(binding.root).create()");
        // Back and outside touches also close the dialog. That path goes through neither listener,
        // so no result is sent.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }
}
