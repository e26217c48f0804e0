package video.style

import android.os.Looper
import app.util6.AppContextHolder
import app.util8.AppGlobals
import com.kwai.sun.hisense.ui.editor_mv.mv_template.VideoStyleTemplateUtil
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A template whose zip is already on disk is extracted and delivered without a download. */
@RunWith(RobolectricTestRunner::class)
class TemplateUtilTest {

    @Test
    fun storedZipWithoutFontIsDeliveredAndCompletes() {
        // The app's holders of its Application (HisenseApplication sets them when it starts).
        AppGlobals.init(RuntimeEnvironment.getApplication())
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "")
        val template = VideoStyleTemplate()
        template.styleId = 12
        template.resourceUrl = "https://cdn.example.com/style/12.zip"
        val zip = File(VideoStyleTemplate.CACHE_DIR, "12.zip")
        zip.parentFile?.mkdirs()
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("config.json"))
            it.write("{}".toByteArray())
            it.closeEntry()
        }

        val observer = TemplateUtil.prepareTemplateObservable(template, "music-1").test()
        val end = System.currentTimeMillis() + 5000
        while (observer.completions() == 0L && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        observer.assertComplete()
        observer.assertValue(template)
        assertEquals(VideoStyleTemplate.STATE_DOWNLOADED, template.templateState)
        assertTrue(File(template.templatePath, "config.json").exists())
    }

    /** A template folder already on disk, with no font to fetch, is delivered at once. */
    @Test
    fun unpackedTemplateWithoutFontIsDeliveredAndCompletes() {
        AppGlobals.init(RuntimeEnvironment.getApplication())
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "")
        val template = VideoStyleTemplate()
        template.styleId = 21
        template.resourceUrl = "https://cdn.example.com/style/21.zip"
        File(VideoStyleTemplate.CACHE_DIR, "21").mkdirs()

        val observer = VideoStyleTemplateUtil.downloadTemplate(template, "music-1").test()
        val end = System.currentTimeMillis() + 3000
        while (observer.completions() == 0L && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        observer.assertComplete()
        observer.assertValue(template)
        assertEquals(VideoStyleTemplate.STATE_DOWNLOADED, template.templateState)
    }
}
