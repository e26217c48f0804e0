/*
 * Supplies an extra info string and whether this source is enabled.
 */
package app.config2;

import org.jetbrains.annotations.NotNull;

public interface ExtraInfoProvider {
    @NotNull
    String getExtraInfo();

    boolean isEnabled();
}
