package app.series.ui.search

import android.view.View

class ShowActorsClickListener(private val fragment: EpisodeInfoFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val seriesId = fragment.showId
        val name = fragment.episode?.name
        val actors = fragment.episode?.guestStars?.sortedWith(CreditsOrderComparator())
        val banner = fragment.banner
        fragment.showFragment(ActorsFragment().apply {
            with(requireArguments()) {
                putLong("ID", seriesId)
                putString("episode_name", name)
                // "actors" and "banner" are put only when present, so ActorsFragment must cope
                // without them. Actors are stored sorted by CreditsOrderComparator.
                actors?.let {
                    putSerializable("actors", it.toTypedArray())
                }
                banner?.let {
                    putSerializable("banner", it)
                }
            }
        }, true)
    }
}
