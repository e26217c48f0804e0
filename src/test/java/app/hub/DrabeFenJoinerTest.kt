package app.hub

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import app.bridge6.AppFeatureApi
import com.kwai.sun.hisense.router.feature.AppFeatureApiImpl
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.ApplyJoinDrabeFenDialog
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DrabeFenJoinerTest {

    @Test
    fun joinShowsTheApplyDialogOnlyForATeam() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val api: AppFeatureApi = AppFeatureApiImpl()
        Fresco.initialize(activity, ImagePipelineConfig.newBuilder(activity).build(), null, false)

        api.joinDrabeFen(activity, null) { }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())

        // A user in no team gets the apply dialog straight away.
        api.joinDrabeFen(activity, AuthorDrabeFenInfo().apply { bandId = "b1" }) { }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() is ApplyJoinDrabeFenDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
