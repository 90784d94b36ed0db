package app.series.ui.search

import android.view.View
import app.model.series.SeriesBanner

class SeriesActorsClickListener(private val fragment: SeriesInfoFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val seriesId = fragment.seriesId
        val actors = fragment.actors
        val series = fragment.seriesInfo
        // The banner is always built, even with a null series, so "banner" is always put. "actors"
        // is put only when actors exist.
        val banner = SeriesBanner(fragment.seriesId, series?.name, series?.backdropPath)
        fragment.showFragment(SeriesActorsFragment().apply {
            with(requireArguments()) {
                putLong("ID", seriesId)
                actors?.let {
                    putSerializable("actors", actors.toTypedArray())
                }
                putSerializable("banner", banner)
            }
        }, true)
    }
}
