/*
 * Builds a centered confirmation dialog with an optional title, body, confirm and cancel buttons,
 * plus a sound-card prompt row tied to a tuning view model. The nested Builder stores values and
 * passes them to the dialog's setters in build. Views are looked up lazily, so they resolve only
 * after the init block has set the layout. Button handlers run the caller's listener first, then
 * dismiss according to flags read at click time. That is why build can set those flags after
 * wiring the buttons. updateSoundCardState is called separately with a music id and may turn the
 * preset on.
 */
package com.kwai.hisense.live.module.room.ktv.sing.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import app.analytics.KanasReporter
import app.util6.AppContextHolder
import app.audio.soundcard.SoundCardUtils
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.TuneOptionViewModel
import com.kwai.sun.hisense.R
import com.kwai.module.component.common.dialog.BaseDialog

/**
 * 通用确认对话框
 *
 * 支持以下功能：
 * 1. 标题、内容区域（支持空内容）
 * 2. 确认和取消按钮（支持自定义文案和事件）
 * 3. 支持自动关闭（点击按钮后是否关闭）
 */
@SuppressLint("SetTextI18n")
class CommonConfirmDialog(context: Context) : BaseDialog(context) {
    /**
     * The non-null assertion throws if the layout lacks this id; a lazy lookup only works after
     * setContentView in init has run.
     */
    private val titleView by lazy { findViewById<TextView>(R.id.text_title)!! }
    private val contentView by lazy { findViewById<TextView>(R.id.text_content)!! }
    private val confirmView by lazy { findViewById<TextView>(R.id.text_confirm)!! }
    private val cancelView by lazy { findViewById<TextView>(R.id.text_cancel)!! }
    private val promptView by lazy { findViewById<TextView>(R.id.text_prompt)!! }
    /**
     * Unlike the text views, these two are nullable, so every use goes through safe calls.
     */
    private val soundCardToggle by lazy { findViewById<ToggleButton>(R.id.toggle_button_sound_card) }
    private val soundCardOperator by lazy { findViewById<View>(R.id.view_sound_card_operator) }
    private var dismissOnConfirm = true
    private var dismissOnCancel = true

    /**
     * Music ids for which the dialog proposes sound-card mode when the preset is off.
     */
    private val specialMusicIds = arrayListOf("5216575749549230040", "5209820348344424618", "5226427374506812490", "5218827548058260561", "5226427372880818616", "5239093749619061588", "5248382422660958867", "5256545197511131249", "5190680052076543554", "5197153975813568234")
    /**
     * Taken from the current player held by the singleton manager; it is null when there is no
     * player or the lookup returns another type. Preset calls are then skipped.
     */
    var viewModel: TuneOptionViewModel? =  IxreNixManager.getInstance().player?.findViewModel(TuneOptionViewModel::class.java) as? TuneOptionViewModel

    /**
     * An empty or null title hides the view, so the layout collapses instead of showing a blank
     * line.
     */
    override fun setTitle(title: CharSequence?) {
        if (TextUtils.isEmpty(title)) {
            titleView.visibility = View.GONE
        } else {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        }
    }

    fun setContentText(content: CharSequence?) {
        if (TextUtils.isEmpty(content)) {
            contentView.visibility = View.GONE
        } else {
            contentView.text = content
            contentView.visibility = View.VISIBLE
        }
    }

    /**
     * Setting this again replaces the earlier handler; a null listener still leaves a button that
     * only dismisses.
     */
    fun setConfirmButton(
        text: CharSequence?,
        listener: View.OnClickListener?
    ) {
        confirmView.text = text
        // dismissOnConfirm is read on each click, not captured here, so later calls to
        // setDismissOnConfirm still apply.
        confirmView.setOnClickListener {
            listener?.onClick(it)
            if (dismissOnConfirm) {
                dismiss()
            }
        }
    }

    /**
     * Changes only the label; visibility and the click handler stay as setCancelButton left them.
     */
    fun setCancelText(text: CharSequence?) {
        cancelView.text = text
    }

