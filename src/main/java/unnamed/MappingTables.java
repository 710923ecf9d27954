/*
 * A static initializer sets DEFAULT_FLAGS to zero, builds the mapping for the single DEFAULT key,
 * and copies its forward and reverse tables into new hash maps.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public abstract class MappingTables {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;

        MappingResult mappings =
                MappingFactory.createMapping(Collections.singleton(
                        MappingKey.DEFAULT
                ));

        HashMap forwardMap = new HashMap();
        HashMap reverseMap = new HashMap();

        forwardMap.putAll(mappings.forward);
        reverseMap.putAll(mappings.reverse);
    }
}
