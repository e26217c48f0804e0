/*
 * Screen for creating or editing a chirper's avatar, nickname and intro. Launchers put either an
 * id or a whole ChirperInfo into the intent, and initData hands that intent to
 * ChirperCreatorViewModel. Whether getChirperInfo returns null then decides create or edit mode in
 * initView and in the "status" page param. User input goes into the view model, and results come
 * back through the LiveData observers set up in observeViewModel. Those results drive the progress
 * dialog and the intro texts, and can finish the screen or open the detail page. Save and cancel
 * taps also send analytics with button_status and has_description flags.
 */
package com.zalmevik.features.social.chirper.module.creator.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.facebook.drawee.generic.RoundingParams
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.album.base.BaseImageActivity
import com.zalmevik.features.social.chirper.data.model.ChirperInfo
import com.zalmevik.features.social.chirper.module.profile.ui.ChirperInfoDetailActivity
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.kwai.sun.hisense.R
import app.analytics.KanasReporter
import java.io.File
import app.util6.ClickThrottle
import viewmodel.ChirperCreatorViewModel
import app.font2.FontManager
import app.util8.DimenUtils
import com.kwai.sun.hisense.ui.view.LoadingDialog

class ChirperInfoEditActivity : BaseImageActivity() {
    companion object {
        /**
         * Delegates to startWithId with an empty id and adds no ChirperInfo extra.
         */
        fun startCreate(context: Context) = startWithId(context, "")

        fun startWithId(context: Context, charperId: String) {
            val intent = Intent(context, ChirperInfoEditActivity::class.java)
            intent.putExtra("chirper_id", charperId)
            context.startActivity(intent)
        }

        /**
         * The whole ChirperInfo goes in as an extra, so it must be a type an Intent can carry
         * (Parcelable or Serializable).
         */
        fun startEdit(context: Context, chirperInfo: ChirperInfo) {
            val intent = Intent(context, ChirperInfoEditActivity::class.java)
            intent.putExtra("chirper_info", chirperInfo)
            context.startActivity(intent)
        }
    }

