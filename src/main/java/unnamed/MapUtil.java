/*
 * Static helpers over FieldMap: a check of a map against a second argument, and a merge that
 * layers one map's entries onto another.
 */
package unnamed;

import java.util.Map;

public final class MapUtil {
    public static void assertMapEntries(Object obj, Object obj2) {
        FieldMap fieldMap = (FieldMap) obj;
        // With a null second argument, an empty map returns normally; a non-null argument goes
        // straight to AppLog.reportError.
        if (obj2 == null) {
            if (!fieldMap.isEmpty()) {
                for (Map.Entry entry : fieldMap.entrySet()) {
                    entry.getKey();
                    entry.getValue();
                    throw null;
                }
                return;
            }
            return;
        }
        AppLog.reportError();
    }

    public static FieldMap mergeMaps(Object obj, Object obj2) {
        FieldMap fieldMap = (FieldMap) obj;
        FieldMap fieldMap2 = (FieldMap) obj2;
        // An empty second map returns the first unchanged. Otherwise an immutable first map is
        // copied, while a mutable one is updated in place and returned itself.
        if (fieldMap2.isEmpty()) {
            return fieldMap;
        }
        if (!fieldMap.mutable) {
            fieldMap = fieldMap.mutableCopy();
        }
        fieldMap.ensureMutable();
        if (!fieldMap2.isEmpty()) {
            fieldMap.putAll(fieldMap2);
        }
        return fieldMap;
    }
}
