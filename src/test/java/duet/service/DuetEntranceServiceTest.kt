package duet.service

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import app.ktv.ViewHost
import app.util6.AppContextHolder
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.gson.JsonParser
import com.kwai.sun.hisense.R
import com.velbeno.image.ImageConfig
import com.velbeno.image.ImageManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import service.ServiceLocator

/** The duet service's feed card shows the recommended singer of a duet feed item. */
@RunWith(RobolectricTestRunner::class)
class DuetEntranceServiceTest {

    @After
    fun tearDown() {
        if (Fresco.hasBeenInitialized()) Fresco.shutDown()
        ImageManager.config = null
    }

    @Test
    fun feedCardShowsTheRecommendedSinger() {
        // The card's fonts come from the app context, which the Application sets at start.
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImageManager.initialize(activity.applicationContext, ImageConfig("{}"))
        val parent = FrameLayout(activity)

        val card = ServiceLocator.get(ViewHost::class.java).createPlayerView(parent)
        val feed = JsonParser.parseString(
            """{"matchingDuetCnt":12,"userCard":{"userInfo":{"userId":"7","nickName":"Ann"},"wantSingCnt":2,"duetCnt":5}}"""
        ).asJsonObject
        card.bindFeed(feed, 3, 0, null)

        assertEquals("Ann", parent.findViewById<TextView>(R.id.text_duet_user_name).text.toString())
        assertEquals("TA想唱的歌单 2", parent.findViewById<TextView>(R.id.text_recommend_title).text.toString())
    }
}
