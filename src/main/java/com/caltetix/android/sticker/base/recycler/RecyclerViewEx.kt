/*
 * Extends RecyclerView so that header and footer views and item-click handling live in the view
 * instead of the adapter. Each time a different ViewWrapperAdapter is set, the stored headers and
 * footers are replayed into it and shared click listeners are attached. Those listeners resolve
 * clicked views to ChildViewHolder and pass them to the child listeners. The view also keeps its
 * own list of scroll listeners, can cap its measured height through the maxHeight attribute, and
 * offers position helpers that require a LinearLayoutManager. When it is inflated with attributes
 * in a LifecycleOwner context, it drops its adapter on ON_DESTROY.
 */
package com.caltetix.android.sticker.base.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.caltetix.android.sticker.base.ListViewBaseWrapper
import com.kwai.sun.hisense.R
import sticker.adapter.ChildViewHolder
import sticker.adapter.ViewWrapperAdapter
import app.util6.AppContextHolder

class RecyclerViewEx : RecyclerView, LifecycleObserver {
  /**
   * The typed adapter is kept apart from RecyclerView's own reference; data counts and listener
   * updates go through it.
   */
  private var adapter: ViewWrapperAdapter? = null
  private var headerViews: MutableList<View>? = null
  /**
   * Created on the first addFooterView with capacity 4; null means there are no footers.
   */
  private var footerViews: MutableList<View>? = null
  private val tag = "RecyclerViewEx"
  private var maxHeight: Int = 0
  private var childClickListener: OnChildClickListener? = null
  private var childLongClickListener: OnChildLongClickListener? = null
  private var scrollTriggerMoreListener: IScrollTriggerMoreListener? = null
  /**
   * Mirrors the listeners added here so getOnScrollListeners can return them; add, remove and
   * clear keep it in step with super.
   */
  private var scrollListeners: MutableList<OnScrollListener>? = null

