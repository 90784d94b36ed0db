/*
 * Converts a nullable Date to and from its epoch-millisecond Long, and a SimpleCredits list to and
 * from JSON text, using one Gson instance built at construction. A null input in any of the four
 * directions comes back as null.
 */
package app.credits.db;

import app.model.series.episode.SimpleCredits;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

public final class Converters {
    public final Gson gson;

    public Converters() {
        this.gson = new GsonBuilder().create();
    }

    public final Date toDate(Long l) {
        if (l == null) {
            return null;
        }
        return new Date(l.longValue());
    }

    public final Long toTimestamp(Date date) {
        if (date == null) {
            return null;
        }
        return Long.valueOf(date.getTime());
    }

    public final String toJson(List<SimpleCredits> list) {
        if (list == null) {
            return null;
        }
        return gson.toJson(list, new SimpleCreditsListWriteTypeToken().getType());
    }

    public final List<SimpleCredits> fromJson(String str) {
        // A zero-length string also returns null, while toJson writes an empty list as [], so an
        // empty list still reads back as an empty list.
        if (str == null || str.length() == 0) {
            return null;
        }
        return gson.fromJson(str, new SimpleCreditsListReadTypeToken().getType());
    }

    /**
     * The subclass keeps the generic element type past erasure, so Gson knows to build
     * SimpleCredits elements.
     */
    public static final class SimpleCreditsListWriteTypeToken extends TypeToken<List<? extends SimpleCredits>> {
    }

    public static final class SimpleCreditsListReadTypeToken extends TypeToken<List<? extends SimpleCredits>> {
    }
}
