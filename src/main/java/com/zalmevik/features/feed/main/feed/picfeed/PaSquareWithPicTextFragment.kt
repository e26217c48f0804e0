/*
 * Adds to the picture-and-text list the two launch actions the creator sheet calls on its parent,
 * plus audio helpers: initializers that fetch a fragment-scoped FeedTopCardViewModel or
 * AudioPlayViewModel, a rounded-corner outline, and a listener that drives a ripple animation and
 * countdown text. The listener reaches both views through getters that look them up on every call,
 * so its callbacks must arrive only while the fragment's view exists. Each overridden method first
 * lets PatchProxy take over the call and return early.
 */
package com.zalmevik.features.feed.main.feed.picfeed

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.TextView
import app.bridge6.AppFeatureApi
import com.airbnb.lottie.LottieAnimationView
import com.kwai.sun.hisense.R
import service.ServiceLocator
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import display.ScreenUtils
import feed.topcard.AudioPlayViewModel
import feed.topcard.FeedTopCardViewModel

/**
 * The pal square page: the picture-and-text list with the creator sheet's two entries, a pal note
 * (clickTextTop) and a moment (openParentCreator). PaSquareWithMatchFragment builds on it.
 */
open class PaSquareWithPicTextFragment : HomeListPicTextFragment() {

    /**
     * Looked up again on each access rather than cached; requireView throws when the fragment has
     * no view, and a layout without this id fails the non-null return type.
     */
    val audioRipple: LottieAnimationView
        get() = requireView().findViewById<LottieAnimationView>(R.id.lottie_audio_ripple)

    /**
     * Same per-call lookup; onProgress writes the countdown text here.
     */
    val audioDuration: TextView
        get() = requireView().findViewById<TextView>(R.id.text_audio_duration)

    /**
     * Opens the bottle publishing sheet, started as a new task over this page's activity.
     */
    fun clickTextTop() {
        ServiceLocator.build("hisense://app/link")
            .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
            .withString(
                "router_request_build_uri",
                "imv://kds/bottom_sheet?bundleId=IMVPalMatch&componentName=PublishBottlePage&from=kuoliesquare"
            )
            .navigate(requireActivity())
    }

    /**
     * Opens the moment editor for a result; request code 3000 is the one onActivityResult of the
     * square takes a published feed from.
     */
    fun openParentCreator() {
        // Hands over this fragment itself, not its activity, with an empty third argument, and
        // needs AppFeatureApi to be registered with ServiceLocator.
        ServiceLocator.getService(AppFeatureApi::class.java).openPublish(this, 3000, "")
    }

    /**
     * Supplies the FeedTopCardViewModel scoped to the given fragment; ViewModelProvider returns
     * the instance already stored for that fragment and creates one only on the first request.
     */
    class PaViewModelInitializer(
        val factory: ViewModelProvider.Factory?,
        val fragment: Fragment
    ) : kotlin.jvm.functions.Function0<ViewModel> {
        override fun invoke(): ViewModel {
            // Any result other than the PatchProxyResult class is returned as the ViewModel in
            // place of the lookup.
            val result = PatchProxy.apply(null, this, PaViewModelInitializer::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as ViewModel
            }
            return if (factory == null) {
                ViewModelProvider(fragment).get(FeedTopCardViewModel::class.java)
            } else {
                ViewModelProvider(
                    fragment,
                    factory
                ).get(FeedTopCardViewModel::class.java)
            }
        }
    }

    /**
     * Same as PaViewModelInitializer, but it fetches AudioPlayViewModel.
     */
    class PicTextViewModelInitializer(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) : kotlin.jvm.functions.Function0<ViewModel> {
        override fun invoke(): ViewModel {
            val result = PatchProxy.apply(null, this, PicTextViewModelInitializer::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as ViewModel
            }
            return if (factory == null) {
                ViewModelProvider(fragment).get(AudioPlayViewModel::class.java)
            } else {
                ViewModelProvider(
                    fragment,
                    factory
                ).get(AudioPlayViewModel::class.java)
            }
        }
    }

    /**
     * Rounds all four corners of the full view bounds, using a 16dp radius converted to pixels.
     */
    class RoundedOutlineProvider() : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            if (PatchProxy.applyVoidTwoRefs(
                    view,
                    outline,
                    this,
                    RoundedOutlineProvider::class.java,
                    "1"
                )
            ) {
                return
            }
            // 设置一个宽高 - pad偏移，x和y偏移，pad内view的宽和高（注意：这里的宽高是参考被裁剪的View），16dp是圆角半径。
            outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(16F).toFloat())
        }
    }

    /**
     * feedId is never used to tell items apart, so callbacks for any item drive the same ripple
     * and countdown views.
     */
    class PlaybackListener(private val fragment: PaSquareWithPicTextFragment) :
        OnItemPlayStateListener {
        override fun onPlaying(feedId: String?) {
            if (PatchProxy.applyVoidOneRefs(
                    feedId,
                    this,
                    PlaybackListener::class.java,
                    "1"
                )
            ) {
                return
            }
            fragment.audioRipple.playAnimation()
        }

        @SuppressLint("SetTextI18n")
        override fun onProgress(feedId: String?, duration: Long, totalDuration: Long) {
            if (PatchProxy.isSupport(PlaybackListener::class.java) && PatchProxy.applyVoidThreeRefs(
                    feedId,
                    duration,
                    totalDuration,
                    this,
                    PlaybackListener::class.java,
                    "3"
                )
            ) {
                return
            }
            // Remaining amount divided by 1000, with 500 added to round half up: totalDuration
            // 15000 and duration 3200 give 12300 / 1000 = 12, shown as 12 followed by the closing
            // quote mark. The result goes negative once duration passes totalDuration by 1500 or
            // more.
            fragment.audioDuration.text = "${(totalDuration - duration + 500) / 1000}”"
        }

        override fun onStopped(feedId: String?) {
            if (PatchProxy.applyVoidOneRefs(
                    feedId,
                    this,
                    PlaybackListener::class.java,
                    "2"
                )
            ) {
                return
            }
            fragment.audioRipple.cancelAnimation()
            // Cancelling alone leaves the ripple on whatever frame it reached; progress 0 shows
            // its first frame again.
            fragment.audioRipple.setProgress(0f)
        }
    }
}
