// Stand-in for the carriers' one-tap sign-in (outside SDKs no registry serves). Sign-in is not
// rebuilt: no carrier answers here, so the carrier type is 0 (none), which sends every caller to
// the code login, and a phone-number fetch always reports an error.
package onekey

object OneKeyCarrierHelper {

    /** The carrier the one-tap sign-in can use: 1 mobile, 2 unicom, 3 telecom, 0 none. */
    @JvmStatic
    fun getCarrierType(): Int = 0

    @JvmStatic
    fun fetchPhoneInfo(callback: Callback) {
        callback.onError(RESULT_NO_CARRIER, "no carrier sign-in", null)
    }

    const val RESULT_NO_CARRIER = "-1"

    interface Callback {
        fun onSuccess(carrierType: Int, securityPhone: String, accessToken: String, accessCode: String)
        fun onError(resultCode: String, resultMsg: String?, seq: String?)
    }
}
