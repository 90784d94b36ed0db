/*
 * Gson adapter that converts VideoMeta.VideoType to and from the label strings used in JSON, such
 * as "Behind the Scenes" for BEHIND_THE_SCENES. Both directions are separate switches over the
 * same nine labels, so adding or renaming a constant means editing both to keep round trips
 * working. Unknown labels read as null. Each method locks on the instance even though the adapter
 * holds no state.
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

import app.model.series.episode.VideoMeta;

public final class VideoTypeSerializer implements JsonDeserializer<VideoMeta.VideoType>, JsonSerializer<VideoMeta.VideoType> {

    @Override
    public VideoMeta.VideoType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        VideoMeta.VideoType result;
        synchronized(this) {
            VideoMeta.VideoType type = null;

            try {
                // getAsString throws for a JSON object or array; the catch logs it and leaves type
                // null.
                String label = json.getAsString();
                if(label!=null) {
                    // Matching is exact and case-sensitive, so "trailer" or "Trailer " falls
                    // through every case and yields null without any log entry.
                    switch (label){
                        case"Trailer":
                            type=VideoMeta.VideoType.TRAILER;
                            break;
                        case "Teaser":
                            type=VideoMeta.VideoType.TEASER;
                            break;
                        case "Clip":
                            type=VideoMeta.VideoType.CLIP;
                            break;
                        case "Opening":
                            type=VideoMeta.VideoType.OPENING;
                            break;
                        case "Featurette":
                            type=VideoMeta.VideoType.FEATURETTE;
                            break;
                        case "Behind the Scenes":
                            type=VideoMeta.VideoType.BEHIND_THE_SCENES;
                            break;
                        case "Credits":
                            type=VideoMeta.VideoType.CREDITS;
                            break;
                        case "Recap":
                            type=VideoMeta.VideoType.RECAP;
                            break;
                        case "Bloopers":
                            type=VideoMeta.VideoType.BLOOPERS;
                            break;
                    }
                }
                }
            catch (Exception e) {
                Log.e("VideoTypeSerializer", "Can't parse TaskStatus: " + json);
            }

            result = type;
        }

        return result;
    }

    @Override
    public JsonElement serialize(VideoMeta.VideoType src, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement result;
        synchronized(this) {
            JsonElement element = null;

            // A null src makes the switch throw NullPointerException. Any constant not listed
            // below leaves element null, and null is returned in place of a label.
            switch (src){
                case TRAILER:
                    element=new JsonPrimitive("Trailer");
                    break;
                case TEASER:
                    element=new JsonPrimitive("Teaser");
                    break;
                case CLIP:
                    element=new JsonPrimitive("Clip");
                    break;
                case OPENING:
                    element=new JsonPrimitive("Opening");
                    break;
                case FEATURETTE:
                    element=new JsonPrimitive("Featurette");
                    break;
                case BEHIND_THE_SCENES:
                    element=new JsonPrimitive("Behind the Scenes");
                    break;
                case BLOOPERS:
                    element=new JsonPrimitive("Bloopers");
                    break;
                case CREDITS:
                    element=new JsonPrimitive("Credits");
                    break;
                case RECAP:
                    element=new JsonPrimitive("Recap");
                    break;
            }

            result = element;
        }

        return result;

    }

}
