/*
 * Emptiness checks for collections, lists and maps that treat a null argument as empty.
 */
package app.util6;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CollectionUtils2 {
    /** Null counts as empty. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isListEmpty(List<?> list) {
        // A non-marker PatchProxy result is returned as the answer; otherwise a null or empty list
        // gives true.
        Object applyOneRefs = PatchProxy.applyOneRefs(list, null, CollectionUtils2.class, "1");
        return applyOneRefs != PatchProxyResult.class ? ((Boolean) applyOneRefs).booleanValue() : list == null || list.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        Object applyOneRefs = PatchProxy.applyOneRefs(map, null, CollectionUtils2.class, "2");
        return applyOneRefs != PatchProxyResult.class ? ((Boolean) applyOneRefs).booleanValue() : map == null || map.isEmpty();
    }
}
