package app.credits.db;

import app.model.series.episode.Credits;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps List<? extends Credits.Role> for Gson after type erasure.
 */
public final class RoleListReadTypeToken extends TypeToken<List<? extends Credits.Role>> {
}
