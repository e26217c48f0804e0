/*
 * Holds the sizes and flags a caller requests for capture, preview and still pictures, and can
 * rotate or deep-copy them. swapResolution exchanges width and height on every size that is set.
 * clone builds a separate request holding its own Size objects and the same flag and limit values.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import com.kwai.camerasdk.models.AspectRatio;
import com.kwai.camerasdk.utils.Size;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class CameraResolutionRequest {

  /**
   * resolution to capture
   */
  public Size requestCaptureSize;

  /**
   * resolution to render
   */
  public Size requestPreviewSize;

  /**
   * resolution to take picture
   */
  public Size requestPictureSize;


  /**
   * the max preview size
   */
  public int requestMaxPreviewSize;

  /**
   * the min preview size
   */
  public int requestMinPreviewSize;

  /**
   * preview size to switch to
   */
  public Size requestChangePreviewSize;


  /**
   * whether the captured frame may be cropped to match the preview size
   */
  public boolean requestPreviewSizeCanCrop;

  // aspect ratio to capture
  public AspectRatio requestCaptureAspectRatio = AspectRatio.kAspectRatioNone;

  //Needs to use AspectRatio's resolution to take pictures.
  public boolean useAspectRatioForTakePicture;

  //To use the maximum resolution of screen capture for taking pictures
  public boolean useMaxCaptureSizeForTakePicture;


  /**
   * Swaps width and height on each non-null size, so 1280x720 becomes 720x1280. Null sizes stay
   * null, and the integer limits, crop flag, picture flags and aspect ratio are not touched.
   */
  public void swapResolution() {
    // When PatchProxy reports that it handled the call, the method returns without changing any
    // size.
    if (PatchProxy.applyVoid(null, this, CameraResolutionRequest.class, "1")) {
      return;
    }
    if (requestCaptureSize != null) {
      requestCaptureSize = new Size(requestCaptureSize.getHeight(), requestCaptureSize.getWidth());
    }
    if (requestPreviewSize != null) {
      requestPreviewSize = new Size(requestPreviewSize.getHeight(), requestPreviewSize.getWidth());
    }
    if (requestPictureSize != null) {
      requestPictureSize = new Size(requestPictureSize.getHeight(), requestPictureSize.getWidth());
    }
    if (requestChangePreviewSize != null) {
      requestChangePreviewSize = new Size(requestChangePreviewSize.getHeight(), requestChangePreviewSize.getWidth());
    }
  }

  @Override
  public CameraResolutionRequest clone() {
    Object proxyResult = PatchProxy.apply(null, this, CameraResolutionRequest.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (CameraResolutionRequest) proxyResult;
    }
    // Each non-null size is rebuilt from its own width and height, so the copy never holds the
    // original's Size objects; null sizes stay null in the copy.
    CameraResolutionRequest cloneInstance = new CameraResolutionRequest();
    if (requestCaptureSize != null) {
      cloneInstance.requestCaptureSize = new Size(requestCaptureSize.getWidth(), requestCaptureSize.getHeight());
    }
    if (requestPreviewSize != null) {
      cloneInstance.requestPreviewSize = new Size(requestPreviewSize.getWidth(), requestPreviewSize.getHeight());
    }
    if (requestPictureSize != null) {
      cloneInstance.requestPictureSize = new Size(requestPictureSize.getWidth(), requestPictureSize.getHeight());
    }
    if (requestChangePreviewSize != null) {
      cloneInstance.requestChangePreviewSize = new Size(requestChangePreviewSize.getWidth(), requestChangePreviewSize.getHeight());
    }
    cloneInstance.requestMaxPreviewSize = requestMaxPreviewSize;
    cloneInstance.requestMinPreviewSize = requestMinPreviewSize;
    cloneInstance.requestPreviewSizeCanCrop = requestPreviewSizeCanCrop;
    // The aspect ratio is assigned directly, like the primitive fields around it, so both requests
    // hold the same value.
    cloneInstance.requestCaptureAspectRatio = requestCaptureAspectRatio;
    cloneInstance.useAspectRatioForTakePicture = useAspectRatioForTakePicture;
    cloneInstance.useMaxCaptureSizeForTakePicture = useMaxCaptureSizeForTakePicture;
    return cloneInstance;
  }
}
