package com.kwai.imsdk.internal.event;

/**
 * Stand-in for the IM SDK's event about a whole conversation category (part of the in-process IM
 * SDK stand-in); type 1 means the category was cleaned.
 */
public class ConversationCategoryEvent extends BizEvent {

    private final int mCategory;
    private int mType;

    public ConversationCategoryEvent(int category) {
        mCategory = category;
    }

    public int getCategory() {
        return mCategory;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
}
