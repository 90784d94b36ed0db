/*
 * Binds the series detail screen, where a title, a ListState and a SeriesInfo model fill a header,
 * the progress include, an error text and a scroll view of detail rows. Setters store a value, set
 * bit 0x2, 0x4 or 0x8, notify the property id and request a rebind, while invalidateAll sets 0x10
 * instead. executeBindings snapshots the bits and derives texts and visibilities only from the
 * dirty inputs. It then writes the views in groups (series rows, state visibilities, progress
 * text, header) and executes the included progress binding last.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import java.util.Date;

import app.model.series.episode.SeriesInfo;
import app.ui.decoration.ListState;
import ru.ixtenix.oleg.series.time.R;

public class SeriesInfoBinding extends SeriesDetailBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Forty-six binding slots; the progress layout is included inside slot 1, the rootFrame,
        // and becomes slot 24.
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        sIncludes.setIncludes(1, new String[]{"layout_progress"}, new int[]{24}, new int[]{R.layout.layout_progress});
        // The views with these ids take slots 25 to 45.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seriesInfoTitle, 25);
        sViewsWithIds.put(R.id.seriesInfoBanner, 26);
        sViewsWithIds.put(R.id.titleLayout, 27);
        sViewsWithIds.put(R.id.seriesInfoFollow, 28);
        sViewsWithIds.put(R.id.seriesInfoFollowText, 29);
        sViewsWithIds.put(R.id.seriesInfoInf, 30);
        sViewsWithIds.put(R.id.seriesInfoInformationName, 31);
        sViewsWithIds.put(R.id.headerStatus, 32);
        sViewsWithIds.put(R.id.barrier, 33);
        sViewsWithIds.put(R.id.seriesInfoOver, 34);
        sViewsWithIds.put(R.id.seriesInfoOverviewName, 35);
        sViewsWithIds.put(R.id.seriesInfoActorsName, 36);
        sViewsWithIds.put(R.id.seriesInfoActorsMore, 37);
        sViewsWithIds.put(R.id.seriesInfoSeas, 38);
        sViewsWithIds.put(R.id.seriesInfoSeasonsName, 39);
        sViewsWithIds.put(R.id.recycler, 40);
        sViewsWithIds.put(R.id.seriesInfoVideos, 41);
        sViewsWithIds.put(R.id.videosHeader, 42);
        sViewsWithIds.put(R.id.videosRecycler, 43);
        sViewsWithIds.put(R.id.sourceView, 44);
        sViewsWithIds.put(R.id.sourceLogo, 45);
    }

    // dirty bits: 0x2 title, 0x4 state, 0x8 series, 0x10 everything
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final FrameLayout rootFrame;

    public SeriesInfoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    private SeriesInfoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Slot 24 arrives as the included TextProgressBinding, and every other slot as a view cast
        // to its layout type.
        super(bindingComponent, root, 1, ((androidx.constraintlayout.widget.Barrier) bindings[33]), ((android.widget.TextView) bindings[8]), ((android.widget.TextView) bindings[14]), ((android.widget.TextView) bindings[7]), ((android.widget.TextView) bindings[13]), ((android.widget.TextView) bindings[18]), ((android.widget.TextView) bindings[11]), ((android.widget.TextView) bindings[16]), ((android.widget.TextView) bindings[9]), ((android.widget.TextView) bindings[32]), ((android.widget.TextView) bindings[19]), ((android.widget.TextView) bindings[12]), ((TextProgressBinding) bindings[24]), ((android.widget.TextView) bindings[17]), ((androidx.recyclerview.widget.RecyclerView) bindings[40]), ((android.widget.TextView) bindings[10]), ((android.widget.LinearLayout) bindings[21]), ((android.widget.TextView) bindings[37]), ((android.widget.TextView) bindings[36]), ((android.widget.TextView) bindings[22]), ((android.widget.ImageView) bindings[26]), ((android.widget.TextView) bindings[23]), ((android.widget.LinearLayout) bindings[28]), ((androidx.appcompat.widget.SwitchCompat) bindings[4]), ((android.widget.TextView) bindings[29]), ((androidx.constraintlayout.widget.ConstraintLayout) bindings[30]), ((android.widget.TextView) bindings[31]), ((android.widget.TextView) bindings[3]), ((android.widget.TextView) bindings[5]), ((android.widget.LinearLayout) bindings[34]), ((android.widget.TextView) bindings[20]), ((android.widget.TextView) bindings[35]), ((androidx.core.widget.NestedScrollView) bindings[2]), ((android.widget.LinearLayout) bindings[38]), ((android.widget.TextView) bindings[39]), ((android.widget.TextView) bindings[6]), ((android.widget.FrameLayout) bindings[25]), ((android.widget.LinearLayout) bindings[41]), ((android.widget.ImageView) bindings[45]), ((android.widget.TextView) bindings[44]), ((android.widget.TextView) bindings[15]), ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]), ((androidx.constraintlayout.widget.ConstraintLayout) bindings[27]), ((android.widget.TextView) bindings[42]), ((androidx.recyclerview.widget.RecyclerView) bindings[43]));
        this.firstAirDateText.setTag(null);
        this.genresText.setTag(null);
        this.firstAirDateLabel.setTag(null);
        this.genresLabel.setTag(null);
        this.homepageLabel.setTag(null);
        this.networksLabel.setTag(null);
        this.ratingLabel.setTag(null);
        this.runtimeLabel.setTag(null);
        this.homepageText.setTag(null);
        this.rootFrame = ((android.widget.FrameLayout) bindings[1]);
        this.rootFrame.setTag(null);
        this.networksText.setTag(null);
        if (progressLayout != null) {
            setContainedBinding(progressLayout);
        }

        this.ratingText.setTag(null);
        this.runtimeText.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.errorText.setTag(null);
        this.followSwitch.setTag(null);
        this.nameText.setTag(null);
        this.originalNameText.setTag(null);
        this.overviewText.setTag(null);
        this.scrollView.setTag(null);
        this.taglineText.setTag(null);
        this.statusText.setTag(null);
        this.refreshLayout.setTag(null);
        // Storing the binding on the root under R.id.dataBinding, followed by invalidateAll, makes
        // the first pass render every view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock keeps bits set by a concurrent setter for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The inputs are read once after the snapshot, so a setter running mid-pass affects only
        // the next pass.
        final String title = this.title;
        final ListState state = this.state;
        final SeriesInfo series = this.series;

        // Each visibility starts at 0 but is written to a view only under the same mask that
        // assigns it.
        int titleVisibility = 0;
        // Mask 0x12 is title or full refresh, and an empty or null title gives GONE. Bits ORed
        // into the local copy never reach mDirtyFlags, so they start no new pass.
        if ((dirtyFlags & 0x12L) != 0) {
            final boolean titleEmpty = TextUtils.isEmpty(title);
            dirtyFlags |= titleEmpty ? 17179869184L : 8589934592L;
            titleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
        }

        int contentVisibility = 0;
        int progressVisibility = 0;
        int errorVisibility = 0;
        // Mask 0x14 is state or full refresh. Each of CONTENT, PROGRESS and ERROR shows only its
        // own view, and a null or other state hides all three; for example, ERROR gives progress
        // GONE, error VISIBLE and content GONE.
        if ((dirtyFlags & 0x14L) != 0) {
            final boolean isContentState = ListState.CONTENT == state;
            final boolean isProgressState = ListState.PROGRESS == state;
            final boolean isErrorState = ListState.ERROR == state;
            dirtyFlags |= isContentState ? 4294967296L : 2147483648L;
            dirtyFlags |= isProgressState ? 1024L : 512L;
            dirtyFlags |= isErrorState ? 262144L : 131072L;
            contentVisibility = isContentState ? View.VISIBLE : View.GONE;
            progressVisibility = isProgressState ? View.VISIBLE : View.GONE;
            errorVisibility = isErrorState ? View.VISIBLE : View.GONE;
        }

        // These locals keep their defaults unless the series group runs, and they are written to
        // views only under that same mask.
        String formattedDate = null;
        String homepage = null;
        String status = null;
        boolean follow = false;
        String networkNames = null;
        String runtime = null;
        String name = null;
        String overview = null;
        String genreNames = null;
        String rating = null;
        String originalName = null;
        String taglineWithQuotes = null;
        boolean hasName = false;
        boolean hasOverview = false;
        boolean hasOriginalName = false;
        int dateVisibility = 0;
        int homepageVisibility = 0;
        int networkVisibility = 0;
        int runtimeVisibility = 0;
        int genreVisibility = 0;
        int taglineVisibility = 0;
        int votesVisibility = 0;
        // Mask 0x18 is series or full refresh. With a null series every value stays null or false,
        // so each detail row is hidden, the follow switch is unchecked and the fallbacks below
        // fill name and overview.
        if ((dirtyFlags & 0x18L) != 0) {
            Date firstAirDate = null;
            String tagline = null;
            boolean votesVisible = false;
            if (series != null) {
                formattedDate = series.getFormattedFirstAirDate();
                firstAirDate = series.getFirstAirDate();
                homepage = series.getHomepage();
                status = series.getStatusText(getRoot().getContext());
                follow = series.follow;
                networkNames = series.getNetworkNames();
                runtime = series.formatRuntime(getRoot().getContext());
                name = series.getName();
                overview = series.getOverview();
                genreNames = series.getGenreNames();
                // Status, runtime and rating texts are formatted with the root view's Context.
                rating = series.getRatingText(getRoot().getContext());
                tagline = series.getTagline();
                originalName = series.getOriginalName();
                votesVisible = series.hasVotes();
            }
            dirtyFlags |= votesVisible ? 4194304L : 2097152L;
            // A row is shown only when its value is non-empty. The date row tests the Date object,
            // not the formatted string, and the rating row uses hasVotes rather than the rating
            // text.
            final boolean hasFirstAirDate = firstAirDate != null;
            final boolean hasHomepage = !TextUtils.isEmpty(homepage);
            final boolean hasNetworks = !TextUtils.isEmpty(networkNames);
            final boolean hasRuntime = !TextUtils.isEmpty(runtime);
            hasName = !TextUtils.isEmpty(name);
            hasOverview = !TextUtils.isEmpty(overview);
            final boolean hasGenres = !TextUtils.isEmpty(genreNames);
            final boolean hasTagline = !TextUtils.isEmpty(tagline);
            // The tagline is wrapped in angle quotation marks before its emptiness is known;
            // hasTagline still hides the view when there is none.
            taglineWithQuotes = "\u00ab" + tagline + "\u00bb";
            hasOriginalName = !TextUtils.isEmpty(originalName);
            votesVisibility = votesVisible ? View.VISIBLE : View.GONE;
            dirtyFlags |= hasFirstAirDate ? 16384L : 8192L;
            dateVisibility = hasFirstAirDate ? View.VISIBLE : View.GONE;
            dirtyFlags |= hasHomepage ? 1048576L : 524288L;
            dirtyFlags |= hasNetworks ? 65536L : 32768L;
            dirtyFlags |= hasRuntime ? 268435456L : 134217728L;
            dirtyFlags |= hasName ? 4096L : 2048L;
            dirtyFlags |= hasOverview ? 64L : 32L;
            dirtyFlags |= hasGenres ? 16777216L : 8388608L;
            dirtyFlags |= hasTagline ? 67108864L : 33554432L;
            // 0x100 requests the original-name comparison below
            dirtyFlags |= hasOriginalName ? 0x100L : 0x80L;
            homepageVisibility = hasHomepage ? View.VISIBLE : View.GONE;
            networkVisibility = hasNetworks ? View.VISIBLE : View.GONE;
            runtimeVisibility = hasRuntime ? View.VISIBLE : View.GONE;
            genreVisibility = hasGenres ? View.VISIBLE : View.GONE;
            taglineVisibility = hasTagline ? View.VISIBLE : View.GONE;
        }

        String nameOrUnknownText = null;
        if ((dirtyFlags & 0x18L) != 0) {
            // An empty or missing overview gets the no-overview string resource instead of empty
            // text.
            if (!hasOverview) {
                overview = overviewText.getResources().getString(R.string.series_info_no_overview);
            }
            // Example: name "" shows the unknown_episode_name string, while name "Alpha" is shown
            // as is.
            nameOrUnknownText = hasName ? name : nameText.getResources().getString(R.string.unknown_episode_name);
        }

        boolean originalNameDiffers = false;
        if ((dirtyFlags & 0x100L) != 0) {
            // Example: original name "Alpha" against name "Alpha" matches, so the original-name
            // view is hidden; "Beta" against "Alpha" differs, so it is shown.
            originalNameDiffers = !TextUtils.equals(originalName, name);
        }
        int originalNameVisibility = 0;
        if ((dirtyFlags & 0x18L) != 0) {
            // An empty original name never reaches the comparison, and this reset keeps it hidden
            // even when the name is set.
            if (!hasOriginalName) {
                originalNameDiffers = false;
            }
            dirtyFlags |= originalNameDiffers ? 1073741824L : 536870912L;
            originalNameVisibility = originalNameDiffers ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // Each label shares its value's visibility, so a row hides its label and value
            // together.
            TextViewBindingAdapter.setText(firstAirDateText, formattedDate);
            firstAirDateText.setVisibility(dateVisibility);
            TextViewBindingAdapter.setText(genresText, genreNames);
            genresText.setVisibility(genreVisibility);
            firstAirDateLabel.setVisibility(dateVisibility);
            genresLabel.setVisibility(genreVisibility);
            homepageLabel.setVisibility(homepageVisibility);
            networksLabel.setVisibility(networkVisibility);
            ratingLabel.setVisibility(votesVisibility);
            runtimeLabel.setVisibility(runtimeVisibility);
            TextViewBindingAdapter.setText(homepageText, homepage);
            homepageText.setVisibility(homepageVisibility);
            TextViewBindingAdapter.setText(networksText, networkNames);
            networksText.setVisibility(networkVisibility);
            TextViewBindingAdapter.setText(ratingText, rating);
            ratingText.setVisibility(votesVisibility);
            TextViewBindingAdapter.setText(runtimeText, runtime);
            runtimeText.setVisibility(runtimeVisibility);
            // The switch mirrors series.follow, and with no series it is set unchecked.
            CompoundButtonBindingAdapter.setChecked(followSwitch, follow);
            TextViewBindingAdapter.setText(nameText, nameOrUnknownText);
            originalNameText.setVisibility(originalNameVisibility);
            TextViewBindingAdapter.setText(originalNameText, originalName);
            TextViewBindingAdapter.setText(overviewText, overview);
            taglineText.setVisibility(taglineVisibility);
            TextViewBindingAdapter.setText(taglineText, taglineWithQuotes);
            TextViewBindingAdapter.setText(statusText, status);
        }
        // errorText follows the ERROR state and scrollView follows the CONTENT state.
        if ((dirtyFlags & 0x14L) != 0) {
            progressLayout.getRoot().setVisibility(progressVisibility);
            errorText.setVisibility(errorVisibility);
            scrollView.setVisibility(contentVisibility);
        }
        // Only a full refresh writes the updating text into the progress include.
        if ((dirtyFlags & 0x10L) != 0) {
            progressLayout.setText(getRoot().getResources().getString(R.string.series_info_updating_text));
        }
        // An empty or null title hides the whole headerLayout, not just titleText.
        if ((dirtyFlags & 0x12L) != 0) {
            headerLayout.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(titleText, title);
        }
        // The include runs after its text was set, so the new text is applied in this pass.
        executeBindingsOn(progressLayout);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so every change is reported unhandled and only setters
        // trigger work.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending bits in the included progress binding also count as pending work.
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 replaces any other bits; 0x10 lies in every tested group mask (0x12,
            // 0x14, 0x18 and 0x10), so nothing is missed.
            mDirtyFlags = 0x10L;
        }
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Ids 2, 26 and 17 route to setTitle, setState and setSeries; any other id returns false,
        // and a value of the wrong type throws ClassCastException.
        if (2 == variableId) {
            setTitle((String) variable);
        }
        else if (26 == variableId) {
            setState((ListState) variable);
        }
        else if (17 == variableId) {
            setSeries((SeriesInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable final String Title) {
        this.title = Title;
        synchronized (this) {
            // Bit 0x2 reaches only the header group (mask 0x12), so a title change leaves the
            // detail rows alone.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setSeries(@Nullable final SeriesInfo Series) {
        this.series = Series;
        synchronized (this) {
            // Bit 0x8 redoes the whole series group, all rows at once, but not the state or header
            // views.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public void setState(@Nullable final ListState state) {
        this.state = state;
        synchronized (this) {
            // Bit 0x4 changes only the progress, error and content visibilities.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }
}
