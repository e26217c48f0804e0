/*
 * Extension functions on AppFeatureApi that add default arguments and forward each call to another
 * AppFeatureApi method. checkDeepLink, canOpenProfile and noOpDispatch do nothing beyond
 * returning, and canOpenProfile always returns false.
 */
package app.bridge6

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.zalmevik.framework.common.model.music.MusicInfo

/**
 * Returns handleError's result unchanged; show defaults to true.
 */
fun AppFeatureApi.showLimitConsumeDialog(error: Throwable, show: Boolean = true): Boolean {
    return handleError(error, show)
}

/**
 * disableDrm defaults to false, and downloadMusic's result is returned as is.
 */
fun AppFeatureApi.startLiveResourceWithoutDrm(info: MusicInfo, disableDrm: Boolean = false): Boolean {
    return downloadMusic(info, disableDrm)
}

/**
 * Only feedTitle (empty string) and bandName (null) have defaults, so callers must supply the
 * eight leading arguments.
 */
fun AppFeatureApi.startFeedListPage(
    context: Context,
    userId: Int,
    source: Int,
    favorId: Int,
    token: String,
    entryFrom: String,
    supportAd: String,
    contentStyle: String,
    feedTitle: String = "",
    bandName: String? = null,
) {
    // Passes every argument to openChorus in the same order.
    openChorus(context, userId, source, favorId, token, entryFrom, supportAd, contentStyle, feedTitle, bandName)
}

fun AppFeatureApi.checkDeepLink(activity: FragmentActivity, uri: Uri) {
}

/**
 * Returns false for any context, userId and source.
 */
fun AppFeatureApi.canOpenProfile(context: Context, userId: String, source: String?): Boolean {
    return false
}

/**
 * Only contentStyle has a default (null); coverUrl and title are Long and are passed through
 * unconverted.
 */
fun AppFeatureApi.showKtvPrepareActivity(
    context: Context,
    bookingId: String,
    coverUrl: Long,
    title: Long,
    artistName: String,
    artistAvatar: String?,
    uid: String?,
    supportRecord: String?,
    contentStyle: String? = null,
) {
    // Passes every argument to openClip in the same order.
    openClip(context, bookingId, coverUrl, title, artistName, artistAvatar, uid, supportRecord, contentStyle)
}

fun AppFeatureApi.noOpDispatch() {
    // no-op
}
