/*
 * A bottom-sheet dialog for picking, cropping, tracking the upload of, and saving a room
 * background image. Tapping the empty preview checks the storage permission and opens the gallery.
 * The first picked path goes to ImageCropper with a 750:1334 crop, and the cropped file is handed
 * to RoomBackgroundViewModel.selectLocalImage. The view model's imageLiveData drives the preview,
 * which shows a placeholder, a local file with an upload spinner or retry icon, or a remote url.
 * Saving reports analytics, asks for confirmation when the upload is pending or failed, and then
 * passes the result of requestImageTask to IxreNixViewModel.
 */
package com.kwai.hisense.live.module.room.more.ui.bgsetting

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.album.GallerySelectorListener
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.more.model.ImageBean
import com.kwai.hisense.live.module.room.more.ui.RoomSettingFragment
import com.kwai.sun.hisense.R
import app.analytics.KanasReporter
import app.fragments.PermissionRequester
import app.gallery.GalleryHelper
import app.image.ImageLoader
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.krn.IxreNixViewModel
import app.live.viewmodel2.RoomBackgroundViewModel
import app.logging2.Logger2
import app.ui.util.dpToPxRoundedInt
import app.util6.JsonUtils
import camera2.ImageCropper
import java.io.File

class RoomBgSettingFragment : BaseDialogFragment() {

