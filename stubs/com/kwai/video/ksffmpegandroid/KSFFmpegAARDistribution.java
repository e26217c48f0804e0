/*
 * Stand-in for the maker's FFmpeg library distribution (com.kwai.video.ksffmpegandroid), which ships
 * native FFmpeg builds and no registry serves. This build carries no FFmpeg library, so there is
 * nothing to check or load: checkAbiAndLoadFFmpeg asks the loader for no library.
 */
package com.kwai.video.ksffmpegandroid;

public final class KSFFmpegAARDistribution {
    /** Loads one native library by name, as System.loadLibrary would. */
    public interface SoLoader {
        void loadLibrary(String libraryName);
    }

    private KSFFmpegAARDistribution() {
    }

    /** Would check that the FFmpeg build matches expectedHash and load it through loader. */
    public static void checkAbiAndLoadFFmpeg(String expectedHash, SoLoader loader) {
    }
}
