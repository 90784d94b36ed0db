package app.permission.dialog;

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
        SeriesActionsDialogFragment seriesActionsDialogFragment = this.fragment;
        SeriesActionsDialogFragment.Companion companion = SeriesActionsDialogFragment.companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seriesActionsDialogFragment, "this$0");
        seriesActionsDialogFragment.dismiss();
        Intent intent = new Intent("view_info");
        Bundle bundle = seriesActionsDialogFragment.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(bundle);
        seriesActionsDialogFragment.sendResult(-1, intent.putExtras(bundle));
    }
}
