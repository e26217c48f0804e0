// Stand-in for the carriers' one-tap sign-in authorization (outside SDKs no registry serves).
// Sign-in is not rebuilt: no carrier authorizes here, so every request fails.
package onekey

object OneKeyLoginAuthorizer {

    @JvmStatic
    fun authorize(carrierType: Int, first: String, second: String, callback: Callback) {
        callback.onFailed()
    }

    interface Callback {
        fun onSuccess(carrierType: Int, token: String, code: String)
        fun onFailed()
    }
}
