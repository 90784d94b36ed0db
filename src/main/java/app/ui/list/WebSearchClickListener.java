/*
 * Opens a web search for the name of the actor bound to the clicked row.
 */
package app.ui.list;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;

import app.model.series.episode.Credits;

import ru.ixtenix.oleg.series.time.App;

/** Click listener for web search of an actor */
public final class WebSearchClickListener implements View.OnClickListener {

    /** View holder of the actor */
    public final SeriesCastAdapter.ActorHolder holder;

    public WebSearchClickListener(SeriesCastAdapter.ActorHolder actorHolder) {
        this.holder = actorHolder;
    }

    @Override
    public final void onClick(View view) {

        Credits item = holder.binding.mItem;

        // Nothing happens when the row has no item or the actor has no name.
        if (item != null) {
            String query = item.getName();

            if (query != null) {
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.putExtra(SearchManager.QUERY, query);
                // The activity is started from the application object rather than from an
                // activity, and Android requires NEW_TASK for that.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                App.Companion.getInstance().startActivity(intent);
            }
        }
    }
}
