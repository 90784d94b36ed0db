/*
 * Abstract data-binding holder for a list screen with an action button, message and subtitle
 * texts, an included progress binding and a RecyclerView. The constructor passes the root and
 * field count to ViewDataBinding and then stores each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.decoration.ListState;
import com.google.android.material.button.MaterialButton;

public abstract class ButtonListBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextProgressBinding progressInclude;
    @NonNull
    public final RecyclerView itemList;

    /**
     * A plain public field with no setter here, so assigning it marks nothing dirty and schedules
     * no rebind.
     */
    public ListState loadState;

    public ButtonListBinding(Object bindingComponent, View root, int localFieldCount,
                             MaterialButton actionButton, TextView messageView, TextView subtitleView,
                             TextProgressBinding progressInclude, RecyclerView itemList) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.messageView = messageView;
        this.subtitleView = subtitleView;
        this.progressInclude = progressInclude;
        this.itemList = itemList;
    }
}
