package app.permission.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.EpisodeStatsBinding;

import ru.ixtenix.oleg.series.time.R;

public final class SeriesActionsDialogFragment extends AnimatedDialogFragment {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        EpisodeStatsBinding inflate = DataBindingUtil.inflate(layoutInflater, R.layout.dlg_series_qa, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        Bundle bundle2 = this.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(bundle2);
        inflate.setLabel(bundle2.getString("title"));
        Bundle bundle3 = this.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(bundle3);
        inflate.setWatchedCount(bundle3.getInt("watched_count"));
        Bundle bundle4 = this.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(bundle4);
        inflate.setTotalCount(bundle4.getInt("total"));
        Bundle bundle5 = this.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(bundle5);
        inflate.setIsSeason(bundle5.getBoolean("is_season", false));
        // markWatchedView sends "mark_as_watched" and markUnwatchedView sends "mark_as_unwatched". Each
        // listener closes the dialog and reports to the target with -1.
        inflate.markWatchedView.setOnClickListener(new MarkWatchedClickListener(this));
        inflate.markUnwatchedView.setOnClickListener(new MarkUnwatchedClickListener(this));
        inflate.infoView.setOnClickListener(new ViewInfoClickListener(this));
        inflate.actorsView.setOnClickListener(new ViewActorsClickListener(this));
        inflate.notesView.setOnClickListener(new ViewNotesClickListener(this));
        inflate.stopFollowingView.setOnClickListener(new StopFollowClickListener(this));
        return inflate.getRoot();
    }
}
