/*
 * Shows a chest entry widget that is driven by ChestEntryChangeEvent values from a fragment-scoped
 * ChestEntryViewModel. Each event redraws the widget as a URL or asset Lottie animation, a static
 * icon or a progress bar, and reports a show analytics event. The last response is kept in chest,
 * so a click always acts on the latest data. Taps on the Lottie view and on the custom icon both
 * go through one throttled handler, which reports a click and then opens a web view, a link or the
 * "chest_entry" page. When a Lottie load fails, the widget shows a bundled fallback icon instead.
 */
package com.zalmevik.features.common.task.chest.ui

import app.analytics.KanasReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.bridge6.FragmentLauncher
import com.airbnb.lottie.LottieDrawable
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.common.task.chest.event.ChestEntryChangeEvent
import com.zalmevik.features.common.task.chest.model.ChestEntryResponse
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import image.loadImage as load
import service.ServiceLocator
import app.util6.ClickThrottle
import app.chest.ChestEntryViewModel

class ChestEntryTipsFragment : BaseFragment() {
    /**
     * Each view is looked up on every use, through requireView(), so it must not be touched
     * before onCreateView returns.
     */
    private val lottieView get() = findLottieView()
    private val progressBar get() = findProgressBar()
    private val tipsImage get() = findTipsImageView()
    private val customIconImage get() = findCustomIconView()
    /**
     * Created lazily on first access, which happens in onViewCreated, and stored in this
     * fragment's own ViewModelStore.
     */
    private val viewModel: ChestEntryViewModel by lazy {
        ViewModelProvider(this).get(ChestEntryViewModel::class.java)
    }

