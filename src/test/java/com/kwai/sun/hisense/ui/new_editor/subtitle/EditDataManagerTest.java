package com.kwai.sun.hisense.ui.new_editor.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.kwai.sun.hisense.ui.new_editor.model.FontStyleResp;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The subtitle style lists are cached as JSON between editor sessions. */
@RunWith(RobolectricTestRunner.class)
public class EditDataManagerTest {

    @Test
    public void cachedResponseReadsBackAndBadJsonReadsNull() {
        FontStyleResp resp = new FontStyleResp();
        resp.styles = new ArrayList<>();
        EditDataManager.CacheStore.INSTANCE.put(EditDataManager.strokeDataKey, resp);
        assertEquals(0, EditDataManager.CacheStore.INSTANCE.get(EditDataManager.strokeDataKey, FontStyleResp.class).styles.size());

        EditDataManager.CacheStore.INSTANCE.putString(EditDataManager.animDataKey, "{not json");
        assertNull(EditDataManager.CacheStore.INSTANCE.get(EditDataManager.animDataKey, FontStyleResp.class));
    }
}
