package app.pager3;

import org.jetbrains.annotations.NotNull;

/**
 * 分页信息接口，用于描述分页组件中的页面信息
 */
public interface PageInfo {
    /**
     * 获取页面的唯一标识符
     *
     * @return 页面的唯一标识符
     */
    @NotNull
    Object getKey();

    /**
     * 获取页面在集合中的索引
     *
     * @return 页面索引
     */
    int getIndex();

    /**
     * 获取页面的偏移量
     *
     * @return 偏移量
     */
    int getOffset();
}
