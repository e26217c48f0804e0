/*
 * Bridge module that receives method calls by name from the rendered page and acts on the hosting
 * fragment. It can resize the fragment's view, close the page, or navigate to another page.
 * handleMethod is the only entry point. The three known methods run synchronously and never call
 * the callback, while an unknown name reports an error through it.
 */
package sysarex

import android.widget.FrameLayout
import bridge.BridgeModule
import com.zalmevik.framework.kcmp_export.KcmpRenderActivity
import com.zalmevik.framework.kcmp_export.JalderelBottomSheetFragment
import com.zalmevik.framework.kcmp_export.JalderelRenderFragment
import com.zalmevik.framework.kcmp_export.bean.LayoutData
import com.velbeno.utility.DensityUtil

import app.util6.JsonUtils
import org.json.JSONObject
import service.ServiceLocator

class SysaRexModule(val fragment: JalderelRenderFragment) : BridgeModule() {

    companion object {
        const val moduleName = "HRBridgeModule"
    }

    override fun handleMethod(method: String, param: String?, callback: ((Any) -> Unit)?): Any? {
        return when (method) {

            "adjustLayout" -> {
                adjustLayout(param)
            }

            "closePage" -> {
                closePage(param)
            }

            "openPage" -> {
                openPage(param)
            }

            else -> {
                // Error map with code -1. The value returned here is the callback's result, or
                // null when there is no callback.
                callback?.invoke(mapOf("code" to -1, "message" to "方法不存在"))
            }
        }
    }

    fun adjustLayout(param: String?){
        if (param == null) {
            return
        }
        // A null parse result ends the call without any change.
        val layoutParamsData = JsonUtils.fromJson<LayoutData>(param, LayoutData::class.java) ?: return
        val fragmentTemp = fragment
        val layoutParams = fragmentTemp.view?.layoutParams as? FrameLayout.LayoutParams
        // Only the dimensions present in the data replace the current layout size, and each is
        // converted from dp to pixels.
        if (layoutParamsData.width != null) {
            layoutParams?.let {
                it.width = DensityUtil.dpToPx(fragmentTemp.context, layoutParamsData.width ?: 0.0)
            }
        }
        if (layoutParamsData.height != null) {
            layoutParams?.let {
                it.height = DensityUtil.dpToPx(fragmentTemp.context, layoutParamsData.height ?: 0.0)
            }
        }
        // Assigning the params back makes the view lay itself out again with the new size.
        fragmentTemp.view?.layoutParams = layoutParams
        // The listener gets pixel sizes, with any missing dimension reported as 0.
        fragmentTemp.bizListener?.onLayoutChange(
            DensityUtil.dpToPx(context, layoutParamsData.width ?: 0.0),
            DensityUtil.dpToPx(context, layoutParamsData.height ?: 0.0)
        )
    }

    fun closePage(param: String?){
        val context = fragment.context
        // The listener is told the size is 0 x 0 before the page is closed.
        fragment.bizListener?.onLayoutChange(0, 0)
        // How the page closes depends on the host: finish the activity, dismiss a bottom-sheet
        // parent, or else remove the fragment through its manager.
        if (context is KcmpRenderActivity) {
            activity?.finish()
        } else if (fragment.parentFragment is JalderelBottomSheetFragment) {
            (fragment.parentFragment as JalderelBottomSheetFragment).dismiss()
        } else {
            fragment.parentFragmentManager?.beginTransaction()?.remove(fragment)
                ?.commit()
        }
    }

    fun openPage(param: String?){
        if (param == null) {
            return
        }
        val context = context ?: return
        // Throws JSONException when param is not valid JSON. The url field becomes the pageName of
        // the render route.
        val jsonObject = JSONObject(param)
        val pageUrl = jsonObject.optString("url")
        val url = "hisense://kkl/render?pageName=$pageUrl"
        ServiceLocator.build(url).navigate(context)
    }

}
