/*
 * A singleton ImageHookProvider that forwards image work to the StaticHolder in imageProvider:
 * loadImage goes to its primary, and the controller listener comes from its secondary. The offline
 * flag is read from KrnManager's init params. Each method first calls PatchProxy and returns that
 * value instead whenever it is not the PatchProxyResult class marker.
 */
package app.elrevan

import android.view.View
import com.facebook.drawee.controller.ControllerListener
import com.kuaishou.krn.KrnManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import image.source.StaticHolder
import imagehook.ImageHookProvider
import imagesource.ImageSource

object ElreVan : ImageHookProvider {

  /**
   * Until this is assigned, loadImage and getControllerListener return null rather than failing.
   */
  var imageProvider: StaticHolder? = null

  override fun getControllerListener(): ControllerListener<*>? {
    val ret = PatchProxy.apply(null, this, ElreVan::class.java, "1")
    if (ret !== PatchProxyResult::class.java)
      return ret as ControllerListener<*>?

    return imageProvider?.secondary?.controllerListener
  }

  override fun loadImage(view: View?, imageSource: ImageSource): Any? {
    val ret = PatchProxy.applyTwoRefs(view, imageSource, this, ElreVan::class.java, "3")
    if (ret !== PatchProxyResult::class.java)
      return ret

    return imageProvider?.primary?.loadImage(view, imageSource)
  }

  override fun isOffline(): Boolean {
    val ret = PatchProxy.apply(null, this, ElreVan::class.java, "2")
    if (ret !== PatchProxyResult::class.java)
      return ret as Boolean
    return KrnManager.get().krnInitParams.isOffline
  }

}
