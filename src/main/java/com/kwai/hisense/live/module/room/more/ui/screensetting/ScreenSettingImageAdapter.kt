/*
 * Feeds a RecyclerView with image beans that ends in an add entry while there is room. setData
 * copies the given beans into items and, when there are fewer than maxCount, appends a bean with
 * mType 1. getItemViewType returns each bean's mType, and onCreateViewHolder turns type 1 into the
 * add-image holder and any other type into an upload holder. onBindViewHolder binds the bean and,
 * if a listener is set, sends item, delete and refresh clicks to it with the bean and its
 * position.
 */
package com.kwai.hisense.live.module.room.more.ui.screensetting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.FinalImageBeanViewHolder
import app.ui.holder.ImageBeanViewHolder
import app.ui.holder.UploadImageViewHolder
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.module.room.more.model.ImageBean
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class ScreenSettingImageAdapter :
    RecyclerView.Adapter<ImageBeanViewHolder>() {

    /**
     * Holds the shown beans plus the trailing add entry when present, so its size is what
     * getItemCount reports.
     */
    val items = ArrayList<ImageBean>()

    /**
     * Read at bind time, so holders bound while it is null get no click handlers from this
     * adapter.
     */
    private var listener: OnItemClickListener? = null
    private var maxCount: Int = 0
    // 通知UI上传列表发生变化－要删除或新增时定义
    fun setData(list: List<ImageBean>?) {
        // When PatchProxy reports the call as handled, the method returns before items changes;
        // the other methods use the same early-return check.
        if (PatchProxy.applyVoidOneRefs(list, this, ScreenSettingImageAdapter::class.java, "6")) {
            return
        }
        items.clear()
        list?.forEach {
            items.add(it)
        }
        // Example with maxCount 9: three beans give four items, the last one the add entry; nine
        // beans give nine items and no add entry. A null list leaves only the add entry.
        if (items.size < maxCount) {
            items.add(ImageBean().apply {
                mType = 1
            })
        }
        notifyDataSetChanged()
    }

    /**
     * Runs after the property initializers, so maxCount ends up 9 and an adapter that has had no
     * setData call already shows one add entry.
     */
    init {
        items.add(ImageBean().apply {
            mType = 1
        })
        maxCount = 9
    }


    override fun getItemCount(): Int {
        val patchProxyResult = PatchProxy.apply(null, this, ScreenSettingImageAdapter::class.java, "3")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return (patchProxyResult as Number).toInt()
        }
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        if (PatchProxy.isSupport(ScreenSettingImageAdapter::class.java)) {
            val patchProxyResult = PatchProxy.applyOneRefs(Integer.valueOf(position), this, ScreenSettingImageAdapter::class.java, "5")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return (patchProxyResult as Number).toInt()
            }
        }
        // Type 1 selects the add layout in onCreateViewHolder; any other value gets the upload
        // layout.
        return items[position].mType
    }

    fun getItem(position: Int): ImageBean? {
        if (PatchProxy.isSupport(ScreenSettingImageAdapter::class.java)) {
            val patchProxyResult = PatchProxy.applyOneRefs(Integer.valueOf(position), this, ScreenSettingImageAdapter::class.java, "4")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as ImageBean?
            }
        }
        // Unlike items[position], an index outside 0 until itemCount yields null instead of
        // throwing.
        return if (position in 0 until itemCount) {
            items[position]
        } else null
    }

    override fun onBindViewHolder(holder: ImageBeanViewHolder, position: Int) {
        if (PatchProxy.isSupport(ScreenSettingImageAdapter::class.java) && PatchProxy.applyVoidTwoRefs(holder, Integer.valueOf(position), this, ScreenSettingImageAdapter::class.java, "2")) {
            return
        }
        val data = items[position]
        holder.bind(data)
        val clickListener = listener
        if (clickListener != null) {
            holder.itemView.clickWithTrigger {
                // Indexes items by the position captured at bind time, so the bean passed is
                // whatever sits at that index when the click happens.
                clickListener.onItemClick(items[position], position)
            }

            // Only upload holders carry delete and refresh views, and either may be null, in which
            // case that click is not wired.
            if (holder is UploadImageViewHolder) {
                holder.deleteView?.clickWithTrigger {
                    clickListener.onDeleteClick(items[position], position)
                }
                holder.refreshView?.clickWithTrigger {
                    clickListener.onRefreshClick(items[position], position)
                }
            }
        }
    }


    interface OnItemClickListener {
        fun onItemClick(item: ImageBean, position: Int)
        fun onDeleteClick(item: ImageBean, position: Int)
        fun onRefreshClick(item: ImageBean, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageBeanViewHolder {
        if (PatchProxy.isSupport(ScreenSettingImageAdapter::class.java)) {
            val patchProxyResult = PatchProxy.applyTwoRefs(parent, Integer.valueOf(viewType), this, ScreenSettingImageAdapter::class.java, "1")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as ImageBeanViewHolder
            }
        }

        return when (viewType) {
            1 -> {
                FinalImageBeanViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_add_image, parent, false))
            }
            else -> UploadImageViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_select_image, parent, false)
            )
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * Does not rebuild items; the add entry is checked against the new limit only on the next
     * setData call.
     */
    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }

}
