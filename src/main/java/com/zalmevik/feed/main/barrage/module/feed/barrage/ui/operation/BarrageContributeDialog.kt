/*
 * Shows a centered dialog where the user files a voice barrage into a library category and an
 * optional tag, then submits it and records an analytics event. Construction sets up the window,
 * inflates the layout, configures both spinners and their click handlers, and starts an async
 * fetch of categories. The fetch result fills the category spinner, and each category choice
 * refills the tag spinner from that category's tags. selectedCategory and selectedTag hold the
 * spinner positions that the selection listeners, the adapters and the submit step all read.
 * Dismissing cancels the pending category fetch and calls the listener, while a successful
 * contribution calls the listener, posts an event and dismisses.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.operation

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
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalmevik.feed.main.barrage.module.feed.barrage.event.BarrageContributeSuccessEvent
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageLibraryCategory
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.feed.main.common.data.FeedDataClient
import com.kwai.sun.hisense.R

import com.kwai.module.component.common.dialog.BaseDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import logging.ErrorReporter

import org.greenrobot.eventbus.EventBus

import app.analytics.KanasReporter

import util.ViewUtils

/**
 * listener gets the dismiss and success callbacks, and fragmentContext is used to build both
 * spinner adapters.
 */
class BarrageContributeDialog(private val fragmentContext: Context, private val barrage: VoiceBarrage, private val listener: DialogListener) : BaseDialog(fragmentContext, R.style.Dialog_No_Ripple_Style) {
    private var categoryAdapter: ArrayAdapter<BarrageLibraryCategory>? = null
    private var tagAdapter: ArrayAdapter<String>? = null

    /**
     * Set only by a non-empty fetch result; the category adapter shares this list, and
     * updateCategoryAdapter changes each element's tags list in place.
     */
    private var categories: ArrayList<BarrageLibraryCategory>? = null
    /**
     * Each view is resolved on first access, which comes after setContentView in init, so the
     * layout is already inflated.
     */
    private val layoutCategory by lazy { findViewById<ConstraintLayout>(R.id.layout_category) }
    private val spinnerCategory by lazy { findViewById<Spinner>(R.id.spinner_category) }
    private val layoutTag by lazy { findViewById<ConstraintLayout>(R.id.layout_tag) }
    private val spinnerTag by lazy { findViewById<Spinner>(R.id.spinner_tag) }
    private val textCancel by lazy { findViewById<TextView>(R.id.text_cancel) }
    private val textContribute by lazy { findViewById<TextView>(R.id.text_contribute) }

    /**
     * -1 means no category has been chosen yet, and updateTagAdapter and submitContribution do
     * nothing while it stays -1. Tag position 0 is the prepended placeholder entry.
     */
    private var selectedCategory = -1
    private var selectedTag = -1
    /**
     * Kept so the dismiss listener can cancel a category request that is still running.
     */
    private var categoryDisposable: Disposable? = null

    /**
     * The window is set up before setContentView, and views are looked up only after the layout
     * exists. Categories load last, so the spinner listeners are already attached when the adapter
     * arrives.
     */
    init {
        setupWindow()
        setContentView(R.layout.dialog_barrage_contribute)
        setupSpinners()
        bindClicks()
        loadCategories()
    }

