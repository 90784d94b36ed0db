/*
 * Binds the episode details layout to three inputs: an Episode, a ListState and a title. Each
 * setter, and setVariable, stores its input, ORs a bit into mDirtyFlags (0x2 episode, 0x4 state,
 * 0x8 title, 0x10 full refresh) and requests a rebind. executeBindings snapshots and clears the
 * flags. It then derives texts and visibilities only for the groups whose mask (0x12, 0x14, 0x18,
 * 0x10) meets the snapshot, writes them, and finally runs the included progress binding. The
 * constructor maps the inflated views into a 37-slot array, wires the fields from it and calls
 * invalidateAll so that the first pass binds everything.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.model.series.episode.Episode;
import app.ui.decoration.ListState;
import ru.ixtenix.oleg.series.time.R;

import java.util.Date;

public class EpisodeInfoBinding extends EpisodeInfoBaseBinding {

    /**
     * Declares 37 binding slots; slot 1 (rootFrame) hosts the included layout_progress, whose
     * binding lands in slot 21.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludesEpisode;
    /**
     * Views located by resource id instead of a binding tag, placed in slots 22 to 36;
     * executeBindings writes none of them.
     */
    @Nullable
    public static final SparseIntArray sViewIds;

    /**
     * Slot 1, the parent of the included progress layout, declared here rather than in the base
     * class.
     */
    @NonNull
    public final FrameLayout rootFrame;

    /**
     * All bits are set until the constructor's call to invalidateAll() narrows them to 0x10.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludesEpisode = new ViewDataBinding.IncludedLayouts(37);
        sIncludesEpisode.setIncludes(1, new String[]{"layout_progress"}, new int[]{21}, new int[]{R.layout.layout_progress});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.episodeInfoTitle, 22);
        sViewIds.put(R.id.seriesInfoBanner, 23);
        sViewIds.put(R.id.titleLayout, 24);
        sViewIds.put(R.id.episodeInfoInf, 25);
        sViewIds.put(R.id.seriesInfoInformationName, 26);
        sViewIds.put(R.id.headerSeasonNumber, 27);
        sViewIds.put(R.id.headerEpisodeNumber, 28);
        sViewIds.put(R.id.barrier, 29);
        sViewIds.put(R.id.seriesInfoActorsName, 30);
        sViewIds.put(R.id.seriesInfoActorsMore, 31);
        sViewIds.put(R.id.episodeInfoOver, 32);
        sViewIds.put(R.id.episodeInfoOverviewName, 33);
        sViewIds.put(R.id.episodeInfoIm, 34);
        sViewIds.put(R.id.episodeInfoEpisodeImageName, 35);
        sViewIds.put(R.id.episodeInfoEpisodeImage, 36);
    }

    public EpisodeInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 37-element array from the inflated tree, using the include and id
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludesEpisode, sViewIds));
    }

    private EpisodeInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads a fixed slot, and the argument order must follow the base constructor's
        // parameters; a wrong slot either throws ClassCastException or binds the wrong view.
        super(bindingComponent, root, 1,
                (Barrier) bindings[29],
                (TextView) bindings[12],
                (LinearLayout) bindings[17],
                (ImageView) bindings[36],
                (TextView) bindings[35],
                (TextView) bindings[6],
                (TextView) bindings[20],
                (LinearLayout) bindings[34],
                (ConstraintLayout) bindings[25],
                (LinearLayout) bindings[32],
                (TextView) bindings[19],
                (TextView) bindings[33],
                (TextView) bindings[3],
                (FrameLayout) bindings[22],
                (TextView) bindings[8],
                (LinearLayout) bindings[4],
                (SwitchCompat) bindings[5],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[28],
                (TextView) bindings[9],
                (TextView) bindings[15],
                (TextView) bindings[27],
                (TextView) bindings[13],
                (TextProgressBinding) bindings[21],
                (TextView) bindings[16],
                (TextView) bindings[7],
                (TextView) bindings[31],
                (TextView) bindings[30],
                (TextView) bindings[18],
                (ImageView) bindings[23],
                (TextView) bindings[26],
                (NestedScrollView) bindings[2],
                (SwipeRefreshLayout) bindings[0],
                (ConstraintLayout) bindings[24],
                (TextView) bindings[14]);
        // Resets the tag on every view in slots 0 to 20, the views located by binding tag rather
        // than by id.
        directorsText.setTag(null);
        guestStarsLayout.setTag(null);
        episodeNameView.setTag(null);
        errorView.setTag(null);
        overviewTextView.setTag(null);
        headerTitle.setTag(null);
        episodeNumberText.setTag(null);
        watchedLayout.setTag(null);
        watchedSwitch.setTag(null);
        airDateText.setTag(null);
        directorsLabel.setTag(null);
        airDateLabel.setTag(null);
        ratingLabel.setTag(null);
        writersLabel.setTag(null);
        rootFrame = (FrameLayout) bindings[1];
        rootFrame.setTag(null);
        // Registers the included progress binding with this one as its container; this is skipped
        // when slot 21 is empty.
        ViewDataBinding progressBinding = (ViewDataBinding) bindings[21];
        if (progressBinding != null) {
            setContainedBinding(progressBinding);
        }
        ratingText.setTag(null);
        seasonView.setTag(null);
        guestStarsText.setTag(null);
        scrollView.setTag(null);
        refreshLayout.setTag(null);
        writersText.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding later.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full pass and also invalidates the included progress binding.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under the lock the setters use, so a bit set during this pass
        // survives into the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Inputs are read once, so a setter that runs mid-pass affects only the next pass.
        Episode episode = mEpisode;
        ListState loadState = mLoadState;
        String title = mTitle;
        // A group whose mask is clear keeps these defaults, but they are never written, because
        // each write is guarded by the same mask.
        String episodeAirDate = null;
        int episodeSeasonNumber = 0;
        String episodeName = null;
        String episodeOverview = null;
        String episodeRating = null;
        String episodeGuestStars = null;
        String episodeNumberString = null;
        String episodeWriter = null;
        String episodeDirectors = null;
        boolean seasonNumberPositive = false;
        boolean episodeNameIsNotEmpty = false;
        boolean episodeOverviewIsNotEmpty = false;
        boolean episodeIsWatched = false;
        int episodeVotesVisibility = 0;
        int airDateVisibility = 0;
        int writersLabelVisibility = 0;
        int guestStarsVisibility = 0;
        int directorVisibility = 0;
        int directorsLabelVisibility = 0;
        int episodeAiredVisibility = 0;
        int writersVisibility = 0;
        // 0x12 covers a new episode (0x2) and a full refresh (0x10).
        if ((dirtyFlags & 0x12L) != 0) {
            boolean episodeHasVotes = false;
            Date airDate = null;
            boolean episodeHasWriter = false;
            int episodeNumber = 0;
            boolean episodeHasGuestStars = false;
            boolean directorsTextShown = false;
            boolean directorsLabelShown = false;
            boolean episodeIsAired = false;
            boolean writersTextShown = false;
            // With a null episode every value keeps its default: the name and overview take their
            // fallback strings, the season shows season_special, the number shows "0", all
            // optional rows are GONE and the switch is unchecked.
            if (episode != null) {
                episodeAirDate = episode.formatAirDate();
                episodeSeasonNumber = episode.getSeasonNumber();
                episodeHasVotes = episode.hasVotes();
                airDate = episode.getAirDate();
                episodeHasWriter = episode.hasWriter();
                episodeNumber = episode.getEpisodeNumber();
                episodeWriter = episode.getWriters();
                episodeHasGuestStars = episode.hasGuestStars();
                directorsTextShown = episode.hasDirector();
                episodeName = episode.getName();
                directorsLabelShown = episode.hasDirector();
                episodeIsWatched = episode.isWatched();
                episodeOverview = episode.getOverview();
                episodeDirectors = episode.getDirectors();
                episodeRating = episode.getUserRatingText(getRoot().getContext());
                episodeIsAired = episode.isAired();
                writersTextShown = episode.hasWriter();
                episodeGuestStars = episode.getGuestStarNames();
            }

            // These branch bits live only in the local copy; of them, 0x40000000 later gates the
            // season number text.
            if ((dirtyFlags & 0x12L) != 0) {
                if (episodeHasVotes) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }

            if ((dirtyFlags & 0x12L) != 0) {
                if (episodeHasWriter) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            if ((dirtyFlags & 0x12L) != 0) {
                if (directorsTextShown) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }

            if ((dirtyFlags & 0x12L) != 0) {
                if (directorsLabelShown) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }

            if ((dirtyFlags & 0x12L) != 0) {
                if (episodeIsAired) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }

            if ((dirtyFlags & 0x12L) != 0) {
                if (writersTextShown) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // A season of 0 or below counts as non-positive and later shows season_special.
            seasonNumberPositive = episodeSeasonNumber > 0;
            episodeVotesVisibility = episodeHasVotes ? View.VISIBLE : View.GONE;
            boolean airDateNotNull = airDate != null;
            writersLabelVisibility = episodeHasWriter ? View.VISIBLE : View.GONE;
            episodeNumberString = String.valueOf(episodeNumber);
            boolean noGuestStars = !episodeHasGuestStars;
            directorVisibility = directorsTextShown ? View.VISIBLE : View.GONE;
            // TextUtils.isEmpty treats null and "" alike, so a missing name and an empty name both
            // take the fallback string.
            boolean episodeNameIsEmpty = TextUtils.isEmpty(episodeName);
            directorsLabelVisibility = directorsLabelShown ? View.VISIBLE : View.GONE;
            boolean episodeOverviewIsEmpty = TextUtils.isEmpty(episodeOverview);
            episodeAiredVisibility = episodeIsAired ? View.VISIBLE : View.GONE;
            writersVisibility = writersTextShown ? View.VISIBLE : View.GONE;

            // Sets 0x40000000 only for a positive season, and that bit decides whether the number
            // is converted to text.
            if ((dirtyFlags & 0x12L) != 0) {
                if (seasonNumberPositive) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }

            if ((dirtyFlags & 0x12L) != 0) {
                if (airDateNotNull) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }

            if ((dirtyFlags & 0x12L) != 0) {
                if (noGuestStars) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }

            airDateVisibility = airDateNotNull ? View.VISIBLE : View.GONE;
            // The negated flag maps true to GONE, so the guest star row is VISIBLE only when
            // hasGuestStars is true.
            guestStarsVisibility = noGuestStars ? View.GONE : View.VISIBLE;
            episodeNameIsNotEmpty = !episodeNameIsEmpty;
            episodeOverviewIsNotEmpty = !episodeOverviewIsEmpty;

            if ((dirtyFlags & 0x12L) != 0) {
                if (episodeNameIsNotEmpty) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }

            if ((dirtyFlags & 0x12L) != 0) {
                if (episodeOverviewIsNotEmpty) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }

        int progressVisibility = 0;
        int contentVisibility = 0;
        int errorVisibility = 0;
        // 0x14 covers a new load state (0x4) and a full refresh.
        if ((dirtyFlags & 0x14L) != 0) {
            // Compares identity with each constant. For example, PROGRESS makes the progress root
            // VISIBLE and errorView and scrollView GONE, while null matches nothing and hides all
            // three.
            boolean stateIsContent = ListState.CONTENT == loadState;
            boolean stateIsProgress = ListState.PROGRESS == loadState;
            boolean loadStateIsError = ListState.ERROR == loadState;

            if ((dirtyFlags & 0x14L) != 0) {
                if (stateIsContent) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }

            if ((dirtyFlags & 0x14L) != 0) {
                if (stateIsProgress) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            if ((dirtyFlags & 0x14L) != 0) {
                if (loadStateIsError) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            progressVisibility = stateIsProgress ? View.VISIBLE : View.GONE;
            contentVisibility = stateIsContent ? View.VISIBLE : View.GONE;
            errorVisibility = loadStateIsError ? View.VISIBLE : View.GONE;
        }

        String episodeNameText = null;
        String overviewText = null;
        // The fallback strings are loaded only here, and only for the branch that needs them.
        if ((dirtyFlags & 0x12L) != 0) {
            if (episodeNameIsNotEmpty) {
                episodeNameText = episodeName;
            } else {
                episodeNameText = this.episodeNameView.getResources().getString(R.string.unknown_episode_name);
            }
            if (episodeOverviewIsNotEmpty) {
                overviewText = episodeOverview;
            } else {
                overviewText = this.overviewTextView.getResources().getString(R.string.series_info_no_overview);
            }
        }

        String seasonNumberText = null;
        // Example: season 3 sets 0x40000000, so seasonNumberText is "3" and seasonView shows "3".
        // Season 0 leaves it null, and seasonView gets season_special.
        if ((dirtyFlags & 0x40000000L) != 0) {
            seasonNumberText = String.valueOf(episodeSeasonNumber);
        }

        String seasonText = null;
        if ((dirtyFlags & 0x12L) != 0) {
            if (seasonNumberPositive) {
                seasonText = seasonNumberText;
            } else {
                seasonText = this.seasonView.getResources().getString(R.string.season_special);
            }
        }

        // Several views share a condition. directorsText and directorsLabel follow hasDirector;
        // ratingLabel and ratingText follow hasVotes; writersLabel and writersText
        // follow hasWriter; airDateText and airDateLabel follow a non-null air date.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.directorsText, episodeDirectors);
            this.directorsText.setVisibility(directorVisibility);
            this.guestStarsLayout.setVisibility(guestStarsVisibility);
            TextViewBindingAdapter.setText(this.episodeNameView, episodeNameText);
            TextViewBindingAdapter.setText(this.overviewTextView, overviewText);
            // episodeNumberText receives the episode number as text, for example "5".
            TextViewBindingAdapter.setText(this.episodeNumberText, episodeNumberString);
            this.watchedLayout.setVisibility(episodeAiredVisibility);
            // The switch is set from isWatched even when watchedLayout is GONE for an episode that
            // has not aired.
            CompoundButtonBindingAdapter.setChecked(this.watchedSwitch, episodeIsWatched);
            TextViewBindingAdapter.setText(this.airDateText, episodeAirDate);
            this.airDateText.setVisibility(airDateVisibility);
            this.directorsLabel.setVisibility(directorsLabelVisibility);
            this.airDateLabel.setVisibility(airDateVisibility);
            this.ratingLabel.setVisibility(episodeVotesVisibility);
            this.writersLabel.setVisibility(writersLabelVisibility);
            TextViewBindingAdapter.setText(this.ratingText, episodeRating);
            this.ratingText.setVisibility(episodeVotesVisibility);
            TextViewBindingAdapter.setText(this.seasonView, seasonText);
            TextViewBindingAdapter.setText(this.guestStarsText, episodeGuestStars);
            TextViewBindingAdapter.setText(this.writersText, episodeWriter);
            this.writersText.setVisibility(writersVisibility);
        }

        // Written only when the state or a full refresh is dirty, so a new episode alone leaves
        // these visibilities unchanged.
        if ((dirtyFlags & 0x14L) != 0) {
            this.errorView.setVisibility(errorVisibility);
            this.progressInclude.getRoot().setVisibility(progressVisibility);
            this.scrollView.setVisibility(contentVisibility);
        }

        // 0x18 means a new title or a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.headerTitle, title);
        }

        // No setter marks 0x10, so only invalidateAll, including the one the constructor makes,
        // causes the progress text to be set.
        if ((dirtyFlags & 0x10L) != 0) {
            this.progressInclude.setText(getRoot().getResources().getString(R.string.series_info_updating_text));
        }

        // Runs the included binding's pending work after the parent's, including the text just
        // set.
        executeBindingsOn(this.progressInclude);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id it does not handle, so a caller can tell whether this layout
        // has that variable; a value of the wrong type throws ClassCastException.
        boolean variableSet = true;

        if (7 == variableId) {
            setEpisode((Episode) variable);
        } else {
            // The load state has no setter, so this branch stores the value and marks 0x4 inline,
            // in the same order as setEpisode and setTitle.
            if (26 == variableId) {
                mLoadState = (ListState) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                notifyPropertyChanged(26);
                requestRebind();
            } else {
                if (18 == variableId) {
                    setTitle((String) variable);
                } else {
                    variableSet = false;
                }
            }
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every local field, so no observed-field change triggers a rebind; only
        // the setters, setVariable and invalidateAll do.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while its own bits remain or while the included progress binding
        // has pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (progressInclude.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x10, which every input mask in executeBindings() includes.
            mDirtyFlags = 0x10L;
        }

        // Also resets the included progress binding, so its next pass rebinds everything as well.
        progressInclude.invalidateAll();
        requestRebind(); // requestRebind on invalidate calls
    }

    @Override
    public void setEpisode(@Nullable Episode episode) {
        mEpisode = episode;
        synchronized (this) {
            // 0x2 feeds only the 0x12 mask in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        // Notifies id 7, the same id that setVariable routes to setEpisode.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        mTitle = title;
        synchronized (this) {
            // 0x8 is read only through the 0x18 mask, so a new title rewrites headerTitle alone.
            mDirtyFlags |= 0x8L;
        }
        // Id 18 matches the title branch in setVariable.
        notifyPropertyChanged(18);
        requestRebind();
    }
}
