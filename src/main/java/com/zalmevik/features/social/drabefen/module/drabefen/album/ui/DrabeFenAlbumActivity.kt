/*
 * Lets the user manage a horizontal strip of background images: pick one from the gallery, crop
 * it, add it, delete one, move one into the cover slot and save. The view model holds the
 * background list, the selected index, the tips text and a position, and the observers in
 * initObserver push these into the adapter and the large preview. Each click changes the adapter
 * selection and copies it into the view model with setSelectedIndex, so the two must always change
 * together. A gallery pick leads to a crop, and the cropped file is added as a background. Every
 * edit calls updateChangeState, which unlocks Finish, and Finish counts images that have not
 * uploaded before it saves.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.album.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sellaria.DrabeFenBackgroundManager
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.album.GallerySelectorListener
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.features.social.drabefen.module.drabefen.album.ui.adapter.DrabeFenAlbumCoverAdapter
import com.zalmevik.framework.common.model.feed.UrlManifest
import com.zalmevik.framework.common.model.userinfo.DrabeFenBackground
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import camera2.ImageCropper
import display.ScreenUtils
import app.fragments.PermissionRequester
import app.gallery.GalleryHelper
import app.image.ImageLoader
import java.io.File
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

import app.ui.util.dpToPxRoundedInt
import drabefen.wall.DrabeFenWallViewModel

@Router(scheme = "hisense", host = "social", path = "/drabefen/album")
class DrabeFenAlbumActivity : BaseActivity() {
    /**
     * The view model is resolved on first access. If that happens while the activity is finishing
     * or destroyed, lazy keeps null for good, so every use goes through ?.
     */
    val mUserAlbumViewModel: DrabeFenWallViewModel? by lazy(ViewModelProviderInitializer(this, null))

    @JvmField
    var imageSupplier: ImageCropper? = null

    /**
     * Only updateChangeState sets this, and nothing resets it. While it is false, Finish does
     * nothing and stays dimmed.
     */
    @JvmField
    var isChange = false

    val mCurrentCover by lazy {
        findViewById<KwaiImageView>(R.id.iv_current_cover)
    }

    val mListCover by lazy {
        findViewById<RecyclerView>(R.id.list_cover)
    }

    val mTvCancel by lazy {
        findViewById<TextView>(R.id.tv_cancel)
    }

    val mTvFinish by lazy {
        findViewById<TextView>(R.id.tv_finish)
    }

    val mTvSettingCover by lazy {
        findViewById<TextView>(R.id.tv_setting_cover)
    }

    val textTips by lazy {
        findViewById<TextView>(R.id.text_tips)
    }

    val mIvDelete by lazy {
        findViewById<ImageView>(R.id.iv_delete)
    }

    val viewTop by lazy {
        findViewById<View>(R.id.view_top)
    }

    val viewBottom by lazy {
        findViewById<View>(R.id.view_bottom)
    }

    @JvmField
    val mCoverAdapter = DrabeFenAlbumCoverAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.st_activity_album)
        // The cropper is created before the listeners and observers are set up. Both
        // onActivityResult and crop reach it through ?., so if it were null they would skip their
        // work without any error.
        imageSupplier = ImageCropper(this)
        initView()
        iniListener()
        initObserver()
        mUserAlbumViewModel?.loadFromIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result goes to both the gallery helper and the cropper. A gallery pick starts a
        // crop, and the cropper's handler adds the produced file as a background and marks the
        // screen as changed.
        GalleryHelper.handleActivityResult(requestCode, resultCode, data, object :
            GallerySelectorListener {
            override fun onGallerySelect(selectList: ArrayList<BaseGalleryMedia>, source: String?) {
                // Only the first selected item is cropped, and an empty pick is ignored.
                if (selectList.isEmpty()) {
                    return
                }
                crop(selectList[0].path)
            }
        })

        imageSupplier?.handleResult(requestCode, resultCode, data, {
            updateChangeState()
            mUserAlbumViewModel?.addBackground(it.absolutePath)
        })
    }

    fun crop(path: String?) {
        val cropInfo = ImageCropper.CropInfo().apply {
            circleCrop = false
            aspectX = 1500
            aspectY = 2668
            cropModel = 2
            aspectCenterX = 375
            aspectCenterY = 294
        }
        imageSupplier?.cropInfo = cropInfo
        // path!! throws if the picked gallery item has no path.
        imageSupplier?.startCropFromPath(path!!)
    }

    fun initView() {
        mListCover.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mListCover.adapter = mCoverAdapter

        // Finish starts dimmed to show it is inactive until updateChangeState runs.
        mTvFinish.alpha = 0.5f

        ImmersionBar.with(this).statusBarColor("#000000").fitsSystemWindows(true).init()
        // The preview takes the long side of the screen minus 200dp. The space left under the top
        // area (178dp plus the status bar) is split in half. For example, with imageHeight 1800px
        // and topViewHeight 500px, remainHeight is 1300 and gap is 650. viewBottom is then 650px
        // plus 200dp, and viewTop's bottom margin is 1150px plus 200dp.
        val screenHeight = ScreenUtils.getScreenLongSide()
        val imageHeight = screenHeight - 200.dpToPxRoundedInt()
        mCurrentCover.layoutParams.height = imageHeight
        val topViewHeight = 178.dpToPxRoundedInt() + ScreenUtils.getStatusBarHeight()
        val remainHeight = imageHeight - topViewHeight
        val gap = remainHeight / 2
        viewBottom.layoutParams.height = gap + 200.dpToPxRoundedInt()
        val bottomMargin = topViewHeight + gap + 200.dpToPxRoundedInt()
        (viewTop.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = bottomMargin
    }

    fun bindCover(url: DrabeFenBackground) {
        // A local file is shown only when there is no remote image URL. Otherwise the remote URL
        // is passed on, even when it is null.
        if (url.url?.imageUrl.isNullOrEmpty() && !url.localPath.isNullOrEmpty()) {
            mCurrentCover.r(File(url.localPath), 0, 0)
        } else {
            mCurrentCover.I(url.url?.imageUrl)
        }
    }

    fun iniListener() {
        mCoverAdapter.onItemClickListener = object : DrabeFenAlbumCoverAdapter.OnItemClickListener {
            override fun onItemClick(background: DrabeFenBackground?, position: Int) {
                // A null entry is the add slot, so clicking it opens the gallery instead of
                // selecting anything.
                if (background == null) {
                    showSelectImageView()
                } else {
                    bindCover(background)
                    // Only a click on an item other than the current selection counts as a change.
                    if (mUserAlbumViewModel?.getSelectedIndex() != position) {
                        updateChangeState()
                    }
                    mCoverAdapter.setSelectedPosition(position)
                    mUserAlbumViewModel?.setSelectedIndex(position)
                    // Index 1 holds the cover, so selecting it shows the set-cover button as
                    // already set.
                    updateSettingCover( 1 == position )
                }
            }

            override fun onItemReUploadClick(background: DrabeFenBackground?, position: Int) {
                // Null entries cannot be uploaded again. After the view model resets the entry,
                // its row is redrawn.
                background ?: return
                mUserAlbumViewModel?.resetBackground(background)
                mCoverAdapter.notifyItemChanged(position)
            }
        }

        mTvSettingCover.clickWithTrigger {
            // Index 0 is the add slot and index 1 is already the cover, so only selections from 2
            // upward can move; -1 (nothing selected) is rejected as well. The adapter list and the
            // view model list are swapped separately, and the moved item then becomes the
            // selection at index 1.
            if (mCoverAdapter.getSelectedPosition() < 2) {
                return@clickWithTrigger
            }
            Collections.swap(mCoverAdapter.backgrounds, mCoverAdapter.getSelectedPosition(), 1)
            mUserAlbumViewModel?.getBackgrounds()?.value?.let {
                Collections.swap(it, mCoverAdapter.getSelectedPosition(), 1)
            }
            mCoverAdapter.notifyItemMoved(mCoverAdapter.getSelectedPosition(), 1)
            val min = min(mCoverAdapter.getSelectedPosition(), 1)
            val max = max(mCoverAdapter.getSelectedPosition(), 1)
            mCoverAdapter.notifyItemRangeChanged(min, max)

            mCoverAdapter.setSelectedPosition(1)
            mUserAlbumViewModel?.setSelectedIndex(1)

            updateSettingCover(true)
            ToastUtil.showToast("已设成封面")
            updateChangeState()
        }

        mTvCancel.clickWithTrigger { this@DrabeFenAlbumActivity.finish() }

        mIvDelete.clickWithTrigger {
            // -1 means nothing is selected. After the removal, the selection is cleared in both
            // the adapter and the view model.
            if (mCoverAdapter.getSelectedPosition() == -1) {
                return@clickWithTrigger
            }
            mUserAlbumViewModel?.removeBackground(mCoverAdapter.getSelectedPosition())
            mCoverAdapter.setSelectedPosition(-1)
            mUserAlbumViewModel?.setSelectedIndex(-1)

            updateChangeState()
        }

        mTvFinish.clickWithTrigger {
            // Saving is allowed only after an edit.
            if (!isChange) {
                return@clickWithTrigger
            }

            // 首项为空时不计入总数
            var totalSize = mUserAlbumViewModel?.getBackgrounds()?.value?.size ?: 0
            // For example, [null, a, b] gives totalSize 2, because the leading add slot is not
            // counted.
            if (totalSize > 0) {
                val first = mUserAlbumViewModel?.getBackgrounds()?.value?.get( 0)
                if (first == null) {
                    totalSize--
                }
            }

            var failSize = 0
            mUserAlbumViewModel?.getBackgrounds()?.value?.forEach {
                // Null entries are skipped and are never counted as failures.
                if (it == null) {
                    return@forEach
                }
                // 已选本地图片但无上传任务，或上传失败
                if ((!it.localPath.isNullOrEmpty() && it.taskId.isNullOrEmpty()) ||
                    UrlManifest.ERROR_TASK_ID == it.taskId) {
                    failSize++
                }
            }
            // If any upload failed or never started, the user has to confirm first, and cancelling
            // only closes the dialog. On both save paths, the activity finishes only when the
            // callback reports success.
            if (totalSize > 0 && failSize > 0) {
                AlertDialog.Builder(this)
                    .setMessage("还有 $failSize 张图片暂未上传成功，确定保存房间封面吗？")
                    .setNegativeButton("取消") { dialog, which ->

                    }
                    .setPositiveButton("确定") { dialog, which ->
                        mUserAlbumViewModel?.savePhotoWall {
                            if (it) {
                                finish()
                            }
                        }
                        dialog.dismiss()
                    }
                    .create().show()
                return@clickWithTrigger
            }

            mUserAlbumViewModel?.savePhotoWall {
                if (it) {
                    finish()
                }
            }
        }
    }

    fun showSelectImageView() {
        // Without storage write permission, the user is asked first and the gallery opens only if
        // permission is granted; cancelling does nothing. Both branches launch the gallery with
        // the same parameters.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            PermissionRequester.showPermissionDialog(permissions, this, onCancel = {}, onResult = {
                if (it) {
                    GalleryHelper.launchGallery(this, SelectGalleryParams(Int.MAX_VALUE, null, 1, 0, "", "", 0, ""))
                }
            })
        } else {
            GalleryHelper.launchGallery(this, SelectGalleryParams(Int.MAX_VALUE, null, 1, 0, "", "", 0, ""))
        }
    }

    fun updateChangeState() {
        // This never goes back to false, so any edit keeps Finish enabled, even one that is later
        // undone.
        isChange = true
        mTvFinish.alpha = 1f
    }

    fun updateSettingCover(disable: Boolean) {
        // true means the selection is already the cover: the label says so and the button is
        // dimmed.
        if (disable) {
            mTvSettingCover.text = "已设封面"
            mTvSettingCover.alpha = 0.5f
        } else {
            mTvSettingCover.text = "设为封面"
            mTvSettingCover.alpha = 1f
        }
    }

    fun initObserver() {
        mUserAlbumViewModel?.getBackgrounds()?.observe(this, Observer {
            mCoverAdapter.setBackgrounds(it)
            // Fewer than two entries means the list holds at most the add slot. The cover tools
            // are hidden and the default background is shown instead.
            if (it.size < 2) {
                mTvSettingCover.setVisibility(View.GONE)
                ImageLoader.load(mCurrentCover, DrabeFenBackgroundManager.getNormalBackground())
                mIvDelete.setVisibility(View.GONE)
            } else {
                mTvSettingCover.setVisibility(View.VISIBLE)
                mIvDelete.setVisibility(View.VISIBLE)
                // When nothing is selected, the cover at index 1 is selected by default and is
                // shown if it is not null.
                if (mCoverAdapter.getSelectedPosition() == -1) {
                    updateSettingCover(true)
                    mCoverAdapter.setSelectedPosition(1)
                    mUserAlbumViewModel?.setSelectedIndex(1)
                    if (it[1] != null) {
                        bindCover(it[1]!!)
                    }
                }
            }
        })
        mUserAlbumViewModel?.getAlbumTips()?.observe(this, Observer {
            textTips.text = it
        })
        mUserAlbumViewModel?.getPosition()?.observe(this, Observer {
            val backgrounds = mUserAlbumViewModel?.getBackgrounds()?.value ?: return@Observer
            // Positions out of range and null entries are ignored. Otherwise the item is selected
            // in both the adapter and the view model, shown in the preview and scrolled into view.
            if (it >= backgrounds.size || it < 0) {
                return@Observer
            }
            val background = backgrounds[it] ?: return@Observer
            bindCover(background)
            mCoverAdapter.setSelectedPosition(it)
            mUserAlbumViewModel?.setSelectedIndex(it)
            updateSettingCover(1 == it)
            mListCover.scrollToPosition(it)
        })
    }

}
