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
 * Base binding for the search bar. It holds the views, and the subclass applies clearVisible.
 */
public abstract class FilterBarBinding extends ViewDataBinding {
  public static final int layoutVersion = 0;
  
  public final ImageView sortButton;
  
  public final ImageView clearIcon;
  
  public final ConstraintLayout searchBar;
  
  public final EditText searchQuery;
  
  public boolean clearVisible;
  
  public FilterBarBinding(Object bindingComponent, View root, int localFieldCount, ImageView clearIcon, ImageView sortButton, ConstraintLayout searchBar, EditText searchQuery) {
    super(bindingComponent, root, localFieldCount);
    this.clearIcon = clearIcon;
    this.sortButton = sortButton;
    this.searchBar = searchBar;
    this.searchQuery = searchQuery;
  }
  
  /**
   * Subclasses store the flag and schedule a rebind that updates the clear icon.
   */
  public abstract void setClearVisible(boolean clearVisible);

  public static FilterBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FilterBarBinding>inflateInternal(inflater, R.layout.layout_filter_show, root, attachToRoot, null);
  }
}
