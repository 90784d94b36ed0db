/*
 * Fragment for one series, fed by RxJava chains from the shared SeriesManager through the base
 * class's subscribe helper, each with three consumers. Every chain except the cached actors query
 * runs on the io scheduler and delivers on the main thread. The series id and language are read
 * lazily from the fragment arguments, so an arguments bundle must exist before their first use.
 * Series info, actors, videos and seasons live in fields that outlive the view, and onViewCreated
 * wires adapters and listeners, then fetches only what is missing. Season clicks load episodes;
 * episode clicks open an EpisodeInfoFragment through showFragment.
 */
package app.series.ui.search;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.databinding.SeriesDetailBindingBase;
import app.series.load.ApiConfigRepository;
import app.series.load.CachedSeriesInfoCallable;
import app.series.load.EnglishVideoExtractor;
import app.series.load.LanguageListMerger;
import app.series.load.LocalizedVideoExtractor;
import app.series.load.VideoExtractor;
import app.model.series.Season;
import app.model.series.SeriesBanner;
import app.model.series.episode.Credits;
import app.model.series.episode.Episode;
import app.model.series.episode.SeriesInfo;
import app.model.series.episode.VideoMeta;
import app.ui.list.SeasonsAdapter;
import app.ui.list.VideoAdapter;
import app.util.DateFormatter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.wasabeef.glide.transformations.BlurTransformation;
import kotlin.collections.CollectionsKt;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;
import ru.ixtenix.oleg.series.time.ui.view.NonScrollingLinearLayoutManager;

import static android.app.Activity.RESULT_OK;

/**
 * Shows one series: details, poster, actors, videos and seasons. The lists are created once per
 * instance, and onViewCreated reloads actors and videos only while their lists are empty, so a
 * new view reuses what this instance already loaded.
 */
public final class SeriesInfoFragment extends BaseBindingFragment<SeriesDetailBindingBase> implements SeasonsAdapter.SeasonsListener, VideoAdapter.VideoClickListener {
    /**
     * Null until a load delivers a series. onViewCreated treats a null value or an id of 0 as not
     * loaded and fetches again.
     */
    public SeriesInfo seriesInfo;
    /**
     * Lazily reads the long "series_id" argument, defaulting to 0. requireArguments throws if the
     * fragment has no arguments at all.
     */
    public final kotlin.Lazy seriesIdDelegate;
    /**
     * Lazily reads the "language" argument, defaulting to "en". loadTranslations compares it
     * exactly with "en" to decide whether to merge two video lists.
     */
    public final kotlin.Lazy langDelegate;
    /**
     * Credits held for this instance. onViewCreated reloads them only while the list is empty, and
     * showActors renders from it.
     */
    public final List<Credits> actors;
    /**
     * Working list that updateSeasons reconciles against the series' summaries and then copies
     * into seasonsAdapter. Existing Season objects are kept; only missing numbers get new entries.
     */
    public final List<Season> seasons;
    public final SeasonsAdapter seasonsAdapter;
    public final VideoAdapter videoAdapter;
    /**
     * onViewCreated calls loadTranslations only while this list is empty.
     */
    public final List<VideoMeta> videos;

