/*
 * Value class around one long that packs two float coordinates, with x in the high 32 bits and y
 * in the low 32. The static getX, getY and Impl methods work on the raw long so callers can skip
 * allocation. box wraps the long, and the instance equals, hashCode and toString delegate to those
 * static methods. Several methods first ask the patch proxy for a result and return it when it
 * differs from the PatchProxyResult.class sentinel, falling back to the local code otherwise.
 */
package app.graphics;

import androidx.compose.runtime.Immutable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.jvm.JvmInline;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * 提供描述图层变换原点的类 TransformOrigin。在对图层进行变换（如缩放、旋转等）时，此变换所用坐标系的原
 * 点称作图层变换原点，简称为 TransformOrigin。
 *
 */
@Immutable
@JvmInline
public final class TransformOrigin {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * pack(0.5f, 0.5f) puts 0x3F000000, the bits of 0.5f, in both halves, giving
     * 0x3F0000003F000000.
     */
    public static final long CENTER = TransformOriginKt.pack(0.5f, 0.5f);
    public final long packedValue;

    public TransformOrigin(long j) {
        this.packedValue = j;
    }

    public static final long getCenter() {
        return CENTER;
    }

    public static final float getX(long j) {
        if (PatchProxy.isSupport(TransformOrigin.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(j), (Object) null, TransformOrigin.class, "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return ((Number) applyOneRefs).floatValue();
            }
        }
        // The arithmetic shift sign-extends, but the int cast drops those upper bits, so a
        // negative x survives: -1f packs as 0xBF800000 in the high half and comes back as -1f.
        long j2 = j >> 32;
        Unit unit = Unit.INSTANCE;
        return Float.intBitsToFloat((int) j2);
    }

    public static final float getY(long j) {
        if (PatchProxy.isSupport(TransformOrigin.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(j), (Object) null, TransformOrigin.class, "2");
            if (applyOneRefs != PatchProxyResult.class) {
                return ((Number) applyOneRefs).floatValue();
            }
        }
        // Keeps only the low 32 bits, where y lives; for CENTER that is 0x3F000000, read back as
        // 0.5f.
        long j2 = j & 4294967295L;
        Unit unit = Unit.INSTANCE;
        return Float.intBitsToFloat((int) j2);
    }

    /**
     * Identity: the packed long is already the stored form.
     */
    public static long pack(long j) {
        return j;
    }

    public static final TransformOrigin box(long j) {
        return new TransformOrigin(j);
    }

    public static String toStringImpl(long j) {
        if (PatchProxy.isSupport(TransformOrigin.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(j), (Object) null, TransformOrigin.class, "6");
            if (applyOneRefs != PatchProxyResult.class) {
                return (String) applyOneRefs;
            }
        }
        // Prints the raw long in decimal rather than x and y, so CENTER prints as
        // TransformOrigin(packedValue=4539628425446424576).
        return "TransformOrigin(packedValue=" + j + ')';
    }

    public static int hashCodeImpl(long j) {
        if (PatchProxy.isSupport(TransformOrigin.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(j), (Object) null, TransformOrigin.class, "8");
            if (applyOneRefs != PatchProxyResult.class) {
                return ((Number) applyOneRefs).intValue();
            }
        }
        // Long.hashCode XORs the two halves, so any origin whose x and y bits are equal, CENTER
        // included, hashes to 0.
        return Long.hashCode(j);
    }

    public static boolean equalsImpl(long j, Object obj) {
        if (PatchProxy.isSupport(TransformOrigin.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Long.valueOf(j), obj, (Object) null, TransformOrigin.class, "10");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Boolean) applyTwoRefs).booleanValue();
            }
        }
        // Equal only to another boxed TransformOrigin with identical bits. A Long holding the same
        // value is not equal, and 0f against -0f compares unequal because their bits differ.
        if (obj instanceof TransformOrigin) {
            return j == ((TransformOrigin) obj).unbox();
        }
        return false;
    }

    public static final boolean equalsPacked(long j, long j2) {
        // Raw bit comparison, the unboxed counterpart of equalsImpl.
        return j == j2;
    }

    @Override
    public boolean equals(Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, TransformOrigin.class, "11");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        return equalsImpl(this.packedValue, obj);
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply((Object[]) null, this, TransformOrigin.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        return hashCodeImpl(this.packedValue);
    }

    public final long unbox() {
        return this.packedValue;
    }

    @Override
    public String toString() {
        Object apply = PatchProxy.apply((Object[]) null, this, TransformOrigin.class, "7");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return toStringImpl(this.packedValue);
    }

    public static final class Companion {
        public Companion() {
        }

        public final long getCenter() {
            Object apply = PatchProxy.apply((Object[]) null, this, Companion.class, "1");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).longValue();
            }
            return TransformOrigin.getCenter();
        }

        /**
         * This constructor takes a marker and just delegates to the no-arg one; the static
         * Companion field is built through it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
