/*
 * Empty subclass of ViewAttr that KRView.createItem creates as its attribute type.
 */
package app.ui.view;

import app.container.ViewAttr;

public class KrNode extends ViewAttr {}
