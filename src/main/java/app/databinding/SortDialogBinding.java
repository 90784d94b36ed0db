/*
 * Holds the sort dialog's two buttons, four sort option rows and the selected SortOrder;
 * SortDialogBindingImpl implements setSortOrder to highlight the matching row.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.model.series.SortOrder;

public abstract class SortDialogBinding extends ViewDataBinding {

    public final MaterialButton cancelButton;
    public final MaterialButton okButton;
    public final LinearLayout sortNameAscOption;
    public final LinearLayout sortNameDescOption;
    public final LinearLayout sortUnwatchedAscOption;
    public final LinearLayout sortUnwatchedDescOption;

    /**
     * Written by setSortOrder in the subclass; setting this field directly does not mark it dirty
     * or restyle the options.
     */
    public SortOrder mSortOrder;

    /**
     * scroll and titleView are accepted but not stored, so the base exposes neither;
     * SortDialogBindingImpl passes them from slots 10 and 9.
     */
    public SortDialogBinding(Object component, View view, int size,
                             MaterialButton cancelButton, MaterialButton okButton,
                             NestedScrollView scroll,
                             LinearLayout sortNameAscOption,
                             LinearLayout sortNameDescOption,
                             LinearLayout sortUnwatchedAscOption,
                             LinearLayout sortUnwatchedDescOption, TextView titleView) {
        super(component, view, size);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.sortNameAscOption = sortNameAscOption;
        this.sortNameDescOption = sortNameDescOption;
        this.sortUnwatchedAscOption = sortUnwatchedAscOption;
        this.sortUnwatchedDescOption = sortUnwatchedDescOption;
    }

    public abstract void setSortOrder(SortOrder sortOrder);
}
