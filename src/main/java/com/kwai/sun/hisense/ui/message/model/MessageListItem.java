package com.kwai.sun.hisense.ui.message.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class MessageListItem extends BaseItem {

    @SerializedName("nextCursor")
    private String nextCursor = "0";

    @SerializedName("msgInfos")
    private ArrayList<MessageItem> list = new ArrayList<>();

    public boolean isHasMore() {
        return null != nextCursor && !"-1".equals(nextCursor.trim());
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public ArrayList<MessageItem> getList() {
        return list;
    }

    public void setList(ArrayList<MessageItem> list) {
        this.list = list;
    }

    @Override
    public String getSplit() {
        return nextCursor;
    }

}
