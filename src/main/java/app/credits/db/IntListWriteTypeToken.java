/*
 * Holds the Integer list type at runtime for Gson, past erasure.
 */
package app.credits.db;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class IntListWriteTypeToken extends TypeToken<List<? extends Integer>> {
}
