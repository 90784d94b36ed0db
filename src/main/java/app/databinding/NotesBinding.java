/*
 * Binds a notes screen, where a title string and a ListState drive an included header, an included
 * progress layout and a scroll view. Setters store a value, OR a bit into dirtyFlags (0x4 title,
 * 0x8 state, 0x10 full refresh) and request a rebind. executeBindings then updates only the views
 * whose mask matches and finishes by running the two included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.ixtenix.oleg.series.time.R;
import ru.ixtenix.oleg.series.time.ui.view.BoundedRelativeLayout;
import app.ui.decoration.ListState;

public class NotesBinding extends NotesBindingBase {

	public static final ViewDataBinding.IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		// Seven binding slots: the progress layout is included inside slot 0 (rootLayout) as slot
		// 4, and the series header inside slot 2 as slot 3. Slots 5 and 6 are the views found by
		// id.
		INCLUDES = new ViewDataBinding.IncludedLayouts(7);
		INCLUDES.setIncludes(0, new String[]{"layout_progress"}, new int[]{4}, new int[]{R.layout.layout_progress});
		INCLUDES.setIncludes(2, new String[]{"layout_series_header"}, new int[]{3}, new int[]{R.layout.layout_series_header});
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.notesLayout, 5);
		VIEWS_WITH_IDS.put(R.id.notesText, 6);
	}

	public long dirtyFlags = -1L;

	// views
	@NonNull
	public final BoundedRelativeLayout notesLayout;
	@NonNull
	public final FrameLayout rootLayout;

	public NotesBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
	}

	private NotesBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
		super(bindingComponent, root, 2, ((SeriesHeaderBinding) bindings[3]), ((TextInputLayout) bindings[5]), ((TextInputEditText) bindings[6]), ((TextProgressBinding) bindings[4]), ((NestedScrollView) bindings[1]));
		if (this.header != null) {
			setContainedBinding(this.header);
		}
		this.rootLayout = ((FrameLayout) bindings[0]);
		this.rootLayout.setTag(null);
		this.notesLayout = ((BoundedRelativeLayout) bindings[2]);
		this.notesLayout.setTag(null);
		if (this.progress != null) {
			setContainedBinding(this.progress);
		}
		this.scrollView.setTag(null);
		// Storing this binding on the root under R.id.dataBinding lets it be looked up from the
		// view later; invalidateAll then makes the first pass render everything.
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Reading and clearing the bits under the same lock means a setter that runs during this
		// pass sets a fresh bit for the next pass instead of losing it.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		final String title = this.title;
		final ListState contentState = this.contentState;
		// Mask 0x18 is state or full refresh. PROGRESS shows only the progress root, CONTENT only
		// the scroll view, and any other state, null included, hides both.
		final int contentStateProgressVisibility = ((dirtyFlags & 0x18) != 0) ? (contentState == ListState.PROGRESS ? View.VISIBLE : View.GONE) : 0;
		final boolean contentStateIsContent = ((dirtyFlags & 0x18) != 0) ? ListState.CONTENT == contentState : false;
		final int contentStateContentVisibility = ((dirtyFlags & 0x18) != 0) ? (contentStateIsContent ? View.VISIBLE : View.GONE) : 0;
		if (((dirtyFlags & 0x14) != 0)) {
			header.setTitle(title);
		}
		if (((dirtyFlags & 0x18) != 0)) {
			this.progress.getRoot().setVisibility(((dirtyFlags & 0x18) != 0) ? contentStateProgressVisibility : 0);
			this.scrollView.setVisibility(((dirtyFlags & 0x18) != 0) ? contentStateContentVisibility : 0);
		}
		// Only a full refresh (0x10) sets the progress text, so a title or state change leaves it
		// alone.
		if (((dirtyFlags & 0x10) != 0)) {
			progress.setText(getRoot().getResources().getString(R.string.series_info_updating_text));
		}
		// Included bindings run last, so the header title set above is applied in this same pass.
		executeBindingsOn(header);
		executeBindingsOn(progress);
	}

	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		boolean variableSet = true;
		if (19 == variableId) {
			setTitle((String) variable);
		}
		else if (26 == variableId) {
			this.contentState = (ListState) variable;
			synchronized (this) {
				dirtyFlags |= 0x8L;
			}
			notifyPropertyChanged(26);
			requestRebind();
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No local field is observed, so this always reports false and only the setters mark work.
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (header.hasPendingBindings()) {
			return true;
		}
		if (progress.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs: 0x10 sits in both the 0x14 and 0x18 masks, so it alone
			// redraws title and state views, and the included bindings are invalidated as well.
			dirtyFlags = 0x10L;
		}
		header.invalidateAll();
		progress.invalidateAll();
		requestRebind();
	}

	@Override
	public void setTitle(@Nullable final String Title) {
		this.title = Title;
		synchronized (this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(19);
		requestRebind();
	}

}
