/*
 * Holds mutable settings for image capture requests. An abstract base keeps the target width,
 * height and display layout. Three subclasses each add options for one capture kind: a capture
 * mode for screenshots, a mute flag for still images, and a bracket count plus flash override for
 * preview images. Each subclass constructor hands size and layout to the base constructor, and
 * every field can still be changed later.
 */
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.models.CaptureImageMode;
import com.kwai.camerasdk.models.DisplayLayout;

public class CameraCaptureImageConfig {

  public static abstract class BaseCaptureImageConfig {
    protected int width;
    protected int height;
    protected DisplayLayout displayLayout;

    /**
     * Stores the arguments exactly as given with no range or null check, so zero or negative sizes
     * and a null layout are kept unchanged.
     */
    public BaseCaptureImageConfig(int width, int height, DisplayLayout layout) {
      this.width = width;
      this.height = height;
      this.displayLayout = layout;
    }

    public int getWidth() {
      return width;
    }

    public void setWidth(int width) {
      this.width = width;
    }

    public int getHeight() {
      return height;
    }

    public void setHeight(int height) {
      this.height = height;
    }

    public DisplayLayout getDisplayLayout() {
      return displayLayout;
    }

    public void setDisplayLayout(DisplayLayout displayLayout) {
      this.displayLayout = displayLayout;
    }
  }

  public static class CaptureScreenshotConfig extends BaseCaptureImageConfig {

    private CaptureImageMode captureImageMode;

    public CaptureScreenshotConfig(int width, int height, DisplayLayout layout, CaptureImageMode captureImageMode) {
      super(width, height, layout);
      this.captureImageMode = captureImageMode;
    }

    public CaptureImageMode getCaptureImageMode() {
      return captureImageMode;
    }

    public void setCaptureImageMode(CaptureImageMode captureImageMode) {
      this.captureImageMode = captureImageMode;
    }
  }

  public static class CaptureStillImageConfig extends BaseCaptureImageConfig {

    /**
     * Defaults to true, so a still capture stays muted unless setMute(false) is called after
     * construction.
     */
    private boolean mute = true;

    public CaptureStillImageConfig(int width, int height, DisplayLayout layout) {
      super(width, height, layout);
    }

    public void setMute(boolean mute) {
      this.mute = mute;
    }

    public boolean isMute() {
      return mute;
    }

  }

  public static class CapturePreviewImageConfig extends BaseCaptureImageConfig {

    /**
     * Public field with no accessor or constructor argument, so it stays 0 until a caller assigns
     * it directly.
     */
    public int maxBracketCount;
    private boolean ignoreFlashMode = false;

    public CapturePreviewImageConfig(int width, int height, DisplayLayout layout) {
      super(width, height, layout);
    }

    public void setIgnoreFlashMode(boolean ignoreFlashMode) {
      this.ignoreFlashMode = ignoreFlashMode;
    }

    public boolean getIgnoreFlashMode() {
      return ignoreFlashMode;
    }
  }
}
