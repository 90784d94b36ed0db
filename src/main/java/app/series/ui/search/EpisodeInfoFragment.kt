package app.series.ui.search

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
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
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import ru.ixtenix.oleg.series.time.App
import ru.ixtenix.oleg.series.time.R
import java.util.concurrent.TimeUnit

/**
 * Details of one episode, keyed by showId, seasonNumber and episodeNumber, with a blurred banner
 * behind the header.
 */
class EpisodeInfoFragment : BaseBindingFragment<EpisodeInfoBaseBinding>(R.layout.fmt_episode_info) {
    // init fragment params
    var showId:Long = 0
    var seasonNumber = 0
    var episodeNumber = 0
    var showName: String? = ""
    private var episode: Episode? = null
    private var banner: SeriesBanner? = null

    private var language: String = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        episode =  requireArguments().getSerializable("episode")?.let { it as Episode }
        showId = requireArguments().getLong("show_id", 0)
        showName = requireArguments().getString("show_name", "")
        // A passed episode wins over the "season_n"/"episode_n" arguments. Without either, both
        // numbers are 0.
        seasonNumber = episode?.seasonNumber ?: requireArguments().getInt("season_n", 0)
        episodeNumber = episode?.episodeNumber ?: requireArguments().getInt("episode_n", 0)
        banner = requireArguments().getSerializable("banner")?.let { it as SeriesBanner }
        // Falls back to "en" when no language argument is given.
        language = requireArguments().getString(LANGUAGE,  "en")
    }

    /**
     * true is used for the first load, delayed 150 ms. false is used by pull-to-refresh and forces
     * the server call. Both run on io and deliver on main.
     */
    private fun loadEpisodeInfo(fromServer: Boolean) {
        subscribe(
            (if (fromServer) {
                App.seriesManager.getEpisodeInfo2(showId, seasonNumber, episodeNumber, language).delay(150, TimeUnit.MILLISECONDS)
            }
            else App.seriesManager.getEpisodeInfoFromServer2(showId, seasonNumber, episodeNumber, language, null))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
            Consumer<Boolean> { binding.refreshLayout.isRefreshing = it },
            Consumer<Episode> {
                // The response is accepted if any one of air date, title or episode name is
                // non-empty. Otherwise it is reported as a connection error and the shown episode
                // is kept.
                if (!it.firstAirDate.isNullOrEmpty() || it.title.isNotEmpty() || !it.episodeName.isNullOrEmpty()) {
                    episode = it
                    binding.episode = episode
                    // One-shot listener. It removes itself on the first pre-draw and returns true
                    // so that frame still draws.
                    binding.imageContainer.viewTreeObserver.addOnPreDrawListener(
                        object : ViewTreeObserver.OnPreDrawListener {
                            override fun onPreDraw(): Boolean {
                                binding.imageContainer.viewTreeObserver.removeOnPreDrawListener(this)
                                return true
                            }
                        }
                    )
                } else {
                    snackbar(
                        binding.imageContainer,
                        R.string.connect_error_msg,
                        Snackbar.LENGTH_LONG
                    )
                }
                // The spinner is stopped in both branches, even when the data was rejected.
                binding.refreshLayout.isRefreshing = false
            },
            Consumer{
                // Any failure that is not an HttpException maps to this code for ErrorMsgProvider.
                val def = 9999
                val statusCode: Int = (if (it is HttpException) it.code() else def)
                snackbar(
                    binding.refreshLayout,
                    ErrorMsgProvider.getMessage(statusCode),
                    Snackbar.LENGTH_LONG
                )
                binding.refreshLayout.isRefreshing = false
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if(banner == null) {
            // read the cached banner off the main thread, then show it
            CoroutineScope(Dispatchers.IO).launch {
                banner = App.seriesManager.getActorsFromCache2(showId)
                withContext(Dispatchers.Main) {
                    // This posts to the main thread, so it runs after onViewCreated returns. The
                    // cached seriesName then replaces the showName title set below, even when it
                    // is null.
                    binding.title = banner?.seriesName
                    showBanner()
                }
            }
        }
        else {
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
        binding.refreshLayout.setOnRefreshListener {
            loadEpisodeInfo(false)
        }

        binding.title = showName
        binding.episode = episode
        // setFollowed receives the inverse of the switch state.
        binding.watchedSwitch.setOnCheckedChangeListener { _, checked ->
            setFollowed(!checked)
          }
        // The keys "ID", "banner" and "actors" are the ones ActorsFragment2 reads. If the banner
        // or its actors are still null when clicked, that screen looks them up itself.
        binding.headerLabelView.setOnClickListener {
            viewFragment(BaseFragment.ACTORS_FRAGMENT_TAG, R.id.action_info_actors, R.id.nav_search,
                bundleOf(
                    Pair("ID", showId),
                    Pair("banner", banner),
                    Pair("actors", banner?.actors?.toTypedArray())
                )
            )
        }
        // Without an episode argument it must be fetched. Otherwise the argument is bound
        // directly.
        if(episode == null) {
            loadEpisodeInfo(true)
        }
        else {
            binding.episode = episode
            binding.imageContainer.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        binding.imageContainer.viewTreeObserver.removeOnPreDrawListener(this)
                        return true
                    }
                }
            )
        }
    }

    @SuppressLint("CheckResult")
    fun showBanner() {
        App.apiService.getBannerUrl(banner?.banner, 794)?.let {
            val w = DateFormatter.dpToPx(794f).toInt()
            // Same 25 dp blur as the actors header.
            val blurRadius = DateFormatter.dpToPx(25f).toInt()
            Glide.with(this).load(it)
                .apply(
                    RequestOptions()
                        .override(w, w)
                        .transform(BlurTransformation(blurRadius, 0))
                )
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        binding.episodeImageView.visibility = View.GONE
                        binding.rootLayout.setBackgroundColor(Color.TRANSPARENT)
                        return true
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        binding.episodeImageView.setImageDrawable(resource)
                        binding.episodeImageView.visibility = View.VISIBLE
                        binding.rootLayout.setBackgroundResource(R.drawable.info_title_text_bg)
                        return true
                    }
                })
                .into(binding.episodeImageView)
        }
    }

    companion object {
        /**
         * Argument key for the language sent with episode requests.
         */
        const val LANGUAGE = "language"
    }
}
