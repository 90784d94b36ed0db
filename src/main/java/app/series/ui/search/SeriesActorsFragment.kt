/*
 * Lists a show's cast under a blurred show banner, with pull-to-refresh. onCreate reads the show
 * id, an optional banner and an optional credits array from the arguments and pre-fills the
 * adapter from them. onViewCreated sets up the refresh layout and the list and fetches the banner
 * in a coroutine when none was passed. It loads actors only while the adapter is still empty.
 * loadActors pushes credits into the adapter and, once the stream completes, switches between the
 * empty and content states, so the adapter's contents decide both whether a fetch happens and
 * which state is shown.
 */
package app.series.ui.search

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.ListBinding
import app.model.series.SeriesBanner
import app.model.series.episode.Credits
import app.ui.decoration.SpacingItemDecoration
import app.ui.decoration.ListState
import app.ui.list.SeriesCastAdapter
import app.util.DateFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixtenix.oleg.series.time.App
import ru.ixtenix.oleg.series.time.R
import ru.ixtenix.oleg.series.time.ui.view.NonScrollingLinearLayoutManager

class SeriesActorsFragment : BaseBindingFragment<ListBinding>(R.layout.fmt_actors) {
    var showId: Long = 0

    var banner: SeriesBanner? = null

    // list adapter
    val adapter = SeriesCastAdapter()

    // The banner lookup of the current view, cancelled when the view is destroyed.
    private var bannerJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLong without a default yields 0 when "ID" is missing.
        showId = requireArguments().getLong("ID")
        banner = requireArguments().getSerializable("banner")?.let { it as SeriesBanner }
        // The adapter gets the banner here only when one was passed; otherwise the lookup in
        // onViewCreated sets it.
        banner?.let { adapter.banner =  it }
        (requireArguments().getSerializable("actors") as Array<Credits>?)?.let {
            // Credits passed in the arguments fill the adapter, so onViewCreated skips loading and
            // shows the content state at once.
            adapter.setActors(it.asList())
        }
    }

    /**
     * Only the server stream gets the IO and main-thread schedulers; the cached stream is
     * subscribed on whatever threads getActors gives it.
     */
    fun loadActors(withCache: Boolean) {
        subscribe(
            (if (withCache) App.seriesManager.value.getActors(showId)
            else App.seriesManager.value.getActorsFromServer(showId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))
                .doOnComplete {
                    // Runs on completion only, never on error. If the adapter holds no credits by
                    // then the state is EMPTY, and with at least one credit it is CONTENT.
                    setVisibleView(if (adapter.isEmpty()) ListState.EMPTY else ListState.CONTENT)
                    binding.refreshLayout.isRefreshing = false
                    // Re-enables pull-to-refresh once a load has completed.
                    binding.refreshLayout.isEnabled = true
                },
            Consumer<Disposable> { binding.refreshLayout.isRefreshing = true },
            Consumer<List<Credits>> { adapter.setActors(it) },
            Consumer<Throwable>(ErrorConsumer(this)::accept)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if(banner == null) {
            // read the cached banner off the main thread, then show it
            bannerJob = CoroutineScope(Dispatchers.IO).launch {
                val found = App.seriesManager.value.findBanner(showId)
                withContext(Dispatchers.Main) {
                    banner = found
                    // The adapter is given the banner here because onCreate had none to pass it.
                    adapter.setBanner(banner)
                    binding.setTitle(banner?.seriesName)
                    showBanner()
                }
            }
        }
        else {
            // With a passed banner the title comes straight from it, without waiting for a lookup.
            binding.setTitle(banner?.seriesName)
            showBanner()
        }
        // init refresh layout
        binding.refreshLayout.setProgressBackgroundColorSchemeColor(
            ContextCompat.getColor(view.context, R.color.colorPrimary)
        )
        binding.refreshLayout.setColorSchemeResources(
            R.color.progress_yellow,
            R.color.progress_lt_blue,
            R.color.progress_green,
            R.color.progress_bordo,
            R.color.progress_red,
            R.color.progress_blue
        )
        // Pulling to refresh always goes to the server.
        binding.refreshLayout.setOnRefreshListener { this.loadActors(false) }

        // start list initialize
        binding.actorsList.run {
            layoutManager = NonScrollingLinearLayoutManager(view.context)
            // The name is qualified because inside run the bare name adapter refers to the
            // RecyclerView's own property.
            adapter = this@SeriesActorsFragment.adapter
            addItemDecoration(
                SpacingItemDecoration(
                    DateFormatter.Helpers.dpToPx(8f).toInt()
                )
            )
        }
        // An adapter pre-filled from the arguments skips the cached load.
        if(adapter.isEmpty()) loadActors(true)
        else setVisibleView(ListState.CONTENT)
    }

    @SuppressLint("CheckResult")
    fun showBanner() {
        App.configManager.value.configuration.getBackdropUrl(banner?.banner, 794, true)?.let {
            // Square target of 794 dp converted to pixels, matching the width asked of
            // getBackdropUrl.
            val size = DateFormatter.Helpers.dpToPx(794f).toInt()
            // The blur radius is given in dp and converted to pixels, the same 25 dp used for the
            // episode screen's banner.
            val blurRadius = DateFormatter.Helpers.dpToPx(BLUR_DEFAULT_DP).toInt()
            Glide.with(this)
                .load(it)
                .apply(
                    RequestOptions()
                        .override(size, size)
                        .transform(BlurTransformation(blurRadius))
                )
                .listener(object : RequestListener<Drawable> {
                    // Returning true keeps Glide from notifying the target. The banner is hidden
                    // and the titles lose their background.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        binding.toolbarLayout.banner.visibility = View.GONE
                        binding.toolbarLayout.titlesLayout.setBackgroundColor(Color.TRANSPARENT)
                        return true
                    }

                    // Returning true means Glide does not set the image itself, so the drawable,
                    // its visibility and the title background are applied here.
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        binding.toolbarLayout.banner.setImageDrawable(resource)
                        binding.toolbarLayout.banner.visibility = View.VISIBLE
                        binding.toolbarLayout.titlesLayout.setBackgroundResource(R.drawable.info_title_text_bg)
                        return true
                    }
                })
                .into(binding.toolbarLayout.banner)
        }
    }

    override fun onDestroyView() {
        // A cancelled job never enters its withContext(Main) block, so the lookup cannot update a
        // view that is being destroyed.
        bannerJob?.cancel()
        super.onDestroyView()
    }

    companion object {
        /**
         * Blur radius in dp, converted to pixels in showBanner.
         */
        private const val BLUR_DEFAULT_DP = 25f
    }
}
