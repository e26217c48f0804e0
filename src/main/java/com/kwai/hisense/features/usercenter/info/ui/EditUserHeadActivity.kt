/*
 * Screen for changing the user's avatar and pendant, backed by a shared view model. onCreate sets
 * up the status bar, click handlers and three observers, then asks the view model to prepare data.
 * Choosing an image passes through onSelectImage, which shows a blocking progress dialog and hands
 * the path to the view model; the next uploadStatus emission dismisses that dialog. The pendant is
 * reloaded on every resume. The AI-avatar flow is started for a result, and a successful return
 * closes this page.
 */
package com.kwai.hisense.features.usercenter.info.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.album.base.BaseImageActivity
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.usercenter.module.galnelor.ui.GalneLorProtocolActivity
import com.kwai.sun.hisense.R
import image.loadImage
import app.profile.edit.HeadEditViewModel
import app.user.UserAssistStore
import app.analytics.KanasReporter
import app.ui.constants.WebUrls
import service.ServiceLocator
import java.io.File

@Router(scheme = "hisense", host = "user", path = "/edit_head")
class EditUserHeadActivity : BaseImageActivity() {

    private val mIvUserPendant: KwaiImageView by lazy { findViewById(R.id.iv_user_pendant) }
    private val mIvUserHead: KwaiImageView by lazy { findViewById(R.id.iv_user_head) }
    private val mTvUserHeadEdit: TextView by lazy { findViewById(R.id.tv_edit_user_head) }
    private val mLLUserPendant: View by lazy { findViewById(R.id.ll_user_pendant) }
    private val mIvBack: View by lazy { findViewById(R.id.iv_back) }
    private val mTvUserPendantEdit: TextView by lazy { findViewById(R.id.tv_edit_user_pendant) }
    private val imageGalneLorEntrance: ImageView by lazy { findViewById(R.id.image_ai_head_entrance) }

    /**
     * Ties the AI-avatar launch to the check in onActivityResult; only RESULT_OK with this exact
     * code closes the page.
     */
    private val requestCodeForAIAvatar = 12768

    /**
     * Created lazily and scoped to this activity, so every observer and call below uses the same
     * instance and it survives configuration changes.
     */
    private val mEditUserHeadViewModel: HeadEditViewModel by lazy {
        ViewModelProvider(this).get(HeadEditViewModel::class.java)
    }

    override fun getPageParam(): Bundle? {
        return Bundle().apply { putString("view_type", "home") }
    }

    private fun initListener() {
        mTvUserHeadEdit.clickWithTrigger {
            showImageDialog()
        }

        mIvBack.clickWithTrigger {
            finish()
        }

        // Opens the shared webview route on the items page, titled "My outfits".
        mLLUserPendant.clickWithTrigger {
            ServiceLocator.build("hisense://common/webview")
                .putString("web_view_url", WebUrls.MY_ITEMS_URL)
                .putString("web_view_title", "我的装扮")
                .start(this@EditUserHeadActivity)
        }

        KanasReporter.reportElementShow("AI_HEAD_BANNER")
        imageGalneLorEntrance.clickWithTrigger {
            startActivityForResult(
                Intent(this@EditUserHeadActivity, GalneLorProtocolActivity::class.java),
                requestCodeForAIAvatar
            )
        }
        // Runs once per page creation, since initListener is only called from onCreate, next to
        // the banner-show report above.
        UserAssistStore.INSTANCE.incrementGalneLorTipsCount(4)
    }

    private fun initObserver() {
        mEditUserHeadViewModel.medalWidget.observe(this) {
            // Null or empty hides the pendant and labels the button "Wear pendant". Any other
            // value shows and loads it, labelled "Change pendant".
            if (it.isNullOrEmpty()) {
                mIvUserPendant.visibility = View.GONE
                mTvUserPendantEdit.text = "佩戴挂件"
            } else {
                mIvUserPendant.visibility = View.VISIBLE
                mTvUserPendantEdit.text = "更换挂件"
                mIvUserPendant.loadImage(it)
            }
        }

        mEditUserHeadViewModel.headUrl.observe(this) {
            if (it.isNullOrEmpty()) {
                // INVISIBLE keeps the avatar's layout space, unlike the pendant, which uses GONE.
                mIvUserHead.visibility = View.INVISIBLE
            } else {
                mIvUserHead.visibility = View.VISIBLE
                // A leading slash marks a local file path rather than a URL
                if (it.startsWith("/")) {
                    mIvUserHead.r(File(it), 0, 0)
                } else {
                    mIvUserHead.loadImage(it)
                }
            }
        }

        mEditUserHeadViewModel.uploadStatus.observe(this) {
            // Any emission dismisses the dialog from onSelectImage; the value itself is never
            // checked.
            dismissProgressDialog()
        }
    }

    private fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .titleBar(mIvBack)
            .init()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here lets a pendant changed in the webview page show up on return.
        mEditUserHeadViewModel.loadMedalWidget()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // galnelor 头像更换成功页面成功回调
        if (Activity.RESULT_OK == resultCode && requestCode == requestCodeForAIAvatar) {
            ToastUtil.showToast("头像更换成功")
            finish()
        }
    }


    override fun getPageName(): String = "HEAD_PAGE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uc_activity_edit_user_head)
        initView()
        initListener()
        initObserver()
        // Runs after the observers are registered, so the data it loads lands in the views wired
        // above.
        mEditUserHeadViewModel.prepareData()
    }

    override fun onSelectImage(path: String?) {
        super.onSelectImage(path)
        // The dialog reads "Uploading" and can't be cancelled. It stays until uploadStatus emits.
        // A null path is passed on unchanged.
        showProgressDialog("正在上传", false)
        mEditUserHeadViewModel.uploadHeadImage(path)
    }

}