  constructor(context: Context) : super(context) {}

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    initAttributes(context, attrs)
  }

  /**
   * This constructor and the two-argument one read attributes and register the lifecycle observer.
   * With the one-argument constructor, maxHeight stays 0, meaning no cap.
   */
  constructor(
    context: Context, attrs: AttributeSet,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    initAttributes(context, attrs)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    // Clears both the typed field and RecyclerView's adapter, so the view holds no adapter after
    // its owner is destroyed.
    this.adapter = null
    super.setAdapter(null)
  }

  fun initAttributes(context: Context, attrs: AttributeSet?) {
    // Only contexts that implement LifecycleOwner get the destroy hook.
    if (context is LifecycleOwner) {
      context.lifecycle.addObserver(this)
    }

    val a = context.obtainStyledAttributes(attrs, R.styleable.RecyclerViewEx)
    // getLayoutDimension also accepts match_parent (-1) and wrap_content (-2); both are negative,
    // so onMeasure never treats them as a cap.
    maxHeight = a.getLayoutDimension(R.styleable.RecyclerViewEx_maxHeight, maxHeight)
    a.recycle()
  }

  override fun addOnScrollListener(listener: OnScrollListener) {
    super.addOnScrollListener(listener)
    if (scrollListeners == null) {
      scrollListeners = ArrayList()
    }
    scrollListeners?.add(listener)
  }

  override fun clearOnScrollListeners() {
    super.clearOnScrollListeners()
    scrollListeners?.clear()
  }

  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    return super.dispatchTouchEvent(ev)

  }

  fun getDataItemCount(): Int {
    // Counts data items only, using the adapter's getDataCount, and returns 0 when no adapter is
    // set.
    return adapter?.getDataCount() ?: 0
  }

  fun getFirstVisiblePosition(): Int {
    // A null manager also throws here, while subclasses of LinearLayoutManager such as
    // GridLayoutManager pass the check.
    if (layoutManager !is LinearLayoutManager) {
      throw IllegalArgumentException("getFirstVisiblePosition function only apply to LinearLayoutManager!!!")
    }

    val layoutManager = layoutManager as LinearLayoutManager

    return layoutManager.findFirstVisibleItemPosition()
  }

  fun getFirstVisibleView(): View? {
    val pos = getFirstVisiblePosition()
    // findFirstVisibleItemPosition returns -1 when nothing is visible, so no lookup is made then.
    val holder = if (pos>=0) findViewHolderForAdapterPosition(pos) else null
    return holder?.itemView
  }

  fun getFirstVisibleViewOffset(): Int {

    val pos = getFirstVisiblePosition()

    // The result is 0 when no position is visible and -1 when the holder is not attached.
    // Otherwise it is the item's top edge for a vertical layout or its left edge for any other
    // layout.
    if (pos >= 0) {
      val holder = findViewHolderForAdapterPosition(pos)
      val view = holder?.itemView
      return when {
        view == null -> -1
        isVerticalLayout() -> view.top
        else -> view.left
      }
    }

    return 0
  }

  val footerCount: Int
    get() {
      return footerViews?.size ?: 0
    }

  val headerCount: Int
    get() {
      return headerViews?.size ?: 0
    }

  fun getLastVisiblePosition(): Int {
    if (layoutManager !is LinearLayoutManager) {
      throw IllegalArgumentException("getLastVisiblePosition function only apply to LinearLayoutManager!!!")
    }
    val layoutManager = layoutManager as LinearLayoutManager

    return layoutManager.findLastVisibleItemPosition()
  }

  val mRecyclerItemLongClickListener: View.OnLongClickListener
    get() {
      return itemLongClickListener
    }

  fun getOnScrollListeners(): MutableList<OnScrollListener>? {
    return scrollListeners
  }

  fun getTAG(): String {
    return tag
  }

  /**
   * A null view is ignored. The footer is stored for later adapters and also pushed into the
   * current one right away.
   */
  fun addFooterView(view: View?) {
    view?.let {
      if (this.footerViews == null) {
        footerViews = ArrayList(4)
      }

      footerViews!!.add(it)

      adapter?.addFooter(it)
    }
  }

  fun getItemHolder(view: View?): ChildViewHolder? {
    if (view != null) {
      // Views whose holder is not a ChildViewHolder yield null.
      val holder=getChildViewHolder(view)
      if (holder is ChildViewHolder){
        return holder
      }
    }

    return null
  }

  override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
    val intercept = super.onInterceptTouchEvent(e)

    return intercept

  }

  override fun onMeasure(widthSpec: Int, heightSpec: Int) {
    // With maxHeight 600 the height spec is replaced by AT_MOST 600 whatever the parent passed.
    // Anything thrown during measuring is printed and swallowed.
    try {
      // A positive maxHeight caps the measured height
      super.onMeasure(
          widthSpec, if (maxHeight > 0)
        MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
      else
        heightSpec
      )
    } catch (t: Throwable) {
      t.printStackTrace()
    }

  }

  override fun onScrollStateChanged(state: Int) {
    if (isAtBottom() && state == RecyclerView.SCROLL_STATE_IDLE) {
      scrollTriggerMoreListener?.onScrollTriggerMore()
    }
  }

  override fun onTouchEvent(e: MotionEvent?): Boolean {
    return super.onTouchEvent(e)
  }

  override fun removeOnScrollListener(listener: OnScrollListener) {
    super.removeOnScrollListener(listener)
    scrollListeners?.remove(listener)
  }

  fun setAdapter(adapter: ViewWrapperAdapter?) {
    val oldAdapter = this.adapter
    this.adapter = adapter

    // Setup runs only for a non-null adapter that differs from the previous one. Headers are
    // replayed first, then footers, then the shared listeners are attached, and only after that is
    // the adapter handed to RecyclerView.
    if (adapter != oldAdapter && adapter != null) {
      headerViews?.takeIf { it.size > 0 }?.forEach {
        this.adapter?.addHeader(it)
      }

      footerViews?.takeIf { it.size > 0 }?.forEach {
        this.adapter?.addFooter(it)
      }

      this.adapter?.setOnItemClickListener(itemClickListener)

      this.adapter?.setOnItemLongClickListener(itemLongClickListener)

      super.setAdapter(adapter)

      // RecyclerView lays out no children without a layout manager, so debug builds warn with a
      // toast.
      if (AppContextHolder.isDebuggable() && layoutManager == null) {
        ToastUtil.showToast("layoutManager is emtpy .....")
      }
    }
  }

  fun setOnChildClickListener(childClickListener: OnChildClickListener?) {
    this.childClickListener = childClickListener

    // Re-attaches the shared listener; it reads childClickListener at click time, so a later
    // change still takes effect.
    this.adapter?.setOnItemClickListener(itemClickListener)
  }

  fun setOnChildLongClickListener(listener: OnChildLongClickListener?) {
    this.childLongClickListener = listener

    this.adapter?.setOnItemLongClickListener(this.itemLongClickListener)
  }

  private val itemClickListener: OnClickListener = OnClickListener { view ->
    var holder = getItemHolder(view)
    // Clicks on views without a ChildViewHolder are dropped.
    if (holder != null) {
      performChildClick(holder)
    }
  }

  private val itemLongClickListener: OnLongClickListener = OnLongClickListener {
    // A true result from the child listener consumes the long click; a missing holder or listener
    // returns false.
    view -> performChildLongClick(getItemHolder(view))
  }

  fun performChildLongClick(holder: ChildViewHolder?): Boolean {
    if (holder != null && childLongClickListener != null) {
      if (childLongClickListener?.onChildLongClick(this, holder) == true) {
        return true
      }
    }

    return false
  }

  fun performChildClick(holder: ChildViewHolder) {
    val wrapper: ListViewBaseWrapper? = holder.itemWrapper()
    // The click is suppressed only when the holder's wrapper reports itself detachable; a null
    // wrapper lets the click through.
    if (!(wrapper?.isDetachable() ?: false)) {
      childClickListener?.onChildClick(this, holder)
    }
  }

  fun isAtBottom(): Boolean {
    // The list is at bottom when it cannot scroll further down. Otherwise it also counts as at
    // bottom when the last attached child is the last footer and that footer's bottom reaches the
    // view's height, for example bottom 800 with height 800.
    var atBottom = !(canScrollVertically(1))
    if (!atBottom) {
      val count = childCount
      val footerViews = footerViews
      val footerCount = footerViews?.size ?: 0
      val lastFooterView: View? = if (!(footerViews==null || footerCount<=0)) footerViews!![footerCount - 1] else null
      atBottom = when {
        count <= 0 || lastFooterView == null ->
          false
        getChildAt(count - 1) != lastFooterView ->
          false
        lastFooterView.bottom >= height ->
          true
        else -> false
      }
    }
    return atBottom
  }

  fun isVerticalLayout(): Boolean {
    val layoutManager = layoutManager
    // Only a LinearLayoutManager, or a subclass, with VERTICAL orientation counts; a null or other
    // manager gives false.
    return layoutManager is LinearLayoutManager && layoutManager.getOrientation() == LinearLayoutManager.VERTICAL
  }

  interface OnChildLongClickListener {
    /**
     * Returning true consumes the long click.
     */
    fun onChildLongClick(
      p0: RecyclerViewEx?,
      p1: ChildViewHolder?
    ): Boolean

  }

  interface OnChildClickListener {
    /**
     * performChildClick ignores the returned value.
     */
    fun onChildClick(
      p0: RecyclerViewEx?,
      p1: ChildViewHolder?
    ): Boolean
  }
}
