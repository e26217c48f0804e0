// Stand-in for the Tachikoma (TK) engine's script-run callback (tkapi.ExecuteCallback): part of an outside engine that no registry
// serves and that is not rebuilt here. The app hands one to KwaiContainerWrapper; the stand-in engine calls nothing on it.
package tkapi;

public interface ExecuteCallback {
}
