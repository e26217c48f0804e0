package app.compose

/**
 * Holds a mutable [Int] value.
 *
 * @constructor Instantiates a [IntRef], optionally specifying the initial [Int] value.
 * @property value The [Int] stored in this ref.
 */
class IntRef(var value: Int = 0) {
    /**
     * Hash is printed in hexadecimal, so equal values still show separate instances.
     */
    override fun toString(): String {
        return "IntRef(element = $value)@${hashCode().toString(16)}"
    }
}