    fun updateSoundCardState(musicId:String) {
        // Does nothing unless a USB sound card is in use or the build is debuggable.
        if(SoundCardUtils.isSoundCardUser() || AppContextHolder.isDebuggable()) {
            val isSpecialMusicId = specialMusicIds.contains(musicId)
            // Reads false when the view model or its current value is null.
            val enable = viewModel?.presetEnabled?.value ?: false
            // Copies the toggle's state into the view model's preset flag after each click.
            soundCardToggle?.setOnToggleClickListener {
                if(soundCardToggle?.isToggleOn() == true){
                    viewModel?.setPresetEnabled(true)
                }else{
                    viewModel?.setPresetEnabled(false)
                }
            }
            soundCardToggle?.setOnToggleChanged(SoundCardToggleListener())
            // Overrides any hiding done by setContentText; only the special-id branch hides the
            // body again.
            contentView.visibility = View.VISIBLE
            // Example: a listed id with the preset off turns the toggle and preset on, shows the
            // prompt and operator row, and hides the body. A listed id with the preset already on
            // goes to the else branch.
            if (isSpecialMusicId && !enable) {
                soundCardToggle?.setToggleOn()
                viewModel?.setPresetEnabled(true)
                promptView.visibility = View.VISIBLE
                soundCardOperator?.visibility = View.VISIBLE
                promptView.text = "建议开启声卡模式，获得更高音质"
                contentView.visibility = View.GONE
            } else {
                // An unlisted id while the preset is on only reports a stat; the preset itself is
                // left unchanged.
                if (!isSpecialMusicId && enable) {
                    KanasReporter.reportCustomStatWithMap("USER_NEED_SHOW_EXIT_SOUND_CARD", hashMapOf("musicId" to musicId), false)
                }
                promptView.visibility = View.GONE
                soundCardOperator?.visibility = View.GONE
            }
        }
    }

    //false 按钮的点击监听不会自动退出dialog
    fun setDismissOnConfirm(dismissOnConfirm: Boolean) {
        this.dismissOnConfirm = dismissOnConfirm
    }

    //false cancel按钮的监听不会自动退出dialog
    fun setDismissOnCancel(dismissOnCancel: Boolean) {
        this.dismissOnCancel = dismissOnCancel
    }

    fun setCancelButton(
        text: CharSequence?,
        listener: View.OnClickListener?
    ) {
        // Empty text hides the button and attaches no handler; build passes null when
        // setCancelButton was never called, so the cancel button is hidden by default.
        if (TextUtils.isEmpty(text)) {
            cancelView.visibility = View.GONE
        } else {
            cancelView.text = text
            cancelView.visibility = View.VISIBLE
            cancelView.setOnClickListener {
                listener?.onClick(it)
                if (dismissOnCancel) {
                    dismiss()
                }
            }
        }
    }

    fun configureWindow() {
        val dialogWindow = window ?: return
        val layoutParams = dialogWindow.attributes
        layoutParams.gravity = Gravity.CENTER
        dialogWindow.attributes = layoutParams
        // Android requires feature requests before content is set, which is why init calls this
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE)
        // 设置背景透明
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * 建造者模式用于构建 CommonConfirmDialog 实例
     */
    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var content: CharSequence? = null
        private var confirmText: CharSequence? = null
        private var confirmListener: View.OnClickListener? = null
        private var cancelText: CharSequence? = null
        private var cancelListener: View.OnClickListener? = null
        private var cancelable: Boolean = true
        private var dismissOnConfirm: Boolean = true
        private var dismissOnCancel: Boolean = true

        fun setTitle2(title: CharSequence): Builder {
            this.title = title
            return this
        }

        fun setContent(content: CharSequence): Builder {
            this.content = content
            return this
        }

        fun setConfirmButton(
            text: CharSequence,
            listener: View.OnClickListener
        ): Builder {
            this.confirmText = text
            this.confirmListener = listener
            return this
        }

        fun setCancelButton(
            text: CharSequence,
            listener: View.OnClickListener
        ): Builder {
            this.cancelText = text
            this.cancelListener = listener
            return this
        }

        // true 按钮的点击监听会自动退出dialog
        fun setDismissOnConfirm(dismissOnConfirm: Boolean): Builder {
            this.dismissOnConfirm = dismissOnConfirm
            return this
        }

        // false cancel按钮的监听不会自动退出dialog
        fun setDismissOnCancel(dismissOnCancel: Boolean): Builder {
            this.dismissOnCancel = dismissOnCancel
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun build(): CommonConfirmDialog {
            return CommonConfirmDialog(context).apply {
                setTitle(title)
                setContentText(content)
                setConfirmButton(
                    confirmText,
                    confirmListener
                )
                setCancelButton(
                    cancelText,
                    cancelListener
                )
                // One flag drives both back-key cancelling and cancelling on an outside touch.
                setCancelable(cancelable)
                setCanceledOnTouchOutside(cancelable)
                // The labelled this selects the builder's field, since the dialog has a field with
                // the same name.
                setDismissOnConfirm(this@Builder.dismissOnConfirm)
                setDismissOnCancel(this@Builder.dismissOnCancel)
            }
        }
    }

    /**
     * Allows every toggle and does nothing on change; the preset is updated by the click listener
     * set in updateSoundCardState.
     */
    class SoundCardToggleListener : ToggleButton.OnToggleChangeListener {
        override fun onToggle(on: Boolean) {
        }

        override fun canToggle(): Boolean {
            return true
        }
    }

    /**
     * Placed last in the class, so the property initializers above, including the viewModel
     * lookup, run before the window is configured.
     */
    init {
        configureWindow()
        setContentView(R.layout.ktv_dialog_common_confirm)
    }
}
