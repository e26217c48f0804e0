/*
 * Registers, through a DRouter service annotation, a provider for the ViewHost and
 * GiftLabelProvider contracts. attachView adds an import-music entrance to an empty container. It
 * then requests the top cards on the IO thread and, on the main thread, shows or hides the duet
 * and challenge containers according to the response. dismiss cancels that request and clears the
 * loaded flag, and the flag is what isReady reports. The remaining overrides either build
 * full-size entrance views or hand off to the room manager, handlers and fragments.
 */
package duet.service

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.analytics.KanasReporter
import app.bridge6.ChallengeEntranceBinder
import app.bridge6.UserProfileProvider
import app.duet.room.DuetRoomLaunchParams
import app.gift3.GiftLabelProvider
import app.ktv.ViewHost
import app.ktv.duet2.BubbleMessageHandler
import app.network3.ErrorManager
import com.didi.drouter.annotation.Service
import com.google.protobuf.InvalidProtocolBufferException
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.module.entrance.ui.HomeFeedDuetEntrance
import com.zalmevik.features.ktv.duet.module.entrance.ui.HomeFeedDuetMusicEntrance
import com.zalmevik.features.ktv.duet.module.entrance.ui.HomeFeedDuetUserEntrance
import com.zalmevik.features.ktv.duet.module.entrance.ui.ImportMusicDuetEntrance
import com.zalmevik.features.ktv.duet.module.entrance.ui.ImportMusicDuetNewEntrance
import com.zalmevik.features.ktv.duet.module.room.main.ui.DuetRoomActivity
import com.zalmevik.features.ktv.duet.module.room.user.ui.DuetUserCardFragment
import com.trello.rxlifecycle3.android.FragmentEvent
import duet.api.DuetRoomApi
import duet.invite.DuetInviteHandler
import duet.invite.DuetPushHandler
import feed.player.FeedPlayerCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.trello.rxlifecycle3.LifecycleProvider
import service.ServiceLocator

@Service(cache = 2, function = [ViewHost::class, GiftLabelProvider::class])
class DuetEntranceService : ViewHost, GiftLabelProvider {
    /**
     * Set to true by the first successful top-card response. Reset by dismiss.
     */
    private var loaded = false
    /**
     * Kept so that a live request blocks another attachView and so that dismiss can cancel it.
     */
    private var subscription: Disposable? = null
    override fun attachView(parentDuet: ViewGroup, challengeGroup: ViewGroup?, lifecycle: LifecycleProvider<FragmentEvent>) {
        // A null or disposed subscription lets the call proceed. A live one makes it return
        // without touching the views.
        if (subscription?.isDisposed == false) return

        // Only an entrance added by this call gets bound to the banner data
        var duetEntrance: FrameLayout? = null
        // Passes false as the default for the config lookup.
        val enableMusicChallenge = ServiceLocator.getService(UserProfileProvider::class.java).getConfig("enableMusicChallenge", false)
        // When the container already has children, duetEntrance stays null and both bindBanner
        // calls below are skipped by their safe casts.
        if (parentDuet.childCount == 0) {
            duetEntrance = if (enableMusicChallenge)
                ImportMusicDuetNewEntrance(parentDuet.context)
            else
                ImportMusicDuetEntrance(parentDuet.context)
            // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
            parentDuet.addView(duetEntrance, -1, -2)
        }

        // The request is disposed when the fragment's view is destroyed. It runs on the IO
        // scheduler, and results are delivered on the main thread, so the view changes below
        // happen on the UI thread.
        subscription = DuetRoomApi.getService()
            .getTopCards()
            .compose(lifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bannerCardResponse ->
                this.loaded = true
                // All three must hold. For example, a card with musics but an empty
                // playingUserHeads list takes the else branch and hides the container.
                if (bannerCardResponse.duetCard != null && bannerCardResponse.duetCard.musics.isNotEmpty() && bannerCardResponse.duetCard.playingUserHeads.isNotEmpty()) {
                    parentDuet.visibility = View.VISIBLE
                    (duetEntrance as? ImportMusicDuetEntrance)?.bindBanner(bannerCardResponse.duetCard)
                    (duetEntrance as? ImportMusicDuetNewEntrance)?.bindBanner(bannerCardResponse.duetCard)

                    // The show event is reported, and the tag set to true, only while the
                    // container is fully opaque.
                    if (parentDuet.alpha == 1f) {
                        KanasReporter.reportElementShow("CALL_RESPONSE_CARD")
                        parentDuet.tag = true
                    }
                } else {
                    // Removing the entrance empties the container, so a later attachView creates a
                    // fresh entrance.
                    parentDuet.removeAllViews()
                    parentDuet.visibility = View.GONE
                }
                // A null challengeGroup leaves challenge handling out entirely.
                if (challengeGroup != null) {
                    if (bannerCardResponse.challengeEntranceCard != null) {
                        val challengeEntranceBinder = ServiceLocator.getService(ChallengeEntranceBinder::class.java)
                        challengeGroup.visibility = View.VISIBLE
                        challengeEntranceBinder.bindCard(challengeGroup, bannerCardResponse.challengeEntranceCard, lifecycle)
                    } else {
                        challengeGroup.removeAllViews()
                        challengeGroup.visibility = View.GONE
                    }
                }
            }, { error -> ErrorManager.handleError(error) })
    }

    /**
     * Clearing the subscription lets the next attachView pass its guard.
     */
    override fun dismiss() {
        loaded = false
        subscription?.dispose()
        subscription = null
    }

    override fun createPlayerView(parent: ViewGroup): FeedPlayerCallback {
        // Each of the three factories adds a new child that matches the parent in both dimensions.
        // Repeated calls add more children.
        return HomeFeedDuetUserEntrance(parent.context).apply {
            parent.addView(this, -1, -1)
        }
    }

    override fun createControlView(parent: ViewGroup): FeedPlayerCallback {
        return HomeFeedDuetMusicEntrance(parent.context).apply {
            parent.addView(this, -1, -1)
        }
    }

    override fun createPanelView(parent: ViewGroup): FeedPlayerCallback {
        return HomeFeedDuetEntrance(parent.context).apply {
            parent.addView(this, -1, -1)
        }
    }

    override fun configure(context: Context, roomId: String?, rtcToken: String?, matchType: Int) {
        // Returns silently if either the room id or the token is null. The join callbacks are
        // empty, so the result of the join is ignored.
        if (roomId == null) return
        if (rtcToken == null) return
        val event = DuetRoomLaunchParams(context, roomId, rtcToken, matchType)
        DuetRoomManager.instance.joinRoom(event, {
        }, {
        })
    }

    override fun getLabel(): String {
        return DuetRoomManager.instance.roomId
    }

    override fun isReady(): Boolean {
        return loaded
    }

    override fun isActive(activity: Activity?): Boolean {
        // A null activity yields false.
        return activity is DuetRoomActivity
    }

    override fun getState(): Any {
        // Returns a new handler on every call, and getConfig does the same.
        return DuetInviteHandler()
    }

    override fun getConfig(): Any {
        return DuetPushHandler()
    }

    @Throws(InvalidProtocolBufferException::class)
    override fun onMessage(extra: ByteArray) {
        // Passes the raw bytes straight to the bubble handler. A protobuf parse error may
        // propagate to the caller.
        BubbleMessageHandler.handleBubbleData(extra)
    }

    override fun show(fragmentManager: FragmentManager, userId: String) {
        DuetUserCardFragment.show(fragmentManager, userId)
    }
}
