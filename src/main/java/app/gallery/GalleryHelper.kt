/*
 * Opens the album selector screen and reads back what it returns. Both launch methods first remove
 * preselected media whose files are gone, then start GallerySelectorActivity with the params under
 * "select_params" and REQUEST_CODE_GALLERY. The result comes back through the caller's
 * activity-result handling and is read either by handleActivityResult, which passes the media to a
 * listener, or by parseGalleryResult, which returns file paths. Both readers act only on RESULT_OK
 * with that request code.
 */
package app.gallery

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zalmevik.component.album.GallerySelectorListener
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.component.album.ui.GallerySelectorActivity
import display.FileUtils2

object GalleryHelper {

    /**
     * Shared by both launch methods and both result readers; a result with any other request code
     * is ignored.
     */
    const val REQUEST_CODE_GALLERY = 22222

    @Deprecated("Migrate Activity Result Api")
    fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?, listener: GallerySelectorListener): Boolean {
        // Returns true for any matching OK result, even when no media came back; in that case the
        // listener is not called.
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE_GALLERY == requestCode) {
            val result = intent?.getParcelableArrayListExtra<BaseGalleryMedia>("gallery_selector_result")
            val taskId = intent?.getStringExtra("gallery_selector_produce_task_id")
            if (!result.isNullOrEmpty()) {
                listener.onGallerySelect(result, taskId)
            }
            return true
        }
        return false
    }

    fun launchGallery(activity: Activity, params: SelectGalleryParams) {
        // Drop preselected media whose files no longer exist
        params.selectList?.filter { !FileUtils2.fileExists(it.path) }?.let {
            params.selectList.removeAll(it.toSet())
        }
        val intent = Intent(activity, GallerySelectorActivity::class.java)
        intent.putExtra("select_params", params)
        activity.startActivityForResult(intent, REQUEST_CODE_GALLERY)
    }

    fun launchGalleryFromFragment(fragment: Fragment, params: SelectGalleryParams) {
        // Nothing is launched if the fragment is detached or its activity is finishing or
        // destroyed, so no result will arrive either.
        if (fragment.context == null || fragment.activity?.isFinishing == true || fragment.activity?.isDestroyed == true) {
            return
        }
        // Drop preselected media whose files no longer exist
        params.selectList?.filter { !FileUtils2.fileExists(it.path) }?.let {
            params.selectList.removeAll(it.toSet())
        }
        val intent = Intent(fragment.context, GallerySelectorActivity::class.java)
        intent.putExtra("select_params", params)
        fragment.startActivityForResult(intent, REQUEST_CODE_GALLERY)
    }

    fun parseGalleryResult(requestCode: Int, resultCode: Int, data: Intent?): Pair<String?, ArrayList<String>>? {
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE_GALLERY == requestCode) {
            val result = data?.getParcelableArrayListExtra<BaseGalleryMedia>("gallery_selector_result")
            // The first value is the first item's path; the list holds every path in order. For
            // example, [x, y] gives (x, [x, y]), and an OK result with no extra gives (null, []).
            // Null is returned only for a result that doesn't match.
            return Pair(result?.firstOrNull()?.path, ArrayList<String>().apply {
                result?.forEach {
                    add(it.path)
                }
            })
        }
        return null
    }
}
