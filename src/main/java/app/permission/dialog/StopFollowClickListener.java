package app.permission.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class StopFollowClickListener implements View.OnClickListener {
    public final SeriesActionsDialogFragment fragment;

    public StopFollowClickListener(SeriesActionsDialogFragment seriesActionsDialogFragment) {
        this.fragment = seriesActionsDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        SeriesActionsDialogFragment seriesActionsDialogFragment = this.fragment;
        SeriesActionsDialogFragment.Companion companion = SeriesActionsDialogFragment.companion;
        k.o.c.h_2.e(seriesActionsDialogFragment, "this$0");
        seriesActionsDialogFragment.U0();
        Intent intent = new Intent("stop_follow");
        Bundle bundle = seriesActionsDialogFragment.s_2;
        k.o.c.h_2.c(bundle);
        seriesActionsDialogFragment.sendResult(-1, intent.putExtras(bundle));
    }
}
