package app.bridge;

import core.BaseCommentViewHolder;

import java.util.Map;

/**
 * Token 数据提供接口
 */
public interface TokenProvider extends BaseCommentViewHolder {

    /**
     * 获取Token数据
     */
    Map<String, Object> getToken();
}
