package com.zalmevik.features.feed.main.barrage.component.uploader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalmevik.framework.common.model.upload.UploadV3Response;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OSSUploaderTest {

    @Test
    public void anUploadTheKitCannotCompleteIsReportedAsAFailedUploadRequest() {
        List<String> outcomes = new ArrayList<>();
        new OSSUploader().uploadFile("/sdcard/barrage.mp4", new UploadV3Response(), new OSSUploader.UploadCallback() {
            @Override
            public void onSuccess(String uploadKey, String fileMD5) {
                outcomes.add("success " + uploadKey);
            }

            @Override
            public void onFailure(OSSUploader.UploadFailType failType, String reason) {
                outcomes.add(failType.name());
            }
        });

        shadowOf(Looper.getMainLooper()).idle();

        List<String> expected = new ArrayList<>();
        expected.add("OSS_UPLOAD_REQUEST_FAILED");
        assertEquals(expected, outcomes);
    }
}
