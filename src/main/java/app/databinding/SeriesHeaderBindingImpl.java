package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.ixtenix.oleg.series.time.R;

/**
 * Binds the series header from three values, each with its own dirty bit: 0x1 for watched, 0x2 for
 * title and 0x4 for subtitle, plus 0x8 for a full rebind set by invalidateAll. executeBindings
 * snapshots and clears the bits. It then updates the subtitle text and visibility together, the
 * overlay, and the title, each only when its own bit or the full-rebind bit is set.
 */
public class SeriesHeaderBindingImpl extends SeriesHeaderBinding {
  public static final SparseIntArray indexById;

  static {
    // The banner and titles layout map to slots 3 and 4. Slots 0 to 2 hold the overlay (which is
    // the root), the title and the subtitle.
    indexById = new SparseIntArray();
    indexById.put(R.id.seriesBanner, 3);
    indexById.put(R.id.titlesLayout, 4);
  }

  public SeriesHeaderBindingImpl(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, indexById));
  }
  private SeriesHeaderBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (FrameLayout) bindings[0]
        , (TextView) bindings[1]
        , (LinearLayout) bindings[4]
        );
    // Only the three views that receive bound values get their tags cleared. The banner and titles
    // layout keep theirs.
    this.subtitleView.setTag(null);
    this.overlay.setTag(null);
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
    if (9 == variableId) {
      // the watched flag has no setter of its own
      this.mWatched = (boolean) variable;
      // Follows the same order as the other setters: raise bit 0x1 under the lock, then notify and
      // request a rebind. A null value has already failed in the unboxing cast above.
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(9);
      super.requestRebind();
    }
    else if (19 == variableId) {
      setTitle((String) variable);
    }
    else if (8 == variableId) {
      setSubtitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(final String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(final String Subtitle) {
    this.mSubtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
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
    final boolean watched = mWatched;
    final String title = mTitle;
    final String subtitle = mSubtitle;
    // TextUtils.isEmpty treats null and "" alike. For example, a null title shows the unknown
    // episode name string, and an empty subtitle hides the subtitle view.
    final boolean titleEmpty = TextUtils.isEmpty(title);
    final boolean subtitleEmpty = TextUtils.isEmpty(subtitle);

    // The overlay is shown while the episode is not watched and hidden once it is.
    final int overlayVisibility = ((watched) ? (View.GONE) : (View.VISIBLE));
    final int subtitleVisibility = ((subtitleEmpty) ? (View.GONE) : (View.VISIBLE));

    // 0xc is a subtitle change or a full rebind. Text and visibility change together, so the view
    // is hidden whenever its text is empty.
    if ((dirtyFlags & 0xcL) != 0) {
      this.subtitleView.setVisibility(subtitleVisibility);
      TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      this.overlay.setVisibility(overlayVisibility);
    }
    // 0xa is a title change or a full rebind. The fallback string is read from the title view's
    // resources at bind time.
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.titleView, ((titleEmpty) ? (this.titleView.getResources().getString(R.string.unknown_episode_name)) : (title)));
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
