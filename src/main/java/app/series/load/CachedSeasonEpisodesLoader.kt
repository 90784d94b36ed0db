/*
 * Loads one season's episodes for a show from the local database when called, giving an empty list
 * when the query returns null or nothing.
 */
package app.series.load

import app.model.series.episode.Episode
import ru.ixtenix.oleg.series.time.manager.SeriesManager
import java.util.concurrent.Callable

class CachedSeasonEpisodesLoader(val manager: SeriesManager, val showId: Long, val seasonNumber: Int) : Callable<List<Episode>> {
    override fun call(): List<Episode> {
        val episodes = manager.database.episodeDao().getSeasonEpisodes(showId, seasonNumber)
        if (episodes.isNullOrEmpty()) {
            return ArrayList()
        }
        // Copies the query result into a new read-only list.
        return listOf(*episodes.toTypedArray())
    }

}
