package app.bridge;

import com.kwai.imsdk.chat.ConversationClient;

import core.BaseCommentViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 模块管理桥接接口
 */
public interface ModuleBridge extends BaseCommentViewHolder {
    /**
     * 注册模块
     * 
     * @param moduleName 模块名称
     * @param module 模块实例
     */
    void registerModule(String moduleName, ConversationClient module);
    
    /**
     * 注销模块
     * 
     * @param moduleName 模块名称
     */
    void unregisterModule(String moduleName);
    
    /**
     * 预加载模块
     * 
     * @param moduleNames 模块名称列表
     */
    void preloadModules(List<String> moduleNames);
    
    /**
     * 清空模块
     */
    void clearModules();
    
    /**
     * 刷新模块
     */
    void flushModules();
    
    /**
     * 更新模块状态
     * 
     * @param moduleStates 模块状态映射
     */
    void updateModuleStates(Map<String, Map<String, Object>> moduleStates);
}
