/*
 * Shows the usable video effect templates in a four-column grid and applies the chosen one through
 * the edit service, downloading it first when no local files are present. A long press offers to
 * delete a template's cached files, and the fragment's visibility turns the item icon animations
 * on and off. The edit service, its edit data and the template list are lateinit, so they must be
 * set through createFragment before the view is created. The adapter is built in onViewCreated,
 * and each later step (selection, download result, visibility) goes through it.
 */
package com.kwai.sun.hisense.ui.editor_mv.mv_template

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEffectTemplate
import com.kwai.editor.video_edit.service.BrileDexService
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.sun.hisense.util.util.ScreenUtils
import com.zalmevik.features.produce.workshop.module.editor_mv.mv_template.ui.VideoTemplateAdapter
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File

class MVTemplateFunctionFragment : BaseFragment() {
    /**
     * Stays null until setupRecyclerView runs in onViewCreated, so each caller goes through a safe
     * call, apart from the span lookup, which runs after assignment.
     */
    var adapter: VideoTemplateAdapter? = null
        private set
    lateinit var mEditService: BrileDexService
    lateinit var mEditData: BrileDexData
    lateinit var mUsableTemplateList: List<VideoEffectTemplate>

    companion object {
        fun createFragment(
            editService: BrileDexService,
            usableTemplateList: List<VideoEffectTemplate>
        ): MVTemplateFunctionFragment {
            return MVTemplateFunctionFragment().apply {
                this.mEditService = editService
                // The edit data is read once here, so the initial highlight in setupRecyclerView
                // reflects the service's data as it stood at creation.
                this.mEditData = editService.editData
                this.mUsableTemplateList = usableTemplateList
            }
        }
    }

    class TemplateItemSpacingDecoration : RecyclerView.ItemDecoration() {

        companion object {
            private const val SPACING_DP = 4
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // A view not bound to an adapter position gives -1, which, like position 0, fails the
            // check below and gets only top spacing.
            val position = parent.getChildAdapterPosition(view)

            // Converted from 4 dp on each call, so every offset in the grid uses the same pixel
            // value.
            val spacing = ScreenUtils.dpToPx(SPACING_DP.toFloat())

            //item上下的分割
            outRect.top = spacing
            outRect.bottom = 0

            //item左右的分割(首项为0)
            if (position > 0) {
                outRect.left = spacing
                outRect.right = spacing
            }
        }
    }

    /**
     * Subscribers for the applyTemplate calls: this one after a finished download, the next two
     * for a normal and a default selection; each accepts the Boolean and does nothing with it.
     */
    object DownloadCompleteConsumer : Consumer<Boolean> {
        override fun accept(t: Boolean) {
        }
    }

    object TemplateSelectConsumer : Consumer<Boolean> {
        override fun accept(t: Boolean) {
        }
    }

    object DefaultTemplateSelectConsumer : Consumer<Boolean> {
        override fun accept(t: Boolean) {
        }
    }

    /**
     * Negative button of the clear-cache dialog; it performs no action of its own.
     */
    object DialogCancelListener : DialogInterface.OnClickListener {
        override fun onClick(p0: DialogInterface?, p1: Int) {
        }
    }

