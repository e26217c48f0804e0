/*
 * Shows a guide dialog pointing to the obverex square, but only when a stored rejection count is
 * exactly 3. It reports the dialog's exposure and button clicks through ObveRexTracker.
 * showRejectDialog reads the count from AppPreferences and logs the show. It then builds an
 * AlertDialog whose two buttons call onRefuseClick and onGoToSquareClick, and the latter opens a
 * web view route built from `from`.
 */
package app.obverex

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import app.prefs2.AppPreferences
import app.router.link.UserInfoProvider
import service.ServiceLocator
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.robust.PatchProxy
import sellaria.DrabeFenNavigator

/**
 * Guide dialog toward the obverex square. This object reads the rejection count but never changes
 * it.
 */
object RejectInviteDialog {

    /**
     * 拒绝邀请次数为3次时展示去天团广场的引导弹窗
     */
    fun showRejectDialog(context: Context, from: String = "badget") {
        if (PatchProxy.applyVoidTwoRefs(context, from, this,
                        RejectInviteDialog::class.java, "1")) return
        // 拒绝次数恰好为3次才弹窗
        if (AppPreferences.getInstance().getInt("KEY_REJECT_INVITE_COUNT", 0) != 3 ){
            return
        }
        // The show is logged before the dialog is built, after the count check passes. A count of
        // 2 or 4 returns earlier and reports nothing.
        ObveRexTracker.logPopupShow()
        AlertDialog.Builder(context)
            .setTitle("\ud83d\ude3a这个天团也不合心意吗")
            .setMessage("要不要去天团广场逛逛？")
            .setPositiveButton("不想去") { dialog: DialogInterface?, which: Int -> onRefuseClick(dialog, which) }
            .setNeutralButton("去看看") { dialog: DialogInterface, which: Int -> onGoToSquareClick(from, context, dialog, which) }
            .show()
    }

    @JvmStatic
    fun onRefuseClick(dialog: DialogInterface?, which: Int) {
        if (PatchProxy.isSupport2(RejectInviteDialog::class.java, "2") && PatchProxy.applyVoidTwoRefsWithListener(dialog, which, null, RejectInviteDialog::class.java, "2")) return
        ObveRexTracker.logPopupClick("refuse")
        PatchProxy.onMethodExit(RejectInviteDialog::class.java, "2");
    }

    @JvmStatic
    fun onGoToSquareClick(from: String, context: Context, dialog: DialogInterface, which: Int) {
        if (PatchProxy.isSupport2(RejectInviteDialog::class.java, "3") && PatchProxy.applyVoidFourRefsWithListener(from, context, dialog, which, null, RejectInviteDialog::class.java, "3")) return
        ObveRexTracker.logPopupClick("go_to_see")
        // The URL is buildDetailUrl(from) followed by "&hasGroup=" and a Boolean. With a non-empty
        // user name this gives "...&hasGroup=true"; an empty or null name gives "false".
        ServiceLocator.route("hisense://common/webview")
            .putParam("web_view_url", DrabeFenNavigator.buildDetailUrl(from)+"&hasGroup=" + (!TextUtils.isEmpty(UserInfoProvider.getUserName())))
            .putParam("web_view_title", "天团广场")
            .start(context)
        PatchProxy.onMethodExit(RejectInviteDialog::class.java, "3");
    }
}
