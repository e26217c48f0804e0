/*
 * Holds one node's flexbox style values with their defaults: column direction, start alignment,
 * stretch for alignContent, relative positioning and no wrapping. Unset sizes and positions are
 * NaN rather than zero.
 */
package app.layout.style

import com.kwai.kcmp.core.layout.FlexAlign
import com.kwai.kcmp.core.layout.FlexDirection
import com.kwai.kcmp.core.layout.FlexJustifyContent
import com.kwai.kcmp.core.layout.FlexLayoutDirection
import com.kwai.kcmp.core.layout.FlexPositionType
import com.kwai.kcmp.core.layout.FlexWrap
import com.kwai.kcmp.core.layout.StyleSpace

class FlexStyle {
    var flexGrow: Float = 0f
    var direction: FlexLayoutDirection = FlexLayoutDirection.INHERIT
        /**
         * direction and alignItems can be changed only inside this class.
         */
        private set
    var flexDirection: FlexDirection = FlexDirection.COLUMN
    var justifyContent: FlexJustifyContent = FlexJustifyContent.FLEX_START
    var alignItems: FlexAlign = FlexAlign.FLEX_START
        private set
    var alignSelf: FlexAlign = FlexAlign.AUTO
    var alignContent: FlexAlign = FlexAlign.STRETCH
    var positionType: FlexPositionType = FlexPositionType.RELATIVE
    var flexWrap: FlexWrap = FlexWrap.NOWRAP
    val margin: StyleSpace = StyleSpace()
    val padding: StyleSpace = StyleSpace()
    val border: StyleSpace = StyleSpace()
    /**
     * Four position slots and two dimension slots, each NaN until set.
     */
    val position: FloatArray = FloatArray(4) { Float.NaN }
    val dimensions: FloatArray = FloatArray(2) { Float.NaN }
    var left: Float = Float.NaN
    var top: Float = Float.NaN
    var width: Float = Float.NaN
    var height: Float = Float.NaN
}
