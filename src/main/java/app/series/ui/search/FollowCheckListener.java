/*
 * Reacts to the follow switch on the series page. Turning it on follows the series at once through
 * the series manager and marks the loaded series as followed. Turning it off keeps the switch on
 * and opens a confirmation dialog whose answer goes back to the fragment.
 */
package app.series.ui.search;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.CompoundButton;

import app.model.series.episode.SeriesInfo;
import app.permission.dialog.ConfirmationDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.R;

public final class FollowCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SeriesInfoFragment fragment;

    public FollowCheckListener(SeriesInfoFragment seriesInfoFragment) {
        this.fragment = seriesInfoFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only changes made while the switch is pressed are handled, so changes set from code
        // while it is not pressed are ignored.
        if (compoundButton.isPressed()) {
            if (isChecked) {
                // The current series and actors list are passed as they are, so the actors
                // should already be loaded.
                App.Companion.getSeriesManager().follow(fragment.getSeriesId(), fragment.seriesInfo, fragment.actors);
                SeriesInfo series = fragment.seriesInfo;
                // Only the local copy is marked; a null seriesInfo is still passed to follow as is
                // and is skipped here.
                if (series != null) {
                    series.follow = true;
                }
            } else {
                // Unfollowing needs confirmation, so the switch stays on until then
                compoundButton.setChecked(true);

                Bundle bundle = new Bundle();
                bundle.putLong("ID", fragment.getSeriesId());
                String title = fragment.getString(R.string.dlg_ttl_attention);
                Object[] args = new Object[1];
                SeriesInfo series = fragment.seriesInfo;
                // Throws if the series info has not loaded, since its name goes into the message.
                Intrinsics.checkNotNull(series);
                args[0] = series.getName();

                // The message string is parsed as HTML, so its markup shows as formatting in the
                // dialog.
                Spanned htmlText = Html.fromHtml(fragment.getString(R.string.dlg_msg_stop_follow, args));
                String okText = fragment.getString(R.string.btn_delete);
                String cancelText = fragment.getString(R.string.btn_cancel);

                Intrinsics.checkNotNullParameter(fragment, "target");
                ConfirmationDialogFragment confirmationDialogFragment = new ConfirmationDialogFragment();
                Bundle dialogArgs = new Bundle();

                // Empty texts are left out of the arguments rather than stored as empty values.
                if (!TextUtils.isEmpty(title)) {
                    dialogArgs.putCharSequence("title", title);
                }
                if (!TextUtils.isEmpty(htmlText)) {
                    dialogArgs.putCharSequence("message", htmlText);
                }
                if (!TextUtils.isEmpty(okText)) {
                    dialogArgs.putCharSequence("ok_text", okText);
                }
                if (!TextUtils.isEmpty(cancelText)) {
                    dialogArgs.putCharSequence("cancel_text", cancelText);
                }

                // Merged last, so the series id under "ID" travels with the dialog to the target
                // fragment.
                dialogArgs.putAll(bundle);
                confirmationDialogFragment.setArguments(dialogArgs);
                // The answer reaches the fragment as a target-fragment result under request code
                // 10002.
                confirmationDialogFragment.setTargetFragment(fragment, 10002);
                fragment.showDialog(confirmationDialogFragment);
            }
        }
    }
}