    private inner class DeleteTemplateCacheListener constructor(private val mTemplate: VideoEffectTemplate) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // Removes the file or the whole directory tree at the template path; neither the
            // template's state nor the adapter is updated here.
            File(mTemplate.templatePath).deleteRecursively()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video_effect, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val listener = object : VideoTemplateAdapter.ItemListener {
            // When needRefresh is true only the service refreshes and the selection is left as it
            // is. Otherwise the item is highlighted first, then the default template is applied
            // directly, and any other template is applied only if its state is downloaded or
            // cached and its path exists; if not, it is downloaded. Analytics are reported in both
            // cases.
            override fun onItemSelect(template: VideoEffectTemplate, needRefresh: Boolean) {
                val editService = mEditService
                if (needRefresh) {
                    editService.refresh()
                } else {
                    adapter?.setSelectedEffectId(template.effectId)
                    if (template.effectId != VideoEffectTemplate.TEMPLATE_RESOURCE_ID_DEFAULT) {
                        val state = template.templateState
                        if ((state == VideoEffectTemplate.STATE_DOWNLOADED
                                    || state == VideoEffectTemplate.STATE_DOWNLOAD_CACHE)
                        ) {
                            // The state alone is not trusted, because the clear-cache dialog can
                            // delete the files without changing the state; a missing path sends
                            // the template back to download.
                            if (!template.templatePath.isNullOrEmpty() && File(template.templatePath).exists()) {
                                editService.applyTemplate(template)
                                    .subscribe(TemplateSelectConsumer)
                            } else {
                                downloadTemplate(template, editService)
                            }
                        } else {
                            downloadTemplate(template, editService)
                        }
                    } else {
                        editService.applyTemplate(template)
                            .subscribe(DefaultTemplateSelectConsumer)
                    }
                }
                // Runs for every selection, the refresh path included, with the template's name as
                // the reported type.
                val params = Bundle()
                params.putString("template_type", template.effectName)
                KanasReporter.reportOperationTaskWithParams("TEMPLATE_CARD", params)
            }

            override fun onItemLongClick(template: VideoEffectTemplate) {
                showClearCacheDialog(template)
            }

            override fun isPageVisible(): Boolean {
                return isFragmentVisible()
            }

            private fun showClearCacheDialog(template: VideoEffectTemplate) {
                // The dialog appears only when a path is set; whether the files still exist is not
                // checked.
                if (!template.templatePath.isNullOrEmpty()) {
                    AlertDialog.Builder(context)
                        .setMessage("是否清除模版缓存？")
                        .setNegativeButton("取消", DialogCancelListener)
                        .setPositiveButton("是", DeleteTemplateCacheListener(template))
                        .create().show()
                }
            }
        }
        adapter = VideoTemplateAdapter(listener)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = adapter
        // Four columns; the span lookup below lets the adapter mark positions that take the full
        // row width.
        val layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter!!.isFullSpan(position)) layoutManager.spanCount else 1
            }
        })
        // Looks up the same RecyclerView again to attach the spacing decoration.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            TemplateItemSpacingDecoration()
        )
        adapter?.setData(mUsableTemplateList)
        // Highlights the template currently in the edit data; items are set first so the selected
        // id can be matched against them.
        adapter?.setSelectedEffectId(mEditData.videoEffectTemplate.effectId)
    }

    /**
     * Callers ignore the returned Disposable, so the lint check is suppressed; the bindUntilEvent
     * step still ends the subscription when the view is destroyed.
     */
    @SuppressLint("CheckResult")
    private fun downloadTemplate(
        template: VideoEffectTemplate,
        editService: BrileDexService
    ): Disposable {
        // Once the fetch completes, the item is redrawn. The template is applied only if it
        // reached STATE_DOWNLOADED and is still selected, so a choice made while downloading is
        // not overridden. On error, the item is also redrawn and the message is shown. Neither runs
        // once the view is destroyed.
        return TemplateUtil.fetchTemplate(template)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(
                {
                    adapter?.refreshTemplate(template)
                    if (template.templateState == VideoEffectTemplate.STATE_DOWNLOADED) {
                        if (adapter?.getSelectedEffectId() == template.effectId) {
                            editService.applyTemplate(template).subscribe(DownloadCompleteConsumer)
                        }
                    }
                },
                {
                    adapter?.refreshTemplate(template)
                    ToastUtil.showToast(it.message)
                })
    }

    override fun dispatchVisible(visible: Boolean) {
        super.dispatchVisible(visible)
        // BaseFragment calls this pair on visibility changes, and the icons animate only while the
        // page is visible.
        updateItemVisibility(true)
    }

    override fun dispatchInvisible(visible: Boolean) {
        super.dispatchInvisible(visible)
        updateItemVisibility(false)
    }

    private fun updateItemVisibility(visible: Boolean) {
        // With no adapter the count is 0, and the range below still covers position 0 only.
        val itemCount = adapter?.itemCount ?: 0
        run firstTmpVisible@{
            (0..itemCount).forEachIndexed { _, i ->
                val holder =
                    requireView().findViewById<RecyclerView>(R.id.recycler_view)
                        .findViewHolderForAdapterPosition(i)
                if (holder is VideoTemplateAdapter.TemplateViewHolder) {
                    holder.setIconAnimating(visible)
                }
            }
        }
    }

    override fun onDestroyView() {
        // No extra cleanup is done here; the download subscriptions end through their DESTROY_VIEW
        // binding.
        super.onDestroyView()
    }
}
