/*
 * Collects picking options in a string-keyed map through chainable setters. Each setter stores one
 * value under a FIELD_ constant and returns the builder, so calls can come in any order and a
 * repeated call overwrites the earlier value. Nothing is checked when a value is stored. Typed
 * getters read the map back and use a caller-supplied default for absent keys, and hasField tells
 * an unset option from a set one. build() passes the builder itself to DefaultPhotoPickConfig, not
 * a copy of its map.
 */
package com.kwai.module.component.media.gallery.config

import android.content.Context
import androidx.core.app.ActivityOptionsCompat
import com.kwai.module.component.media.gallery.cbs.AdViewProvider
import com.kwai.module.component.media.gallery.cbs.ICustomSubmitView
import com.kwai.module.component.media.gallery.cbs.OnConfigureTabCallback

@Suppress("UNCHECKED_CAST", "unused")
class PhotoPickConfigBuilder {

    companion object {

        @JvmStatic
        fun newBuilder(): PhotoPickConfigBuilder {
            return PhotoPickConfigBuilder()
        }
    }

    /**
     * Holds every option by key; values are never null because putField casts each one to Any
     * before storing it.
     */
    private val mFields = mutableMapOf<String, Any>()

    fun setContext(context: Context): PhotoPickConfigBuilder {
        return putField(FIELD_CONTEXT, context)
    }

    fun onComplete(completeListener: OnPhotoPickCompleteListener): PhotoPickConfigBuilder {
        return putField(FIELD_COMPLETE_LISTENER, completeListener)
    }

    fun setResultCode(resultCode: Int): PhotoPickConfigBuilder {
        return putField(FIELD_RESULT_CODE, resultCode)
    }

    fun setRequestCode(requestCode: Int): PhotoPickConfigBuilder {
        return putField(FIELD_REQUEST_CODE, requestCode)
    }

    fun overridePendingTransition(enterAnim: Int, exitAnim: Int): PhotoPickConfigBuilder {
        // Stored as a two-element Array<Int>, with the enter animation at index 0 and the exit
        // animation at index 1.
        return putField(FIELD_START_ACTIVITY_ANIMATION, arrayOf(enterAnim, exitAnim))
    }

    fun setIntentFlags(flags: Int): PhotoPickConfigBuilder {
        return putField(FIELD_START_ACTIVITY_FLAGS, flags)
    }

    fun setActivityOptionsCompat(options: ActivityOptionsCompat): PhotoPickConfigBuilder {
        // Only the Bundle from toBundle() is kept; if it returns null, the !! throws here and
        // nothing is stored.
        return putField(FIELD_START_ACTIVITY_OPTIONS, options.toBundle()!!)
    }

    fun setSelectType(selectType: SelectType): PhotoPickConfigBuilder {
        return putField(FIELD_SELECT_TYPE, selectType)
    }

    fun setStoreKey(key: String): PhotoPickConfigBuilder {
        return putField(FIELD_STORE_KEY, key)
    }

    fun onGalleryOpenListener(openListener: OnGalleryOpenListener): PhotoPickConfigBuilder {
        return putField(FIELD_GALLERY_OPEN, openListener)
    }

    fun setCameraEnable(enable:Boolean): PhotoPickConfigBuilder {
        return putField(FIELD_CAMERA_ENABLE, enable)
    }

    fun setPreviewFragmentProvider(previewProvider: PreviewFragmentProvider): PhotoPickConfigBuilder {
        return putField(FIELD_PREVIEW_FRAGMEN_PROVIDERT, previewProvider)
    }

    fun setPreviewBtnText(text: String): PhotoPickConfigBuilder {
        return putField(FIELD_PREVIEW_BTN, text)
    }

    fun setPageName(pageName: String): PhotoPickConfigBuilder {
        return putField(FIELD_PAGE_NAME, pageName)
    }

    fun setMaxSelectCount(max: Int): PhotoPickConfigBuilder {
        return putField(FIELD_MAX_SELECT_COUNT, max)
    }

    fun onCaptureCompleteListener(captureListener: OnCaptureCompleteListener): PhotoPickConfigBuilder {
        return putField(FIELD_CAPTURE_COMPLETE_LISTENER_, captureListener)
    }

    fun setPreviewIconVisible(visible: Boolean): PhotoPickConfigBuilder {
        return putField(FIELD_PREIVEW_ICON_VISIBLE, visible)
    }

    fun setGalleryPadingBottom(paddingBottom: Int): PhotoPickConfigBuilder {
        return putField(FIELD_BOTTOM_PADDING, paddingBottom)
    }

