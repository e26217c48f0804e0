package com.kwai.camerasdk;

public final class BuildConfig {

	public static final String LIBRARY_PACKAGE_NAME = "com.kwai.camerasdk";

	public static final boolean INCLUDE_KGPU = false;

	public static final boolean INCLUDE_DEBUG_DUMP = false;

	public static final boolean DEBUG = false;

	public static final boolean INCLUDE_YCNN_FACEDETECT = true;

	public static final boolean INCLUDE_TURBO_JPEG = true;

	public static final String BUILD_TYPE = "release";

	public static final boolean IS_VIDEO_BUILD = false;

	public static final String DEPENDENT_FFMPEG_ABI_VERSION = "767a9342d8a4ce9f484c97e45ad86698ba44da7c";

	public static final boolean INCLUDE_AUDIO_PROCESSLIB = true;

	public static final String DISTRIBUTED_AUDIOPROCESSOR_BINARY_COMMIT = "v5.14.0.6.hs.28.4";

}
