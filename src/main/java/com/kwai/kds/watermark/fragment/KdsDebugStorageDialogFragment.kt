/*
 * Shows a full-height bottom sheet listing key/value storage entries that the user can filter by
 * namespace and key. Each refresh reads the namespace box, falls back to the handler's default
 * namespace, loads entries, filters them by the key box, and hands the result to StorageAdapter.
 * An empty namespace reads the in-app CacheManager memory and disk stores under
 * "bundleId_componentName"; a non-empty one reads through the injected KrnStorageHandler. Rows
 * open a detail dialog holding a weak reference back to this fragment, and removeStorageItem
 * deletes from the store matching an entry's source type.
 */
package com.kwai.kds.watermark.fragment

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.krn.debug.showToast
import com.kuaishou.krn.debug.fragments.KdsBaseBottomSheetDialogFragment
import com.kwai.kds.watermark.KrnStorageSourceType
import com.kwai.sun.hisense.R
import krnstorage.KrnStorageConfig
import krnstorage.KrnStorageHandler
import app.cache.CacheManager
import storagemodel.StorageItem
import java.lang.ref.WeakReference

/**
 * mBundleId and mComponentName are joined into the in-app cache namespace and are also passed to
 * the handler to choose the default namespace.
 */
class KdsDebugStorageDialogFragment(
    private val mBundleId: String,
    private val mComponentName: String
) : KdsBaseBottomSheetDialogFragment() {
    /**
     * Both filter views are assigned in onViewCreated; filterByKeyword and refreshList dereference
     * them with !!, so neither may run before the view exists.
     */
    private var keyFilterView: SearchView? = null
    private var namespaceFilterView: SearchView? = null
    private var storageAdapter: StorageAdapter? = null

    /**
     * 返回App内页面维度存储
     * 若无任何存储返回空列表
     */
    fun loadInnerStorage(namespace: String): ArrayList<StorageItem> {
        val resultList = arrayListOf<StorageItem>()
        // Memory entries are added before disk entries, so a key present in both stores shows up
        // twice with different source types.
        var allList = CacheManager.getAll(namespace, "memory")
        // A null result from getAll skips that store; values are turned into strings for display.
        allList?.forEach { (key, value) ->
            resultList.add(
                StorageItem(
                    key,
                    value.toString(),
                    KrnStorageSourceType.INNER_MEMORY,
                    namespace
                )
            )
        }
        allList = CacheManager.getAll(namespace, "disk")
        allList?.forEach { (key, value) ->
            resultList.add(
                StorageItem(
                    key,
                    value.toString(),
                    KrnStorageSourceType.INNER_DISK,
                    namespace
                )
            )
        }
        return resultList
    }

    /**
     * 返回App接入的KrnStorageHandler提供的存储
     * 若无任何存储返回空列表
     */
    fun loadOuterDiskStorage(namespace: String): ArrayList<StorageItem> {
        val resultList = arrayListOf<StorageItem>()
        // With no injected handler, getStorageHandler shows a toast and this returns an empty
        // list.
        val allStorage = getStorageHandler()?.loadAll(namespace)
        allStorage?.forEach { (key, value) ->
            val storageItem = StorageItem(
                key,
                value.toString(),
                KrnStorageSourceType.OUTER_DISK,
                namespace
            )
            resultList.add(storageItem)
        }
        return resultList
    }

    /**
     * Yields an empty string when the handler is missing or returns null, which sends
     * loadStorageItems to the in-app cache instead.
     */
    fun getDefaultNamespace() = getStorageHandler()?.getNamespace(
            mBundleId,
            mComponentName
        ).orEmpty()

    /**
     * Example: with bundle "a" and component "B", an empty namespace reads CacheManager namespace
     * "a_B", while a string such as "shop" goes to the handler unchanged.
     */
    fun loadStorageItems(namespace: String) =
        when (namespace.isEmpty()) {
            true -> loadInnerStorage(getBundleKey())
            else -> loadOuterDiskStorage(namespace)
        }

    fun filterByKeyword(storageList: ArrayList<StorageItem>): ArrayList<StorageItem> {
        // Matching is a case-sensitive substring test on the key only; an empty query returns the
        // same list instance rather than a copy.
        val keyword = keyFilterView!!.query.toString()
        if (keyword.isEmpty()) {
            return storageList
        }
        val filterList = arrayListOf<StorageItem>()
        storageList.forEach {
            if (it.key.contains(keyword)) {
                filterList.add(it)
            }
        }
        return filterList
    }

    /**
     * The config is re-read and the toast re-shown on every call, so an outer-disk delete followed
     * by a refresh can toast twice; context!! requires the fragment to be attached.
     */
    fun getStorageHandler(): KrnStorageHandler? {
        val handler = KrnStorageConfig.handler()
        if (handler == null) {
            showToast(context!!,"App接入层没有注入 KrnStorageHandler.setKrnStorageConfig 无法展示和删除存储数据")
        }
        return handler
    }

    fun loadFilteredStorage(namespace: String): ArrayList<StorageItem> {
        val allList = loadStorageItems(namespace)
        return filterByKeyword(allList)
    }

    private fun refreshList() {
        // The box text is read here rather than taken from listener arguments, so a key-box change
        // also reapplies the current namespace.
        var namespace = namespaceFilterView!!.query.toString()
        if (namespace.isEmpty()) {  // 若未输入namespace，输入前默认为当前页namespace（App接入的KrnStorageHandler决定）
            namespace = getDefaultNamespace()
        }
        val dataList = loadFilteredStorage(namespace)
        storageAdapter?.setStorageSourceList(dataList)
        storageAdapter?.notifyDataSetChanged()
    }

    fun getBundleKey(): String {
        // Used as the CacheManager namespace whenever no namespace is given.
        return "${mBundleId}_${mComponentName}"
    }

    /**
     * 按存储类型删除namespace下的key，并按需刷新列表
     */
    fun removeStorageItem(
        key: String,
        namespace: String,
        sourceTYPE: KrnStorageSourceType,
        shouldRefresh: Boolean
    ) {
        // 删除方法直接传 类型和key，中间仅处理传递
        when (sourceTYPE) {
            // Both in-app stores use the same CacheManager call, with the store name matching the
            // one loadInnerStorage read from.
            KrnStorageSourceType.INNER_MEMORY -> CacheManager.remove(
                namespace,
                key,
                "memory"
            )
            KrnStorageSourceType.INNER_DISK -> CacheManager.remove(
                namespace,
                key,
                "disk"
            )
            KrnStorageSourceType.OUTER_DISK -> {
                // Outer entries are removed through the handler; when it is missing, nothing is
                // removed and a toast appears.
                getStorageHandler()?.remove(namespace, key)
            }
            else -> {
            }
        }

        // The reload uses the current filter boxes, so the deleted row drops out of the visible
        // list.
        if (shouldRefresh) {
            refreshList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.krn_debug_storage_page, container, false
        )
    }

    override fun onStart() {
        super.onStart()
        // bottomSheetDialog 只工作在封装的container上，底部的一些空白并没有包在内
        // 重设背景为透明并将高度填充屏幕
        (dialog?.run { window?.findViewById<FrameLayout>(R.id.design_bottom_sheet) })?.let {
            // Nothing happens if the dialog, its window or the container view is absent.
            it.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.background = ColorDrawable(Color.TRANSPARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 退出键
        view.findViewById<TextView>(R.id.storage_back_button).setOnClickListener {
            dismiss()
        }
        // 命名空间过滤框
        namespaceFilterView = view.findViewById(R.id.namespace_filter) as SearchView?
        namespaceFilterView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Typing a namespace does not reload; only clearing the box, submitting, or the
                // search button does, and a cleared box falls back to the default namespace.
                if (newText.isNullOrEmpty()){
                    refreshList()
                }
                return false
            }
            override fun onQueryTextSubmit(query: String?): Boolean {
                refreshList()
                return false
            }
        })
        // 键过滤框
        keyFilterView = view.findViewById(R.id.key_filter) as SearchView?
        keyFilterView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // The key box reloads on every keystroke, re-reading storage each time rather than
            // filtering the current list.
            override fun onQueryTextChange(newText: String?): Boolean {
                refreshList()
                return false
            }
            override fun onQueryTextSubmit(query: String?): Boolean {
                refreshList()
                return false
            }
        })
        // 搜索键
        view.findViewById<Button>(R.id.namespace_search_button).setOnClickListener {
            refreshList()
        }
        // 命名空间介绍
        view.findViewById<TextView>(R.id.namespace_introduce).setOnClickListener {
            val textView = TextView(it.context).apply {
                var introductionText =  " 支持两种存储方式的数据查看 \n"
                introductionText += " 方式一（通用桥）：KrnBridge.setStorage; \n"
                introductionText += " 方式二（各App自定义桥，以主站为例）：tool.setLocalStorage; \n"
                introductionText += " namespace 格式: 业务设置字符串 \n (默认展示方式一当前页面存储数据)"
                text = introductionText
                setTextColor(Color.BLACK)
            }
             // The help dialog is built on the fragment's context and closed by the shared
             // DismissClickListener.
             AlertDialog.Builder(context).setView(textView).setNegativeButton("关闭",DismissClickListener).create()
                 .apply {
                     window?.setBackgroundDrawableResource(R.color.kds_debug_watermark_white_color)
                     show()
                 }
        }

        // This has to come after keyFilterView is assigned, because the initial load runs
        // filterByKeyword, which dereferences it; the query is empty at this point, so nothing is
        // filtered yet.
        storageAdapter =
            StorageAdapter(
                loadFilteredStorage(getDefaultNamespace()),
                WeakReference(this)
            )
        // storage list样式
        val recyclerView = view.findViewById<RecyclerView>(R.id.storage_list)

        // debug工具信息样式
        recyclerView.adapter = storageAdapter
        view.setBackgroundResource(R.drawable.krn_debug_container_info_scheme_background)

    }

    /**
     * The fragment is held weakly; if it has been cleared, row clicks show nothing.
     */
    class StorageAdapter(
        private var mStorageSourceList: List<StorageItem>,
        private var fragmentRef: WeakReference<KdsDebugStorageDialogFragment>?
    ) : RecyclerView.Adapter<StorageViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.krn_debug_storage_list_item, parent, false)
            return StorageViewHolder(view)
        }

        override fun onBindViewHolder(holder: StorageViewHolder, position: Int) {
            holder.keyText.text = mStorageSourceList[position].key
            holder.valueText.text = mStorageSourceList[position].value

            // 存储条目点击展示详细信息，并是否提供删除功能
            holder.itemView.setOnClickListener {
                // The item is looked up by position when the click happens; if the fragment or its
                // manager is gone, the detail fragment is created but the click returns before
                // showing it.
                KdsDebugStorageDetailDialogFragment(
                    mStorageSourceList[position],
                    fragmentRef
                ).show(
                    fragmentRef?.get()?.fragmentManager
                        ?: return@setOnClickListener,
                    "KdsDebugStorageDetailDialogFragment"
                )
            }
        }

        override fun getItemCount(): Int {
            return mStorageSourceList.size
        }

        /**
         * 变更持有数据集并刷新列表
         */
        fun setStorageSourceList(newDataList: ArrayList<StorageItem>) {
            // Only the reference is replaced; the passed list is not copied, and the same instance
            // may be the caller's unfiltered list.
            this.mStorageSourceList = newDataList
            notifyDataSetChanged()
        }
    }

    class StorageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val keyText: TextView = itemView.findViewById(R.id.key_text)
        val valueText: TextView = itemView.findViewById(R.id.value_text)
    }
}
