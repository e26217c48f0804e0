// Stand-in for the TK script engine's event handed to a script value (jsbridge.JsEvent): part of an outside
// engine that no registry serves and that is not rebuilt here (types only).
package jsbridge;

public interface JsEvent {
}
