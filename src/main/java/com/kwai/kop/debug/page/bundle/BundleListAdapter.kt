/*
 * Shows bundle records as rows on a debug page and offers long-press actions on each row.
 * updateBundles replaces the whole list and triggers a full rebind. onBindViewHolder passes each
 * record to ViewHolder.bind, which fills the text fields, reads the bundle directory's creation
 * time, tints rows whose priority is 1 and attaches a long-press listener. That listener opens a
 * dialog of file-system actions or a Kop call. The Kop call runs on the io scheduler, and on
 * success it sets the record's priority to 1 and refreshes only that row.
 */
package com.kwai.kop.debug.page.bundle

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import kop.bundle.BundleRecord
import com.kwai.kop.Kop
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.BasicFileAttributes
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * mBizType is not used for display; it is only forwarded to Kop.installBundles from the row menu.
 */
class BundleListAdapter(private val mBizType: String) :
    RecyclerView.Adapter<BundleListAdapter.ViewHolder>() {

    private var bundles: List<BundleRecord> = mutableListOf()

    fun updateBundles(bundleList: List<BundleRecord>) {
        // Copies the incoming list, so later changes the caller makes to its own list do not alter
        // what the adapter shows.
        this.bundles = bundleList.toMutableList()
        // Without this call the RecyclerView would keep showing the old rows, because the adapter
        // has no finer change information.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_kop_bundle, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = bundles.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(bundles[position])
    }

    /**
     * It is an inner class so that row actions can reach the adapter's bundles, mBizType and
     * notifyItemChanged.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val filtersInfoView: TextView =
            itemView.findViewById(R.id.filtersInfoValueView)
        private val extraInfoView: TextView =
            itemView.findViewById(R.id.extraInfoValueView)
        private val publishStatusView: TextView =
            itemView.findViewById(R.id.publishStatusValueView)
        private val taskIdView: TextView =
            itemView.findViewById(R.id.taskIdValueView)
        private val sourceView: TextView =
            itemView.findViewById(R.id.sourceValueView)
        private val subBundlesView: TextView =
            itemView.findViewById(R.id.subValueView)
        private val versionNameView: TextView =
            itemView.findViewById(R.id.versionNameValueView)
        private val versionView: TextView =
            itemView.findViewById(R.id.versionValueView)
        private val bundleIdView: TextView =
            itemView.findViewById(R.id.bundleIdView)
        private val createTimeView: TextView =
            itemView.findViewById(R.id.createTimeValueView)
        private val bundleStateView: TextView =
            itemView.findViewById(R.id.bundleStateValueView)

        fun bind(kopBundle: BundleRecord) {
            bundleIdView.text = kopBundle.bundleId
            versionView.text = kopBundle.versionCode.toString()
            versionNameView.text = kopBundle.versionName
            subBundlesView.text = if (kopBundle.files.isEmpty()) {
                "无"
            } else {
                // Sorting by name keeps the order of sub-files the same on every bind, whatever
                // order the record stores them in.
                kopBundle.files.sortedBy { it.name }
                    .joinToString(separator = "\n") {
                        "${it.name} (下载模式=${it.mode}, 是否下载=${it.isDownloaded})"
                    }
            }
            sourceView.text = kopBundle.source.name
            taskIdView.text = kopBundle.fileSize.toString()
            publishStatusView.text = kopBundle.retryCount.toString()
            extraInfoView.text = kopBundle.config?.toString().orEmpty()
            filtersInfoView.text = kopBundle.path.orEmpty()
            // Holders are recycled, so the time is cleared first; otherwise a row whose url is
            // missing, empty or not a directory would show the previous row's time.
            createTimeView.text = ""
            // The java.nio.file attribute API only exists from API 26, so on older devices the
            // creation time stays blank.
            if (Build.VERSION.SDK_INT >= 26) {
                kopBundle.url?.let { urlStr ->
                    if (urlStr.isNotEmpty()) {
                        val dir = File(urlStr)
                        if (dir.isDirectory) {
                            val attr =
                                Files.readAttributes(dir.toPath(), BasicFileAttributes::class.java)
                            createTimeView.text = SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss",
                                Locale.ENGLISH
                            ).format(attr.creationTime().toMillis())
                        }
                    }
                }
            }

            bundleStateView.text = getStateText(kopBundle.priority)
            // Deleted bundles are highlighted in red
            if (kopBundle.priority == 1) {
                itemView.setBackgroundColor(Color.parseColor("#F08080"))
            } else {
                // Recycled holders must lose the tint, or a normal record would keep a previous
                // row's colour.
                itemView.background = null
            }

            itemView.setOnLongClickListener { v ->
                showMenu(v, kopBundle)
                true
            }
        }

        fun getStateText(state: Int): String {
            return when (state) {
                0 -> "正常"
                1 -> "已删除"
                else -> "未知"
            }
        }

        /**
         * menuItems and clickActions are built in step, so a dialog index selects the matching
         * action.
         */
        private fun showMenu(anchor: View, bundle: BundleRecord) {
            val menuItems = mutableListOf<String>()
            val clickActions = mutableListOf<(BundleRecord) -> Unit>()
            if (bundle.priority != 1) {
                menuItems.add("删除文件夹和数据库")
                clickActions.add { deleteBundle(it) }
            }
            menuItems.add("删除文件夹")
            clickActions.add { deleteBundleDir(it) }
            menuItems.add("损坏")
            clickActions.add { damageBundle(it) }

            // When priority is 1 the first option is left out, so the indexes shift. For example,
            // choosing item 0 then runs deleteBundleDir instead of deleteBundle.
            AlertDialog.Builder(anchor.context)
                .setTitle("操作")
                .setItems(menuItems.toTypedArray()) { _, which ->
                    clickActions[which].invoke(bundle)
                }
                .create()
                .show()
        }

        @SuppressLint("CheckResult")
        private fun deleteBundle(bundle: BundleRecord) {
            val idList = listOf(bundle)
            Kop.installBundles(mBizType, idList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Boolean> {
                    bundle.priority = 1
                    // The position is looked up when the callback fires, not captured at bind
                    // time, so it matches the list as it is after any rebinding in between.
                    val index = bundles.indexOf(bundle)
                    notifyItemChanged(index)
                }, Consumer {
                    Toast.makeText(itemView.context, "delete failed!", Toast.LENGTH_SHORT).show()
                })
        }

        private fun deleteBundleDir(bundle: BundleRecord) {
            val dir = File(bundle.url)
            // deleteRecursively removes the directory and everything under it. Its result is
            // ignored, and the adapter is not notified, so the row keeps its old contents until
            // the list is updated.
            dir.deleteRecursively()
        }

        // Overwrites every non-JSON file in the bundle directory with zero bytes of the same length
        private fun damageBundle(bundle: BundleRecord) {
            val dir = File(bundle.url)
            val files = dir.listFiles()
            // listFiles returns null when the path is not a readable directory. Only top-level
            // entries are visited, so subdirectories are left untouched.
            if (files != null) {
                for (file in files) {
                    if (file.isFile && !file.name.endsWith(".json")) {
                        val emptyData = ByteArray(file.length().toInt())
                        file.writeBytes(emptyData)
                    }
                }
            }
        }
    }
}
