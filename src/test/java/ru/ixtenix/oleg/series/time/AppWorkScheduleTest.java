/*
 * Checks that App's start-up under Robolectric has enqueued two unique works, "oneTimeTask" and
 * "periodicTask", each carrying a tag of its own name, and that the periodic one is in the
 * ENQUEUED state. StandIn.start runs first so the App that Robolectric builds uses the StandIn
 * server URL.
 */
package ru.ixtenix.oleg.series.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** App's start-up schedules the update work. */
@RunWith(RobolectricTestRunner.class)
public class AppWorkScheduleTest {
    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @Test
    public void startEnqueuesTheOneTimeAndThePeriodicUniqueWork() throws Exception {
        // The App instance already built by Robolectric supplies the context, so the work it
        // enqueued on start is what is read here.
        WorkManager workManager = WorkManager.getInstance(App.Companion.getInstance());

        // get() blocks on the future from WorkManager; one entry per name means the unique work
        // was enqueued once.
        List<WorkInfo> once = workManager.getWorkInfosForUniqueWork("oneTimeTask").get();
        List<WorkInfo> daily = workManager.getWorkInfosForUniqueWork("periodicTask").get();

        assertEquals(1, once.size());
        assertTrue(once.get(0).getTags().contains("oneTimeTask"));
        assertEquals(1, daily.size());
        assertTrue(daily.get(0).getTags().contains("periodicTask"));
        assertEquals(WorkInfo.State.ENQUEUED, daily.get(0).getState());
    }
}
