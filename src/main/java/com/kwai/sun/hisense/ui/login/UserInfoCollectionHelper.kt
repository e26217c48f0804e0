/*
 * Sends a newly registered user to a profile-collection screen, choosing between a native activity
 * and a KRN page from an AB value in the profile response. startCollection delegates to
 * startCollectionOnChannel with an empty channel. A null response always leads to the native page;
 * otherwise getAbExpValue picks the route. The KRN path first tries to copy the third-party avatar
 * to a local file. It then launches the page with that path, or with an empty path when there is
 * no URL or the download fails.
 */
package com.kwai.sun.hisense.ui.login

import android.app.Activity
import app.bitmap.BitmapUtils
import app.logging2.Logger2
import com.zalmevik.component.krn.container.BaseKrnActivity
import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.kuaishou.krn.model.LaunchModel

/**
 * @description: 用户信息收集页（AB 实验 newUserProfileCollectExp 切换旧版 Native 页面/RN 页面）
 */
object UserInfoCollectionHelper {

    const val TAG = "UserInfoCollectionHelper"

    /**
     * Key under which the AB value is read from authorInfo; ROUTE_OLD and ROUTE_RN are the values
     * it is compared against.
     */
    const val EXP_KEY = "newUserProfileCollectExp"
    const val ROUTE_OLD = 1   //旧版 Native 页面
    const val ROUTE_RN = 2    //RN 页面

    const val BIZ_ID = "IMVUserInfoCollection"
    const val PAGE_NAME = "NewUserInfoCollectionPage"

    @JvmStatic
    @JvmOverloads
    fun startCollection(
        activity: Activity,
        userId: String,
        registerType: String,
        mobile: String,
        response: ProfileResponse?,
        requestCode: Int
    ) {
        // No channel is passed, so startCollectionOnChannel uses its empty-string default.
        startCollectionOnChannel(activity, userId, registerType, mobile, response, requestCode)
    }

    @JvmStatic
    @JvmOverloads
    fun startCollectionOnChannel(
        activity: Activity,
        userId: String,
        registerType: String,
        mobile: String,
        response: ProfileResponse?,
        requestCode: Int,
        channel: String = ""
    ) {
        // Without a response there is no AB value and no third-party data, so the native page is
        // opened with a null response.
        if (response == null) {
            openOldRegisterPage(activity, userId, registerType, mobile, null, requestCode)
            return
        }
        val expValue = getAbExpValue(response)
        Logger2.ImLogger.info(
            TAG,
            "expValue=$expValue, userId=$userId, routeTo=${if (expValue == ROUTE_RN) "RN" else "OLD"}"
        )
        // Any value other than ROUTE_RN, including an unknown one such as 3, falls back to the
        // native page.
        if (expValue == ROUTE_RN) {
            openRnPage(activity, userId, channel, response)
        } else {
            openOldRegisterPage(activity, userId, registerType, mobile, response, requestCode)
        }
    }

    fun getAbExpValue(response: ProfileResponse?): Int {
        // Returns ROUTE_OLD when response or authorInfo is null, and passes ROUTE_OLD as the
        // default to getAbIntValue.
        return response?.authorInfo?.getAbIntValue(EXP_KEY, ROUTE_OLD) ?: ROUTE_OLD
    }

    fun openOldRegisterPage(
        activity: Activity,
        userId: String,
        registerType: String,
        mobile: String,
        response: ProfileResponse?,
        requestCode: Int
    ) {
        RegisterUserInfoActivity.showForResult(
            activity,
            userId,
            registerType,
            mobile,
            response,
            requestCode
        )
    }

    fun openRnPage(
        activity: Activity,
        userId: String,
        channel: String,
        response: ProfileResponse
    ) {
        // A null thirdHeadUrl becomes empty, which skips the download below.
        val headUrl = response.thirdHeadUrl ?: ""

        // Captures userId, channel and response, and is reached on every branch, so the page
        // always launches with either a local avatar path or an empty one.
        fun onImageReady(localHeadPath: String) {
            val model = LaunchModel.Builder()
                .setBundleId(BIZ_ID)
                .setComponentName(PAGE_NAME)
                .putExtraString("userId", userId)
                .putExtraString("channel", channel)
                .putExtraString("nickName", response.thirdNickName)
                .putExtraString("headURL", localHeadPath)
                .putExtraBoolean("enableShowError", true)
                .putExtraBoolean("enableLoading", true)
                .build()
            BaseKrnActivity.launch(activity, model, true)
        }

        if (headUrl.isNotEmpty()) {
            // The failure callback also launches the page, with an empty avatar, so a failed
            // download does not block the flow.
            fetchImageToLocal(headUrl, { path -> onImageReady(path) }) {
                onImageReady("")
            }
        } else {
            onImageReady("")
        }
    }

    private fun fetchImageToLocal(
        url: String,
        onSuccess: (String) -> Unit,
        onFailure: () -> Unit
    ) {
        BitmapUtils.saveUrlToFile(
            url,
            { path -> onSuccess(path) },
            {
                Logger2.ImLogger.warn(TAG, "fetchImageToLocal failed, headUrl=$url")
                onFailure()
            }
        )
    }
}
