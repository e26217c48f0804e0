package coroutine.debug;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

/**
 * Holds a value that can be null.
 */
public final class ValueHolder {
    /**
     * Lets a stored null be told apart from having no holder.
     */
    @JvmField
    @Nullable
    public final Object value;

    public ValueHolder(@Nullable Object obj) {
        this.value = obj;
    }
}
