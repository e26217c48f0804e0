/*
 * Empty interface that tags a modifier node for focus handling.
 */
package ui.focus;

import ui.measure.ModifierNode;

public interface FocusNodeMarker extends ModifierNode {
}
