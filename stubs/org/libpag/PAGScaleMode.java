// Stand-in for libpag's PAGScaleMode (Tencent's PAG animation library, not served by any
// registry here): the scale-mode constants that PAGView.setScaleMode takes.
package org.libpag;

public class PAGScaleMode {
    public static final int None = 0;
    public static final int Stretch = 1;
    public static final int LetterBox = 2;
    public static final int Zoom = 3;
}
