/*
 * Compares an integer state with the fixed values 1, 2 and 3, using one static test for each
 * value.
 */
package com.kwai.sun.hisense.ui.imp.download;

public class TaskStateChecks {
    public static final boolean isStateTwo(int state) {
        return state == 2;
    }

    public static final boolean isStateThree(int state) {
        return state == 3;
    }

    public static final boolean isStateOne(int state) {
        return state == 1;
    }
}
