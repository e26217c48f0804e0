/*
 * Abstract subclass of RemoteBase that adds no members of its own.
 */
package app.ipc;

import remote.RemoteBase;

public abstract class AbstractRemoteBase extends RemoteBase {
}
