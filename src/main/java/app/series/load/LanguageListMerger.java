/*
 * Joins a localized video list with the English one and drops later entries whose key was already
 * seen, so localized entries win over English entries with the same key.
 */
package app.series.load;

import app.model.series.episode.VideoMeta;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LanguageListMerger implements BiFunction {
    public static final LanguageListMerger instance = new LanguageListMerger();

    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object first, Object second) {
        List enList = (List) first;
        List langList = (List) second;
        // The English entries are appended into the passed-in localized list itself, so that list
        // is modified.
        langList.addAll(enList);
        // Keep only the first entry for each key
        HashSet keys = new HashSet();
        ArrayList distinct = new ArrayList();
        Iterator it = langList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // HashSet.add returns false for a repeated key. Example: localized [A(k1)] plus
            // English [B(k1), C(k2)] gives [A, C].
            if (keys.add(((VideoMeta) next).getKey())) {
                distinct.add(next);
            }
        }
        return CollectionsKt.toMutableList(distinct);
    }
}
