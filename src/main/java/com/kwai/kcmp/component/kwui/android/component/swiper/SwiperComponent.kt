/*
 * Hosts a ViewPager2 inside a SwiperFrameLayout and turns the pager's page, scroll and state
 * callbacks into events on the PageScrollEventEmitter passed in as shadow. The init block builds
 * the adapter and pager, links the frame layout back to this component and registers the page
 * callback. onAttach then reads PagerProps to set orientation, input, the page transform, looping,
 * auto play and the requested page. Page views arrive from SwiperFrameLayout through
 * onPagesInserted and onPageRemoved, which keep the PagerAdapter list in step. The scroll
 * callbacks share currentPage, userDragging and autoPlayRunning with the auto play methods, and
 * onDestroy stops the timer and detaches the layout listener.
 */
package com.kwai.kcmp.component.kwui.android.component.swiper

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.kwai.kcmp.component.kwui.android.component.base.BaseViewComponent
import com.kwai.kcmp.component.kwui.android.component.swiper.ScrollDirectionHelper.ScrollDirection
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kwui.props.KwuiViewProps
import app.swiper.AutoScrollController
import app.swiper.PageScrollEventEmitter
import app.swiper.PagerAdapter
import app.swiper.PagerProps
import app.swiper.ScrollEventParams

/**
 * Each method first asks PatchProxy whether it handles the call; when it does, the method returns
 * that result and skips its own body.
 */
