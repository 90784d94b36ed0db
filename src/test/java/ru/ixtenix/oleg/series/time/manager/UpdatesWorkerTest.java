/*
 * Runs UpdatesWorker through a WorkManager whose executors run each task directly on the calling
 * thread. That instance is set as WorkManagerImpl's delegate for every test, and the app's own
 * instance is put back afterwards. One test stamps a followed show two days old and expects the
 * work to succeed with the show refetched and restamped. The other follows an id the local server
 * answers with 404 and expects the work to be re-enqueued after one attempt. Following, stamping
 * and polling all come from SeriesManagerTest.
 */
package ru.ixtenix.oleg.series.time.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.ixtenix.oleg.series.time.manager.SeriesManagerTest.DAY;
import static ru.ixtenix.oleg.series.time.manager.SeriesManagerTest.SHOW;
import static ru.ixtenix.oleg.series.time.manager.SeriesManagerTest.waitFor;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Executor;

import app.series.ui.search.Screens;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.StandIn;

/** The daily update work: UpdatesWorker run through WorkManager on followed stand-in shows. */
@RunWith(RobolectricTestRunner.class)
public class UpdatesWorkerTest {
    private SeriesManager manager;
    private WorkManager workManager;
    private WorkManagerImpl appWorkManager;

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @Before
    public void setUp() {
        manager = Screens.startClean();
        // WorkManager on the test's thread (what work-testing's helper does; it has no release for this runtime)
        Context context = App.Companion.getInstance();
        // The app's own instance is saved so tearDown can restore it. Otherwise later tests in the
        // JVM would keep getting the direct-executor WorkManager.
        appWorkManager = WorkManagerImpl.getInstance();
        Executor direct = Runnable::run;
        Configuration configuration = new Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build();
        // After setDelegate, WorkManager.getInstance returns this instance, so the enqueued work
        // and its status queries go through it.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration, new WorkManagerTaskExecutor(direct), true));
        workManager = WorkManager.getInstance(context);
    }

    @After
    public void tearDown() {
        // Cancels whatever is still queued, such as the request the failure test leaves enqueued
        // for a retry, before the delegate is swapped back.
        workManager.cancelAllWork();
        WorkManagerImpl.setDelegate(appWorkManager);
        Screens.startClean();
    }

    @Test
    public void workUpdatesAShowStoredTwoDaysAgoAndSucceeds() throws Exception {
        SeriesManagerTest.followAndWait(manager);
        // Two days old is past what counts as up to date, unlike the half day in
        // SeriesManagerTest, so the worker has to refetch this show.
        SeriesManagerTest.storeStale(manager.database, System.currentTimeMillis() - 2 * DAY);

        WorkInfo info = runWorker();

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // The refetch replaces the stored "Stale name" with the server's name and stamps a fresh
        // update date, which must fall within the last day.
        waitFor(() -> "Quiet Harbour Bells".equals(manager.database.showDao().getShow(SHOW).getName()));
        assertTrue(Screens.onIo(() -> manager.database.showDao().getShow(SHOW)).getUpdateDate().getTime()
                > System.currentTimeMillis() - DAY);
    }

    @Test
    public void workAsksForARetryWhenAFollowedShowFailsToUpdate() throws Exception {
        long unknown = 919999L; // the stand-in answers 404
        manager.follow(unknown, null, null);
        try {
            WorkInfo info = runWorker();

            // A retried one-time request goes back to ENQUEUED with its attempt count raised.
            // ENQUEUED with one attempt therefore means the worker asked for a retry after its
            // single run.
            assertEquals(WorkInfo.State.ENQUEUED, info.getState());
            assertEquals(1, info.getRunAttemptCount());
        } finally {
            // Unfollowing in finally keeps the unknown id out of the followed set even when an
            // assert fails, since the managers outlive the test.
            manager.unfollow(unknown);
        }
    }

    /** Enqueues UpdatesWorker and waits until its first run is over. */
    private WorkInfo runWorker() throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(UpdatesWorker.class);
        // getResult().get() blocks until the enqueue has been recorded, so the status polled next
        // already exists.
        workManager.enqueue(request).getResult().get();
        waitFor(() -> {
            WorkInfo info = workManager.getWorkInfoById(request.getId()).get();
            // ENQUEUED alone is also the state before the first run, so a run attempt count above
            // zero is what tells a retry apart from work not yet started.
            return info.getState().isFinished() || info.getState() == WorkInfo.State.ENQUEUED && info.getRunAttemptCount() > 0;
        });
        return workManager.getWorkInfoById(request.getId()).get();
    }
}
