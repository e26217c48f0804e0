/*
 * Holds one video frame in one of four storage forms: a CPU YUV or RGBA buffer, a GPU texture, or
 * a Bitmap, chosen by the type field. The frame also carries a protobuf attributes builder for
 * faces, transform and capture flags. Static factories fill the fields for one form, chain methods
 * edit the attributes and return the same frame, and clone rebuilds a frame through the matching
 * factory. Native code reads and replaces the attributes as serialized bytes. Output sizes come
 * from width, height and the transform through scale, crop fraction, 4-alignment and a
 * 90/270-degree swap.
 */
package com.kwai.camerasdk.video;

import android.graphics.Bitmap;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.annotations.ReadFromNative;
import com.kwai.camerasdk.media.MediaData;
import com.kwai.camerasdk.models.FaceData;
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.models.VideoFrameAttributes;
import com.kwai.camerasdk.models.VideoFrameAttributes$Builder;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

@Keep
@ReadFromNative
public class VideoFrame extends MediaData {
  @Retention(RetentionPolicy.SOURCE)
  public @interface VideoFrameType {}

  /**
   * Type codes held in the type field. None is the default for a frame that no factory has filled,
   * and clone returns null for it. RGBA is 3, the same format value that fromCpuFrame maps to
   * RGBA, which is what lets clone pass type as the format.
   */
  public static final int None = 0;
  public static final int YUV = 1;
  public static final int TEXTURE = 2;
  public static final int RGBA = 3;
  public static final int BITMAP = 4;

  public int type = None;
  /**
   * CPU pixel buffer, set only by fromCpuFrame, so it is null in frames built by fromTexture or
   * fromBitmap.
   */
  public FrameBuffer data;
  public long nativeContext = 0;
  public int width;
  public int height;
  public long timestamp;
  /**
   * Format code passed to fromCpuFrame: 3 made the frame RGBA and any other value YUV. The texture
   * and bitmap factories leave it at 0.
   */
  public int yuv_format = 0;
  public int textureId = 0;
  public boolean isOesTexture = false;
  public Bitmap bitmap;
  /**
   * Each new frame starts with its own empty builder. withAttributes and withSerializedAttributes
   * replace it, while addFaces and withTransform edit it in place.
   */
  public VideoFrameAttributes$Builder attributes =
      VideoFrameAttributes.newBuilder();
  @Nullable public VideoFrame originalFrame;
  public Runnable textureNotUsedRunnable;

  /**
   * Keeps the caller's builder itself, not a copy, so later edits through either reference show up
   * in both; clone therefore passes a fresh clone here.
   */
  public VideoFrame withAttributes(VideoFrameAttributes$Builder attributes) {
    this.attributes = attributes;
    return this;
  }

  /**
   * Appends to the faces already in the builder and removes no duplicates, so calling twice with
   * the same list stores each face twice.
   */
  public VideoFrame addFaces(Iterable<FaceData> faces) {
    // When PatchProxy hands back anything other than the PatchProxyResult.class marker, that
    // object is returned instead of running the body; the same check opens every method below that
    // has a body.
    Object r = PatchProxy.applyOneRefs(faces, this, VideoFrame.class, "7");
    if (r != PatchProxyResult.class) {
      return (VideoFrame) r;
    }
    this.attributes.addAllFaces(faces);
    return this;
  }

  /**
   * Replaces the whole transform, and croppedWidth, croppedHeight and both transformed sizes read
   * their rotation, scale and crop values from it.
   */
  public VideoFrame withTransform(Transform transform) {
    Object r = PatchProxy.applyOneRefs(transform, this, VideoFrame.class, "6");
    if (r != PatchProxyResult.class) {
      return (VideoFrame) r;
    }
    this.attributes.setTransform(transform);
    return this;
  }

  @Override
  public int mediaType() {
    return 0;
  }

  public boolean isYuv() {
    return type == YUV;
  }

  public boolean isTexture() {
    return type == TEXTURE;
  }

  /**
   * Shares the caller's buffer without copying, by delegating with needCopy false.
   */
  public static VideoFrame fromCpuFrame(
      FrameBuffer buffer, int width, int height, int format, long timestamp) {
    // The argument array is built only when PatchProxy.isSupport reports true; otherwise the body
    // runs without the lookup.
    if (PatchProxy.isSupport(VideoFrame.class)) {
      Object r = PatchProxy.apply(new Object[]{buffer, width, height, format, timestamp}, null,
              VideoFrame.class, "1");
      if (r != PatchProxyResult.class) {
        return (VideoFrame) r;
      }
    }
    return fromCpuFrame(buffer, width, height, format, timestamp, false);
  }

