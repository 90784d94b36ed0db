package app.ui.list;

import android.view.View;

import app.model.series.episode.SimpleCredits;
import app.series.load.ApiConfigRepository;
import app.ui.decoration.ListState;

import ru.ixtenix.oleg.series.time.App;

/**
 * Retries loading an actor photo, but only when the row is in the error state.
 */
public final class GuestStarRetryClickListener implements View.OnClickListener {
    public final CastAdapter.ActorViewHolder holder;

    public GuestStarRetryClickListener(CastAdapter.ActorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CastAdapter.ActorViewHolder actorViewHolder = this.holder;
        // Clicks in any other load state do nothing.
        if (actorViewHolder.binding.viewState == ListState.ERROR) {
            App.Companion companion = App.Companion;
            SimpleCredits credits = actorViewHolder.binding.itemModel;
            assert credits != null;
            String buildProfileUrl = ApiConfigRepository.profileUrl(companion.getConfigManager(), credits.getProfilePath(), 300, false, 0);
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
