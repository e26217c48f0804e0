// Stand-in for the yoga layout engine's node as the TK engine ships it, com.facebook.yoga.b_2 (a shortened name
// in the outside engine, which no registry serves and which is not rebuilt here): U0 marks the node's layout
// dirty, so it is measured again on the next layout pass.
package com.facebook.yoga;

public class b_2 {
    private boolean dirty;

    public void U0() {
        dirty = true;
    }

}
