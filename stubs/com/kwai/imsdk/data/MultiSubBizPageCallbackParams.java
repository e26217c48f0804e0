package com.kwai.imsdk.data;

/**
 * Stand-in for the IM SDK's per-sub-business page result (part of the in-process IM SDK stand-in):
 * one sub-business's items with the offset of the next page and whether this page is the last.
 */
public class MultiSubBizPageCallbackParams<T> {

    public final String subBiz;
    public final T items;
    public final String nextOffset;
    public final boolean isLastPage;

    public MultiSubBizPageCallbackParams(String subBiz, T items, String nextOffset, boolean isLastPage) {
        this.subBiz = subBiz;
        this.items = items;
        this.nextOffset = nextOffset;
        this.isLastPage = isLastPage;
    }
}
