package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.ixtenix.oleg.series.time.R;

public class EpisodeStatsBindingImpl extends EpisodeStatsBinding {
  // views
  public final LinearLayout rootLayout;
  public final View detailThreeDivider;
  public final View remainingDivider;
  public final View countDivider;
  public final View detailTwoDivider;
  public final View detailOneDivider;

  public EpisodeStatsBindingImpl(final DataBindingComponent bindingComponent,
      final View root) {
    // Thirteen slots: the root at 0, then label, remaining, count and detail texts alternating
    // with their dividers, all found through binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
  }
  private EpisodeStatsBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[10]
        , (TextView) bindings[12]
        , (TextView) bindings[1]
        );
    this.detailOne.setTag(null);
    this.detailTwo.setTag(null);
    this.countView.setTag(null);
    this.remainingView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.detailThreeDivider = (View) bindings[11];
    this.detailThreeDivider.setTag(null);
    this.remainingDivider = (View) bindings[3];
    this.remainingDivider.setTag(null);
    this.countDivider = (View) bindings[5];
    this.countDivider.setTag(null);
    this.detailTwoDivider = (View) bindings[7];
    this.detailTwoDivider.setTag(null);
    this.detailOneDivider = (View) bindings[9];
    this.detailOneDivider.setTag(null);
    this.detailThree.setTag(null);
    this.detailFour.setTag(null);
    this.labelView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bits: 0x1 total, 0x2 watched, 0x4 label, 0x8 showDetails, 0x10 full rebind.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (23 == variableId) {
      // These casts unbox, so a null count or flag throws NullPointerException.
      setTotalCount((int) variable);
    }
    else if (27 == variableId) {
      setWatchedCount((int) variable);
    }
    else if (22 == variableId) {
      setLabel((String) variable);
    }
    else if (10 == variableId) {
      setShowDetails((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShowDetails(final boolean ShowDetails) {
    this.mShowDetails = ShowDetails;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setLabel(final String Label) {
    this.mLabel = Label;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public void setTotalCount(final int TotalCount) {
    this.mTotalCount = TotalCount;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setWatchedCount(final int WatchedCount) {
    this.mWatchedCount = WatchedCount;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final int totalCount = mTotalCount;
    final int watchedCount = mWatchedCount;
    final String label = mLabel;
    final boolean showDetails = mShowDetails;
    // With 3 watched of 10, both the count and remaining rows show; 0 of 10 hides the count; 10 of
    // 10 hides remaining.
    final boolean hasRemaining = (watchedCount) < (totalCount);
    final boolean hasWatched = (watchedCount) > (0);

    final int remainingVisibility = ((hasRemaining) ? (View.VISIBLE) : (View.GONE));
    final int countVisibility = ((hasWatched) ? (View.VISIBLE) : (View.GONE));
    // the detail rows are hidden while the flag is set
    final int detailsVisibility = ((showDetails) ? (View.GONE) : (View.VISIBLE));
    // 0x18 is a showDetails change or a full rebind. Each detail row shares one visibility with
    // its divider; the count and remaining dividers follow their own rows.
    if ((dirtyFlags & 0x18L) != 0) {
      this.detailOne.setVisibility(detailsVisibility);
      this.detailTwo.setVisibility(detailsVisibility);
      this.detailThreeDivider.setVisibility(detailsVisibility);
      this.detailTwoDivider.setVisibility(detailsVisibility);
      this.detailOneDivider.setVisibility(detailsVisibility);
      this.detailThree.setVisibility(detailsVisibility);
      this.detailFour.setVisibility(detailsVisibility);
    }
    // 0x12: this depends only on the watched count, so a change to the total alone skips it.
    if ((dirtyFlags & 0x12L) != 0) {
      this.countView.setVisibility(countVisibility);
      this.countDivider.setVisibility(countVisibility);
    }
    // 0x13: remaining depends on both counts; 12 watched of 10 also hides it.
    if ((dirtyFlags & 0x13L) != 0) {
      this.remainingView.setVisibility(remainingVisibility);
      this.remainingDivider.setVisibility(remainingVisibility);
    }
    // 0x14 is a label change or a full rebind.
    if ((dirtyFlags & 0x14L) != 0) {
      TextViewBindingAdapter.setText(this.labelView, label);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
