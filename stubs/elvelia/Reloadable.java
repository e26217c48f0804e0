// Stand-in for the Tachikoma (TK) engine's container handle (elvelia.Reloadable): part of an outside
// engine that no registry serves and that is not rebuilt here. The engine's plugin makes one per page
// (TKPluginImpl.createSession -> KwaiContainerWrapper); the stand-in engine calls nothing on it.
package elvelia;

public interface Reloadable {
}
