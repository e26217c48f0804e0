/*
 * Shows a centered dialog that lets the user file a voice barrage under a server-side library
 * category and an optional tag. On construction it styles the window, inflates the layout,
 * configures both spinners and the two buttons, then fetches the category list on the io scheduler
 * and binds it on the main thread. Picking a category resets the tag choice and refills the tag
 * spinner from that category's tags. The contribute button sends the selected values and logs an
 * analytics event; on success it notifies the listener, posts an EventBus event and dismisses. A
 * single dismiss listener cancels the pending category load and then notifies the listener.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.BarrageContributeSuccessEvent
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageLibraryCategory
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.module.component.common.dialog.BaseDialog
import app.ui.util.dpToPxRoundedInt
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * fragmentContext also builds both ArrayAdapters, and listener receives onDismiss on every
 * dismissal, including the one that follows a successful contribute.
 */
class BarrageContributeDialog(
    private val fragmentContext: Context,
    private val barrage: VoiceBarrage, private val listener: DialogListener
) : BaseDialog(fragmentContext, R.style.Dialog_No_Ripple_Style) {

    /**
     * The lazy delegates defer findViewById until first use, which happens in setupSpinners after
     * setContentView has inflated the layout; resolving them earlier would put a null into a
     * non-null property.
     */
    private val categoryLayoutView: View by lazy { findViewById(R.id.layout_category) }
    private val categorySpinnerView: Spinner by lazy { findViewById(R.id.spinner_category) }
    private val tagLayoutView: View by lazy { findViewById(R.id.layout_tag) }
    private val tagSpinnerView: Spinner by lazy { findViewById(R.id.spinner_tag) }
    private val cancelTextView: View by lazy { findViewById(R.id.text_cancel) }
    private val contributeTextView: View by lazy { findViewById(R.id.text_contribute) }

    private var categoryAdapter: ArrayAdapter<BarrageLibraryCategory>? = null
    private var tagAdapter: ArrayAdapter<String>? = null

    /**
     * Set only from a non-empty server response; selectedCategoryIndex indexes this list and
     * selectedTagIndex indexes the chosen category's tags, with -1 meaning nothing chosen yet.
     */
    private var categories: ArrayList<BarrageLibraryCategory>? = null
    private var selectedCategoryIndex: Int = -1
    private var selectedTagIndex: Int = -1
    /**
     * Holds only the category fetch so the dismiss listener can cancel it; the contribute request
     * is not stored here.
     */
    private var categoryDisposable: Disposable? = null

    init {
        // setupWindow must run before setContentView because window features such as
        // FEATURE_NO_TITLE can only be requested before content is added.
        setupWindow()
        setContentView(R.layout.dialog_barrage_contribute)
        setupSpinners()
        setupClickListeners()
        loadCategories()
    }


    /**
     * When PatchProxy.apply returns anything other than the PatchProxyResult class object, that
     * value is returned instead of the lazy view; the three getters below follow the same pattern.
     */
    private fun getCategorySpinner(): Spinner {
        val patchProxyResult = PatchProxy.apply(
            null, this,
            BarrageContributeDialog::class.java, "2"
        )
        if (patchProxyResult !== PatchProxyResult::class.java) {
            return patchProxyResult as Spinner
        }
        return categorySpinnerView
    }


    private fun getTagSpinner(): Spinner {
        val patchProxyResult = PatchProxy.apply(
            null, this,
            BarrageContributeDialog::class.java, "4"
        )
        if (patchProxyResult !== PatchProxyResult::class.java) {
            return patchProxyResult as Spinner
        }
        return tagSpinnerView
    }


    private fun getCancelText(): View {
        val patchProxyResult = PatchProxy.apply(
            null, this,
            BarrageContributeDialog::class.java, "5"
        )
        if (patchProxyResult !== PatchProxyResult::class.java) {
            return patchProxyResult as View
        }
        return cancelTextView
    }


    private fun getContributeText(): View {
        val patchProxyResult = PatchProxy.apply(
            null, this,
            BarrageContributeDialog::class.java, "6"
        )
        if (patchProxyResult !== PatchProxyResult::class.java) {
            return patchProxyResult as View
        }
        return contributeTextView
    }

    private fun setupSpinners() {
        if (PatchProxy.applyVoid(
                null, this,
                BarrageContributeDialog::class.java, "7"
            )
        ) {
            return
        }
        // Registered once here so any dismissal, whether from cancel or after success, cancels an
        // unfinished category load before the listener is told.
        setOnDismissListener {
            categoryDisposable?.dispose()
            listener.onDismiss()
        }

        // The unselected state marks the button inactive until a category is picked; taps still
        // reach contribute, which returns while selectedCategoryIndex is -1.
        getContributeText().isSelected = false
        // Both spinners use the same popup geometry, given in dp: 240 wide, shifted 40 down and 24
        // to the left.
        getCategorySpinner().dropDownWidth = 240.dpToPxRoundedInt()
        getCategorySpinner().dropDownVerticalOffset = 40.dpToPxRoundedInt()
        getCategorySpinner().dropDownHorizontalOffset = (-24).dpToPxRoundedInt()
        getCategorySpinner().setPopupBackgroundResource(R.drawable.ktv_bg_f4f4fc_corner_28dp)
        getCategorySpinner().onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (PatchProxy.isSupport(javaClass)
                    && PatchProxy.applyVoidFourRefs(parent, view, position, id, this, javaClass, "1")
                ) {
                    return
                }
                // Changing category always resets the tag to index 0, the leading option added in
                // bindCategoryAdapter, and then swaps the tag list in place.
                selectedCategoryIndex = position
                selectedTagIndex = 0
                getTagSpinner().setSelection(selectedTagIndex)
                updateTagAdapter()
                getContributeText().isSelected = true
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        getTagSpinner().dropDownWidth = 240.dpToPxRoundedInt()
        getTagSpinner().dropDownVerticalOffset = 40.dpToPxRoundedInt()
        getTagSpinner().dropDownHorizontalOffset = (-24).dpToPxRoundedInt()
        getTagSpinner().setPopupBackgroundResource(R.drawable.ktv_bg_f4f4fc_corner_28dp)
        getTagSpinner().onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(

                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (PatchProxy.isSupport(javaClass)
                    && PatchProxy.applyVoidFourRefs(parent, view, position, id, this, javaClass, "1")
                ) {
                    return
                }
                selectedTagIndex = position
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    private fun setupClickListeners() {
        if (PatchProxy.applyVoid(
                null, this,
                BarrageContributeDialog::class.java, "8"
            )
        ) {
            return
        }
        getCancelText().setOnClickListener {
            dismiss()
        }

        getContributeText().setOnClickListener {
            contribute()
        }
    }

    @SuppressLint("CheckResult")
    private fun contribute() {
        if (PatchProxy.applyVoid(
                null, this,
                BarrageContributeDialog::class.java, "9"
            )
        ) {
            return
        }
        // With no category chosen there is nothing to send.
        if (selectedCategoryIndex == -1)
            return
        val category = categories?.get(selectedCategoryIndex)
        // Index 0 is the prepended option and is sent as an empty tag; with tags [无, a, b], index
        // 2 sends b.
        val tag = if (selectedTagIndex == 0) "" else category?.tags?.get(selectedTagIndex)
        val params: HashMap<String, Any?> = hashMapOf(
            "danmuId" to barrage.barrageInfo?.danmuId, // 弹幕id
            "category" to category?.category,    //	分类名称，用于 contribute 接口
            "tag" to tag              //	类库内标签，用于 contribute 接口
        )
        // The request runs on the io scheduler and its callbacks on the main thread; on error
        // ErrorManager handles it and the dialog stays open, so the user can tap again.
        FeedDataClient.rxService.contributeToBarrageLibrary(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                listener.onContributeSuccess()
                // After listener.onContributeSuccess the barrage is broadcast app-wide, then
                // dismiss fires the dismiss listener, so listener.onDismiss follows
                // onContributeSuccess.
                EventBus.getDefault().post(BarrageContributeSuccessEvent(barrage))
                dismiss()
            }, { error ->
                ErrorManager.handleError(error)
            })


        // The analytics event is sent as soon as the request starts, not when it succeeds, so it
        // counts every tap that passes the category check.
        KanasReporter.reportOperationTaskWithParams(
            "DANMUKU_CATEGORY_CONTRIBUTE_BUTTON",
            Bundle().apply {
                putString("danmu_author_id", barrage.barrageInfo?.userId)
                putString("item_id", barrage.mProductId)
                putString("llsid", barrage.mLlsid)
                putString("danmu_llsid", barrage.barrageInfo?.llsid)
                putString("danmu_id", barrage.barrageInfo?.danmuId)
                putString("category_tab", category?.category)
                putString("tag_tab", tag)
            })
    }

    @SuppressLint("CheckResult")
    private fun loadCategories() {
        if (PatchProxy.applyVoid(
                null, this,
                BarrageContributeDialog::class.java, "10"
            )
        ) {
            return
        }
        // Only a non-empty list replaces categories; a null or empty one leaves both spinners
        // without data, so no category can be chosen and contribute never sends.
        categoryDisposable = FeedDataClient.rxService.getBarrageCategoryList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if ((response.categories?.size ?: 0) > 0) {
                    categories = response.categories
                    bindCategoryAdapter()
                }
            }, { error ->
                ErrorManager.handleError(error)
            })
    }

    private fun bindCategoryAdapter() {
        if (PatchProxy.applyVoid(
                null, this,
                BarrageContributeDialog::class.java, "11"
            )
        ) {
            return
        }
        // The null check lets this body run only once, so each category's tags get the leading
        // option a single time even if the method is called again.
        if (categoryAdapter == null) {
            if (categories != null) {
                // Every category gets a leading "none" tag option
                categories?.forEach {
                    // Null tags become a one-item list, so every category has the index-0 option
                    // that contribute maps to an empty tag.
                    if (it.tags == null) {
                        val list = ArrayList<String>()
                        list.add(0, "无")
                        it.tags = list
                    } else {
                        it.tags?.add(0, "无")
                    }
                }
                // ArrayAdapter renders each BarrageLibraryCategory through its toString().
                categoryAdapter = ArrayAdapter(
                    fragmentContext,
                    R.layout.layout_item_barrage_library_category,
                    categories!!
                ).apply {
                    setDropDownViewResource(R.layout.layout_barrage_library_category_dropdown_item)
                }
                getCategorySpinner().adapter = categoryAdapter
                // This returns at once while selectedCategoryIndex is still -1; the tag spinner is
                // filled when the category spinner reports a selection.
                updateTagAdapter()
            }
        }
    }

    private fun updateTagAdapter() {
        if (PatchProxy.applyVoid(
                null, this,
                BarrageContributeDialog::class.java, "12"
            )
        ) {
            return
        }
        if (selectedCategoryIndex == -1)
            return
        // Tags come from the category at the current index and already begin with the leading
        // option.
        categories?.get(selectedCategoryIndex)?.let {
            val tags = it.tags
            if (tags != null) {
                if (tagAdapter == null) {
                    // The first adapter gets a copy because ArrayAdapter keeps the list it is
                    // given as its backing store; without the copy, the later clear() would empty
                    // the category's own tags.
                    tagAdapter = ArrayAdapter(
                        fragmentContext,
                        R.layout.layout_item_barrage_library_category,
                        ArrayList<String>().also { list ->
                            list.addAll(tags)
                        }
                    ).apply {
                        setDropDownViewResource(R.layout.layout_barrage_library_category_dropdown_item)
                    }
                    getTagSpinner().adapter = tagAdapter
                } else {
                    (tagAdapter as ArrayAdapter<String>).apply {
                        clear()
                        addAll(tags)
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun setupWindow() {
        if (PatchProxy.applyVoid(
                null, this,
                BarrageContributeDialog::class.java, "13"
            )
        ) {
            return
        }
        // Without a window there is nothing to style, so the remaining steps are skipped.
        val window = window ?: return
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        // No title is requested on both the dialog and its window, and the transparent background
        // lets the layout's own shape show at the edges.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * onDismiss fires for every dismissal; onContributeSuccess fires only after a successful
     * request, just before that dismissal.
     */
    interface DialogListener {
        fun onDismiss()
        fun onContributeSuccess()
    }
}
