/*
 * Describes one gallery picking session as an interface whose only required members are
 * getSelectType and onMediaSelected; every other hook has a default, so an implementer overrides
 * just what differs. The defaults are passive: no preview provider, theme, ad view, notch fitting
 * or item spacing, camera off, pictures before videos, request and result codes of -1, and a store
 * key taken from the class's simple name.
 */
package com.kwai.module.component.media.gallery.config

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.kwai.module.component.media.gallery.DefaultPhotoPreviewFragment
import com.kwai.module.component.media.gallery.R
import com.kwai.module.component.media.gallery.cbs.AdViewProvider
import com.kwai.module.component.media.gallery.cbs.ICustomSubmitView
import com.kwai.module.component.media.model.QAlbum
import com.kwai.module.component.media.model.QMedia

/**
 * Desc :照片选择配置
 */
interface PhotoPickConfig {

    fun getSelectType(): SelectType

    fun getMaxSelectCount(): Int {
        return MAX_SELECT_COUNT
    }

    fun getPreviewFragmentProvider(): PreviewFragmentProvider? {
        return null
    }

    fun getThemeColor(context: Context): ThemeColor? {
        return null
    }

    /**
     * The default ignores selectedMedias and activity and passes the tapped media, its album and
     * the full list to DefaultPhotoPreviewFragment.instance.
     */
    fun getPreviewFragment(list: List<QMedia>,
                           selectedMedias: List<QMedia>,
                           media: QMedia,
                           album: QAlbum,
                           activity: Activity): Fragment {
        return DefaultPhotoPreviewFragment.instance(media, album, list)
    }

    fun getPreviewBtnText(context: Context): String {
        return context.getString(R.string.select_photo)
    }

    fun previewIconVisible(): Boolean {
        return true
    }

    fun getPaddingBottom(): Int {
        return 0
    }

    fun isRefreshWhenResume(): Boolean {
        return false
    }

    fun getPageName(): String? {
        return null
    }

    fun getTabOrder(): TabOrder {
        return TabOrder.PIC_VIDEO
    }

    fun getItemSpace(): ItemSpace? {
        return null
    }

    fun getForceFitNotch(): ForceFitNotch? {
        return null
    }

    fun getAdViewProvider(): AdViewProvider? {
        return null
    }

    fun onPhotoPickLaunched(activity: Activity, rootContainer: ViewGroup) {

    }

    fun getCaptureImagePath(): String? {
        return null
    }

    fun getLimitCapturePkg(): String? {
        return null
    }

    fun isCapturePicturePublish(): Boolean {
        return true
    }

    fun onConfigureTab(tabLayout: TabLayout) {

    }

    fun getCustomSubmitView(): ICustomSubmitView? {
        return null
    }

    /**
     * Two live configs of the same class share this default key, so the second replaces the first
     * in PhotoPickConfigHolder unless one of them overrides it.
     */
    fun getStoreKey(): String {
        return javaClass.simpleName
    }

    /**
     * The default closes the picking activity as soon as a capture succeeds; override to keep it
     * open or to use path first.
     */
    fun onCaptureSuccess(activity: Activity, path: String) {
        activity.finish()
    }

    fun startForResult(): Boolean {
        return false
    }

    fun getRequestCode(): Int {
        return -1
    }

    fun getResultCode(): Int {
        return -1
    }

    fun cameraEnable():Boolean{
        return false
    }

    fun onMediaSelected(activity: Activity, medias: ArrayList<QMedia>): Boolean

    fun onPhotoPageFinish(pickMedias:List<QMedia>){

    }

    fun doFinishOnSelected(activity: Activity,medias: List<QMedia>):Boolean{
        return  false
    }
}
