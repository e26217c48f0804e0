package com.kwai.sun.hisense.ui.editor.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;

import app.util8.AppGlobals;
import draft.model.DraftSummary;
import editor.ColorAdapterFactory;
import io.reactivex.Observable;
import service.ServiceLocator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The draft service loads the audio engine's native libraries: Robolectric makes those loads no-ops in this package.
@Config(instrumentedPackages = {"com.kwai.incubation.audioengine"})
public class DraftServiceTest {

    @Before
    public void setUp() {
        AppGlobals.init(RuntimeEnvironment.getApplication());
        app.util6.AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
    }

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

    @Test
    public void deletingDraftsRemovesTheImportedVideoDraft() {
        DraftInfo draft = draftEditedAt(1);
        draft.mId = "imported-1";
        ColorAdapterFactory store = ServiceLocator.INSTANCE.get(ColorAdapterFactory.class);
        store.saveDraft(draft);

        List<Object> deleted = Observable.create(e -> {
            DraftService.deleteDrafts(Collections.singletonList(draft), e);
            e.onComplete();
        }).toList().blockingGet();

        assertSame(draft, deleted.get(0));
        assertFalse(store.getDrafts().contains(draft));
    }

    @Test
    public void deletingDraftsRemovesTheRecordedDraftsFolder() {
        BrileDexData draft = new BrileDexData();
        draft.draftId = "recorded-1";
        File dir = new File(MVDraftService.getInstance().getDraftDir(draft.draftId));
        assertTrue(dir.mkdirs() || dir.isDirectory());

        Observable.create(e -> DraftService.deleteDrafts(Collections.singletonList(draft), e))
                .toList().blockingGet();

        assertFalse(dir.exists());
    }
}
