/*
 * Shows the followed series stored in the Room database and carries out the actions the user picks
 * for them. onCreate builds the adapter, creates the shared database if it does not exist yet, and
 * observes the DAO's LiveData list. Each time the list changes, and each time the view is created,
 * the adapter's full item list is replaced and the current filter is applied again. Clicks open
 * dialogs whose target is the parent fragment, or this fragment if there is no parent. Their
 * results come back through onActivityResult under request codes 10001 (action picked), 10002
 * (unfollow confirmed) and 10003 (sort order picked).
 */
package app.series.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import app.databinding.ButtonListBinding;
import app.model.series.SeriesItem;
import app.permission.dialog.ConfirmationDialogFragment;
import app.permission.dialog.SeriesActionsDialogFragment;
import app.permission.dialog.SortOrderDialog;
import app.ui.decoration.SpacingItemDecoration;
import app.ui.decoration.ListState;
import app.ui.list.SeriesAdapter;
import app.util.DateFormatter;
import kotlin.math.MathKt;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.R;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;

import static android.app.Activity.RESULT_OK;

public final class EpisodesTableFragment extends BaseBindingFragment<ButtonListBinding> implements Observer, SeriesAdapter.SeriesItemListeners {

    public SeriesAdapter mAdapter;
    /**
     * The DAO's LiveData, kept so that onViewCreated can read its current value directly.
     */
    public LiveData<List<SeriesItem>> mSeries;

