/*
 * Gson adapter that maps Gender to the numeric codes 1 (female), 2 (male) and 0 (anything else),
 * and back.
 */
package ru.ixtenix.oleg.series.time.api;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.ixtenix.oleg.series.time.model.Gender;

public final class GenderSerializer implements JsonDeserializer<Gender>, JsonSerializer<Gender> {

    @Override
    public Gender deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Gender gender;

        synchronized(this) {
            gender = null;

            // A null element skips parsing and returns null, not UNKNOWN.
            if (json != null) {
                try {
                    // 1 is female, 2 is male, anything else is unknown
                    int value = json.getAsNumber().intValue();
                    gender = value == 1 ? Gender.FEMALE : (value == 2 ? Gender.MALE : Gender.UNKNOWN);
                } catch (Exception e) {
                    // A non-numeric element, such as a JSON object or a string like "x", makes the
                    // conversion throw. The result is then null, so callers must allow for null as
                    // well as UNKNOWN; a code like 3 gives UNKNOWN.
                    Log.e("GenderSerializer", "Can't parse gender: " + json);
                    gender = null;
                }
            }
        }

        return gender;
    }

    @Override
    public JsonElement serialize(Gender src, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement result;
        synchronized(this) {
            // Any constant other than MALE and FEMALE is written as 0, which reads back as
            // UNKNOWN. A null src makes the switch throw NullPointerException.
            switch (src) {
                case MALE:
                    result = new JsonPrimitive(2);
                    break;
                case FEMALE:
                    result = new JsonPrimitive(1);
                    break;
                default:
                    result = new JsonPrimitive(0);
                    break;
            }
        }

        return result;

    }

}
