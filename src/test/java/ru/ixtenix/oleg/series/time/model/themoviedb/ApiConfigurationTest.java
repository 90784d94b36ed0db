/*
 * Checks how ApiConfiguration, parsed with Gson, builds image URLs. The asserts expect the first
 * listed size wider than the requested width, the secure or plain base URL by the flag, and null
 * for a null path. For example, 300 picks w500, while 500 is not above w500 and falls through to
 * original.
 */
package ru.ixtenix.oleg.series.time.model.themoviedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class ApiConfigurationTest {
    private static final String JSON = "{\"images\":{\"base_url\":\"http://img/\",\"secure_base_url\":\"https://img/\","
            + "\"poster_sizes\":[\"w92\",\"w500\",\"original\"],\"backdrop_sizes\":[\"w300\",\"w780\",\"w1280\",\"original\"]},"
            + "\"change_keys\":[]}";

    @Test
    public void picksTheFirstListedWidthAboveTheRequest() {
        ApiConfiguration configuration = new Gson().fromJson(JSON, ApiConfiguration.class);
        assertEquals("https://img/w500/p.jpg", configuration.getPosterUrl("/p.jpg", 300, true));
        assertEquals("http://img/original/p.jpg", configuration.getPosterUrl("/p.jpg", 500, false));
        assertEquals("https://img/w1280/b.jpg", configuration.getBackdropUrl("/b.jpg", 780, true));
        assertNull(configuration.getPosterUrl(null, 300, true));
    }
}
