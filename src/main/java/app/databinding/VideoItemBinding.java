/*
 * Declares the views and stored values of a video row, plus an inflate helper. Subclasses such as
 * VideoItemBindingImpl implement the setters and the rebind that turns the stored number, flag and
 * video into text and visibility.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.series.episode.VideoMeta;
import ru.ixtenix.oleg.series.time.R;

/**
 * One video row; the fields keep the last number, divider flag and video given to the setters,
 * and the rebind reads them.
 */
public abstract class VideoItemBinding extends ViewDataBinding {
  public static final int DEFAULT_STATE;

  static {
    DEFAULT_STATE = 0;
  }

  public final TextView numberText;

  public final TextView subtitleText;

  public final TextView titleText;

  public Integer mNumber;

  public boolean mHasDivider;

  public VideoMeta mVideo;

  public VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView numberText, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberText = numberText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * In VideoItemBindingImpl each setter stores its value, marks its dirty bit and requests a
   * rebind instead of writing the views itself.
   */
  public abstract void setNumber(Integer number);

  public abstract void setHasDivider(boolean hasDivider);

  public abstract void setVideo(VideoMeta video);

  public static VideoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The layout is inflated with no binding component. With attachToRoot false, root only
    // supplies layout parameters and the row is not added to it.
    return ViewDataBinding.<VideoItemBinding>inflateInternal(inflater, R.layout.li_video, root, attachToRoot, null);
  }
}
