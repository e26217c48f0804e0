package app.diffusion.reward

import android.app.Activity
import android.widget.TextView
import com.google.gson.Gson
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest
import com.kwai.sun.hisense.AppStartTest
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import com.kwai.sun.hisense.ui.activity.model.DiffusionRewordModel
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The invite reward popup, shown with the popup a bindInviteCode answer carries (nothing in the app opens it yet). */
@RunWith(RobolectricTestRunner::class)
@Config(application = PrivacyConsentTest.AgreedEarlier::class, shadows = [ChatActivityPagingTest.ShadowMMKV::class],
    instrumentedPackages = ["com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
        "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"])
class DiffusionRewardDialogTest {

    @After
    fun dropApplication() {
        AppStartTest.dropDefaultEventBus()
    }

    @Test
    fun popupShowsTheAnswersRewardsAndTheButtonClosesIt() {
        ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication())
        val answer = Gson().fromJson("""{"popup":{"title":"好友助力","userNickname":"小明","subTitle":"邀请你",
            "loginTaskText":"登录得","loginAmountText":"10币","paymentTaskPreText":"充值","rewardAmountText":"5元",
            "paymentTaskPostText":"再得","paymentAmountText":"20币","buttonText":"立即领取","buttonJumpUrl":""}}""",
            DiffusionRewordModel::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        DiffusionRewardDialog.show(activity, answer.popup!!)

        val dialog = ShadowDialog.getLatestDialog() as DiffusionRewardDialog
        assertTrue(dialog.isShowing)
        assertEquals("好友助力", dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("小明 邀请你", dialog.findViewById<TextView>(R.id.tv_user_name)!!.text.toString())
        assertEquals("10币", dialog.findViewById<TextView>(R.id.tv_login_reward_count)!!.text.toString())
        assertEquals("5元", dialog.findViewById<TextView>(R.id.tv_reward_amount)!!.text.toString())
        val get = dialog.findViewById<TextView>(R.id.tv_diffusion_reword_get)!!
        assertEquals("立即领取", get.text.toString())
        get.performClick()
        assertFalse(dialog.isShowing)
    }
}
