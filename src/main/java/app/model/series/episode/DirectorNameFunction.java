/*
 * Maps a SimpleCredits to its name for joinToString in Episode.getDirectors. checkNotNull throws
 * NullPointerException on a null name, so that method drops nameless entries first; INSTANCE is a
 * shared, stateless instance.
 */
package app.model.series.episode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DirectorNameFunction extends Lambda<CharSequence> implements Function1<SimpleCredits, CharSequence> {
    public static final DirectorNameFunction INSTANCE = new DirectorNameFunction();

    public DirectorNameFunction() {
        super(1);
    }

    @Override
    public CharSequence invoke(SimpleCredits simpleCredits) {
        Intrinsics.checkNotNullParameter(simpleCredits, "it");
        String name = simpleCredits.getName();
        Intrinsics.checkNotNull(name);
        return name;
    }
}
