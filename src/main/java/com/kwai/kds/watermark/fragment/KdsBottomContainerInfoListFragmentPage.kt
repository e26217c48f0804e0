/*
 * Shows a debug page that lists information about a KRN container in a RecyclerView. The list is
 * built from a live KrnContext, or after recreation from a parceled copy of the adapter.
 * onViewCreated builds ContainerInfoAdapter from krnContextRef while the referenced context is
 * alive. Otherwise it reuses the adapter that onSaveInstanceState stored under ADAPTER_KEY. The
 * adapter keeps a display list of normal entries followed by three fixed rows. It gives each row a
 * click action chosen by position or key prefix: copying values, expanding the other platform
 * entries, entering a tag, or opening a dialog.
 */
package com.kwai.kds.watermark.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.debug.fragments.KdsDebugPageFragment
import com.kuaishou.krn.debug.reportDebugInfo
import com.kwai.kds.watermark.KrnDebugContainerInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.krn.context.KrnContext
import app.upload.model.KrnErrorEvent
import java.lang.ref.WeakReference
import debuginfo.DebugInfoUtils
import clipboard.ClipboardHelper

/**
 * Each overridden method first offers the call to PatchProxy. When PatchProxy reports the call as
 * handled (true, or a result other than PatchProxyResult::class.java), the method returns at once
 * and its own body does not run.
 */
class KdsBottomContainerInfoListFragmentPage : KdsDebugPageFragment(R.layout.krn_debug_contain_info_list) {

    /**
     * Read only in onViewCreated. The reference is weak, so the page does not keep the container
     * context alive. When the reference is null or cleared, the page falls back to the saved
     * adapter.
     */
    var krnContextRef: WeakReference<KrnContext>? = null

    var adapter: ContainerInfoAdapter? = null

    /**
     * Saves the whole adapter, including whether the other platform entries are expanded, so a
     * recreated page with no live context can still show the same rows.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (PatchProxy.applyVoidOneRefs(outState, this, KdsBottomContainerInfoListFragmentPage::class.java, "3")) {
            return
        }
        adapter?.let {
            outState.putParcelable(ADAPTER_KEY, it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, KdsBottomContainerInfoListFragmentPage::class.java, "2")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)

        // A live context wins: the adapter is rebuilt from fresh data and any saved state is
        // ignored.
        if (krnContextRef != null && krnContextRef!!.get() != null) {
            adapter = ContainerInfoAdapter(krnContextRef!!.get()!!)
            view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
            return
        }

        // Without a live context the adapter comes from saved state. If nothing was saved, adapter
        // stays null and the list shows no rows.
        if (null != savedInstanceState && savedInstanceState.containsKey(ADAPTER_KEY)) {
            adapter = savedInstanceState.getParcelable(ADAPTER_KEY)
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = adapter

    }

    /**
     * The page title comes from the container-info string resource.
     */
    override fun registerPageName(): String {
        val applyResult = PatchProxy.apply(null, this, KdsBottomContainerInfoListFragmentPage::class.java, "1")
        if (applyResult !== PatchProxyResult::class.java) {
            return applyResult as String
        }
        return getString(R.string.krn_watermark_container_info)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mItemView: View = itemView
        val leftText: TextView = itemView.findViewById(R.id.left_text)
        val rightText: TextView = itemView.findViewById(R.id.right_text)
        /**
         * The default look is captured from the inflated layout so onBindViewHolder can restore a
         * recycled row that a fixed row had centred and recoloured.
         */
        val defaultLeftGravity: Int = leftText.gravity
        val defaultLeftColors = leftText.textColors
    }

    /**
     * The adapter is Parcelable so the fragment can put it in the saved-state bundle. The fixed
     * rows are found by counting from the end of the display list, so they stay in place whatever
     * is inserted before them.
     */
    class ContainerInfoAdapter : RecyclerView.Adapter<ItemViewHolder>, Parcelable {

