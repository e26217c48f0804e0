package com.kwai.sun.hisense.ui.editor.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo;

import draft.model.DraftSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DraftServiceTest {

    private static DraftInfo draftEditedAt(long time) {
        DraftInfo draft = new DraftInfo();
        draft.mEditTime = time;
        return draft;
    }

    @Test
    public void draftListIsSortedNewestFirstWithoutOverflow() {
        DraftInfo oldest = draftEditedAt(Long.MIN_VALUE);
        DraftInfo middle = draftEditedAt(100);
        DraftInfo newest = draftEditedAt(Long.MAX_VALUE);
        List<DraftSummary> list = new ArrayList<>();
        list.add(middle);
        list.add(oldest);
        list.add(newest);
        Collections.sort(list, DraftService::compareByModifyTime);
        assertSame(newest, list.get(0));
        assertSame(middle, list.get(1));
        assertSame(oldest, list.get(2));
    }

    @Test
    public void unnamedDraftIsTitledFromItsEditTime() {
        DraftInfo draft = draftEditedAt(System.currentTimeMillis());
        assertEquals(5, draft.getTitle().length()); // today's drafts: HH:mm
    }
}
