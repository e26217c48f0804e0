package app.bridge;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.gardatro.v8.V8Function;

import core.BaseCommentViewHolder;

/**
 * 视图样式桥接接口
 */
public interface ViewStyleBridge extends BaseCommentViewHolder {
    /**
     * 设置视图动画
     * @param view 目标View
     * @param value 动画取值
     * @param duration 动画时长
     * @param delay 延迟时间
     */
    void setViewAnimation(@NonNull View view, long value, long duration, int delay);

    /**
     * 在指定位置插入子视图
     * @param parent 父视图
     * @param index 索引位置
     * @param child 子视图
     */
    void insertViewAt(@NonNull View parent, int index, View child);

    /**
     * 替换指定位置的子视图
     * @param parent 父视图
     * @param index 索引位置
     * @param child 子视图
     */
    void replaceViewAt(@NonNull View parent, int index, View child);

    /**
     * 将子视图移动到指定位置
     * @param parent 父视图
     * @param index 索引位置
     * @param child 子视图
     */
    void moveViewTo(@NonNull View parent, int index, View child);

    /**
     * 设置触摸事件
     * @param view 目标View
     * @param callback 触摸回调函数
     */
    void setTouchHandler(@NonNull View view, V8Function callback);

    /**
     * 设置视图焦点
     * @param view 目标View
     */
    void focusView(@NonNull View view);

    /**
     * 设置视图点击事件
     * @param view 目标View
     * @param callback 点击回调函数
     */
    void setClickHandler(@NonNull View view, V8Function callback);

    /**
     * 移除视图焦点
     * @param view 目标View
     */
    void unfocusView(@NonNull View view);

    /**
     * 设置视图旋转
     * @param view 目标View
     * @param angle 旋转角度
     */
    void setViewRotation(@NonNull View view, float angle);

    /**
     * 请求重新布局视图
     * @param view 目标View
     */
    void requestViewLayout(@NonNull View view);

    /**
     * 创建视图
     * @param context Android上下文
     * @return 创建的View对象
     */
    View createView(@NonNull Context context);

    /**
     * 将视图置于最前
     * @param view 目标View
     */
    void bringViewToFront(@NonNull View view);

    /**
     * 测量视图
     * @param view 目标View
     */
    void measureView(@NonNull View view);

    /**
     * 设置视图延迟
     * @param view 目标View
     * @param delay 延迟时间
     */
    void setViewLatency(@NonNull View view, long delay);

    /**
     * 设置视图数据
     * @param view 目标View
     * @param data 数据对象
     */
    void setViewData(@NonNull View view, Object data);

    /**
     * 设置长按事件
     * @param view 目标View
     * @param callback 长按回调函数
     */
    void setLongPressHandler(@NonNull View view, V8Function callback);

    /**
     * 设置视图启用状态
     * @param view 目标View
     * @param disable 启用状态参数
     */
    void setViewEnabled(@NonNull View view, boolean disable);

    /**
     * 附加视图
     * @param view 目标View
     */
    void attachView(@NonNull View view);

    /**
     * 设置焦点事件
     * @param view 目标View
     * @param callback 焦点回调函数
     */
    void setFocusHandler(@NonNull View view, V8Function callback);

    /**
     * 分离视图
     * @param view 目标View
     */
    void detachView(@NonNull View view);

    /**
     * 隐藏视图
     * @param view 目标View
     */
    void hideView(@NonNull View view);

    /**
     * 设置视图可点击
     * @param view 目标View
     * @param visible 是否可点击
     */
    void setViewClickable(@NonNull View view, boolean visible);

    /**
     * 设置滑动事件
     * @param view 目标View
     * @param callback 滑动回调函数
     */
    void setSwipeHandler(@NonNull View view, V8Function callback);

    /**
     * 设置触摸按压事件
     * @param view 目标View
     * @param callback 按压回调函数
     */
    void setPressHandler(@NonNull View view, V8Function callback);

    /**
     * 清理视图
     * @param view 目标View
     */
    void recycleView(@NonNull View view);

    /**
     * 设置触摸抬起事件
     * @param view 目标View
     * @param callback 抬起回调函数
     */
    void setReleaseHandler(@NonNull View view, V8Function callback);
}
