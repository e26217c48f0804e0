package com.velbeno.video.proxy.source;

import java.io.Closeable;
import java.io.IOException;

/**
 * 数据源接口，数据源只需要实现了该接口类，代理即可使用
 */
public interface DataSource extends Closeable {
    /**
     * 打开数据源
     *
     * @param p 起始位置
     * @param q 结束位置（不含），不大于 0 表示读到末尾
     * @return 源数据信息
     * @throws IOException
     */
    SourceResponse open(long p, long q) throws IOException;

    /**
     * 读取数据
     *
     * @param buffer 保存读取的数据
     * @return 读取实际长度
     * @throws IOException
     */
    int read(byte[] buffer) throws IOException;

    /**
     * 关闭数据源，释放资源
     *
     * @throws IOException
     */
    @Override
    void close() throws IOException;
}
