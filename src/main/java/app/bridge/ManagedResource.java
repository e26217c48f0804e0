package app.bridge;

import core.BaseCommentViewHolder;

/**
 * 管理资源接口
 */
public interface ManagedResource extends BaseCommentViewHolder {
    
    /**
     * 关闭资源
     */
    void close();

    /**
     * 重置资源
     */
    void reset();
    
}
