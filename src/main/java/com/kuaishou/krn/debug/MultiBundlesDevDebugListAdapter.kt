/*
 * Shows the multi-bundle debug configs as an editable list and keeps the working copy in memory.
 * The list is loaded lazily from DebugSettings on first use. Each row binds one DebugBundleConfig
 * and writes its bundle id, host IP and host port back into that object whenever the matching
 * field gains or loses focus. A long press opens a dialog whose one action deletes the row, and
 * addConfig appends a row. saveConfigs writes the valid entries back to DebugSettings, so list
 * changes reach the settings only when it is called.
 */
package com.kuaishou.krn.debug

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import settings.DebugSettings
import kotlin.LazyThreadSafetyMode
import w60.DebugBundleConfig

class MultiBundlesDevDebugListAdapter : RecyclerView.Adapter<MultiBundlesDevDebugListAdapter.ViewHolder>() {

    /**
     * Built on the first getConfigs call from a mutable copy of the stored list.
     * LazyThreadSafetyMode.NONE does no locking, so only one thread may touch it.
     */
    private val mConfigs: Lazy<MutableList<DebugBundleConfig>> = lazy(LazyThreadSafetyMode.NONE, object : () -> MutableList<DebugBundleConfig> {
        override fun invoke(): MutableList<DebugBundleConfig> {
            val result = PatchProxy.apply(null, this, javaClass, "1")

            if (result != PatchProxyResult::class.java) {
                @Suppress("UNCHECKED_CAST")
                return result as MutableList<DebugBundleConfig>
            }

            // toMutableList makes a new list, so adding and removing rows leaves the stored list
            // unchanged until saveConfigs runs.
            return DebugSettings.getDebugSettings().multiBundlesDevDebugBundles.toMutableList()
        }
    })

    fun getConfigs(): MutableList<DebugBundleConfig> {
        val result = PatchProxy.apply(null, this, MultiBundlesDevDebugListAdapter::class.java, "1")

        if (result != PatchProxyResult::class.java) {
            @Suppress("UNCHECKED_CAST")
            return result as MutableList<DebugBundleConfig>
        }

        // Every read and write of the list in this adapter goes through here, so all of them see
        // the same lazily built list.
        return mConfigs.value
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val bundleSequenceTextView = itemView.findViewById<TextView>(R.id.bundle_seq)
        val bundleIdEditText = itemView.findViewById<EditText>(R.id.bundle_id_et)
        val hostIpEditText = itemView.findViewById<EditText>(R.id.host_ip_et)
        val hostPortEditText = itemView.findViewById<EditText>(R.id.host_port_et)

        /**
         * Runs on every bind, including for recycled holders, so all listeners are replaced and
         * point at the config of the row now shown.
         */
        fun bind(debugBundleConfig: DebugBundleConfig) {
            if (PatchProxy.applyVoidOneRefs(debugBundleConfig, this, ViewHolder::class.java, "1")) {
                return
            }

            // layoutPosition is zero-based; with SEQUENCE_OFFSET at 2, the first row is labelled
            // 2, the next 3, and so on.
            bundleSequenceTextView.text = "第 ${layoutPosition + SEQUENCE_OFFSET} 个Bundle信息"

            bundleIdEditText.setText(debugBundleConfig.bundleId)
            // Fires on both gaining and losing focus and copies the whole field text each time, so
            // the config holds the text seen at the last focus change, not each keystroke.
            bundleIdEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (PatchProxy.isSupport(javaClass)
                        && PatchProxy.applyVoidTwoRefs(v, hasFocus, this, javaClass, "1")) {
                        return
                    }
                    debugBundleConfig.bundleId = bundleIdEditText.text.toString()
                }
            }

