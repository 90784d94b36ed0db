package app.model.series.episode;

import android.content.res.Resources;

import k.o.b.l_2;
import k.o.c.h_2;
import k.o.c.i_2;

import ru.ixtenix.oleg.series.time.R;

public final class RoleLabelFunction extends i_2 implements l_2<Credits.Role, CharSequence> {
    public final Resources resources;

    public RoleLabelFunction(Resources resources) {
        super(1);
        this.resources = resources;
    }

    @Override
    public CharSequence f(Credits.Role role) {
        h_2.e(role, "it");
        String character = role.getCharacter();
        // The episode count is appended only when above 0; for example, a count of 3 adds the
        // plural episodes string for 3 in parentheses.
        if (role.getEpisodeCount() != null && role.getEpisodeCount().intValue() > 0) {
            character = character + " (" + this.resources.getQuantityString(R.plurals.episodes, role.getEpisodeCount().intValue(), role.getEpisodeCount()) + ")";
        }
        h_2.c(character);
        return character;
    }
}
