package common.ui.text.style;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Binding adapter for a label's text style, given by name: "bold" sets a bold typeface, any other
 * value the normal one.
 */
public final class TextStyleAdapters {

    private TextStyleAdapters() {
    }

    public static void setTextStyle(TextView view, String style) {
        view.setTypeface(null, "bold".equals(style) ? Typeface.BOLD : Typeface.NORMAL);
    }
}
