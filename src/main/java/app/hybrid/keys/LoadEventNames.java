/*
 * Event name strings for hybrid loads, WebView loads, and JS bridge invoke and emit.
 */
package app.hybrid.keys;

/**
 * load event name
 */
public interface LoadEventNames {
  String HYBRID_LOAD_EVENT = "yoda_hybrid_load_event";
  String WEBVIEW_LOAD_EVENT = "yoda_webview_load_event";
  String JS_BRIDGE_INVOKE_EVENT = "yoda_js_bridge_invoke_event";
  String JS_BRIDGE_EMIT_EVENT = "yoda_js_bridge_emit_event";
}
