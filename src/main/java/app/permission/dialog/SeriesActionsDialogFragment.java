/*
 * Bottom sheet that shows a title with watched and total counts and offers six actions.
 * onCreateView fills the dlg_series_qa binding from the arguments title, watched_count, total and
 * is_season, then gives each action view its own listener. Every listener hands the target an
 * Intent whose action names the chosen item and whose extras are these same arguments.
 */
package app.permission.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.EpisodeStatsBinding;

import ru.ixtenix.oleg.series.time.R;

public final class SeriesActionsDialogFragment extends AnimatedDialogFragment {
    /**
     * companion holds no state, and its constructor ignores the marker it is given.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        EpisodeStatsBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.dlg_series_qa, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        Bundle arguments = this.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(arguments);
        binding.setLabel(arguments.getString("title"));
        arguments = this.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(arguments);
        // getInt returns 0 when watched_count or total is missing, and getBoolean falls back to
        // false for is_season, so missing values bind as 0 and false rather than failing.
        binding.setWatchedCount(arguments.getInt("watched_count"));
        arguments = this.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(arguments);
        binding.setTotalCount(arguments.getInt("total"));
        arguments = this.getArguments();
        kotlin.jvm.internal.Intrinsics.checkNotNull(arguments);
        binding.setIsSeason(arguments.getBoolean("is_season", false));
        // markWatchedView sends "mark_as_watched" and markUnwatchedView sends "mark_as_unwatched". Each
        // listener closes the dialog and reports to the target with RESULT_OK.
        binding.markWatchedView.setOnClickListener(new MarkWatchedClickListener(this));
        binding.markUnwatchedView.setOnClickListener(new MarkUnwatchedClickListener(this));
        // infoView, actorsView, notesView and stopFollowingView follow the same pattern, sending
        // view_info, view_actors, view_notes and stop_follow respectively.
        binding.infoView.setOnClickListener(new ViewInfoClickListener(this));
        binding.actorsView.setOnClickListener(new ViewActorsClickListener(this));
        binding.notesView.setOnClickListener(new ViewNotesClickListener(this));
        binding.stopFollowingView.setOnClickListener(new StopFollowClickListener(this));
        return binding.getRoot();
    }
}
