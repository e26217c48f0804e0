/*
 * Reports a bridge call's result, or an error code, message and optional Bundle.
 */
package bridge2

import android.os.Bundle

interface LoadCallback<T> {
    fun onSuccess(result: T?)
    fun onError(code: Int, msg: String?, errorData: Bundle?)

    companion object Constants {
        const val errorUserInfoKey = "errorUserInfo"
    }
}
