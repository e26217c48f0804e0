package com.zalmevik.framework.common.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.util.Collections;

import org.junit.Test;

public class UrlManifestTest {
    @Test
    public void firstUrlIsTheFirstOfTheParsedListOrEmpty() {
        UrlManifest manifest = new Gson().fromJson("{\"urls\":[\"https://a/1\",\"https://b/1\"],\"uri\":\"x\"}",
                UrlManifest.class);
        assertEquals("https://a/1", manifest.firstUrl());

        manifest.urls = Collections.emptyList();
        assertEquals("", manifest.firstUrl());
        manifest.urls = null;
        assertEquals("", manifest.firstUrl());
    }
}
