/*
 * Gson adapter that turns Date values into "yyyy-MM-dd" strings and back, using one shared
 * SimpleDateFormat. Both directions lock on the instance, so the formatter is never used by two
 * threads at once.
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateSerializer implements JsonDeserializer<Date>, JsonSerializer<Date> {

    /**
     * Shared by both methods and touched only inside synchronized(this).
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Date result;
        synchronized(this) {
            Date date = null;
            try {
                String value = json.getAsString();
                // Only the leading "yyyy-MM-dd" part is parsed
                String datePart = value.substring(0, 10);
                // For example, "2021-03-05T10:00:00" is cut to "2021-03-05" before parsing. A
                // string shorter than ten characters makes substring throw; that, a non-string
                // element or an unparseable date is logged and gives null.
                date = this.dateFormat.parse(datePart);
            } catch (Exception e) {
                Log.e("", "Can't parse date: " + json);
            }

            result = date;
        }

        return result;
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement result;
        synchronized(this) {
            result = new JsonPrimitive(this.dateFormat.format(src));
        }

        return result;
    }
}
