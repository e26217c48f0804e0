/*
 * Fills a 9-element target from nine entries of a 16-element source, overwriting every target
 * slot. A src shorter than 16 or a self shorter than 9 throws an index exception.
 */
package app.ui.layout

import com.kwai.robust.PatchProxy

import org.jetbrains.annotations.NotNull

object MatrixUtils {

    @JvmStatic
    fun setFrom(@NotNull self: FloatArray, @NotNull src: FloatArray) {
        if (PatchProxy.applyVoidTwoRefs(self, src, null, MatrixUtils::class.java, "1")) {
            return
        }
        val a00 = src[0]
        val a01 = src[1]
        val a10 = src[3]
        val a11 = src[4]
        val a03 = src[5]
        val a13 = src[7]
        val a30 = src[12]
        val a31 = src[13]
        val a33 = src[15]

        // 列主序 => 行主序
        self[0] = a00
        // For example, src[4] lands in self[1] and src[12] in self[2].
        self[1] = a11
        self[2] = a30
        self[3] = a01
        self[4] = a03
        self[5] = a31
        self[6] = a10
        self[7] = a13
        self[8] = a33

    }
}
