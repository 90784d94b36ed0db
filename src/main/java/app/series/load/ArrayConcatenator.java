/*
 * Flattens an array of collections into one new ArrayList, keeping the order of the array and of
 * each collection inside it.
 */
package app.series.load;

import java.util.ArrayList;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.TypeIntrinsics;

public final class ArrayConcatenator implements Function {
    public static final ArrayConcatenator INSTANCE = new ArrayConcatenator();

    @Override
    public final Object apply(Object obj) {
        Object[] array = (Object[]) obj;
        ArrayList list = new ArrayList<>();
        for (Object item : array) {
            // Each element must be a collection, otherwise the cast fails.
            list.addAll(TypeIntrinsics.asMutableCollection(item));
        }
        return list;
    }
}
