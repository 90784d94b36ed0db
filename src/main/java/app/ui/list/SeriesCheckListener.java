/*
 * Handles a user toggle of a series follow switch in search results. It reports the bound series
 * and the new state to the adapter's listener, then restores the switch; for an unchecked toggle
 * it also records the series and its switch in the adapter.
 */
package app.ui.list;

import android.widget.CompoundButton;

import app.model.series.episode.SeriesSearchItem;

public final class SeriesCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SeriesSearchAdapter.SeriesViewHolder holder;

    public SeriesCheckListener(SeriesSearchAdapter seriesAdapter, SeriesSearchAdapter.SeriesViewHolder holder) {
        this.seriesAdapter = seriesAdapter;
        this.holder = holder;
    }

    public final SeriesSearchAdapter seriesAdapter;


    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // isPressed filters out changes made by code, such as setChecked during binding, so only
        // user taps are reported.
        if (compoundButton.isPressed()) {
            SeriesSearchAdapter.SeriesActionListener seriesActionListener = seriesAdapter.listener;
            if (seriesActionListener != null) {
                SeriesSearchItem seriesInfo = holder.binding.seriesInfo;
                assert seriesInfo != null;
                seriesActionListener.onSeriesChecked(seriesInfo, checked);
            }

            // The switch is turned back on; an unchecked series is remembered in the adapter
            holder.binding.followSwitch.setChecked(true);

            if (!checked) {
                SeriesSearchItem uncheckedInfo = holder.binding.seriesInfo;
                assert uncheckedInfo != null;
                // The adapter's onBindViewHolder also re-points selectedSwitch whenever a row
                // showing selectedId is bound.
                seriesAdapter.selectedId = uncheckedInfo.getId();
                seriesAdapter.selectedSwitch = holder.binding.followSwitch;
            }
        }
    }
}
