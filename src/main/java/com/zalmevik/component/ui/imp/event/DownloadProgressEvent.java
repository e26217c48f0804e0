/*
 * Base progress event that holds only the generic data, in a public, non-final field.
 */
package com.zalmevik.component.ui.imp.event;

/**
 * 下载时的进度事件
 *
 */
public abstract class DownloadProgressEvent<T> {
    /**
     * 通常是Model或者id。
     */
    public T data;

    public DownloadProgressEvent(T data) {
        this.data = data;
    }
}
