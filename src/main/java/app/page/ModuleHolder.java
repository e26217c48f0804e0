/*
 * Exposes one BaseModule, which the annotation marks as never null.
 */
package app.page;

import com.kwai.kcmp.core.module.BaseModule;

import org.jetbrains.annotations.NotNull;

public interface ModuleHolder {
    @NotNull
    BaseModule getModule();
}
