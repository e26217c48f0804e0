/*
 * Base RecyclerView adapter in which subclasses supply the data list, create each item view of
 * type R and bind data onto it, while this class attaches item click and long-click callbacks.
 * onCreateViewHolder wraps createItemView's result in a ViewHolder. A full bind calls onBindItem
 * and then bindClickListeners, while a bind that carries payloads goes only to onPartialBind.
 * Clicks pass through the static dispatchItemClick and dispatchItemLongClick, which read the
 * listener fields when the click fires. Most methods first consult PatchProxy and return early
 * when it reports the call handled or returns a value other than the PatchProxyResult class
 * sentinel.
 */
package com.zalmevik.framework.common.ui.live.common.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

abstract class BaseClickAdapter<DataType, R : View> :
    RecyclerView.Adapter<BaseClickAdapter<DataType, R>.ViewHolder>() {

    /**
     * bindClickListeners checks this at bind time, so views bound while it is null get no click
     * handler until they are bound again. Set it before items bind.
     */
    @JvmField
    var onItemClickListener: ((DataType, Int) -> Unit)? = null

    @JvmField
    var onItemLongClickListener: ((ViewHolder, DataType, Int) -> Any)? =
        null

    /**
     * Both bind paths index this list by adapter position and getItemCount reads its size, so it
     * must cover every position the RecyclerView asks for.
     */
    abstract fun getDataList(): ArrayList<DataType>

    abstract fun R.onBindItem(dataType: DataType, position: Int)

    abstract fun createItemView(context: Context): R

    /**
     * The count comes from PatchProxy when it supplies a Number, and otherwise from the data list.
     */
    override fun getItemCount(): Int {
        val result = PatchProxy.apply(null, this, BaseClickAdapter::class.java, "6")
        if (result !== PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return getDataList().size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        if (PatchProxy.isSupport(BaseClickAdapter::class.java) && PatchProxy.applyVoidThreeRefs(holder, position, payloads,
                this, BaseClickAdapter::class.java, "3")) {
            return
        }
        // Empty payloads mean a full rebind. A change notified with a payload, such as
        // notifyItemChanged(pos, "x"), arrives here non-empty and goes to onPartialBind instead.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // 进行局部更新
            val dataType = getDataList()[position]
            // If the holder's view is not an R, the cast yields null and nothing is updated.
            val itemView = holder.itemView as? R?
            if (itemView != null) {
                onPartialBind(itemView, dataType, position, payloads)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (PatchProxy.isSupport(BaseClickAdapter::class.java) && PatchProxy.applyVoidTwoRefs(holder, position, this, BaseClickAdapter::class.java, "4")) {
            return
        }
        val dataType = getDataList()[position]
        (holder.itemView as? R)?.let {
            it.onBindItem(dataType, position)
            // Handlers are attached after onBindItem and capture this bind's dataType and
            // position.
            bindClickListeners(it, dataType, position, holder)
        }
    }

    /**
     * The default does nothing. Subclasses override it to apply payload updates, and click
     * handlers are not reattached on this path.
     */
    open fun onPartialBind(itemView: R, dataType: DataType, position: Int, payloads: List<Any>) {
        if (PatchProxy.isSupport(BaseClickAdapter::class.java) && PatchProxy.applyVoidFourRefs(itemView, dataType, position, payloads,
                this, BaseClickAdapter::class.java, "1")) {
            return
        }
    }

    fun bindClickListeners(
        itemView: R,
        dataType: DataType,
        position: Int,
        holder: ViewHolder
    ) {
        if (PatchProxy.isSupport(BaseClickAdapter::class.java) && PatchProxy.applyVoidFourRefs(itemView, dataType, position, holder,
                this, BaseClickAdapter::class.java, "5")) {
            return
        }
        if (null != onItemClickListener) {
            itemView.setOnClickListener {
                dispatchItemClick(
                    this,
                    dataType,
                    position,
                    it
                )
            }
        }

        if (null != onItemLongClickListener) {
            itemView.setOnLongClickListener {
                dispatchItemLongClick(this, holder, dataType, position, it)
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: ((DataType, Int) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnItemLongClickListener(onItemLongClickListener: ((ViewHolder, DataType, Int) -> Any)?) {
        this.onItemLongClickListener = onItemLongClickListener
    }

    /**
     * viewType is not used, so every row is built by the same createItemView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (PatchProxy.isSupport(BaseClickAdapter::class.java)) {
            val result =
                PatchProxy.applyTwoRefs(parent, viewType, this, BaseClickAdapter::class.java, "2")
            if (result !== PatchProxyResult::class.java) {
                return result as BaseClickAdapter<DataType, R>.ViewHolder
            }
        }
        val context = parent.context
        val view = createItemView(context)
        return ViewHolder(view)
    }


    companion object {
        /**
         * The listener field is read at click time, so replacing it affects views that are already
         * bound. If it is null by then, the click does nothing.
         */
        @JvmStatic
        fun <DataType, R : View> dispatchItemClick(
            baseClickAdapter: BaseClickAdapter<DataType, R>,
            dataType: DataType,
            position: Int,
            view: View
        ) {
            if (PatchProxy.isSupport2(BaseClickAdapter::class.java, "7") && PatchProxy.applyVoidFourRefsWithListener(
                    baseClickAdapter,
                    dataType,
                    position,
                    view,
                    null,
                    BaseClickAdapter::class.java,
                    "7"
                )
            ) {
                return
            }
            with(baseClickAdapter) { onItemClickListener }?.invoke(dataType, position)
            PatchProxy.onMethodExit(BaseClickAdapter::class.java, "7")
        }

        /**
         * Always returns true, whatever the listener returns and whether or not it is set, so the
         * press is reported as consumed.
         */
        @JvmStatic
        fun <DataType, R : View> dispatchItemLongClick(
            baseClickAdapter: BaseClickAdapter<DataType, R>,
            holder: BaseClickAdapter<DataType, R>.ViewHolder,
            dataType: DataType,
            position: Int,
            view: View
        ): Boolean {
            if (PatchProxy.isSupport2(BaseClickAdapter::class.java, "8")) {
                val result = PatchProxy.apply(arrayOf<Any?>(baseClickAdapter, holder, dataType, position, view),
                    null, BaseClickAdapter::class.java, "8")
                if (result !== PatchProxyResult::class.java) {
                    return result as Boolean
                }
            }
            with(baseClickAdapter) {
                onItemLongClickListener?.invoke(holder, dataType, position)
            }
            PatchProxy.onMethodExit(BaseClickAdapter::class.java, "8")
            return true
        }
    }


    /**
     * An inner class, so each holder type is tied to its adapter's DataType and R.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
