/*
 * Fills a search-result row from a SeriesSearchItem: name, original name, overview, first air
 * date, user rating and the follow switch. setSeriesInfo stores the item and sets dirty bit 0x1,
 * and invalidateAll sets 0x2; both request a rebind. executeBindings snapshots and clears the
 * flags under the lock, reads every item value once when 0x1 or 0x2 is set, derives a visibility
 * for each optional part and writes all views in one block. A null item yields null texts, an
 * unchecked switch, and GONE for the date, rating, overview and original-name views.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import java.util.Date;

import app.model.series.episode.SeriesSearchItem;
import ru.ixtenix.oleg.series.time.R;

public class SeriesSearchItemBindingImpl extends SeriesSearchItemBinding {
  /**
   * Views in slots 9 to 14 carry no bound values; mapBindings places them by id and the
   * constructor only hands them to the superclass.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * The root layout from slot 0 is kept here and not passed to the superclass.
   */
  public final ConstraintLayout rootLayout;
  
  public long mDirtyFlags = -1L;
  
  static {
    sViewsWithIds.put(R.id.poster, 9);
    sViewsWithIds.put(R.id.posterDivider, 10);
    sViewsWithIds.put(R.id.infoContent, 11);
    sViewsWithIds.put(R.id.followLayout, 12);
    sViewsWithIds.put(R.id.seriesInfoFollowText, 13);
    sViewsWithIds.put(R.id.nameBarrier, 14);
  }
  
  public SeriesSearchItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 15 is the array size, slots 0 to 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }
  
  private SeriesSearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView)bindings[5], (LinearLayout)bindings[12], (TextView)bindings[4], (TextView)bindings[6], (ConstraintLayout)bindings[11], (TextView)bindings[1], (Barrier)bindings[14], (TextView)bindings[2], (TextView)bindings[8], (ImageView)bindings[9], (View)bindings[10], (TextView)bindings[7], (SwitchCompat)bindings[3], (TextView)bindings[13]);
    this.dateText.setTag(null);
    this.dateLabel.setTag(null);
    this.ratingLabel.setTag(null);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    this.originalNameText.setTag(null);
    this.overviewText.setTag(null);
    this.ratingText.setTag(null);
    this.followSwitch.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets bit 0x2 so every view is written on the first pass, even before any item is set.
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    SeriesSearchItem seriesInfo = this.seriesInfo;
    String originalName = null;
    Date firstAirDate = null;
    // Nonzero when the item changed (0x1) or a full rebind was asked (0x2).
    long dirtyMask = dirtyFlags & 0x3L;
    String userRatingText;
    String formattedDate;
    boolean follow;
    int overviewVisibility;
    String overview;
    int dateVisibility;
    boolean hasOriginalName;
    String name;
    int ratingVisibility;
    if (dirtyMask != 0L) {
      boolean hasUserRating;
      // Each getter is read once here, so executeBindings sees one consistent view of the item.
      if (seriesInfo != null) {
        originalName = seriesInfo.getOriginalName();
        overview = seriesInfo.getOverview();
        formattedDate = seriesInfo.getFormattedFirstAirDate();
        follow = seriesInfo.isFollow();
        firstAirDate = seriesInfo.getFirstAirDate();
        hasUserRating = seriesInfo.hasUserRating();
        name = seriesInfo.getName();
        // The rating text is built with the root view's context.
        userRatingText = seriesInfo.getUserRatingText(getRoot().getContext());
      } else {
        originalName = null;
        overview = null;
        formattedDate = null;
        userRatingText = null;
        name = null;
        follow = false;
        hasUserRating = false;
      } 
      if (dirtyMask != 0L)
        dirtyFlags |= hasUserRating ? 2048L : 1024L; 
      boolean originalNameEmpty = TextUtils.isEmpty(originalName);
      boolean overviewEmpty = TextUtils.isEmpty(overview);
      // The date views' visibility follows the raw Date, while dateText shows the formatted
      // string.
      boolean hasDate = firstAirDate != null;
      // The rating views show only when the item has a user rating.
      ratingVisibility = hasUserRating ? View.VISIBLE : View.GONE;
      if ((dirtyFlags & 0x3L) != 0L)
        dirtyFlags |= hasDate ? 128L : 64L; 
      hasOriginalName = !originalNameEmpty;
      boolean hasOverview = !overviewEmpty;
      dateVisibility = hasDate ? View.VISIBLE : View.GONE;
      if ((dirtyFlags & 0x3L) != 0L)
        dirtyFlags |= hasOriginalName ? 8L : 4L; 
      if ((dirtyFlags & 0x3L) != 0L)
        dirtyFlags |= hasOverview ? 512L : 256L; 
      overviewVisibility = hasOverview ? View.VISIBLE : View.GONE;
    } else {
      // These defaults are never written, because the view block below needs the same 0x3 mask.
      name = null;
      overview = null;
      userRatingText = null;
      formattedDate = null;
      dateVisibility = 0;
      hasOriginalName = false;
      follow = false;
      overviewVisibility = 0;
      ratingVisibility = 0;
    } 
    // the original name is shown only when it differs from the name
    boolean showOriginalName;
    // Bit 0x8 is set above only when the original name is non-empty, so an empty one skips the
    // comparison.
    if ((dirtyFlags & 0x8L) != 0L) {
      // For example, name "Dark" with original name "Dark" gives false and hides the view, while
      // "Dunkel" gives true; TextUtils.equals also accepts nulls.
      showOriginalName = !TextUtils.equals(originalName, name);
    } else {
      showOriginalName = false;
    } 
    long nameMask = dirtyFlags & 0x3L;
    int originalNameVisibility;
    if (nameMask != 0L) {
      // Forces the hidden state whenever the original name is empty, whatever the comparison gave.
      if (!hasOriginalName)
        showOriginalName = false; 
      if (nameMask != 0L)
        dirtyFlags |= showOriginalName ? 32L : 16L; 
      originalNameVisibility = showOriginalName ? View.VISIBLE : View.GONE;
    } else {
      originalNameVisibility = 0;
    } 
    // Every view is written together, so a new item fully replaces what the previous item showed.
    if ((dirtyFlags & 0x3L) != 0L) {
      TextViewBindingAdapter.setText(this.dateText, formattedDate);
      this.dateText.setVisibility(dateVisibility);
      this.dateLabel.setVisibility(dateVisibility);
      this.ratingLabel.setVisibility(ratingVisibility);
      // nameText shows the name and originalNameText shows the original name.
      TextViewBindingAdapter.setText(this.nameText, name);
      TextViewBindingAdapter.setText(this.originalNameText, originalName);
      this.originalNameText.setVisibility(originalNameVisibility);
      TextViewBindingAdapter.setText(this.overviewText, overview);
      this.overviewText.setVisibility(overviewVisibility);
      TextViewBindingAdapter.setText(this.ratingText, userRatingText);
      // ratingText shares the rating visibility with ratingLabel.
      this.ratingText.setVisibility(ratingVisibility);
      CompoundButtonBindingAdapter.setChecked(this.followSwitch, follow);
    } 
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // No observable fields are tracked, so field changes never cause a rebind.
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
      // Replaces the flags rather than adding to them; a full rebind already covers bit 0x1.
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = false;
    // 11 is the id setSeriesInfo sends through notifyPropertyChanged; any other id returns false.
    if (11 == variableId) {
      setSeriesInfo((SeriesSearchItem)variable);
      variableSet = true;
    } 
    return variableSet;
  }
  
  @Override
  public void setSeriesInfo(SeriesSearchItem seriesInfo) {
    // The item is stored before the dirty bit and the rebind request, so the coming pass reads it.
    this.seriesInfo = seriesInfo;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(11);
    requestRebind();
  }
}
