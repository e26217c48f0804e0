// Stand-in for the Tachikoma (TK) engine's devtools inspector source (tkapi.InspectorProvider): part of an outside engine that no registry
// serves and that is not rebuilt here. The app hands one to KwaiContainerWrapper; the stand-in engine calls nothing on it.
package tkapi;

public interface InspectorProvider {
}
