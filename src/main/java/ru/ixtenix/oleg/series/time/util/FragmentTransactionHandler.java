package ru.ixtenix.oleg.series.time.util;

import android.os.Handler;
import android.os.Looper;

import e.n.b.m_2;
import e.q.d_2;
import e.q.e_2;
import e.q.g_2;

import java.util.LinkedList;

import k.o.c.h_2;

/**
 * Runnables arriving while not resumed are held in arrival order and posted once the owner becomes
 * active again.
 */
public final class FragmentTransactionHandler extends Handler implements e_2 {
    public final LinkedList<Runnable> pendingQueue;
    public boolean resumed;

    public FragmentTransactionHandler(final g_2 owner) {
        // Bound to the main looper, so every runnable runs on the main thread whichever thread
        // calls postOrQueue.
        super(Looper.getMainLooper());
        h_2.e(owner, "owner");
        ((m_2)owner).c0_2.a(this);
        pendingQueue = new LinkedList<>();
        resumed = false;
    }

    public final void postOrQueue(final Runnable runnable) {
        h_2.e(runnable, "runnable");
        if (resumed) {
            post(runnable);
            return;
        }
        pendingQueue.add(runnable);
    }

    @Override
    public void d(final g_2 source, final d_2.a event) {
        h_2.e(source, "source");
        h_2.e(event, "event");
        int ordinal = event.ordinal();
        if (ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal == 5) {
                    // Stop observing the owner and drop anything still waiting.
                    e.q.h_2 registry = (e.q.h_2) source.c();
                    registry.d("removeObserver");
                    registry.a_4.h(this);
                    // Queued runnables are discarded and never run.
                    pendingQueue.clear();
                }
            } else {
                // Runnables already posted still run; only later calls are queued.
                resumed = false;
            }
        } else {
            // Owner is active again: flush the runnables queued meanwhile.
            resumed = true;
            while (resumed && !pendingQueue.isEmpty()) {
                post(pendingQueue.removeFirst());
            }
        }
    }
}
