/*
 * Reads single entries of an android.graphics.Matrix by copying its nine values into a float array
 * and indexing it with the Matrix index constants. The scale and translation accessors all go
 * through getMatrixValue, which allocates a fresh nine-element array on each call.
 */
package com.kwai.module.component.touchhelper

import android.graphics.Matrix

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object MatrixUtils {
    /**
     * The caller's array must hold at least nine floats, since Matrix.getValues writes all nine
     * entries into it.
     */
    fun getMatrixValues(matrix: Matrix, array: FloatArray) {
        if (PatchProxy.applyVoidTwoRefs(matrix, array, this, MatrixUtils::class.java, "1")) {
            return
        }
        matrix.getValues(array)
    }

    /**
     * The value of which must lie in 0..8, or the array access throws. Unlike the other functions,
     * this one consults PatchProxy only when isSupport returns true.
     */
    fun getMatrixValue(matrix: Matrix, which: Int): Float {
        if(PatchProxy.isSupport(MatrixUtils::class.java)){
            var result =
                PatchProxy.applyTwoRefs(matrix, which, this, MatrixUtils::class.java, "2")
            if (result !== PatchProxyResult::class.java) {
                return (result as Number).toFloat()
            }
        }
        val floatArray = FloatArray(9)
        matrix.getValues(floatArray)
        return floatArray[which]
    }

    fun getScale(matrix: Matrix): Float {
        var result =
            PatchProxy.applyOneRefs(matrix, this, MatrixUtils::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return (result as Number).toFloat()
        }
        // Computes sqrt(MSCALE_X² + MSKEW_Y²), the length of the transformed x axis. For uniform
        // scale 2 with a 30° rotation the entries are about 1.732 and 1, giving sqrt(3 + 1) = 2,
        // so rotation leaves the result unchanged. The matrix is read twice, once per
        // getMatrixValue call.
        return Math.sqrt((java.lang.Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X).toDouble(),
                2.0).toFloat() + java.lang.Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y).toDouble(), 2.0)
                .toFloat()).toDouble())
                .toFloat()
    }

    fun getScaleX(matrix: Matrix): Float {
        var result =
            PatchProxy.applyOneRefs(matrix, this, MatrixUtils::class.java, "4")
        if (result !== PatchProxyResult::class.java) {
            return (result as Number).toFloat()
        }
        return getMatrixValue(matrix, Matrix.MSCALE_X)
    }

    fun getScaleY(matrix: Matrix): Float {
        var result =
            PatchProxy.applyOneRefs(matrix, this, MatrixUtils::class.java, "5")
        if (result !== PatchProxyResult::class.java) {
            return (result as Number).toFloat()
        }
        return getMatrixValue(matrix, Matrix.MSCALE_Y)
    }

    fun getTransX(matrix: Matrix): Float {
        var result =
            PatchProxy.applyOneRefs(matrix, this, MatrixUtils::class.java, "6")
        if (result !== PatchProxyResult::class.java) {
            return (result as Number).toFloat()
        }
        return getMatrixValue(matrix, Matrix.MTRANS_X)
    }

    fun getTransY(matrix: Matrix): Float {
        var result =
            PatchProxy.applyOneRefs(matrix, this, MatrixUtils::class.java, "7")
        if (result !== PatchProxyResult::class.java) {
            return (result as Number).toFloat()
        }
        return getMatrixValue(matrix, Matrix.MTRANS_Y)
    }
}