        private var mAllDataString = ""
        /**
         * With n normal and k other-platform entries, indexes 0..n-1 hold the normal entries and n
         * holds the mFaradayDialog row. When expanded, the k other entries follow at n+1 onward.
         * The last two rows are always the mLookMoreInfo/mFoldMoreInfo toggle at size-2 and the
         * mCopyInfo row at size-1.
         */
        private var mDisplayInfo: ArrayList<KrnDebugContainerInfo> = arrayListOf()
        private var mLaunchParams: Bundle?
        private val mFaradayDialog = "录制回放标记"
        private val mLookMoreInfo = "展开更多"
        private var mNormalBusinessInfo: ArrayList<KrnDebugContainerInfo>?
        private var mOtherPlatformInfo: ArrayList<KrnDebugContainerInfo>?
        private var mNsrNotFullMatchInfo: Map<String, Map<*, *>>? = null
        private var mCommonParams: KrnErrorEvent? = null
        private val mFoldMoreInfo = "收起更多"
        private val mCopyInfo = "一键复制容器信息"

        /**
         * Every source is read from the live context once, at construction. Rows do not change if
         * the context changes later.
         */
        constructor(krnContext: KrnContext) {
            mNormalBusinessInfo = DebugInfoUtils.normalBusinessInfo(krnContext)
            mOtherPlatformInfo = DebugInfoUtils.otherPlatformInfo(krnContext)
            mAllDataString = DebugInfoUtils.allDataString(krnContext)
            mLaunchParams = krnContext.launchModel.launchOptions
            val pageLoadTracker = krnContext.timingInfo
            mNsrNotFullMatchInfo = pageLoadTracker.notFullMatchInfo
            mCommonParams = KrnErrorEvent(krnContext)
            initDisPlayInfo()
        }

