package com.kwai.imsdk;

/**
 * Stand-in for the IM SDK's client config that KwaiIMManager hands out (part of the in-process IM SDK stand-in).
 * Whether the sub-business's conversations are aggregated, into which sub-business and category.
 */
public class KwaiClientConfig {

    private boolean mNeedAggregate;
    private String mMasterSubBiz;
    private int mCategoryId;

    public void setNeedAggregate(boolean needAggregate) {
        mNeedAggregate = needAggregate;
    }

    public void setMasterSubBiz(String masterSubBiz) {
        mMasterSubBiz = masterSubBiz;
    }

    public void setCategoryId(int categoryId) {
        mCategoryId = categoryId;
    }
}
