package banner

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest
import com.kwai.hisense.live.module.room.banner.model.BottomBannerList
import com.kwai.sun.hisense.AppStartTest
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The room's bottom banners as the banner pager's adapter binds them and ticks their countdowns. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PrivacyConsentTest.AgreedEarlier::class, shadows = [ChatActivityPagingTest.ShadowMMKV::class],
    instrumentedPackages = ["com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
        "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"])
class BottomBannerAdapterTest {

    @After
    fun dropApplication() {
        AppStartTest.dropDefaultEventBus()
    }

    /** A gift banner whose first line is a picture has no countdown, and the time tick leaves it so. */
    @Test
    fun theTimeTickPassesOverAGiftBannerWhoseFirstLineIsAPicture() {
        ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = BottomBannerList.BottomBannerInfo().apply {
            style = 3
            bannerDetail = """{"lineContents":[{"contentType":1,"imageLine":""}]}"""
        }
        val adapter = BottomBannerAdapter()
        adapter.updateData(listOf(banner), ViewPager2(activity))
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)

        adapter.onBindViewHolder(holder, 0, mutableListOf(BottomBannerAdapter.PAYLOAD_TIME_CHANGE_KEY))
        assertEquals("", holder.itemView.findViewById<TextView>(R.id.text_bottom_time).text.toString())
    }
}
