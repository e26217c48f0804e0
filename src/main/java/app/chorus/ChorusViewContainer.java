package app.chorus;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Views and chorus controllers are addressed by index, and getChorusAt may return null for an
 * index.
 */
public interface ChorusViewContainer {
    /**
     * set view at index
     *
     * @param view  View
     * @param index view 的位置
     */
    void setViewAt(@NotNull View view, int index);

    /**
     * get ChorusController at index
     *
     * @param index ChorusController 的位置
     * @return ChorusController
     */
    @Nullable
    ChorusController getChorusAt(int index);

    /**
     * 设置当前位置
     *
     * @param index 当前位置
     */
    void setCurrentIndex(int index);

    /**
     * 清空
     */
    void clear();

    /**
     * 获取当前位置
     *
     * @return 当前位置
     */
    int getCurrentIndex();

    void addViewAt(int index, @NotNull View itemView);

    void removeViewAt(int index);

    int getChildCount();

    void removeView(@NotNull View view);
}
