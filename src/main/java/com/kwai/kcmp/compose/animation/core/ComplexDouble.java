/*
 * A mutable pair of doubles, real and imaginary, compared by value. The static getters and setters
 * act on an instance that is passed in, and they reach the same fields as the instance getters.
 * equals, hashCode and toString each ask PatchProxy first, and they return its result unless it
 * hands back the PatchProxyResult.class sentinel.
 */
package com.kwai.kcmp.compose.animation.core;

import androidx.compose.runtime.internal.StabilityInferred;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ComplexDouble {
    public static final int STABLE = 8;

    public double real;
    public double imaginary;

    public ComplexDouble(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }

    /**
     * The static accessors dereference instance directly, so passing null throws
     * NullPointerException.
     */
    public static final double getImaginary(ComplexDouble instance) {
        return instance.imaginary;
    }

    public static final double getReal(ComplexDouble instance) {
        return instance.real;
    }

    public static final void setImaginary(ComplexDouble instance, double value) {
        instance.imaginary = value;
    }

    public static final void setReal(ComplexDouble instance, double value) {
        instance.real = value;
    }

    public final double getImaginary() {
        return imaginary;
    }

    public final double getReal() {
        return real;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // PatchProxyResult.class is the marker for no patch applied; any other result is unboxed
        // as the answer.
        Object patchResult = PatchProxy.applyOneRefs(other, this, ComplexDouble.class, "12");
        if (patchResult != PatchProxyResult.class) {
            return ((Boolean) patchResult).booleanValue();
        }

        if (this == other) {
            return true;
        }
        if (!(other instanceof ComplexDouble)) {
            return false;
        }

        ComplexDouble that = (ComplexDouble) other;

        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0. For
        // example, (NaN, 1.0) equals another (NaN, 1.0).
        if (Double.compare(this.real, that.real) != 0) {
            return false;
        }
        return Double.compare(this.imaginary, that.imaginary) == 0;
    }

    @Override
    public int hashCode() {
        Object patchResult = PatchProxy.apply(null, this, ComplexDouble.class, "11");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        }

        // The hash is 31 times the real hash plus the imaginary hash. Double.hashCode uses the
        // same bit view as Double.compare, so equal objects hash alike.
        int hash = Double.hashCode(this.real);
        return (hash * 31) + Double.hashCode(this.imaginary);
    }

    @Override
    @NotNull
    public String toString() {
        Object patchResult = PatchProxy.apply(null, this, ComplexDouble.class, "10");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }

        // The labels print as _real and _imaginary even though the fields are named real and
        // imaginary.
        return "ComplexDouble(_real=" + this.real + ", _imaginary=" + this.imaginary + ')';
    }
}
