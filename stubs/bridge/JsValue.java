// Stand-in for the Tachikoma (TK) engine's script value handle, bridge.JsValue: part of an outside
// engine that no registry serves and that is not rebuilt here. No script runs, so no value is ever
// handed over; the app's code only passes it through (types only).
package bridge;

public interface JsValue {
}