    public EpisodesTableFragment() {
        super(R.layout.fmt_episodes_table);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new SeriesAdapter(this);
        mAdapter.setListener(this);

        // lazily creates the shared database instance
        if (SeriesDatabase.instance == null) {
            // The second null check inside the lock stops a second database from being built when
            // two threads both saw null.
            synchronized (SeriesDatabase.class) {
                if (SeriesDatabase.instance == null) {
                    // Room's destructive fallback drops and recreates the tables when a migration
                    // is missing, so stored data is lost on such a schema change.
                    SeriesDatabase.instance = Room.databaseBuilder(App.Companion.getInstance(), SeriesDatabase.class, "series_db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }

        mSeries = SeriesDatabase.instance.showDao().observeItems();
        // The fragment itself is the lifecycle owner. Observation lasts until the fragment is
        // destroyed, not just until its view is.
        mSeries.observe(this, this);
    }


    /**
     * Maps the adapter's item count to a view state: 0 gives EMPTY, 1 gives EMPTY_QUERY, and any
     * other count, for example 3, gives CONTENT.
     */
    @Override
    public void onListChanged() {
        int count = mAdapter.getItemCount();
        ListState state = ListState.CONTENT;
        switch (count) {
            case 0:
                state = ListState.EMPTY;
                break;
            case 1:
                state = ListState.EMPTY_QUERY;
                break;
        }
        setVisibleView(state);
    }


    /**
     * A null list leaves the adapter's full list empty. The filter is then applied again so the
     * shown subset matches the current filter text.
     */
    @Override
    public void onChanged(Object series) {
        List list = (List) series;
        mAdapter.getAllItems().clear();
        if (list != null)
            mAdapter.getAllItems().addAll(list);
        mAdapter.filterItems(mAdapter.getFilterText());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A 10 dp spacing is converted to pixels and rounded. It is used for the top and side
        // padding and for the gap between items.
        int spacing = MathKt.roundToInt(DateFormatter.Helpers.dpToPx(10.0F));
        RecyclerView itemList = getBinding().itemList;
        // Turning off clip-to-padding lets items scroll through the padding area instead of being
        // cut off at it.
        itemList.setClipToPadding(false);
        itemList.setPadding(spacing, spacing, spacing, 0);
        itemList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        itemList.setAdapter(mAdapter);
        itemList.addItemDecoration(new SpacingItemDecoration(spacing));

        RecyclerView.ItemAnimator itemAnimator = itemList.getItemAnimator();
        // A change duration of zero makes updated items redraw at once, without a change
        // animation.
        if (null != itemAnimator)
            itemAnimator.setChangeDuration(0L);

        // Fills the adapter from the LiveData's current value, so a recreated view shows the list
        // without waiting for a new emission.
        Collection list = mSeries.getValue();
        mAdapter.getAllItems().clear();
        if (list != null)
            mAdapter.getAllItems().addAll(list);
        mAdapter.filterItems(mAdapter.getFilterText());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            // Request 10001 is the result of the actions dialog opened in onItemClick. The ID
            // falls back to 0 when missing. A null action or an unknown action ends here with
            // nothing done.
            if (requestCode == 10001 && data != null) {
                long id = data.getLongExtra("ID", 0);
                String action = data.getAction();
                if (null == action)
                    return;

                Fragment fragment;
                switch (action) {
                    case "view_info": {
                        String lang = data.getStringExtra("language");
                        fragment = new SeriesInfoFragment();
                        Bundle args = fragment.getArguments();
                        args.putLong("series_id", id);
                        args.putString("language", lang);
                        break;
                    }
                    case "view_notes":
                        fragment = new SeriesNotesFragment();
                        fragment.requireArguments().putLong("ID", id);
                        break;
                    case "view_actors":
                        fragment = new SeriesActorsFragment();
                        fragment.requireArguments().putLong("ID", id);
                        break;
                    // The confirmation dialog targets request 10002, so confirming comes back to
                    // the unfollow branch below. Each text is added only when it is not empty, and
                    // the ID bundle is merged in last.
                    case "stop_follow": {
                        Bundle bundle = new Bundle();
                        bundle.putLong("ID", id);
                        // Results go to the parent fragment when there is one, otherwise to this
                        // fragment.
                        Fragment target = (null != getParentFragment()) ? getParentFragment() : this;
                        String title = getString(R.string.dlg_ttl_attention);
                        Spanned message = Html.fromHtml(getString(R.string.dlg_msg_stop_follow, data.getStringExtra("title")));
                        String okText = getString(R.string.btn_delete);
                        String cancelText = getString(R.string.btn_cancel);

                        ConfirmationDialogFragment dialog = new ConfirmationDialogFragment();
                        Bundle dialogArgs = new Bundle();
                        if (!TextUtils.isEmpty(title))
                            dialogArgs.putCharSequence("title", title);
                        if (!TextUtils.isEmpty(message))
                            dialogArgs.putCharSequence("message", message);
                        if (!TextUtils.isEmpty(okText))
                            dialogArgs.putCharSequence("ok_text", okText);
                        if (!TextUtils.isEmpty(cancelText))
                            dialogArgs.putCharSequence("cancel_text", cancelText);
                        dialogArgs.putAll(bundle);
                        dialog.setArguments(dialogArgs);
                        dialog.setTargetFragment(target, 10002);
                        showDialog(dialog);
                        return;
                    }
                    case "mark_as_watched":
                        App.Companion.getSeriesManager().updateSeriesWatched(id, true);
                        return;
                    case "mark_as_unwatched":
                        App.Companion.getSeriesManager().updateSeriesWatched(id, false);
                        return;
                    default:
                        return;
                }
                // Only the three view cases reach this point. Every other case has already
                // returned.
                showFragment(fragment, true);
            } else if (requestCode == 10002 && data != null) {
                long id = data.getLongExtra("ID", 0);
                App.Companion.getSeriesManager().unfollow(id);
            } else if (requestCode == 10003)
                mAdapter.sort();
        }
    }

    /**
     * Opens the actions dialog for one series, with request code 10001. A null name becomes an
     * empty title. Every series item gets is_season false and season_n -1.
     */
    @Override
    public void onItemClick(SeriesItem seriesItem) {
        Fragment target = (null != getParentFragment()) ? getParentFragment() : this;
        long id = seriesItem.getId();
        String title = seriesItem.getSeriesName();
        if (title == null)
            title = "";
        int watchedCount = seriesItem.getWatchedCount();
        int total = seriesItem.getEpisodesCount();
        String lang = seriesItem.getLanguage();

        SeriesActionsDialogFragment dialog = new SeriesActionsDialogFragment();
        dialog.setTargetFragment(target, 10001);
        Bundle args = dialog.getArguments();
        args.putString("title", title);
        args.putLong("ID", id);
        args.putInt("watched_count", watchedCount);
        args.putInt("total", total);
        args.putString("language", lang);
        args.putBoolean("is_season", false);
        args.putInt("season_n", -1);
        showDialog(dialog);
    }

    /**
     * Tapping the poster opens the seasons screen for that series ID instead of the actions
     * dialog.
     */
    @Override
    public void onPosterClick(SeriesItem seriesItem) {
        long id = seriesItem.getId();
        Fragment fragment = new SeasonsFragment();
        fragment.requireArguments().putLong("ID", id);
        showFragment(fragment, true);
    }

    /**
     * The sort dialog's result comes back as request 10003, which re-sorts the adapter.
     */
    @Override
    public void onSortClick() {
        Fragment target = (null != getParentFragment()) ? getParentFragment() : this;

        SortOrderDialog dialog = new SortOrderDialog();
        dialog.setTargetFragment(target, 10003);
        showDialog(dialog);
    }

    /**
     * Closes any actions dialog still open when the fragment resumes. showDialog tags such a
     * dialog with the canonical class name used here.
     */
    @Override public void onResume() {
        super.onResume();
        String tag = Objects.requireNonNull(SeriesActionsDialogFragment.class.getCanonicalName());

        dismissDialogByTag(tag);
    }

    /**
     * Looks in the parent's fragment manager first, then in this fragment's own, and returns if
     * neither exists. The fragment is dismissed only when its canonical class name equals the tag,
     * so a fragment of a different class under the same tag is left alone.
     */
    @Override
    public void dismissDialogByTag(@NonNull String tag) {
        FragmentManager manager = null;
        if (null != getParentFragment())
            manager = getParentFragment().getFragmentManager();

        if (manager == null)
            manager = getFragmentManager();

        if (manager == null)
            return;

        Fragment fragment = manager.findFragmentByTag(tag);
        if (
                null != fragment &&
                        TextUtils.equals(
                                fragment.getClass().getCanonicalName(),
                                tag
                        )
                )
            ((DialogFragment) fragment).dismiss();
    }

    /**
     * The tag is the dialog's canonical class name. Any dialog of the same class is dismissed
     * first, so repeated taps do not stack copies, and the actual show is posted to the
     * transaction handler.
     */
    @Override
    public void showDialog(DialogFragment dialog) {
        String tag = Objects.requireNonNull(dialog.getClass().getCanonicalName());

        dismissDialogByTag(tag);

        getFragmentTransactionHandler().post(new DialogShowRunnable(this, dialog, tag));
    }
}
