package com.kwai.camerasdk.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Each model writes with its own writeTo and reads back through the runtime's field table. */
public class ModelEncodingTest {
    @Test
    public void builtPointSurvivesEncodingAndZeroFieldsAreLeftOut() throws Exception {
        Point point = Point.newBuilder().setX(1.5f).setY(-2f).build();
        byte[] bytes = point.toByteArray();
        assertEquals(10, bytes.length);
        Point back = Point.parseFrom(bytes);
        assertEquals(1.5f, back.getX(), 0f);
        assertEquals(-2f, back.getY(), 0f);

        Point onlyY = Point.newBuilder().setY(3f).build();
        assertEquals(5, onlyY.getSerializedSize());
        assertEquals(0f, Point.parseFrom(onlyY.toByteArray()).getX(), 0f);
    }

    @Test
    public void transformAndMetaDataFieldsOfEveryKindReadBackAsWritten() throws Exception {
        Transform transform = Transform.newBuilder()
                .setRotation(-90).setMirror(true).setVerticalFlip(false)
                .setScaledWidth(720).setScaledHeight(1280).setCropXFrac(0.25f).build();
        byte[] bytes = transform.toByteArray();
        assertEquals(transform.getSerializedSize(), bytes.length);
        Transform t = Transform.parseFrom(bytes);
        assertEquals(-90, t.getRotation());
        assertTrue(t.getMirror());
        assertFalse(t.getVerticalFlip());
        assertEquals(720, t.getScaledWidth());
        assertEquals(1280, t.getScaledHeight());
        assertEquals(0.25f, t.getCropXFrac(), 0f);

        MetaData meta = MetaData.newBuilder().setTimeStampMs(1_700_000_000_123L).setIsoGain(2.5f).build();
        MetaData m = MetaData.parseFrom(meta.toByteArray());
        assertEquals(1_700_000_000_123L, m.getTimeStampMs());
        assertEquals(0L, m.getExposureTimeUs());
        assertEquals(2.5f, m.getIsoGain(), 0f);
    }

    @Test
    public void repeatedFloatsAreWrittenOneByOneAndReadBackInOrder() throws Exception {
        SystemARCameraIntrinsicsPerRow row = SystemARCameraIntrinsicsPerRow.newBuilder()
                .addColumn(1f).addColumn(-0.5f).addColumn(3.25f).build();
        byte[] bytes = row.toByteArray();
        // Unpacked: a one-byte tag and four bytes per value.
        assertEquals(15, bytes.length);
        SystemARCameraIntrinsicsPerRow back = SystemARCameraIntrinsicsPerRow.parseFrom(bytes);
        assertEquals(3, back.getColumnCount());
        assertEquals(-0.5f, back.getColumn(1), 0f);
        assertEquals(3.25f, back.getColumn(2), 0f);
    }

    @Test
    public void sessionStatsCarryTheirProcessorsWithUnpackedFrameLists() throws Exception {
        ProcessorStats detector = ProcessorStats.newBuilder()
                .setName(ProcessorName.kFaceDetector).setAvgMs(12).setOutputAvgFps(29.5f)
                .addPts(1_000L).addPts(34_000L).addCartonFrameIndexes(7L).build();
        // name 2 + avgMs 3 + outputAvgFps 6, then fields 601/602 unpacked: a two-byte tag before
        // each value (1000: 2 bytes, 34000: 3 bytes, 7: 1 byte).
        assertEquals(2 + 3 + 6 + (2 + 2) + (2 + 3) + (2 + 1), detector.toByteArray().length);
        SessionStats session = SessionStats.newBuilder()
                .setTimestamp(42L).addProcessers(detector).addProcessers(ProcessorStats.getDefaultInstance()).build();
        SessionStats back = SessionStats.parseFrom(session.toByteArray());
        assertEquals(42L, back.getTimestamp());
        assertEquals(2, back.getProcessersCount());
        ProcessorStats first = back.getProcessers(0);
        assertEquals(ProcessorName.kFaceDetector, first.getName());
        assertEquals(12, first.getAvgMs());
        assertEquals(29.5f, first.getOutputAvgFps(), 0f);
        assertEquals(2, first.getPtsCount());
        assertEquals(34_000L, first.getPts(1));
        assertEquals(7L, first.getCartonFrameIndexes(0));
        assertEquals(ProcessorName.kNone, back.getProcessers(1).getName());
    }

    @Test
    public void recordingStatsKeepTheirPathAndLengths() throws Exception {
        RecordingStats stats = RecordingStats.newBuilder().setPath("/sdcard/v.mp4").setWidth(720)
                .setDurationMs(15_000L).setAvgFps(30f).build();
        RecordingStats back = RecordingStats.parseFrom(stats.toByteArray());
        assertEquals("/sdcard/v.mp4", back.getPath());
        assertEquals(720, back.getWidth());
        assertEquals(0, back.getHeight());
        assertEquals(15_000L, back.getDurationMs());
        assertEquals(30f, back.getAvgFps(), 0f);
    }

