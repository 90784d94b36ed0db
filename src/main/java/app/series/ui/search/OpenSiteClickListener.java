/*
 * Opens a fixed website in an outside app when clicked, starting it from the application instance.
 */
package app.series.ui.search;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ru.ixtenix.oleg.series.time.App;

public final class OpenSiteClickListener implements View.OnClickListener {

    public static final OpenSiteClickListener INSTANCE = new OpenSiteClickListener();

    @Override
    public final void onClick(View view) {
        try {
            Uri uri = Uri.parse("https://www.themoviedb.org");

            App app = App.Companion.getInstance();
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            app.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
