package app.resource3;

import app.tuples.c1_2;

import org.jetbrains.annotations.Nullable;

import y22.a_2;
import y22.l;

/**
 * Every callback argument to load may be null.
 */
public interface ResourceLoader {
    void load(@Nullable a_2<c1_2> function0, @Nullable l<? super String, c1_2> function1, @Nullable a_2<c1_2> function02);

    void destroy();
}