  public static VideoFrame fromCpuFrame(
      FrameBuffer buffer, int width, int height, int format, long timestamp, boolean needCopy) {
    if (PatchProxy.isSupport(VideoFrame.class)) {
      Object r = PatchProxy.apply(new Object[]{buffer, width, height, format, timestamp, needCopy}, null,
              VideoFrame.class, "2");
      if (r != PatchProxyResult.class) {
        return (VideoFrame) r;
      }
    }
    VideoFrame frame = new VideoFrame();
    // Only format 3 gives an RGBA frame; every other value, including 0, is treated as YUV.
    if (format == 3) {
      frame.type = RGBA;
    } else {
      frame.type = YUV;
    }
    if (needCopy) {
      // 关联的buffer会被回收
      buffer.byteBuffer.position(0);
      ByteBuffer t = ByteBuffer.allocate(buffer.byteBuffer.capacity()).put(buffer.byteBuffer);
      // put leaves the copy's position at the end of the written bytes, so without this rewind
      // readers would find nothing remaining.
      t.position(0);
      frame.data = new FrameBuffer(t);
      // The copy is complete before release is called on the source, so the new frame no longer
      // depends on that buffer.
      buffer.release();
    } else {
      // Without a copy, the frame and the caller hold the same FrameBuffer.
      frame.data = buffer;
    }
    frame.width = width;
    frame.height = height;
    frame.yuv_format = format;
    frame.timestamp = timestamp;
    return frame;
  }

  public static VideoFrame fromTexture(
      int textureId, boolean isOesTexture, int width, int height, long timestamp) {
    if (PatchProxy.isSupport(VideoFrame.class)) {
      Object r = PatchProxy.apply(new Object[]{textureId, isOesTexture, width, height, timestamp}, null,
              VideoFrame.class, "3");
      if (r != PatchProxyResult.class) {
        return (VideoFrame) r;
      }
    }
    VideoFrame frame = new VideoFrame();
    frame.type = TEXTURE;
    // The texture id and OES flag are stored as given; nothing here creates or checks a GL object.
    frame.textureId = textureId;
    frame.isOesTexture = isOesTexture;
    frame.width = width;
    frame.height = height;
    frame.timestamp = timestamp;
    return frame;
  }

  /**
   * Keeps a reference to the given Bitmap. width and height come from the arguments, not from the
   * bitmap.
   */
  public static VideoFrame fromBitmap(Bitmap bitmap, int width, int height, long timestamp) {
    if (PatchProxy.isSupport(VideoFrame.class)) {
      Object r = PatchProxy.applyFourRefs(bitmap, width, height, timestamp, null, VideoFrame.class, "4");
      if (r != PatchProxyResult.class) {
        return (VideoFrame) r;
      }
    }
    VideoFrame frame = new VideoFrame();
    frame.type = BITMAP;
    frame.bitmap = bitmap;
    frame.width = width;
    frame.height = height;
    frame.timestamp = timestamp;
    return frame;
  }

  @Override
  public VideoFrame clone() {
    Object r = PatchProxy.apply(null, this, VideoFrame.class, "5");
    if (r != PatchProxyResult.class) {
      return (VideoFrame) r;
    }
    VideoFrame frame = null;
    // Cloning a YUV or RGBA frame takes the copying path, so the clone gets its own heap buffer
    // and release has then been called on this frame's buffer.
    if (type == YUV) {
      frame = VideoFrame.fromCpuFrame(data, width, height, yuv_format, timestamp, true);
    } else if (type == TEXTURE) {
      // Texture and bitmap clones share the same texture id or Bitmap object with this frame.
      frame = VideoFrame.fromTexture(textureId, isOesTexture, width, height, timestamp);
    } else if (type == RGBA) {
      // Passes type rather than yuv_format; because RGBA equals 3, the copy is again typed RGBA
      // with yuv_format 3.
      frame = VideoFrame.fromCpuFrame(data, width, height, type, timestamp, true);
    } else if (type == BITMAP) {
      frame = VideoFrame.fromBitmap(bitmap, width, height, timestamp);
    }
    // The clone gets its own copy of the attributes builder, so addFaces or withTransform on
    // either frame leaves the other as it was. originalFrame, nativeContext and
    // textureNotUsedRunnable are not carried over.
    return frame != null ? frame.withAttributes(attributes.clone()) : null;
  }

