/*
 * Supplies a ResolvedResult on demand; resolve may return null.
 */
package app.provider3;

import app.resolve.ResolvedResult;

import org.jetbrains.annotations.Nullable;

public interface ResultProvider {

    @Nullable
    ResolvedResult resolve();
}
