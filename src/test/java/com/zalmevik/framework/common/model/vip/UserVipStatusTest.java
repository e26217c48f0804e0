package com.zalmevik.framework.common.model.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.util6.JsonUtils;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserVipStatusTest {

    @Test
    public void toJsonWritesServerNamesWithoutEscapingHtml() {
        UserVipStatus status = new UserVipStatus();
        status.userId = 42;
        status.showStatus = "<vip>";
        status.paidVip = true;

        String json = status.toJson();

        assertTrue(json, json.contains("\"showStatus\":\"<vip>\""));
        UserVipStatus back = JsonUtils.fromJson(json, UserVipStatus.class);
        assertEquals(42, back.userId);
        assertTrue(back.paidVip);
    }

    @Test
    public void fromJsonListReadsEachElementAsTheGivenClass() {
        List<UserVipStatus> list = JsonUtils.fromJsonList(JsonUtils.getGson(),
                "[{\"userId\":1},{\"userId\":2,\"paidVip\":true}]", UserVipStatus.class);

        assertEquals(2, list.size());
        assertEquals(2, list.get(1).userId);
        assertTrue(list.get(1).paidVip);
    }

    @Test
    public void malformedInputGivesNull() {
        Map<String, String> map = JsonUtils.fromJsonMap("{\"a\":");
        assertNull(map);
        assertNull(JsonUtils.fromJson("not json {", UserVipStatus.class));
        assertEquals("b", JsonUtils.fromJsonMap("{\"a\":\"b\"}").get("a"));
    }
}
