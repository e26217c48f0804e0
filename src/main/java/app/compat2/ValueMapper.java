/*
 * Declares three generic conversions keyed by a j_2, each returning an f_2; only liftWith takes a
 * default value, and it keeps T as the result's second type.
 */
package app.compat2;

import f32.f_2;

import org.jetbrains.annotations.NotNull;

public interface ValueMapper {

    @NotNull
    public <T> f_2<Object, Object> lower(@NotNull com.kwai.kcmp.core.base.j_2 key);

    @NotNull
    public <T> f_2<Object, T> liftWith(@NotNull com.kwai.kcmp.core.base.j_2 key, T defaultValue);

    @NotNull
    public <T> f_2<Object, Object> lift(@NotNull com.kwai.kcmp.core.base.j_2 key);
}
