/*
 * Lets the user edit a photo wall of cover images by picking from the gallery, cropping, choosing
 * the cover, deleting and submitting. The data lives in a PhotoWallViewModel whose covers LiveData
 * feeds both the UserCoverAdapter list and the large preview. The adapter's selectedPosition
 * tracks the highlighted entry, and index 1 of the list is treated as the current cover. Tapping a
 * null entry starts the add flow. New images go from the gallery to crop and then to addPath
 * through onActivityResult. Edits call updateChangeState so that Finish can run submitPhotoWall.
 */
package com.kwai.hisense.features.usercenter.album.ui

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.blur.BlurImageProcessor
import app.fragments.PermissionRequester
import app.gallery.GalleryHelper
import service.ServiceLocator
import camera2.ImageCropper
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.album.GallerySelectorListener
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.framework.common.model.feed.UrlManifest
import com.zalmevik.framework.common.model.userinfo.UserCover
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.usercenter.album.ui.adapter.UserCoverAdapter
import com.kwai.sun.hisense.R
import user.photowall.PhotoWallViewModel
import java.io.File
import java.util.ArrayList
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

/**
 * Screen state is split between the view model's covers list and the adapter's own covers list
 * plus selectedPosition; the set-cover handler swaps both lists, so they must stay index-aligned.
 */
@Router(host = "social", path = "/usercenter/album", scheme = "hisense")
class UserAlbumActivity : BaseActivity() {

