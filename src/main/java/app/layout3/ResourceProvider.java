/*
 * Provides acquire, which returns a non-null Handle exposing a release method.
 */
package app.layout3;

import androidx.compose.runtime.Stable;

import org.jetbrains.annotations.NotNull;

@Stable
public interface ResourceProvider {

    public interface Handle {
        void release();
    }

    @NotNull
    Handle acquire();
}
