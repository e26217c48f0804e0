/*
 * A RecyclerView adapter with one row per BundleRecord, each inflated from item_kop_preset_bundle.
 * setBundles copies the given list and calls notifyDataSetChanged, so later changes to the
 * caller's list stay hidden until setBundles runs again. getItemCount and onBindViewHolder read
 * that copy. BundleViewHolder looks up its four TextViews once and fills them from each record it
 * is bound to.
 */
package app.preset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import kop.bundle.BundleRecord

class PresetBundleAdapter : RecyclerView.Adapter<PresetBundleAdapter.BundleViewHolder>() {

  /**
   * Starts empty, so no rows are shown until setBundles is called.
   */
  private var bundles: List<BundleRecord> = mutableListOf()

  class BundleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val bundleIdView = itemView.findViewById<TextView>(R.id.bundleIdView)
    private val versionView = itemView.findViewById<TextView>(R.id.versionValueView)
    private val versionNameView = itemView.findViewById<TextView>(R.id.versionNameValueView)
    private val assetFileView = itemView.findViewById<TextView>(R.id.assetFileValueView)

    fun bindBundle(kopBundle: BundleRecord) {
      if (PatchProxy.applyVoidOneRefs(kopBundle, this, BundleViewHolder::class.java, "1")) {
        return
      }

      bundleIdView.text = kopBundle.bundleId
      versionView.text = kopBundle.versionCode.toString()
      versionNameView.text = kopBundle.versionName

      // The row labelled as the asset file actually shows the record's errorMessage.
      val assetFile = kopBundle.errorMessage
      // A null errorMessage clears this view's text.
      if (assetFile != null) {
        assetFileView.text = assetFile
      } else {
        assetFileView.text = null
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleViewHolder {
    if (PatchProxy.isSupport(PresetBundleAdapter::class.java)) {
      val ret =
          PatchProxy.applyTwoRefs(parent, viewType, this, PresetBundleAdapter::class.java, "2")
      if (ret !== PatchProxyResult::class.java) {
        return ret as BundleViewHolder
      }
    }

    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_kop_preset_bundle, parent, false)
    return BundleViewHolder(view)
  }

  override fun onBindViewHolder(holder: BundleViewHolder, position: Int) {
    if (PatchProxy.isSupport(PresetBundleAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
            holder,
            position,
            this,
            PresetBundleAdapter::class.java,
            "3"
        )
    ) {
      return
    }

    // position is within range because getItemCount reports bundles.size from the same copy.
    holder.bindBundle(bundles[position])
  }

  fun setBundles(bundleList: List<BundleRecord>) {
    if (PatchProxy.applyVoidOneRefs(bundleList, this, PresetBundleAdapter::class.java, "1")) {
      return
    }

    // Copying with toList keeps the adapter's rows stable against later edits to the caller's
    // list.
    bundles = bundleList.toList()
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    val ret = PatchProxy.apply(null, this, PresetBundleAdapter::class.java, "4")
    if (ret !== PatchProxyResult::class.java) {
      // A patched count comes back as a Number and is narrowed with toInt.
      return (ret as Number).toInt()
    }

    return bundles.size
  }
}
