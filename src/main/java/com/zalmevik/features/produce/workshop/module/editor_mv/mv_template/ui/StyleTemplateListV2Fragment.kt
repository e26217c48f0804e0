/*
 * Shows the style templates passed in through its arguments as a grid, lets the user pick one, and
 * applies the choice to the edit session held by the activity-scoped view model. newInstance wraps
 * the list with Parceler, onCreateView unwraps it, and the first time the page becomes visible the
 * view model filters it before it goes to the adapter. Picking a template applies it at once if
 * its resources are ready. Otherwise a download starts, and when it finishes the template is
 * applied only if it is still the selected one. Card exposures and taps report the same
 * parameters. An EventBus subscription, registered from onViewCreated to onDestroyView, keeps the
 * highlighted card in step with the edit data.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.mv_template.ui

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.editor.video_edit.event.StyleTemplateChangedEvent
import com.kwai.editor.video_edit.service.BrileDexService
import com.kwai.sun.hisense.R

import app.mv.edit.BrileDexViewModel
import app.analytics.KanasReporter
import app.template.RecordEditFlags
import video.style.TemplateUtil
import display.ScreenUtils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.parceler.Parcels

/**
 * 模板列表V2版本
 */
@SuppressLint("NotifyDataSetChanged", "CheckResult")
class StyleTemplateListV2Fragment : BaseFragment() {

    /**
     * Scoped to the activity, so this fragment shares the edit data, edit service and publish tips
     * with other pages of the same activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(BrileDexViewModel::class.java)
    }
    /**
     * Set by loadTemplates and cleared in onDestroyView, so onVisible loads the list once per view
     * and loads it again after the view is recreated.
     */
    private var isDataLoaded = false
    private var recyclerView: RecyclerView? = null
    private var adapter: VideoStyleTemplateV2Adapter? = null
    /**
     * Replaced with the unwrapped argument list in onCreateView; loadTemplates passes this same
     * list object to the view model and then to the adapter.
     */
    private var templateList: MutableList<VideoStyleTemplate> = mutableListOf()
    /**
     * Holds the download subscriptions from subscribeTemplate; onDestroyView clears it so their
     * callbacks stop reaching the adapter once the view is gone.
     */
    private val templateDisposables = CompositeDisposable()

    /**
     * Reports each card that appears on screen. getExposeKey keys cards by style id, so one
     * template always gets the same key.
     */
    private val scrollListener =
            AutoLogLinearLayoutOnScrollListener<VideoStyleTemplate>(object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<VideoStyleTemplate> {
                override fun onExpose(template: VideoStyleTemplate, position: Int) {
                    // Without edit data nothing is reported.
                    val publishEditModel = viewModel.editData ?: return
                    val params = Bundle()
                    params.putString("new_mv_template_name", template.styleName)
                    params.putString("template_id", template.styleId.toString())
                    params.putInt("is_support_image", template.supportImage)
                    template.instrumentalTemplateInfo?.let {
                        // "0" when the template's sing range starts after the selected start or
                        // ends before the selected end. For example, sing 10000–40000 ms with a
                        // selection of 5000–30000 gives "0", while a selection of 15000–30000
                        // gives "1".
                        params.putString("tanchang_is_usable",
                                if ((it.singBeginMs > publishEditModel.selectedStart)
                                        || (it.singEndMs < publishEditModel.selectedEnd))
                                    "0" else "1")
                    }
                    KanasReporter.reportElementShowWithBundle("NEW_TEMPLATE_CARD", params)
                }

                override fun getExposeKey(accompanyItem: VideoStyleTemplate): String? {
                    return accompanyItem.styleId.toString()
                }

            })

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Reads back the list that newInstance wrapped under PARAM_TYPE.
        templateList = Parcels.unwrap(arguments?.getParcelable<Parcelable>(PARAM_TYPE))

        val view = inflater.inflate(R.layout.produce_fragment_style_template_list_v2, container, false)

