/*
 * Shows the cast of a series or episode as a list, with a blurred backdrop image in the toolbar.
 * onCreate reads the series id, episode name, an optional banner and an optional actor array from
 * the arguments, and fills the adapter through a DiffUtil pass. If the banner was not passed,
 * onViewCreated looks it up on a background coroutine and applies it on the main thread.
 * loadBanner then loads the blurred image with Glide. bannerJob links that lookup to the view, so
 * onDestroyView can cancel it.
 */
package app.series.ui.search

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.databinding.ListBinding
import app.model.series.SeriesBanner
import app.model.series.episode.SimpleCredits
import app.ui.decoration.ListState
import app.ui.decoration.SpacingItemDecoration
import app.ui.list.CastAdapter
import app.util.DateFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixtenix.oleg.series.time.App
import ru.ixtenix.oleg.series.time.R
import ru.ixtenix.oleg.series.time.ui.view.NonScrollingLinearLayoutManager

class ActorsFragment : BaseBindingFragment<ListBinding>(R.layout.fmt_actors) {

    /**
     * Stays 0 until onCreate reads "ID". It is only used for the banner lookup.
     */
    private var seriesId: Long = 0
    private var banner: SeriesBanner? = null
    private var episodeName: String? = null

    private val actorAdapter = CastAdapter()
    // The banner lookup of the current view, cancelled when the view is destroyed.
    private var bannerJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        seriesId = requireArguments().getLong("ID")
        episodeName = requireArguments().getString("episode_name")
        // An absent banner leaves this null, and onViewCreated then looks it up by seriesId.
        banner = requireArguments().getSerializable("banner") as SeriesBanner?
        banner?.run {
            // The header row below reads actorAdapter.banner and episodeName, not these locals, so
            // the adapter is updated first.
            actorAdapter.updateBanner(this, episodeName)
        }

        (requireArguments().getSerializable("actors") as Array<SimpleCredits>?)?.run {
            val list = asList()
            // The old rows are copied before clearing, because clear() empties the same list that
            // the diff needs as its "before" state.
            val oldItems = actorAdapter.items.toList()
            actorAdapter.items.clear()
            // Banner header row first, then one row per actor
            if (list.isNotEmpty()) {
                actorAdapter.banner?.let {
                    actorAdapter.items.add(CastAdapter.Item(0, null, it, actorAdapter.episodeName))
                }
                actorAdapter.items.addAll(list.map { CastAdapter.Item(1, it, null, null) })
            }
            val diffUtilCallback = actorAdapter.DiffCallback(oldItems, actorAdapter.items)
            DiffUtil.calculateDiff(diffUtilCallback).dispatchUpdatesTo(actorAdapter)
        }
    }

    private fun loadBanner() {
        // A null URL, for example from a missing banner, skips the load and leaves the banner view
        // as it is.
        val url = App.configManager.value.configuration.getBackdropUrl(banner?.banner, 794, true)
        if (url != null) {
            // 794 dp converted to pixels is used as both width and height, so the image is
            // requested square.
            val imgWidth = DateFormatter.Helpers.dpToPx(794f).toInt()
            val radius = DateFormatter.Helpers.dpToPx(25f).toInt()
            Glide.with(this)
                .load(url)
                .apply(RequestOptions().override(imgWidth, imgWidth).transform(BlurTransformation(radius)))
                .listener(object : RequestListener<Drawable?> {
                    override fun onResourceReady(
                        resource: Drawable?, model: Any,
                        target: Target<Drawable?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.toolbarLayout.banner.apply {
                            setImageDrawable(resource)
                            visibility = View.VISIBLE
                        }
                        binding.toolbarLayout.titlesLayout.setBackgroundResource(R.drawable.info_title_text_bg)
                        // Returning true tells Glide the event is handled, so Glide does not set
                        // the drawable itself. That is why it is set by hand above.
                        return true
                    }

                    override fun onLoadFailed(
                        e: GlideException?, model: Any,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure the banner is hidden and the title background is cleared, so
                        // no text background is left over an empty area.
                        binding.toolbarLayout.banner.visibility = View.GONE
                        binding.toolbarLayout.titlesLayout.setBackgroundColor(Color.TRANSPARENT)
                        return true
                    }
                }).into(binding.toolbarLayout.banner)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if (banner == null) {
            // This scope is not tied to the fragment's lifecycle, so the job is kept and cancelled
            // in onDestroyView.
            bannerJob = CoroutineScope(Dispatchers.Default).launch {
                val found = App.seriesManager.value.findBanner(seriesId)
                withContext(Dispatchers.Main) {
                    banner = found
                    // The lookup may return null. The title and loadBanner then run without a
                    // banner, and no image is loaded.
                    actorAdapter.updateBanner(banner, episodeName)
                    binding.setTitle(banner?.seriesName)
                    loadBanner()
                }
            }
        } else {
            binding.setTitle(banner?.seriesName)
            loadBanner()
        }


        with(binding) {
            refreshLayout.run {
                // Pull-to-refresh is turned off, because this screen has nothing to reload.
                isRefreshing = false
                isEnabled = false
            }
            actorsList.run {
                layoutManager = NonScrollingLinearLayoutManager(view.context)
                adapter = actorAdapter
                // Adds 8 dp of spacing, converted to pixels, between rows.
                addItemDecoration(SpacingItemDecoration(DateFormatter.Helpers.dpToPx(8f).toInt()))
            }
            // Decided once at view creation: no actor rows means the empty state is shown.
            setVisibleView(if (actorAdapter.isEmpty()) ListState.EMPTY else ListState.CONTENT)
        }
    }

    override fun onDestroyView() {
        // Cancelling the job before the view goes away stops a late lookup from touching the
        // binding.
        bannerJob?.cancel()
        super.onDestroyView()
    }
}
