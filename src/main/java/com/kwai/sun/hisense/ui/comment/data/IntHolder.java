/*
 * Holds a mutable int that can be shared and updated by reference.
 */
package com.kwai.sun.hisense.ui.comment.data;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
