/*
 * Holds the SeriesInfo.Genre list type at runtime for Gson, past erasure.
 */
package app.credits.db;

import app.model.series.episode.SeriesInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class GenreListWriteTypeToken extends TypeToken<List<? extends SeriesInfo.Genre>> {
}
