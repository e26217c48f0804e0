/*
 * Shows a chat group's notice in a read-only text box and, when the launch extras allow it, lets
 * the user switch into editing and publish new text. start puts the group id, the operation flag
 * and the old text into the Intent. onCreate passes that Intent to the view model's
 * loadFromIntent, and initView then reads withOperation and hisContent from the view model. The
 * view model's resultLiveData holds the edit state: the toolbar's right button changes it, and its
 * observer updates the button label and calls enableEdit or disableEdit. A keyboard-height
 * listener sets the input's bottom margin to the keyboard height so the text stays above the
 * keyboard.
 */
package com.kwai.hisense.features.social.im.module.group.setting.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import androidx.lifecycle.ViewModelProvider
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import group.intro.GroupIntroViewModel

@Router(host = "social", path = "/im/edit_group_notice", scheme = "hisense")
class EditChatGroupNoticeActivity : BaseActivity() {
    companion object {
        //启动聊天群公告编辑页
        fun start(
            context: Context,
            groupId: String,
            withOperation: Boolean,
            hisContent: String
        ) {
            // If PatchProxy reports the call as handled, start returns before any Intent is built.
            if (PatchProxy.isSupport(
                    EditChatGroupNoticeActivity.Companion::class.java
                )
                && PatchProxy.applyVoidFourRefs(
                    context,
                    groupId,
                    withOperation,
                    hisContent,
                    this,
                    EditChatGroupNoticeActivity.Companion::class.java,
                    "1"
                )
            ) return
            val intent =
                Intent(context, EditChatGroupNoticeActivity::class.java)
            // These three extras are all the data the screen receives; the whole Intent goes to
            // the view model in onCreate.
            intent.putExtra("group_id", groupId)
            intent.putExtra("with_operation", withOperation)
            intent.putExtra("his_content", hisContent)
            context.startActivity(intent)
        }
    }

