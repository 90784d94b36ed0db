/*
 * Holds the views and two bindable inputs shared by the notes screen binding; the constructor only
 * stores the header, text field, progress binding and scroll view passed in, and subclasses render
 * title and contentState.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.decoration.ListState;

public abstract class NotesBindingBase extends ViewDataBinding {

    @NonNull
    public final SeriesHeaderBinding header;
    @NonNull
    public final TextInputEditText notesText;
    @NonNull
    public final TextProgressBinding progress;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    /**
     * Plain public fields: writing them directly sets no dirty bit, so views change only after a
     * setter, setVariable or invalidateAll triggers a rebind.
     */
    public String title;
    public ListState contentState;

    public NotesBindingBase(@NonNull final Object _bindingComponent,
                            @NonNull final View _root,
                            final int _localFieldCount,
                            @NonNull final SeriesHeaderBinding header,
                            @NonNull final TextInputLayout labelNotes,
                            @NonNull final TextInputEditText notesText,
                            @NonNull final TextProgressBinding progress,
                            @NonNull final androidx.core.widget.NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.notesText = notesText;
        this.progress = progress;
        this.scrollView = scrollView;
    }

    /**
     * NotesBinding implements this by storing the title, setting bit 0x4 and requesting a rebind.
     */
    public abstract void setTitle(@Nullable final String Title);

}
