/*
 * Shows a grid of video style templates in the editor and applies the one the user picks to the
 * current edit. The list is built from two preference caches: recently used templates, with
 * high-ranked default templates mixed in. It is then refreshed from the server, which either fills
 * an empty grid or triggers a rebuild from the caches. Selection goes through useTemplate, which
 * applies a ready template through the view model's edit service or prepares its resources first.
 * The activity-scoped view model is read again on every call, and most paths return early when its
 * editData or editService is null. EventBus registration and every Rx subscription are tied to the
 * view lifecycle (register in onViewCreated, unregister and DESTROY_VIEW binding at view
 * teardown).
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.mv_template.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.produce.workshop.data.model.RefreshRecentStyleEvent
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment.FunctionObserver
import com.kwai.editor.video_edit.event.StyleTemplateChangedEvent
import com.kwai.editor.video_edit.event.TemplateUseErrorEvent
import com.kwai.editor.video_edit.model.style_template.StyleTemplateResponse
import com.kwai.editor.video_edit.service.BrileDexService
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor_mv.model.PublishTips
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.Comparator
import com.google.gson.reflect.TypeToken
import app.util6.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.analytics.KanasReporter
import app.process2.PreferenceHelper
import app.mv.edit.BrileDexViewModel
import display.ScreenUtils
import video.style.TemplateUtil
import app.template.RecordEditFlags
import ff0.PanelOpener
import app.util8.AppContextHolder
import app.util8.ThreadUtils
import uu.ApiClient

class CommonUseTemplateListFragment : BaseFragment() {
    /**
     * Scoped to the activity, so this fragment sees the same editData and editService as other
     * screens of that activity; lazy so the lookup happens only after the fragment is attached.
     */
    private val editorViewModel: BrileDexViewModel by lazy {
        ViewModelProvider(requireActivity()).get(BrileDexViewModel::class.java)
    }
    /**
     * Stays null until setupAdapter runs in onViewCreated; later code uses ?. or returns early so
     * calls made before then do nothing.
     */
    private var adapter: VideoStyleTemplateV2Adapter? = null
    /**
     * Looked up through requireView on every access, so it only works between onCreateView and
     * onDestroyView and throws outside that window.
     */
    private val recyclerView: RecyclerView
        get() = requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Reports card exposures while the grid scrolls, keyed by each template's styleId as text.
     */
    val scrollListener = AutoLogLinearLayoutOnScrollListener(object :
        AutoLogLinearLayoutOnScrollListener.ExposeCallback<VideoStyleTemplate> {

        override fun getExposeKey(t: VideoStyleTemplate): String {
            return t.styleId.toString()
        }

        // Logs nothing when there is no editData. The usable flag is "0" when the template's sing
        // window does not cover the selected range: singBeginMs 5000 with selectedStart 3000 gives
        // "0", while a window of 2000..20000 around a selection of 3000..15000 gives "1".
        // useTemplate applies the same rule.
        override fun onExpose(t: VideoStyleTemplate, index: Int) {
            val editData = editorViewModel.editData ?: return
            KanasReporter.logShow(
                "NEW_TEMPLATE_CARD",
                Bundle().apply {
                    putString("new_mv_template_name", t.styleName)
                    putString("template_id", t.styleId.toString())
                    putInt("is_support_image", t.supportImage)
                    t.instrumentalTemplateInfo?.let {
                        putString(
                            "tanchang_is_usable",
                            if (it.singBeginMs > editData.selectedStart || it.singEndMs < editData.selectedEnd) "0" else "1"
                        )
                    }
                })
        }

    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.produce_fragment_common_video_template, container, false)
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated, so each created view registers exactly
        // once and is unregistered when it is torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Exposure reporting is switched off while paused and back on in onResume.
        scrollListener.setVisibleToUser(false)
    }

    override fun onResume() {
        super.onResume()
        scrollListener.setVisibleToUser(true)
    }

    /**
     * Keeps the generic list type at runtime so Gson can parse the cached recent list into
     * VideoStyleTemplate objects.
     */
    private class ResourceListTypeToken : TypeToken<ArrayList<VideoStyleTemplate>?>()

    /**
     * Orders by rankWeight from high to low because o2 is compared to o1: weights 3, 9, 5 sort to
     * 9, 5, 3. A null element throws because of the non-null assertions.
     */
    private class RankWeightComparator : Comparator<VideoStyleTemplate> {
        override fun compare(o1: VideoStyleTemplate?, o2: VideoStyleTemplate?): Int {
            return o2!!.rankWeight.compareTo(o1!!.rankWeight)
        }
    }

    /**
     * Re-highlights the view model's current template, or -1 when there is none. Does nothing
     * before setupAdapter has created the adapter.
     */
    fun syncSelectedTemplate() {
        val adapter = this.adapter ?: return
        adapter.selectStyle(editorViewModel.editData?.videoStyleTemplate?.styleId ?: -1)
    }

    /**
     * Creates the adapter with its click and long-press handlers and passes it the selected range.
     * It then attaches the exposure listener and sets up a 4- or 5-column grid.
     */
    private fun setupAdapter() {
        adapter = VideoStyleTemplateV2Adapter(object : VideoStyleTemplateV2Adapter.ItemListener {

            @SuppressLint("CheckResult")
            override fun onItemSelect(template: VideoStyleTemplate, fromUser: Boolean) {
                // With no editData the click is neither logged nor applied.
                val editData = editorViewModel.editData ?: return
                KanasReporter.logClick(
                    "NEW_TEMPLATE_CARD",
                    Bundle().apply {
                        putString("new_mv_template_name", template.styleName)
                        putString("template_id", template.styleId.toString())
                        putInt("is_support_image", template.supportImage)
                        template.instrumentalTemplateInfo?.let {
                            putString(
                                "tanchang_is_usable",
                                if (it.singBeginMs > editData.selectedStart || it.singEndMs < editData.selectedEnd) "0" else "1"
                            )
                        }
                    })
                useTemplate(template, fromUser)
            }

            override fun isPageVisible(): Boolean {
                // Reports the page as visible only while the fragment is resumed.
                return isResumed
            }

            override fun onItemLongClick(template: VideoStyleTemplate) {
                clearCache(template)
            }

            // Shows no dialog when the template has no local path. The positive button only
            // dismisses the dialog. The neutral button deletes the template directory and marks
            // the in-memory template STATE_INVALID.
            private fun clearCache(template: VideoStyleTemplate) {
                val templatePath = template.templatePath
                if (templatePath.isNullOrEmpty()) {
                    return
                }
                AlertDialog.Builder(context)
                    .setTitle("\u662f\u5426\u6e05\u9664\u6a21\u7248\u7f13\u5b58\uff1f")
                    .setPositiveButton(
                        "\u53d6\u6d88"
                    ) { dialog, which -> }
                    .setNeutralButton(
                        "\u662f"
                    ) { dialog, which ->
                        val path = File(template.templatePath)
                        path.deleteRecursively()
                        template.templateState = VideoStyleTemplate.STATE_INVALID
                    }
                    .create()
                    .show()
                return
            }
        })
        // Falls back to 0 for both bounds when there is no editData yet.
        adapter!!.updateSelectedStart(editorViewModel.editData?.selectedStart ?: 0L)
        adapter!!.updateSelectedEnd(editorViewModel.editData?.selectedEnd ?: 0L)

        recyclerView.adapter = adapter
        scrollListener.setRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)

        // The flag picks both the column count (5 instead of 4) and the adapter's five-column
        // layout, so the two always agree.
        val useIphoneMode = RecordEditFlags.isFiveCellsInLine()
        adapter!!.updateFiveColumnMode(useIphoneMode)
        val manager = GridLayoutManager(context, if (useIphoneMode) 5 else 4, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = manager

        // 去掉grid升降动画
        (recyclerView.itemAnimator as DefaultItemAnimator?)?.supportsChangeAnimations = false

        // 2dp 间距
        recyclerView.addItemDecoration(TemplateSpaceDecoration())
    }

    /**
     * Shows the locally built list at once when it is non-empty. Either way, it asks the server
     * only when pullFromServer is true. With an empty local list the grid stays as it is until
     * fetchTemplates answers.
     */
    private fun loadTemplates(pullFromServer: Boolean) {
        val resourceList = buildTemplateList()
        if (resourceList == null || resourceList.size == 0) {
            if (pullFromServer) {
                fetchTemplates()
            }
            return
        }
        setTemplates(resourceList!!)
        if (pullFromServer) {
            fetchTemplates()
        }
    }

    /**
     * Removes incompatible styles from the list in place before the adapter gets it. It then
     * restarts exposure counting and selects the current template, or the default id when there is
     * none.
     */
    private fun setTemplates(templates: MutableList<VideoStyleTemplate>) {
        editorViewModel.removeIncompatibleStyles(templates)
        adapter?.setData(templates)
        scrollListener.loadFirstTime();
        adapter?.selectStyle(editorViewModel.editData?.videoStyleTemplate?.styleId
            ?: VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT)
    }

    /**
     * Re-applies the template already stored in editData when the view is created. It passes false
     * to applyStyleTemplate, where user picks pass true. The default id needs nothing applied and
     * is skipped.
     */
    private fun applyCurrentTemplate() {
        val service = editorViewModel.editService ?: return
        val editData = editorViewModel.editData ?: return
        val styleTemplate = editData.videoStyleTemplate ?: return
        if (styleTemplate.styleId == VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT) {
            return
        }

        // A missing musicId is passed on as an empty string.
        val musicId = editorViewModel.editData?.musicId ?: ""
        if (TemplateUtil.isTemplateReady(styleTemplate, musicId)) {
            service.applyStyleTemplate(styleTemplate, false)
                .subscribe({ applied ->
                }, {
                })
        } else {
            prepareTemplate(styleTemplate, service)
        }
    }

    /**
     * Returns when the fragment has no activity or the activity is finishing. Instrumental
     * templates whose sing window does not cover the selected range only show a toast.
     */
    private fun useTemplate(template: VideoStyleTemplate, userSelected: Boolean) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }

        val editData = editorViewModel.editData ?: return
        if (template.instrumentalTemplateInfo?.let { it.singBeginMs > editData.selectedStart || it.singEndMs < editData.selectedEnd } == true) {
            ToastUtil.showToast("\u6f14\u5531\u9ed8\u8ba4\u7247\u6bb5\u624d\u53ef\u7528\u5f39\u5531\u6a21\u7248\u54e6")
            return
        }

        val service = editorViewModel.editService ?: return
        // When userSelected is true the only action taken is seeking to 0.0. Selecting and
        // applying happen only on the false branch.
        if (userSelected) {
            service.seekTo(0.0)
        } else {
            when {
                // The default id applies null, which removes the style from the edit.
                template.styleId == VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT -> {
                    adapter?.selectStyle(template.styleId)
                    service.applyStyleTemplate(null, true)
                    .subscribe({ applied ->
                    }, {
                    })
                }

                // The "more" id opens the style panel only when the context is a live Activity
                // that implements PanelOpener.
                template.styleId == VideoStyleTemplate.TEMPLATE_RESOURCE_ID_MORE -> {
                    KanasReporter.logButtonClick("MORE_TEMPLATE_BUTTON")
                    val activity: Activity? = context?.let { if (it is Activity) it else null }
                    if (activity != null && !activity.isFinishing) {
                        (activity as? PanelOpener)?.openStylePanel()
                    }
                }

                else -> {
                    // Selecting before preparing matters: prepareTemplate applies only if this id
                    // is still the adapter's selection when resources arrive.
                    adapter?.selectStyle(template.styleId)
                    val musicId = editData.musicId ?: ""
                    if (TemplateUtil.isTemplateReady(template, musicId)) {
                        service.applyStyleTemplate(template, true)
                            .subscribe({ applied ->
                            }, {
                            })
                    } else {
                        prepareTemplate(template, service)
                    }
                }
            }
        }
    }

    /**
     * Downloads or readies the template's resources, bound to DESTROY_VIEW so callbacks stop with
     * the view. Success and error both refresh the card. They apply the template only if its
     * resources are ready and it is still selected, so a different card picked in the meantime is
     * kept.
     */
    private fun prepareTemplate(template: VideoStyleTemplate, service: BrileDexService): Disposable {
        val musicId = editorViewModel.editData?.musicId ?: ""
        return TemplateUtil.prepareTemplateObservable(template, musicId)
            .compose(bindUntilEvent<VideoStyleTemplate>(FragmentEvent.DESTROY_VIEW))
            .subscribe({ newTemplate ->
                adapter?.updateTemplate(template)
                if (template.templateResourceReady() && adapter?.selectedStyleId() == template.styleId) {
                    service.applyStyleTemplate(template, true)
                        .subscribe({ applied ->
                        }, {
                        })
                }
            }, {
                adapter?.updateTemplate(template)
                if (template.templateResourceReady() && adapter?.selectedStyleId() == template.styleId) {
                    service.applyStyleTemplate(template, true)
                        .subscribe({ applied ->
                        }, {
                        })
                } else {
                    // The error toast appears only when the template could not be applied.
                    ToastUtil.showToast(it.message)
                }
            })
    }

    /**
     * Deletes the template's cache folder, CACHE_DIR/styleId, after a use error and retries
     * through the non-user branch of useTemplate. The EventBus MAIN mode keeps this on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun disposeTemplateUseError(event: TemplateUseErrorEvent) {
        val cacheDir = File(VideoStyleTemplate.CACHE_DIR + File.separator + event.template.styleId)
        if (cacheDir.exists()) {
            cacheDir.deleteRecursively()
            cacheDir.delete()
        }
        useTemplate(event.template, false)
    }

    /**
     * Starts from the recent list stored in preferences; if it fails to parse, the error is
     * printed and the list stays empty. The returned list is templates; localTemplates tracks the
     * same recent entries plus any inserted hot ones, so their properties can be refreshed and
     * they are not appended twice. With no default cache the result is the recent list alone, as
     * it is when that cache is empty.
     */
    private fun buildTemplateList(): MutableList<VideoStyleTemplate> {
        val templates = mutableListOf<VideoStyleTemplate>()

        val localTemplates = mutableListOf<VideoStyleTemplate>()
        PreferenceHelper.getString(
            AppContextHolder.get(),
            "KEY_STYLE_RESOURCE_RECENT_CACHE",
            null)?.let {
            try {
                val recentStyleList = JsonUtils.getGson().fromJson<MutableList<VideoStyleTemplate>>(it, ResourceListTypeToken().type)
                if (recentStyleList != null) {
                    templates.addAll(recentStyleList)
                    localTemplates.addAll(recentStyleList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        TemplateUtil.mergeSupportDubbing(templates)
        editorViewModel.removeIncompatibleStyles(templates)

        val defaultTemplates = TemplateUtil.readDefaultCache()
        if (defaultTemplates != null) {
            if (defaultTemplates.isEmpty()) {
                return templates
            }

            // Assumes readDefaultCache returns an ArrayList; any other list type fails this cast.
            val defaultList = defaultTemplates as ArrayList<VideoStyleTemplate>
            editorViewModel.removeIncompatibleStyles(defaultList)

            // With no recent templates the defaults are used as they are, with no ranking or cap.
            if (templates.size == 0) {
                templates.addAll(defaultTemplates)
            } else {
                // 按热度从高到低挑选未出现过的模板
                val onlineHotTemplates = arrayListOf<VideoStyleTemplate>()
                for (defaultTemplate in defaultTemplates.sortedWith(RankWeightComparator())) {
                    if (!templates.contains(defaultTemplate)) {
                        onlineHotTemplates.add(defaultTemplate)
                    }
                }

                // Hot templates go in at index 4 when no template is selected or the selected one
                // is first in the recent list, otherwise at 3. Example: six recents, index 4,
                // hot[0] weight 80 against templates[4] weight 50 inserts at 4. The old entry
                // shifts to 5, and hot[1] is compared with it.
                var index = if (editorViewModel.editData?.videoStyleTemplate == null ||
                    editorViewModel.editData?.videoStyleTemplate?.styleId == templates.get(
                        0
                    )?.styleId
                ) {
                    4
                } else {
                    3
                }
                if (templates.size >= index + 1 && onlineHotTemplates.size > 0 && onlineHotTemplates[0].rankWeight > templates.get(
                        index
                    ).rankWeight
                ) {
                    templates.add(index, onlineHotTemplates[0])
                    localTemplates.add(index, onlineHotTemplates[0])
                }
                if (templates.size >= index + 2 && onlineHotTemplates.size > 1 && onlineHotTemplates[1].rankWeight > templates.get(
                        index + 1
                    ).rankWeight
                ) {
                    templates.add(index + 1, onlineHotTemplates[1])
                    localTemplates.add(index + 1, onlineHotTemplates[1])
                }

                // Copies tags, font, weight and type from each default entry onto the recent entry
                // with the same styleId. A changed resourceUrl marks the cached entry
                // STATE_INVALID so it will be prepared again. Defaults that match no entry are
                // appended.
                for (defaultTemplate in defaultList) {
                    var exists = false
                    for (local in localTemplates) {
                        if (local.styleId == defaultTemplate.styleId) {
                            // update cache properties
                            local.showHotTag = defaultTemplate.showHotTag
                            local.showNewTag = defaultTemplate.showNewTag
                            local.fontId = defaultTemplate.fontId
                            local.rankWeight = defaultTemplate.rankWeight
                            local.fontUrl = defaultTemplate.fontUrl
                            if (!TextUtils.equals(local.resourceUrl, defaultTemplate.resourceUrl)) {
                                local.resourceUrl = defaultTemplate.resourceUrl
                                local.templateState = VideoStyleTemplate.STATE_INVALID
                            }
                            local.templateType = defaultTemplate.templateType
                            exists = true
                            break
                        }
                    }
                    // Appending stops at MAX_COUNT (18), but the recent list alone can already be
                    // longer than that.
                    if (!exists && templates.size < MAX_COUNT) {
                        templates.add(defaultTemplate)
                    }
                }
            }
        }
        return templates
    }

    /**
     * setupAdapter must run before loadTemplates, because setTemplates hands data to the adapter
     * through ?. and would drop it if the adapter were still null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        loadTemplates(true)
        applyCurrentTemplate()
        observePublishTips()

        EventBus.getDefault().register(this)
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Mode 3 sends an empty musicId, and other modes send the current one. The response is stored
     * under KEY_STYLE_RESOURCE_DEFAULT_CACHE on an io thread. UI work is posted with
     * runOnUiThread, and fetch errors are ignored.
     */
    private fun fetchTemplates() {
        ApiClient.getInstance()
            .service
            .getStyleTemplates(if (editorViewModel.editData?.mode == 3) "" else editorViewModel.editData?.musicId)
            .compose(bindUntilEvent<StyleTemplateResponse>(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                PreferenceHelper.putString(
                    AppContextHolder.get(),
                    "KEY_STYLE_RESOURCE_DEFAULT_CACHE",
                    JsonUtils.getGson().toJson(response.resources)
                )
                // A reload is needed when any returned resource has instrumentalTemplateInfo.
                var needReload = false
                response.resources?.let {
                    needReload = it.filter { it.instrumentalTemplateInfo != null }.isNotEmpty()
                }
                // An empty grid takes the server list directly, with the current template moved to
                // the front; indexOf finds it through equals. Otherwise the list is rebuilt from
                // the caches with pullFromServer false, so no second fetch happens.
                if (adapter?.itemCount == 0 || adapter?.itemCount == 0) {
                    if (editorViewModel.editData?.videoStyleTemplate != null) {
                        val newIndex = response.resources.indexOf(editorViewModel.editData?.videoStyleTemplate)
                        if (newIndex != -1) {
                            response.resources.removeAt(newIndex)
                        }
                        response.resources.add(0, editorViewModel.editData?.videoStyleTemplate ?: null)
                    }
                    ThreadUtils.runOnUiThread { setTemplates(response.resources) }
                } else if (needReload) {
                    ThreadUtils.runOnUiThread { loadTemplates(false) }
                }
            }, { fetchError ->
            })
    }

    /**
     * Redraws every card without rebuilding the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshRecentTemplate(event: RefreshRecentStyleEvent) {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Selects the new current template when it is already in the grid; while not resumed, its row
     * is refreshed first. A template that is not in the grid is added to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTemplateChanged(event: StyleTemplateChangedEvent?) {
        val styleId = editorViewModel.editData?.videoStyleTemplate?.styleId 
            ?: VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT
        val index = adapter?.indexOfStyle(styleId) ?: -1;
        if (index >= 0) {
            if (isResumed) {
                adapter?.selectStyle(styleId)
            } else {
                (adapter?.refreshPosition(index))
                adapter?.selectStyle(styleId)
            }
        } else {
            editorViewModel.editData?.videoStyleTemplate?.let {
                adapter?.addTemplate(it)
            }
        }
    }

    /**
     * Each publishTips emission rebuilds the list from the caches without a network call;
     * observing on viewLifecycleOwner stops this when the view is destroyed.
     */
    private fun observePublishTips() {
        editorViewModel.publishTips.observe(viewLifecycleOwner,
            FunctionObserver<PublishTips?> { publishTips: PublishTips? -> loadTemplates(false) })
    }

    /**
     * Gives every card a 2dp top gap and 2dp side gaps, except position 0 and views with no
     * adapter position (-1), which get no side gaps.
     */
    private class TemplateSpaceDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val space = ScreenUtils.dp2px(2.0f)
            outRect.top = space
            outRect.bottom = 0
            if (position > 0) {
                outRect.left = space
                outRect.right = space
            }
        }
    }

    companion object {
        /**
         * Upper bound on list size once default templates are appended after the recent ones.
         */
        const val MAX_COUNT: Int = 18

        /**
         * Takes no arguments; the fragment gets all its state from the activity's view model.
         */
        fun newInstance(): CommonUseTemplateListFragment {
            return CommonUseTemplateListFragment()
        }
    }
}
