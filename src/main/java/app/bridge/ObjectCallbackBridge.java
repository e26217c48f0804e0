package app.bridge;

import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8Object;

import core.BaseCommentViewHolder;

/**
 * 对象回调桥接接口
 */
public interface ObjectCallbackBridge extends BaseCommentViewHolder {
    
    /**
     * 设置对象的成功和错误回调函数
     * 
     * @param targetObject 目标对象
     * @param onSuccess 成功回调函数
     * @param onError 错误回调函数
     */
    void setHandlers(V8Object targetObject, V8Function onSuccess, V8Function onError);
}
