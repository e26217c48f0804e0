/*
 * Value object holding one speed, serialised by Gson and copyable through Copyable. equals and
 * hashCode both work on the float's bit pattern, so they agree. Every method asks PatchProxy first
 * and runs its own body only when PatchProxyResult.class comes back.
 */
package app.editor.segment;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import clip.session.Copyable;

public final class SpeedInfo implements Copyable<SpeedInfo> {
    /**
     * Gson writes this field as "speed" and also accepts "a" when reading.
     */
    @SerializedName(alternate = {"a"}, value = "speed")
    public float speed;

    public SpeedInfo() {
        // Passes mask 1 with a placeholder speed of 0, which the masked constructor replaces, so
        // new SpeedInfo() has speed 1.0.
        this(0.0f, 1, null);
    }

    public SpeedInfo(float speed) {
        this.speed = speed;
    }

    public final float getSpeed() {
        return this.speed;
    }

    @Override
    @NotNull
    public SpeedInfo copy() {
        Object apply = PatchProxy.apply(null, this, SpeedInfo.class, "1");
        // Returns a new instance with the same speed, so changing the copy leaves this one
        // untouched.
        return apply != PatchProxyResult.class ? (SpeedInfo) apply : new SpeedInfo(this.speed);
    }

    // Bit 0 of the mask selects the default speed of 1.0
    public SpeedInfo(float speed, int mask, DefaultConstructorMarker constructorMarker) {
        this((mask & 1) != 0 ? 1.0f : speed);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, SpeedInfo.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpeedInfo)) {
            return false;
        }
        // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
        // which matches the floatToIntBits hashing.
        return Float.compare(this.speed, ((SpeedInfo) obj).speed) == 0;
    }

    @Override
    @NotNull
    public String toString() {
        Object apply = PatchProxy.apply(null, this, SpeedInfo.class, "3");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SpeedInfo(speed=");
        sb.append(this.speed);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, SpeedInfo.class, "4");
        return apply != PatchProxyResult.class ? ((Number) apply).intValue() : Float.floatToIntBits(this.speed);
    }
}
