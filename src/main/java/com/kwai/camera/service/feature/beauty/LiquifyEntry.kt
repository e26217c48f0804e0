/*
 * Holds one liquify (image warp) request: an optional LiquifyParams with start and end drag
 * points, radius, intensity and image size, paired with an optional LiquifyCmd. Both levels
 * override equals and hashCode over the same fields, so two entries with equal params and command
 * compare equal and hash alike.
 */
package com.kwai.camera.service.feature.beauty

import com.kwai.video.westeros.models.FMPoint
import com.kwai.video.westeros.models.FMSize

class LiquifyEntry {
    private var liquifyParams: LiquifyParams? = null
    private var liquifyCmd: LiquifyEntry.LiquifyCmd? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Nullable fields are compared with ==, so two entries whose params and command are both
        // null are equal.
        return other is LiquifyEntry && this.liquifyParams == other.liquifyParams && this.liquifyCmd == other.liquifyCmd
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier combination with null counted as 0; for example, null params and
        // a command hashing to h gives 31 * 0 + h = h.
        var result = if (this.liquifyParams != null) this.liquifyParams.hashCode() else 0
        result = 31 * result + if (this.liquifyCmd != null) this.liquifyCmd.hashCode() else 0
        return result
    }

    override fun toString(): String {
        // A null params value is concatenated as the text null rather than failing.
        return "LiquifyEntry(liquifyParams=" + this.liquifyParams?.toString() + ", liquifyCmd=" + this.liquifyCmd + ')'
    }

    /**
     * 液化参数：包含滑动的起始点，结束点，液化半径和强度。
     */
    class LiquifyParams {
        /**
         * 开始滑动的点
         */
        private var startPoint: FMPoint? = null

        /**
         * 滑动结束的点
         */
        private var endPoint: FMPoint? = null

        /**
         * 液化半径
         */
        private var liquifyRadius = 0.0f

        /**
         * Liquify strength; like the radius it defaults to 0 and is compared by Float.compareTo in
         * equals.
         */
        private var intensity = 0.0f

        /**
         * 图像尺寸
         */
        private var size: FMSize? = null

        override fun toString(): String {
            // Both points are dereferenced with !!, so they must be set before this is called;
            // size is not part of the text.
            return "startPoint(" + this.startPoint!!.x + "," + this.startPoint!!.y + ")" + ", endPoint(" + this.endPoint!!.x + "," + this.endPoint!!.y + ")" + ", liquifyRadius:" + this.liquifyRadius + ", intensity:" + this.intensity
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Float fields are compared with compareTo == 0 instead of ==, and size takes part in
            // equality though toString leaves it out.
            return (other is LiquifyParams
                    && startPoint == other.startPoint
                    && endPoint == other.endPoint
                    && this.liquifyRadius.compareTo(other.liquifyRadius) == 0
                    && this.intensity.compareTo(other.intensity) == 0
                    && size == other.size)
        }

        override fun hashCode(): Int {
            // Uses the same five fields as equals, in the same order, so equal params hash alike;
            // a null point or size contributes 0.
            var result = if (this.startPoint != null) this.startPoint.hashCode() else 0
            result = 31 * result + if (this.endPoint != null) this.endPoint.hashCode() else 0
            result = 31 * result + this.liquifyRadius.hashCode()
            result = 31 * result + this.intensity.hashCode()
            result = 31 * result + if (this.size != null) this.size.hashCode() else 0
            return result
        }
    }

    /**
     * 液化command
     */
    enum class LiquifyCmd(label: String) {
        /**
         * 液化执行命令
         */
        LIQUIFY_EXECUTE("Liquify"),

        /**
         * 液化清空命令
         */
        LIQUIFY_CLEAR("LiquifyClear"),

        /**
         * 液化后退命令
         */
        LIQUIFY_UNDO("LiquifyUndo"),

        /**
         * 液化前进命令
         */
        LIQUIFY_REDO("LiquifyRedo");
    }
}
