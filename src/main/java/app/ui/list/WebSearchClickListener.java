package app.ui.list;

import android.content.Intent;
import android.view.View;

import app.model.series.episode.Credits;

import ru.ixtenix.oleg.series.time.App;

/** Click listener for web search of band member */
public final class WebSearchClickListener implements View.OnClickListener {

    /** View holder of the band member */
    public final SeriesCastAdapter.ActorHolder bindingContext;

    public WebSearchClickListener(SeriesCastAdapter.ActorHolder actorHolder) {
        this.bindingContext = actorHolder;
    }

    @Override
    public final void onClick(View view) {

        SeriesCastAdapter.ActorHolder bindingContext = this.bindingContext;

        // Nothing happens when no item is bound or the item has no name.
        Credits item = bindingContext.binding.mItem;

        if (item != null) {
            String query = item.getName();

            if (query != null) {
                Intent intent = new Intent("android.intent.action.WEB_SEARCH");
                intent.putExtra("query", query);
                // The platform's FLAG_ACTIVITY_NEW_TASK is needed because the search starts from
                // the application context, not from an activity.
                intent.addFlags(268435456);

                App.Companion.getInstance().startActivity(intent);
            }
        }
    }
}
