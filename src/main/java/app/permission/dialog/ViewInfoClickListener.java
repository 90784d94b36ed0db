/*
 * Click handler on SeriesActionsDialogFragment's infoView. After dismissing, it sends the target
 * RESULT_OK and a view_info Intent carrying the sheet's arguments as extras. The action string is
 * what separates it from the other five choices.
 */
package app.permission.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class ViewInfoClickListener implements View.OnClickListener {
    public final SeriesActionsDialogFragment fragment;

    public ViewInfoClickListener(SeriesActionsDialogFragment seriesActionsDialogFragment) {
        this.fragment = seriesActionsDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
        Intent intent = new Intent("view_info");
        Bundle bundle = fragment.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(bundle);
        fragment.sendResult(Activity.RESULT_OK, intent.putExtras(bundle));
    }
}