  /* returns the serialized attributes for native code */
  @CalledFromNative
  public final byte[] getSerializedAttributes() {
    Object r = PatchProxy.apply(null, this, VideoFrame.class, "8");
    if (r != PatchProxyResult.class) {
      return (byte[]) r;
    }
    // Builds a fresh message from the current builder on every call, so the bytes reflect all
    // edits made up to that moment.
    return attributes.build().toByteArray();
  }

  /* replaces the attributes with ones parsed from the given serialized bytes */
  @CalledFromNative
  public final VideoFrame withSerializedAttributes(byte[] serialized) {
    Object r = PatchProxy.applyOneRefs(serialized, this, VideoFrame.class, "9");
    if (r != PatchProxyResult.class) {
      return (VideoFrame) r;
    }
    // When the bytes fail to parse, the trace is printed and the previous attributes stay in
    // place; the frame is returned either way.
    try {
      attributes = VideoFrameAttributes.parseFrom(serialized).toBuilder();
    } catch (InvalidProtocolBufferException e) {
      e.printStackTrace();
    }

    return this;
  }

  public int transformedWidth() {
    Object r = PatchProxy.apply(null, this, VideoFrame.class, "10");
    if (r != PatchProxyResult.class) {
      return ((Number) r).intValue();
    }
    // Example: a 1280x720 frame whose transform has rotation 90 and no scale or crop gives
    // transformedWidth 720 and transformedHeight 1280.
    return widthHeightReversed() ? croppedHeight() : croppedWidth();
  }

  public int transformedHeight() {
    Object r = PatchProxy.apply(null, this, VideoFrame.class, "11");
    if (r != PatchProxyResult.class) {
      return ((Number) r).intValue();
    }
    return widthHeightReversed() ? croppedWidth() : croppedHeight();
  }

  public final boolean widthHeightReversed() {
    Object r = PatchProxy.apply(null, this, VideoFrame.class, "12");
    if (r != PatchProxyResult.class) {
      return (Boolean) r;
    }
    // True for rotations of 90 and 270, false for 0 and 180.
    return attributes.getTransform().getRotation() % 180 == 90;
  }

  public int croppedWidth() {
    Object r = PatchProxy.apply(null, this, VideoFrame.class, "13");
    if (r != PatchProxyResult.class) {
      return ((Number) r).intValue();
    }
    // A nonzero scaled width replaces the frame width as the base.
    int cropWidth =
        (attributes.getTransform().getScaledWidth() != 0)
            ? attributes.getTransform().getScaledWidth()
            : width;
    // A positive crop fraction scales the base and the cast truncates the result, while zero or a
    // negative value leaves the base as it is. Example: base 1000 with fraction 0.5 gives 500.
    cropWidth =
        (attributes.getTransform().getCropWidthFrac() > 0)
            ? (int) (cropWidth * attributes.getTransform().getCropWidthFrac())
            : cropWidth;
    // round up so the width aligns to 4
    cropWidth += 3;
    // Adding 3 and then clearing the low two bits rounds up to the next multiple of 4: 722 becomes
    // 724 and 500 stays 500.
    return cropWidth & ~3;
  }

  public int croppedHeight() {
    Object r = PatchProxy.apply(null, this, VideoFrame.class, "14");
    if (r != PatchProxyResult.class) {
      return ((Number) r).intValue();
    }
    // Same steps as croppedWidth, using the scaled height, the crop height fraction and height.
    int cropHeight =
        (attributes.getTransform().getScaledHeight() != 0)
            ? attributes.getTransform().getScaledHeight()
            : height;
    cropHeight =
        (attributes.getTransform().getCropHeightFrac() > 0)
            ? (int) (cropHeight * attributes.getTransform().getCropHeightFrac())
            : cropHeight;
    // round up so the height aligns to 4
    cropHeight += 3;
    return cropHeight & ~3;
  }

  /**
   * if the frame can be dropped before given to user.
   */
  public boolean canDrop() {
    Object r = PatchProxy.apply(null, this, VideoFrame.class, "15");
    if (r != PatchProxyResult.class) {
      return (Boolean) r;
    }
    // A frame whose isCaptured flag is unset counts as droppable, and false is the default of a
    // new builder.
    return !attributes.getIsCaptured();
  }
}
