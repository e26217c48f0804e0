/*
 * Shows a dialog for an API error with code 270, built from the error's "data" payload, after
 * refreshing the profile provider. Stored tokens are cleared on both paths. The return value tells
 * the caller whether the error was consumed here. Any other error only clears tokens and returns
 * false.
 */
package com.kwai.sun.hisense.ui.login

import android.content.Context
import android.content.DialogInterface
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.login.model.AccountLockedErrorModel
import app.bridge6.UserProfileProvider
import app.util6.JsonUtils
import account.token.UserTokenManager
import service.ServiceLocator
import org.json.JSONObject

object AccountLockedHandler {

    /**
     * Returns true only when the code-270 dialog was shown, so a false result leaves the error for
     * the caller to handle.
     */
    fun handleError(context: Context, throwable: Throwable): Boolean {
        if (throwable is ApiError &&
            throwable.errorCode == 270) {
            ServiceLocator.get(UserProfileProvider::class.java).refreshData()
            UserTokenManager.getInstance().clearAll()
            val jsonObject = throwable.obj as JSONObject
            val data = jsonObject.optJSONObject("data")
            // The "data" object is serialized back to a string and parsed into the model, whose
            // content becomes the dialog message.
            val model = JsonUtils.fromJson<AccountLockedErrorModel>(data?.toString(), AccountLockedErrorModel::class.java)
            val dialogBuilder = AlertDialog.Builder(context)
                    .setMessage(model.content)
                    .setNegativeButton(context.getString(R.string.cancel), { _: DialogInterface?, _: Int ->
                        ignoreDialogClick()
                    })
            // The positive button is added only when the model carries a button; otherwise the
            // dialog offers just cancel.
            model.button?.let {
                dialogBuilder.setPositiveButton(it.label, { _: DialogInterface?, _: Int ->
                    openButtonLink(model, context)
                })
            }
            dialogBuilder.show()
            return true
        }
        // Errors with any other code still wipe stored tokens but are reported as unhandled.
        UserTokenManager.getInstance().clearAll()
        return false
    }

    private fun ignoreDialogClick() {

    }

    /**
     * Opens the web-view route with the button's jumpLink passed as "web_view_url".
     */
    private fun openButtonLink(model: AccountLockedErrorModel, context: Context) {
        ServiceLocator.route("hisense://common/webview")
                .withString("web_view_url", model.button.jumpLink)
                .navigate(context)
    }
}
