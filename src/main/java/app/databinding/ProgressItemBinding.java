/*
 * Binds a row whose look follows an int status, compared with Season.ERROR, Season.EMPTY and
 * Season.LOADING, plus a divider controlled by a separate boolean. setStatus and setHasDivider
 * store the value, set a dirty bit and request a rebind. executeBindings takes the bits under the
 * lock and updates the status views, the divider, or both. invalidateAll sets the bit that
 * refreshes everything.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.model.series.Season;
import ru.ixtenix.oleg.series.time.R;

public class ProgressItemBinding extends ListItemBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView posterImage;

    @NonNull
    public final TextView subtitleText;

    /**
     * Java needs the base constructor to run first, so mapping happens after it; the six slots are
     * 0 container, 1 spinner, 2 image, 3 subtitle, 4 footer and 5 divider.
     */
    public ProgressItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);

        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.posterImage = (ImageView) bindings[2];
        this.posterImage.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.footerText = (TextView) bindings[4];
        this.footerText.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        // Storing the binding on the view under R.id.dataBinding lets it be found from the view;
        // invalidateAll then requests the first full pass.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Both inputs are read after the lock is released; a setter running meanwhile is seen in
        // this pass, the next, or both, since its dirty bit survives.
        int tmpStatusInt = status;
        boolean tmpHasDivider = hasDivider;

        boolean isError = false;
        boolean isFooterVisible = false;
        boolean isProgressVisible = false;
        int errorVisibility = 0;
        int footerVisibility = 0;
        int progressVisibility = 0;

        // Bit 1 marks a new status, bit 2 a new divider flag and bit 4 a full pass.
        if((dirtyFlags & 5L) != 0L) {
            // For example a status equal to Season.LOADING shows only the spinner; Season.ERROR
            // shows the image and subtitle and makes the container clickable; Season.EMPTY shows
            // the footer; any other value hides all four and leaves the row not clickable.
            isError = tmpStatusInt == Season.ERROR;
            isFooterVisible = tmpStatusInt == Season.EMPTY;
            isProgressVisible = tmpStatusInt == Season.LOADING;
            if((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= isError?16L:8L;
            }
            if((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= isFooterVisible?256L:128L;
            }
            if((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= isProgressVisible?64L:32L;
            }
            // The image and subtitle share one visibility, so they always appear together.
            errorVisibility = isError?View.VISIBLE:View.GONE;
            footerVisibility = isFooterVisible?View.VISIBLE:View.GONE;
            progressVisibility = isProgressVisible?View.VISIBLE:View.GONE;
        }

        int dividerVisibility = 0;
        if((dirtyFlags & 6L) != 0L) {
            if((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= tmpHasDivider?1024L:512L;
            }
            // The divider follows the divider flag alone, whatever the status.
            dividerVisibility = tmpHasDivider?View.VISIBLE:View.GONE;
        }
        // A divider change alone skips these writes, and a status change alone skips the divider
        // block below.
        if((dirtyFlags & 5L) != 0L) {
            // only the status 4 item reacts to clicks
            this.container.setClickable(isError);
            this.progressBar.setVisibility(progressVisibility);
            this.posterImage.setVisibility(errorVisibility);
            this.subtitleText.setVisibility(errorVisibility);
            this.footerText.setVisibility(footerVisibility);
        }
        if((dirtyFlags & 6L) != 0L) {
            this.divider.setVisibility(dividerVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's own bits count.
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Bit 4 lies in both masks 5 and 6, so the next pass rewrites every view.
        synchronized(this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Other ids return false and leave the row unchanged; a value of the wrong boxed type
        // throws ClassCastException.
        switch (variableId) {
            case 21:
                // Id 21 is the status and id 6 is the divider flag. A null value fails when
                // unboxed.
                setStatus((Integer) variable);
                break;
            case 6:
                setHasDivider((Boolean) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
        synchronized(this) {
            // Bit 2 limits the next pass to the divider; property 6 matches the id setVariable
            // routes here.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
        synchronized(this) {
            // Bit 1 limits the next pass to the status views; property 21 matches the status id in
            // setVariable.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    /**
     * Holds -1 only until the constructor's invalidateAll sets 4; each later access holds the
     * object's lock.
     */
    public long dirtyFlags = -1L;
}
