package im.push.popup

import androidx.fragment.app.FragmentActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.google.gson.Gson
import com.kwai.sun.hisense.util.message.notifier.ImPushPopupMessageModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImPushPopupDialogTest {

    @Test
    fun popupsWithAnEmptyIconListOpen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Fresco.initialize(activity, ImagePipelineConfig.newBuilder(activity).build(), null, false)

        for (style in 0..1) {
            val model = Gson().fromJson("""{"awardIcons":{"style":$style,"icons":[]}}""",
                ImPushPopupMessageModel::class.java)
            val dialog = ImPushPopupDialog(activity, model)
            dialog.show()
            assertTrue(dialog.isShowing)
        }
    }
}
