package com.velbeno.video.proxy.source;

/***
 * 数据源包装工厂接口
 */
public interface SourceWrapperFactory {
    /**
     * 数据源包装方法
     * @param source 被代理的数据源
     * @return 包装后的数据源
     */
    ForwardingDataSource wrap(DataSource source);
}
