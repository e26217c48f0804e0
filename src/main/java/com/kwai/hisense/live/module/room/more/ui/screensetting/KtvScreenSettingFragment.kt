/*
 * Bottom-sheet dialog for editing the room's public-screen settings: a summary text and up to nine
 * images. On view creation it seeds the shared MomentPublishViewModel from the current room info,
 * then mirrors that model's image and summary LiveData into a horizontal image list, a count label
 * and a text field. Picking images goes through a storage-permission check, the gallery and then
 * onActivityResult back into the model. Saving asks the model to save, warns first if any image is
 * still pending upload, and closes the dialog only when the save callback reports success.
 */
package com.kwai.hisense.live.module.room.more.ui.screensetting

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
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
import com.zalmevik.component.album.GallerySelectorListener
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.more.model.ImageBean
import com.kwai.sun.hisense.R
import app.analytics.KanasReporter
import app.fragments.PermissionRequester
import app.gallery.GalleryHelper
import app.live.viewmodel2.MomentPublishViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import java.util.ArrayList

/**
 * 房间管理 - 公屏设置 - 弹窗
 *
 * 从底部弹出，宽铺满，高度wrap_content
 */
class KtvScreenSettingFragment : BaseDialogFragment() {

    /**
     * These lateinit views are assigned only in initViews, so touching them before onViewCreated
     * throws.
     */
    lateinit var mViewMask: View

    lateinit var mTextContent: TextView

    lateinit var mListImages: RecyclerView

    lateinit var mTextSave: TextView

    lateinit var mTextImageCount: TextView

    /**
     * Created with the fragment, not the view, so the same adapter is reattached if the view is
     * rebuilt.
     */
    private val imageAdapter = ScreenSettingImageAdapter()
    /**
     * Set after a gallery pick and consumed by the next image emission, so the list scrolls to its
     * end once.
     */
    private var needScroll = false