    //标题栏
    val toolbar by lazy {
        findViewById<CustomToolBar>(R.id.tool_bar)
    }
    //文本输入框
    val etContent by lazy {
        findViewById<EditText>(R.id.et_content)
    }
    //编辑框所在布局
    val scContent by lazy {
        findViewById<ScrollView>(R.id.sc_content)
    }
    // 页面正在关闭或已销毁时为空
    val mEditChatGroupNoticeViewModel: GroupIntroViewModel? by lazy {
        // This check runs once, on first access, and the result is cached, so a null stays null
        // for the activity's life; every caller therefore uses safe calls.
        if (!isFinishing && !isDestroyed) {
            ViewModelProvider(this).get(GroupIntroViewModel::class.java)
        } else {
            null
        }
    }
    // 是否显示达到最大字数的提示
    var isShowMaxToast = true
    //禁用编辑
    fun disableEdit() {
        // Like every PatchProxy check here, a handled result skips the whole method body.
        if (PatchProxy.applyVoid(null, this, EditChatGroupNoticeActivity::class.java, "8")) {
            return
        }
        // 禁止获取焦点
        etContent.isFocusable = false
        // 隐藏光标（编辑状态下会有一个小竖线闪动）
        etContent.isCursorVisible = false
        // 禁止在点击时自动获取焦点
        etContent.isFocusableInTouchMode = false
    }
    //允许编辑
    fun enableEdit() {
        if (PatchProxy.applyVoid(null, this, EditChatGroupNoticeActivity::class.java, "9")) {
            return
        }
        etContent.isFocusable = true
        etContent.isCursorVisible = true
        etContent.isFocusableInTouchMode = true
        // Focus can only be taken after the focusable flags above are set, so this call must come
        // after them.
        etContent.requestFocus()
        // 将光标设置到原公告文本末尾
        if (!mEditChatGroupNoticeViewModel?.hisContent.isNullOrEmpty()) {
            // The !! is only reached after the null-or-empty check; the cursor goes to the
            // original notice's length, e.g. 12 for a 12-character notice.
            etContent.setSelection(
                mEditChatGroupNoticeViewModel?.hisContent!!.length
            )
        }
    }
    //初始化View与View监听
    fun initView() {
        if (PatchProxy.applyVoid(null, this, EditChatGroupNoticeActivity::class.java, "6")) {
            return
        }
        // Makes the status bar transparent with dark icons and uses view_status_bar as its spacer.
        ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(true).statusBarView(R.id.view_status_bar)
            .init()
        toolbar.setNavLeftClickListener {
            finish()
        }
        // The page opens read-only; without withOperation nothing below ever enables editing.
        disableEdit()
        toolbar.setMidTitle("群公告")
        // A null view model or null flag compares unequal to true, so the edit controls are not
        // set up.
        if (mEditChatGroupNoticeViewModel?.withOperation == true) {
            toolbar.setNavRightText("编辑")
            //编辑框输入监听
            etContent.addTextChangedListener(textWatcher)
            toolbar.setNavRightTextColor(Color.parseColor("#8965ff"))
            //编辑/完成按钮监听
            toolbar.setNavRightClickListener {
                //处于编辑状态时，确认是否发布
                if (mEditChatGroupNoticeViewModel?.resultLiveData?.value == true) {
                    AlertDialog.Builder(this)
                        .setMessage("该公告会通知全部群成员，是否发布？")
                        .setPositiveButton("发布") { dialog, _ ->
                            //提交群公告
                            val content = etContent.text.toString()
                            // The activity finishes only when the callback reports success;
                            // otherwise the user stays in edit mode with their text.
                            mEditChatGroupNoticeViewModel?.submitIntroduction(content) {
                                if (it) {
                                    ToastUtil.showToast("已发布")
                                    finish()
                                }
                            }
                            // The dialog closes right away, without waiting for the submit result.
                            dialog.dismiss()
                        }
                        .setNegativeButton("取消") { dialog, _ ->
                            //回到没有编辑的状态
                            etContent.setText(mEditChatGroupNoticeViewModel?.hisContent ?: "")
                            mEditChatGroupNoticeViewModel?.publishResult(false)
                            dialog.dismiss()
                        }
                        .create().show()
                } else {
                    mEditChatGroupNoticeViewModel?.publishResult(true)
                }
            }
            //监听编辑状态，控制编辑框的触摸动作
            mEditChatGroupNoticeViewModel?.resultLiveData?.observe(this, {
                if (it) {
                    toolbar.setNavRightText("完成")
                    enableEdit()
                } else {
                    toolbar.setNavRightText("编辑")
                    disableEdit()
                }
            })
        }
        //原公告恰好1000字时不弹出字数提示，并设置输入框的默认文本
        if (mEditChatGroupNoticeViewModel?.hisContent?.length == 1000) {
            isShowMaxToast = false
        }
        // A null view model or notice leaves the box empty.
        etContent.setText(mEditChatGroupNoticeViewModel?.hisContent ?: "")
    }
    //编辑框文本监听
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        @SuppressLint("SetTextI18n")
        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
            //达到1000字时提示
            if (charSequence.length == 1000) {
                if (isShowMaxToast) {
                    ToastUtil.showToast("最多输入1000字")
                }
            }
            // The flag is reset after every change, so the suppression lasts for one event only.
            isShowMaxToast = true
        }

        override fun afterTextChanged(editable: Editable) {}
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(
                savedInstanceState,
                this,
                EditChatGroupNoticeActivity::class.java,
                "5"
            )
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // The layout must be set before initView first touches the lazy views.
        setContentView(R.layout.im_activity_edit_group_notice)
        // This is the first access of the lazy view model, and it must come before initView, which
        // reads the loaded fields.
        mEditChatGroupNoticeViewModel?.loadFromIntent(intent)
        initView()

        KeyboardHeightProvider(
            this, findViewById(R.id.content),
            object : KeyboardHeightProvider.KeyboardHeightListener {
                override fun onKeyboardHeightChanged(
                    keyboardHeight: Int,
                    isOpen: Boolean,
                    isOrientationChanged: Boolean
                ) {
                    // The margin equals the keyboard height while it is open and zero once it
                    // closes, e.g. an 800 px keyboard gives bottomMargin 800; if the params are
                    // not margin params, nothing changes.
                    if (isOpen) {
                        (etContent.layoutParams as? ViewGroup.MarginLayoutParams)
                            ?.apply {
                                bottomMargin = keyboardHeight
                            }
                    } else {
                        (etContent.layoutParams as? ViewGroup.MarginLayoutParams)
                            ?.apply {
                                bottomMargin = 0
                            }
                    }
                    // Changing the margin field in place does not relayout the view, so a layout
                    // pass is requested.
                    etContent.requestLayout()
                }

            },
            true
        )
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, EditChatGroupNoticeActivity::class.java, "7")) {
            return
        }
        super.onDestroy()
        // Detaches the watcher that initView may have added.
        etContent.removeTextChangedListener(textWatcher)
    }

}
