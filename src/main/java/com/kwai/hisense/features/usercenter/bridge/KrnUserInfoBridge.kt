/*
 * Serves user-related calls under the "user" bridge namespace. Two getters reply at once with
 * fields of the cached profile. completeNewUserInfoCollection checks the user id, then has
 * AppFeatureApi.isSchemeSupported judge the profile, and replies with a completed/skipped map or
 * an error code. showMedalDialog loads medal details off the main thread and then routes to the
 * medal's link, shows a toast, or opens a detail dialog; it never calls its load callback.
 */
package com.kwai.hisense.features.usercenter.bridge

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.zalmevik.component.krn.module.network.KrnObjectResult
import com.zalmevik.components.user.common.model.MedalDetailResponse
import com.zalmevik.components.user.common.view.MedalDetailDialog
import com.kwai.bridge.annotation.Bridge
import com.kwai.bridge.annotation.Param
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import bridge2.BridgeModule
import bridge2.LoadCallback
import app.bridge6.AppFeatureApi
import app.usercenter.UserProfileCache
import app.feed2.ServiceLocator as MedalServiceProvider
import service.ServiceLocator

@Keep
class KrnUserInfoBridge : BridgeModule {

    override val nameSpace: String
        get() = "user"

    @Bridge(value = "getUserInfo", forceMainThread = true)
    fun getUserInfo(context: Context, loadCallback: LoadCallback<Any>) {
        val result = KrnObjectResult()
        // 1 is the result code every success reply in this module sets.
        result.mResult = 1
        result.data = UserProfileCache.getInstance().profile.authorInfo
        loadCallback.onSuccess(result)
    }

    @Bridge(value = "getEditTaskInfo", forceMainThread = true)
    fun getEditTaskInfo(context: Context, loadCallback: LoadCallback<Any>) {
        val result = KrnObjectResult()
        result.mResult = 1
        result.data = UserProfileCache.getInstance().profile.profileEditTaskInfo
        loadCallback.onSuccess(result)
    }

    @Bridge(value = "completeNewUserInfoCollection", forceMainThread = true)
    fun completeNewUserInfoCollection(
        context: Context,
        @Param("userId") userId: String,
        @Param("profile") profile: String?,
        loadCallback: LoadCallback<Any>
    ) {
        // isBlank also rejects ids made only of whitespace, giving error -1.
        if (userId.isBlank()) {
            loadCallback.onError(-1, "userId is empty", Bundle())
            return
        }
        // skipped is taken from the raw profile before validation, so a null profile succeeds with
        // skipped = true only if isSchemeSupported accepts null.
        val skipped = profile == null
        val validProfile = ServiceLocator.get(AppFeatureApi::class.java).isSchemeSupported(
            context,
            userId,
            profile
        )
        if (validProfile) {
            val result = KrnObjectResult()
            result.mResult = 1
            result.data = mapOf("completed" to true, "skipped" to skipped)
            loadCallback.onSuccess(result)
        } else {
            // A profile rejected by isSchemeSupported gives error -2.
            loadCallback.onError(-2, "invalid user profile", Bundle())
        }
    }

    @Bridge(value = "showMedalDialog", forceMainThread = true)
    fun showMedalDialog(context: Context, loadCallback: LoadCallback<Any>, @Param("id") id: String) {
        // Non-FragmentActivity contexts return without any reply.
        if (context !is FragmentActivity) {
            return
        }
        // The pending request keeps only a weak reference to the activity; if the activity has
        // been collected before the response arrives, the response is dropped.
        val weakContext = WeakReference(context)

        val onResponse: (MedalDetailResponse) -> Unit = {
            val toContext = weakContext.get()
            if (toContext != null) {
                // A non-empty jumpLink takes precedence over the medal name; if both are empty,
                // nothing happens.
                if (it.jumpLink.isNullOrEmpty().not()) {
                    // This one link opened from an activity whose class is named LiveRoomActivity
                    // shows a toast instead of navigating.
                    if (it.jumpLink == "imv://common/wealth_detail" && toContext.javaClass.simpleName == "LiveRoomActivity") {
                        ServiceLocator.get(AppFeatureApi::class.java).showToastMessage(
                            toContext, "room_label"
                        )
                    } else {
                        // Any other link is handed to the app link router as the request URI.
                        ServiceLocator.route("hisense://app/link")
                            .withString("router_request_build_uri", it.jumpLink)
                            .navigate(toContext)
                    }
                } else if (it.honorMedalName.isNullOrEmpty().not()) {
                    MedalDetailDialog(toContext) {}.bind(it).show()
                }
            }
        }
        // The request runs on the io scheduler and its result is handled on the main thread;
        // errors go to an empty consumer and are ignored, and the subscription is not kept.
        MedalServiceProvider.getService()
            .getMedalDetail(UserProfileCache.getInstance().userId, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { onResponse(it) }, Consumer {})
    }
}
