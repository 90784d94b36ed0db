package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.series.episode.VideoMeta;

import ru.ixtenix.oleg.series.time.R;

public class VideoItemBindingImpl extends VideoItemBinding {
  // views
  public final LinearLayout rootLayout;

  public final View selectedIndicator;

  public VideoItemBindingImpl(final DataBindingComponent bindingComponent,
      final View root) {
    // Five slots: the root, three texts and the selection indicator, all found through binding
    // tags since no id map is given.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }
  private VideoItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.selectedIndicator = (View) bindings[4];
    this.selectedIndicator.setTag(null);
    this.timeText.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bits: 0x1 minutes, 0x2 selected, 0x4 episode, 0x8 full rebind.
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
    if (25 == variableId) {
      setMinutes((Integer) variable);
    }
    else if (6 == variableId) {
      // The cast unboxes, so a null value throws NullPointerException.
      setSelected((boolean) variable);
    }
    else if (24 == variableId) {
      setEpisode((VideoMeta) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMinutes(final Integer Minutes) {
    this.mMinutes = Minutes;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setSelected(final boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setEpisode(final VideoMeta Episode) {
    this.mEpisode = Episode;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(24);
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
    // Flags are snapshotted and cleared under the lock; later setters set their bit again and
    // request another rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final Integer minutes = mMinutes;
    String javaLangStringMinutes = null;
    final boolean selected = mSelected;
    final VideoMeta episode = mEpisode;
    String ifTextEmptyEpisodeNameElseAdaptertext = null;
    boolean textEpisodeNameEmpty = false;
    boolean textEpisodeSiteEmpty = false;
    String episodeName = null;
    String episodeSite = null;
    int episodeSelectedViewGONEViewVISIBLE = 0;
    int subtitleTextVisibility = 0;

    // 0x9 is a minutes change or a full rebind; 7 formats as "07:" and 125 as "125:".
    if ((dirtyFlags & 0x9L) != 0) {
      javaLangStringMinutes = String.format("%02d:", minutes);
    }
    // 0xa is a selection change or a full rebind; the indicator shows only while selected.
    if ((dirtyFlags & 0xaL) != 0) {
      episodeSelectedViewGONEViewVISIBLE = ((selected) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // A null episode leaves name and site null, which gives the placeholder title and a hidden
      // subtitle.
      if (episode != null) {
        episodeName = episode.getName();
        episodeSite = episode.getSite();
      }

      textEpisodeNameEmpty = TextUtils.isEmpty(episodeName);
      textEpisodeSiteEmpty = TextUtils.isEmpty(episodeSite);
      // An empty or null site hides the subtitle line.
      subtitleTextVisibility = ((textEpisodeSiteEmpty) ? (View.GONE) : (View.VISIBLE));

      // fall back to a placeholder title when the episode has no name
      ifTextEmptyEpisodeNameElseAdaptertext = ((textEpisodeNameEmpty) ? (this.titleText.getResources().getString(R.string.unknown_episode_name)) : (episodeName));
    }
    // Views are written only for groups whose bits are set, using values computed above.
    if ((dirtyFlags & 0xaL) != 0) {
      this.selectedIndicator.setVisibility(episodeSelectedViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.timeText, javaLangStringMinutes);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, episodeSite);
      this.subtitleText.setVisibility(subtitleTextVisibility);
      TextViewBindingAdapter.setText(this.titleText, ifTextEmptyEpisodeNameElseAdaptertext);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
