/*
 * Cancel button handler for ConfirmationDialogFragment. It copies the dialog's arguments into an
 * empty Intent and sends it to the target with RESULT_CANCELED before closing the dialog, so the
 * target can tell which confirmation was declined.
 */
package app.permission.dialog;

import android.app.Activity;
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent intent = new Intent();
        Bundle bundle = fragment.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(bundle);
        fragment.sendResult(Activity.RESULT_CANCELED, intent.putExtras(bundle));
        fragment.dismiss();
    }
}
