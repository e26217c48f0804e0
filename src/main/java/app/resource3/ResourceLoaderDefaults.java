/*
 * Supplies the default third callback for ResourceLoader.load.
 */
package app.resource3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResourceLoaderDefaults {
    /**
     * Bit 4 of the mask sets function02 to null, so mask 4 loads with two callbacks and mask 0
     * keeps all three; a non-null obj throws instead.
     */
    public static void load$default(ResourceLoader resourceLoader, Function0 function0, Function1 function1, Function0 function02, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resourceCheckAndLoad");
        }
        if ((i & 4) != 0) {
            function02 = null;
        }
        resourceLoader.load(function0, function1, function02);
    }
}