    /**
     * Stays null until the first event arrives. In that case a click fails the type check and
     * opens the "chest_entry" page.
     */
    private var chest: ChestEntryResponse? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.task_fragment_chest_entry_tip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners(view)
        observeChestEntry()
    }

    private fun observeChestEntry() {
        // Tying the observer to viewLifecycleOwner stops events once the view is destroyed, which
        // matters because every view getter calls requireView().
        viewModel.chestEntryChange.observe(viewLifecycleOwner, this::onChestEntryChanged)
    }

    private fun bindClickListeners(view: View) {
        lottieView.setOnClickListener(this::onTipsClick)
        customIconImage.setOnClickListener(this::onIconClick)
    }

    private fun onChestEntryChanged(event: ChestEntryChangeEvent?) {
        // A null event leaves both the current display and chest unchanged.
        event ?: return

        chest = event.chest
        progressBar.progress = event.chest.progress
        // 曝光 EARN_COIN_BUTTON_SHOW(宝箱入口tips)
        // 执行上报
        val parentFragmentName = parentFragment?.javaClass?.simpleName ?: ""
        // Any parent class name containing "home", in any case, gives "home", so HomeTabFragment
        // maps to "home". Every other name, including the empty string used when there is no
        // parent, gives "profile".
        val pos = if (parentFragmentName.contains("home", ignoreCase = true)) "home" else "profile"
        val bundle = Bundle()
        bundle.putString("pos", pos)
        // The show event adds entrytype only when it is non-null, whereas the click report always
        // puts it.
        if (event.chest.entryType != null) {
            bundle.putString("entrytype", event.chest.entryType)
        }
        KanasReporter.reportElementShowWithBundle("EARN_COIN_BUTTON_SHOW", bundle)

        if (event.chest.type == 1) {
            val customIcon = event.chest.customIcon?.icon
            progressBar.isVisible = false
            if (customIcon.isNullOrBlank()) {
                showFallbackIcon()
            } else {
                when (event.chest.customIcon?.iconType) {
                    1 -> {
                        customIconImage.isVisible = false
                        lottieView.isVisible = true
                        lottieView.setFailureListener(this::onLottieFailure)
                        // The tag holds the URL, so an event that repeats the same URL does not
                        // reload the file. The play call below still resumes the animation.
                        if (lottieView.tag != customIcon) {
                            lottieView.tag = customIcon
                            lottieView.cancelLottieAnimation()
                            lottieView.progress = 0f
                            val dataFile = customIcon
                            lottieView.setAnimationFromUrl(dataFile)
                        }
                        lottieView.repeatCount = LottieDrawable.INFINITE
                        lottieView.playLottieAnimation()
                    }
                    else -> {
                        // Clearing the tag means a later switch back to Lottie mode always reloads
                        // the animation, even for the same value.
                        lottieView.tag = null
                        lottieView.cancelLottieAnimation()
                        lottieView.progress = 0f
                        lottieView.isVisible = false
                        customIconImage.isVisible = true
                        customIconImage.load(customIcon)
                    }
                }
            }
        } else {
            customIconImage.isVisible = false
            lottieView.isVisible = true
            // The tag remembers which box id is loaded, so the animation is rebuilt only when the
            // id changes and a repeated event keeps its playback. An answer without a box counts as the small box.
            val boxId = event.chest.box?.id ?: ChestEntryResponse.Box.LEVEL_SMALL
            if (lottieView.tag != boxId) {
                lottieView.tag = boxId
                // For example, box id 2 loads lottie/chest_entry_animation_2/data.json with its
                // images folder. An id of 0 or 5 shows the static top3 drawable instead.
                if (boxId in 1..3) {
                    lottieView.cancelLottieAnimation()
                    lottieView.progress = 0f
                    lottieView.setAnimation("lottie/chest_entry_animation_$boxId/data.json")
                    val imageAssetsFolder = "lottie/chest_entry_animation_$boxId/images"
                    lottieView.imageAssetsFolder = imageAssetsFolder
                } else {
                    lottieView.setImageResource(R.drawable.task_icon_chest_open_top3)
                }
            }
            // A null or unrecognised status matches no branch, so the animation state from earlier
            // events stays as it was.
            when (event.chest.box?.status) {
                ChestEntryResponse.Box.STATUS_CANNOT -> {
                    lottieView.cancelLottieAnimation()
                    lottieView.progress = 0F
                }
                ChestEntryResponse.Box.STATUS_CAN -> {
                    lottieView.progress = 0F
                    lottieView.repeatCount = LottieDrawable.INFINITE
                    lottieView.playLottieAnimation()
                }
                ChestEntryResponse.Box.STATUS_OPENED -> {
                    lottieView.cancelLottieAnimation()
                    lottieView.progress = 0F
                }
            }
        }
        // A null box yields a null status, so the bar stays hidden unless the status is exactly
        // STATUS_CANNOT outside type 1.
        val progressVisible = (event.chest.type != 1) &&
            (event.chest.box?.status == ChestEntryResponse.Box.STATUS_CANNOT)
        progressBar.isVisible = progressVisible
        tipsImage.isVisible = true
        tipsImage.load(event.chest.topRightIcon)
    }

    private fun onLottieFailure(throwable: Throwable) {
        // A load that fails after the view is gone has nothing left to update.
        view ?: return
        // The fallback also clears the tag, so a later event carrying the same URL tries the load
        // again.
        showFallbackIcon()
    }

    private fun showFallbackIcon() {
        lottieView.tag = null
        lottieView.cancelLottieAnimation()
        lottieView.progress = 0f
        lottieView.isVisible = false
        customIconImage.isVisible = true
        customIconImage.setImageResource(R.drawable.task_icon_chest_open_top1)
    }

    private fun onTipsClick(view: View) {
        handleEntryClick()
    }

    private fun onIconClick(view: View) {
        handleEntryClick()
    }

    private fun handleEntryClick() {
        // A throttled tap returns before any report or navigation happens.
        if (ClickThrottle.isShortInterval()) return
        // chest is read once here, so the report and the routing below both use the same response.
        val chestSnapshot = chest

        // 点击 EARN_COIN_BUTTON(宝箱入口tips)
        val parentFragmentName = parentFragment?.javaClass?.simpleName ?: ""
        val pos = if (parentFragmentName.contains("home", ignoreCase = true)) "home" else "profile"
        val bundle = Bundle()
        bundle.putString("pos", pos)
        bundle.putString("entrytype", chestSnapshot?.entryType)
        KanasReporter.reportOperationTaskWithParams("EARN_COIN_BUTTON", bundle)

        val iconJumpLink = chestSnapshot?.customIcon?.jumpLink
        // The custom jump link is used only in type 1 with a non-blank link. Otherwise the generic
        // page opens with an empty argument.
        if (chestSnapshot?.type == 1 && !iconJumpLink.isNullOrBlank()) {
            // Any link starting with "http", which includes "https", opens in the web view with an
            // empty title. Every other link is passed to the link router as a URI.
            if (iconJumpLink.startsWith("http", ignoreCase = true)) {
                ServiceLocator.route("hisense://common/webview")
                    .withParam("web_view_url", iconJumpLink)
                    .withParam("web_view_title", "")
                    .open(requireContext())
            } else {
                ServiceLocator.route("hisense://app/link")
                    .withParam("router_request_build_uri", iconJumpLink)
                    .open(requireContext())
            }
        } else {
            val fragmentLauncher = ServiceLocator.get(FragmentLauncher::class.java)
            fragmentLauncher.openPage(requireContext(), "chest_entry", "")
        }
    }

    /**
     * Because this goes through requireView(), it throws IllegalStateException when the fragment
     * has no view. The same is true of the three finders below.
     */
    private fun findLottieView(): KwaiLottieAnimationView {
        return requireView().findViewById<KwaiLottieAnimationView>(R.id.image_chest_entry_progress)
    }

    private fun findProgressBar(): ProgressBar {
        return requireView().findViewById<ProgressBar>(R.id.progress_chest_entry_progress)
    }

    private fun findTipsImageView(): KwaiImageView {
        return requireView().findViewById<KwaiImageView>(R.id.image_tips)
    }

    private fun findCustomIconView(): KwaiImageView {
        return requireView().findViewById<KwaiImageView>(R.id.image_chest_entry_custom_icon)
    }
}
