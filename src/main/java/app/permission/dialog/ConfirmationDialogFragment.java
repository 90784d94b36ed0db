package app.permission.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import app.databinding.DialogBinding;

import ru.ixtenix.oleg.series.time.R;

public final class ConfirmationDialogFragment extends ResultDialogFragment {
    public static final int NO_ANIMATION = 0;

    @Override
    public Dialog W0(Bundle bundle) {
        // The arguments should hold "title", "message", "ok_text" and "cancel_text". A missing key
        // yields null text for that field.
        DialogBinding inflate = (DialogBinding) ViewDataBinding.h(LayoutInflater.from(x()), R.layout.dlg_confirmation, null, false, null);
        k.o.c.h_2.d(inflate, "inflate(LayoutInflater.from(context))");
        Bundle bundle2 = this.s_2;
        k.o.c.h_2.c(bundle2);
        inflate.setTitle(bundle2.getCharSequence("title"));
        Bundle bundle3 = this.s_2;
        k.o.c.h_2.c(bundle3);
        inflate.setMessage(bundle3.getCharSequence("message"));
        Bundle bundle4 = this.s_2;
        k.o.c.h_2.c(bundle4);
        inflate.setOkText(bundle4.getCharSequence("ok_text"));
        Bundle bundle5 = this.s_2;
        k.o.c.h_2.c(bundle5);
        inflate.setCancelText(bundle5.getCharSequence("cancel_text"));
        inflate.negativeButton.setOnClickListener(new CancelClickListener(this));
        inflate.positiveButton.setOnClickListener(new OkClickListener(this));
        inflate.e();
        // give both buttons the width of the wider one
        inflate.negativeButton.measure(0, 0);
        int measuredWidth = inflate.negativeButton.getMeasuredWidth();
        inflate.positiveButton.measure(0, 0);
        int measuredWidth2 = inflate.positiveButton.getMeasuredWidth();
        inflate.negativeButton.setMinWidth(Math.max(measuredWidth2, measuredWidth));
        inflate.positiveButton.setMinWidth(Math.max(measuredWidth2, measuredWidth));
        Context context = x();
        k.o.c.h_2.c(context);
        e.b.c.g_2.a builder = new e.b.c.g_2.a(context, R.style.Dialog);
        builder.b(inflate.c);
        Dialog dialog = builder.a();
        k.o.c.h_2.d(dialog, "Builder(context!!, R.style.Dialog).setView(binding.root).create()");
        // The dialog can be cancelled by back or an outside tap. That path does not go through
        // CancelClickListener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }
}
