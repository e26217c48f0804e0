/*
 * Chooses a VideoBuffer implementation for new or existing data and remembers which buffer file
 * each video was converted into. The create overloads round the size down to even values and pick
 * a class by a threshold of 350; openBuffer picks by file extension and then by whether native
 * open succeeds; createVideoBufferFromVideoFile reuses a cached conversion while its file still
 * exists. Extension patterns are compiled lazily on first use.
 */
package com.velbeno.drabelia.media.buffer;

import android.text.TextUtils;

import com.velbeno.drabelia.media.MediaDecoder;
import com.velbeno.drabelia.media.builder.OnBuildListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class VideoBufferUtils {

    /**
     * Filled only by createVideoBufferFromVideoFile and never cleared here, so entries last as
     * long as the class stays loaded.
     */
    private static Map<String /**file path */,String /** buffer path */> sCacheVideoBuffer = new HashMap<>();

    public static Pattern sImagePattern;
    public static Pattern sImagePatternWithOutHeif;
    public static Pattern sMoviePattern;
    public static Pattern sVideoPattern;
    public static Pattern sAudioPattern;
    public static Pattern sLocalMusicPattern;

    public static Pattern getImagePattern() {
        if (sImagePattern == null) {
            // Case-insensitive and anchored at the end, so "Photo.JPEG" matches while
            // "photo.jpeg.tmp" does not.
            sImagePattern = Pattern.compile(".*\\.(jpe?g|png|gif|bmp|heif|heic|webp)$", Pattern.CASE_INSENSITIVE);
        }
        return sImagePattern;
    }

    public static Pattern getImagePatternWithoutHeif() {
        if (sImagePatternWithOutHeif == null) {
            sImagePatternWithOutHeif = Pattern.compile(".*\\.(jpe?g|png|gif|bmp|webp)$", Pattern.CASE_INSENSITIVE);
        }
        return sImagePatternWithOutHeif;
    }

    public static Pattern getMoviePattern() {
        if (sMoviePattern == null) {
            // gif also appears in the image pattern, so a .gif path matches both.
            sMoviePattern = Pattern.compile(".*\\.(mp4|jif|gif)$", Pattern.CASE_INSENSITIVE);
        }
        return sMoviePattern;
    }

    public static Pattern getVideoPattern() {
        if (sVideoPattern == null) {
            sVideoPattern = Pattern.compile(".*\\.(asf|avi|avs|flv|m4v|mkv|mov|mp4|mpeg|wav|wmv|jif)$", Pattern.CASE_INSENSITIVE);
        }
        return sVideoPattern;
    }

    public static Pattern getAudioPattern() {
        if (sAudioPattern == null) {
            sAudioPattern = Pattern.compile(".*\\.(mp3)$", Pattern.CASE_INSENSITIVE);
        }
        return sAudioPattern;
    }

    public static Pattern getLocalMusicPattern() {
        if (sLocalMusicPattern == null) {
            sLocalMusicPattern = Pattern.compile(".*\\.(mp3|m4a|ADIF|ADTS|AAC)$", Pattern.CASE_INSENSITIVE);
        }
        return sLocalMusicPattern;
    }

    public final static int BUFFER_NONE = 0x0;
    public final static int BUFFER_NATIVE = 0x1;
    public final static int BUFFER_JPEG = 0x2;

    public final static String KEY_BUFFER_TYPE = "buffer_type";
    public final static String KEY_BUFFER_FILE = "buffer_file";

    public static VideoBuffer create(int type, int width, int height, int delay, int length) throws IOException {
        // Odd sizes are rounded down to even ones, for example 641 x 361 becomes 640 x 360.
        width -= (width % 2);
        height -= (height % 2);
        // A delay above 350 selects FFmpegBuffer; otherwise the delay is passed to NativeBuffer as
        // its item size.
        if (delay > 350) {
            return new FFmpegBuffer(width, height, length);
        }
        return new NativeBuffer(type, width, height, delay);
    }

    public static VideoBuffer create(int type, int width, int height, int length) throws IOException {
        width -= (width % 2);
        height -= (height % 2);
        // Here a length above 350 selects JpegBuffer instead.
        if (length > 350) {
            return new JpegBuffer(width, height);
        }
        return new NativeBuffer(type, width, height, length);
    }

    public static VideoBuffer openBuffer(String path) throws IOException {
        // Paths with a video extension are decoded on demand; a null or empty path skips this test
        // and goes to NativeBuffer.
        if (!TextUtils.isEmpty(path) && getVideoPattern().matcher(path).matches()) {
            return new VideoBufferWithMediaDecoder(new File(path));
        }
        try {
            return new NativeBuffer(path);
        } catch (IOException e) {
            // not a native buffer file, fall back to a jpeg buffer
        }
        return new JpegBuffer(path);
    }

    public static VideoBuffer createVideoBufferFromVideoFile(String videoFile,int startTime, OnBuildListener listener){
        // The cached path is used only if it is non-empty and still exists; if opening it fails,
        // the video is decoded again.
        if(!TextUtils.isEmpty(sCacheVideoBuffer.get(videoFile)) && new File(sCacheVideoBuffer.get(videoFile)).exists()){
            try {
                return VideoBufferUtils.openBuffer(sCacheVideoBuffer.get(videoFile));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            File file = new File(videoFile);
            MediaDecoder decoder = new MediaDecoder(file, 0, startTime);
            VideoBuffer videoBuffer= decoder.toBuffer(listener);
            // Records the new buffer file so the next call for this video can reopen it.
            sCacheVideoBuffer.put(videoFile,videoBuffer.getCacheFile().getAbsolutePath());
            return videoBuffer;
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        // Null means decoding failed with an IOException.
        return null;
    }

    public static String getConvertVideoBuffer(String videoFile){
        // Null if this video has not been converted yet.
        return sCacheVideoBuffer.get(videoFile);
    }

}
