package user.photowall

import app.util6.AppContextHolder
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.zalmevik.framework.common.model.feed.UrlManifest
import com.zalmevik.framework.common.model.userinfo.UserCover
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** Submitting the photo wall sends the uploaded covers' task ids, the first one as the cover. */
@RunWith(RobolectricTestRunner::class)
class PhotoWallViewModelTest {

    @Test
    fun aFailedUploadIsLeftOutOfTheSubmittedWall() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        val holder = UserCenterApiService.Companion::class.java.getDeclaredField("service\$delegate")
            .apply { isAccessible = true }.get(null) as Lazy<*>
        val valueField = holder.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val realService = valueField.get(holder)
        var sent: Map<*, *>? = null
        valueField.set(holder, Proxy.newProxyInstance(UserCenterApiService::class.java.classLoader,
            arrayOf(UserCenterApiService::class.java)) { _, method, args ->
            if (method.name == "updatePhotoWall") sent = args[0] as Map<*, *>
            Observable.empty<Any>()
        })
        try {
            val model = PhotoWallViewModel()
            model.covers.value = arrayListOf(null,
                UserCover().apply { taskId = UrlManifest.ERROR_TASK_ID },
                UserCover().apply { taskId = "42" })
            model.submitPhotoWall { }

            assertEquals("42", sent!!["coverTaskId"])
            assertEquals(listOf("42"), sent!!["imageTaskIds"])
        } finally {
            valueField.set(holder, realService)
        }
    }
}