    /**
     * Resolved once on first access, and lazy keeps that result, so a first access while the
     * activity is finishing leaves this null for good, which is why every use goes through a safe
     * call.
     */
    val mUserAlbumViewModel by lazy(ViewModelInitializer(this, null))
    val mCurrentCover by lazy<KwaiImageView> { findViewById(R.id.iv_current_cover) }
    val mListCover by lazy<RecyclerView> { findViewById(R.id.list_cover) }
    val mTvCancel by lazy<TextView> { findViewById(R.id.tv_cancel) }
    val mTvFinish by lazy<TextView> { findViewById(R.id.tv_finish) }
    val mTvSettingCover by lazy<TextView> { findViewById(R.id.tv_setting_cover) }
    val mIvDelete by lazy<ImageView> { findViewById(R.id.iv_delete) }
    val mCoverAdapter = UserCoverAdapter()
    /**
     * Created in onCreate before any result can arrive; it both starts crops and reads their
     * results in onActivityResult.
     */
    var imageSupplier: ImageCropper? = null
    /**
     * Set by edits and checked by Finish; nothing in this class sets it back to false.
     */
    var isChange = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uc_activity_album)
        imageSupplier = ImageCropper(this)
        initView()
        iniListener()
        initObserver()
        // Loading from the intent runs last, after the list, listeners and observers are set up.
        mUserAlbumViewModel?.initFromIntent(intent)
    }

    fun initObserver() {
        mUserAlbumViewModel?.covers?.observe(this, Observer {
            mCoverAdapter.setCovers(it)
            // Fewer than two entries means there is no image at index 1, so the preview falls back
            // to the default drawable and the cover and delete actions are hidden.
            if (it.size < 2) {
                mTvSettingCover.visibility = View.GONE
                mCurrentCover.bindResId(R.drawable.uc_bg_default_cover, 0, 0)
                mIvDelete.visibility = View.GONE
            } else {
                mTvSettingCover.visibility = View.VISIBLE
                mIvDelete.visibility = View.VISIBLE
                // Auto-selection happens only when nothing is selected, as on first load or after
                // a delete resets it to -1; for example [null, A, B] previews A and labels it as
                // the cover.
                if (mCoverAdapter.selectedPosition == -1) {
                    updateSettingCover(true)
                    mCoverAdapter.selectedPosition = 1
                    if (it[1] != null) {
                        bindCover(it[1]!!)
                    }
                }
            }
        })
        mUserAlbumViewModel?.position?.observe(this, Observer {
            mUserAlbumViewModel?.covers?.value?.apply {
                // Out-of-range positions are ignored, and a null entry ends the observer without
                // changing the selection.
                if (it < size && it >= 0) {
                    val cover = get(it) ?: return@Observer
                    bindCover(cover)
                    mCoverAdapter.selectedPosition = it
                    updateSettingCover(1 == it)
                    mListCover.scrollToPosition(it)
                }
            }
        })
    }

    fun initView() {
        mListCover.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mListCover.adapter = mCoverAdapter
        mTvFinish.alpha = 0.5f
        ImmersionBar.with(this).statusBarColor("#000000").fitsSystemWindows(true).init()
    }

    fun iniListener() {
        mCoverAdapter.itemClickListener = object : UserCoverAdapter.OnItemClickListener {
            // Drops the tapped cover from the view model and redraws only that row.
            override fun onItemReUploadClick(cover: UserCover?, position: Int) {
                if (cover == null) {
                    return
                }
                mUserAlbumViewModel?.removeCover(cover)
                mCoverAdapter.notifyItemChanged(position)
            }

            // A real cover just becomes the preview; a null entry starts the add flow unless a
            // limit applies.
            override fun onItemClick(selectedCover: UserCover?, position: Int) {
                if (selectedCover != null) {
                    bindCover(selectedCover)
                    mCoverAdapter.selectedPosition = position
                    updateSettingCover(1 == position)
                } else {
                    // At the view model's limit the member page opens instead of the picker; a
                    // list size equal to the VIP maximum plus one shows the limit toast.
                    if (mUserAlbumViewModel?.isMaxReached() == true) {
                        ServiceLocator.get(AppFeatureApi::class.java).openMemberPage(supportFragmentManager, "RoomCommentListFragment", 6, true, null)
                    } else if ((mUserAlbumViewModel?.covers?.value?.size
                            ?: 0) == PhotoWallViewModel.getVipMaxCount() + 1
                    ) { //number of add picture button
                        ToastUtil.showToast("最多上传5张图片")
                    } else {
                        showSelectImageView()
                    }
                }
            }
        }
        mTvSettingCover.clickWithTrigger {
            // Positions -1, 0 and 1 are ignored: nothing is selected, the leading entry is never
            // made the cover, or the selection already is the cover.
            if (mCoverAdapter.selectedPosition < 2) {
                return@clickWithTrigger
            }
            Collections.swap(mCoverAdapter.covers, mCoverAdapter.selectedPosition, 1)
            // The view model's list is changed in place with no new value posted, so the covers
            // observer does not fire here.
            mUserAlbumViewModel?.covers?.value?.apply {
                Collections.swap(this, mCoverAdapter.selectedPosition, 1)
            }
            // These calls still read the old selectedPosition, so resetting it to 1 must come
            // after them; the range starts at the lower index and uses the higher one as item
            // count, so selecting 3 refreshes items 1 through 3.
            mCoverAdapter.notifyItemMoved(mCoverAdapter.selectedPosition, 1)
            mCoverAdapter.notifyItemRangeChanged(
                min(mCoverAdapter.selectedPosition, 1),
                max(mCoverAdapter.selectedPosition, 1)
            )
            mCoverAdapter.selectedPosition = 1
            updateSettingCover(true)
            ToastUtil.showToast("已设成封面")
            updateChangeState()
        }
        mTvCancel.clickWithTrigger { finish() }
        mIvDelete.clickWithTrigger {
            // Deleting needs a selection; clearing it afterwards lets the next covers update
            // select index 1 again.
            if (mCoverAdapter.selectedPosition == -1) return@clickWithTrigger
            mUserAlbumViewModel?.removeCoverAt(mCoverAdapter.selectedPosition)
            mCoverAdapter.selectedPosition = -1
            updateChangeState()
        }
        mTvFinish.clickWithTrigger {
            if (!isChange) {
                return@clickWithTrigger
            }

            // List size minus a null leading entry, so [null, A, B] gives 2.
            var validSize = mUserAlbumViewModel?.covers?.value?.size ?: 0
            if (validSize > 0 && mUserAlbumViewModel!!.covers.value!![0] == null) {
                validSize--
            }
            // An entry counts as failed when it has a local path but no task id, or when its task
            // id equals UrlManifest.ERROR_TASK_ID.
            val errorSize = mUserAlbumViewModel?.covers?.value?.count {
                if (it != null && ((!it.localPath.isNullOrEmpty() && it.taskId.isNullOrEmpty()) || UrlManifest.ERROR_TASK_ID == it.taskId)) true else false
            } ?: 0

            // The user confirms first only when there are images and some failed; either way the
            // screen closes only if the submit callback reports true.
            if (validSize > 0 && errorSize > 0) {
                val alertDialog: AlertDialog = AlertDialog.Builder(this)
                    .setMessage("还有 $errorSize 张图片暂未上传成功，确定保存房间封面吗？")
                    .setNegativeButton("取消") { _: DialogInterface?, _: Int -> }
                    .setPositiveButton("确定"
                    ) { dialog: DialogInterface, _: Int ->
                        mUserAlbumViewModel?.submitPhotoWall {
                            if (it) {
                                finish()
                            }
                        }
                        // The dialog closes right away without waiting for the submit result.
                        dialog.dismiss()
                    }
                    .create()
                alertDialog.show()
            } else {
                mUserAlbumViewModel?.submitPhotoWall {
                    if (it) {
                        finish()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result goes first to the gallery handler, which sends the first selected path to
        // crop, and then to the cropper, whose output file is marked as a change and added to the
        // view model.
        GalleryHelper.handleActivityResult(
            requestCode,
            resultCode,
            data,
            object : GallerySelectorListener {
                override fun onGallerySelect(
                    selectList: ArrayList<BaseGalleryMedia>,
                    from: String?
                ) {
                    if (selectList.isEmpty()) {
                        return
                    }
                    crop(selectList[0].path)
                }
            })

        imageSupplier?.handleResult(requestCode, resultCode, data) {
            updateChangeState()
            mUserAlbumViewModel?.addPath(it.absolutePath)
        }
    }

    fun showSelectImageView() {
        // Opening the gallery needs storage write permission; without it a dialog asks, the
        // gallery opens only if granted, and cancelling does nothing.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionRequester.showPermissionDialog(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                this,
                onCancel = {

                }, onResult = {
                    if (it) {
                        // One image, no video, with BlurImageProcessor as the single filter class,
                        // the same parameters as the already-granted branch below.
                        val selectGalleryParams =
                            SelectGalleryParams(Int.MAX_VALUE, maxSelectImageCount = 1, maxSelectVideoCount = 0, singleFilterClass = BlurImageProcessor::class.java.name)
                        GalleryHelper.launchGallery(this, selectGalleryParams)
                    }

                })
        } else {
            val selectGalleryParams =
                SelectGalleryParams(Int.MAX_VALUE, maxSelectImageCount = 1, maxSelectVideoCount = 0, singleFilterClass = BlurImageProcessor::class.java.name)
            GalleryHelper.launchGallery(this, selectGalleryParams)
        }
    }

    fun updateChangeState() {
        // Finish starts at half opacity in initView; full opacity shows it will now act.
        isChange = true
        mTvFinish.alpha = 1f
    }

    fun crop(closeUpPath: String?) {
        val cropInfo = ImageCropper.CropInfo().apply {
            circleCrop = false
            aspectX = 1500
            aspectY = 2668
            cropModel = 2
            aspectCenterX = 375
            aspectCenterY = 294
        }

        // A null path returns from crop after the settings are applied but before any crop starts.
        imageSupplier?.apply {
            setCropInfo(cropInfo)
            startCropFromPath(closeUpPath ?: return)
        }
    }

    fun bindCover(url: UserCover) {
        // The local file is used only when there is no remote image url; otherwise the url, even
        // if null, is passed to I.
        if (url.url?.imageUrl.isNullOrEmpty() && !url.localPath.isNullOrEmpty()) {
            mCurrentCover.r(File(url.localPath), 0, 0)
        } else {
            mCurrentCover.I(url.url?.imageUrl)
        }
    }

    fun updateSettingCover(isSettingCover: Boolean) {
        // Once the selection is the cover, the label says so and is dimmed; otherwise it offers to
        // set the cover at full opacity.
        if (isSettingCover) {
            mTvSettingCover.text = "已设封面"
            mTvSettingCover.alpha = 0.5f
        } else {
            mTvSettingCover.text = "设为封面"
            mTvSettingCover.alpha = 1f
        }
    }

    // Yields no view model once the activity is finishing or destroyed.
    class ViewModelInitializer(private val activity: FragmentActivity, private val factory: ViewModelProvider.Factory?) : () -> PhotoWallViewModel? {
        /**
         * With no factory, as passed here, the default ViewModelProvider for the activity is used,
         * so the model is scoped to this activity.
         */
        override fun invoke(): PhotoWallViewModel? {
            if (activity.isFinishing || activity.isDestroyed) {
                return null
            }
            return factory?.let { ViewModelProvider(activity, it).get(PhotoWallViewModel::class.java) } ?: ViewModelProvider(activity).get(PhotoWallViewModel::class.java)
        }
    }
}
