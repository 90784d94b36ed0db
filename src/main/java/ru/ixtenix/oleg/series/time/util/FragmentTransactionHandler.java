/*
 * Holds runnables on the main looper until the lifecycle owner is resumed. postOrQueue posts at
 * once while resumed and otherwise queues; onStateChanged sets the flag on resume and pause and
 * flushes the queue in order on resume. Both methods synchronize on the handler, so the flag and
 * queue never change apart.
 */
package ru.ixtenix.oleg.series.time.util;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedList;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentTransactionHandler extends Handler implements LifecycleEventObserver {
    public final LinkedList<Runnable> pendingQueue;
    public boolean resumed;

    public FragmentTransactionHandler(final LifecycleOwner owner) {
        // Binding to the main looper makes every posted runnable run on the UI thread, whatever
        // thread called postOrQueue.
        super(Looper.getMainLooper());
        Intrinsics.checkNotNullParameter(owner, "owner");
        owner.getLifecycle().addObserver(this);
        pendingQueue = new LinkedList<>();
        resumed = false;
    }

    public final synchronized void postOrQueue(final Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        if (resumed) {
            post(runnable);
            return;
        }
        // Queued in arrival order; runs only at the next ON_RESUME.
        pendingQueue.add(runnable);
    }

    @Override
    public synchronized void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        if (event != Lifecycle.Event.ON_RESUME) {
            if (event != Lifecycle.Event.ON_PAUSE) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Stop observing the owner and drop anything still waiting.
                    source.getLifecycle().removeObserver(this);
                    // Queued and already posted runnables are discarded and never run.
                    pendingQueue.clear();
                    // A null token removes every pending callback and message of this handler.
                    removeCallbacksAndMessages(null);
                }
            } else {
                // Runnables already posted still run; only later ones are queued.
                resumed = false;
            }
        } else {
            // Owner is active again: flush the runnables queued meanwhile.
            resumed = true;
            while (resumed && !pendingQueue.isEmpty()) {
                // removeFirst keeps FIFO order, so queued work runs in submission order.
                post(pendingQueue.removeFirst());
            }
        }
    }
}
