/*
 * Binds one episode row. The setters store the episode or the divider flag, set a dirty bit and
 * request a rebind. executeBindings later reads the stored values and writes only the views whose
 * bits are set. The constructor finds the views through mapBindings, and its closing invalidateAll
 * queues a first full bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.series.episode.Episode;
import app.util.DateFormatter;
import ru.ixtenix.oleg.series.time.R;

/**
 * Binding of li_episode_simple: the episode's air date (dateView) and name, and a divider under
 * the row that shows while hasDivider is true.
 */
public class ToggleItemBindingImpl extends ToggleItemBinding {

  // views
  public final LinearLayout rootLayout;
  public final TextView nameView;
  public final View divider;

  public ToggleItemBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // Four slots are mapped (the root layout, the date text, the name text and the divider), each
    // found through its binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }
  private ToggleItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Zero observable local fields are declared, so onFieldChange has nothing to track. The date
    // text is handed to the base class as dateView.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.dateView.setTag(null);
    this.nameView = (TextView) bindings[2];
    this.nameView.setTag(null);
    this.divider = (View) bindings[3];
    this.divider.setTag(null);
    // Tagging the root lets the data binding library find this binding again from its view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-rebind bit; 0x1 marks the episode and 0x2 the divider flag.
      mDirtyFlags = 0x4L;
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
    // These ids are the same ones each setter passes to notifyPropertyChanged. Any other id
    // returns false, so the caller knows the variable was not taken.
    if (7 == variableId) {
      setEpisode((Episode) variable);
    }
    else if (6 == variableId) {
      // The Boolean cast is unboxed for setHasDivider, so a null value throws
      // NullPointerException.
      setHasDivider((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEpisode(final Episode Episode) {
    this.mEpisode = Episode;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setHasDivider(final boolean HasDivider) {
    this.mHasDivider = HasDivider;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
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
    final Episode episode = mEpisode;
    // 0x5 is an episode change or a full rebind, so a change to the divider alone leaves both
    // texts untouched.
    if ((dirtyFlags & 0x5L) != 0) {
      // A null episode or air date shows a dash.
      TextViewBindingAdapter.setText(this.dateView, DateFormatter.Helpers.formatDateOrDash(episode != null ? episode.getAirDate() : null));
      TextViewBindingAdapter.setText(this.nameView, episode != null ? episode.getName() : null);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.divider.setVisibility(mHasDivider ? View.VISIBLE : View.GONE);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
