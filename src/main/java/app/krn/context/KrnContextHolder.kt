/*
 * Keeps a weak reference to the current KrnContext and resolves contexts either from a
 * ReactContext through the binding manager or from an Android view tag through KrnViewTagManager.
 * serializeCommonParams renders a KrnErrorEvent built from the context as Gson JSON, and
 * getParamsByTag parses that JSON back into a map.
 */
package app.krn.context

import com.facebook.react.bridge.ReactContext
import com.google.gson.reflect.TypeToken
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.context.KrnContextBindingManager
import com.kuaishou.krn.context.KrnViewTagManager
import app.krn.delegate.KrnDelegateHolder
import app.upload.model.KrnErrorEvent
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

/**
 * 记录当前 KrnContext，并按 view tag 查找上下文
 */
object KrnContextHolder {

  /**
   * always put current context
   */
  private var contextRef: WeakReference<KrnContext?>? = null

  /**
   * @param context 为空时返回当前记录的 context
   */
  @JvmStatic
  fun findContext(context: ReactContext?): KrnContext? {
    // A null argument returns the recorded context, which is null if it was never set or has been
    // collected.
    return if (context == null) contextRef?.get() else KrnContextBindingManager.b.c(context)
  }

  /**
   * use [findContext]
   */
  @Deprecated(message = "Pass ReactContext")
  @JvmStatic
  fun getCurrent(): KrnContext? {
    return contextRef?.get()
  }

  /**
   * @param context update contextRef
   */
  fun setCurrentContext(context: KrnContext?) {
    // Replaces the reference only when the referent differs, so repeated calls with the same
    // context keep one WeakReference.
    if (contextRef?.get() != context) {
      contextRef = WeakReference(context)
    }
  }

  @JvmStatic
  fun getContextByTag(androidTag: Int): KrnContext? {
    return KrnViewTagManager.get(androidTag) as KrnContext?
  }

  @JvmStatic
  fun getParamsByTag(androidTag: Int): Map<String, Any> {
    val json = serializeCommonParams(getContextByTag(androidTag))
    // Empty JSON means the tag has no context, so an empty map is returned without calling Gson.
    return if (json.isEmpty()) {
      emptyMap()
    } else {
      KrnManager.get().getGson().fromJson<Map<String, Any>>(json, object : TypeToken<Map<String, Any>>() {

      }.type)
    }
  }

  @JvmStatic
  fun serializeCommonParams(context: KrnContext?): String {
    return if (context == null) {
      ""
    } else KrnManager.get().getGson().toJson(KrnErrorEvent(context))
  }

  @JvmStatic
  fun getRootByTag(androidTag: Int): KrnDelegateHolder? {
    return getContextByTag(androidTag)?.activity
  }

}
