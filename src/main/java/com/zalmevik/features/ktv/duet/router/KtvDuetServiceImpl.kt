/*
 * Builds the duet entry views that host screens place in their layouts, and fetches the top cards
 * that decide whether the import-music duet card and the challenge card are shown.
 * provideImportMusicDuetEntrance adds an entrance view only to an empty container, then runs the
 * top-cards request on the IO thread and applies the result to the views on the main thread. The
 * stored subscription and the duetActive flag are shared with release(), which cancels the request
 * and clears the flag. Starting a room, handling extra data and creating feature objects are
 * passed on to other classes.
 */
package com.zalmevik.features.ktv.duet.router

import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import com.didi.drouter.annotation.Service
import com.google.protobuf.InvalidProtocolBufferException
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.data.api.DuetApiService
import com.zalmevik.features.ktv.duet.module.entrance.ui.HomeFeedDuetEntrance
import com.zalmevik.features.ktv.duet.module.entrance.ui.HomeFeedDuetMusicEntrance
import com.zalmevik.features.ktv.duet.module.entrance.ui.HomeFeedDuetUserEntrance
import com.zalmevik.features.ktv.duet.module.entrance.ui.ImportMusicDuetEntrance
import com.zalmevik.features.ktv.duet.module.entrance.ui.ImportMusicDuetNewEntrance
import com.trello.rxlifecycle3.android.FragmentEvent

import bq.DuetRoomRequest
import ck1.LifecycleProvider
import cq.ExtraDataHandler
import hq.DuetFeature
import hq.SegmentInfo
import mk.KtvDuetService
import service.ServiceLocator
import ok.HomeFeedEntrance
import com.zalmevik.base.tracker.page.Analytics
import uk.TrackData
import uk.UserService2
import app.network3.ErrorManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@Service(function = [KtvDuetService::class], cache = 2)
class KtvDuetServiceImpl : KtvDuetService {
    /**
     * Holds the current top-cards request. While it is not disposed, new calls to
     * provideImportMusicDuetEntrance return early; release() disposes it and sets it to null.
     */
    private var subscription: Disposable? = null
    /**
     * Becomes true only when a top-cards response arrives, and release() resets it; an error
     * response leaves it unchanged.
     */
    private var duetActive = false

    override fun isDuetActive(): Boolean = duetActive

    override fun provideImportMusicDuetEntrance(
        parentDuet: ViewGroup,
        parentGame: ViewGroup?,
        lifecycle: LifecycleProvider<FragmentEvent>
    ) {
        // A request for the top cards is still running
        if (subscription?.isDisposed == false) return
        // The flag chooses between the two entrance types, and its default of false selects
        // ImportMusicDuetEntrance.
        val enableMusicChallenge = ServiceLocator.get(UserService2::class.java).t("enableMusicChallenge", false)
        // A new entrance is created only when the container is empty. On a repeat call with a
        // child already present, duetEntrance is null, so a response can still show or hide the
        // container but binds no card.
        val duetEntrance = if (parentDuet.childCount == 0) {
            (if (enableMusicChallenge) ImportMusicDuetNewEntrance(parentDuet.context)
            else ImportMusicDuetEntrance(parentDuet.context)).also {
                parentDuet.addView(
                    it,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        } else null
        // The stream ends when the fragment's view is destroyed, so callbacks stop touching views
        // after that point. Work runs on io, and results arrive on the main thread because they
        // change views.
        subscription = DuetApiService.instance.getTopCards()
            .compose(lifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                duetActive = true
                val duetCard = response.duetCard
                // Any of three cases empties and hides the container: a missing card, no musics,
                // or no playing user heads. For example, a card with 3 musics and 0 heads is
                // hidden. Emptying the container lets the next call create a fresh entrance.
                when {
                    duetCard == null -> {
                        parentDuet.removeAllViews()
                        parentDuet.visibility = GONE
                    }

                    duetCard.musics.isEmpty() -> {
                        parentDuet.removeAllViews()
                        parentDuet.visibility = GONE
                    }

                    duetCard.playingUserHeads.isEmpty() -> {
                        parentDuet.removeAllViews()
                        parentDuet.visibility = GONE
                    }

                    else -> {
                        run {
                            parentDuet.visibility = VISIBLE
                            // Only one of these two type checks can match, depending on which type
                            // was created above.
                            if (duetEntrance is ImportMusicDuetEntrance) duetEntrance.bindDuetCard(
                                duetCard
                            )
                            if (duetEntrance is ImportMusicDuetNewEntrance) duetEntrance.bindDuetCard(
                                duetCard
                            )

                            // The exposure is reported only when the container is fully opaque,
                            // and its tag is then set to true.
                            if (parentDuet.alpha == 1f) {
                                Analytics.report("CALL_RESPONSE_CARD")
                                parentDuet.tag = true
                            }
                        }
                    }
                }
                // The optional game container is handled whatever happened to the duet card.
                if (parentGame != null) {
                    if (response.challengeEntranceCard != null) {
                        // bindChallengeCard is called on the TrackData service instance through
                        // apply.
                        ServiceLocator.get(TrackData::class.java).apply {
                            parentGame.visibility = VISIBLE
                            bindChallengeCard(
                                parentGame,
                                response.challengeEntranceCard,
                                lifecycle
                            )
                        }
                    } else {
                        parentGame.removeAllViews()
                        parentGame.visibility = GONE
                    }
                }
            }, { ErrorManager.handleError(it) })
    }

    /**
     * Each create method adds a new view that fills the parent in both directions and returns it,
     * so calling one twice adds two children.
     */
    override fun createDuetEntrance(parent: ViewGroup): HomeFeedEntrance {
        val entrance = HomeFeedDuetEntrance(parent.context)
        parent.addView(entrance, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return entrance
    }

    override fun createMusicEntrance(parent: ViewGroup): HomeFeedEntrance {
        val entrance = HomeFeedDuetMusicEntrance(parent.context)
        parent.addView(entrance, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return entrance
    }

    override fun createUserEntrance(parent: ViewGroup): HomeFeedEntrance {
        val entrance = HomeFeedDuetUserEntrance(parent.context)
        parent.addView(entrance, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return entrance
    }

    /**
     * Cancels any running top-cards request. Because subscription is null afterwards, the next
     * provide call can start a new request.
     */
    override fun release() {
        duetActive = false
        subscription?.dispose()
        subscription = null
    }

    /**
     * A null code or source makes this return silently. The join callbacks are empty, so the
     * caller never learns whether joining succeeded or failed.
     */
    override fun startDuetRoom(context: Context, code: String?, source: String?, entry: Int) {
        if (code == null) return
        if (source == null) return
        DuetRoomManager.instance.joinRoom(DuetRoomRequest(context, code, source, entry), onSuccess = {}, onError = {})
    }

    /**
     * A parse failure in the handler reaches the caller as the declared
     * InvalidProtocolBufferException.
     */
    @Throws(InvalidProtocolBufferException::class)
    override fun handleExtraData(extra: ByteArray) {
        ExtraDataHandler.handle(extra)
    }

    /**
     * These return new instances typed as Any, so callers must cast them.
     */
    override fun createSegmentInfo(): Any {
        return SegmentInfo()
    }

    override fun createDuetFeature(): Any {
        return DuetFeature()
    }
}
