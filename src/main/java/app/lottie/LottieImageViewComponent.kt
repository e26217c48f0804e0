/*
 * Binds a Lottie animation component to a shadow node. Props arriving by name are written into the
 * node's ComponentProps, and event props register callbacks on the node's event emitter. Play,
 * resume, pause and stop commands drive the LottieAnimationView. While the view has no
 * composition, commands are queued as LottieCommand items on the layout's ComponentProps instead
 * of being run. That object's progress and enabled flag are read and updated as commands are
 * handled.
 */
package app.lottie

import android.content.Context
import app.view.props.ComponentProps
import app.view.props.ComponentView
import com.airbnb.lottie.LottieAnimationView
import com.kwai.kcmp.component.kwui.android.component.lottie.KWUIRawLottieImageView
import jalderel.view.ShadowNodeView

class LottieImageViewComponent internal constructor(context: Context) : ShadowNodeView<ComponentView, KWUIRawLottieImageView>(
    context
){
    private val props = requireShadowNode.props as ComponentProps
    private val eventEmitter  = requireShadowNode.eventEmitter

    override fun createView(context: Context, shadow: ComponentView): KWUIRawLottieImageView {
        return KWUIRawLottieImageView(context, shadow)
    }

    override fun createShadowNode(context: Context): ComponentView {
        return ComponentView(context)
    }

    private val lottieView:LottieAnimationView? get() {
        return view as? LottieAnimationView
    }

    @Suppress("UNCHECKED_CAST")
    override fun setProp(propKey: String, propValue: Any): Boolean {
        when(propKey){
            "progress"->{
                val figure = propValue as Number
                props.setProgress(figure.toFloat())
            }
            "uri"->{
                props.setTitle(propValue as String)
            }
            "loop"->{
                props.setCloseable(propValue as Boolean)
            }
            "onAnimationEnd","onAnimationStart","onAnimationCancel","onAnimationLoaded","onAnimationRepeat","onAnimationUpdate"->{
                // A null event payload is replaced by Unit, so the callback never receives null.
                eventEmitter.addListener(propKey) {
                    (propValue as (result: Any) -> Unit).invoke(it ?: Unit)
                }
            }
            else ->{
                return super.setProp(propKey, propValue)
            }
        }
        return super.setProp(propKey, propValue)
    }

    override fun executeCommand(method: String, argument: String?, callback: ((args: Any?) -> Unit)?): Any? {

        when (method) {
            "play" -> {
                if (lottieView?.composition != null) {
                    // A stored progress of zero takes the S() path with no start event; any other
                    // value calls X() and dispatches onAnimationStart.
                    if ((layout as ComponentProps).progress == 0f) {
                        lottieView?.S()
                    } else {
                        lottieView?.X()
                        shadowRenderer.dispatch("onAnimationStart", null)
                    }
                    // If the enabled flag was already set, a cancel event is sent before progress
                    // is reset to 0 and the flag set again.
                    if ((layout as ComponentProps).isEnabled) {
                        shadowRenderer.dispatch("onAnimationCancel", null)
                    }
                    (layout as ComponentProps).setProgress(0f)
                    (layout as ComponentProps).setEnabled4(true)
                } else {
                    // Composition not loaded yet: queue the command for later
                    (layout as ComponentProps).items.add(KWUIRawLottieImageView.LottieCommand.play())
                }
                // The callback gets null whether the command ran or was queued.
                callback?.invoke(null)
            }
            "resume" -> {
                if (lottieView?.composition != null) {
                    lottieView?.X()
                    (layout as ComponentProps).setEnabled4(true)
                } else {
                    (layout as ComponentProps).items.add(KWUIRawLottieImageView.LottieCommand.resume())
                }
                callback?.invoke(null)
            }
            "pause" -> {
                if (lottieView?.composition != null) {
                    // A cancel event is sent only when P() returns true; a null view yields null,
                    // which fails the check.
                    if (lottieView?.P() == true) {
                        shadowRenderer.dispatch("onAnimationCancel", null)
                    }
                    (layout as ComponentProps).setEnabled4(false)
                    // If lottieView is null at this point the safe call yields null, so a pause is
                    // queued instead.
                    lottieView?.R() ?: (layout as ComponentProps).items.add(KWUIRawLottieImageView.LottieCommand.pause())
                } else {
                    (layout as ComponentProps).items.add(KWUIRawLottieImageView.LottieCommand.pause())
                }
                callback?.invoke(null)
            }
            "stop" -> {
                if (lottieView?.composition != null) {
                    // Reads the props field rather than layout; when its flag is false, stop does
                    // nothing.
                    if (props.isEnabled) {
                        lottieView?.H()
                        // Rewinds to the first frame after H().
                        lottieView?.frame = 0
                        props.setEnabled4(false)
                    }

                } else {
                    (layout as ComponentProps).items.add(KWUIRawLottieImageView.LottieCommand.stop())
                }
                callback?.invoke(null)
            }
            else -> {
                return super.executeCommand(method, argument, callback)
            }
        }
        // Handled commands return null; any result goes through the callback.
        return null
    }

    companion object{
        const val TAG = "KCMPLottieImageView"
    }
}
