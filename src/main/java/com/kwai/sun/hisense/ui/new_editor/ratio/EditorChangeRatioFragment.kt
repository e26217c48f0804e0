/*
 * Shows the video editor's aspect-ratio panel as a horizontal list and preselects the entry that
 * matches the project's output size. A tap flows from RatioViewHolder.onClick into selectRatio.
 * That call marks the one entry of the same type as selected, applies it to the editor service
 * through ProjectCanvasHelper and pushes it into the view model. The click then records it with
 * the history manager. History changes come back through onHistoryNodeChanged and reuse
 * selectRatio without adding a record. selectedModel and selectedIndex are shared state, written
 * by preselection, by selection and by view binding.
 */
package com.kwai.sun.hisense.ui.new_editor.ratio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseHistoryEditorFragment
import com.kwai.sun.hisense.ui.new_editor.HistoryNodeChangedListener
import com.kwai.sun.hisense.ui.new_editor.model.RatioModel
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper

import editor.ratio.RatioHistory

import app.editor.history.ProjectCanvasHelper
import app.process2.ResourcesHelper
import app.analytics.KanasReporter

class EditorChangeRatioFragment(editorHelper: ImportVideoEditorHelper)
    : BaseHistoryEditorFragment<RatioHistory>(editorHelper), HistoryNodeChangedListener<IModel> {
    /**
     * Current choice. Besides the two selection methods, RatioViewHolder.bind also overwrites it
     * whenever it binds an item whose flag is set.
     */
    private var selectedModel: RatioModel? = null
    /**
     * Adapter position of the choice. It stays 0 until some entry matches.
     */
    private var selectedIndex = 0

    private var adapter: RatioAdapter? = null
    private val backButton: FrameLayout by lazy {
        requireView().findViewById<FrameLayout>(R.id.back_btn)
    }
    private val ratioRecyclerView: RecyclerView by lazy {
        requireView().findViewById<RecyclerView>(R.id.ratio_recycler_view)
    }

    /**
     * The !! throws a NullPointerException when there is no preview controller or main helper, and
     * every item click goes through here.
     */
    override fun getHistoryManager(): RatioHistory {
        return this.editorHelper.getPreviewControllerOrNull()?.getMainHelper()!!
    }

    /**
     * Matches by type rather than by identity, so a model instance coming from history still
     * selects the adapter entry of the same type. Does nothing when the adapter is null or holds
     * no entry of that type.
     */
    private fun selectRatio(model: RatioModel) {
        " resIdModel  ~~~${model.name}"
        if ((adapter?.indexOfModel(model) ?: -1) > -1) {
            adapter?.getModels()?.forEachIndexed { index, ratioModel ->
                ratioModel.apply {
                    if (this.type == model.type) {
                        this.isSeleted = true
                        selectedModel = this;
                        selectedIndex = index
                    } else {
                        this.isSeleted = false
                    }
                }
            }
            // A full refresh is used because both the old and the new selection change their
            // flags.
            adapter?.notifyDataSetChanged()

            // The editor service is forced with !!, so this throws if it is missing. The ratio
            // reaches the canvas before the view model sees it.
            selectedModel?.let { selected ->
                ProjectCanvasHelper.applyAspectRatio(
                    editorHelper!!.getEditorServiceOrNull()!!,
                    selected
                )
                editorHelper?.getViewModelOrNull()?.ratioData?.value = selected
                editorHelper?.getViewModelOrNull()?.visibleData?.postValue(true)
            }
        }
    }

    /**
     * Uses exact float equality. For a 1920x1080 output, videoRatio is 1920f/1080 ≈ 1.7778, and an
     * entry matches only if its ratio holds that same float. The width check turns a 0x0 project
     * into 0f instead of NaN.
     */
    private fun selectRatioByProjectSize(modelList: List<RatioModel>) {
        editorHelper.getEditorServiceOrNull()?.getProject()?.let {
            // Preselect the ratio that matches the current project output size
            val videoRatio =
                if (it.projectOutputWidth() == 0) 0f else (it.projectOutputWidth()
                    .toFloat() / it.projectOutputHeight())
            modelList.forEachIndexed { index, ratioModel ->
                if (ratioModel.ratio == videoRatio) {
                    selectedIndex = index;
                    ratioModel.isSeleted = true
                    selectedModel = ratioModel
                    // Leaves the whole method at the first match, so at most one entry gets
                    // flagged. With no match nothing is flagged and selectedIndex keeps its value.
                    return
                }
            }
        }
    }

    /**
     * Preselection runs before setData, so the flag is already on the model when it is first
     * bound. The adapter copies the list, but it shares the RatioModel objects.
     */
    private fun initRatioList() {
        adapter = RatioAdapter()
        ratioRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        ratioRecyclerView.adapter = adapter
        ratioRecyclerView.itemAnimator = null
        // All items use the default view type 0, because getItemViewType is not overridden.
        ratioRecyclerView.recycledViewPool.setMaxRecycledViews(0, 6)
        // Throws if RatioModel.getList returns null.
        val modelList: List<RatioModel> = RatioModel.getList()!!
        selectRatioByProjectSize(modelList)
        adapter?.setData(modelList)
        adapter?.notifyDataSetChanged()
    }


    inner class RatioAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var models: MutableList<RatioModel> = mutableListOf()
        /**
         * Returns the first index whose type equals the model's type. Returns -1 for a null model
         * or when nothing matches.
         */
        fun indexOfModel(model: RatioModel?): Int {
            var index = -1
            for ((i, ratioModel) in models.withIndex()) {
                if (model != null && ratioModel.type == model.type) {
                    index = i
                    break
                }
            }
            return index
        }

        /**
         * Returns the adapter's own list, and selectRatio changes the elements' flags through it.
         */
        fun getModels(): List<RatioModel> {
            return models;
        }

        fun setData(models: List<RatioModel>?) {
            this.models.clear()
            models?.let { this.models.addAll(it) }
        }

        /**
         * If inflation throws, a bare View is used instead. Its findViewById lookups then yield
         * null, and bind's ?. calls skip the image and text.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View? = null
            try {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.edit_ratio_item_layout, parent, false)
            } catch (error: Exception) {
                error.printStackTrace()
            }
            return RatioViewHolder(view ?: View(this@EditorChangeRatioFragment.context))
        }

        override fun getItemCount(): Int {
            return models.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as RatioViewHolder).bind(models[position], position)
        }
    }

    inner class RatioViewHolder(view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        private var imageView: ImageView? = null
        private var textView: TextView? = null
        private var position: Int? = null
        private var model: RatioModel? = null

        /**
         * Each item is sized by the model. The selected icon is tinted, while any other item gets
         * color 0, which is fully transparent.
         */
        fun bind(model: RatioModel?, position: Int) {
            this.position = position;
            this.model = model;
            model?.let { ratioModel ->
                val layoutParams: RecyclerView.LayoutParams =
                    itemView.layoutParams as RecyclerView.LayoutParams

                layoutParams.width = ratioModel.width;
                layoutParams.height = ratioModel.height
                itemView.layoutParams = layoutParams

                imageView?.setImageResource(ratioModel.imgResId)
                imageView?.setColorFilter(if (ratioModel.isSeleted) ResourcesHelper.getColor(R.color.color_59FFA4) else 0)
                imageView?.setSelected(ratioModel.isSeleted)
                textView?.setSelected(ratioModel.isSeleted)
                textView?.text = ratioModel.name

                if (ratioModel.isSeleted) {
                    selectedModel = ratioModel
                }
            }
        }

        /**
         * Selection comes first, then the history record, then the report. Tapping the entry that
         * is already selected still adds a record.
         */
        override fun onClick(v: View?) {
            this.model?.let {
                selectRatio(it)
                getHistoryManager().addRecord(it)
                KanasReporter.reportOperationTaskWithValue("CANVAS_SIZE", it.name)
            }
        }

        init {
            this.imageView = itemView.findViewById(R.id.item_img)
            this.textView = itemView.findViewById(R.id.item_text)
            itemView.setOnClickListener(this)
        }

    }

    override fun onBackPressed(): Boolean {
        // While the panel is visible, back is consumed here and does not reach the superclass
        // handler.
        if (isFragmentVisible) {
            openPage(EditorChangeRatioFragment::class.java)
            return true
        }
        return super.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_ratio_layout, container, false)
    }

    /**
     * The loading flag is true while the panel is shown and false while it is hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            editorHelper?.getViewModelOrNull()?.loadingData?.postValue(false)
        } else {
            editorHelper?.getViewModelOrNull()?.loadingData?.postValue(true)
            KanasReporter.reportElementShow("PANEL_CANVAS_SIZE")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backButton.setOnClickListener { openPage(EditorChangeRatioFragment::class.java) }
        initRatioList()
        // Needed because onHiddenChanged fires only on show and hide changes, not on the first
        // display.
        editorHelper?.getViewModelOrNull()?.loadingData?.postValue(true)
    }

    /**
     * Only RatioModel nodes are handled. No record is added here, so replaying history does not
     * grow the history.
     */
    override fun onHistoryNodeChanged(node: IModel) {
        if (node is RatioModel) {
            selectRatio(node)
        }
    }
}
