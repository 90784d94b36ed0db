package app.ui.list;

import android.view.View;

import app.model.series.episode.Credits;
import app.series.load.ApiConfigRepository;
import app.ui.decoration.ListState;
import kotlin.jvm.internal.Intrinsics;

import ru.ixtenix.oleg.series.time.App;

/** Click listener that retries loading the photo of an actor */
public final class RetryClickListener implements View.OnClickListener {

    /** View holder of the actor */
    public final SeriesCastAdapter.ActorHolder holder;

    /**
     * @param actorHolder view holder of the actor
     */
    public RetryClickListener(SeriesCastAdapter.ActorHolder actorHolder) {
        this.holder = actorHolder;
    }

    @Override
    public final void onClick(View view) {
        // A retry happens only after a failed load. Clicks in any other state do nothing.
        if (ListState.ERROR == holder.binding.mState) {
            Credits item = holder.binding.mItem;
            // The holder must have an item bound, or this throws.
            Intrinsics.checkNotNull(item);
            String posterUrl = ApiConfigRepository.profileUrl(App.Companion.getConfigManager(), item.getProfilePath(), 300, false, 4);

            // A missing or empty profile URL leaves the holder as it is, in the error state.
            if (!(posterUrl == null || posterUrl.length() == 0)) {
                holder.loadImage(posterUrl);
            }
        }
    }
}
