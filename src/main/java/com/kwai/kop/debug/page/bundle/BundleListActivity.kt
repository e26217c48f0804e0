/*
 * Shows one kind of bundle record in a searchable list, with subclasses supplying the kind label
 * and the query. onCreate sets up the RecyclerView and its adapter, runs a first search, then
 * wires the search box so an editor action runs it again. An adapter observer keeps the action-bar
 * count current. Each search re-queries, keeps records whose id contains the box text (ignoring
 * case), sorts them by lowercased id and hands the result to the adapter on the main thread.
 */
package com.kwai.kop.debug.page.bundle

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.kop.debug.base.KopDebugBaseActivity
import com.kwai.kop.debug.uicomponents.SearchBox
import com.kwai.sun.hisense.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kop.bundle.BundleRecord
import java.util.Locale

abstract class BundleListActivity : KopDebugBaseActivity() {
    private lateinit var mRecyclerView: RecyclerView

    abstract fun getBundleType(): String

    /**
     * It is subscribed anew on every search, so the list always comes from a fresh query.
     */
    abstract fun queryBundles(): Single<List<BundleRecord>>

    @SuppressLint("CheckResult")
    fun doSearch() {
        queryBundles().observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { bundles ->
                            val adapter = mRecyclerView.adapter as BundleListAdapter
                            // The box text is read and lowercased again for each record. A blank
                            // box keeps every record, and typing "Home" keeps an id such as
                            // "app.homepage".
                            adapter.updateBundles(bundles.filter { bundleRecord ->
                                findViewById<SearchBox>(R.id.bundleSearchBox)
                                        .getText().lowercase(Locale.ENGLISH)
                                        .let { s -> s.isBlank() || bundleRecord.bundleId.lowercase(Locale.ENGLISH).contains(s) }
                            }
                                    .sortedBy { it.bundleId.lowercase(Locale.ENGLISH) }
                            )
                        },
                        { it.printStackTrace() }
                )
    }

    @SuppressLint("CheckResult")
    fun initRecyclerView() {
        mRecyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        mRecyclerView.layoutManager = LinearLayoutManager(this@BundleListActivity)
        mRecyclerView.addItemDecoration(DividerItemDecoration(this@BundleListActivity, DividerItemDecoration.VERTICAL))
        val adapter = BundleListAdapter(mBizType)
        mRecyclerView.adapter = adapter

        // Only full changes and removals refresh the title count; other adapter notifications
        // leave it as it is.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateActionBar(adapter.itemCount)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                updateActionBar(adapter.itemCount)
            }
        })
        // This runs last because doSearch casts mRecyclerView.adapter, which must already be set.
        doSearch()
    }

    fun initSearch() {
        findViewById<SearchBox>(R.id.bundleSearchBox)
                .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                    override fun onEditorAction(pV: TextView?, pActionId: Int, pEvent: KeyEvent?): Boolean {
                        // UNSPECIFIED is accepted too, so an editor action with no declared id
                        // still searches.
                        if (EditorInfo.IME_ACTION_SEARCH == pActionId || EditorInfo.IME_ACTION_UNSPECIFIED == pActionId) {
                            doSearch()
                            return true
                        }
                        return false
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bundle_list)
        initRecyclerView()
        initSearch()
    }

    fun updateActionBar(pCount: Int) {
        val actionBar = supportActionBar
        // For example, display name "Demo", type "RN" and 3 items give the title "Demo-RN(3)".
        actionBar?.setTitle(mDisplayBizName + "-" + getBundleType() + "(" + pCount + ")")
    }
}
