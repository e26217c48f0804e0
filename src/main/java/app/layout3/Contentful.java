/*
 * Declares a type that exposes one non-null content object through getContent.
 */
package app.layout3;

import org.jetbrains.annotations.NotNull;

public interface Contentful {
    @NotNull
    Object getContent();
}
