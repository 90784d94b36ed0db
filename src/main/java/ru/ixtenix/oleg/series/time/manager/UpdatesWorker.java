/*
 * WorkManager job that runs the series manager's outdated-series update on the IO scheduler. It
 * collects the per-series Boolean results, then reports success or asks WorkManager to retry
 * later.
 */
package ru.ixtenix.oleg.series.time.manager;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import ru.ixtenix.oleg.series.time.App;

public final class UpdatesWorker extends RxWorker {
    @Override
    public Scheduler getBackgroundScheduler() {
        return Schedulers.io();
    }

    @Override
    public Single<ListenableWorker.Result> createWork() {
        // For example, results [true, false, true] give retry. An update stream that emits nothing
        // gives an empty list and so success.
        Observable<Boolean> updates = App.Companion.getSeriesManager().updateOutdatedSeries();

        // Retry the work if any series failed to update
        return updates.toList()
                .map(results -> results.contains(false)
                        ? ListenableWorker.Result.retry()
                        : ListenableWorker.Result.success());
    }

    public UpdatesWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }
}
