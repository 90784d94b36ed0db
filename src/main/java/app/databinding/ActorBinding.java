package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.series.episode.Credits;
import app.ui.decoration.ListState;
import ru.ixtenix.oleg.series.time.R;

/**
 * Base for the actor row binding. It holds the views and the item and state variables; the
 * setters are implemented by ActorBindingImpl.
 */
public abstract class ActorBinding extends ViewDataBinding {

    public final TextView nameText;
    public final ImageView posterImage;
    public final TextView rolesText;
    public final TextView retryText;
    public final FrameLayout photoLayout;

    public final ProgressBar progressBar;

    public final View posterDivider;

    public Credits mItem;
    public ListState mState;

    /**
     * Arguments are stored by position, not by name: actorText becomes nameText, actorImage
     * posterImage and charactersText rolesText.
     */
    public ActorBinding(Object component, View view, int size, TextView actorText,
                         ImageView actorImage, TextView charactersText,
                         TextView retryText, FrameLayout photoLayout,
                         ProgressBar progressBar, View posterDivider) {
        super(component, view, size);
        this.nameText = actorText;
        this.posterImage = actorImage;
        this.rolesText = charactersText;
        this.retryText = retryText;
        this.photoLayout = photoLayout;
        this.progressBar = progressBar;
        this.posterDivider = posterDivider;
    }

    public abstract void setItem(Credits item);

    public abstract void setState(ListState state);

    public static ActorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActorBinding>inflateInternal(inflater, R.layout.li_actor, root, attachToRoot, null);
    }
}