    /**
     * Prefers a MomentPublishViewModel already held by the room player; otherwise it is scoped to
     * the resolved live-room fragment or, failing that, the activity, and the fallback owner is
     * reported.
     */
    private val viewModel: MomentPublishViewModel by lazy {
        val player = IxreNixManager.instance.player
        val existing = player?.findViewModel(MomentPublishViewModel::class.java)
        if (existing != null) return@lazy existing
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this@KtvScreenSettingFragment, owner)
        val factory: ViewModelProvider.Factory? = null
        if (factory == null) ViewModelProvider(owner).get(MomentPublishViewModel::class.java)
        else ViewModelProvider(owner, factory).get(MomentPublishViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bottom, full-width style is applied before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutRes = R.layout.ktv_dialog_room_screen_setting

        return inflater.inflate(layoutRes, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so its size, transparent background and bottom
        // gravity are set here.
        val window = dialog?.window
        if (dialog != null && window != null) {
            // 设置为宽铺满，高度wrap_content
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initListeners()
        // Observers are registered before the model is seeded, so the first summary and image
        // values render at once.
        observeViewModel()
        viewModel.setSummary(IxreNixManager.instance.getRoomInfo()?.screenInfo?.summary)
        viewModel.setImages(IxreNixManager.instance.getRoomInfo()?.screenInfo?.images)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The model can outlive this view, so images are cleared here and reloaded from room info
        // on the next open.
        viewModel.clearImages()
    }

    private fun initViews(view: View) {
        mViewMask = view.findViewById(R.id.v_mask)
        mTextContent = view.findViewById(R.id.tv_content)
        mListImages = view.findViewById(R.id.list_images)
        mTextSave = view.findViewById(R.id.tv_save)
        mTextImageCount = view.findViewById(R.id.tv_image_count)
        // 设置图片列表为横向滚动
        mListImages.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mListImages.adapter = imageAdapter
    }

    private fun initListeners() {
        mViewMask.clickWithTrigger {
            // The mask over the summary opens EditRoomRulesFragment in the child fragment manager.
            EditRoomRulesFragment.show(childFragmentManager)
        }
        // 保存时需要对各种pending状态的图片做处理：
        mTextSave.clickWithTrigger {
            // 图片总数（含 + 号）
            val totalCount = viewModel.imagesLiveData.value?.size ?: 0
            // 本地未上传和translateFailed "-1"
            val pendingImageCount = viewModel.imagesLiveData.value?.count {
                (it.localPath?.isNotEmpty() == true && it.taskId.isNullOrEmpty()) || "-1" == it.taskId
            } ?: 0
            // For example, 5 entries with 2 pending give picture_num 3, and because pending is
            // above zero the confirmation dialog is shown.
            val showImageCount = totalCount - pendingImageCount
            KanasReporter.reportOperationTaskWithParams(
                "COMMON_SCREEN_POPUP_SAVE_BUTTON",
                Bundle().apply {
                    putString("add_rule", if (viewModel.summaryLiveData.value.isNullOrEmpty()) "FALSE" else "TRUE")
                    putString("add_picture", if (showImageCount > 0) "TRUE" else "FALSE")
                    putInt("picture_num", showImageCount)
                }
            )
            // An entry counts as pending if it has a local path but no task id, or its task id is
            // "-1".
            if (totalCount > 0 && pendingImageCount > 0) {
                val dialog = AlertDialog.Builder(requireContext())
                    .setMessage("还有 $pendingImageCount 张图片暂未上传成功，确定保存公屏设置吗？")
                    .setNegativeButton("取消") { _, _ ->
                    }
                    .setPositiveButton("确定") { dialogInterface, _ ->
                        viewModel.saveMoment {
                            // Only a successful save closes the sheet; on failure it stays open so
                            // the user can retry.
                            if (it) {
                                dismiss()
                            }
                        }
                        // The alert is closed right away, while the sheet waits for the save
                        // callback.
                        dialogInterface.dismiss()
                    }
                    .create()
                dialog.show()
            } else {
                viewModel.saveMoment {
                    if (it) {
                        dismiss()
                    }
                }
            }

        }
        imageAdapter.setOnItemClickListener(object : ScreenSettingImageAdapter.OnItemClickListener {
            override fun onItemClick(bean: ImageBean, position: Int) {
                // mType 1 marks the trailing add tile; other items react only through their delete
                // and refresh buttons.
                when (bean.mType) {
                    1 -> {
                        // activity!! throws if the fragment is detached when the tile is tapped.
                        if (ContextCompat.checkSelfPermission(
                                activity!!,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            PermissionRequester.showFragmentPermissionDialog(
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                this@KtvScreenSettingFragment,
                                onCancel = {
                                }, onResult = { isGranted ->
                                    if (isGranted) {
                                        // 剩余可选择的图片数量
                                        val remaining = 9 - (viewModel.imagesLiveData.value?.size ?: 0)
                                        // The number of selectable images is capped at nine minus
                                        // the current entry count.
                                        val params = SelectGalleryParams(
                                            Integer.MAX_VALUE,
                                            maxSelectImageCount = remaining
                                        )
                                        GalleryHelper.launchGalleryFromFragment(
                                            this@KtvScreenSettingFragment,
                                            params
                                        )
                                    }
                                })
                        } else {
                            val remaining = 9 - (viewModel.imagesLiveData.value?.size ?: 0)
                            val params = SelectGalleryParams(
                                Integer.MAX_VALUE,
                                maxSelectImageCount = remaining
                            )
                            GalleryHelper.launchGalleryFromFragment(
                                this@KtvScreenSettingFragment,
                                params
                            )
                        }
                    }

                    else -> {
                        // 不处理 item 点击事件，由按钮触发
                    }
                }
            }

            override fun onDeleteClick(bean: ImageBean, position: Int) {
                // The adapter is updated through imagesLiveData, not directly.
                viewModel.removeImage(bean)
            }

            override fun onRefreshClick(bean: ImageBean, position: Int) {
                // resetTask is passed the tapped bean, which the refresh button offers for
                // retrying that image.
                viewModel.resetTask(bean)
            }
        })
    }

    private fun observeViewModel() {
        viewModel.imagesLiveData.observe(viewLifecycleOwner, Observer {
            imageAdapter.setData(it)
            if (needScroll) {
                needScroll = false
                // scrollToPosition jumps to the last item, which is the add tile when one is
                // present.
                mListImages.scrollToPosition(imageAdapter.itemCount - 1)
            }
            // 更新图片数量显示
            var imageTotal: Int = imageAdapter.itemCount
            if (imageTotal > 0) {
                // 排除添加按钮
                val lastItem = imageAdapter.getItem(imageAdapter.itemCount - 1)
                if (lastItem != null && lastItem.mType == 1) {
                    imageTotal -= 1
                }
            }
            mTextImageCount.text = "$imageTotal/9"
        })
        viewModel.summaryLiveData.observe(viewLifecycleOwner, Observer {
            // An empty or null summary shows the placeholder in grey; otherwise the text appears
            // in dark color.
            mTextContent.text = if (it.isNullOrEmpty()) "未填写" else it
            mTextContent.setTextColor(Color.parseColor(if (it.isNullOrEmpty()) "#93a4bb" else "#1F2A36"))
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The gallery was launched from this fragment, so its result comes here, and GalleryHelper
        // decides whether the request code is its own.
        GalleryHelper.handleActivityResult(requestCode, resultCode, data, object : GallerySelectorListener {
            override fun onGallerySelect(selectList: ArrayList<BaseGalleryMedia>, originalPath: String?) {
                // The new media go to the model, whose next image emission also uses needScroll to
                // scroll to the end.
                viewModel.addMedia(selectList)
                needScroll = true
            }
        })
    }

    companion object {

        /**
         * 显示公屏设置弹窗
         *
         * @param fragmentManager FragmentManager
         */
        fun show(fragmentManager: FragmentManager) {
            // The show event is reported before the dialog is created.
            KanasReporter.reportElementShowWithBundle(
                "COMMON_SCREEN_POPUP",
                Bundle()
            )
            val dialog = KtvScreenSettingFragment().apply {
                arguments = Bundle()
            }
            // The tag lets the fragment manager find this dialog later.
            dialog.show(fragmentManager, "KtvScreenSettingFragment")
        }
    }
}
