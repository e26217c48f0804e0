/*
 * Declares a source of image token strings as a non-null list.
 */
package app.moment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ImageTokenProvider {
    @NotNull
    List<String> getImageTokenList();
}
