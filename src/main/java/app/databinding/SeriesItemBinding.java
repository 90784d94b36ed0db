package app.databinding;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Locale;

import app.model.series.SeriesItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import ru.ixtenix.oleg.series.time.R;

/**
 * Binds a SeriesItem and a search query into the series row. Dirty bits: 0x1 model, 0x2 query,
 * 0x4 full rebind.
 */
public class SeriesItemBinding extends SeriesItemBindingBase {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * Starts with every bit set, so the first executeBindings pass binds all views even if no setter
   * has run.
   */
  public long mDirtyFlags = -1L;
  
  public final ConstraintLayout rootLayout;
  
  static {
    // These ids fill slots 7-9 of the bindings array. Slot 0 is the root and slots 1-6 are the
    // tagged views, so the array size is 10.
    sViewsWithIds.put(R.id.poster, 7);
    sViewsWithIds.put(R.id.posterDivider, 8);
    sViewsWithIds.put(R.id.infoContent, 9);
  }
  
  public SeriesItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  
  private SeriesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts depend on the slot order produced by mapBindings. Changing the layout's tags or
    // ids shifts these indices.
    super(bindingComponent, root, 0, (TextView)bindings[3], (ProgressBar)bindings[4], (TextView)bindings[6], (TextView)bindings[5], (TextView)bindings[2], (ConstraintLayout)bindings[9], (TextView)bindings[1], (ImageView)bindings[7], (View)bindings[8]);
    this.totalEpisodesView.setTag(null);
    this.progressBar.setTag(null);
    this.notWatchedView.setTag(null);
    this.watchedView.setTag(null);
    this.watchedButton.setTag(null);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.nameView.setTag(null);
    // Registers this binding on the root view so the view can later be mapped back to it.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Snapshots the bits and clears them under the lock. A setter running during the pass sets
    // fresh bits for the next pass instead of losing them.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    SeriesItem model = this.model;
    String query = this.query;
    boolean continuing;
    int nameColor;
    Spanned watchedSpanned;
    Spanned notWatchedSpanned;
    CharSequence seriesName;
    int episodesCount;
    Spanned totalSpanned;
    int watchedCount;
    // 0x7 means the model, the query or a full rebind changed. Only the name highlight depends on
    // the query.
    if ((dirtyFlags & 0x7L) != 0L) {
      long modelDirty = dirtyFlags & 0x5L;
      if (modelDirty != 0L) {
        Boolean continuingValue;
        if (model != null) {
          continuingValue = model.getContinuing();
          episodesCount = model.getEpisodesCount();
          watchedCount = model.getWatchedCount();
        } else {
          // With no model, the counts fall back to 0, so the progress bar gets max 0 and progress
          // 0.
          continuingValue = null;
          episodesCount = 0;
          watchedCount = 0;
        }
        // A null continuing value counts as not continuing. That greys the name and disables the
        // watched button.
        if (continuingValue == null) {
          continuing = false;
        } else {
          continuing = continuingValue;
        }
        String totalString = this.totalEpisodesView.getResources().getString(R.string.header_total_episodes, Integer.valueOf(episodesCount));
        // The count not yet watched, e.g. 10 episodes with 7 watched gives 3.
        int notWatchedCount = episodesCount - watchedCount;
        String watchedString = getRoot().getContext().getResources()
            .getQuantityString(R.plurals.watched, watchedCount, Integer.valueOf(watchedCount));
        if (modelDirty != 0L) {
          dirtyFlags |= continuing ? 16L : 8L;
        }
        // Primary text colour for continuing series, secondary otherwise. The same flag enables
        // watchedButton.
        nameColor = ViewDataBinding.getColorFromResource(this.nameView, continuing ? R.color.colorPrimaryText : R.color.colorSecondaryText);
        totalSpanned = Html.fromHtml(totalString);
        String notWatchedString = getRoot().getContext().getResources()
            .getQuantityString(R.plurals.not_watched, notWatchedCount, Integer.valueOf(notWatchedCount));
        watchedSpanned = Html.fromHtml(watchedString);
        notWatchedSpanned = Html.fromHtml(notWatchedString);
      } else {
        totalSpanned = null;
        notWatchedSpanned = null;
        watchedSpanned = null;
        nameColor = 0;
        continuing = false;
        episodesCount = 0;
        watchedCount = 0;
      }
      String name;
      if (model != null) {
        name = model.getSeriesName();
        seriesName = name;
      } else {
        name = null;
        seriesName = null;
      }
      int accentColor = ViewDataBinding.getColorFromResource(this.nameView, R.color.colorAccent);
      // Highlighting needs both a series name and a query. Otherwise the plain name is shown.
      if (!TextUtils.isEmpty(seriesName) && !TextUtils.isEmpty(query)) {
        Intrinsics.checkNotNull(seriesName);
        Locale nameLocale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(nameLocale, "getDefault()");
        // Both strings are lower-cased with the default locale; the search below ignores case.
        String lowerName = name.toLowerCase(nameLocale);
        Intrinsics.checkNotNullExpressionValue(lowerName, "(this as java.lang.String).toLowerCase(locale)");
        Intrinsics.checkNotNull(query);
        Locale queryLocale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(queryLocale, "getDefault()");
        String lowerQuery = query.toLowerCase(queryLocale);
        Intrinsics.checkNotNullExpressionValue(lowerQuery, "(this as java.lang.String).toLowerCase(locale)");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(seriesName);
        // highlight every occurrence of the query in the series name
        if (!TextUtils.isEmpty(lowerQuery) && !TextUtils.isEmpty(lowerName)) {
          int start = 0;
          while (true) {
            // A negative index ends the loop. The search ignores case in the original text, so
            // its indices fit the spans even where lower-casing changes a string's length.
            int index = StringsKt.indexOf(name, query, start, true);
            if (index <= -1) {
              break;
            }
            spannableStringBuilder.setSpan(new ForegroundColorSpan(accentColor), index, query.length() + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), index, query.length() + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Resumes after the match so matches never overlap. For example, a match at 3 with a
            // 4-char query spans 3..7, and the next search starts at 7.
            start = index + query.length();
          }
        }
        seriesName = spannableStringBuilder;
      }
    } else {
      seriesName = null;
      watchedCount = 0;
      notWatchedSpanned = null;
      watchedSpanned = null;
      nameColor = 0;
      continuing = false;
      totalSpanned = null;
      episodesCount = 0;
    }
    // Model-driven views refresh only on a model change or a full rebind. A query change alone
    // skips them.
    if ((dirtyFlags & 0x5L) != 0L) {
      TextViewBindingAdapter.setText(this.totalEpisodesView, totalSpanned);
      // Max is set before progress because ProgressBar clamps progress to the current max.
      this.progressBar.setMax(episodesCount);
      this.progressBar.setProgress(watchedCount);
      TextViewBindingAdapter.setText(this.notWatchedView, notWatchedSpanned);
      TextViewBindingAdapter.setText(this.watchedView, watchedSpanned);
      this.watchedButton.setEnabled(continuing);
      this.nameView.setTextColor(nameColor);
    }
    // The name is rebound on any change, because the query affects its highlight.
    if ((dirtyFlags & 0x7L) != 0L)
      TextViewBindingAdapter.setText(this.nameView, seriesName); 
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 4 lies inside both the 0x5 and 0x7 masks, so every view is rebound.
      this.mDirtyFlags = 4L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 17 and 15 are the ids sent by notifyPropertyChanged in setModel and setQuery. Unknown ids
    // return false.
    if (17 == variableId) {
      setModel((SeriesItem)variable);
    } else if (15 == variableId) {
      setQuery((String)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }
  
  @Override
  public void setQuery(String query) {
    this.query = query;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(15);
    requestRebind();
  }
  
  @Override
  public void setModel(SeriesItem model) {
    this.model = model;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(17);
    requestRebind();
  }
}
