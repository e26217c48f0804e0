// Part of the carrier one-tap sign-in stand-in (see onekey.OneKeyCarrierHelper): the app id the
// passport's quick login takes for each carrier type.
package passport

object ImvLoginMapper {

    @JvmStatic
    fun toImvType(carrierType: Int): String = when (carrierType) {
        1 -> "cmcc"
        2 -> "cucc"
        3 -> "ctcc"
        else -> ""
    }
}
