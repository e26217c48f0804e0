package app.pager3;

import com.kwai.kcmp.compose.foundation.gestures.Orientation;

import app.anim2.Arrangement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 分页布局信息接口，提供分页组件布局相关的信息查询方法
 */
public interface PagerLayoutInfo {
    /**
     * 获取视图端点偏移量
     *
     * @return 视图端点偏移量
     */
    int getViewportEndOffset();

    /**
     * 获取视图起始偏移量
     *
     * @return 视图起始偏移量
     */
    int getViewportStartOffset();

    /**
     * 获取每个页面的大小
     *
     * @return 页面大小
     */
    int getPageSize();

    /**
     * 获取页面间距
     *
     * @return 页面间距
     */
    int getPageSpacing();

    /**
     * 获取前置内容填充
     *
     * @return 前置内容填充
     */
    int getBeforeContentPadding();

    /**
     * 获取后置内容填充
     *
     * @return 后置内容填充
     */
    int getAfterContentPadding();

    /**
     * 获取总内容大小
     *
     * @return 总内容大小
     */
    long getContentSize();

    /**
     * 获取当前页面索引
     *
     * @return 当前页面索引
     */
    int getCurrentPage();

    /**
     * 获取可见页面列表
     *
     * @return 可见页面信息列表
     */
    @NotNull
    List<PageInfo> getVisiblePages();

    /**
     * 获取滚动方向
     *
     * @return 滚动方向
     */
    @NotNull
    Orientation getOrientation();

    /**
     * 获取页面排列方式
     *
     * @return 页面排列方式
     */
    @NotNull
    Arrangement getArrangement();
}
