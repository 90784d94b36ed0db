package app.ui.list;

import android.view.View;

import app.model.series.episode.Credits;
import app.series.load.ApiConfigRepository;
import app.ui.decoration.ListState;
import kotlin.jvm.internal.Intrinsics;

import ru.ixtenix.oleg.series.time.App;

/** Click listener that retries loading the photo of a band member */
public final class RetryClickListener implements View.OnClickListener {

    /** Outer view holder class */
    public final SeriesCastAdapter.ActorHolder bindingContext;

    /**
     * Constructor of listener
     *
     * @param actorHolder outer actor view holder
     */
    public RetryClickListener(SeriesCastAdapter.ActorHolder actorHolder) {
        this.bindingContext = actorHolder;
    }

    @Override
    public final void onClick(View view) {
        SeriesCastAdapter.ActorHolder bindingContext = this.bindingContext;

        // A retry happens only after a failed load. Clicks in any other state do nothing.
        if (ListState.ERROR == bindingContext.binding.mState) {
            ApiConfigRepository configRepository = App.Companion.getConfigManager();
            Credits item = bindingContext.binding.mItem;
            // The holder must have an item bound, or this throws.
            Intrinsics.checkNotNull(item);
            String posterUrl = ApiConfigRepository.profileUrl(configRepository, item.getProfilePath(), 300, false, 4);

            // A missing or empty profile URL leaves the holder as it is, in the error state.
            if (!(posterUrl == null || posterUrl.length() == 0)) {
                bindingContext.loadImage(posterUrl);
            }
        }
    }
}
