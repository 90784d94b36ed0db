/*
 * Labels a Credits.Role for the text that Credits.formatRoles joins: the character name, followed
 * by a bracketed episodes plural from the held Resources when the episode count is above 0. A null
 * or zero count leaves the bare character name.
 */
package app.model.series.episode;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.ixtenix.oleg.series.time.R;

public final class RoleLabelFunction extends Lambda<CharSequence> implements Function1<Credits.Role, CharSequence> {
    public final Resources resources;

    public RoleLabelFunction(Resources resources) {
        super(1);
        this.resources = resources;
    }

    @Override
    public CharSequence invoke(Credits.Role role) {
        Intrinsics.checkNotNullParameter(role, "it");
        String character = role.getCharacter();
        // Example: character Alice with count 2 gives Alice, a space, and the plural text for 2 in
        // parentheses.
        if (role.getEpisodeCount() != null && role.getEpisodeCount().intValue() > 0) {
            character = character + " (" + this.resources.getQuantityString(R.plurals.episodes, role.getEpisodeCount().intValue(), role.getEpisodeCount()) + ")";
        }
        Intrinsics.checkNotNull(character);
        return character;
    }
}
