/*
 * A RelativeLayout that caps its measured width and height at optional maxima read from XML
 * attributes. A cap replaces the offered size only when it is positive and smaller than that size,
 * and the parent's measure mode is kept. Leaving an attribute out gives 0, which means no cap.
 */
package ru.ixtenix.oleg.series.time.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import ru.ixtenix.oleg.series.time.R;

public class BoundedRelativeLayout extends RelativeLayout {

    public BoundedRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The maxima are read once and stored in final fields, so a change to them needs a new
        // view instance.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.BoundedRelativeLayout);
        // index 1 holds the maximum width, index 0 the maximum height
        maxWidth = typedArray.getDimensionPixelSize(R.styleable.BoundedRelativeLayout_boundedMaxWidth, NO_LIMIT);
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.BoundedRelativeLayout_boundedMaxHeight, NO_LIMIT);
        // The TypedArray is recycled once both values have been read, as the framework requires.
        typedArray.recycle();
    }

    public final int maxWidth;
    public final int maxHeight;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int useWidthSpec = widthMeasureSpec;
        int useHeightSpec = heightMeasureSpec;
        // Example: with maxWidth 600 px and a parent offering EXACTLY 1080, the child gets EXACTLY
        // 600; an offer of 400 stays as it is. Under UNSPECIFIED the size is usually 0, so no cap
        // applies.
        if (maxWidth > 0 && maxWidth < widthSize)
            useWidthSpec = View.MeasureSpec.makeMeasureSpec(
                    maxWidth,
                    View.MeasureSpec.getMode(widthMeasureSpec)
            );
        if (maxHeight > 0 && maxHeight < heightSize)
            useHeightSpec = View.MeasureSpec.makeMeasureSpec(
                    maxHeight,
                    View.MeasureSpec.getMode(heightMeasureSpec)
            );
        super.onMeasure(useWidthSpec, useHeightSpec);
    }

    private static final int NO_LIMIT = 0;
}
