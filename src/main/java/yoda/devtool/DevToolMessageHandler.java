/*
 * Abstract receiver whose subclasses handle each incoming DevToolMessage, which may be null.
 */
package yoda.devtool;

import org.jetbrains.annotations.Nullable;

public abstract class DevToolMessageHandler {
    public abstract void onMessage(@Nullable DevToolMessage devToolMessage);
}
