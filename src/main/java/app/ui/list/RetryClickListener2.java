package app.ui.list;

import android.view.View;

import app.model.series.episode.SimpleCredits;
import app.ui.decoration.ListState;

import ru.ixtenix.oleg.series.time.App;

/**
 * Retries loading an actor photo, but only when the row is in the error state.
 */
public final class RetryClickListener2 implements View.OnClickListener {
    public final ActorsAdapter.ActorViewHolder holder;

    public RetryClickListener2(ActorsAdapter.ActorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ActorsAdapter.ActorViewHolder actorViewHolder = this.holder;
        // Clicks in any other load state do nothing.
        if (actorViewHolder.binding.getLoadState() == ListState.ERROR) {
            App.Companion companion = App.Companion;
            SimpleCredits credits = actorViewHolder.binding.getCredits();
            assert credits != null;
            String buildProfileUrl = companion.getApiService().buildProfileUrl(credits.getProfilePath(), 300, false);
            boolean z = true;
            // A null or empty profile URL leaves the row in the error state with no reload.
            if (buildProfileUrl != null && buildProfileUrl.length() != 0) {
                z = false;
            }
            if (!z) {
                actorViewHolder.loadPoster(buildProfileUrl);
            }
        }
    }
}
