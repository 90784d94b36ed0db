package app.model.series.episode;

import k.o.b.l_2;
import k.o.c.h_2;
import k.o.c.i_2;

public final class GuestStarNameFunction extends i_2 implements l_2<SimpleCredits, CharSequence> {
    public static final GuestStarNameFunction INSTANCE = new GuestStarNameFunction();

    public GuestStarNameFunction() {
        super(1);
    }

    @Override
    public CharSequence f(SimpleCredits simpleCredits) {
        h_2.e(simpleCredits, "it");
        String name = simpleCredits.getName();
        h_2.c(name);
        return name;
    }
}