    fun setRefreshOnResume(refresh: Boolean): PhotoPickConfigBuilder {
        return putField(FIELD_REFRESH_RESUME, refresh)
    }

    fun <T> putField(key: String, data: T): PhotoPickConfigBuilder {
        // A null data fails the cast to Any and throws, so an absent option can only be a missing
        // key.
        mFields[key] = data as Any
        return this
    }

    /**
     * Returns default when the key is missing; otherwise it tries Class.cast and, on
     * ClassCastException, falls back to safeCast, and then to default if that gives null.
     */
    fun <T : Any> getField(clazz: Class<T>, key: String, default: T?): T? {
        val obj = mFields[key]
        if (obj != null) {
            try {
                // Class.cast relies on isInstance, which is false for primitive class tokens such
                // as int.class, so the boxed values read by getIntField, getLongField and
                // getBooleanField always reach the catch branch.
                return clazz.cast(obj)
            } catch (ex: ClassCastException) {
                return safeCast(clazz, obj) ?: default
            }
        }

        return default
    }

    private fun <T : Any> safeCast(clazz: Class<T>, value: Any?): T? {
        try {
            return value as? T
        } catch (e: Exception) {
        }
        return null
    }

    fun <T : Any> getField(clazz: Class<T>, key: String): T? {
        return getField(clazz, key, null)
    }

    /**
     * Lets a reader tell an option that was set to a value equal to the default from one that was
     * never set.
     */
    fun hasField(key: String): Boolean {
        return mFields.containsKey(key)
    }

    fun getIntField(key: String, default: Int): Int {
        // Example: after setMaxSelectCount(9), getIntField(FIELD_MAX_SELECT_COUNT, 10) gets the
        // stored 9 through the catch branch; with no such key it returns 10.
        return getField(Int::class.javaPrimitiveType!!, key, default)!!.toInt()
    }

    fun getLongField(key: String, default: Long): Long {
        return getField(Long::class.javaPrimitiveType!!, key, default)!!.toLong()
    }

    fun getBooleanField(key: String, default: Boolean): Boolean {
        // Because default is non-null, getField returns non-null on every path (missing key,
        // fallback cast or default), so the !! does not fire.
        return getField(Boolean::class.javaPrimitiveType!!, key, default)!!
    }

    fun getStringField(key: String): String? {
        return getField(String::class.java, key, null)
    }

    fun getStringField(key: String, default: String): String? {
        return getField(String::class.java, key, default)
    }

    fun onGalleryFinishingListener(finishingListener: OnGalleryFinishingListener): PhotoPickConfigBuilder {
        return putField(FIELD_FINISHING_LISTENER, finishingListener)
    }

    fun setCaptureImagePath(filePath: String): PhotoPickConfigBuilder {
        return putField(FIELD_CAPTURE_IMAGE_PATH, filePath)
    }

    fun setLimitCapturePkg(pkg: String): PhotoPickConfigBuilder {
        return putField(FIELD_LIMIT_CAPTURE_PKG, pkg)
    }

    fun setCapturePicturePublish(publish: Boolean): PhotoPickConfigBuilder {
        return putField(FIELD_CAPTURE_PICTURE_PUBLISH, publish)
    }

    fun setCustomSubmitView(customSubmitView: ICustomSubmitView): PhotoPickConfigBuilder {
        return putField(FIELD_CUSTOM_SUBMIT_VIEW, customSubmitView)
    }

    fun setThemeColor(color: ThemeColor): PhotoPickConfigBuilder {
        return putField(FIELD_THEME_COLOR, color)
    }

    fun setAdViewProvider(adViewProvider: AdViewProvider): PhotoPickConfigBuilder {
        return putField(FIELD_AD_PROVIDER, adViewProvider)
    }

    fun setTabOrder(order: TabOrder): PhotoPickConfigBuilder {
        return putField(FIELD_TAB_ORDER, order)
    }

    fun setItemSpace(space: ItemSpace): PhotoPickConfigBuilder {
        return putField(FIELD_ITEM_SPACE, space)
    }

    fun setFitNotch(forceFitNotch: ForceFitNotch): PhotoPickConfigBuilder {
        return putField(FIELD_FORCE_FIT_NOTCH, forceFitNotch)
    }

    fun setConfigureTabCallback(cb: OnConfigureTabCallback): PhotoPickConfigBuilder {
        return putField(FIELD_CONFIG_TAB, cb)
    }

    fun build(): PhotoPickConfig {
        return DefaultPhotoPickConfig(this)
    }
}
