package com.kwai.sun.hisense.ui.upload;

import static org.junit.Assert.assertEquals;

import com.kwai.sun.hisense.ui.editor.draft.MVDraftService;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity;

import app.model2.ModelConfig;
import app.util8.AppGlobals;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
// No instrumented packages: the audio engine's native libraries really are missing, as on a device without them.
public class DraftPublishTest {

    @Test
    public void publishingAnUploadMarksItsDraftPublished() throws Exception {
        AppGlobals.init(RuntimeEnvironment.getApplication());
        app.util6.AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        ModelConfig.INSTANCE.init(RuntimeEnvironment.getApplication());
        MVDraftService drafts = MVDraftService.getInstance();
        BrileDexData draft = new BrileDexData();
        draft.draftId = "publish-1";
        draft.videoTaskId = "task-9";
        RecordAudioEntity sung = new RecordAudioEntity();
        sung.duration = 8000;
        draft.audioEntities.add(sung);
        // A draft saved earlier (insert's template lookup, AppFeatureApiImpl.getTemplates, is not written yet).
        new File(drafts.getPhotoDir(drafts.getDraftDir("publish-1"))).mkdirs();
        drafts.doSaveDraft(draft);

        UploadManagerImpl.getInstance().notifyDraftPublish("publish-1", true);

        File dir = new File(drafts.getDraftDir("publish-1"));
        BrileDexData read = drafts.readDraftFile(dir);
        for (int i = 0; i < 100 && !"".equals(read.videoTaskId); i++) {
            Thread.sleep(50);
            read = drafts.readDraftFile(dir);
        }
        assertEquals("", read.videoTaskId);
        assertEquals(true, read.isUploading());
    }
}
