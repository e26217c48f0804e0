/*
 * Exposes one non-null label string through getLabel.
 */
package app.gift3;

import org.jetbrains.annotations.NotNull;

public interface GiftLabelProvider {
    @NotNull
    String getLabel();
}
