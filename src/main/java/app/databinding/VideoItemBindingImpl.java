package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.series.episode.VideoMeta;

import ru.ixtenix.oleg.series.time.R;

/**
 * Binds one video row with a number label, a title, a site subtitle and a divider. The setters
 * store the number, the divider flag and the video, each raising its own dirty bit.
 * executeBindings recomputes only the values whose bit or the full-rebind bit is set, then writes
 * them to the views. A missing name falls back to a placeholder title, and a missing site hides
 * the subtitle.
 */
public class VideoItemBindingImpl extends VideoItemBinding {
  // views
  public final LinearLayout rootLayout;

  public final View divider;

  public VideoItemBindingImpl(final DataBindingComponent bindingComponent,
      final View root) {
    // Five slots and no id map. The root in slot 0 and the divider in slot 4 are kept here, and
    // slots 1 to 3 go to the base constructor.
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
    this.divider = (View) bindings[4];
    this.divider.setTag(null);
    this.numberText.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bits: 0x1 number, 0x2 hasDivider, 0x4 video, 0x8 full rebind.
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
      // The Integer cast accepts null. The boolean unboxing for id 6 throws NullPointerException
      // on null.
      setNumber((Integer) variable);
    }
    else if (6 == variableId) {
      setHasDivider((boolean) variable);
    }
    else if (24 == variableId) {
      setVideo((VideoMeta) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNumber(final Integer Number) {
    this.mNumber = Number;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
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
  public void setVideo(final VideoMeta Video) {
    this.mVideo = Video;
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final Integer number = mNumber;
    // These locals keep their defaults unless their branch below runs. The write-back checks the
    // same bits as the compute step, so a default is never written to a view.
    String formattedNumber = null;
    final boolean hasDivider = mHasDivider;
    final VideoMeta video = mVideo;
    String titleValue = null;
    boolean videoNameEmpty = false;
    boolean videoSiteEmpty = false;
    String videoName = null;
    String videoSite = null;
    int dividerVisibility = 0;
    int subtitleTextVisibility = 0;

    // 0x9 is a number change or a full rebind; 7 formats as "07:" and 125 as "125:".
    if ((dirtyFlags & 0x9L) != 0) {
      formattedNumber = String.format("%02d:", number);
    }
    // 0xa is a divider change or a full rebind; the divider shows only while hasDivider is set.
    if ((dirtyFlags & 0xaL) != 0) {
      dividerVisibility = ((hasDivider) ? (View.VISIBLE) : (View.GONE));
    }
    // 0xc is a video change or a full rebind.
    if ((dirtyFlags & 0xcL) != 0) {
      // A null video leaves name and site null, which gives the placeholder title and a hidden
      // subtitle.
      if (video != null) {
        // Name and site are read once per pass, and onFieldChange observes nothing. A later change
        // inside the same VideoMeta shows only after setVideo or invalidateAll runs again.
        videoName = video.getName();
        videoSite = video.getSite();
      }

      videoNameEmpty = TextUtils.isEmpty(videoName);
      videoSiteEmpty = TextUtils.isEmpty(videoSite);
      // Example: a video named "Pilot" with an empty site shows "Pilot" as the title and hides the
      // subtitle.
      subtitleTextVisibility = ((videoSiteEmpty) ? (View.GONE) : (View.VISIBLE));

      // fall back to a placeholder title when the video has no name
      titleValue = ((videoNameEmpty) ? (this.titleText.getResources().getString(R.string.unknown_episode_name)) : (videoName));
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // GONE removes the divider from layout entirely, rather than leaving an invisible gap.
      this.divider.setVisibility(dividerVisibility);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.numberText, formattedNumber);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // The site text is written even when the subtitle view is being hidden.
      TextViewBindingAdapter.setText(this.subtitleText, videoSite);
      this.subtitleText.setVisibility(subtitleTextVisibility);
      TextViewBindingAdapter.setText(this.titleText, titleValue);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
