/*
 * Immutable holder of one boolean that is set once in the constructor and read through getCheck or
 * the final field.
 */
package com.kwai.hisense.live.data.model;

public final class CheckRelationDialogEvent {
    public final boolean check;

    public CheckRelationDialogEvent(boolean check) {
        this.check = check;
    }

    public final boolean getCheck() {
        return this.check;
    }
}
