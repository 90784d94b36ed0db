/*
 * Shows one episode's details under a blurred show banner, with pull-to-refresh. onCreate reads
 * the show id, the episode numbers, the language and an optional episode and banner from the
 * arguments. onViewCreated binds them and fetches the banner in a coroutine when none was passed.
 * When no episode was passed it loads one through loadEpisodeInfo; otherwise it only loads the
 * still image. loadEpisodeInfo hands an Rx stream to the base fragment's subscribe, which toggles
 * the refresh spinner and rebinds the episode, while showBanner turns the banner into a blurred
 * Glide image. showId, seasonNumber, episodeNumber and language are shared state that onCreate
 * must fill before any load reads them.
 */
package app.series.ui.search

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import app.databinding.EpisodeInfoBaseBinding
import app.model.series.SeriesBanner
import app.model.series.episode.Episode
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
import java.util.concurrent.TimeUnit

class EpisodeInfoFragment : BaseBindingFragment<EpisodeInfoBaseBinding>(R.layout.fmt_episode_info) {
    // init fragment params
    var showId:Long = 0
    var seasonNumber = 0
    var episodeNumber = 0
    var showName: String? = ""
    @JvmField var episode: Episode? = null
    var banner: SeriesBanner? = null
    // The banner lookup of the current view, cancelled when the view is destroyed.
    private var bannerJob: Job? = null

    private var language: String = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key leaves episode null, which later makes onViewCreated fetch it through
        // loadEpisodeInfo(true).
        episode =  requireArguments().getSerializable("episode")?.let { it as Episode }
        showId = requireArguments().getLong("show_id", 0)
        showName = requireArguments().getString("show_name", "")
        // A passed episode wins over the numeric arguments. With no episode and season_n = 2,
        // seasonNumber is 2; with neither present, it is 0.
        seasonNumber = episode?.seasonNumber ?: requireArguments().getInt("season_n", 0)
        episodeNumber = episode?.episodeNumber ?: requireArguments().getInt("episode_n", 0)
        banner = requireArguments().getSerializable("banner")?.let { it as SeriesBanner }
        // Uses the same "en" fallback as the field initializer, so the language is "en" whenever
        // the argument is absent.
        language = requireArguments().getString(LANGUAGE,  "en")
    }

    /**
     * True picks the cached source, delayed by 150 ms; false, as pull-to-refresh passes, goes
     * straight to the server. Both streams run on the IO scheduler and deliver on the main thread,
     * where the binding may be touched.
     */
    fun loadEpisodeInfo(withCache: Boolean) {
        subscribe(
            (if (withCache) {
                App.seriesManager.value.getEpisodeInfo(showId, seasonNumber, episodeNumber, language).delay(150, TimeUnit.MILLISECONDS)
            }
            else App.seriesManager.value.getEpisodeInfoFromServer(showId, seasonNumber, episodeNumber, language, null))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
            Consumer<Disposable> { binding.refreshLayout.isRefreshing = true },
            Consumer<Episode> {
                // The response is accepted if either its air date or its name is set. Otherwise it
                // is reported as a connection error and the shown episode is kept.
                if (it.airDate != null || !it.name.isNullOrEmpty()) {
                    // The accepted response replaces the field, so anything that later reads
                    // episode sees the fresh data rather than the argument copy.
                    episode = it
                    binding.setEpisode(episode)
                    // One-shot listener. It removes itself on the first pre-draw and returns true
                    // so that frame still draws.
                    // On that pre-draw the still image is loaded.
                    binding.imageContainer.viewTreeObserver.addOnPreDrawListener(
                        object : ViewTreeObserver.OnPreDrawListener {
                            override fun onPreDraw(): Boolean {
                                binding.imageContainer.viewTreeObserver.removeOnPreDrawListener(this)
                                return PreDrawImageLoader(this@EpisodeInfoFragment).onPreDraw()
                            }
                        }
                    )
                } else {
                    showSnackbar(getString(R.string.connect_error_msg))
                }
                // Runs after both the accepted and the rejected branch, so the spinner stops
                // either way.
                binding.refreshLayout.isRefreshing = false
            },
            Consumer{
                // On error the shown episode stays as it was; the spinner is stopped after
                // showError reports the failure.
                showError(it)
                binding.refreshLayout.isRefreshing = false
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lookup result arrives only after onViewCreated has returned. The title therefore
        // first shows showName, set below, and is then replaced by the banner's series name, or by
        // null when no banner is found.
        if(banner == null) {
            // read the cached banner off the main thread, then show it
            bannerJob = CoroutineScope(Dispatchers.IO).launch {
                val found = App.seriesManager.value.findBanner(showId)
                withContext(Dispatchers.Main) {
                    banner = found
                    binding.setTitle(banner?.seriesName)
                    showBanner()
                }
            }
        }
        else {
            // With a passed banner the title is not touched here and stays showName.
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
        // Pulling to refresh always bypasses the cache.
        binding.refreshLayout.setOnRefreshListener {
            loadEpisodeInfo(false)
        }

        binding.setTitle(showName)
        binding.setEpisode(episode)
        // The watched flag follows the switch state.
        binding.watchedSwitch.setOnCheckedChangeListener(WatchedToggleListener(this))
        // Opens the episode's guest stars with the banner.
        binding.showAllView.setOnClickListener(ShowActorsClickListener(this))
        // Without a passed episode it is fetched with the cache allowed. With one, it is rebound
        // and only the still image is loaded once the container is about to draw.
        if(episode == null) {
            loadEpisodeInfo(true)
        }
        else {
            binding.setEpisode(episode)
            binding.imageContainer.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        binding.imageContainer.viewTreeObserver.removeOnPreDrawListener(this)
                        return PreDrawImageLoader(this@EpisodeInfoFragment).onPreDraw()
                    }
                }
            )
        }
    }

    override fun onDestroyView() {
        // Cancelling before super runs means a job that has not yet switched threads never enters
        // its withContext(Main) block, so it cannot write to the binding of a destroyed view.
        bannerJob?.cancel()
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    fun showBanner() {
        // A null URL from getBackdropUrl skips the load entirely and leaves the banner views as
        // the layout set them.
        App.configManager.value.configuration.getBackdropUrl(banner?.banner, 794, true)?.let {
            val size = DateFormatter.Helpers.dpToPx(794f).toInt()
            val blurRadius = DateFormatter.Helpers.dpToPx(25f).toInt()
            // The image is forced to a square of the converted size and blurred before it reaches
            // the listener below.
            Glide.with(this).load(it)
                .apply(
                    RequestOptions()
                        .override(size, size)
                        .transform(BlurTransformation(blurRadius))
                )
                .listener(object : RequestListener<Drawable> {
                    // Returning true marks the failure as handled, so Glide does not pass it to
                    // the target. The banner is hidden and the title loses its background, since
                    // there is no image behind it.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        binding.bannerImage.visibility = View.GONE
                        binding.titleLayout.setBackgroundColor(Color.TRANSPARENT)
                        return true
                    }

                    // Returning true stops Glide from setting the resource on the target itself,
                    // so the drawable is set here by hand, together with the title background that
                    // belongs over a visible banner.
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        binding.bannerImage.setImageDrawable(resource)
                        binding.bannerImage.visibility = View.VISIBLE
                        binding.titleLayout.setBackgroundResource(R.drawable.info_title_text_bg)
                        return true
                    }
                })
                .into(binding.bannerImage)
        }
    }

    companion object {
        /**
         * Argument key for the episode language read in onCreate.
         */
        const val LANGUAGE = "language"
    }
}
