/*
 * Converts one Credits entry to its name as a Kotlin one-argument function, shared through a
 * single instance.
 */
package app.series.ui.search;

import app.model.series.episode.Credits;

// Maps an actor to the name used in the joined list
public final class ActorNameMapper extends kotlin.jvm.internal.Lambda<CharSequence> implements kotlin.jvm.functions.Function1<Credits, CharSequence> {
    public static final ActorNameMapper INSTANCE = new ActorNameMapper();

    @Override
    public CharSequence invoke(Credits credits) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(credits, "it");
        String name = credits.getName();
        // A null name throws here instead of reaching the joined list.
        kotlin.jvm.internal.Intrinsics.checkNotNull(name);
        return name;
    }

    public ActorNameMapper() {
        // 1 is the arity, matching invoke's single parameter.
        super(1);
    }
}
