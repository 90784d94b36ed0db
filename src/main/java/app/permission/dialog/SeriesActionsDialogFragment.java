package app.permission.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.databinding.EpisodeStatsBinding;

import ru.ixtenix.oleg.series.time.R;

public final class SeriesActionsDialogFragment extends AnimatedDialogFragment {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(k.o.c.f_2 marker) {
        }
    }

    @Override
    public View g0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        k.o.c.h_2.e(layoutInflater, "inflater");
        EpisodeStatsBinding inflate = (EpisodeStatsBinding) ViewDataBinding.h(layoutInflater, R.layout.dlg_series_qa, viewGroup, false, null);
        k.o.c.h_2.d(inflate, "inflate(inflater, container, false)");
        Bundle bundle2 = this.s_2;
        k.o.c.h_2.c(bundle2);
        inflate.setLabel(bundle2.getString("title"));
        Bundle bundle3 = this.s_2;
        k.o.c.h_2.c(bundle3);
        inflate.setWatchedCount(bundle3.getInt("watched_count"));
        Bundle bundle4 = this.s_2;
        k.o.c.h_2.c(bundle4);
        inflate.setTotalCount(bundle4.getInt("total"));
        Bundle bundle5 = this.s_2;
        k.o.c.h_2.c(bundle5);
        inflate.setShowDetails(bundle5.getBoolean("is_season", false));
        // remainingView sends "mark_as_watched" and countView sends "mark_as_unwatched". Each
        // listener closes the dialog and reports to the target with -1.
        inflate.remainingView.setOnClickListener(new MarkWatchedClickListener(this));
        inflate.countView.setOnClickListener(new MarkUnwatchedClickListener(this));
        inflate.infoView.setOnClickListener(new ViewInfoClickListener(this));
        inflate.actorsView.setOnClickListener(new ViewActorsClickListener(this));
        inflate.notesView.setOnClickListener(new ViewNotesClickListener(this));
        inflate.stopFollowView.setOnClickListener(new StopFollowClickListener(this));
        return inflate.c;
    }
}
