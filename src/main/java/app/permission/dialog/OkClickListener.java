package app.permission.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class OkClickListener implements View.OnClickListener {
    public final ConfirmationDialogFragment fragment;

    public OkClickListener(ConfirmationDialogFragment confirmationDialogFragment) {
        this.fragment = confirmationDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        ConfirmationDialogFragment confirmationDialogFragment = this.fragment;
        int i = ConfirmationDialogFragment.NO_ANIMATION;
        k.o.c.h_2.e(confirmationDialogFragment, "this$0");
        Intent intent = new Intent();
        Bundle bundle = confirmationDialogFragment.s_2;
        k.o.c.h_2.c(bundle);
        confirmationDialogFragment.sendResult(-1, intent.putExtras(bundle));
        confirmationDialogFragment.U0();
    }
}