    @Test
    public void frameAttributesKeepTheirSubMessagesThroughEncodingAndBuilderMerge() throws Exception {
        FaceData face = FaceData.newBuilder().setTrackId(3f)
                .setRect(Rect.newBuilder().setLeft(0.1f).setRight(0.6f).build()).build();
        SystemARData ar = SystemARData.newBuilder()
                .setSystemArAnchor(SystemARAnchor.newBuilder().addColumn(2f).build()).setArTrackingState(true).build();
        VideoFrameAttributes frame = VideoFrameAttributes.newBuilder()
                .setTransform(Transform.newBuilder().setRotation(90).build())
                .addFaces(face).setFromFrontCamera(true).setSystemArData(ar).setUserInfo(7L).build();

        VideoFrameAttributes back = VideoFrameAttributes.parseFrom(frame.toByteArray());
        assertTrue(back.hasTransform());
        assertEquals(90, back.getTransform().getRotation());
        assertEquals(1, back.getFacesCount());
        assertTrue(back.getFaces(0).hasRect());
        assertFalse(back.getFaces(0).hasPose());
        assertEquals(0.6f, back.getFaces(0).getRect().getRight(), 0f);
        assertTrue(back.getSystemArData().hasSystemArAnchor());
        assertEquals(2f, back.getSystemArData().getSystemArAnchor().getColumn(0), 0f);
        assertEquals(7L, back.getUserInfo());
        assertEquals(frame, back);

        // A builder merge carries sub-messages set through the setters, not only parsed ones.
        VideoFrameAttributes merged = VideoFrameAttributes.newBuilder().setUserInfo(1L).mergeFrom(frame).build();
        assertTrue(merged.hasSystemArData());
        assertTrue(merged.getSystemArData().hasSystemArAnchor());
        assertEquals(90, merged.getTransform().getRotation());
    }

    @Test
    public void daenerysConfigStringsAndHighFieldNumbersReadBack() throws Exception {
        DaenerysConfig config = DaenerysConfig.newBuilder().setTargetFps(30).setAudioSampleRate(44100)
                .setVideoCodecConfig("avc").build();
        DaenerysConfig back = DaenerysConfig.parseFrom(config.toByteArray());
        assertEquals(config.getSerializedSize(), config.toByteArray().length);
        assertEquals(30, back.getTargetFps());
        assertEquals(44100, back.getAudioSampleRate());
        assertEquals("avc", back.getVideoCodecConfig());
    }

    @Test
    public void captureConfigOldAndNewFieldsReadBackThroughTheFieldTable() throws Exception {
        DaenerysCaptureConfig config = DaenerysCaptureConfig.newBuilder().setUseFrontCamera(true)
                .setResolutionWidth(1280).setCapturePictureHeight(960).setPresetConfig(DaenerysCapturePresetConfig.getDefaultInstance())
                .setCaptureStabilizationModeForBackCamera(DaenerysCaptureStabilizationMode.kStabilizationModeStandard)
                .setPreferBackZoomFactor(1.5f).setCameraStreamTypeForFrontCamera(CameraStreamType.kCameraRecordStream)
                .setEnableSatCamera(true).build();
        byte[] bytes = config.toByteArray();
        assertEquals(config.getSerializedSize(), bytes.length);
        DaenerysCaptureConfig back = DaenerysCaptureConfig.parseFrom(bytes);
        assertTrue(back.getUseFrontCamera());
        assertEquals(1280, back.getResolutionWidth());
        assertEquals(960, back.getCapturePictureHeight());
        assertTrue(back.hasPresetConfig());
        assertEquals(DaenerysCaptureStabilizationMode.kStabilizationModeStandard, back.getCaptureStabilizationModeForBackCamera());
        assertEquals(1.5f, back.getPreferBackZoomFactor(), 0f);
        assertEquals(CameraStreamType.kCameraRecordStream, back.getCameraStreamTypeForFrontCamera());
        assertTrue(back.getEnableSatCamera());
        assertFalse(back.getMirrorFrontCamera());
        assertEquals(config, back);
    }

    @Test
    public void theEngineSettingsOfTheDefaultConfigSurviveEncodingAndBuilderCopies() throws Exception {
        DaenerysConfig config = com.kwai.camerasdk.DaenerysConfigBuilder.defaultBuilder()
                .setEnableEncodeH265(true).setSubBusiness(7)
                .setDownSamplerGlprocessorApplyStage(DownSamplerGLProcessorApplyStage.kApplyStageTakePicture).build();
        byte[] bytes = config.toByteArray();
        org.junit.Assert.assertArrayEquals(bytes, DaenerysConfig.parseFrom(bytes).toByteArray());
        org.junit.Assert.assertArrayEquals(bytes, DaenerysConfig.newBuilder(config).build().toByteArray());
        // Field 414 (H.265): its two-byte tag and the value 1.
        assertTrue(new String(bytes, "ISO-8859-1").contains("\u00f0\u0019\u0001"));

        VideoFrameAttributes attributes = VideoFrameAttributes.newBuilder().setSourceId(1).build();
        byte[] frame = attributes.toByteArray();
        org.junit.Assert.assertArrayEquals(new byte[] {(byte) 0x90, 1, 1}, frame);
        org.junit.Assert.assertArrayEquals(frame, VideoFrameAttributes.parseFrom(frame).toBuilder().build().toByteArray());
    }
}
