// Stand-in for the TK engine's UI-action check callback (uiaction.UiActionCallback): part of an outside
// engine that no registry serves and that is not rebuilt here. The render callback that a bundle's
// UI-action check script reports to (types only).
package uiaction;

import tkrender.TkRenderCallback;

public interface UiActionCallback extends TkRenderCallback {
}
