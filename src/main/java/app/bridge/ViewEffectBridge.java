package app.bridge;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.gardatro.v8.JsValueRef;
import com.gardatro.v8.V8Function;

import core.BaseCommentViewHolder;

/**
 * 视图效果桥接接口
 */
public interface ViewEffectBridge extends BaseCommentViewHolder {
    /**
     * 设置视图描述
     * @param view 目标View
     * @param value 描述文本
     */
    void setViewDescription(@NonNull View view, String value);

    /**
     * 设置视图模糊效果
     * @param view 目标View
     */
    void blurView(@NonNull View view);

    /**
     * 设置视图名称
     * @param view 目标View
     * @param label 名称文本
     */
    void setViewName(@NonNull View view, String label);

    /**
     * 设置视图透明度
     * @param view 目标View
     * @param body 透明度值
     */
    void setViewOpacity(@NonNull View view, int body);

    /**
     * 设置视图标签
     * @param view 目标View
     * @param text 标签文本
     */
    void setViewLabel(@NonNull View view, String text);

    /**
     * 设置中心点
     * @param view 目标View
     * @param x X坐标
     * @param y Y坐标
     */
    void setViewPivot(@NonNull View view, float x, float y);

    /**
     * 设置视图标题
     * @param view 目标View
     * @param description 标题文本
     */
    void setViewTitle(@NonNull View view, String description);

    /**
     * 创建视图
     * @param context Android上下文
     * @return 创建的View对象
     */
    View createView(@NonNull Context context);

    /**
     * 设置视图颜色
     * @param view 目标View
     * @param label 颜色值
     */
    void setViewColor(@NonNull View view, int label);

    /**
     * 显示视图
     * @param view 目标View
     */
    void showView(@NonNull View view);

    /**
     * 设置偏移
     * @param view 目标View
     * @param x X偏移量
     * @param y Y偏移量
     */
    void setViewTranslation(@NonNull View view, float x, float y);

    /**
     * 设置视图事件处理
     * @param view 目标View
     * @param context 事件回调函数
     */
    void setViewHandler(@NonNull View view, JsValueRef<V8Function> context);

    /**
     * 设置背景颜色
     * @param view 目标View
     * @param body 背景颜色值
     */
    void setViewBackground(@NonNull View view, int body);

    /**
     * 设置边框
     * @param view 目标View
     * @param text 边框值
     */
    void setViewBorder(@NonNull View view, int text);

    /**
     * 设置阴影效果
     * @param view 目标View
     */
    void setViewShadow(@NonNull View view, String label, String body, String text, int description);

    /**
     * 设置圆角
     * @param view 目标View
     * @param body 圆角半径
     */
    void setViewRadius(@NonNull View view, int body);

     /**
     * 设置视图内容
     * @param view 目标View
     * @param content 内容文本
     */
    void setViewContent(@NonNull View view, String content);
}
