package app.permission.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final ConfirmationDialogFragment fragment;

    public CancelClickListener(ConfirmationDialogFragment confirmationDialogFragment) {
        this.fragment = confirmationDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        ConfirmationDialogFragment confirmationDialogFragment = this.fragment;
        int i = ConfirmationDialogFragment.NO_ANIMATION;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(confirmationDialogFragment, "this$0");
        Intent intent = new Intent();
        Bundle bundle = confirmationDialogFragment.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(bundle);
        confirmationDialogFragment.sendResult(0, intent.putExtras(bundle));
        confirmationDialogFragment.dismiss();
    }
}
