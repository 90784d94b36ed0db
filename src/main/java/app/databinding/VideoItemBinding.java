package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.series.episode.VideoMeta;
import ru.ixtenix.oleg.series.time.R;

/**
 * One episode row; the fields keep the last minutes, selection and episode given to the setters,
 * and the rebind reads them.
 */
public abstract class VideoItemBinding extends ViewDataBinding {
  public static final int DEFAULT_STATE;

  static {
    DEFAULT_STATE = 0;
  }

  public final TextView timeText;

  public final TextView subtitleText;

  public final TextView titleText;

  public Integer mMinutes;

  public boolean mSelected;

  public VideoMeta mEpisode;

  public VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timeText, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeText = timeText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setMinutes(Integer minutes);

  public abstract void setSelected(boolean selected);

  public abstract void setEpisode(VideoMeta episode);

  public static VideoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<VideoItemBinding>inflateInternal(inflater, R.layout.li_video, root, attachToRoot, null);
  }
}
