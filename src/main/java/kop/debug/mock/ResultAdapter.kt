/*
 * Lists update results in a RecyclerView ordered by bundleId. addResult inserts each new result at
 * its sorted position and notifies only that row. Each row shows the bundle id, version code,
 * business type and link, plus a success label or a red-highlighted failure label. Tapping a
 * successful row opens its link inside this app, and tapping a failed row shows the error message
 * in a toast.
 */
package kop.debug.mock

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.R

internal class ResultAdapter : RecyclerView.Adapter<ResultAdapter.ResultViewHolder>() {

    /**
     * The sort order and row notifications hold only for results added through addResult.
     * Replacing or editing this list directly does neither.
     */
    var results: MutableList<UpdateResult> = mutableListOf()

    fun addResult(result: UpdateResult) {
        // The insertion point is the first result whose bundleId sorts after the new one, or the
        // end of the list. With ids ["a","c"], adding "b" goes to index 1, and adding "c" goes to
        // index 2, after the equal id.
        val index = results.indexOfFirst {
            result.kopBundle.bundleId < it.kopBundle.bundleId
        }.takeIf {
            it != -1
        } ?: results.size
        results.add(index, result)
        // Notifying just the inserted position lets RecyclerView animate one row instead of
        // rebinding the whole list.
        notifyItemInserted(index)
    }

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        holder.bindResult(results[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_kop_mock_update_result, parent, false)
        return ResultViewHolder(view)
    }

    override fun getItemCount(): Int {
        return results.size
    }

    class ResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        private val bundleIdView = itemView.findViewById<TextView>(R.id.bundleIdView)

        private val versionView = itemView.findViewById<TextView>(R.id.versionValueView)
        private val bizTypeView = itemView.findViewById<TextView>(R.id.bizTypeValueView)
        private val schemeView = itemView.findViewById<TextView>(R.id.schemeValueView)
        private val resultView = itemView.findViewById<TextView>(R.id.resultValueView)


        fun bindResult(result: UpdateResult) {
            bundleIdView.text = result.kopBundle.bundleId
            versionView.text = result.kopBundle.versionCode.toString()
            bizTypeView.text = result.bundleUpdateMock.bizType
            schemeView.text = result.bundleUpdateMock.url
            // A null error counts as success. A failure gets a red background span over the whole
            // word.
            this.resultView.text = if (result.error == null) {
                "成功"
            } else {
                SpannableString("失败").apply {
                    setSpan(
                        BackgroundColorSpan(
                            Color.RED
                        ), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // The click listener is set again on every bind, so a recycled row always acts on the
            // result it currently shows.
            itemView.setOnClickListener {
                if (result.error == null) {
                    openScheme(itemView.context, result.bundleUpdateMock.url)
                } else {
                    Toast.makeText(
                        itemView.context,
                        "失败原因：${result.error.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        private fun openScheme(context: Context, scheme: String?) {
            // A missing or empty link does nothing, since lite mocks often carry a null url.
            if (scheme == null || scheme.isEmpty()) {
                return
            }
            val schemeUri = Uri.parse(scheme)
            // Start failures are ignored silently. BarcodeScanUtil.openUri, by contrast, shows a
            // toast.
            try {
                val intent = Intent(Intent.ACTION_VIEW, schemeUri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.`package` = context.packageName
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }
}
