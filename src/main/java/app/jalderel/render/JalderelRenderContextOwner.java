/*
 * Lets an object hold a nullable JalderelRenderContext through one getter and setter pair.
 */
package app.jalderel.render;

import org.jetbrains.annotations.Nullable;

public interface JalderelRenderContextOwner {

    @Nullable
    JalderelRenderContext getJalderelRenderContext();

    void setJalderelRenderContext(@Nullable JalderelRenderContext renderContext);
}
