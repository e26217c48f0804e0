/*
 * A debug page that lists recorded bridge calls from a BridgeHistoryManager and lets the user
 * narrow, order and inspect them. Every control ends by calling updateFilterText, which redraws
 * the exclusion text and then runs applyFilter; applyFilter sets the adapter's order flag and
 * hands the filtered list to HistoryAdapter.setRecords. The adapter maps display positions to
 * records and keeps per-position expanded state, which it clears on every new list. initViews runs
 * from onViewCreated, and the fragment lifecycle calls that before onStart, so the lateinit views
 * are bound before onStart reads them.
 */
package com.kwai.kds.watermark.bridge

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.debug.fragments.KdsDebugPageFragment
import com.kuaishou.krn.debug.itemview.KdsDebugItemSwitchView
import com.kuaishou.krn.debug.sendDebugReport
import com.kuaishou.krn.debug.showToast
import com.kwai.kds.watermark.bridge.BridgeHistoryManager.Record
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.R.id
import e80.DebugSettings
import kotlin.LazyThreadSafetyMode

class BridgeHistoryFragment : KdsDebugPageFragment(R.layout.krn_debug_bridge_history) {

    /**
     * Assigned from outside the fragment; while it is null, applyFilter leaves the adapter's
     * current list untouched.
     */
    var historyManager: BridgeHistoryManager? = null
    private val adapter =
        HistoryAdapter()
    private lateinit var sortSwitch: Switch
    private lateinit var bcSwitch: Switch
    private lateinit var searchEdit: EditText
    private lateinit var searchButton: Button
    /**
     * Exclusion strings entered by the user; the filter button keeps out empty and duplicate
     * entries.
     */
    private val filterList = lazy(LazyThreadSafetyMode.NONE) { ArrayList<String>() }
    private lateinit var filterButton: View
    private lateinit var filterEdit: EditText
    private lateinit var filterText: TextView

    private fun initViews(contentView: View) {
        contentView.findViewById<KdsDebugItemSwitchView>(id.debug_bridge_record_enable_switch).apply {
            setChecked(DebugSettings.getInstance().isDebugBridgeRecordEnabled())
            // Both listener arguments are ignored and the stored setting is read back from
            // isSwitchOn; the toast tells the user the change only applies the next time an RN
            // page is entered.
            setOnCheckedChangeListener { _, _ ->
                DebugSettings.getInstance().enableDebugBridgeRecord(isSwitchOn())
                this@BridgeHistoryFragment.context?.showToast("下次进入RN页面生效")
            }
        }

        sortSwitch = contentView.findViewById(id.sort_switch)
        sortSwitch.setOnClickListener {
            updateFilterText()
        }
        bcSwitch = contentView.findViewById(id.bc_switch)
        bcSwitch.setOnClickListener {
            updateFilterText()
        }
        searchEdit = contentView.findViewById(id.search_edit)
        searchButton = contentView.findViewById(id.search_btn)
        searchButton.setOnClickListener {
            updateFilterText()
            // getString needs an attached fragment, so the report is skipped if the click arrives
            // after detachment; it carries the tab name and the clicked button's label.
            if (isAdded) {
                val map = hashMapOf("tabName" to getString(R.string.krn_watermark_bridge_invoke_record))
                map["actionName"] = (it as Button).text.toString()
                val json = KrnManager.get().getCommonParams().getGson().toJson(map)
                sendDebugReport(json)
            }
        }

        filterButton = contentView.findViewById(id.filter_btn)
        filterButton.setOnClickListener {
            // filterEdit is assigned a few lines below, which is fine because this lambda only
            // runs on a click, after initViews has finished.
            val text = filterEdit.editableText.toString()
            if (text.isNotEmpty() && !filterList.value.contains(text)) {
                filterList.value.add(text)
                updateFilterText()
            }
        }
        filterEdit = contentView.findViewById(id.not_show_edit)
        filterText = contentView.findViewById(id.not_show_text)

        contentView.findViewById<ImageView>(id.back_btn).visibility = View.GONE

        // Restores the defaults: empty search, ascending order, KDS-only on and no exclusions,
        // then redraws through updateFilterText.
        contentView.findViewById<View>(id.init_btn).setOnClickListener {
            searchEdit.setText("")
            sortSwitch.isChecked = false
            bcSwitch.isChecked = true
            filterList.value.clear()
            filterEdit.setText("")
            updateFilterText()
        }

        val recycler = contentView.findViewById<RecyclerView>(id.recycler)
        recycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recycler.adapter = adapter
    }

