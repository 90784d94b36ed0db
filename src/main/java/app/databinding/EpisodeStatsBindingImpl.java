package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.ixtenix.oleg.series.time.R;

/**
 * Binds the episode statistics layout. Each setter stores its value, raises one bit in mDirtyFlags
 * under the object lock, reports the property change and asks for a rebind. executeBindings later
 * snapshots and clears the bits, computes visibilities from the counts and the season flag, and
 * updates only the views whose inputs changed. The constructor takes thirteen views from the
 * layout by slot, clears their tags, registers itself on the root and calls invalidateAll so the
 * first pass sets everything.
 */
public class EpisodeStatsBindingImpl extends EpisodeStatsBinding {
  // views
  public final LinearLayout rootLayout;
  public final View notesDivider;
  public final View markWatchedDivider;
  public final View markUnwatchedDivider;
  public final View infoDivider;
  public final View actorsDivider;

  public EpisodeStatsBindingImpl(final DataBindingComponent bindingComponent,
      final View root) {
    // mapBindings returns thirteen slots and is given no id-to-slot map here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
  }
  private EpisodeStatsBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slot 0 is the root layout. Slot 1 is the label, slots 2 to 11 pair each text row with the
    // divider that follows it, and slot 12 is the stop-following row.
    super(bindingComponent, root, 0
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[10]
        , (TextView) bindings[12]
        , (TextView) bindings[1]
        );
    this.actorsView.setTag(null);
    this.infoView.setTag(null);
    this.markUnwatchedView.setTag(null);
    this.markWatchedView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.notesDivider = (View) bindings[11];
    this.notesDivider.setTag(null);
    this.markWatchedDivider = (View) bindings[3];
    this.markWatchedDivider.setTag(null);
    this.markUnwatchedDivider = (View) bindings[5];
    this.markUnwatchedDivider.setTag(null);
    this.infoDivider = (View) bindings[7];
    this.infoDivider.setTag(null);
    this.actorsDivider = (View) bindings[9];
    this.actorsDivider.setTag(null);
    this.notesView.setTag(null);
    this.stopFollowingView.setTag(null);
    this.labelView.setTag(null);
    // Storing the binding on the root under R.id.dataBinding lets the library find this binding
    // again from the view.
    root.setTag(R.id.dataBinding, this);
    // Sets the full-rebind bit, so the first executeBindings applies every view even though no
    // setter has run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Replaces the flags rather than ORing into them, because the full-rebind bit alone already
    // makes every branch of executeBindings run.
    synchronized(this) {
      // Bits: 0x1 total, 0x2 watched, 0x4 label, 0x8 isSeason, 0x10 full rebind.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports pending from construction until the first executeBindings, because the constructor
      // leaves the full-rebind bit set.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Any id not listed stores nothing and returns false.
    boolean variableSet = true;
    if (23 == variableId) {
      // This is an unboxing cast, so a null value throws NullPointerException here. The same holds
      // for the other int and boolean ids.
      setTotalCount((int) variable);
    }
    else if (27 == variableId) {
      setWatchedCount((int) variable);
    }
    else if (22 == variableId) {
      setLabel((String) variable);
    }
    else if (10 == variableId) {
      setIsSeason((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsSeason(final boolean IsSeason) {
    // The field is written before the lock is taken. The lock only guards mDirtyFlags, and each
    // setter below follows the same order.
    this.mIsSeason = IsSeason;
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
    // Snapshots and clears the flags under the lock, so a setter that runs during binding raises a
    // bit for the next pass instead of having it lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final int totalCount = mTotalCount;
    final int watchedCount = mWatchedCount;
    final String label = mLabel;
    final boolean isSeason = mIsSeason;
    // Example: total 10 and watched 4 show both mark rows. Watched 10 hides mark-watched, watched
    // 0 hides mark-unwatched, and total 0 with watched 0 hides both.
    final boolean hasUnwatched = (watchedCount) < (totalCount);
    final boolean hasWatched = (watchedCount) > (0);

    final int markWatchedVisibility = ((hasUnwatched) ? (View.VISIBLE) : (View.GONE));
    final int markUnwatchedVisibility = ((hasWatched) ? (View.VISIBLE) : (View.GONE));
    // the detail rows are hidden while the flag is set
    final int detailsVisibility = ((isSeason) ? (View.GONE) : (View.VISIBLE));
    // 0x18 is an isSeason change or a full rebind. Each detail row shares one visibility with
    // its divider; the count and remaining dividers follow their own rows.
    if ((dirtyFlags & 0x18L) != 0) {
      this.actorsView.setVisibility(detailsVisibility);
      this.infoView.setVisibility(detailsVisibility);
      this.notesDivider.setVisibility(detailsVisibility);
      this.infoDivider.setVisibility(detailsVisibility);
      this.actorsDivider.setVisibility(detailsVisibility);
      this.notesView.setVisibility(detailsVisibility);
      this.stopFollowingView.setVisibility(detailsVisibility);
    }
    // 0x12 is a watched change or a full rebind, since mark-unwatched depends only on the watched
    // count.
    if ((dirtyFlags & 0x12L) != 0) {
      this.markUnwatchedView.setVisibility(markUnwatchedVisibility);
      this.markUnwatchedDivider.setVisibility(markUnwatchedVisibility);
    }
    // 0x13 also covers total changes, because mark-watched compares both counts.
    if ((dirtyFlags & 0x13L) != 0) {
      this.markWatchedView.setVisibility(markWatchedVisibility);
      this.markWatchedDivider.setVisibility(markWatchedVisibility);
    }
    // 0x14 is a label change or a full rebind. A null label is passed to the adapter as it is.
    if ((dirtyFlags & 0x14L) != 0) {
      TextViewBindingAdapter.setText(this.labelView, label);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
