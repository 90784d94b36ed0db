package app.series.ui.search;

import app.model.series.episode.Credits;

// Maps an actor to the name used in the joined list
public final class SeasonTitleMapper extends kotlin.jvm.internal.Lambda<CharSequence> implements kotlin.jvm.functions.Function1<Credits, CharSequence> {
    public static final SeasonTitleMapper INSTANCE = new SeasonTitleMapper();

    @Override
    public CharSequence invoke(Credits credits) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(credits, "it");
        String name = credits.getName();
        kotlin.jvm.internal.Intrinsics.checkNotNull(name);
        return name;
    }

    public SeasonTitleMapper() {
        super(1);
    }
}
