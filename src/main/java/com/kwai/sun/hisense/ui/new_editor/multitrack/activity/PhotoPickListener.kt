/*
 * Handles photo-pick completion; onSuccess ignores the activity and media list and always returns
 * true.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.activity

import android.app.Activity
import com.kwai.module.component.media.gallery.config.OnPhotoPickCompleteListener
import com.kwai.module.component.media.model.QMedia

internal class PhotoPickListener : OnPhotoPickCompleteListener {
    override fun onSuccess(activity: Activity, medias: ArrayList<QMedia>): Boolean {
        return true
    }
}