            hostIpEditText.setText(debugBundleConfig.hostIp)
            hostIpEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (PatchProxy.isSupport(javaClass)
                        && PatchProxy.applyVoidTwoRefs(v, hasFocus, this, javaClass, "1")) {
                        return
                    }
                    debugBundleConfig.hostIp = hostIpEditText.text.toString()
                }
            }

            hostPortEditText.setText(debugBundleConfig.hostPort)
            hostPortEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (PatchProxy.isSupport(javaClass)
                        && PatchProxy.applyVoidTwoRefs(v, hasFocus, this, javaClass, "1")) {
                        return
                    }
                    debugBundleConfig.hostPort = hostPortEditText.text.toString()
                }
            }

            // The position is read from layoutPosition when the row is pressed, not when it was
            // bound.
            view.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    val result = PatchProxy.applyOneRefs(v, this, javaClass, "1")

                    if (result != PatchProxyResult::class.java) {
                        return result as Boolean
                    }

                    showOperationDialog(layoutPosition)
                    return true
                }
            })
        }

        fun showOperationDialog(position: Int) {
            if (PatchProxy.isSupport(ViewHolder::class.java)
                && PatchProxy.applyVoidOneRefs(position, this, ViewHolder::class.java, "2")) {
                return
            }

            // The index passed as which is the position in this array, so index 0 below means this
            // single delete action; a new action must keep both in the same order.
            val actions = arrayOf("删除")
            AlertDialog.Builder(view.context)
                .setTitle("选择操作")
                .setItems(actions, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        if (PatchProxy.isSupport(javaClass)
                            && PatchProxy.applyVoidTwoRefs(dialog, which, this, javaClass, "1")) {
                            return
                        }

                        when (which) {
                            // bindingAdapter is the adapter that bound this holder; it is cast
                            // back to reach removeConfig.
                            0 -> (bindingAdapter as MultiBundlesDevDebugListAdapter).removeConfig(position)
                        }
                    }
                })
                .create()
                .show()
        }

        companion object {
            private const val SEQUENCE_OFFSET = 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (PatchProxy.isSupport(MultiBundlesDevDebugListAdapter::class.java)) {
            val result = PatchProxy.applyTwoRefs(parent, viewType, this, MultiBundlesDevDebugListAdapter::class.java, "5")

            if (result != PatchProxyResult::class.java) {
                return result as ViewHolder
            }
        }

        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_multi_bundles_dev_debug_config_item, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (PatchProxy.isSupport(MultiBundlesDevDebugListAdapter::class.java)
            && PatchProxy.applyVoidTwoRefs(holder, position, this, MultiBundlesDevDebugListAdapter::class.java, "6")) {
            return
        }

        // position indexes straight into the config list, so the list and the reported item count
        // must change together.
        holder.bind(getConfigs()[position])
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.apply(null, this, MultiBundlesDevDebugListAdapter::class.java, "7")

        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }

        // The row count is the list size, so rows and configs match one to one.
        return getConfigs().size
    }

    fun addConfig(config: DebugBundleConfig) {
        if (PatchProxy.applyVoidOneRefs(config, this, MultiBundlesDevDebugListAdapter::class.java, "2")) {
            return
        }

        getConfigs().add(config)
        // Notified after the add, so size - 1 is the new row: with 3 configs, the new one lands at
        // index 3.
        notifyItemInserted(getConfigs().size - 1)
    }

    fun removeConfig(position: Int) {
        if (PatchProxy.isSupport(MultiBundlesDevDebugListAdapter::class.java)
            && PatchProxy.applyVoidOneRefs(position, this, MultiBundlesDevDebugListAdapter::class.java, "3")) {
            return
        }

        getConfigs().removeAt(position)
        notifyItemRemoved(position)
        // Later rows shift up and must be rebound to refresh their sequence labels: with 5 configs
        // and position 1, 4 remain and rows 1 to 3 are rebound.
        notifyItemRangeChanged(position, getConfigs().size - position)
    }

    fun saveConfigs() {
        if (PatchProxy.applyVoid(null, this, MultiBundlesDevDebugListAdapter::class.java, "4")) {
            return
        }

        // Entries whose isValid is false are dropped, and the filtered list replaces the stored
        // one.
        DebugSettings.getDebugSettings().multiBundlesDevDebugBundles = getConfigs().filter {
            it.isValid()
        }
    }
}
