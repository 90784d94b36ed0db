/*
 * Formats dates as day-month-year text in the device's default locale, with the dots removed and a
 * dash for a null date. It also converts density-independent pixels to pixels through the app's
 * display metrics.
 */
package app.util;

import android.annotation.SuppressLint;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.text.StringsKt;

import ru.ixtenix.oleg.series.time.App;

public final class DateFormatter {
    public static final Helpers helpers = null;

    @SuppressLint("ConstantLocale")
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());

    // Formats the date with the dots removed, or returns a dash when there is no date
    public static final String formatDate(Date date) {
        return (date != null) ? StringsKt.replace(dateFormat.format(date), ".", "", false) : "\u2014";
    }

    public static final class Helpers {

        public static final float dpToPx(float dp) {
            // Reads resources through App.Companion.getInstance, so it throws if called before
            // App.onCreate has stored the instance.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, App.Companion.getInstance().getResources().getDisplayMetrics());
        }

        public static final String formatDateOrDash(Date date) {
            return (date != null) ? StringsKt.replace(dateFormat.format(date), ".", "", false) : "\u2014";
        }
    }
}
