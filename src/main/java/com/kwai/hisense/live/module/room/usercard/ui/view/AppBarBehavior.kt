/*
 * Limits how far an AppBarLayout in a CoordinatorLayout can collapse, and stops its flings at set
 * points. Offsets from the base behavior are clamped in setTopAndBottomOffset. A finger-down seen
 * by onInterceptTouchEvent halts any running fling through the inherited scroller, which getField
 * reaches by reflection. onNestedPreScroll ends a non-touch nested scroll once the bar sits at
 * offset zero. Each override first asks PatchProxy for a result, and runs its own body only when
 * the sentinel PatchProxyResult class comes back.
 */
package com.kwai.hisense.live.module.room.usercard.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import display.ScreenUtils
import java.lang.reflect.Field
import kotlin.math.abs

class AppBarBehavior : AppBarLayout.Behavior {
    //  最大滚动距离为100
    var maxScrollDistance = ScreenUtils.dpToPx(100f)

    constructor() {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    // 反射读取父类中的 scroller 字段
    private fun getField(instance: Any): Any? {
        val result = PatchProxy.applyOneRefs(
            instance,
            this,
            AppBarBehavior::class.java,
            "4"
        )
        if (result != PatchProxyResult::class.java) {
            return result
        }
        var scroller: Any? = null
        // The lookup starts at the runtime class and climbs three superclass levels to find a
        // declared field named scroller. Any reflection failure is printed and returns null, and
        // the caller then skips the abort.
        try {
            val cls = instance.javaClass.superclass
            val cls2 = cls.superclass
            val field: Field = cls2.superclass.getDeclaredField("scroller")
            field.isAccessible = true
            scroller = field[instance]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return scroller
    }

    override fun setTopAndBottomOffset(offset: Int): Boolean {
        if (PatchProxy.isSupport(
                AppBarBehavior::class.java
            )
        ) {
            val result = PatchProxy.applyOneRefs(
                offset,
                this,
                AppBarBehavior::class.java,
                "1"
            )
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
        }
        // Any offset whose magnitude reaches the limit is replaced by -maxScrollDistance. For
        // example, if dpToPx gives 300, a request of -450 becomes -300, while -120 passes through
        // unchanged.
        return super.setTopAndBottomOffset(
            if (abs(offset) >= maxScrollDistance) -maxScrollDistance else offset
        )
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        val result = PatchProxy.applyThreeRefs(
            parent,
            child,
            ev,
            this,
            AppBarBehavior::class.java,
            "3"
        )
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // 按下时停止惯性滑动
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // The lookup is given this behavior. Only an OverScroller result is aborted, so a null
            // from a failed lookup leaves the touch handling untouched.
            val fling = getField(this)
            if (fling is OverScroller) {
                fling.abortAnimation()
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (PatchProxy.isSupport(AppBarBehavior::class.java) && PatchProxy.applyVoid(
                arrayOf(
                    coordinatorLayout,
                    child,
                    target,
                    dx,
                    dy,
                    consumed,
                    type
                ), this, AppBarBehavior::class.java, "2"
            )
        ) return
        // With TYPE_NON_TOUCH (fling) and an offset of 0, the bar is fully expanded. Stopping the
        // target's nested scroll here ends the fling instead of letting it keep feeding pre-scroll
        // events.
        if (type == ViewCompat.TYPE_NON_TOUCH && topAndBottomOffset == 0) {
            ViewCompat.stopNestedScroll(target, type)
        }
        // The base class still runs afterwards, so the normal consumption of dy into the bar's
        // offset happens in every case.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }
}
