/*
 * Holds one equalizer entry's current value, previous value and index, and compares nodes by all
 * three fields. hashCode and toString first ask PatchProxy, whose result replaces the computed one
 * unless it is the PatchProxyResult.class sentinel.
 */
package app.edit.sound;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EqualizerNode {
    /**
     * The fields are public and mutable, so changing one after the node is put in a hash set or
     * map changes its hash and the entry can no longer be found.
     */
    public int index;
    public int lastValue;
    public int value;

    public final int getIndex() {
        return this.index;
    }

    public final int getLastValue() {
        return this.lastValue;
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // equals skips the patch hook and checks the same three fields that hashCode combines.
        if (this == other) {
            return true;
        } else if (!(other instanceof EqualizerNode)) {
            return false;
        } else {
            EqualizerNode node = (EqualizerNode)other;
            if (this.value != node.value) {
                return false;
            } else if (this.lastValue != node.lastValue) {
                return false;
            } else {
                return this.index == node.index;
            }
        }
    }

    @Override
    public int hashCode() {
        Object patchResult = PatchProxy.apply(null, this, EqualizerNode.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        } else {
            // An Integer's hashCode is the int itself, so value 1, lastValue 2 and index 3 give
            // (1*31+2)*31+3 = 1026.
            int hashCode = Integer.valueOf(this.value).hashCode();
            int result = Integer.valueOf(this.lastValue).hashCode();
            return (hashCode * 31 + result) * 31 + Integer.valueOf(this.index).hashCode();
        }
    }

    @Override
    @NotNull
    public String toString() {
        Object patchResult = PatchProxy.apply(null, this, EqualizerNode.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        } else {
            StringBuilder builder = new StringBuilder();
            // Produces strings such as EffectEqualizerNode(value=1, lastValue=2, index=3).
            builder.append("EffectEqualizerNode(value=");
            builder.append(this.value);
            builder.append(", lastValue=");
            builder.append(this.lastValue);
            builder.append(", index=");
            builder.append(this.index);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Arguments come as value, lastValue, index, which is not the field order, and no ranges are
     * checked.
     */
    public EqualizerNode(int value, int lastValue, int index) {
        this.value = value;
        this.lastValue = lastValue;
        this.index = index;
    }
}
