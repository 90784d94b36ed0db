package app.series.ui.search;

import app.model.series.episode.Credits;

// Maps an actor to the name used in the joined list
public final class SeasonTitleMapper extends k.o.c.i_2 implements k.o.b.l_2<Credits, CharSequence> {
    public static final SeasonTitleMapper INSTANCE = new SeasonTitleMapper();

    @Override
    public CharSequence f(Credits credits) {
        k.o.c.h_2.e(credits, "it");
        String name = credits.getName();
        k.o.c.h_2.c(name);
        return name;
    }

    public SeasonTitleMapper() {
        super(1);
    }
}
