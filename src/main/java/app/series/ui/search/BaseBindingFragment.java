package app.series.ui.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.concurrent.CancellationException;

import app.api.ApiException;
import app.ui.decoration.ListState;
import ru.ixtenix.oleg.series.time.R;
import ru.ixtenix.oleg.series.time.util.FragmentTransactionHandler;

/**
 * Base for fragments that inflate a data-binding layout in g0, keep it in binding, and collect
 * subscriptions from subscribe in disposables, which h0 passes to d() before setting R.
 */
public abstract class BaseBindingFragment<B extends ViewDataBinding> extends e.n.b.m_2 {
    public FragmentTransactionHandler fragmentTransactionHandler;
    public B binding;
    public final h.a.m.a disposables;
    public final int layoutId;
    public ListState visibleView;

    /**
     * layoutId is the data-binding layout inflated in g0; each instance gets its own new Bundle
     * for M0, never a shared one.
     */
    public BaseBindingFragment(int layoutId) {
        this.layoutId = layoutId;
        R0(true);
        M0(new Bundle());
        this.disposables = new h.a.m.a();
    }

    public final void showSnackbar(String text) {
        View view = getBinding().c;
        ViewGroup group = null;
        // walk up to a coordinator layout, the content frame or the outermost frame layout
        while (true) {
            if (view instanceof CoordinatorLayout) {
                group = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    group = (ViewGroup) view;
                    break;
                }
                // Keep climbing: a higher FrameLayout replaces this one, and a CoordinatorLayout
                // or the content frame further up still wins.
                group = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                } else {
                    view = null;
                }
            }
            if (view == null) {
                break;
            }
        }
        // Reached only when no CoordinatorLayout or FrameLayout sits at or above the binding root.
        if (group == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = group.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The Material layout is used only when both attributes resolve; if either is missing
        // (-1), the design layout is inflated.
        TypedArray array = context.obtainStyledAttributes(Snackbar.r);
        int resourceId = array.getResourceId(0, -1);
        int resourceId1 = array.getResourceId(1, -1);
        array.recycle();
        SnackbarContentLayout layout = (SnackbarContentLayout) inflater.inflate(
                resourceId != -1 && resourceId1 != -1
                        ? R.layout.mtrl_layout_snackbar_include
                        : R.layout.design_layout_snackbar_include, group, false);
        Snackbar snackbar = new Snackbar(context, group, layout, layout);
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(text);
        // display time in milliseconds
        snackbar.e_4 = 2000;
        // hand the snackbar to the manager that queues and shows it
        f.d.b.c.x.o_2 manager = f.d.b.c.x.o_2.b();
        int duration = snackbar.i();
        f.d.b.c.x.o_2.b callback = snackbar.m;
        synchronized (manager.a) {
            if (manager.c(callback)) {
                f.d.b.c.x.o_2.c record = manager.c;
                record.b = duration;
                // Drops the messages queued with this record as token, so the duration set just
                // above starts fresh.
                manager.b.removeCallbacksAndMessages(record);
                manager.g(manager.c);
            } else {
                if (manager.d(callback)) {
                    manager.d.b = duration;
                } else {
                    manager.d = new f.d.b.c.x.o_2.c(duration, callback);
                }
                f.d.b.c.x.o_2.c record = manager.c;
                if (record == null || !manager.a(record, 4)) {
                    manager.c = null;
                    manager.h();
                }
            }
        }
    }

    /**
     * Dismisses only when a fragment under this tag exists and its class canonical name equals the
     * tag; a different class under the same tag is left open.
     */
    public void dismissDialogByTag(String tag) {
        k.o.c.h_2.e(tag, "tag");
        e.n.b.c0 fragmentManager = G();
        k.o.c.h_2.d(fragmentManager, "parentFragmentManager");
        e.n.b.m_2 fragment = fragmentManager.I(tag);
        if (fragment != null && TextUtils.equals(fragment.getClass().getCanonicalName(), tag)) {
            ((e.n.b.l_2) fragment).U0();
        }
    }

    /**
     * binding stays null until g0 assigns it, so callers must run after view creation.
     */
    public final B getBinding() {
        B binding = this.binding;
        if (binding != null) {
            return binding;
        }
        k.o.c.h_2.l("binding");
        throw null;
    }

    /**
     * The handler is assigned in c0, so this works only once c0 has run.
     */
    public final FragmentTransactionHandler getFragmentTransactionHandler() {
        FragmentTransactionHandler handler = this.fragmentTransactionHandler;
        if (handler != null) {
            return handler;
        }
        k.o.c.h_2.l("mFragmentTransactionHandler");
        throw null;
    }

    @Override
    public void c0(Bundle bundle) {
        super.c0(bundle);
        // turn the options menu on
        if (!P) {
            P = true;
            if (S() && !L) {
                F.l();
            }
        }
        FragmentTransactionHandler handler = new FragmentTransactionHandler(this);
        k.o.c.h_2.e(handler, "<set-?>");
        this.fragmentTransactionHandler = handler;
    }

    @Override
    public View g0(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        k.o.c.h_2.e(inflater, "inflater");
        // Posted before inflation; relies on c0 having created the handler.
        getFragmentTransactionHandler().postOrQueue(new CreateViewTask(this));
        ViewDataBinding inflated = e.l.d_2.c(inflater, layoutId, container, false, null);
        k.o.c.h_2.d(inflated, "inflate(inflater, layoutId, container, false)");
        k.o.c.h_2.e(inflated, "<set-?>");
        this.binding = (B) inflated;
        // A state set before the view existed is applied to the new binding; the first creation
        // defaults to CONTENT.
        ListState state = this.visibleView;
        setVisibleView2(state == null ? ListState.CONTENT : state);
        View root = getBinding().c;
        k.o.c.h_2.d(root, "binding.root");
        return root;
    }

    @Override
    public void h0() {
        this.disposables.d();
        this.R = true;
    }

    /**
     * The state is stored even when there is no binding yet; the failure is swallowed and g0
     * applies the stored value later.
     */
    public final void setVisibleView2(ListState listState) {
        k.o.c.h_2.e(listState, "visibleView");
        this.visibleView = listState;
        try {
            getBinding().o(26, this.visibleView);
        } catch (Exception ignored) {
        }
    }

    /**
     * Every error is logged first. A CancellationException shows nothing, an ApiException shows
     * its localized message, anything else shows error_common.
     */
    public final void showError(Throwable error) {
        String message;
        k.o.c.h_2.e(error, "error");
        Log.e("error", "error", error);
        if (error instanceof ApiException) {
            message = ((ApiException) error).getLocalizedMessage();
        } else if (error instanceof CancellationException) {
            return;
        } else {
            String string = P(R.string.error_common);
            k.o.c.h_2.d(string, "getString(R.string.error_common)");
            message = string;
        }
        showSnackbar(message);
    }

    /**
     * The observer is added to disposables only if the call to a() returns normally. A
     * NullPointerException is rethrown as is; any other Throwable is passed to i0 and P, then
     * rethrown as a NullPointerException with the original as its cause.
     */
    public final <T> void subscribe(h.a.e_2<T> observable, h.a.o.c<h.a.m.b> onSubscribe, h.a.o.c<T> onNext,
            h.a.o.c<Throwable> onError) {
        k.o.c.h_2.e(observable, "observable");
        k.o.c.h_2.e(onSubscribe, "onSubscribe");
        k.o.c.h_2.e(onNext, "onNext");
        k.o.c.h_2.e(onError, "onError");
        h.a.m.a disposables = this.disposables;
        h.a.o.a onComplete = h.a.p.b.a.c;
        h.a.o.c requestConsumer = h.a.p.b.a.d;
        h.a.p.d.g_2 observer = new h.a.p.d.g_2<>(onNext, onError, onComplete, requestConsumer);
        try {
            observable.a(new h.a.p.d.f_2<>(observer, onSubscribe, onComplete));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            g.a.a.a.n_2.i0(e);
            g.a.a.a.n_2.P(e);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(e);
            throw wrapped;
        }
        disposables.c(observer);
    }

    public void showDialog(e.n.b.l_2 dialog) {
        k.o.c.h_2.e(dialog, "dialog");
        String canonicalName = dialog.getClass().getCanonicalName();
        // Anonymous and local dialog classes have no canonical name, so none can serve as a tag
        // here.
        k.o.c.h_2.c(canonicalName);
        // A dialog already shown under the same class name is dismissed before the new one is
        // queued under that name.
        dismissDialogByTag(canonicalName);
        getFragmentTransactionHandler().postOrQueue(new DialogShowTask(this, dialog, canonicalName));
    }

    public final void showFragment(e.n.b.m_2 fragment, boolean addToBackStack) {
        k.o.c.h_2.e(fragment, "fragment");
        getFragmentTransactionHandler().postOrQueue(new FragmentDelegateRunnable(this, fragment, addToBackStack));
    }
}
