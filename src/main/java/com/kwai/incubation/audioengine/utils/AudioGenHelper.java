/*
 * Generates a mono 16-bit PCM file at 44100 Hz. A zeroed buffer sized for the duration has each
 * valid time range overwritten with a looped unit sample that fades to zero. encodeAudioBuffer
 * then writes the whole buffer to the output path in blocks. The unit sample is read once at class
 * load from a fixed path; if that file is missing, audioUnitBufferSize stays 0 and generateAudio
 * returns false. writePCM, encodeAudioBuffer and closeWriter share the static output stream and
 * writeFailed flag, so every call uses that same state.
 */
package com.kwai.incubation.audioengine.utils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class AudioGenHelper {
    public static final int SAMPLE_RATE = 44100;
    public static final int CHANNELS = 1;
    public static String audioUnitPCMFilePath = "/mnt/sdcard/pink_noise.pcm";
    public static short[] audioUnitBuffer;
    public static int audioUnitBufferSize;

    public static FileOutputStream pcmOutputStream;
    private static boolean writeFailed;

    static {
        File file = new File(audioUnitPCMFilePath);
        if (file.exists()) {
            // Each sample takes two bytes, so a 2048-byte file gives 1024 shorts.
            audioUnitBufferSize = (int) (file.length() / 2);
            audioUnitBuffer = new short[audioUnitBufferSize];
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                byte[] readBuffer = new byte[1024];
                int len = 0;
                int offset = 0;
                // Each read returns at most 1024 bytes, which become 512 shorts appended at
                // offset, and an odd len drops its last byte. If reading throws, the rest of the
                // buffer stays zero.
                while ((len = fileInputStream.read(readBuffer)) > 0) {
                    short[] shorts = toShortArray(readBuffer, len);
                    System.arraycopy(shorts, 0, audioUnitBuffer, offset, shorts.length);
                    offset += shorts.length;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    public static class ASRResult {
        public int startTimeMillis;
        public int stopTimeMillis;
    }


    public static boolean generateAudio(long duration, List<ASRResult> results, String outputAudioPath) {
        if (PatchProxy.isSupport(AudioGenHelper.class)) {
            Object invoke = PatchProxy.applyThreeRefs(duration, results, outputAudioPath, null, AudioGenHelper.class, "1");
            if (invoke != PatchProxyResult.class) {
                return ((Boolean) invoke).booleanValue();
            }
        }
        // The checks run in this order: duration must be positive, the unit sample must be loaded,
        // and results must be non-null. An empty results list also ends in false, because
        // fillAudioBuffer then returns false and nothing is written.
        short[] buffer = genSilenceBuffer(duration);
        if (buffer == null) {
            return false;
        }
        if (audioUnitBufferSize <= 0) {
            return false;
        }
        if (results == null) {
            return false;
        }

        boolean ret = fillAudioBuffer(buffer, results, duration);
        if (ret) {
            return encodeAudioBuffer(buffer, outputAudioPath);
        }
        return false;
    }

    /**
     * Returns true when at least one result was processed, whether or not it was valid.
     */
    public static boolean fillAudioBuffer(short[] buffer, List<ASRResult> results, long allMills) {
        if (PatchProxy.isSupport(AudioGenHelper.class)) {
            Object invoke = PatchProxy.applyThreeRefs(buffer, results, allMills, null, AudioGenHelper.class, "2");
            if (invoke != PatchProxyResult.class) {
                return ((Boolean) invoke).booleanValue();
            }
        }
        boolean ret = false;
        for (ASRResult result : results) {

            if (result != null) {
                int mills1 = result.startTimeMillis;
                int mills2 = result.stopTimeMillis;

                // A range is used only if 0 <= start < stop <= allMills. For example, 1000..1500
                // within 2000 ms is filled, while 1500..2500 is skipped without any report.
                if (mills1 >= 0 && mills1 < mills2 && mills2 <= allMills) {
                    fillSegmentBuffer(buffer, mills1, mills2);
                }
            }
            ret = true;
        }
        return ret;
    }

    public static void fillSegmentBuffer(short[] buffer, int mLastSegmentMills, int mSegmentMills) {

        if (PatchProxy.isSupport(AudioGenHelper.class) && PatchProxy.applyVoidThreeRefs(buffer, Integer.valueOf(mLastSegmentMills), Integer.valueOf(mSegmentMills), null, AudioGenHelper.class, "3")) {
            return;
        }

        if (mSegmentMills > mLastSegmentMills) {
            // The long cast keeps the product from overflowing int. For example, 1000..1500 ms
            // gives offset 44100 and 22050 samples. Both values are truncated, so their sum never
            // exceeds the truncated buffer length when stop <= duration. A later segment
            // overwrites any earlier segment it overlaps.
            int offset = (int) ((long) mLastSegmentMills * SAMPLE_RATE * CHANNELS / 1000f);
            int segmentBufferSize = (int) ((long) (mSegmentMills - mLastSegmentMills) * SAMPLE_RATE * CHANNELS / 1000f);
            short[] segmentBuffer = new short[segmentBufferSize];
            float[] coefficient = genFadeOutBuffer(segmentBufferSize);

            for (int i = 0; i < segmentBufferSize; i++) {
                // The unit sample restarts from its first sample whenever the segment is longer
                // than it. audioUnitBufferSize must be positive, which generateAudio checks.
                int index = i % audioUnitBufferSize;
                int newValue = (int) (audioUnitBuffer[index] * coefficient[i]);
                segmentBuffer[i] = (short) newValue;
            }

            System.arraycopy(segmentBuffer, 0, buffer, offset, segmentBufferSize);
        }
    }

    public static float[] genFadeOutBuffer(int size) {
        float[] buffer = new float[size];
        for (int i = 0; i < size; i++) {
            // Filling from the end makes the coefficients fall linearly toward 0; for example,
            // size 4 gives [0.75, 0.5, 0.25, 0]. The last sample of a segment is silent, and size
            // 0 yields an empty array.
            buffer[size - i - 1] = (float) (i * 1.0 / size);
        }
        return buffer;
    }

    public static short[] genSilenceBuffer(long duration) {
        if (duration <= 0) {
            return null;
        }
        // Java zero-fills new arrays, so the buffer starts as silence; for example, 1500 ms gives
        // 66150 samples.
        int bufferSize = (int) (SAMPLE_RATE * CHANNELS * duration / 1000.0);
        short[] buffer = new short[bufferSize];
        return buffer;
    }

    public static boolean encodeAudioBuffer(short[] buffer, String outputAudioPath) {
        Object invoke = PatchProxy.applyTwoRefs(buffer, outputAudioPath, null, AudioGenHelper.class, "4");
        if (invoke != PatchProxyResult.class) {
            return ((Boolean) invoke).booleanValue();
        }
        int blockSize = 512 * 20;
        short[] pcmBuffer = new short[blockSize];
        int len = 0;
        int offset = 0;
        File file = new File(outputAudioPath);
        // Any existing file is removed so the output holds only this buffer.
        if (file.exists()) {
            file.delete();
        }

        // The flag is reset so a failure left from an earlier call does not abort this one;
        // writePCM sets it when opening or writing fails.
        writeFailed = false;
        while (offset < buffer.length) {
            // Blocks hold 10240 samples, so 25000 samples are written as 10240, 10240 and 4520.
            // The last block is copied to its exact length so stale samples from the previous
            // block are not written. The bytes are raw samples with no header.
            len = Math.min(blockSize, buffer.length - offset);
            System.arraycopy(buffer, offset, pcmBuffer, 0, len);

            offset += len;
            writePCM(toByteArray(len == blockSize ? pcmBuffer : Arrays.copyOf(pcmBuffer, len)), outputAudioPath);
            if (writeFailed) {
                closeWriter();
                return false;
            }
        }
        // Closing on both the success and failure paths clears the shared stream, so the next call
        // opens a fresh file.
        closeWriter();
        return true;
    }

    public static void closeWriter() {
        if (PatchProxy.applyVoid(null, null, AudioGenHelper.class, "5")) {
            return;
        }

        if (pcmOutputStream != null) {
            try {
                pcmOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Clearing the field makes the next writePCM open the path anew.
            pcmOutputStream = null;
        }
    }

    public static short[] toShortArray(byte[] bData, int len) {
        int fix = len >> 1;
        short[] sData = new short[fix];

        // Bytes are combined high byte first, and masking the low byte stops sign extension; for
        // example, 0x01, 0xFF gives 0x01FF = 511 rather than -1.
        for (int i = 0; i < fix; i++)
            sData[i] = (short) (bData[2 * i] << 8
                    | bData[2 * i + 1] & 0xff);

        return sData;
    }

    public static byte[] toByteArray(short[] shorts) {
        int length = shorts.length;
        byte[] bytes = new byte[length * 2];

        for (int i = 0; i < length; i++) {
            // Samples are written low byte first, so 258 (0x0102) becomes 0x02 then 0x01.
            bytes[i * 2] = (byte) (shorts[i]);
            bytes[i * 2 + 1] = (byte) (shorts[i] >> 8);
        }

        return bytes;
    }

    public static void writePCM(byte[] data, String outputAudioPath) {
        if (PatchProxy.applyVoidTwoRefs(data, outputAudioPath, null, AudioGenHelper.class, "6")) {
            return;
        }

        // The stream is opened on the first block and reused for later blocks, so blocks are
        // appended in order. If opening fails, writeFailed is set and nothing is written.
        if (pcmOutputStream == null) {
            try {
                pcmOutputStream = new FileOutputStream(outputAudioPath);
            } catch (FileNotFoundException e) {
                writeFailed = true;
                e.printStackTrace();
            }
        }

        if (pcmOutputStream != null) {
            try {
                pcmOutputStream.write(data);
            } catch (IOException e) {
                writeFailed = true;
                e.printStackTrace();
            }
        }
    }
}
