/*
 * Retries a failed cast photo load when the row is tapped. Only when the row's state is ERROR does
 * it rebuild the profile image URL at size 300 from the bound credits and ask the holder to load
 * it again; taps in other states, or a null or empty URL, do nothing.
 */
package app.ui.list;

import android.view.View;

import app.model.series.episode.SimpleCredits;
import app.series.load.ApiConfigRepository;
import app.ui.decoration.ListState;

import ru.ixtenix.oleg.series.time.App;

public final class GuestStarRetryClickListener implements View.OnClickListener {
    public final CastAdapter.ActorViewHolder holder;

    public GuestStarRetryClickListener(CastAdapter.ActorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (holder.binding.viewState == ListState.ERROR) {
            SimpleCredits credits = holder.binding.itemModel;
            assert credits != null;
            String profileUrl = ApiConfigRepository.profileUrl(App.Companion.getConfigManager(), credits.getProfilePath(), 300, false, 0);
            boolean urlEmpty = true;
            if (profileUrl != null && profileUrl.length() != 0) {
                urlEmpty = false;
            }
            if (!urlEmpty) {
                holder.loadPoster(profileUrl);
            }
        }
    }
}