        recyclerView = view.findViewById(R.id.recycler_rv)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isDataLoaded = false
        // Detaches the adapter so the destroyed view no longer holds it; setupRecyclerView
        // attaches a new one when the view is created again.
        recyclerView?.adapter = null
        templateDisposables.clear()
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    override fun onInVisible(isVisibleToUser: Boolean) {
        super.onInVisible(isVisibleToUser)
        // Stops exposure reporting while the page is hidden.
        scrollListener.visibleToUser = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStyleTemplateChanged(changed: StyleTemplateChangedEvent?) {
        // Events that arrive while the page is hidden are ignored, because onVisible syncs the
        // selection again anyway.
        if(this.isFragmentVisible)
            updateSelectedStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observePublishTips()
        // Registered after the adapter is attached, so an incoming event can update the selection
        // right away.
        EventBus.getDefault().register(this)
    }

    override fun onVisible(isVisibleToUser: Boolean) {
        super.onVisible(isVisibleToUser)
        // Loads only on the first visible pass for this view.
        if (!isDataLoaded) {
            loadTemplates()
            scrollListener.loadFirstTime()
        }
        scrollListener.visibleToUser = true
        updateSelectedStyle()
    }

    private fun updateSelectedStyle() {
        (recyclerView?.adapter as VideoStyleTemplateV2Adapter?)?.apply {
            val selectStyle = viewModel.editData?.videoStyleTemplate
            // With no template in the edit data, -1 is passed to select.
            this.select(selectStyle?.styleId ?: -1)
        }
    }

    private fun observePublishTips() {
        viewModel.publishTips.observe(viewLifecycleOwner, Observer {
            // Each new publish tip filters the current list again and resets the adapter data.
            loadTemplates()
        })
    }

    private fun setupRecyclerView() {
        adapter = VideoStyleTemplateV2Adapter(object : VideoStyleTemplateV2Adapter.ItemListener {
            // The adapter checks this to decide whether the page counts as visible; here that
            // means the fragment is resumed.
            override fun isPageVisible() = isResumed

            override fun onItemSelect(template: VideoStyleTemplate, isDefault: Boolean) {
                val publishEditModel = viewModel.editData ?: return
                val editService = viewModel.editService ?: return

                val params = Bundle()
                params.putString("new_mv_template_name", template.styleName)
                params.putString("template_id", template.styleId.toString())
                params.putInt("is_support_image", template.supportImage)
                template.instrumentalTemplateInfo?.let {
                    params.putString("tanchang_is_usable",
                            if ((it.singBeginMs > publishEditModel.selectedStart)
                                    || (it.singEndMs < publishEditModel.selectedEnd))
                                "0" else "1")
                }
                // Uses the same parameters as the exposure report, but logs them as an operation.
                KanasReporter.reportOperationTaskWithParams("NEW_TEMPLATE_CARD", params)

                if (template.instrumentalTemplateInfo != null) {
                    val instrumental = template.instrumentalTemplateInfo
                    instrumental?.let {
                        // Same coverage test as the "tanchang_is_usable" flag. If the selection is
                        // not fully covered, a toast is shown and the method returns before
                        // anything changes, so the highlight stays on the previous template.
                        if ((it.singBeginMs > publishEditModel.selectedStart)
                                || (it.singEndMs < publishEditModel.selectedEnd)
                        ) {
                            ToastUtil.showToast("演唱默认片段才可用弹唱模版哦")
                            return
                        }
                    }
                }

                // Tapping the default item only refreshes the preview; the selection and the
                // applied template stay as they are.
                if (isDefault) {
                    editService.refreshPreview()
                } else {
                    // Selecting first lets subscribeTemplate's callbacks compare their template
                    // against the adapter's current selection.
                    adapter?.select(template.styleId)
                    // The default template is applied without a readiness check or download.
                    if (template.styleId != VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT) {
                        if (TemplateUtil.isTemplateReady(template,
                                        publishEditModel.musicId ?: "")
                        ) {
                            editService.applyStyleTemplate(template, true)
                                    .subscribe({ ignore -> }) { throwable -> }
                        } else {
                            // Resources are missing, so a download starts; its disposable is kept
                            // so onDestroyView can cancel it.
                            subscribeTemplate(template, editService)?.let { templateDisposables.add(it) }
                        }
                    } else {
                        editService.applyStyleTemplate(template, true)
                                .subscribe({ ignore -> }) { throwable -> }
                    }
                }

                //秀点去除
                val fragment = parentFragment
                if (fragment is StyleTemplateFragment) {
                    fragment.scheduleClearNewDots()
                }
            }

            override fun onItemLongClick(template: VideoStyleTemplate) {
                // Only templates with a cache path offer the clear dialog.
                if (template.templatePath.isNullOrEmpty()) {
                    return
                }
                AlertDialog.Builder(context).setTitle("是否清除模版缓存？")
                        .setNegativeButton("取消") { _, _ ->

                        }
                        .setPositiveButton("是") { _, _ ->
                            File(template.templatePath).deleteRecursively()
                        }
                        .create().show()
            }
        })

        // The adapter gets the selected range, or 0 when there is no edit data.
        adapter?.setSelectedStart(viewModel.editData?.selectedStart ?: 0L)
        adapter?.setSelectedEnd(viewModel.editData?.selectedEnd ?: 0L)

        val isFiveCellsInLine = RecordEditFlags.isFiveCellsInLine
        adapter?.setFiveCellsInLine(isFiveCellsInLine)
        // The column count follows the same flag passed to the adapter, giving 5 or 4 columns.
        recyclerView?.layoutManager = GridLayoutManager(context, if (isFiveCellsInLine) 5 else 4, GridLayoutManager.VERTICAL, false)
        recyclerView?.adapter = adapter
        recyclerView?.isNestedScrollingEnabled = false
        (recyclerView?.itemAnimator as DefaultItemAnimator?)?.supportsChangeAnimations = false
        recyclerView?.addItemDecoration(TemplateSpacingDecoration())
        recyclerView?.setHasFixedSize(true)

        scrollListener.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
    }

    private fun loadTemplates() {
        isDataLoaded = true
        val removeList = ArrayList<VideoStyleTemplate>()
        // The view model receives the very list the adapter gets next, so whatever it leaves in
        // the list is what the adapter shows.
        viewModel.removeIncompatibleStyles(templateList)
        templateList.removeAll(removeList)
        adapter?.setData(templateList)
    }

    /**
     * 网格项间距
     */
    class TemplateSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View,
                                    parent: RecyclerView, state: RecyclerView.State) {
            // Every item gets a top gap of twice the spacing and no bottom gap. Only items after
            // position 0 get side gaps; at density 3, space is 6 px, giving a 12 px top and 6 px
            // on each side.
            val position = parent.getChildAdapterPosition(view)
            val space = ScreenUtils.dpToPx(2.0f)
            outRect.top = space * 2
            outRect.bottom = 0
            if (position > 0) {
                outRect.left = space
                outRect.right = space
            }
        }
    }

    private fun subscribeTemplate(template: VideoStyleTemplate, editService: BrileDexService): Disposable? {
        val publishEditModel = viewModel.editData ?: return null
        // Loads the template's resources for the current music id. Both the success and the error
        // callback refresh that card's view.
        return TemplateUtil.loadTemplateResource(template, publishEditModel.musicId ?: "")
                .subscribe({ loaded ->
                    adapter?.notifyTemplateChanged(template)
                    if (template.templateResourceReady()) {
                        // Applies the template only if it is still selected, so a later tap on
                        // another template is not overridden when this download finishes.
                        if (adapter?.getSelectedStyleId() == template.styleId) {
                            editService.applyStyleTemplate(template, true)
                                    .subscribe({ ignore -> }) { throwable -> }
                        }
                    }
                }) { error ->
                    adapter?.notifyTemplateChanged(template)
                    // Even on error, the template is applied if its resources turned out ready.
                    // Otherwise the error message is shown as a toast.
                    if (template.templateResourceReady()) {
                        if (adapter?.getSelectedStyleId() == template.styleId) {
                            editService.applyStyleTemplate(template, true)
                                    .subscribe({ ignore -> }) { throwable -> }
                        }
                    } else {
                        ToastUtil.showToast(error.message)
                    }
                }
    }

    companion object {
        const val PARAM_TYPE = "param_type"

        /**
         * Builds the fragment with the list wrapped by Parceler under PARAM_TYPE, which
         * onCreateView reads back.
         */
        fun newInstance(templateList: List<VideoStyleTemplate>): StyleTemplateListV2Fragment {
            val fragment = StyleTemplateListV2Fragment()
            val bundle = Bundle()
            bundle.putParcelable(PARAM_TYPE, Parcels.wrap(templateList))
            fragment.arguments = bundle
            return fragment
        }
    }
}