    private fun setupSpinners() {
        setOnDismissListener {
            categoryDisposable?.dispose()
            listener.onDismiss()
        }

        // Marked selected only after the first category selection.
        textContribute.isSelected = false

        spinnerCategory.dropDownWidth = ViewUtils.dpToPx(240)
        spinnerCategory.dropDownVerticalOffset = ViewUtils.dpToPx(40)
        spinnerCategory.dropDownHorizontalOffset = ViewUtils.dpToPx(-24)
        spinnerCategory.setPopupBackgroundResource(R.drawable.shape_f4f4fc_corner28)
        spinnerCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A new category resets the tag to position 0, the placeholder, and then refills
                // the tag list from the new category.
                selectedCategory = position
                selectedTag = 0
                spinnerTag.setSelection(selectedTag)
                updateTagAdapter()

                textContribute.isSelected = true
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        spinnerTag.dropDownWidth = ViewUtils.dpToPx(240)
        spinnerTag.dropDownVerticalOffset = ViewUtils.dpToPx(40)
        spinnerTag.dropDownHorizontalOffset = ViewUtils.dpToPx(-24)
        spinnerTag.setPopupBackgroundResource(R.drawable.shape_f4f4fc_corner28)
        spinnerTag.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedTag = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadCategories() {
        // The request runs on the io scheduler and its callbacks run on the main thread. An empty
        // or missing category list is ignored, so the spinner stays empty, and errors are only
        // logged.
        categoryDisposable = FeedDataClient.rxService.getBarrageCategoryList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if ((response.categories?.size ?: 0) > 0) {
                    categories = response.categories
                    updateCategoryAdapter()
                }
            }, {
                ErrorReporter.logException(it)
            })
    }

    private fun setupWindow() {
        // Returns without changes when the dialog has no window.
        val window = window ?: return

        val params = window.attributes
        params.gravity = Gravity.CENTER
        window.attributes = params

        supportRequestWindowFeature(1)
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun updateTagAdapter() {
        if (selectedCategory == -1) {
            return
        }

        // Stops if categories are not loaded or the chosen category has no tags list. After
        // updateCategoryAdapter, every category holds at least the placeholder tag.
        val tags = categories?.get(selectedCategory)?.tags ?: return

        // The first call creates the adapter on a copy of the tags. Later calls replace its
        // contents in place, so the spinner keeps the same adapter.
        val m = tagAdapter
        if (m == null) {
            val list = arrayListOf<String>()
            list.addAll(tags)
            tagAdapter = ArrayAdapter<String>(fragmentContext, R.layout.layout_item_barrage_library_category, list)
            tagAdapter?.setDropDownViewResource(R.layout.layout_barrage_library_category_dropdown_item)
            spinnerTag.adapter = tagAdapter
        } else {
            m.clear()
            m.addAll(tags)
            m.notifyDataSetChanged()
        }
    }

    @SuppressLint("CheckResult")
    private fun submitContribution() {
        if (selectedCategory == -1) {
            return
        }

        val category = categories?.get(selectedCategory)
        // Position 0 is the placeholder and is sent as an empty string. For example, tags
        // [placeholder, A, B] with selectedTag 2 sends B.
        val tag = if (selectedTag == 0) {
            ""
        } else category?.tags?.get(selectedTag)
        val params = HashMap<String, String?>()
        params["danmuId"] = barrage.barrageInfo?.danmuId
        params["category"] = category?.category
        params["tag"] = tag
        // Only success calls the listener, posts BarrageContributeSuccessEvent and dismisses. A
        // failure is only logged and the dialog stays open.
        FeedDataClient.rxService.contributeToBarrageLibrary(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onContributeSuccess()
                EventBus.getDefault().post(BarrageContributeSuccessEvent(barrage))
                dismiss()
            }, {
                ErrorReporter.logException(it)
            })

        // The analytics event is sent as soon as the request starts, whatever its outcome, and it
        // carries the same category and tag values.
        val bundle = Bundle()
        bundle.putString("danmu_author_id", barrage.barrageInfo?.userId)
        bundle.putString("item_id", barrage.mProductId)
        bundle.putString("llsid", barrage.mLlsid)
        bundle.putString("danmu_llsid", barrage.barrageInfo?.llsid)
        bundle.putString("danmu_id", barrage.barrageInfo?.danmuId)
        bundle.putString("category_tab", category?.category)
        bundle.putString("tag_tab", tag)
        KanasReporter.reportOperationTaskWithParams("DANMUKU_CATEGORY_CONTRIBUTE_BUTTON", bundle)
    }

    private fun updateCategoryAdapter() {
        // The adapter is built only once and later calls return early, so the placeholder is never
        // prepended twice to the same tags list.
        val m = categoryAdapter
        if (m != null) return

        val categoryList = categories ?: return
        // Prepend a "none" option, so tag index 0 means no tag
        categoryList.forEach { category ->
            if (category.tags == null) {
                // A category without tags gets a new list that holds only the placeholder.
                val list = ArrayList<String>()
                list.add(0, "无")
                category.tags = list
            } else {
                category.tags?.add(0, "无")
            }
        }

        categoryAdapter = ArrayAdapter<BarrageLibraryCategory>(fragmentContext, R.layout.layout_item_barrage_library_category, categoryList)
        categoryAdapter?.setDropDownViewResource(R.layout.layout_barrage_library_category_dropdown_item)
        spinnerCategory.adapter = categoryAdapter

        // Fills the tags in case a category is already selected; while selectedCategory is -1 this
        // returns at once.
        updateTagAdapter()
    }

    private fun bindClicks() {
        textCancel.setOnClickListener {
            dismiss()
        }
        textContribute.setOnClickListener {
            submitContribution()
        }
    }

    /**
     * onDismiss runs on every dismissal. onContributeSuccess runs only after the contribution
     * request succeeds, just before the dialog dismisses itself, so onDismiss follows it.
     */
    interface DialogListener {
        fun onDismiss()

        fun onContributeSuccess()
    }
}
