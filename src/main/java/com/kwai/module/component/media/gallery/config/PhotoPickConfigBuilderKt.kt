/*
 * Defines the map keys that PhotoPickConfigBuilder stores options under, grouped into general,
 * listener and configuration entries. Listener and provider keys, and a few settings keys, are
 * fully qualified type names, while the rest are short snake-case words. Every key must stay
 * distinct, because two setters sharing a key would overwrite each other in the builder's map.
 */
package com.kwai.module.component.media.gallery.config

//通用
const val FIELD_CONTEXT = "context"
const val FIELD_RESULT_CODE = "result_code"
const val FIELD_REQUEST_CODE = "request_code"
/**
 * Holds the raw Int passed to setIntentFlags.
 */
const val FIELD_START_ACTIVITY_FLAGS = "intent_flag"
/**
 * Holds the Bundle produced by ActivityOptionsCompat.toBundle(), not the options object.
 */
const val FIELD_START_ACTIVITY_OPTIONS = "options"
/**
 * Holds the Array<Int> of enter and exit animation ids set by overridePendingTransition.
 */
const val FIELD_START_ACTIVITY_ANIMATION = "start_animation"
const val FIELD_START_ACTIVITY_ACTION = "start_activity_action"
const val FIELD_THEME_COLOR = "theme_color"
const val FIELD_STORE_KEY = "store_key"
const val FIELD_REFRESH_RESUME = "refresh_on_resume"

//监听
const val FIELD_COMPLETE_LISTENER = "com.kwai.module.component.media.gallery.config.OnPhotoPickCompleteListener"
const val FIELD_GALLERY_OPEN = "com.kwai.module.component.media.gallery.config.OnGalleryOpenListener"
const val FIELD_CAPTURE_COMPLETE_LISTENER_ = "com.kwai.module.component.media.gallery.config.OnCaptureCompleteListener"
const val FIELD_FINISHING_LISTENER = "com.kwai.module.component.media.gallery.config.OnGalleryFinishingListener"
const val FIELD_AD_PROVIDER = "com.kwai.module.component.media.gallery.cbs.AdViewProvider"
const val FIELD_CUSTOM_SUBMIT_VIEW = "com.kwai.module.component.media.gallery.cbs.ICustomSubmitView"
const val FIELD_CONFIG_TAB = "com.kwai.module.component.media.gallery.cbs.OnConfigureTabCallback"


//配置参数
const val FIELD_SELECT_TYPE = "select_type"
const val FIELD_MAX_SELECT_COUNT = "max_select_count"
const val FIELD_PREVIEW_BTN = "preivew_btn"
const val FIELD_PREVIEW_FRAGMEN_PROVIDERT = "com.kwai.module.component.media.gallery.config.PreviewFragmentProvider"
const val FIELD_PAGE_NAME = "page_name"
const val FIELD_PREIVEW_ICON_VISIBLE = "preview_icon_visible"
const val FIELD_BOTTOM_PADDING = "bottom_padding"
const val FIELD_CAMERA_ENABLE = "camera_enable"
const val FIELD_CAPTURE_IMAGE_PATH = "capture_image_path"
const val FIELD_LIMIT_CAPTURE_PKG = "limit_capture_pkg"
const val FIELD_CAPTURE_PICTURE_PUBLISH = "capture_picture_publish"
const val FIELD_TAB_ORDER = "tab_order"
const val FIELD_FORCE_FIT_NOTCH = "com.kwai.module.component.media.gallery.config.ForceFitNotch"
const val FIELD_ITEM_SPACE = "com.kwai.module.component.media.gallery.config.ItemSpace"
