/*
 * Implements PhotoPickConfig by reading each setting from a PhotoPickConfigBuilder on every call,
 * with no caching. Plain settings use short string keys, while listeners and providers are keyed
 * by their interface's fully qualified name. When a key has no value, methods fall back to a fixed
 * literal or to the interface default via super, and listener hooks simply do nothing.
 */
package com.kwai.module.component.media.gallery.config

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.kwai.module.component.media.gallery.cbs.AdViewProvider
import com.kwai.module.component.media.gallery.cbs.ICustomSubmitView
import com.kwai.module.component.media.gallery.cbs.OnConfigureTabCallback
import com.kwai.module.component.media.model.QAlbum
import com.kwai.module.component.media.model.QMedia

class DefaultPhotoPickConfig(builder: PhotoPickConfigBuilder) : PhotoPickConfig {
    private val builder: PhotoPickConfigBuilder = builder

    override fun getSelectType(): SelectType {
        // Falls back to SELECT_NONE when no select type was set.
        return builder.getField(SelectType::class.java, "select_type") ?: SelectType.SELECT_NONE
    }

    /**
     * With no OnPhotoPickCompleteListener registered, this returns false, so default handling is
     * not intercepted.
     */
    override fun onMediaSelected(activity: Activity, medias: ArrayList<QMedia>): Boolean {
        return builder.getField(
            OnPhotoPickCompleteListener::class.java,
            "com.kwai.module.component.media.gallery.config.OnPhotoPickCompleteListener"
        )?.onSuccess(activity, medias) ?: false
    }

    override fun getStoreKey(): String {
        return builder.getStringField("store_key") ?: super.getStoreKey()
    }

    override fun onPhotoPickLaunched(activity: Activity, rootContainer: ViewGroup) {
        builder.getField(
            OnGalleryOpenListener::class.java,
            "com.kwai.module.component.media.gallery.config.OnGalleryOpenListener"
        )?.onGalleryOpenSuccess(activity, rootContainer)
    }

    override fun cameraEnable(): Boolean {
        return builder.getBooleanField("camera_enable", false)
    }

    /**
     * Uses the provider's fragment when a provider exists and returns non-null; otherwise the
     * interface default builds one.
     */
    override fun getPreviewFragment(
        list: List<QMedia>,
        selectedMedias: List<QMedia>,
        media: QMedia,
        album: QAlbum,
        activity: Activity
    ): Fragment {
        (builder.getField(
            PreviewFragmentProvider::class.java,
            "com.kwai.module.component.media.gallery.config.PreviewFragmentProvider"
        ))?.getPreviewFragment(list, selectedMedias, media, album, activity)?.let { return it }
        return super.getPreviewFragment(list, selectedMedias, media, album, activity)
    }

    override fun getPreviewFragmentProvider(): PreviewFragmentProvider? {
        return builder.getField(
            PreviewFragmentProvider::class.java,
            "com.kwai.module.component.media.gallery.config.PreviewFragmentProvider"
        )
    }

    override fun getPreviewBtnText(context: Context): String {
        return builder.getStringField("preivew_btn") ?: super.getPreviewBtnText(context)
    }

    override fun getPageName(): String? {
        return builder.getStringField("page_name")
    }

    override fun getMaxSelectCount(): Int {
        // The interface's default limit applies when max_select_count is unset.
        return builder.getIntField("max_select_count", super.getMaxSelectCount())
    }

    override fun getRequestCode(): Int {
        // Yields -1 when no request code was set.
        return builder.getIntField("request_code", -1)
    }

    /**
     * Does nothing when no finishing listener is registered.
     */
    override fun onPhotoPageFinish(pickMedias: List<QMedia>) {
        builder.getField(
            OnGalleryFinishingListener::class.java,
            "com.kwai.module.component.media.gallery.config.OnGalleryFinishingListener"
        )?.onFinishing(pickMedias)
    }

    /**
     * super runs only when no capture listener is registered: a present listener's call yields
     * Unit, which is non-null, so the elvis branch is skipped.
     */
    override fun onCaptureSuccess(activity: Activity, path: String) {
        builder.getField(
            OnCaptureCompleteListener::class.java,
            "com.kwai.module.component.media.gallery.config.OnCaptureCompleteListener"
        )?.onCaptureSuccess(activity, path) ?: super.onCaptureSuccess(activity, path)
    }

    override fun previewIconVisible(): Boolean {
        // Defaults to true, while camera_enable and refresh_on_resume default to false.
        return builder.getBooleanField("preview_icon_visible", true)
    }

    override fun getPaddingBottom(): Int {
        return builder.getIntField("bottom_padding", 0)
    }

    override fun isRefreshWhenResume(): Boolean {
        return builder.getBooleanField("refresh_on_resume", false)
    }

    override fun getResultCode(): Int {
        return builder.getIntField("request_code", super.getResultCode())
    }

    override fun getCaptureImagePath(): String? {
        return builder.getStringField("capture_image_path")
    }

    override fun getLimitCapturePkg(): String? {
        return builder.getStringField("limit_capture_pkg")
    }

    override fun isCapturePicturePublish(): Boolean {
        return builder.getBooleanField("capture_picture_publish", super.isCapturePicturePublish())
    }

    /**
     * Null when no custom submit view is registered.
     */
    override fun getCustomSubmitView(): ICustomSubmitView? {
        return builder.getField(
            ICustomSubmitView::class.java,
            "com.kwai.module.component.media.gallery.cbs.ICustomSubmitView"
        )
    }

    /**
     * The interface's theme color is passed to the lookup as the fallback argument.
     */
    override fun getThemeColor(context: Context): ThemeColor? {
        return builder.getField(
            ThemeColor::class.java,
            "theme_color",
            super.getThemeColor(context)
        )
    }

    override fun getAdViewProvider(): AdViewProvider? {
        return builder.getField(
            AdViewProvider::class.java,
            "com.kwai.module.component.media.gallery.cbs.AdViewProvider"
        )
    }

    override fun getTabOrder(): TabOrder {
        // TabsGalleryFragment reads this to decide whether photos or videos come first.
        return builder.getField(TabOrder::class.java, "tab_order") ?: super.getTabOrder()
    }

    /**
     * The !! throws NullPointerException if the lookup yields null despite the fallback.
     */
    override fun getItemSpace(): ItemSpace {
        return builder.getField(
            ItemSpace::class.java,
            "com.kwai.module.component.media.gallery.config.ItemSpace",
            super.getItemSpace()
        )!!
    }

    override fun getForceFitNotch(): ForceFitNotch? {
        return builder.getField(
            ForceFitNotch::class.java,
            "com.kwai.module.component.media.gallery.config.ForceFitNotch",
            super.getForceFitNotch()
        )
    }

    /**
     * TabsGalleryFragment calls this after its base tab setup; it does nothing when no
     * OnConfigureTabCallback is registered.
     */
    override fun onConfigureTab(tabLayout: TabLayout) {
        builder.getField(
            OnConfigureTabCallback::class.java,
            "com.kwai.module.component.media.gallery.cbs.OnConfigureTabCallback"
        )?.onConfigureTab(tabLayout)
    }
}
