/*
 * Declarative view named "HSImageView" that pairs MyImageProps attributes with MyImageEvent
 * handlers. runTest calls the render view's "test" method with "params" and prints whatever the
 * callback returns.
 */
package com.kwai.kmp.kcmp.component.feature.comment.view

import com.kwai.kcmp.core.base.DeclarativeBaseView
import props.MyImageProps

class MyImageView : DeclarativeBaseView<MyImageProps, MyImageEvent>() {
    override fun viewName(): String = "HSImageView"
    override fun createAttr(): MyImageProps = MyImageProps()
    override fun createEvent(): MyImageEvent = MyImageEvent()

    fun runTest() {
        performWithRenderView {
            // The safe call skips the method when renderView is null.
            renderView?.callMethodWithCallback("test", "params") { callback ->
                println("MyImageViewtest callback: $callback")
            }
        }
    }
}
