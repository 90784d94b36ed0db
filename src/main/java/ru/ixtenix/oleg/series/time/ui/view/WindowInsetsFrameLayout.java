/*
 * A FrameLayout that passes only the bottom system-bar inset on to its children, zeroing the left,
 * top and right values. Example: a 24 px status bar and a 48 px navigation bar reach the children
 * as (0, 0, 0, 48). Each of the three branches uses the inset API available at that API level.
 */
package ru.ixtenix.oleg.series.time.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public final class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    @TargetApi(20)
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // On API 30 and up only the systemBars type is rewritten; the builder copies every other
        // inset type from the original insets unchanged.
        if (Build.VERSION.SDK_INT >= 30) {
            return super.onApplyWindowInsets(
                    new WindowInsets.Builder(insets).setInsets(
                            WindowInsets.Type.systemBars(),
                            Insets.of(0, 0, 0, insets.getInsets(WindowInsets.Type.systemBars()).bottom)
                    )
                            .build()
            );
        } else if (Build.VERSION.SDK_INT >= 29) {
            // WindowInsets.Builder first exists on API 29, where the system-window setter is the
            // way to set these values.
            return super.onApplyWindowInsets(
                    new WindowInsets.Builder(insets).setSystemWindowInsets(
                            Insets.of(0, 0, 0, insets.getSystemWindowInsetBottom())
                    )
                            .build()
            );
        } else {
            // Below API 29 there is no builder, so replaceSystemWindowInsets returns a copy with
            // the new values.
            return super.onApplyWindowInsets(
                    insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom())
            );
        }
    }

}
