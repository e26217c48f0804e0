/*
 * Lists the cached bundles that KopDebug.listCachedBiz returns for one business type, filtered by
 * a search box and sorted by id. onCreate sets the layout, then builds the RecyclerView and its
 * adapter before wiring the search box. doSearch depends on that order, because it casts the
 * RecyclerView's adapter and assigns the filtered, sorted list to it. An adapter observer keeps
 * the action-bar title showing the item count.
 */
package com.kwai.kop.debug.page.preset

import app.preset.PresetBundleAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kop.bundle.BundleRecord
import com.kwai.kop.debug.KopDebug
import com.kwai.kop.debug.base.KopDebugBaseActivity
import com.kwai.kop.debug.uicomponents.SearchBox
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class PresetBundleListActivity : KopDebugBaseActivity() {
    private lateinit var mRecyclerView: RecyclerView

    @SuppressLint("CheckResult")
    fun doSearch() {
        // The query runs on the IO scheduler and results arrive on the main thread, where views
        // may be touched. Errors go to ErrorPrintConsumer.
        KopDebug.listCachedBiz(mBizType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ checkedBundles ->
                val bundleAdapter = mRecyclerView.adapter as PresetBundleAdapter
                // Keep bundles whose id contains the search keyword (case-insensitive), sorted by id
                bundleAdapter.setBundles(checkedBundles.filter { bundle ->
                    val keyword = findViewById<SearchBox>(R.id.bundleSearchBox)
                        .getText().lowercase(Locale.ENGLISH)
                    // A blank keyword keeps every bundle. Otherwise, for example, the keyword
                    // "Map" matches the id "baseMap".
                    keyword.isBlank() || bundle.bundleId.lowercase(Locale.ENGLISH).contains(keyword)
                }.sortedWith(PresetBundleNameComparator()).toMutableList())
            }, ErrorPrintConsumer)
    }

    @SuppressLint("CheckResult")
    fun initRecyclerView() {
        // mRecyclerView is lateinit, so it must be assigned here before doSearch or the title
        // observer use it.
        mRecyclerView = findViewById(R.id.recycler_view)
        mRecyclerView.layoutManager = LinearLayoutManager(this)

        mRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        val bundleAdapter = PresetBundleAdapter()
        mRecyclerView.adapter = bundleAdapter
        // The observer is registered before the first search so the title count is set on the
        // first load.
        bundleAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateActionBar(bundleAdapter.itemCount)
            }
        })
        doSearch()
    }

    fun initSearch() {
        findViewById<SearchBox>(R.id.bundleSearchBox).setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                doSearch()
                return@OnEditorActionListener true
            }
            false
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preset_bundle_list)

        initRecyclerView()
        initSearch()
    }

    fun updateActionBar(total: Int) {
        // supportActionBar may be null, in which case the title is not set.
        supportActionBar?.setTitle(mDisplayBizName + "内置Bundle($total)")
    }

    companion object {
        fun start(context: Context, bizType: String) {
            val intent = Intent(context, PresetBundleListActivity::class.java)
            intent.putExtra("biz_type", bizType)
            context.startActivity(intent)
        }
    }

    private class PresetBundleNameComparator : Comparator<BundleRecord> {
        override fun compare(o1: BundleRecord, o2: BundleRecord): Int {
            // Lowercasing with a fixed locale makes the order case-insensitive and independent of
            // the device language. For example, "beta" and "Alpha" compare as "alpha" and "beta",
            // so Alpha sorts first.
            val b1 = o1.bundleId.lowercase(Locale.ENGLISH)
            val b2 = o2.bundleId.lowercase(Locale.ENGLISH)
            return b1.compareTo(b2)
        }
    }

    /**
     * One shared instance serves as the error handler for every search, printing the stack trace.
     */
    private object ErrorPrintConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }
}