    /**
     * Non-null only while the generation progress dialog is up. The first progress update creates
     * it, and a cancel or an arriving intro clears it.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Views are looked up lazily with findViewById, so none may be touched before setContentView
     * runs in onCreate.
     */
    private val toolBar by lazy { findViewById<CustomToolBar>(R.id.tool_bar) }
    private val ivUserHead by lazy { findViewById<KwaiImageView>(R.id.user_image_iv) }
    private val etNickName by lazy { findViewById<EditText>(R.id.nick_name_et) }
    private val tvNickNameCount by lazy { findViewById<TextView>(R.id.tv_name_count) }
    private val tvHintIntro by lazy { findViewById<TextView>(R.id.intro_et) }
    private val tvCreatorIntro by lazy { findViewById<TextView>(R.id.tv_v_bg_intro_creator) }
    private val tvIntroDetail by lazy { findViewById<TextView>(R.id.tv_intro_detail) }
    private val tvSave by lazy { findViewById<TextView>(R.id.tv_save) }
    private val vIntroDetail by lazy { findViewById<View>(R.id.fl_intro_detail) }
    private val vBgIntro by lazy { findViewById<View>(R.id.v_bg_intro) }

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance survives
     * configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(ChirperCreatorViewModel::class.java)
    }

    override fun getPageName(): String {
        return "AI_CREATE"
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        viewModel.prepareData(intent)
    }

    /**
     * Uses the same null check on getChirperInfo as initView, so the reported status matches the
     * title shown.
     */
    override fun getPageParam(): Bundle? {
        val bundle = Bundle()
        bundle.putString(
            "status",
            if (viewModel.getChirperInfo() == null) "create" else "edit"
        )
        return bundle
    }

    /**
     * The layout must be set before initView and initListener because of the lazy view lookups.
     * Observers are registered last.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.chirper_activity_info_edit)
        initView()
        initListener()
        observeViewModel()
    }

    /**
     * Null or empty paths are ignored. Otherwise the picked file is shown as a circle and its path
     * is kept in the view model for saving.
     */
    override fun onSelectImage(v: String?) {
        super.onSelectImage(v)
        if (v.isNullOrEmpty()) return
        ivUserHead.hierarchy.setRoundingParams(RoundingParams.asCircle())
        ivUserHead.bindFile(File(v), 0, 0)
        viewModel.setAvatarPath(v)
    }

    /**
     * The first call creates and shows the dialog, wires cancel and reports the loading element.
     * Later calls change the dialog only when progress rises. For example, updates of 10 then 5
     * leave it at 10.
     */
    fun updateLoadingProgress(progress: Double, title: String?, message: String?) {
        var firstUpdate = false
        if (loadingDialog != null) {
            // setProgress gets the Double truncated to Int, so 42.9 would show as 42.
            if (loadingDialog!!.getProgress() < progress) {
                loadingDialog!!.setProgress(progress.toInt())
                loadingDialog!!.setOnCloseClickListener { onLoadingCancelClick(it) }
                loadingDialog!!.setProgressText(title)
                loadingDialog!!.setTip("正在生成简介中")
            }
        } else {
            loadingDialog = LoadingDialog.create(this, title, false)
            loadingDialog!!.show()
            loadingDialog!!.setTip("正在生成简介中")
            firstUpdate = true
        }
        // Only the call that created the dialog gets past here, so AI_CREATE_LOADING is reported
        // once per dialog instance.
        if (!firstUpdate) {
            return
        }
        loadingDialog!!.setOnCloseClickListener { onLoadingCancelClick(it) }
        KanasReporter.reportElementShow("AI_CREATE_LOADING")
    }

    /**
     * Nulling the dialog makes the next progress update build, show and report a fresh one.
     */
    private fun onLoadingCancelClick(it: View?) {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    /**
     * finish only schedules the close, so the analytics report below still runs in this call.
     */
    private fun onCancelClick(it: View?) {
        finish()
        val bundle = Bundle()
        // 1 only when both a nickname and a generated intro are present
        val buttondStatus = if (viewModel.getNickName().isNotEmpty() && viewModel.getGeneratedIntro().value?.isNotEmpty() == true) 1 else 0
        bundle.putString("button_status", "$buttondStatus")
        // has_description is 1 only for a non-null, non-empty description value.
        val hasIntro = if (viewModel.getDescription().value?.isNotEmpty() == true) 1 else 0
        bundle.putString("has_description", "$hasIntro")
        bundle.putString("type", "cancel")
        KanasReporter.reportOperationTaskWithParams("AI_CREATE_SAVE_BUTTON", bundle)
    }

    private fun onAvatarClick(it: View?) {
        // ClickThrottle drops rapid repeat taps before the image dialog is shown.
        if (ClickThrottle.isFastClick()) return
        showImageDialog()
    }

    /**
     * Generation runs in the view model. Progress and the resulting intro return through the
     * observers in observeViewModel.
     */
    private fun onRegenerateClick(it: View?) {
        viewModel.generateIntro()
    }

    private fun onIntroClick(it: View?) {
        if (ClickThrottle.isFastClick()) return
        val fm = supportFragmentManager
        EditChirperIntroDialog.show(fm)
    }

    /**
     * Picks saveEdit or saveCreate by the view model's mode. It then reports the same flags as
     * cancel with type "save", right after the call rather than after any save result.
     */
    private fun onSaveClick(it: View?) {
        if (viewModel.isEditMode()) {
            viewModel.saveEdit()
        } else {
            viewModel.saveCreate()
        }
        val bundle = Bundle()
        val buttondStatus = if (viewModel.getNickName().isNotEmpty() && viewModel.getGeneratedIntro().value?.isNotEmpty() == true) 1 else 0
        bundle.putString("button_status", "$buttondStatus")
        val hasIntro = if (viewModel.getDescription().value?.isNotEmpty() == true) 1 else 0
        bundle.putString("has_description", "$hasIntro")
        bundle.putString("type", "save")
        KanasReporter.reportOperationTaskWithParams("AI_CREATE_SAVE_BUTTON", bundle)
    }

    /**
     * Each observer is tied to this activity's lifecycle, so callbacks stop once it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.getGeneratedIntro().observe(this) { onIntroGenerated(it) }
        viewModel.getGenerateProgress().observe(this) { onProgressUpdated(it) }
        viewModel.getFinishEvent().observe(this) { onFinishRequested(it) }
        viewModel.getCreatedChirper().observe(this) { openDetailAndFinish(it) }
        viewModel.getDescription().observe(this) { onIntroChanged(it) }
    }

    /**
     * Only the value 1 closes the screen; null or any other value is ignored.
     */
    private fun onFinishRequested(it: Int?) {
        if (it != null && it == 1) {
            finish()
        }
    }

    /**
     * A null value does nothing. A non-null one opens the detail screen for that chirper and
     * closes this editor.
     */
    private fun openDetailAndFinish(it: ChirperInfo?) {
        it?.let {
            ChirperInfoDetailActivity.startWithInfo(this, it)
            finish()
        }
    }

    /**
     * Progress must be non-null here. The same Int becomes both the dialog value and its title, so
     * 35 gives progress 35.0 and title "35%".
     */
    private fun onProgressUpdated(it: Int?) {
        updateLoadingProgress(it!!.toDouble(), "$it%", "")
    }

    /**
     * Null or empty shows grey placeholder text. A real description shows dark text and relabels
     * the generate button, and that label is never switched back for a later empty value.
     */
    private fun onIntroChanged(it: String?) {
        val empty = it.isNullOrEmpty()
        tvHintIntro.text = if (empty) "补充描述随机生成" else it
        tvHintIntro.setTextColor(Color.parseColor(if (empty) "#93a4bb" else "#1f2a36"))
        if (!empty) {
            tvCreatorIntro.text = "重新生成"
        }
    }

    /**
     * Only a non-empty intro replaces the detail text, and the dialog is always closed. The box is
     * hidden only when the new value and the existing text are both empty, so an empty result
     * after an earlier intro keeps it visible. The value must be non-null for that check.
     */
    private fun onIntroGenerated(it: String?) {
        if (!it.isNullOrEmpty()) {
            tvIntroDetail.text = it
        }
        loadingDialog?.dismiss()
        loadingDialog = null
        if (!it.isNullOrEmpty()) {
            tvCreatorIntro.text = "重新生成"
        }
        vIntroDetail.visibility = if (it!!.isEmpty() && tvIntroDetail.text.isNullOrEmpty()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    /**
     * The counter shows the untrimmed length out of 12, while the view model receives the trimmed
     * nickname.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            tvNickNameCount.text = "${s.length}/12"
            viewModel.setNickName(s.trim().toString())
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    /**
     * Back on the toolbar counts as cancel. The regenerate label starts generation, and the intro
     * background opens the intro edit dialog.
     */
    private fun initListener() {
        toolBar.setNavLeftClickListener {
            onCancelClick(it)
        }
        ivUserHead.setOnClickListener {
            onAvatarClick(it)
        }
        tvCreatorIntro.setOnClickListener {
            onRegenerateClick(it)
        }
        vBgIntro.setOnClickListener {
            onIntroClick(it)
        }
        tvSave.setOnClickListener {
            onSaveClick(it)
        }
    }

    /**
     * The watcher is added before setText, so filling the nickname in edit mode also updates the
     * counter and the view model's nickname. Create mode hides the intro box and shows the default
     * head at 84dp.
     */
    private fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBar(toolBar)
            .init()
        etNickName.addTextChangedListener(textWatcher)
        tvNickNameCount.typeface = FontManager.getDigitTypeface()
        if (viewModel.getChirperInfo() == null) {
            toolBar.setMidTitle("创建AI分身")
            vIntroDetail.visibility = View.INVISIBLE
            ivUserHead.bindResId(
                R.drawable.chirper_ic_default_head,
                DimenUtils.dpToPx(84f),
                DimenUtils.dpToPx(84f)
            )
        } else {
            toolBar.setMidTitle("编辑AI分身")
            ImageLoader.load(ivUserHead, viewModel.getChirperInfo()!!.headUrl)
            etNickName.setText(viewModel.getChirperInfo()!!.nickName)
            // Caps the cursor index at 12, so a 15-character name puts it at 12.
            etNickName.setSelection(viewModel.getChirperInfo()!!.nickName.length.coerceAtMost(12))
        }
        // The save button's show event is sent once per initView with an empty bundle.
        KanasReporter.reportElementShowWithBundle("AI_CREATE_SAVE_BUTTON", Bundle())
    }

    /**
     * Removes the watcher that initView added to the nickname field.
     */
    override fun onDestroy() {
        super.onDestroy()
        etNickName.removeTextChangedListener(textWatcher)
    }
}
