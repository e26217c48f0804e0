/*
 * Shows a dialog for an unopened chest and opens the chest through a network call when the button
 * is tapped. Construction inflates the layout and starts two endlessly repeating animations, and
 * setBoxInfo is then needed before show: it stores the token, name and type used by the request
 * and the analytics events. A tap sends the token to the chest API on an io thread and handles the
 * result on the main thread. Success closes this dialog, refreshes TaskService and opens
 * ChestPreviewDialog, while failure only logs the error.
 */
package com.zalmevik.features.common.task.chest.dialog

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.zalmevik.features.common.task.chest.model.ChestEntryResponse
import com.zalmevik.features.common.task.chest.model.ChestRewardResponse

import com.kwai.sun.hisense.R

import service.ServiceLocator

import com.zalmevik.base.tracker.page.Analytics

import douyinopen.ApiFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import md.TaskService

import com.kwai.yoda.kernel.cookie.ErrorLogger

import app.util6.ClickThrottle

class ChestReceivedDialog(private val ctx: Context) : Dialog(ctx, R.style.ChestTaskDialogTranslucent) {

    /**
     * Views resolve lazily on first use, and init first touches them after setContentView, which
     * must stay first or the lookups find nothing.
     */
    private val imageChestBackgroundLight : ImageView by lazy{
        findViewById(R.id.image_chest_background_light)
    }

    private val imageChestTopTips : ImageView by lazy{
        findViewById(R.id.image_chest_top_tips)
    }

    private val textChestName : TextView by lazy{
        findViewById(R.id.text_chest_name)
    }

    private val imageChestOpenButton : ImageView by lazy{
        findViewById(R.id.image_chest_open_button)
    }

    private var rotateAnimator: ObjectAnimator? = null

    private var shakeAnimator: ObjectAnimator? = null

    private var boxToken = ""
    private var boxName = ""
    private var boxType = 0

    /**
     * True while an open request is in flight, so further taps are ignored; it is cleared on
     * success, on error and on dismissal.
     */
    private var opening: Boolean = false

    private var openDisposable: Disposable? = null

    init {
        setContentView(R.layout.task_dialog_receive_chest)

        // Background light keeps spinning
        rotateAnimator =
            ObjectAnimator.ofFloat(imageChestBackgroundLight, "rotation", 0f, 360f).apply {
                interpolator = LinearInterpolator()
                setPropertyName("rotation")
                repeatMode = ObjectAnimator.RESTART
                repeatCount = ObjectAnimator.INFINITE
                // One full turn every 8 seconds at constant speed.
                duration = 8000
                start()
            }
        // Top tips keep shaking
        shakeAnimator =
            ObjectAnimator.ofFloat(imageChestTopTips, "rotation", 0f, -13f, 0f, 7f, 0f,
                -3f, 0f, 0f, 0f).apply {
                interpolator = AccelerateDecelerateInterpolator()
                setPropertyName("rotation")
                repeatCount = ObjectAnimator.INFINITE
                duration = 1000
                start()
            }

        imageChestOpenButton.setOnClickListener { onOpenButtonClick(it) }
        // Touching outside cancels the dialog, which logs a click with the area "other"; the
        // dismissal that follows also runs the cleanup.
        setCanceledOnTouchOutside(true)
        setOnDismissListener { onDismissCleanup(it) }
        setOnCancelListener { onCancelTrack(it) }
    }

    private fun onOpenButtonClick(view: View) {
        // Two guards: a throttle against rapid taps, then the in-flight flag, so a second request
        // is not sent while one is pending.
        if (ClickThrottle.isFastClick()) {
            return
        }
        if (opening)
            return
        else {
            val bundle = Bundle()
            bundle.putString("box_name", boxName)
            bundle.putInt("box_type", boxType)
            bundle.putString("click_area", "button")
            Analytics.logClick("UNOPENED_TREASURE_BOX_POPUP", bundle)
            requestOpen()
        }
    }

    private fun onDismissCleanup(di: DialogInterface) {
        rotateAnimator?.cancel()
        rotateAnimator = null
        shakeAnimator?.cancel()
        shakeAnimator = null
        // Disposing drops a pending open call so its callbacks do not act on a closed dialog.
        openDisposable?.dispose()
        openDisposable = null
        stopOpening()
    }

    private fun onCancelTrack(di: DialogInterface) {
        val bundle = Bundle()
        bundle.putString("box_name", boxName)
        bundle.putInt("box_type", boxType)
        bundle.putString("click_area", "other")
        Analytics.logClick("UNOPENED_TREASURE_BOX_POPUP", bundle)
    }

    @SuppressLint("SetTextI18n")
    fun setBoxInfo(token: String, boxType: Int, boxName: String): ChestReceivedDialog {
        this.boxToken = token
        this.boxName = boxName
        this.boxType = boxType

        // The title shows the name after a fixed prefix, and an unknown box type falls back to the
        // same top image as LEVEL_HIGH.
        textChestName.text = "获得$boxName"
        imageChestTopTips.setImageResource(
            when (boxType) {
                ChestEntryResponse.Box.LEVEL_SMALL -> R.drawable.task_icon_chest_open_top1
                ChestEntryResponse.Box.LEVEL_MIDDLE -> R.drawable.task_icon_chest_open_top2
                ChestEntryResponse.Box.LEVEL_HIGH -> R.drawable.task_icon_chest_open_top3
                ChestEntryResponse.Box.LEVEL_KARA -> R.drawable.task_icon_chest_open_top100
                ChestEntryResponse.Box.LEVEL_LEAN_BACK -> R.drawable.task_icon_chest_open_top101
                else -> R.drawable.task_icon_chest_open_top3
            }
        )

        //宝箱弹框页面曝光
        val bundle = Bundle()
        bundle.putString("box_name", boxName)
        bundle.putInt("box_type", boxType)
        Analytics.logShow("UNOPENED_TREASURE_BOX_POPUP", bundle)
        return this
    }

    @SuppressLint("CheckResult")
    private fun requestOpen() {
        // The flag is set before subscribing, so a tap that arrives while the call runs is
        // rejected.
        startOpening()
        openDisposable = ApiFactory.getInstance().chestApi.open(hashMapOf("boxToken" to boxToken))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onRewardReceived, ::onRequestError)
    }

    private fun onRequestError(e: Throwable) {
        // Clearing the flag leaves the dialog open, so the user can tap again.
        stopOpening()
        ErrorLogger.logError(e)
    }

    private fun onRewardReceived(response: ChestRewardResponse) {
        stopOpening()

        // Dismissing runs the cleanup. The task state is then refreshed, and the preview dialog is
        // built on the constructor's context because this dialog is closing.
        dismiss()
        ServiceLocator.getService(TaskService::class.java).refresh()

        ChestPreviewDialog(ctx)
            .setRewardInfo(response, true)
            .show()
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            // Width fills the screen and height wraps the content, applied each time the dialog
            // starts.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus){
            imageChestOpenButton.requestLayout()
        }
    }

    private fun startOpening() {
        opening = true
    }

    private fun stopOpening() {
        opening = false
    }

}
