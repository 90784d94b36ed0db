/*
 * Opens a web search for the tapped cast member's name by starting an ACTION_WEB_SEARCH intent
 * with the name as the SearchManager.QUERY extra. Nothing happens when the row has no bound
 * credits or the credits have no name.
 */
package app.ui.list;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;

import app.model.series.episode.SimpleCredits;

import ru.ixtenix.oleg.series.time.App;

public final class SearchClickListener implements View.OnClickListener {
    public final CastAdapter.ActorViewHolder holder;

    public SearchClickListener(CastAdapter.ActorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        SimpleCredits credits = holder.binding.itemModel;
        if (credits != null) {
            String name = credits.getName();
            if (name != null) {
                // The intent is implicit, so the system chooses which installed app handles the
                // search.
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.putExtra(SearchManager.QUERY, name);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application object rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.Companion.getInstance().startActivity(intent);
            }
        }
    }
}
