package com.kwai.sun.hisense.util.okhttp;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.sun.hisense.ui.message.model.UnreadMessageItem;
import com.kwai.sun.hisense.util.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseItemTest {

    @Test
    public void responseModelWritesItsServerNamesAndReadsBack() {
        UnreadMessageItem item = new UnreadMessageItem();
        item.setMsgCount(3);
        item.setLikeCount(7);

        JsonObject json = JsonParser.parseString(item.toJson()).getAsJsonObject();
        assertEquals(3, json.get("msgCount").getAsInt());
        assertEquals(7, json.get("likeCount").getAsInt());

        UnreadMessageItem back = GsonUtils.getGson().fromJson(item.toJson(), UnreadMessageItem.class);
        assertEquals(3, back.getMsgCount());
        assertEquals(7, back.getLikeCount());
        assertEquals(0, back.getCommentCount());
    }
}
