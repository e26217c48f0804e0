/*
 * Swiper component that forwards page jumps to the render view and pauses autoplay while hidden.
 * On becoming invisible it turns autoplay off and saves the selected page from the event; on
 * becoming visible it restores autoplay and jumps back to that page without animation.
 */
package com.kwai.kcmp.core.views.kcmp.swiper

import com.kwai.kcmp.core.base.ComposeScope
import com.kwai.kcmp.core.log.KLog
import model.SwiperModel

class KCMPSwiperView: ComposeScope<SwiperModel, KCMPSwiperEvent>() {

    override fun getName() = "KCMPSwiper"

    override fun createModel() = SwiperModel()

    override fun createEvent() = KCMPSwiperEvent()

    /**
     * 设置当前页
     */
    fun setCurrentPageIndex(position: Int, withAnimation: Boolean = true, duration: Int = 300, forward: Boolean = false) {
        KLog.i("KCMPSwiperView", "setCurrentPageIndex: position=$position, withAnimation=$withAnimation, duration=$duration")
        postWhenReady {
            // Arguments travel as one comma-separated string, e.g. position 2 with the defaults
            // becomes "2,true,300,false".
            val parameters = "$position,$withAnimation,$duration,$forward"
            renderView?.callMethod("setCurrentPageIndex", parameters)
        }
    }

    // 不可见时记录的选中页位置，-1 表示没有记录
    private var savedPosition: Int = -1
    // 是否因不可见而暂停了轮播
    private var pausedByVisibility: Boolean = false
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Requires the autoPlay prop to be a non-null Boolean, otherwise the cast throws.
        val autoPlay = model.getProp("autoPlay") as Boolean
        if (visible) {
            // 恢复
            if (autoPlay || pausedByVisibility) {
                model.autoPlay = true
                pausedByVisibility = false
            }
            // 恢复
            if (savedPosition != -1) {
                // Listeners are told the restored page synchronously, before the posted jump
                // reaches the render view.
                event.invokePageSelected(PageSelectedParams("pageSelected", savedPosition))
                setCurrentPageIndex(savedPosition, withAnimation = false, duration = 0, forward = false)
            }
        } else {
            // 暂停
            if (autoPlay || pausedByVisibility) {
                model.autoPlay = false
                pausedByVisibility = true
            }
            // 记录当前页
            savedPosition = event.getPageSelectedPosition()
        }
    }
}
