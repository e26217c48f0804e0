package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 * 透传业务类型
 * </pre>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface KwaiPassThroughProto$PassThroughType {
    
    /**
     * <code>UNKNOW = 0;</code>
     */
    int UNKNOW = 0;
    /**
     * <pre>
     * 消息到达的扫平上报
     * </pre>
     *
     * <code>ARRIVE_STATISTIC = 1001;</code>
     */
    int ARRIVE_STATISTIC = 1001;
}
