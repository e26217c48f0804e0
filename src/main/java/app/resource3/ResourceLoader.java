/*
 * Contract for loading with up to three optional callbacks and for releasing the loader through
 * destroy.
 */
package app.resource3;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ResourceLoader {
    void load(@Nullable Function0<Unit> function0, @Nullable Function1<? super String, Unit> function1, @Nullable Function0<Unit> function02);

    void destroy();
}
