package app.bridge;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gardatro.v8.V8Function;

import core.BaseCommentViewHolder;

/**
 * 文本视图桥接接口
 */
public interface TextViewBridge extends BaseCommentViewHolder {
    /**
     * 创建文本视图
     * @param context Android上下文
     * @return 创建的文本视图
     */
    TextView createTextView(@NonNull Context context);

    /**
     * 设置文本是否可选择
     * @param textView 文本视图
     * @param selectable 是否可选择
     */
    void setTextSelectable(@NonNull TextView textView, boolean selectable);

    /**
     * 设置文本内边距
     * @param textView 文本视图
     * @param paddingHorizontal 水平内边距
     * @param paddingVertical 垂直内边距
     */
    void setTextPadding(@NonNull TextView textView, int paddingHorizontal, int paddingVertical);

    /**
     * 刷新文本内容
     * @param textView 文本视图
     */
    void refreshText(@NonNull TextView textView);

    /**
     * 设置文本范围
     *
     * @param textView 目标 TextView
     * @param start 起始位置
     * @param end 结束位置
     */
    void setTextRange(@NonNull TextView textView, int start, int end);

    /**
     * 设置文本内容
     * @param textView 文本视图
     * @param text 文本内容
     */
    void setTextValue(@NonNull TextView textView, CharSequence text);

    /**
     * 设置文本颜色
     * @param textView 文本视图
     * @param color 文本颜色
     */
    void setTextColor(@NonNull TextView textView, int color);

    /**
     * 测量文本宽度
     * @param textView 文本视图
     * @return 文本宽度
     */
    float getTextWidth(@NonNull TextView textView);

    /**
     * 清理 TextView
     *
     * @param textView 需要清理的 TextView
     */
    void clearText(@NonNull TextView textView);

    /**
     * 设置文本点击事件处理器
     * @param textView 文本视图
     * @param handler 点击事件处理函数
     */
    void setTextClickHandler(@NonNull TextView textView, V8Function handler);

    /**
     * 设置文本长按事件处理器
     * @param textView 文本视图
     * @param handler 长按事件处理函数
     */
    void setTextLongPressHandler(@NonNull TextView textView, V8Function handler);

    /**
     * 设置文本是否加粗
     * @param textView 文本视图
     * @param bold 是否加粗
     */
    void setTextBold(@NonNull TextView textView, boolean bold);

    /**
     * 测量文本尺寸
     * @param textView 文本视图
     */
    void measureText(@NonNull TextView textView);

    /**
     * 设置文本是否单行显示
     * @param textView 文本视图
     * @param singleLine 是否单行
     */
    void setTextSingleLine(@NonNull TextView textView, boolean singleLine);
}