        /**
         * Reads in the order writeToParcel writes: both info lists, the copy text, the launch
         * params, then the display list. The display list is taken as saved rather than rebuilt by
         * initDisPlayInfo, so the expanded or folded state survives.
         */
        constructor(parcel: Parcel) {
            mNormalBusinessInfo = parcel.readArrayList(KrnDebugContainerInfo::class.java.classLoader) as ArrayList<KrnDebugContainerInfo>
            mOtherPlatformInfo = parcel.readArrayList(KrnDebugContainerInfo::class.java.classLoader) as ArrayList<KrnDebugContainerInfo>
            mAllDataString = parcel.readString() ?: ""
            mLaunchParams = parcel.readBundle()
            mDisplayInfo = parcel.readArrayList(KrnDebugContainerInfo::class.java.classLoader) as ArrayList<KrnDebugContainerInfo>
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            if (PatchProxy.isSupport(ContainerInfoAdapter::class.java)) {
                val applyResult = PatchProxy.applyTwoRefs(parent, viewType, this, ContainerInfoAdapter::class.java, "2")
                if (applyResult !== PatchProxyResult::class.java) {
                    return applyResult as ItemViewHolder
                }
            }
            val view = LayoutInflater.from(parent.context).inflate(R.layout.krn_debug_container_info_list_item, parent, false)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            if (PatchProxy.isSupport(ContainerInfoAdapter::class.java) && PatchProxy.applyVoidTwoRefs(holder, position, this, ContainerInfoAdapter::class.java, "4")) {
                return
            }

            // A recycled holder may have shown a fixed row, so its look and left-text listener are
            // reset before the branches below set them.
            holder.rightText.visibility = View.VISIBLE
            holder.leftText.gravity = holder.defaultLeftGravity
            holder.leftText.setTextColor(holder.defaultLeftColors)
            holder.leftText.setOnClickListener(null)
            holder.leftText.isClickable = false
            // The last item copies all info, the one before it expands or folds the other platform info.
            if (position == mDisplayInfo.size - 1) {
                holder.rightText.visibility = View.GONE
                holder.leftText.gravity = Gravity.CENTER
                holder.leftText.setTextColor(0xFF3D7EF7.toInt())
                holder.mItemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (PatchProxy.applyVoidOneRefs(v, this, javaClass, "1")) {
                            return
                        }
                        ClipboardHelper.copy(holder.mItemView.context, mAllDataString)
                        // Reports the copy row's own key as the action name.
                        reportContainerInfo(holder.mItemView.context.getString(R.string.krn_watermark_container_info), mDisplayInfo[mDisplayInfo.size - 1].key!!)
                    }
                })
            } else if (position == mDisplayInfo.size - 2) {
                holder.rightText.visibility = View.GONE
                holder.leftText.gravity = Gravity.CENTER
                holder.leftText.setTextColor(Color.GRAY)
                holder.leftText.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (PatchProxy.applyVoidOneRefs(v, this, javaClass, "1")) {
                            return
                        }
                        val textView = v as TextView
                        // The label text holds the toggle state. The same text is written into the
                        // list item so a rebind, or a parcel restore, shows the matching label.
                        if (textView.text == mLookMoreInfo) {
                            textView.text = mFoldMoreInfo
                            mDisplayInfo[mDisplayInfo.size - 2].key = mFoldMoreInfo
                            // Example: with n=5 and k=3 the folded list has 8 items and the toggle
                            // sits at 6. The other entries go to 6..8, the toggle moves to 9 and
                            // the copy row to 10.
                            val pos = mDisplayInfo.size - 2
                            mDisplayInfo.addAll(pos, mOtherPlatformInfo!!)
                            notifyItemRangeInserted(pos, mOtherPlatformInfo!!.size)
                        } else if (textView.text == mFoldMoreInfo) {
                            textView.text = mLookMoreInfo
                            mDisplayInfo[mDisplayInfo.size - 2].key = mLookMoreInfo
                            // Example continued: the size is 11, so the removed range starts at
                            // 11-3-2=6 and spans 3 items. These are the same positions the insert
                            // used.
                            val pos = mDisplayInfo.size
                            mDisplayInfo.removeAll(mOtherPlatformInfo!!)
                            notifyItemRangeRemoved(pos - mOtherPlatformInfo!!.size - 2, mOtherPlatformInfo!!.size)
                        }
                    }
                })
            } else if (mDisplayInfo[position].key.startsWith(mFaradayDialog)) {
                holder.rightText.visibility = View.GONE
                holder.leftText.gravity = Gravity.CENTER
                holder.leftText.setTextColor(Color.GRAY)
                holder.leftText.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (PatchProxy.applyVoidOneRefs(v, this, javaClass, "1")) {
                            return
                        }
                        val dialog =
                            Dialog(v.context)
                        dialog.setContentView(R.layout.krn_debug_faraday_report_dialog_layout)
                        dialog.findViewById<TextView>(R.id.krn_faraday_report_tag_dialog_title).text = "请输入标签（实时数据中的标签）"
                        val inputText =
                            dialog.findViewById<EditText>(R.id.krn_faraday_report_tag_dialog_id_edittext)
                        dialog
                            .findViewById<Button>(R.id.krn_faraday_report_tag_dialog_confirm_button)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    if (PatchProxy.applyVoidOneRefs(v, this, javaClass, "1")) {
                                        return
                                    }
                                    // The tag record is stored as JSON in the KrnManager cache
                                    // under a fixed key. The session id comes from the launch
                                    // bundle; a missing bundle or key is stored as the string
                                    // "null".
                                    val report = mutableMapOf<String, Any?>()
                                    report["commonParams"] = mCommonParams
                                    report["containerSessionId"] = mLaunchParams?.get("SessionId").toString()
                                    report["faradayTag"] = inputText.text.toString()
                                    report["clientTimeStamp"] = System.currentTimeMillis()
                                    KrnManager.get().cache.put("krn_faraday_identifier_tag", com.google.gson.Gson().toJson(report))
                                    dialog.dismiss()
                                }
                            })

                        dialog.show()
                    }
                })
            } else if (mDisplayInfo[position].key.startsWith("Scheme")) {
                holder.mItemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (PatchProxy.applyVoidOneRefs(v, this, javaClass, "1")) {
                            return
                        }
                        reportContainerInfo(holder.mItemView.context.getString(R.string.krn_watermark_container_info), mDisplayInfo[position].key!!)
                        // The dialog receives a clone of the launch bundle, not the adapter's own
                        // Bundle object.
                        val params = mLaunchParams?.clone() as Bundle
                        val fragment =
                            KdsDebugContainerInfoSchemeDialogFragment(params)
                        fragment.show(
                            (v.context as FragmentActivity).supportFragmentManager, "KdsDebugContainerInfoSchemeDialogFragment"
                        )
                    }
                })
            } else if (mDisplayInfo[position].key.startsWith("直出状态")) {
                holder.mItemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (PatchProxy.applyVoidOneRefs(v, this, javaClass, "1")) {
                            return
                        }
                        reportContainerInfo(holder.mItemView.context.getString(R.string.krn_watermark_container_info), mDisplayInfo[position].key!!)
                        val fragment =
                            KdsDebugNsrInfoDialogFragment(mNsrNotFullMatchInfo)
                        fragment.show(
                            (v.context as FragmentActivity).supportFragmentManager, "KdsDebugNsrInfoDialogFragment"
                        )
                    }
                })
            } else {
                // Every other row copies the value shown in its right text when tapped.
                holder.mItemView.setOnClickListener(RightTextCopyListener)
            }

            holder.leftText.text = mDisplayInfo[position].key
            holder.rightText.text = mDisplayInfo[position].value
            holder.rightText.maxLines = 1
        }

        /**
         * Resets the list to folded: the normal entries plus the three fixed rows, in the order
         * the position checks in onBindViewHolder expect. The list is copied so later inserts and
         * removals never change mNormalBusinessInfo.
         */
        fun initDisPlayInfo() {
            if (PatchProxy.applyVoid(null, this, ContainerInfoAdapter::class.java, "1")) {
                return
            }
            mDisplayInfo = mNormalBusinessInfo!!.clone() as ArrayList<KrnDebugContainerInfo>
            mDisplayInfo.add(KrnDebugContainerInfo(mFaradayDialog, ""))
            mDisplayInfo.add(KrnDebugContainerInfo(mLookMoreInfo, ""))
            mDisplayInfo.add(KrnDebugContainerInfo(mCopyInfo, ""))
        }

        /**
         * Sends the tab and action names as one JSON object through reportDebugInfo. The copy,
         * scheme and status rows call it when tapped.
         */
        fun reportContainerInfo(tabName: String, actionName: String) {
            if (PatchProxy.applyVoidTwoRefs(tabName, actionName, this, ContainerInfoAdapter::class.java, "5")) {
                return
            }
            val map = HashMap<String, String>()
            map["tabName"] = tabName
            map["actionName"] = actionName
            val data = KrnManager.get().commonParams.gson.toJson(map)
            reportDebugInfo(data)
        }

        override fun getItemCount(): Int {
            val applyResult = PatchProxy.apply(null, this, ContainerInfoAdapter::class.java, "3")
            if (applyResult !== PatchProxyResult::class.java) {
                return (applyResult as Number).toInt()
            }
            return mDisplayInfo.size
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes in the order the parcel constructor reads. A null parcel writes nothing.
         */
        override fun writeToParcel(parcel: Parcel?, flags: Int) {
            if (PatchProxy.isSupport(ContainerInfoAdapter::class.java) && PatchProxy.applyVoidTwoRefs(parcel, flags, this, ContainerInfoAdapter::class.java, "6")) {
                return
            }
            parcel?.writeList(mNormalBusinessInfo)
            parcel?.writeList(mOtherPlatformInfo)
            parcel?.writeString(mAllDataString)
            parcel?.writeBundle(mLaunchParams)
            parcel?.writeList(mDisplayInfo)
        }

        /**
         * The companion is named CREATOR because Parcelable requires it, so getParcelable in
         * onViewCreated can rebuild the adapter.
         */
        companion object CREATOR : Parcelable.Creator<ContainerInfoAdapter> {

            override fun createFromParcel(parcel: Parcel): ContainerInfoAdapter {
                val applyResult = PatchProxy.applyOneRefs(parcel, this, CREATOR::class.java, "1")
                if (applyResult !== PatchProxyResult::class.java) {
                    return applyResult as ContainerInfoAdapter
                }
                return ContainerInfoAdapter(parcel)
            }

            override fun newArray(size: Int): Array<ContainerInfoAdapter?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A single shared instance serves every plain row. It looks up the right text inside
         * whichever row view was tapped, so it needs no reference to a holder.
         */
        private object RightTextCopyListener : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.applyVoidOneRefs(v, this, RightTextCopyListener::class.java, "1")) {
                    return
                }
                val rightText = v.findViewById<TextView>(R.id.right_text)
                ClipboardHelper.copy(v.context, rightText.text.toString())
            }
        }
    }

    companion object {
        /**
         * The bundle key under which onSaveInstanceState stores the adapter and onViewCreated
         * looks for it.
         */
        const val ADAPTER_KEY = "containerInfoAdapter"
    }
}
