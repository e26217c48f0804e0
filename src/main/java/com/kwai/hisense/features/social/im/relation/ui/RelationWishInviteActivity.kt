/*
 * Routed activity that shows a friend-picker popup over its own window, sends a wish-invite
 * request for each picked user or group, and closes itself once the popup is dismissed. onCreate
 * stores the companion id from the intent in a field, wires the popup's result callback to
 * inviteWishInvite, and posts the popup attach until the decor view can host it. The request runs
 * on the IO scheduler and reports errors through ErrorManager on the main thread, while a
 * successful response is ignored.
 */
package com.kwai.hisense.features.social.im.relation.ui

import android.annotation.SuppressLint
import android.os.Bundle
import app.chat.tracking.ImApiClient
import chatui.ActionDialog
import app.network3.ErrorManager
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.social.im.widget.ForwardFriendPopup
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

@Router(path = "/relation/wish/invite", scheme = "hisense", host = "social")
class RelationWishInviteActivity : BaseActivity() {
    /**
     * Starts as "0" and is replaced in onCreate by the companion_id extra, which also falls back
     * to "0" when the extra is absent.
     */
    private var companionId = "0"

    @SuppressLint("CheckResult")
    private fun inviteWishInvite(targetId: String, companionId: String, targetType: Int) {
        // Each method first offers its arguments to PatchProxy, and when PatchProxy reports the
        // call as handled the rest of the body is skipped.
        if (PatchProxy.isSupport(RelationWishInviteActivity::class.java) && PatchProxy.applyVoidThreeRefs(
                targetId,
                companionId,
                targetType,
                this,
                RelationWishInviteActivity::class.java,
                "2"
            )
        ) {
            return
        }

        // The request body carries exactly one target key plus companionId: targetType 4 with id
        // "12" sends targetGroup=12, and any other type sends targetUser=12.
        ImApiClient.getInstance().api.sendWishInvite(HashMap<String, String>().apply {
            // type 4 targets a group, anything else a single user
            if (targetType == 4) {
                this["targetGroup"] = targetId
            } else {
                this["targetUser"] = targetId
            }
            this["companionId"] = companionId
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // the response is not used
            }) {
                // If PatchProxy returns anything other than its PatchProxyResult marker class, the
                // error counts as handled and ErrorManager is not called.
                if (PatchProxy.applyOneRefsWithListener(it, null, RelationWishInviteActivity::class.java, "6") != PatchProxyResult::class.java) {
                    return@subscribe
                }
                ErrorManager.handleError(it)
                PatchProxy.onMethodExit(RelationWishInviteActivity::class.java, "6")
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, RelationWishInviteActivity::class.java, "1")) {
            return
        }
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            statusBarColor("#FFFFFF")
            statusBarDarkFont(true)
            init()
        }
        companionId = intent.getStringExtra("companion_id") ?: "0"
        val popup = ForwardFriendPopup(0, "邀请", "邀请").apply {
            setResultCallback(object : ActionDialog.ResultCallback {
                override fun onResult(id: String?, type: Int) {
                    if (PatchProxy.isSupport(this.javaClass) && PatchProxy.applyVoidTwoRefs(
                            id,
                            type,
                            this,
                            this.javaClass,
                            "1"
                        )
                    ) {
                        return
                    }
                    // A null id from the picker does nothing; otherwise the invite is sent and
                    // then show(id, true) is called on the same popup.
                    if (id != null) {
                        inviteWishInvite(id, companionId, type)
                        this@apply.show(id, true)
                    }
                }
            })
        }
        val activity = this
        // Dismissing the popup finishes the activity, so this screen lives only as long as the
        // popup.
        popup.setOnDismissListener {
            if (PatchProxy.applyVoidOneRefsWithListener(activity, null, RelationWishInviteActivity::class.java, "3")) {
                return@setOnDismissListener
            }
            finish()
            PatchProxy.onMethodExit(RelationWishInviteActivity::class.java, "3")
        }

        // Attaching is posted to the decor view's queue so that it runs on a later main-thread
        // turn, after onCreate has returned.
        window.decorView.post {
            if (PatchProxy.applyVoidTwoRefsWithListener(popup, activity, null, RelationWishInviteActivity::class.java, "4")) {
                return@post
            }
            popup.attachView(window.decorView)
            PatchProxy.onMethodExit(RelationWishInviteActivity::class.java, "4")
        }
    }

    override fun getPageName(): String {
        return "MESSAGE_FORWARD_FRIEND_LIST"
    }
}
