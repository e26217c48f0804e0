package com.velbeno.utility;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class TextUtilsTest {
    @Test
    public void queryParamsAreEncodedAndJoinedAfterWhatTheUrlHolds() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("nickName", "a b/c");
        params.put("type", "work");
        params.put("avatar", null);
        assertEquals("https://h/share?nickName=a+b%2Fc&type=work&avatar=",
                TextUtils.appendQueryParams("https://h/share", params));
        // An existing query is continued with '&', and a fragment stays at the end.
        assertEquals("https://h/p?x=1&type=work#top",
                TextUtils.appendQueryParams("https://h/p?x=1#top", java.util.Collections.singletonMap("type", "work")));
        // No params leave the url as it is.
        assertEquals("https://h/p", TextUtils.appendQueryParams("https://h/p", new LinkedHashMap<String, String>()));
    }
}
