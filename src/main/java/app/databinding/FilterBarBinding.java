package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import ru.ixtenix.oleg.series.time.R;

/**
 * Base binding for the filter bar. It holds the views, and the subclass applies sortVisible.

 */
public abstract class FilterBarBinding extends ViewDataBinding {
  public static final int layoutVersion = 0;
  
  public final ImageView sortButton;
  
  public final ImageView sortIcon;
  
  public final ConstraintLayout searchBar;
  
  public final EditText searchQuery;
  
  public boolean sortVisible;
  
  public FilterBarBinding(Object bindingComponent, View root, int localFieldCount, ImageView sortIcon, ImageView sortButton, ConstraintLayout searchBar, EditText searchQuery) {
    super(bindingComponent, root, localFieldCount);
    this.sortIcon = sortIcon;
    this.sortButton = sortButton;
    this.searchBar = searchBar;
    this.searchQuery = searchQuery;
  }
  
  /**
   * Subclasses store the flag and schedule a rebind that updates the sort icon.
   */
  public abstract void setSortVisible(boolean sortVisible);

  public static FilterBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FilterBarBinding>inflateInternal(inflater, R.layout.layout_filter_show, root, attachToRoot, null);
  }
}
