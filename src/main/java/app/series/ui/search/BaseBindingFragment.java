package app.series.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.CancellationException;

import app.api.ApiException;
import app.ui.decoration.ListState;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import ru.ixtenix.oleg.series.time.R;
import ru.ixtenix.oleg.series.time.util.FragmentTransactionHandler;

/**
 * Base for fragments that inflate a data-binding layout in onCreateView, keep it in binding, and
 * collect subscriptions from subscribe in disposables, which onDestroy disposes.
 */
public abstract class BaseBindingFragment<B extends ViewDataBinding> extends Fragment {
    public FragmentTransactionHandler fragmentTransactionHandler;
    public B binding;
    public final CompositeDisposable disposables;
    public final int layoutId;
    public ListState visibleView;

    /**
     * layoutId is the data-binding layout inflated in onCreateView; each instance gets its own new
     * Bundle for setArguments, never a shared one.
     */
    public BaseBindingFragment(int layoutId) {
        this.layoutId = layoutId;
        setHasOptionsMenu(true);
        setArguments(new Bundle());
        this.disposables = new CompositeDisposable();
    }

    public final void showSnackbar(String text) {
        // Snackbar.make walks up to a coordinator layout, the content frame or the outermost frame
        // layout; display time in milliseconds
        Snackbar.make(getBinding().getRoot(), text, 2000).show();
    }

    /**
     * Dismisses only when a fragment under this tag exists and its class canonical name equals the
     * tag; a different class under the same tag is left open.
     */
    public void dismissDialogByTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        FragmentManager fragmentManager = getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null && TextUtils.equals(fragment.getClass().getCanonicalName(), tag)) {
            ((DialogFragment) fragment).dismiss();
        }
    }

    /**
     * binding stays null until onCreateView assigns it, so callers must run after view creation.
     */
    public final B getBinding() {
        B binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The handler is assigned in onCreate, so this works only once onCreate has run.
     */
    public final FragmentTransactionHandler getFragmentTransactionHandler() {
        FragmentTransactionHandler handler = this.fragmentTransactionHandler;
        if (handler != null) {
            return handler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mFragmentTransactionHandler");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // turn the options menu on
        setHasOptionsMenu(true);
        FragmentTransactionHandler handler = new FragmentTransactionHandler(this);
        Intrinsics.checkNotNullParameter(handler, "<set-?>");
        this.fragmentTransactionHandler = handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Posted before inflation; relies on onCreate having created the handler.
        getFragmentTransactionHandler().postOrQueue(new ExpandAppBarRunnable(this));
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, layoutId, container, false, null);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, layoutId, container, false)");
        Intrinsics.checkNotNullParameter(inflated, "<set-?>");
        this.binding = (B) inflated;
        // A state set before the view existed is applied to the new binding; the first creation
        // defaults to CONTENT.
        ListState state = this.visibleView;
        setVisibleView(state == null ? ListState.CONTENT : state);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroy() {
        this.disposables.dispose();
        super.onDestroy();
    }

    /**
     * The state is stored even when there is no binding yet; the failure is swallowed and
     * onCreateView applies the stored value later.
     */
    public final void setVisibleView(ListState listState) {
        Intrinsics.checkNotNullParameter(listState, "visibleView");
        this.visibleView = listState;
        try {
            getBinding().setVariable(26, this.visibleView);
        } catch (Exception ignored) {
        }
    }

    /**
     * Every error is logged first. A CancellationException shows nothing, an ApiException shows
     * its localized message, anything else shows error_common.
     */
    public final void showError(Throwable error) {
        String message;
        Intrinsics.checkNotNullParameter(error, "error");
        Log.e("error", "error", error);
        if (error instanceof ApiException) {
            message = ((ApiException) error).getLocalizedMessage();
        } else if (error instanceof CancellationException) {
            return;
        } else {
            String string = getString(R.string.error_common);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_common)");
            message = string;
        }
        showSnackbar(message);
    }

    /**
     * The subscription is added to disposables, which onDestroy disposes.
     */
    public final <T> void subscribe(Observable<T> observable, Consumer<Disposable> onSubscribe, Consumer<T> onNext,
            Consumer<Throwable> onError) {
        Intrinsics.checkNotNullParameter(observable, "observable");
        Intrinsics.checkNotNullParameter(onSubscribe, "onSubscribe");
        Intrinsics.checkNotNullParameter(onNext, "onNext");
        Intrinsics.checkNotNullParameter(onError, "onError");
        disposables.add(observable.subscribe(onNext, onError, Functions.EMPTY_ACTION, onSubscribe));
    }

    public void showDialog(DialogFragment dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        String canonicalName = dialog.getClass().getCanonicalName();
        // Anonymous and local dialog classes have no canonical name, so none can serve as a tag
        // here.
        Intrinsics.checkNotNull(canonicalName);
        // A dialog already shown under the same class name is dismissed before the new one is
        // queued under that name.
        dismissDialogByTag(canonicalName);
        getFragmentTransactionHandler().postOrQueue(new DialogShowTask(this, dialog, canonicalName));
    }

    public final void showFragment(Fragment fragment, boolean addToBackStack) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        getFragmentTransactionHandler().postOrQueue(new FragmentDelegateRunnable(this, fragment, addToBackStack));
    }
}