    // True when the record's summary contains any of the excluded strings.
    private fun matchesFilter(record: Record): Boolean {
        for (s in filterList.value) {
            // Case-insensitive substring test, e.g. exclusion "log" hides a record whose summary
            // is "Logger.print: hi".
            if (record.getSummary().contains(s, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    private fun applyFilter() {
        // The flag is only stored here; the list is redrawn by the notifyDataSetChanged inside
        // setRecords below.
        adapter.setSortDescending(sortSwitch.isChecked)
        val searchText = searchEdit.editableText.toString().trim()
        // A record is kept only if it passes all three tests. Example: search "net", exclusions
        // ["log"], bc switch on keeps "Network.fetch: ok" only when isKdsCall is true; with an
        // empty search every summary passes the first test.
        val filtered = historyManager?.getHistory()?.filter {
            ((searchText.isEmpty() || it.getSummary().contains(searchText, ignoreCase = true)) && !matchesFilter(it)) &&
                    if (bcSwitch.isChecked) {
                        it.isKdsCall()
                    } else {
                        true
                    }
        }
        if (filtered != null) {
            adapter.setRecords(filtered)
        }
    }

    private fun updateFilterText() {
        // The header is followed by each exclusion string, separated by four spaces.
        val sb = StringBuilder("包含下列字符的将不再出现在列表:\r\n")
        filterList.value.forEach {
            sb.append(it)
            sb.append("    ")
        }
        filterText.text = sb.toString()
        applyFilter()
    }

    override fun onStart() {
        super.onStart()
        updateFilterText()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun registerPageName(): String {
        return getString(R.string.krn_watermark_bridge_invoke_record)
    }

    class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {
        private var records: List<Record>? = null
        private var sortDescending: Boolean = false
        /**
         * Keyed by display position, not by record; setRecords clears it so an expansion never
         * moves onto a different record.
         */
        private val expandedPositions = HashMap<Int, Boolean>()

        fun getItem(i: Int): Record? {
            val records = records ?: return null
            return if (sortDescending) {
                // Descending order reads from the end, e.g. with 5 records position 0 maps to
                // index 4 and position 4 to index 0.
                records[itemCount - 1 - i]
            } else {
                records[i]
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val record = getItem(position)
            holder.titleView.text = record?.getSummary()
            // The listener captures this bind's record and position, and every bind installs a new
            // one, so a recycled holder never toggles an old row.
            holder.titleView.setOnClickListener {
                toggleExpanded(holder, record, position)
            }
            // KDS calls get a yellow background and all other rows get white, so a recycled holder
            // never keeps the previous row's color.
            if (record != null && record.isKdsCall()) {
                holder.titleView.setBackgroundColor(Color.parseColor("#F1F589"))
            } else {
                holder.titleView.setBackgroundColor(Color.WHITE)
            }
            holder.nameButton.setOnClickListener(CopyNameClickListener(record))
            holder.resultButton.setOnClickListener(CopyResultClickListener(record))
            holder.hookRuleButton.setOnClickListener(CopyRuleClickListener(record))
            // Recycled holders may still show another row's details, so visibility is reapplied on
            // every bind.
            updateDetailVisibility(holder, record, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.krn_debug_bridge_history_item, parent, false)
            return ViewHolder(v)
        }

        override fun getItemCount(): Int {
            return records?.size ?: 0
        }

        private fun toggleExpanded(
            holder: ViewHolder,
            record: Record?,
            position: Int,
        ) {
            // A missing key counts as collapsed, so the first tap expands the row.
            val isExpanded = expandedPositions[position] ?: false
            expandedPositions[position] = !isExpanded
            updateDetailVisibility(holder, record, position)
        }

        fun setRecords(items: List<Record>) {
            this.records = items
            expandedPositions.clear()
            // A full rebind is needed because both the list and the order flag may have changed.
            notifyDataSetChanged()
        }

        fun setSortDescending(sortDescending: Boolean) {
            this.sortDescending = sortDescending
        }

        private fun updateDetailVisibility(
            holder: ViewHolder,
            record: Record?,
            position: Int,
        ) {
            val isExpanded = expandedPositions[position] ?: false
            if (isExpanded) {
                holder.detailContainer.visibility = View.VISIBLE
                holder.descView.text = record?.getDetail()
            } else {
                holder.detailContainer.visibility = View.GONE
            }
        }

        /**
         * Copies the part of the summary before its first colon, e.g. "Bridge.call : {x}" gives
         * "Bridge.call"; a summary with no colon is copied whole, trimmed.
         */
        private class CopyNameClickListener(private val record: Record?) : View.OnClickListener {
            override fun onClick(v: View) {
                record?.getSummary()?.let {
                    w60.ClipboardUtils.copy(v.context, it.split(":").first().trim())
                }
            }
        }

        private class CopyResultClickListener(private val record: Record?) : View.OnClickListener {
            override fun onClick(v: View) {
                // A record with no result string, or a null record, copies nothing.
                val resultString = record?.getResultString()
                if (resultString != null) {
                    w60.ClipboardUtils.copy(v.context, resultString)
                }
            }
        }

        private class CopyRuleClickListener(private val record: Record?) : View.OnClickListener {
            override fun onClick(v: View) {
                // Copies the record's JSON form produced by toJson; nothing is copied for a null
                // record.
                val json = record?.toJson()
                if (json != null) {
                    w60.ClipboardUtils.copy(v.context, json)
                }
            }
        }
        /**
         * Looks up each row's views once, when the holder is created, so binds only set text,
         * colors and listeners.
         */
        class ViewHolder internal constructor(v: View): RecyclerView.ViewHolder(v) {
            val titleView: TextView = v.findViewById(id.title)
            val detailContainer: View = v.findViewById(id.detail_container)
            val descView: TextView= v.findViewById(id.desc_text)
            val nameButton: Button = v.findViewById(id.krn_debug_copy_bridge_name)
            val resultButton: Button = v.findViewById(id.krn_debug_copy_bridge_result)
            val hookRuleButton: Button = v.findViewById(id.krn_debug_copy_bridge_hook_rule)
        }
    }
}
