// Stand-in for the Tachikoma (TK) engine's resolved icon (com.zalnedex.component.imageview.model.TKIcon): part of an
// outside script-UI engine that no registry serves and that is not rebuilt here. It carries the URI an icon name
// resolved to and the tint that comes with it.
package com.zalnedex.component.imageview.model;

public class TKIcon {
    public String resultUri;
    public String resultTintColor;
}
