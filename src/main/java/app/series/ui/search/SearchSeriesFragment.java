/*
 * Searches for series as the user types and shows the results with a follow switch on each row.
 * afterTextChanged either starts a search, which replaces any pending one and waits one second
 * before the request, or cancels the search and resets the view state. Consumer classes move the
 * page into its loading, content or error state. Turning a switch on follows a series at once.
 * Turning it off asks for confirmation, and the answer comes back to onActivityResult as request
 * 10002.
 */
package app.series.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.databinding.SearchBarBinding;
import app.databinding.SearchListBinding;
import app.model.series.episode.SeriesSearchItem;
import app.permission.dialog.ConfirmationDialogFragment;
import app.ui.decoration.SpacingItemDecoration;
import app.ui.decoration.ListState;
import app.ui.list.SeriesSearchAdapter;
import app.util.DateFormatter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.R;
import ru.ixtenix.oleg.series.time.ui.activity.MainActivity;

import static android.app.Activity.RESULT_OK;

public final class SearchSeriesFragment extends BaseBindingFragment<SearchListBinding> implements TextWatcher, SeriesSearchAdapter.SeriesActionListener {
    public final SeriesSearchAdapter mAdapter = new SeriesSearchAdapter();
    /**
     * The last text that was searched or cleared. afterTextChanged compares against it so the same
     * text is not searched twice.
     */
    public String query = "";
    /**
     * Read once, when the fragment is constructed. onSeriesClicked passes this value to the info
     * screen.
     */
    public String language = Hawk.get("SEARCH_LANGUAGE", "en");

    public SearchBarBinding mSearchLayout;
    /**
     * The pending search. It is disposed before a new one starts, so only the latest query can
     * deliver results.
     */
    public Disposable searchJob;

    public SearchSeriesFragment() {
        super(R.layout.fmt_search_series);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before any search has run, the hint is shown instead of an empty list.
        visibleView = ListState.HINT;
        mAdapter.listener = this;
    }

    /**
     * Acts as a one-second debounce. Typing "ab" then "abc" 300 ms apart disposes the first job
     * before its delay ends, so only "abc" is requested, one second after the last change.
     * observeOn moves work back to the main thread after the delay, which runs on RxJava's
     * computation scheduler by default.
     */
    public final void search(String query) {
        if (searchJob != null)
            searchJob.dispose();

        this.query = query;

        disposables.add(searchJob = Single
                .just(1)
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new SearchRequestFunction(this, query))
                .doOnSubscribe(new SearchPageStateConsumer(this))
                .subscribe(new ContentStateConsumer(this), new SearchErrorStateConsumer(this)));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String query = (s != null) ? s.toString() : "";
        // Searches only for non-empty text that differs from the last query. Empty text or
        // unchanged text takes the else branch.
        if (query.length() > 0 && !Objects.equals(query, this.query))
            search(query);
        else {
            if (null != searchJob)
                searchJob.dispose();
            // The field's text counts as searched, so a query typed again after clearing is
            // searched again.
            this.query = query;

            // mSearchLayout stays null when the host activity is not MainActivity.
            if (mSearchLayout != null)
                mSearchLayout.setState(ListState.CONTENT);
            if (mAdapter.isEmpty())
                setVisibleView(ListState.HINT);
            else
                setVisibleView(ListState.CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The adapter lives in a field and outlives the view, so follow flags on results it still
        // holds are refreshed from the series manager.
        for (SeriesSearchItem item : mAdapter.items)
            item.setFollow(App.Companion.getSeriesManager().isFollowing(item.getId()));

        RecyclerView itemList = getBinding().recyclerView;
        itemList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        itemList.setAdapter(mAdapter);

        // The cast truncates instead of rounding, so 27.5 px becomes 27.
        int spacing = (int) DateFormatter.Helpers.dpToPx(10.0F);
        itemList.addItemDecoration(new SpacingItemDecoration(spacing));

        if (getActivity() instanceof MainActivity) {
            mSearchLayout = getBinding().footerInclude;

            String[] langs = getResources().getStringArray(R.array.languages_abbr);
            String[] fullLangs = getResources().getStringArray(R.array.languages);
            List<String> languages = new ArrayList<>(langs.length);

            // Pairs each abbreviation with the full name at the same index. The abbreviation "de"
            // becomes "DE - " followed by that name. This needs the full-name array to be at least
            // as long.
            for (int i = 0, len = langs.length; i < len; ++i)
                languages.add(langs[i].toUpperCase(Locale.getDefault()) + " - " + fullLangs[i]);

            Context context = requireContext();
            ArrayAdapter<String> itemAdapter = new ArrayAdapter<>(context, R.layout.li_language, languages);
            mSearchLayout.languageText.setText(Hawk.get("SEARCH_LANGUAGE", "en").toUpperCase(Locale.getDefault()));
            mSearchLayout.languageText.setOnClickListener(new LanguagePopupClickListener(this, mSearchLayout, itemAdapter));
            mSearchLayout.searchButton.setOnClickListener(new SearchQueryClickListener(mSearchLayout, this));
            mSearchLayout.errorIcon.setOnClickListener(new SearchButtonClickListener(mSearchLayout, this));
            // The listener is removed while the saved query is written back. Restoring the text
            // then does not run afterTextChanged, and with it the search or reset logic.
            mSearchLayout.queryInput.removeTextChangedListener(this);
            mSearchLayout.queryInput.setText(query);
            mSearchLayout.queryInput.addTextChangedListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK)
            if (requestCode == 10002 && data != null) {
                long id = data.getLongExtra("ID", 0);
                App.Companion.getSeriesManager().unfollow(id);
                // len is the last index, so the loop covers every item and stops at the first
                // matching ID.
                for (int i = 0, len = mAdapter.items.size() - 1; i <= len; ++i) {
                    if (mAdapter.getItem(i).getId() == id) {
                        mAdapter.getItem(i).setFollow(false);
                        break;
                    }
                }
                // The switch the user turned off is also unchecked here, so it matches the cleared
                // follow flag.
                SwitchCompat selectedSwitch = mAdapter.selectedSwitch;
                if (selectedSwitch != null)
                    selectedSwitch.setChecked(false);
            }
    }

    @Override
    public void onSeriesChecked(SeriesSearchItem item, boolean isChecked) {
        // Following takes effect at once. Unfollowing waits for the confirmation dialog, whose
        // result comes back to this fragment as request 10002.
        if (isChecked) {
            item.setFollow(true);
            App.Companion.getSeriesManager().follow(item.getId(), null, null);
        } else {
            Bundle args = new Bundle();
            args.putLong("ID", item.getId());
            String title = getString(R.string.dlg_ttl_attention);
            Spanned message = Html.fromHtml(getString(R.string.dlg_msg_stop_follow, item.getName()));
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
            dialogArgs.putAll(args);
            dialog.setArguments(dialogArgs);
            dialog.setTargetFragment(this, 10002);
            showDialog(dialog);
        }
    }

    @Override
    public void onSeriesClicked(SeriesSearchItem item) {
        Context context = requireContext();
        // Hides the keyboard opened from the search field before the info screen replaces this
        // one.
        View focusView = (mSearchLayout != null) ? mSearchLayout.queryInput : null;
        if (focusView != null) {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null)
                inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }

        long id = item.getId();
        SeriesInfoFragment fragment = new SeriesInfoFragment();
        Bundle args = fragment.getArguments();
        args.putLong("series_id", id);
        args.putString("language", language);
        showFragment(fragment, true);
    }
}
