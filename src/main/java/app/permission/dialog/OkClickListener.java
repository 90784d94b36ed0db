/*
 * OK button handler for ConfirmationDialogFragment. The result goes out before dismiss, as
 * RESULT_OK with an Intent carrying the dialog's arguments, so the target can match the
 * confirmation to the request it opened.
 */
package app.permission.dialog;

import android.app.Activity;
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent intent = new Intent();
        Bundle bundle = fragment.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(bundle);
        fragment.sendResult(Activity.RESULT_OK, intent.putExtras(bundle));
        fragment.dismiss();
    }
}