    /**
     * Prefers the view model held by the IxreNixManager player, so this dialog shares background
     * state with the room. It creates a fragment-scoped instance only when the player is null or
     * holds no such view model.
     */
    private val bgViewModel: RoomBackgroundViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(RoomBackgroundViewModel::class.java)
            ?: ViewModelProvider(this).get(RoomBackgroundViewModel::class.java)
    }

    /**
     * This and the following views are resolved lazily through requireView. They can only be read
     * after onCreateView has returned the inflated layout, and reading them earlier throws
     * IllegalStateException.
     */
    private val saveView: View by lazy {
        requireView().findViewById(R.id.tv_save)
    }

    private val bgImageView: KwaiImageView by lazy {
        requireView().findViewById(R.id.iv_room_bg)
    }

    private val maskView: View by lazy {
        requireView().findViewById(R.id.view_mask)
    }

    private val uploadLoadingView: View by lazy {
        requireView().findViewById(R.id.pb_upload_loading)
    }

    private val refreshView: View by lazy {
        requireView().findViewById(R.id.iv_refresh)
    }

    private val deleteView: View by lazy {
        requireView().findViewById(R.id.iv_delete)
    }

    /**
     * When the player has no IxreNixViewModel, this falls back to the live room fragment resolved
     * by LiveRoomOwnerHelper, or else the activity. It reports that fallback before creating the
     * view model.
     */
    private val uploadViewModel: IxreNixViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
            ?: run {
                val lifecycleOwner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
                    ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, lifecycleOwner)
                ViewModelProvider(lifecycleOwner).get(IxreNixViewModel::class.java)
            }
    }

    /**
     * The preview is 102 by 136 dp, a 3:4 box, and every bind and load call below decodes to this
     * size.
     */
    private val imageWidth: Int = 102.dpToPxRoundedInt()
    private val imageHeight: Int = 136.dpToPxRoundedInt()

    private var isDismissed = false
    /**
     * Gates the save button. It becomes true only in enableSaveButton, which runs after a delete
     * or a finished crop, so saving with no change does nothing.
     */
    private var uploadDone = false
    /**
     * Created in onViewCreated. Until then the null checks in onActivityResult and openImageEditor
     * skip crop handling.
     */
    private var imagePicker: ImageCropper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_dialog_room_bg_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dimSaveButton(view)
        bindClicks()
        observeBgImage()
        // The observer is registered on the line before, so the loaded image is rendered as soon
        // as the view model publishes it.
        bgViewModel.loadRoomImage()
        imagePicker = ImageCropper(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the image in the possibly shared view model when the view goes away, so the next
        // open starts again from loadRoomImage.
        bgViewModel.clearImage()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal, whether by a cancel, a back press or a finished save, reopens the room
        // settings dialog.
        RoomSettingFragment.show(activity)
    }

    override fun onStart() {
        super.onStart()
        val win = dialog?.window
        // The window is shaped in onStart, after the dialog exists. It spans the full width, wraps
        // its height, sits at the bottom and has a transparent background, so only the layout's
        // own shape shows.
        if (dialog != null && win != null) {
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            win.setBackgroundDrawableResource(android.R.color.transparent)
            win.setGravity(Gravity.BOTTOM)
        }
    }

    private fun observeBgImage() {
        bgViewModel.imageLiveData.observe(viewLifecycleOwner, Observer { img ->
            if (img == null) {
                uploadLoadingView.visibility = View.GONE
                deleteView.visibility = View.GONE
                refreshView.visibility = View.GONE
                maskView.visibility = View.GONE
                bgImageView.bindResId(R.drawable.ktv_ic_room_bg_add, imageWidth, imageHeight)
            } else {
                deleteView.visibility = View.VISIBLE
                // An empty url means the image exists only locally. Its upload state is then read
                // from taskId: empty means uploading, "-1" means failed, and any other value means
                // the upload finished.
                if (img.url.isNullOrEmpty()) {
                    if (!img.localPath.isNullOrEmpty()) {
                        maskView.visibility = View.VISIBLE
                        // The tag remembers the last bound local path, so emissions that only
                        // change taskId do not re-decode the file. For example, when taskId goes
                        // from null to "-1" with the same path, only the spinner is swapped for
                        // the retry icon.
                        val tag = bgImageView.tag
                        val cachePath = if (tag is String) tag else ""
                        if (TextUtils.isEmpty(cachePath) ||
                            !TextUtils.equals(cachePath, img.localPath)) {
                            bgImageView.bindFile(
                                File(img.localPath),
                                imageWidth,
                                imageHeight
                            )
                            bgImageView.tag = img.localPath
                        }
                        when {
                            img.taskId.isNullOrEmpty() -> {
                                uploadLoadingView.visibility = View.VISIBLE
                                refreshView.visibility = View.GONE
                            }
                            "-1" == img.taskId -> {
                                refreshView.visibility = View.VISIBLE
                                uploadLoadingView.visibility = View.GONE
                            }
                        }
                    }
                    // A finished upload keeps the mask but hides both the spinner and the retry
                    // icon.
                    if (!img.taskId.isNullOrEmpty() && "-1" != img.taskId) {
                        maskView.visibility = View.VISIBLE
                        uploadLoadingView.visibility = View.GONE
                        refreshView.visibility = View.GONE
                    }
                } else {
                    // A remote url takes priority over any local path and is loaded at the same
                    // preview size.
                    maskView.visibility = View.VISIBLE
                    ImageLoader.loadImage(
                        bgImageView,
                        img.url,
                        imageWidth,
                        imageHeight
                    )
                    uploadLoadingView.visibility = View.GONE
                    refreshView.visibility = View.GONE
                }
                Logger2.ImLogger.info(
                    "room background",
                    JsonUtils.toJson(img)
                )
            }
        })
    }

    private fun bindClicks() {
        // Once an image exists, tapping the preview does nothing, and the user has to delete the
        // image before picking a new one.
        bgImageView.clickWithTrigger {
            val img = bgViewModel.imageLiveData.value
            if (img != null) {
                return@clickWithTrigger
            }
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Without the storage permission, a permission dialog is shown. The gallery opens
                // only from its callback when access is granted, and the other callback is empty.
                PermissionRequester
                    .showFragmentPermissionDialog(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        this,
                        "权限申请",
                        "",
                        {
                        },
                        { granted ->
                            if (granted) {
                                GalleryHelper.launchGalleryFromFragment(
                                    this,
                                    SelectGalleryParams(Int.MAX_VALUE, null, 1, 0, "", "", 0, "")
                                )
                            }
                        }
                    )
            } else {
                GalleryHelper.launchGalleryFromFragment(
                    this,
                    SelectGalleryParams(Int.MAX_VALUE, null, 1, 0, "", "", 0, "")
                )
            }
        }

        refreshView.clickWithTrigger {
            // Retrying resubmits the current image through onImageSelected, which lets a failed
            // ("-1") upload start again.
            val img = bgViewModel.imageLiveData.value ?: return@clickWithTrigger
            bgViewModel.onImageSelected(img)
        }

        deleteView.clickWithTrigger {
            // Deleting counts as a change, so save is enabled and saving with a null image is
            // allowed.
            bgViewModel.clearImage()
            enableSaveButton()
        }

        saveView.clickWithTrigger {
            if (!uploadDone) return@clickWithTrigger
            val img = bgViewModel.imageLiveData.value
            val saveParams = Bundle()
            // "0" only when an image exists that has a url or a taskId other than "-1". For
            // example, a local path with taskId "abc" gives "0", while no image, an empty taskId
            // or "-1" gives "1".
            var photoIsEmpty = "1"
            if (img == null) {
                photoIsEmpty = "1"
            } else if (!img.localPath.isNullOrEmpty() && img.taskId.isNullOrEmpty()) {
                photoIsEmpty = "1"
            } else if ("-1" == img.taskId) {
                photoIsEmpty = "1"
            } else {
                photoIsEmpty = "0"
            }
            saveParams.putString("photo_is_empty", photoIsEmpty)
            KanasReporter.reportOperationTaskWithParams("ROOM_BACKDROP_SET_POPUP_SAVE_BUTTON", saveParams)
            // Upload still pending or failed: ask before saving
            if ((!(img == null) && !img.localPath.isNullOrEmpty() && img.taskId.isNullOrEmpty()) || "-1" == img?.taskId) {
                // Reached for a local image whose upload is still running (empty taskId) or has
                // failed ("-1"). Cancelling changes nothing.
                AlertDialog.Builder(requireContext())
                    .setMessage("图片暂未上传成功，确定保存吗？")
                    .setNegativeButton("取消", DialogInterface.OnClickListener { _, _ -> })
                    .setPositiveButton(
                        "确定",
                        DialogInterface.OnClickListener { dialog, _ ->
                            bgViewModel.requestImageTask { success, image ->
                                if (success) {
                                    // Reads the view model's current value when the callback runs,
                                    // not the img captured at click time. Both branches set the
                                    // room image, and only the second also shows a toast.
                                    if (bgViewModel.imageLiveData.value?.taskId.isNullOrEmpty()) {
                                        uploadViewModel.setRoomImage(image)
                                    } else {
                                        ToastUtil.showToast("已提交审核")
                                        uploadViewModel.setRoomImage(image)
                                    }
                                    dismiss()
                                    // The activity is checked for null because the callback may
                                    // arrive after the fragment has detached.
                                    val act = activity
                                    if (act != null) {
                                        RoomSettingFragment.show(act)
                                    }
                                }
                            }
                            // The confirmation dialog closes right away and does not wait for
                            // requestImageTask to report.
                            dialog.dismiss()
                        }
                    ).create().show()
            } else {
                // With no pending or failed upload, the task is requested without asking. On
                // failure the dialog stays open.
                bgViewModel.requestImageTask { success, image ->
                    if (success) {
                        if (bgViewModel.imageLiveData.value?.taskId.isNullOrEmpty()) {
                            uploadViewModel.setRoomImage(image)
                        } else {
                            ToastUtil.showToast("已提交审核")
                            uploadViewModel.setRoomImage(image)
                        }
                        dismiss()
                        val act = activity
                        if (act != null) {
                            RoomSettingFragment.show(act)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result is offered first to the gallery helper and then to the cropper. A gallery
        // pick leads to a crop, and a finished crop leads to the view model.
        GalleryHelper.handleActivityResult(
            requestCode,
            resultCode,
            data,
            object : GallerySelectorListener {
                override fun onGallerySelect(selectList: ArrayList<BaseGalleryMedia>, extra: String?) {
                    // Only the first selected item is used, and an empty selection is ignored.
                    if (selectList.isEmpty()) return
                    openImageEditor(selectList[0].path)
                }
            }
        )
        imagePicker?.handleResult(requestCode, resultCode, data) { file ->
            bgViewModel.selectLocalImage(file.absolutePath)
            enableSaveButton()
        }
    }

    private fun openImageEditor(path: String) {
        val cropInfo = ImageCropper.CropInfo()
        cropInfo.circleCrop = false
        // A rectangular 750:1334 portrait crop. The result is later shown scaled into the 3:4
        // preview box.
        cropInfo.aspectX = 750
        cropInfo.aspectY = 1334
        imagePicker?.setCropInfo(cropInfo)
        imagePicker?.startCropFromFragment(this, path)
    }

    private fun enableSaveButton() {
        uploadDone = true
        saveView.alpha = 1.0f
    }

    private fun dimSaveButton(view: View) {
        // Save starts dimmed at 0.6 alpha and returns to full opacity only through
        // enableSaveButton, matching the uploadDone gate.
        saveView.alpha = 0.6f
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // The exposure event is reported before the dialog is shown, with an empty bundle and
            // fresh empty arguments.
            KanasReporter.reportElementShowWithBundle(
                "ROOM_BACKDROP_SET_POPUP",
                Bundle()
            )
            RoomBgSettingFragment().apply {
                arguments = Bundle()
            }.show(fragmentManager, "KtvScreenSettingFragment")
        }
    }
}
