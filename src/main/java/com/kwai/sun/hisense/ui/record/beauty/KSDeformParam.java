/*
 * One entry of deformParams.json; either field may be absent and then stays null.
 */
package com.kwai.sun.hisense.ui.record.beauty;

import java.io.Serializable;

public class KSDeformParam implements Serializable, Cloneable {
    public Integer category = null;
    public Integer mode = null;
}