    // Activity result callback: the series was unfollowed elsewhere
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions are required: request code 10002, RESULT_OK and non-null data. The
        // id comes from the "ID" extra and is 0 when that extra is missing. If the switch was on,
        // setChecked also notifies the FollowCheckListener set in onViewCreated.
        if (resultCode == RESULT_OK && requestCode == 10002 && data != null) {
            getBinding().followSwitch.setChecked(false);
            App.Companion.getSeriesManager().unfollow(data.getLongExtra("ID", 0L));
            SeriesInfo seriesInfo = this.seriesInfo;
            if (seriesInfo != null) {
                // Mirrors the switch in the held model, so later bindings of seriesInfo show the
                // series as unfollowed.
                seriesInfo.follow = false;
            }
        }
    }

    /**
     * With cached true, the observable from getActors is subscribed as returned. Only the server
     * path gets the extra scheduling chain. Results reach ActorsListConsumer either way.
     */
    public final void loadActors(boolean cached) {
        Observable observable;
        if (cached) {
            observable = App.Companion.getSeriesManager().getActors(getSeriesId());
        } else {
            observable = App.Companion.getSeriesManager().getActorsFromServer(getSeriesId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "observable");
        // The two singletons hold no state; only ActorsListConsumer is bound to this fragment.
        subscribe(observable, NoOpConsumer.INSTANCE, new ActorsListConsumer(this), ErrorLogConsumer.INSTANCE);
    }

    /**
     * Whichever branch runs, every emitted SeriesInfo reaches SeriesInfoConsumer on the main
     * thread. The cache path therefore calls it once per emission, cached copy first. Errors from
     * either source go to SeriesInfoErrorConsumer.
     */
    public final void loadSeriesInfo(boolean withCache) {
        Observable observable;
        if (withCache) {
            // Emits the cached series first, then the copy from the server
            SeriesManager manager = App.Companion.getSeriesManager();
            long seriesId = getSeriesId();
            Observable fromServer = manager.getSeriesInfoFromServer(seriesId, getLang());
            CachedSeriesInfoCallable callable = new CachedSeriesInfoCallable(manager, seriesId);
            Observable fromCache = Observable.fromCallable(callable);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromCache,
                    "fromCallable {\n            val info = database.seriesDAO().getSeries(id)\n            info?.follow = true\n            info ?: SeriesInfo()\n        }");
            // Because subscribeOn is applied after startWith, the cache callable also runs on the
            // io scheduler, which keeps the database read off the main thread.
            observable = fromServer.startWith(fromCache).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable,
                    "getSeriesInfoFromServer(id, lang)\n                .startWith(getSeriesInfoFromCache(id))\n                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())");
        } else {
            observable = App.Companion.getSeriesManager().getSeriesInfoFromServer(getSeriesId(), getLang()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "observable");
        subscribe(observable, new ProgressStateConsumer(this), new SeriesInfoConsumer(this), new SeriesInfoErrorConsumer(this));
    }

    @Override
    public void onItemClick(VideoMeta item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        String url = item.getYouTubeUrl();
        // A YouTube URL is preferred, and the Vimeo URL is used only when there is none. A null or
        // empty result leads to no action.
        if (url == null) {
            url = item.getVimeoUrl();
        }
        if (url != null && url.length() != 0) {
            try {
                Uri uri = Uri.parse(url);
                // FLAG_ACTIVITY_NEW_TASK is required because the intent starts
                // from the application context rather than an activity.
                App.Companion.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void loadTranslations() {
        SeriesManager manager = App.Companion.getSeriesManager();
        long seriesId = getSeriesId();
        String lang = getLang();
        Objects.requireNonNull(manager);
        // Merges the English videos with the localized ones unless the language is English
        Observable observable = (!kotlin.jvm.internal.Intrinsics.areEqual("en", lang)
                ? Observable.zip(manager.value.fetchVideos(seriesId, "en").map(EnglishVideoExtractor.INSTANCE),
                manager.value.fetchVideos(seriesId, lang).map(LocalizedVideoExtractor.INSTANCE), LanguageListMerger.instance)
                : manager.value.fetchVideos(seriesId, "en").map(VideoExtractor.INSTANCE)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())");
        subscribe(observable, LoadStartConsumer.INSTANCE, new ListUpdateConsumer(this), ErrorPrintConsumer.INSTANCE);
    }

    public final void loadPoster() {
        ApiConfigRepository configRepository = App.Companion.getConfigManager();
        SeriesInfo seriesInfo = this.seriesInfo;
        // A null seriesInfo passes a null path. When getBackdropUrl returns null, nothing is
        // loaded and the banner keeps its current state.
        String url = configRepository.configuration.getBackdropUrl(seriesInfo == null ? null : seriesInfo.getBackdropPath(), 794, true);
        if (url != null) {
            // The decoded image is forced to a square dpToPx(794) pixels on a side and blurred
            // with radius dpToPx(25). Both values are truncated to int.
            int size = (int) DateFormatter.Helpers.dpToPx(794.0F);
            int blurRadius = (int) DateFormatter.Helpers.dpToPx(25.0F);
            Glide.with(this).load(url).apply(new RequestOptions().override(size, size).transform(new BlurTransformation(blurRadius)))
                    .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    SeriesInfoFragment.this.getBinding().bannerImage.setImageDrawable(resource);
                    SeriesInfoFragment.this.getBinding().bannerImage.setVisibility(View.VISIBLE);
                    SeriesInfoFragment.this.getBinding().titleLayout
                            .setBackgroundResource(ru.ixtenix.oleg.series.time.R.drawable.info_title_text_bg);
                    return true;
                }

                @Override
                public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                    SeriesInfoFragment.this.getBinding().bannerImage.setVisibility(View.GONE);
                    SeriesInfoFragment.this.getBinding().titleLayout.setBackgroundColor(Color.TRANSPARENT);
                    return true;
                }
            }).into(getBinding().bannerImage);
        }
    }

    /**
     * Reconciles seasons with the given summaries. It drops seasons whose number no summary
     * carries, appends a Season for each numbered summary that has none, and sorts by number. It
     * then publishes the list and shows the section only when the adapter has items. A null
     * argument skips reconciliation but still sorts and republishes. Example: held 1, 2, 4 with
     * summaries 2, 3, 4 removes 1, adds 3 and publishes 2, 3, 4.
     */
    public final void updateSeasons(List<SeriesInfo.SeasonSummary> availableSeasons) {
        if (availableSeasons != null) {
            // Collects the indexes of seasons no longer listed, highest first
            ArrayList removed = new ArrayList<>();
            // last is -1 for an empty list, which skips the scan entirely.
            int last = this.seasons.size() - 1;
            if (last >= 0) {
                int index = 0;
                while (true) {
                    int next = index + 1;
                    Iterator<SeriesInfo.SeasonSummary> iterator = availableSeasons.iterator();
                    Object found;
                    Integer seasonNumber;
                    int number;
                    // Linear search for a summary with a non-null number equal to this season's
                    // number. found stays null when the summaries run out.
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                        seasonNumber = ((SeriesInfo.SeasonSummary) found).getSeasonNumber();
                        number = this.seasons.get(index).getNumber();
                    } while (seasonNumber == null || seasonNumber.intValue() != number);
                    if (found == null) {
                        // Inserting at the front keeps the indexes in descending order. Removing
                        // the highest first means earlier removals never shift indexes still
                        // waiting, so misses at 0 and 2 give [2, 0].
                        removed.add(0, Integer.valueOf(index));
                    }
                    if (next > last) {
                        break;
                    }
                    index = next;
                }
            }
            Iterator iterator = removed.iterator();
            while (iterator.hasNext()) {
                int removedIndex = ((Number) iterator.next()).intValue();
                this.seasons.remove(removedIndex);
            }
            // Summaries without a number are left out here, which is why checkNotNull below cannot
            // fail.
            Collection numbered = new ArrayList<>();
            for (SeriesInfo.SeasonSummary summary : availableSeasons) {
                if (summary.getSeasonNumber() != null) {
                    numbered.add(summary);
                }
            }
            // Adds the listed seasons that are still missing
            for (Iterator sortedIterator = CollectionsKt.sortedWith(numbered, new SeasonSummaryNumberComparator<>()).iterator(); sortedIterator.hasNext();) {
                // Each summary scans the current list, so a number repeated among the summaries
                // adds only one Season.
                SeriesInfo.SeasonSummary summary = (SeriesInfo.SeasonSummary) sortedIterator.next();
                Season existing = null;
                for (Season season : this.seasons) {
                    Integer seasonNumber = summary.getSeasonNumber();
                    if (seasonNumber != null && season.getNumber() == seasonNumber.intValue()) {
                        existing = season;
                        break;
                    }
                }
                if (existing == null) {
                    List<Season> seasons = this.seasons;
                    Integer seasonNumber = summary.getSeasonNumber();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(seasonNumber);
                    int number = seasonNumber;
                    seasons.add(new Season(number, false, 0, null, null, 30));
                }
            }
        }
        List<Season> seasons = this.seasons;
        // With zero or one item the order cannot change, so sorting is skipped.
        if (seasons.size() > 1) {
            CollectionsKt.sortWith(seasons, new SeasonNumberComparator<>());
        }
        Objects.requireNonNull(seasonsAdapter);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seasons, "seasons");
        // The adapter's own list is cleared and refilled rather than replaced, so it never becomes
        // the same list object as this.seasons.
        seasonsAdapter.seasons.clear();
        seasonsAdapter.seasons.addAll(seasons);
        seasonsAdapter.updateItems();
        getBinding().seasonsLayout.setVisibility(this.seasonsAdapter.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSeasonClicked(Season season) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(season, "season");
        // Each click starts a new request for that season's episodes in the current language. All
        // three consumers get the clicked Season along with this fragment.
        Observable observable = App.Companion.getSeriesManager().getSeasonEpisodes(getSeriesId(), season.getNumber(), getLang()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable,
                "App.seriesManager.getSeasonEpisodes(seriesId, season.number, lang)\n                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())");
        subscribe(observable, new SeasonRefreshConsumer(season, this), new SeasonContentConsumer(season, this), new SeasonErrorConsumer(season, this));
    }

    @Override
    public void onEpisodeClicked(Episode episode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(episode, "episode");
        long bannerSeriesId = getSeriesId();
        SeriesInfo info = this.seriesInfo;
        // The banner and the arguments both use the series name, or an empty string when
        // seriesInfo or its name is null. The backdrop path may remain null.
        String showName = "";
        String bannerName;
        if (info == null || (bannerName = info.getName()) == null) {
            bannerName = "";
        }
        SeriesInfo bannerInfo = this.seriesInfo;
        String backdropPath = bannerInfo == null ? null : bannerInfo.getBackdropPath();
        SeriesBanner banner = new SeriesBanner(bannerSeriesId, bannerName, backdropPath);
        long showId = getSeriesId();
        SeriesInfo showInfo = this.seriesInfo;
        if (showInfo != null) {
            String name = showInfo.getName();
            if (name != null) {
                showName = name;
            }
        }
        String lang = getLang();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(episode, "episode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(showName, "seriesName");
        Fragment fragment = new EpisodeInfoFragment();
        // requireArguments throws when no bundle is set, so EpisodeInfoFragment's constructor must
        // provide one for these puts to work.
        Bundle bundle = fragment.requireArguments();
        bundle.putSerializable("episode", episode);
        bundle.putLong("show_id", showId);
        bundle.putString("show_name", showName);
        bundle.putString("language", lang);
        bundle.putSerializable("banner", banner);
        showFragment(fragment, true);
    }

    // View created callback
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        getBinding().refreshLayout
                .setProgressBackgroundColorSchemeColor(ContextCompat.getColor(view.getContext(),
                ru.ixtenix.oleg.series.time.R.color.colorPrimary));
        getBinding().refreshLayout
                .setColorSchemeResources(ru.ixtenix.oleg.series.time.R.color.progress_yellow,
                ru.ixtenix.oleg.series.time.R.color.progress_lt_blue,
                ru.ixtenix.oleg.series.time.R.color.progress_green,
                ru.ixtenix.oleg.series.time.R.color.progress_bordo, ru.ixtenix.oleg.series.time.R.color.progress_red,
                ru.ixtenix.oleg.series.time.R.color.progress_blue);
        getBinding().refreshLayout.setOnRefreshListener(new SeriesInfoRefreshListener(this));
        // A held series with a non-zero id is bound straight away, and only its poster is loaded.
        // Otherwise the series is fetched with the cache first. A recreated view therefore does
        // not refetch series info it already has.
        SeriesInfo seriesInfo = this.seriesInfo;
        if (seriesInfo != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(seriesInfo);
            if (seriesInfo.getId() != 0L) {
                getBinding().setSeries(this.seriesInfo);
                loadPoster();
            } else {
                loadSeriesInfo(true);
            }
        } else {
            loadSeriesInfo(true);
        }
        if (actors.isEmpty()) {
            loadActors(true);
        } else {
            showActors();
        }
        Objects.requireNonNull(videoAdapter);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this, "listener");
        videoAdapter.listener = this;
        getBinding().videosList.setLayoutManager(new NonScrollingLinearLayoutManager(getBinding().seasonsList.getContext()));
        getBinding().videosList.setAdapter(this.videoAdapter);
        // Visibility follows the adapter's current contents, so a recreated view shows videos
        // already loaded without waiting for a new fetch.
        getBinding().videosLayout.setVisibility(this.videoAdapter.isEmpty() ? View.GONE : View.VISIBLE);
        if (videos.isEmpty()) {
            loadTranslations();
        }
        Objects.requireNonNull(seasonsAdapter);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this, "callback");
        seasonsAdapter.listener = this;
        getBinding().seasonsList.setLayoutManager(new NonScrollingLinearLayoutManager(getBinding().seasonsList.getContext()));
        getBinding().seasonsList.setAdapter(this.seasonsAdapter);
        // Same rule as for videos, using seasonsAdapter's current contents.
        getBinding().seasonsLayout.setVisibility(!this.seasonsAdapter.isEmpty() ? View.VISIBLE : View.GONE);
        SeriesInfo info = this.seriesInfo;
        // With seriesInfo null, updateSeasons only sorts and republishes the seasons already held.
        updateSeasons(info == null ? null : info.getSeasons());
        getBinding().followSwitch.setOnCheckedChangeListener(new FollowCheckListener(this));
        getBinding().sourceLogo.setOnClickListener(OpenSiteClickListener.INSTANCE);
    }

    public SeriesInfoFragment() {
        super(ru.ixtenix.oleg.series.time.R.layout.fmt_series_info);
        final class SeriesIdInitializer extends kotlin.jvm.internal.Lambda<Long> implements kotlin.jvm.functions.Function0<Long> {
            @Override
            public Long invoke() {
                return SeriesInfoFragment.this.requireArguments().getLong("series_id", 0L);
            }

            public SeriesIdInitializer() {
                super(0);
            }
        }
        // lazy defers reading the arguments until first use; arguments are normally attached after
        // the constructor has run.
        seriesIdDelegate = kotlin.LazyKt.lazy(new SeriesIdInitializer());
        final class LanguageInitializer extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
            @Override
            public String invoke() {
                return SeriesInfoFragment.this.requireArguments().getString("language", "en");
            }

            public LanguageInitializer() {
                super(0);
            }
        }
        langDelegate = kotlin.LazyKt.lazy(new LanguageInitializer());
        actors = new ArrayList<>();
        seasons = new ArrayList<>();
        seasonsAdapter = new SeasonsAdapter();
        videoAdapter = new VideoAdapter();
        videos = new ArrayList<>();
    }

    /**
     * Actors without a name are dropped before joining, so ActorNameMapper never gets a null
     * name.
     */
    public final void showActors() {
        SeriesDetailBindingBase binding = getBinding();
        Collection named = new ArrayList<>();
        for (Credits credits : this.actors) {
            if (credits.getName() != null) {
                named.add(credits);
            }
        }
        // A limit of -1 joins every name, so the "..." truncation text never appears. If the
        // mapper yields Ann and Bob, the text is "Ann, Bob".
        binding.castText.setText(CollectionsKt.joinToString(named, ", ", "", "", -1, "...", ActorNameMapper.INSTANCE));
        // The check keeps repeated calls from replacing the listener on the same view. A new view
        // gets its own listener on its first call.
        if (!getBinding().castText.hasOnClickListeners()) {
            getBinding().castText.setOnClickListener(new SeriesActorsClickListener(this));
        }
    }

    public final String getLang() {
        Object value = langDelegate.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "<get-lang>(...)");
        return (String) value;
    }

    public final long getSeriesId() {
        // Unboxes the lazily read id, which is 0 when the argument is absent.
        return ((Number) seriesIdDelegate.getValue()).longValue();
    }
}
