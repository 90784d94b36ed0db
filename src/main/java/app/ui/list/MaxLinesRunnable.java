package app.ui.list;

import android.view.View;
import android.widget.TextView;

/**
 * Limits overviewText to the number of whole lines that fit its laid-out height.
 */
public final class MaxLinesRunnable implements Runnable {
    public final SeriesSearchAdapter.SeriesViewHolder holder;

    public MaxLinesRunnable(SeriesSearchAdapter.SeriesViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        TextView textView = holder.binding.overviewText;
        // Show as many whole lines as fit into the view's height
        float lineHeight = textView.getPaint().getFontMetrics().bottom - textView.getPaint().getFontMetrics().top;
        int maxLines;
        if (lineHeight > 0.0F) {
            // For example, a height of 100px and a line height of 24px gives (int) 4.16 = 4 lines.
            maxLines = (int) (textView.getHeight() / lineHeight);
        } else {
            maxLines = 0;
        }
        // When no whole line fits, max lines are left as they are and the text is hidden instead.
        if (maxLines > 0) {
            textView.setMaxLines(maxLines);
        }
        // INVISIBLE keeps the space reserved in the layout.
        textView.setVisibility(maxLines > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
