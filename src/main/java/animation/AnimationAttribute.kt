/*
 * Holds optional rotation, translation and scale values for an animation, with null meaning a
 * value was left unset, and compares instances by those eight values rather than by identity.
 */
package animation

/**
 * 动画属性
 */
class AnimationAttribute(
    /** X轴旋转角度 */
    var rotateX: Float? = null,
    /** Y轴旋转角度 */
    var rotateY: Float? = null,
    /** Z轴旋转角度 */
    var rotate: Float? = null,
    /** X轴平移 */
    var translateX: Float? = null,
    var translateY: Float? = null,
    var translateZ: Float? = null,
    /** 宽度缩放 */
    var scaleX: Float? = null,
    /** 高度缩放 */
    var scaleY: Float? = null
) {
    /**
     * Checks the fields in declaration order and returns false at the first mismatch, so two
     * instances are equal only when all eight values match; two nulls count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimationAttribute) return false

        if (rotateX != other.rotateX) return false
        if (rotateY != other.rotateY) return false
        if (rotate != other.rotate) return false
        if (translateX != other.translateX) return false
        if (translateY != other.translateY) return false
        if (translateZ != other.translateZ) return false
        if (scaleX != other.scaleX) return false
        if (scaleY != other.scaleY) return false

        return true
    }

    /**
     * Folds the fields in the same order equals uses, multiplying by 31 before each addition; a
     * null field adds 0, so an instance with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = rotateX.hashCode()
        result = 31 * result + rotateY.hashCode()
        result = 31 * result + rotate.hashCode()
        result = 31 * result + translateX.hashCode()
        result = 31 * result + translateY.hashCode()
        result = 31 * result + translateZ.hashCode()
        result = 31 * result + scaleX.hashCode()
        result = 31 * result + scaleY.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnimationAttribute(rotateX=$rotateX, rotateY=$rotateY, rotate=$rotate, translateX=$translateX, translateY=$translateY, translateZ=$translateZ, scaleX=$scaleX, scaleY=$scaleY)"
    }
}