class SwiperComponent(context: Context, shadow: PageScrollEventEmitter) :
    BaseViewComponent<SwiperFrameLayout>(context, shadow) {

    private val viewPager: ViewPager2
    /**
     * toRealPosition on this adapter converts the pager's adapter positions into the page index
     * that every emitted event reports.
     */
    val adapter: PagerAdapter
    private val scrollDirectionHelper = ScrollDirectionHelper()

    /**
     * setAutoPlay overwrites this from props.intervalMillis before it creates or updates the
     * timer, so the 3000 ms default is not what the timer receives.
     */
    private var autoPlayInterval: Long = 3000L
    private var loopPlay: Boolean = false
    private var pageCount = 0
    private var infiniteScroll = false
    /**
     * Holds a raw adapter position, not a page index; setCurrentPage and the IDLE branch of
     * onScrollStateChanged write it.
     */
    private var currentPage = 0
    /**
     * Set on SCROLL_STATE_DRAGGING and cleared on SETTLING; the IDLE branch restarts auto play
     * only while it is false.
     */
    private var userDragging = false
    /**
     * Limits the pageMargin offset dispatch in onAttach to the first attach that has a non-zero
     * pageMargin.
     */
    private var initialPositionSet = false
    private var autoPlayTimer: AutoScrollController? = null
    /**
     * Tells the IDLE branch whether to resume the timer after a drag. startAutoPlay sets it,
     * stopAutoPlay and pauseAutoPlay clear it, and dragging stops the timer without clearing it.
     */
    private var autoPlayRunning = false
    
    // Throttling for onPageScrolled dispatch
    private var lastScrollTime: Long = 0L
    
    // Size tracking for handling layout changes
    private var lastWidth = 0
    private var lastHeight = 0
    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    init {
        // Assigned before viewPager because the apply block below reads it.
        adapter = PagerAdapter()
        
        // Create ViewPager2
        viewPager = ViewPager2(context).apply {
            // Set initial orientation to horizontal (will be updated in onAttach based on autoScroll)
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            offscreenPageLimit = 1
            // The qualified name is needed because inside apply a plain adapter would mean the
            // ViewPager2 property.
            adapter = this@SwiperComponent.adapter
        }
        
        // Add ViewPager2 to container
        val layoutParams = android.widget.FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        
        // view is the SwiperFrameLayout returned by buildView, and the pager fills it.
        view.addView(viewPager, layoutParams)
        // Until this link is set, SwiperFrameLayout's add, remove and scroll methods have nothing
        // to forward to.
        view.setSwiperView(this)
        
        // Register page change callback using shadow parameter
        registerPageCallback(shadow)
        
        setupTouchListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        if (PatchProxy.applyVoid(null, this, SwiperComponent::class.java, "23")) {
            return
        }
        // Returning true consumes the touch so ViewPager2 does not handle it.
        // KwuiViewProps.globalPreventTouch is shared, so it blocks swiping on each swiper at once.
        viewPager.setOnTouchListener { touchedView, event ->
            val result = PatchProxy.applyTwoRefsWithListener(touchedView, event, null, SwiperComponent::class.java, "27")
            if (result !== PatchProxyResult::class.java) {
                return@setOnTouchListener result as Boolean
            }
            val preventTouch = KwuiViewProps.globalPreventTouch == true
            PatchProxy.onMethodExit(SwiperComponent::class.java, "27")
            preventTouch
        }
    }

    /**
     * Builds the root SwiperFrameLayout. Its layout listener re-sends the current page offset and
     * rebinds all pages when the size changes after the first non-zero size.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun buildView(context: Context): SwiperFrameLayout {
        val proxyResult = PatchProxy.applyOneRefs(context, this, SwiperComponent::class.java, "1")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as SwiperFrameLayout
        }
        val result = SwiperFrameLayout(context)
        result.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Add layout change listener to handle size changes
        layoutChangeListener = View.OnLayoutChangeListener { view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            if (PatchProxy.isSupport2(SwiperComponent::class.java, "25") && PatchProxy.applyVoid(
                    arrayOf<Any?>(this, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom),
                    null, SwiperComponent::class.java, "25")) {
                return@OnLayoutChangeListener
            }
            val w = right - left
            val h = bottom - top
            // Only notify when size actually changed
            if (w != lastWidth || h != lastHeight) {
                // For example, a first layout from 0x0 to 1080x600 only records the size. A later
                // change to 600x1080 dispatches the offset and calls notifyDataSetChanged so the
                // pages are rebound at the new size.
                if (lastWidth > 0 && lastHeight > 0) {
                    // Size changed from previous valid size, dispatch the current page offset again
                    val currentPosition = adapter.toRealPosition(viewPager.getCurrentItem())
                    // getPageOffset returns progress 0 and contentOffset equal to the position
                    // times the page size.
                    val currentOffset = getPageOffset(currentPosition)
                    (shadow as PageScrollEventEmitter).dispatchPageScrolled(currentOffset.position, currentOffset.offset, currentOffset.contentOffset)
                    viewPager.adapter?.notifyDataSetChanged()
                }
                lastWidth = w
                lastHeight = h
            }
            PatchProxy.onMethodExit(SwiperComponent::class.java, "25")
        }
        result.addOnLayoutChangeListener(layoutChangeListener)
        return result
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onDataChanged() {}

    override fun onAttach() {
        if (PatchProxy.applyVoid(null, this, SwiperComponent::class.java, "7")) {
            return
        }
        super.onAttach()
        // The cast throws ClassCastException if props is not a PagerProps.
        val props = props as PagerProps;

        viewPager.orientation = getOrientation();
        viewPager.isUserInputEnabled = props.isEnabled;
        viewPager.offscreenPageLimit = props.orientation;
        // pageWidth is read as dp here and becomes the translation applied per page position.
        setPageOffsetDp(props.pageWidth);
        adapter.setLooping(props.isLooping);
        // infiniteScroll is turned on here and nothing in this class turns it off, so a later
        // attach with isLooping false still uses the looping position rules in setCurrentPage.
        if (props.isLooping && !infiniteScroll){
            infiniteScroll = true;
        }
        // pageMargin is used as a page index, both here and in the jump below.
        if (!initialPositionSet && props.pageMargin!= 0) {
            val offset = getPageOffset(props.pageMargin);
            (shadow as PageScrollEventEmitter).dispatchPageScrolled(offset.position, offset.offset, offset.contentOffset);
            initialPositionSet = true;
        }
        setAutoPlay(
            props.isPauseOnTouch,
            props.intervalMillis,
            props.isLooping
        )
        viewPager.overScrollMode = if (props.isStopOnTouch) View.OVER_SCROLL_ALWAYS else View.OVER_SCROLL_NEVER
        // pageSpacing stores the last page taken from pageMargin, so the jump runs only when
        // pageMargin has changed and differs from the pager's current item.
        if (props.pageMargin != props.pageSpacing && 
            props.pageMargin != viewPager.currentItem){
            setCurrentPage(props.pageMargin, false)
            props.pageSpacing = props.pageMargin
        }
    }

    /**
     * Stops the timer before dropping the reference; in the other order stopAutoPlay would find
     * null and leave the timer running.
     */
    override fun onDestroy(): Unit {
        if (PatchProxy.applyVoid(null, this, SwiperComponent::class.java, "19")) {
            return
        }
        super.onDestroy()
        // Stop any ongoing timer
        stopAutoPlay();
        autoPlayTimer = null;
        // Clear ViewPager data
        adapter.clearPages();
        // The listener is removed because its lambda captures this component and would keep
        // reacting to layouts of the frame layout.
        if (layoutChangeListener != null) {
            view.removeOnLayoutChangeListener(layoutChangeListener);
            layoutChangeListener = null;
        }
    }

    /**
     * Set ViewPager orientation based on autoScroll/isVertical
     */
    private fun getOrientation(): Int {
        val result = PatchProxy.apply(null, this, SwiperComponent::class.java, "4")
        if (result !== PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        val props = props as PagerProps
        // isAutoScroll chooses horizontal; getPageWidth uses the same flag to pick width or
        // height.
        return if (props.isAutoScroll) {
            ViewPager2.ORIENTATION_HORIZONTAL
        } else {
            ViewPager2.ORIENTATION_VERTICAL
        }
    }

    /**
     * Set page offset in dp for showing previous/next pages
     */
    private fun setPageOffsetDp(offsetDp: Int) {
        if (PatchProxy.isSupport(SwiperComponent::class.java) && PatchProxy.applyVoidOneRefs(offsetDp, this, SwiperComponent::class.java, "14")) {
            return
        }
        // For example, offsetDp 20 at density 2.5 gives offsetPx 50.
        val density = getContext().resources.displayMetrics.density
        val offsetPx = offsetDp * density
        
        // The transformer captures offsetPx from this call; a later call replaces the whole
        // transformer.
        viewPager.setPageTransformer { page: View, position: Float ->
            applyPageTransform(offsetPx, page, position)
        }
    }

    /**
     * Apply page transformation for offset effect
     */
    private fun applyPageTransform(offsetPx: Float, page: View, position: Float) {
        if (PatchProxy.isSupport2(SwiperComponent::class.java, "26") && PatchProxy.applyVoidFourRefsWithListener(offsetPx, this, page, position, null, SwiperComponent::class.java, "26")) {
            return;
        }
        // ViewPager2 passes position 0 for the centered page, 1 for the next and -1 for the
        // previous. With offsetPx 50, the previous page moves by -50 px and the current page does
        // not move.
        val absOffset = offsetPx * position;
        
        // Horizontal mode: translationX
        // Vertical mode: translationY
        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            page.translationX = absOffset;
        } else {
            page.translationY = absOffset;
        }
        PatchProxy.onMethodExit(SwiperComponent::class.java, "26");
    }

    /**
     * Set current page with smooth scroll option
     */
    fun setCurrentPage(page: Int, smoothScroll: Boolean) {
        if (PatchProxy.isSupport(SwiperComponent::class.java) && PatchProxy.applyVoidTwoRefs(page, smoothScroll, this, SwiperComponent::class.java, "8")) {
            return
        }
        // For infinite swiper, use large offset
        val targetPage = Math.min(this.adapter.getPageCount() - 1, Math.max(page, 0));
        var finalPosition = 0;
        if (infiniteScroll) {
            val current = viewPager.getCurrentItem()
            // A non-animated call from a position below 10000 re-bases on the middle of the
            // adapter range. Otherwise the move stays in the block that holds the current item.
            val setFirst = !smoothScroll && current < 10000;
            if (setFirst) {
                //以中间位置为基准
                val initPage = this.adapter.getItemCount() / 2;
                finalPosition = initPage + (targetPage - this.adapter.toRealPosition(
                    initPage
                ));
            }else{
                // For example, if current is 5003 with real page 3, then target 1 gives 1 - 3 +
                // 5003 = 5001.
                finalPosition = targetPage - this.adapter.toRealPosition(current) + current;
            }
        }else{
            finalPosition = targetPage
        }

        currentPage = finalPosition;
        // The jump is never animated; smoothScroll only chooses which position rule applies above.
        viewPager.setCurrentItem(finalPosition, false)
    }

    /**
     * Scroll page by offset
     */
    fun scrollBy(offset: Int, smoothScroll: Boolean) {
        if (PatchProxy.isSupport(SwiperComponent::class.java) && PatchProxy.applyVoidTwoRefs(offset, smoothScroll, this, SwiperComponent::class.java, "16")) {
            return
        }
        // The offset is added to the raw adapter position with no clamp here;
        // ViewPager2.setCurrentItem keeps the result within its item range.
        val target = viewPager.getCurrentItem() + offset
        viewPager.setCurrentItem(target, smoothScroll);
    }

    /**
     * Setup auto play
     */
    private fun setAutoPlay(autoPlay: Boolean, interval: Int, loop: Boolean) {
        if (PatchProxy.isSupport(SwiperComponent::class.java) && PatchProxy.applyVoidThreeRefs(autoPlay, interval, loop, this, SwiperComponent::class.java, "11")) {
            return
        }
        loopPlay = loop
        autoPlayInterval = interval.toLong()

        if (autoPlay) {
            // 初始化自动播放定时器
            if (autoPlayTimer == null) {
                autoPlayTimer = AutoScrollController(viewPager, autoPlayInterval, loopPlay);
            }else{
                autoPlayTimer!!.setIntervalMillis(autoPlayInterval);
                autoPlayTimer!!.setLoop(loopPlay);
            }

            // 启动自动轮播
            startAutoPlay();
        } else {
            // 停止自动播放
            stopAutoPlay();
        }
    }

    private fun startAutoPlay() {
        if (PatchProxy.applyVoid(null, this, SwiperComponent::class.java, "12")) {
            return
        }
        // Without a timer, the method returns before setting autoPlayRunning, so IDLE will not try
        // to restart anything.
        val timer = autoPlayTimer ?: return
        autoPlayRunning = true

        // 启动自动轮播
        timer.start();
    }

    private fun stopAutoPlay() {
        if (PatchProxy.applyVoid(null, this, SwiperComponent::class.java, "13")) {
            return
        }
        autoPlayRunning = false
        if (autoPlayTimer != null) {
            autoPlayTimer!!.stop();
        }
    }

    /**
     * Set current item
     */
    fun setCurrentItem(item: Int, smooth: Boolean) {
        if (PatchProxy.isSupport(SwiperComponent::class.java) && PatchProxy.applyVoidTwoRefs(item, smooth, this, SwiperComponent::class.java, "15")) {
            return
        }
        viewPager.setCurrentItem(item, smooth)
    }

    /**
     * Pause auto play
     */
    fun pauseAutoPlay() {
        if (PatchProxy.applyVoid(null, this, SwiperComponent::class.java, "17")) {
            return
        }
        // Clearing the flag keeps the IDLE branch from restarting the timer after the next drag.
        autoPlayRunning = false
        if (autoPlayTimer != null) {
            autoPlayTimer!!.stop();
        }
    }

    /**
     * Set user input enabled
     */
    fun setUserInputEnabled(enabled: Boolean) {
        if (PatchProxy.isSupport(SwiperComponent::class.java) && PatchProxy.applyVoidOneRefs(enabled, this, SwiperComponent::class.java, "18")) {
            return
        }
        viewPager.setUserInputEnabled(enabled);
    }

    /**
     * Register ViewPager callbacks
     */
    private fun registerPageCallback(shadow: PageScrollEventEmitter) {
        if (PatchProxy.applyVoidOneRefs(shadow, this, SwiperComponent::class.java, "24")) {
            return
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Holds the raw adapter position. It stays -1 until the first onPageSelected, so a
            // direction seen before then selects -2 or 0.
            private var currentPosition = -1;
            private var currentState = 0;

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidThreeRefs(position, positionOffset, positionOffsetPixels, this, this::class.java, "2")) {
                    return
                }
                // Direction handling runs on every callback, before the throttle below, so page
                // display is not rate-limited.
                val direction = scrollDirectionHelper.getDirection(position, positionOffset, positionOffsetPixels);
                handleScrollDirection(direction, currentPosition, currentState);

                // Throttling: limit dispatch rate to avoid excessive calls
                val props = props as PagerProps;
                val currentTime: Long = System.currentTimeMillis();
                // props.maxWidth is the minimum number of milliseconds between two dispatches;
                // calls inside that window are dropped.
                if (currentTime - lastScrollTime < props.maxWidth) {
                    return;
                }
                lastScrollTime = currentTime;
                
                val realPosition = adapter.toRealPosition(position)
                val pageSize = getPageWidth() + props.pageWidth
                // pageSize adds props.pageWidth to the measured page size. Example: pageSize 400,
                // position 2, positionOffset 0.25 gives contentOffset 900 and progress (900 % 400)
                // / 400 = 0.25. realPosition is used, matching the idle and resize events.
                val contentOffset: Float = realPosition * pageSize.toFloat() + positionOffset * pageSize
                // Calculate ScrollEventParams
                val offset = if (pageSize > 0) {
                    // Normalized page progress (0 to 1)
                    val progress = (contentOffset % pageSize) / pageSize
                    ScrollEventParams(realPosition, progress, contentOffset)
                } else {
                    // A zero page size, as before any layout or measure, reports progress 0 to
                    // avoid dividing by zero.
                    ScrollEventParams(realPosition, 0f, contentOffset)
                }
                
                // Apply offset to adapter/transformer
                applyOffset(offset, true)
            }

            override fun onPageSelected(position: Int) {
                if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidOneRefs(position, this, this::class.java, "1")) {
                    return
                }
                currentPosition = position;
                val realPosition = adapter.toRealPosition(position)
                // The event carries the real page index while currentPosition keeps the raw one.
                shadow.dispatchPageSelected(realPosition, "pageSelected")
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidOneRefs(state, this, this::class.java, "3")) {
                    return
                }
                // currentState is stored before onScrollStateChanged runs, so onPageScrolled calls
                // made during that handling already see the new state.
                currentState = state;
                val eventWho: String = onScrollStateChanged(state, currentPosition);
                // SCROLL_STATE_IDLE is 0, so the shared flag is true for dragging and settling and
                // false once scrolling stops.
                KwuiViewProps.setSharedFlag(state != 0);
                // For IDLE, the pageScrollIdle event from onScrollStateChanged is sent before this
                // state event. eventWho is an empty string for any state not handled there.
                shadow.dispatchPageScrollStateChanged(eventWho, "pageScrollStateChanged");
            }
          }
        )
    }

    /**
     * Handle scroll direction change
     */
    private fun handleScrollDirection(direction: ScrollDirection, position: Int, state: Int) {
        if (PatchProxy.isSupport(SwiperComponent::class.java) && PatchProxy.applyVoidThreeRefs(direction, position, state, this, SwiperComponent::class.java, "20")) {
            return
        }
        // LEFT and RIGHT select the neighbor of the raw position saved by onPageSelected, not of
        // the callback's position argument.
        when (direction) {
            ScrollDirection.LEFT -> selectPage(position - 1, state)
            ScrollDirection.RIGHT -> selectPage(position + 1, state)
            ScrollDirection.NONE -> {}
        }
    }

    /**
     * Select page based on state
     */
    private fun selectPage(position: Int, state: Int) {
        if (PatchProxy.isSupport(SwiperComponent::class.java) && PatchProxy.applyVoidTwoRefs(position, state, this, SwiperComponent::class.java, "21")) {
            return
        }
        if (userDragging && (userDragging && state == ViewPager2.SCROLL_STATE_SETTLING)) {
            return;
        }
        this.adapter.showPage(position);
    }

    /**
     * Handle scroll state change
     */
    private fun onScrollStateChanged(state: Int, position: Int): String {
        if (PatchProxy.isSupport(SwiperComponent::class.java)) {
            val result = PatchProxy.applyTwoRefs(state, position, this, SwiperComponent::class.java, "22")
            if (result !== PatchProxyResult::class.java) {
                return result as String
            }
        }
        // Update scroll direction helper
        scrollDirectionHelper.onScrollStateChanged(state);

        var eventWho = "";

        when (state) {
            // Dragging stops the timer but leaves autoPlayRunning true, which lets IDLE restart
            // it.
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                // User started dragging
                userDragging = true;
                // Stop auto play while dragging
                if (autoPlayTimer != null) {
                    autoPlayTimer!!.stop();
                }
                eventWho = "dragging";
            }
            ViewPager2.SCROLL_STATE_SETTLING -> {
                // Scrolling after release
                userDragging = false;
                eventWho = "settling";
            }
            ViewPager2.SCROLL_STATE_IDLE -> {
                // Scrolling stopped
                if (currentPage != position) {
                    currentPage = position;
                }
                // Restart auto play
                if (!userDragging && autoPlayRunning && autoPlayTimer != null) {
                    autoPlayTimer!!.start();
                }

                // Dispatch final ScrollEventParams
                val currentPosition = adapter.toRealPosition(position)
                val offset: ScrollEventParams = getPageOffset(currentPosition)
                // active is false, so the stored offset is updated without a pageScrolled event,
                // and the idle event below carries the same values.
                applyOffset(offset, false)
                (shadow as PageScrollEventEmitter).dispatchPageScrollIdle(offset.position, offset.offset, offset.contentOffset)
                
                eventWho = "idle";
            }
        }

        return eventWho;
    }

    /**
     * Get page width from view
     * Supports both horizontal and vertical modes
     */
    private fun getPageWidth(): Int {
        val result = PatchProxy.apply(null, this, SwiperComponent::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        val props = props as PagerProps;
        val layout = view
        return if (props.isAutoScroll) {
            // Before the first layout, width and height are 0, so the measured size is used
            // instead.
            if (layout.width > 0) layout.width else layout.measuredWidth
        } else {
            if (layout.height > 0) layout.height else layout.measuredHeight
        }
    }

    /**
     * Get page offset in pixels
     */
    private fun getPageOffsetPx(position: Int): Float {
        if (PatchProxy.isSupport(SwiperComponent::class.java)) {
            val result = PatchProxy.applyOneRefs(position, this, SwiperComponent::class.java, "2")
            if (result !== PatchProxyResult::class.java) {
                return (result as Number).toFloat()
            }
        }
        return position * getPageWidth().toFloat()
    }

    /**
     * Get page offset wrapper
     */
    private fun getPageOffset(position: Int): ScrollEventParams {
        if (PatchProxy.isSupport(SwiperComponent::class.java)) {
            val result = PatchProxy.applyOneRefs(position, this, SwiperComponent::class.java, "5")
            if (result !== PatchProxyResult::class.java) {
                return result as ScrollEventParams
            }
        }
        val totalPx = getPageWidth().toFloat();
        val offsetPx = getPageOffsetPx(position);
        // For example, position 3 with a 400 px page gives offsetPx 1200 and progress 1200 % 400 /
        // 400 = 0. Any whole position therefore reports progress 0.
        val offset = if (totalPx > 0) {
            (offsetPx % totalPx) / totalPx;
        } else {
            0f;
        }
        return ScrollEventParams(position, offset, offsetPx);
    }

    /**
     * Apply ScrollEventParams to adapter/transformer
     */
    private fun applyOffset(offset: ScrollEventParams, active: Boolean) {
        if (PatchProxy.isSupport(SwiperComponent::class.java) && PatchProxy.applyVoidTwoRefs(offset, active, this, SwiperComponent::class.java, "6")) {
            return;
        }
        (shadow as PageScrollEventEmitter).updatePageOffset(offset.position, offset.offset, offset.contentOffset);
        if(active){
            (shadow as PageScrollEventEmitter).dispatchPageScrolled(offset.position, offset.offset, offset.contentOffset);
        }
    }

    /**
     * Called when pages inserted
     */
    fun onPagesInserted(pages: List<View>, index: Int) {
        if (PatchProxy.isSupport(SwiperComponent::class.java) && PatchProxy.applyVoidTwoRefs(pages, index, this, SwiperComponent::class.java, "9")) {
            return
        }
        // The whole list is replaced, but only one insertion at index is notified, even when the
        // list grew by more than one page.
        pageCount = pages.size
        // Update adapter data with new pages list
        adapter.replacePages(pages)
        // Notify adapter of insertions
        adapter.notifyItemInserted(index)
    }

    /**
     * Called when a page is removed
     */
    fun onPageRemoved(pages: List<View>, toRemoveView: View, index: Int) {
        if (PatchProxy.isSupport(SwiperComponent::class.java) && PatchProxy.applyVoidThreeRefs(pages, toRemoveView, index, this, SwiperComponent::class.java, "10")) {
            return
        }
        pageCount = pages.size
        // Update adapter data and drop the removed page
        adapter.removePage(pages, toRemoveView, index)
        // Notify adapter of removal
        adapter.notifyItemRemoved(index)
    }
}
