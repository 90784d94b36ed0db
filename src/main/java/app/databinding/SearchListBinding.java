/*
 * Holds the views of a search results screen, together with the ListState bound to them. The views
 * are a message image and text, a list, and two included bindings, one for progress and one for a
 * search bar. Every view field is set once, by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.decoration.ListState;

public abstract class SearchListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView messageImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextProgressBinding progressInclude;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SearchBarBinding footerInclude;

    @Bindable
    public ListState viewState;

    /**
     * Only stores the references; the two included bindings are passed in as binding objects, not
     * views.
     */
    public SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView messageImage, TextView messageText, TextProgressBinding progressInclude, RecyclerView recyclerView, SearchBarBinding footerInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageImage = messageImage;
        this.messageText = messageText;
        this.progressInclude = progressInclude;
        this.recyclerView = recyclerView;
        this.footerInclude = footerInclude;
    }
}
