/*
 * Highlights the selected sort option in the dialog. The row whose SortOrder matches gets an
 * accent-tinted icon and a bold label, and the other three get the primary text color and a normal
 * label. setSortOrder sets dirty bit 1 and invalidateAll sets bit 2, and executeBindings restyles
 * all four rows whenever either bit falls in mask 3. Rows, buttons and the scroll view go to the
 * base class, while the icons, labels and root are kept here.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import app.model.series.SortOrder;

import common.ui.text.style.TextStyleAdapters;
import ru.ixtenix.oleg.series.time.R;

public class SortDialogBindingImpl extends SortDialogBinding {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    // region View binding
    public final LinearLayout rootLayout;
    public final ImageView nameAscIcon;
    public final TextView nameAscLabel;
    public final ImageView nameDescIcon;
    public final TextView nameDescLabel;
    public final ImageView unwatchedAscIcon;
    public final TextView unwatchedAscLabel;
    public final ImageView unwatchedDescIcon;
    public final TextView unwatchedDescLabel;

    static {
        // These eight views get slots 9 to 16; slots 1 to 8 hold the icons and labels and slot 0
        // the root, 17 in all, as passed to mapBindings.
        VIEW_ID_MAP.put(R.id.titleView, 9);
        VIEW_ID_MAP.put(R.id.scroll, 10);
        VIEW_ID_MAP.put(R.id.sortNameAsc, 11);
        VIEW_ID_MAP.put(R.id.sortNameDesc, 12);
        VIEW_ID_MAP.put(R.id.sortUnwatchedAsc, 13);
        VIEW_ID_MAP.put(R.id.sortUnwatchedDesc, 14);
        VIEW_ID_MAP.put(R.id.btnCancel, 15);
        VIEW_ID_MAP.put(R.id.btnOk, 16);
    }
    // endregion

    public long mDirtyFlags = -1;

    public SortDialogBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 17, null, VIEW_ID_MAP));
    }

    private SortDialogBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the buttons come from 15
        // and 16, the scroll view from 10, the four rows from 11 to 14 and the title from 9.
        super(component, view, 0, (MaterialButton) bindings[15], (MaterialButton) bindings[16],
                (NestedScrollView) bindings[10], (LinearLayout) bindings[11], (LinearLayout) bindings[12],
                (LinearLayout) bindings[13], (LinearLayout) bindings[14], (TextView) bindings[9]);
        // Odd slots are cast to ImageView and even ones to TextView, so slots 1 to 8 must
        // alternate icon and label in the layout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameAscIcon = (ImageView) bindings[1];
        this.nameAscIcon.setTag(null);
        this.nameAscLabel = (TextView) bindings[2];
        this.nameAscLabel.setTag(null);
        this.nameDescIcon = (ImageView) bindings[3];
        this.nameDescIcon.setTag(null);
        this.nameDescLabel = (TextView) bindings[4];
        this.nameDescLabel.setTag(null);
        this.unwatchedAscIcon = (ImageView) bindings[5];
        this.unwatchedAscIcon.setTag(null);
        this.unwatchedAscLabel = (TextView) bindings[6];
        this.unwatchedAscLabel.setTag(null);
        this.unwatchedDescIcon = (ImageView) bindings[7];
        this.unwatchedDescIcon.setTag(null);
        this.unwatchedDescLabel = (TextView) bindings[8];
        this.unwatchedDescLabel.setTag(null);
        // Stores this binding on the root under R.id.dataBinding; invalidateAll then schedules the
        // first styling pass.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside mask 3, so after this the next bind restyles all four rows even
            // with no sort order set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 20 matches the id setSortOrder passes to notifyPropertyChanged; other ids return
        // false.
        if (20 == variableId) {
            setSortOrder((SortOrder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSortOrder(SortOrder sortOrder) {
        this.mSortOrder = sortOrder;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setSortOrder during the bind raises bit 1 again
        // and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SortOrder sortOrder = mSortOrder;
        boolean isNameAsc, isNameDesc, isUnwatchedAsc, isUnwatchedDesc;
        int unwatchedAscColor = 0, nameAscColor = 0, unwatchedDescColor = 0;
        int nameDescColor = 0;
        String unwatchedAscFont = null, nameAscFont = null, unwatchedDescFont = null, nameDescFont = null;
        if ((dirtyFlags & 3) != 0) {
            // Comparison is by identity, so a null sortOrder makes all four false and every row is
            // drawn unselected.
            isUnwatchedAsc = SortOrder.UNWATCHED_ASC == sortOrder;
            isNameAsc = SortOrder.NAME_ASC == sortOrder;
            isNameDesc = SortOrder.NAME_DESC == sortOrder;
            isUnwatchedDesc = SortOrder.UNWATCHED_DESC == sortOrder;

            if ((dirtyFlags & 3) != 0) {
                if (isUnwatchedAsc) {
                    dirtyFlags |= 128;
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 64;
                    dirtyFlags |= 256;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (isNameAsc) {
                    dirtyFlags |= 8192;
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 4096;
                    dirtyFlags |= 16384;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (isNameDesc) {
                    dirtyFlags |= 32;
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 16;
                    dirtyFlags |= 1024;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (isUnwatchedDesc) {
                    dirtyFlags |= 8;
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 65536;
                }
            }

            // getColorFromResource resolves the color through the given icon view. Example: for
            // NAME_DESC only isNameDesc is true, so the name-descending icon gets colorAccent and
            // its label "bold", and the other three rows get colorPrimaryText and "normal".
            unwatchedAscColor = isUnwatchedAsc ? getColorFromResource(this.unwatchedAscIcon, R.color.colorAccent) :
                    getColorFromResource(this.unwatchedAscIcon, R.color.colorPrimaryText);
            unwatchedAscFont = isUnwatchedAsc ? "bold" : "normal";
            nameAscFont = isNameAsc ? "bold" : "normal";
            nameAscColor = isNameAsc ? getColorFromResource(this.nameAscIcon, R.color.colorAccent) :
                    getColorFromResource(this.nameAscIcon, R.color.colorPrimaryText);
            nameDescFont = isNameDesc ? "bold" : "normal";
            nameDescColor = isNameDesc ? getColorFromResource(this.nameDescIcon, R.color.colorAccent) :
                    getColorFromResource(this.nameDescIcon, R.color.colorPrimaryText);
            unwatchedDescColor = isUnwatchedDesc ? getColorFromResource(this.unwatchedDescIcon, R.color.colorAccent) :
                    getColorFromResource(this.unwatchedDescIcon, R.color.colorPrimaryText);
            unwatchedDescFont = isUnwatchedDesc ? "bold" : "normal";
        }
        if ((dirtyFlags & 3) != 0) {
            // Icon tints are applied only on API 21 and above; below that the icons are not tinted
            // here, while the label styles still change.
            if (getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
                this.nameAscIcon.setImageTintList(ColorStateList.valueOf(nameAscColor));
                this.nameDescIcon.setImageTintList(ColorStateList.valueOf(nameDescColor));
                this.unwatchedAscIcon.setImageTintList(ColorStateList.valueOf(unwatchedAscColor));
                this.unwatchedDescIcon.setImageTintList(ColorStateList.valueOf(unwatchedDescColor));
            }
            // TextStyleAdapters receives the style as the string "bold" or "normal" computed
            // above.
            TextStyleAdapters.setTextStyle(this.nameAscLabel, nameAscFont);
            TextStyleAdapters.setTextStyle(this.nameDescLabel, nameDescFont);
            TextStyleAdapters.setTextStyle(this.unwatchedAscLabel, unwatchedAscFont);
            TextStyleAdapters.setTextStyle(this.unwatchedDescLabel, unwatchedDescFont);
        }
    }
}
