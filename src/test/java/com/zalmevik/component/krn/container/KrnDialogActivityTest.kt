package com.zalmevik.component.krn.container

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.privilege.router.PrivilegeStoreRouter
import com.kwai.sun.hisense.AppStartTest
import com.kwai.sun.hisense.ui.base.ActivityStack
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity
import com.kwai.sun.hisense.util.preference.UserInfoStore
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** A KRN bottom sheet link (the privilege store's) opens the sheet's container page, which shows the sheet once it has focus. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = PrivacyConsentTest.AgreedEarlier::class, shadows = [ChatActivityPagingTest.ShadowMMKV::class],
    instrumentedPackages = ["com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
        "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"],
)
class KrnDialogActivityTest {

    @Before
    fun signIn() {
        ShadowLog.stream = System.out
        UserInfoStore.getInstance().setUserId("42")
    }

    @After
    fun signOut() {
        UserInfoStore.getInstance().setUserId("")
        ActivityStack.getInstance().activities.toList().forEach { ActivityStack.getInstance().pop(it) }
        AppStartTest.dropDefaultEventBus()
    }

    @Test
    fun privilegeStoreLinkShowsItsSheet() {
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PrivilegeStoreRouter.openMainPage(host)
        val link = shadowOf(app).nextStartedActivity
        assertEquals(AppLinkActivity::class.java.name, link.component!!.className)

        Robolectric.buildActivity(AppLinkActivity::class.java, link).setup()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(KrnDialogActivity::class.java.name, page.component!!.className)

        val controller = Robolectric.buildActivity(KrnDialogActivity::class.java, page).setup()
        controller.windowFocusChanged(true)
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<KrnBottomSheetFragment>().single()
        assertEquals("IMVPrivilegeStore", sheet.launchModel!!.bundleId)
        assertEquals("PrivilegeStoreMainPage", sheet.launchModel!!.componentName)
        assertTrue(sheet.krnFragment is BaseKrnFragment)
    }
}
