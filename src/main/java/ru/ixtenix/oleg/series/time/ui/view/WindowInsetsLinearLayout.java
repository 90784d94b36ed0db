/*
 * A LinearLayout that passes only the bottom system-bar inset on to its children, zeroing the
 * left, top and right values. Example: a 24 px status bar and a 48 px navigation bar reach the
 * children as (0, 0, 0, 48). The version branches follow the inset API available at each level.
 */
package ru.ixtenix.oleg.series.time.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

public final class WindowInsetsLinearLayout extends LinearLayout {

    public WindowInsetsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    @TargetApi(20)
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // On API 30 and up only the systemBars type is rewritten; other inset types are copied
        // unchanged by the builder.
        if (Build.VERSION.SDK_INT >= 30) {
            return super.onApplyWindowInsets(
                    new WindowInsets.Builder(insets).setInsets(
                            WindowInsets.Type.systemBars(),
                            Insets.of(0, 0, 0, insets.getInsets(WindowInsets.Type.systemBars()).bottom)
                    )
                            .build()
            );
        } else if (Build.VERSION.SDK_INT >= 29) {
            // API 29 has WindowInsets.Builder but not the typed inset API, so the system-window
            // setter is used.
            return super.onApplyWindowInsets(
                    new WindowInsets.Builder(insets).setSystemWindowInsets(
                            Insets.of(0, 0, 0, insets.getSystemWindowInsetBottom())
                    )
                            .build()
            );
        } else {
            // Below API 29 the insets are rebuilt with replaceSystemWindowInsets, which returns a
            // copy carrying the new values.
            return super.onApplyWindowInsets(
                    insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom())
            );
        }
    }

}
