package app.popup

import androidx.annotation.UiThread
import com.smile.gifshow.annotation.api.annotation.API
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel

/**
 * 弹窗回调，每个弹窗都需要注册该回调
 * 使用方法：
 * 1. 弹出之前，调用 KwaiPopupConflictManager.show() 接口，如果返回值为 true，可以弹窗；否则不弹窗
 * 2. 弹出时，show 接口回调，外部真正做 show
 */
@API(level = APIAccessLevel.PUBLIC)
public interface PopupCallback {

    /** 检测当前弹窗是否是可以弹的 */
    public fun isValid(): Boolean

    /** 获取当前弹窗的优先级 */
    public val priority: Int

    /**
     * 通知子类弹窗弹出
     *
     * 注意该调用是在主线程的
     */
    @UiThread
    public fun show()
}
