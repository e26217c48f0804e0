/*
 * Lets a type expose an optional Fresco ControllerListener of any image type.
 */
package image.source

import com.facebook.drawee.controller.ControllerListener

interface ControllerListenerProvider {
    fun getControllerListener(): ControllerListener<*>?
}
