package app.model.series.episode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.api.TvApi;
import ru.ixtenix.oleg.series.time.StandIn;
import ru.ixtenix.oleg.series.time.model.Gender;

/**
 * The models read from the web API's JSON through the app's own client, with the Gson serializers
 * it registers (dates, genders).
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesInfoTest {
    private static final long SHOW = 910001L;

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @Test
    public void showJsonIsReadWithTheAppSerializers() {
        // blockingFirst waits on the test thread for the request's first answer, so the assertions
        // below run on the parsed result.
        SeriesInfo info = new TvApi().fetchTvShow(SHOW, "en").blockingFirst();

        assertEquals(SHOW, info.getId());
        assertEquals("Quiet Harbour Bells", info.getName());
        // "yyyy-MM-dd" of the first episode (400 days ago) read as local midnight
        Date firstAired = Date.from(LocalDate.now().minusDays(400).atStartOfDay(ZoneId.systemDefault()).toInstant());
        // Equality holds only if the date string is parsed in the system time zone; a parse in UTC
        // would shift the instant by the zone offset.
        assertEquals(firstAired, info.getFirstAirDate());
        assertEquals("Drama, Mystery", info.getGenreNames());
        assertEquals("Stand-in One", info.getNetworkNames());
        assertEquals(Collections.singletonList(48), info.getEpisodeRunTime());
        assertEquals(Integer.valueOf(1), info.getSeasons().get(0).getSeasonNumber());
        assertEquals(Integer.valueOf(2), info.getSeasons().get(1).getSeasonNumber());
        assertTrue(info.hasVotes());
    }

    @Test
    public void castReadsGendersAndSortsByEpisodeCount() {
        TvApi api = new TvApi();
        List<Credits> cast = new ArrayList<>(api.request(api.service.getCredits(String.valueOf(SHOW))).blockingFirst().getCast());
        // Reversing first means the expected order must come from COMPARATOR and not from the
        // order the server sent.
        Collections.reverse(cast);
        Collections.sort(cast, Credits.COMPARATOR);

        List<String> names = new ArrayList<>();
        for (Credits credits : cast) {
            names.add(credits.getName());
        }
        assertEquals(Arrays.asList("Mira Castellane", "Tomas Vey", "Greta Holm"), names);
        assertEquals(Gender.FEMALE, cast.get(0).getGender());
        assertEquals(Gender.MALE, cast.get(1).getGender());
        Context context = RuntimeEnvironment.getApplication();
        // Episode counts come from the app's plural resources ("2 episodes", "1 episode"), so
        // formatRoles needs a Context.
        assertEquals("Widow Grane (2 episodes), Young Grane (1 episode)", cast.get(2).formatRoles(context));
    }
}
