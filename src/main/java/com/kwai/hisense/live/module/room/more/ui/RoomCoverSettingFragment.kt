/*
 * Lets the room owner edit up to three room cover images in a bottom dialog. The image list lives
 * in the images LiveData of coverViewModel. onViewCreated fills it from the room info, and adapter
 * clicks add images through the gallery, remove them or requeue them. The observer then redraws
 * the strip and the counter. Save warns about images not yet uploaded, submits the list, writes
 * the returned covers into roomInfoViewModel's room info and dismisses. Every dismissal reopens
 * RoomSettingFragment.
 */
package com.kwai.hisense.live.module.room.more.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.more.model.ImageBean
import com.kwai.hisense.live.module.room.more.ui.screensetting.ScreenSettingImageAdapter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.live.viewmodel2.ImageUploadViewModel
import app.gallery.GalleryHelper
import app.analytics.KanasReporter
import app.fragments.PermissionRequester
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * Bottom dialog for editing the cover images of the current room.
 */
class RoomCoverSettingFragment : BaseDialogFragment() {
    /**
     * Uses the view model that the player holds when there is one. Otherwise it gets one from a
     * ViewModelProvider scoped to the resolved live-room fragment, or to the host activity when
     * none resolves, and reports which owner was used. Being lazy, it must first be read after the
     * fragment is attached, since requireActivity throws before that.
     */
    private val roomInfoViewModel by lazy {
        val viewModel = IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java) as IxreNixViewModel?
        if (viewModel != null) {
            return@lazy viewModel as IxreNixViewModel
        }
        val factory: ViewModelProvider.Factory? = null
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        if (factory == null) {
            ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
        }
    }

    /**
     * Same player-first lookup, but the fallback is scoped to this fragment, so an instance made
     * here lives only as long as the dialog.
     */
    private val coverViewModel by lazy {
        val viewModel = IxreNixManager.getInstance().player?.findViewModel(ImageUploadViewModel::class.java) as ImageUploadViewModel?
        if (viewModel != null) {
            return@lazy viewModel as ImageUploadViewModel
        }
        val factory: ViewModelProvider.Factory? = null
        if (factory == null) {
            ViewModelProvider(this).get(ImageUploadViewModel::class.java)
        } else {
            ViewModelProvider(this, factory).get(ImageUploadViewModel::class.java)
        }
    }

    private lateinit var listImages: RecyclerView
    private lateinit var textSave: TextView
    private lateinit var textImageCount: TextView

    /**
     * Built once per fragment instance, so it outlives a destroyed view and is attached again in
     * initViews.
     */
    private val imageAdapter = ScreenSettingImageAdapter()

    /**
     * A single cap shared by the adapter, the gallery's remaining-pick count and the "n/3" counter
     * text.
     */
    private val maxImageCount: Int = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy reports that it handled the call, the method returns before its own body
        // runs. The same guard opens each method in this class.
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, RoomCoverSettingFragment::class.java, "3")) {
            return
        }
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Any result other than the PatchProxyResult class sentinel is returned as the view in
        // place of inflating the layout.
        val patchResult = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, RoomCoverSettingFragment::class.java, "5")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as View?
        }
        return inflater.inflate(R.layout.ktv_dialog_room_cover_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, RoomCoverSettingFragment::class.java, "6")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Views are bound first because setupListeners and observeImageList use the lateinit
        // fields. The observer is registered before the list is filled, so the filled list is
        // drawn as soon as it is set.
        initViews(view)
        setupListeners()
        observeImageList()
        coverViewModel.setImages(IxreNixManager.getInstance().getRoomInfo()?.liveCoverImages)
        KanasReporter.reportElementShow("ROOM_COVER_SETTING_POPUP")
    }

    override fun onDestroyView() {
        if (PatchProxy.applyVoid(null, this, RoomCoverSettingFragment::class.java, "10")) {
            return
        }
        super.onDestroyView()
        // The view model may be the player's shared instance, so the list is cleared here, and
        // each new opening fills it again from the room info.
        coverViewModel.clearImages()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (PatchProxy.applyVoidOneRefs(dialog, this, RoomCoverSettingFragment::class.java, "11")) {
            return
        }
        super.onDismiss(dialog)
        // Runs on every dismissal, including after a successful save, so the user is always
        // returned to the room settings.
        RoomSettingFragment.show(activity)
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(null, this, RoomCoverSettingFragment::class.java, "4")) {
            return
        }
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        // The dialog window exists only after the dialog is created, so the layout is applied in
        // onStart: full width, wrapped height, transparent background and pinned to the bottom.
        if (dialog != null && window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    private fun initViews(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, RoomCoverSettingFragment::class.java, "7")) {
            return
        }
        listImages = view.findViewById(R.id.list_images)
        textSave = view.findViewById(R.id.tv_save)
        textImageCount = view.findViewById(R.id.tv_image_count)
        // Cover thumbnails scroll as a single horizontal strip.
        listImages.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        listImages.adapter = imageAdapter
    }

    private fun setupListeners() {
        if (PatchProxy.applyVoid(null, this, RoomCoverSettingFragment::class.java, "8")) {
            return
        }
        textSave.clickWithTrigger {
            val size = coverViewModel.images.value?.size ?: 0
            // images still waiting for upload or whose upload failed
            val badCount = coverViewModel.images.value?.count { image ->
                (!image.localPath.isNullOrEmpty() && image.taskId.isNullOrEmpty()) || image.taskId == "-1"
            } ?: 0
            // Example: with 3 images, where one has a local path but no taskId and one has taskId
            // "-1", badCount is 2 and room_cover_num is reported as 1.
            val bundle = Bundle().apply {
                putInt("room_cover_num", size - badCount)
            }
            KanasReporter.reportOperationTaskWithParams("ROOM_COVER_SETTING_POPUP_SAVE_BUTTON", bundle)
            // An empty list or a list with no bad images skips the warning. The alert's positive
            // button, labelled "取消" (Cancel), only closes it. The neutral button, labelled "确定"
            // (Confirm), starts the submit and closes the alert at once, without waiting for the
            // result.
            if (size > 0 && badCount > 0) {
                AlertDialog.Builder(requireContext()).setMessage("还有 ${badCount} 张图片暂未上传成功，确定保存房间封面吗？").setPositiveButton("取消") { _, _ ->
                }.setNeutralButton("确定") { dialog, _ ->
                    coverViewModel.submitImages { success, info ->
                        if (success) {
                            // This changes the current roomInfo value in place instead of setting
                            // a new value, so observers of roomInfo are not notified by this
                            // assignment.
                            roomInfoViewModel.roomInfo.value?.liveCoverImages = info?.liveCoverImages
                            dismiss()
                        }
                    }
                    dialog.dismiss()
                }.create().show()
                return@clickWithTrigger
            }
            // On failure the dialog stays open and nothing is written back.
            coverViewModel.submitImages { success, info ->
                if (success) {
                    roomInfoViewModel.roomInfo.value?.liveCoverImages = info?.liveCoverImages
                    dismiss()
                }
            }
        }
        // The cap is passed to the adapter before any click can reach the listener.
        imageAdapter.setMaxCount(maxImageCount)
        imageAdapter.setOnItemClickListener(object : ScreenSettingImageAdapter.OnItemClickListener {
            override fun onItemClick(bean: ImageBean, position: Int) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(bean, position, this, javaClass, "1")) {
                    return
                }
                // Only the add cell, mType 1, opens the gallery; other cell clicks do nothing
                // here.
                if (bean.mType == 1) {
                    // Without storage permission the dialog asks first. The gallery opens only if
                    // permission is granted, and cancelling does nothing.
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionRequester.showFragmentPermissionDialog(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), this@RoomCoverSettingFragment, onCancel = { }) { granted ->
                            if (granted) {
                                // The number of free slots is worked out when permission is
                                // granted. For example, 1 image in the list allows up to 2 picks.
                                // Videos are excluded.
                                val remaining = maxImageCount - (coverViewModel.images.value?.size ?: 0)
                                GalleryHelper.launchGalleryFromFragment(this@RoomCoverSettingFragment, SelectGalleryParams(selectDuration = Int.MAX_VALUE, maxSelectImageCount = remaining, maxSelectVideoCount = 0))
                            }
                        }
                    } else {
                        val remaining = maxImageCount - (coverViewModel.images.value?.size ?: 0)
                        GalleryHelper.launchGalleryFromFragment(this@RoomCoverSettingFragment, SelectGalleryParams(selectDuration = Int.MAX_VALUE, maxSelectImageCount = remaining, maxSelectVideoCount = 0))
                    }
                }
            }

            override fun onDeleteClick(bean: ImageBean, position: Int) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(bean, position, this, javaClass, "2")) {
                    return
                }
                // Removal is done by the view model; the updated list comes back through the
                // observer.
                coverViewModel.removeImage(bean)
            }

            override fun onRefreshClick(bean: ImageBean, position: Int) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(bean, position, this, javaClass, "3")) {
                    return
                }
                // Requeues the image for upload again, for example after a failed upload; the new
                // state arrives through the observer.
                coverViewModel.requeueImage(bean)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun observeImageList() {
        if (PatchProxy.applyVoid(null, this, RoomCoverSettingFragment::class.java, "9")) {
            return
        }
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and cannot touch
        // stale views.
        coverViewModel.images.observe(viewLifecycleOwner, Observer {
            imageAdapter.setData(it)
            // Example: two images plus the trailing add cell give itemCount 3, and the counter
            // shows "2/3". When the last item is not the add cell, the full item count is shown.
            var count = imageAdapter.itemCount
            if (count > 0) {
                val item = imageAdapter.getItem(imageAdapter.itemCount - 1)
                // the trailing "add" cell is not an image
                if (item != null && item.mType == 1) {
                    count--
                }
            }
            textImageCount.text = "$count/$maxImageCount"
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.isSupport(RoomCoverSettingFragment::class.java) && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, RoomCoverSettingFragment::class.java, "12")) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        // The gallery was launched from this fragment, so its result arrives here. The picked
        // media are appended through addMedia, and the observer then redraws the list.
        GalleryHelper.handleActivityResult(requestCode, resultCode, data) { selectList, _ ->
            coverViewModel.addMedia(selectList)
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            if (PatchProxy.applyVoidOneRefs(fragmentManager, this, Companion::class.java, "1")) {
                return
            }
            // A fresh instance with an empty arguments bundle, shown under a fixed tag in the
            // given FragmentManager.
            RoomCoverSettingFragment().apply {
                arguments = Bundle()
            }.show(fragmentManager, "RoomCoverSettingFragment")
        }
    }
}
