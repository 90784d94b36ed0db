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
        // The arguments should hold "title", "message", "ok_text" and "cancel_text". A missing key
        // yields null text for that field.
        DialogBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dlg_confirmation, null, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
        Bundle bundle2 = this.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(bundle2);
        inflate.setTitle(bundle2.getCharSequence("title"));
        Bundle bundle3 = this.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(bundle3);
        inflate.setMessage(bundle3.getCharSequence("message"));
        Bundle bundle4 = this.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(bundle4);
        inflate.setOkText(bundle4.getCharSequence("ok_text"));
        Bundle bundle5 = this.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(bundle5);
        inflate.setCancelText(bundle5.getCharSequence("cancel_text"));
        inflate.negativeButton.setOnClickListener(new CancelClickListener(this));
        inflate.positiveButton.setOnClickListener(new OkClickListener(this));
        inflate.executePendingBindings();
        // give both buttons the width of the wider one
        inflate.negativeButton.measure(0, 0);
        int measuredWidth = inflate.negativeButton.getMeasuredWidth();
        inflate.positiveButton.measure(0, 0);
        int measuredWidth2 = inflate.positiveButton.getMeasuredWidth();
        inflate.negativeButton.setMinWidth(Math.max(measuredWidth2, measuredWidth));
        inflate.positiveButton.setMinWidth(Math.max(measuredWidth2, measuredWidth));
        Context context = getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNull(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog);
        builder.setView(inflate.getRoot());
        Dialog dialog = builder.create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialog, "Builder(context!!, R.style.Dialog).setView(binding.root).create()");
        // The dialog can be cancelled by back or an outside tap. That path does not go through
        // CancelClickListener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }
}
