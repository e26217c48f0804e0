/*
 * Combines ComposableFunction1 over Object with the Compose stability annotations, and adds no
 * members of its own.
 */
package app.compose;

import androidx.compose.runtime.ComposeCompilerApi;
import androidx.compose.runtime.Stable;

import functions.ComposableFunction1;

@ComposeCompilerApi
@Stable
public interface ComposableActionSet extends ComposableFunction1<Object> {}
