/*
 * Builds a FaceData protobuf-lite message field by field. The builder starts from the shared
 * default instance, and every mutating method calls copyOnWrite before delegating to the matching
 * FaceData method. That way a message already returned by build(), or the default itself, is never
 * changed in place. Getters and has-checks read the current instance directly without copying.
 * Each mutator returns this, so calls can be chained.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

public final class FaceData$Builder extends GeneratedMessageLite.Builder<FaceData, FaceData$Builder> implements FaceDataOrBuilder
{
  FaceData$Builder()
  {
    // Starting from DEFAULT_INSTANCE costs nothing until the first write, because copyOnWrite
    // gives the builder its own mutable copy at that point.
    super(FaceData.DEFAULT_INSTANCE);
  }
  
  public FaceData$Builder clearConfidence()
  {
    // copyOnWrite must come before the delegated call; without it the clear would write into the
    // shared default or into an already built message.
    copyOnWrite();
    ((FaceData)this.instance).clearConfidence();
    return this;
  }
  
  public FaceData$Builder clearIndex()
  {
    copyOnWrite();
    ((FaceData)this.instance).clearIndex();
    return this;
  }
  
  public FaceData$Builder clearLandmark()
  {
    copyOnWrite();
    ((FaceData)this.instance).clearLandmark();
    return this;
  }
  
  public FaceData$Builder clearOriginalRect()
  {
    copyOnWrite();
    ((FaceData)this.instance).clearOriginalRect();
    return this;
  }
  
  public FaceData$Builder clearPose()
  {
    copyOnWrite();
    ((FaceData)this.instance).clearPose();
    return this;
  }
  
  public FaceData$Builder clearRect()
  {
    copyOnWrite();
    ((FaceData)this.instance).clearRect();
    return this;
  }
  
  public FaceData$Builder clearTrackId()
  {
    copyOnWrite();
    ((FaceData)this.instance).clearTrackId();
    return this;
  }
  
  /**
   * Reads come straight from the current instance, so they reflect every set, clear and merge made
   * so far, with no copy.
   */
  public float getConfidence()
  {
    return ((FaceData)this.instance).getConfidence();
  }
  
  public float getIndex()
  {
    return ((FaceData)this.instance).getIndex();
  }
  
  public FaceLandmark getLandmark()
  {
    return ((FaceData)this.instance).getLandmark();
  }
  
  public Rect getOriginalRect()
  {
    return ((FaceData)this.instance).getOriginalRect();
  }
  
  public FacePose getPose()
  {
    return ((FaceData)this.instance).getPose();
  }
  
  public Rect getRect()
  {
    return ((FaceData)this.instance).getRect();
  }
  
  public float getTrackId()
  {
    return ((FaceData)this.instance).getTrackId();
  }
  
  /**
   * Only the four message-typed fields (landmark, originalRect, pose, rect) have has-methods here;
   * the float fields confidence, index and trackId expose only their values.
   */
  public boolean hasLandmark()
  {
    return ((FaceData)this.instance).hasLandmark();
  }
  
  public boolean hasOriginalRect()
  {
    return ((FaceData)this.instance).hasOriginalRect();
  }
  
  public boolean hasPose()
  {
    return ((FaceData)this.instance).hasPose();
  }
  
  public boolean hasRect()
  {
    return ((FaceData)this.instance).hasRect();
  }
  
  /**
   * Protobuf merge semantics apply: fields set in the argument overwrite those in the current
   * landmark, and the others are kept, whereas setLandmark replaces the whole value.
   */
  public FaceData$Builder mergeLandmark(FaceLandmark landmark)
  {
    copyOnWrite();
    ((FaceData)this.instance).mergeLandmark(landmark);
    return this;
  }
  
  public FaceData$Builder mergeOriginalRect(Rect rect)
  {
    copyOnWrite();
    ((FaceData)this.instance).mergeOriginalRect(rect);
    return this;
  }
  
  public FaceData$Builder mergePose(FacePose pose)
  {
    copyOnWrite();
    ((FaceData)this.instance).mergePose(pose);
    return this;
  }
  
  /**
   * rect and originalRect share the Rect type but are separate fields; merging into one leaves the
   * other untouched.
   */
  public FaceData$Builder mergeRect(Rect rect)
  {
    copyOnWrite();
    ((FaceData)this.instance).mergeRect(rect);
    return this;
  }
  
  public FaceData$Builder setConfidence(float confidence)
  {
    copyOnWrite();
    ((FaceData)this.instance).setConfidence(confidence);
    return this;
  }
  
  public FaceData$Builder setIndex(float index)
  {
    copyOnWrite();
    ((FaceData)this.instance).setIndex(index);
    return this;
  }
  
  /**
   * FaceData's setters, clear and merge methods are package-private and are called directly.
   */
  public FaceData$Builder setLandmark(FaceLandmark$Builder builder)
  {
    copyOnWrite();
    ((FaceData)this.instance).setLandmark(builder);
    return this;
  }
  
  /**
   * This overload takes a finished FaceLandmark, while the one above takes a FaceLandmark builder;
   * both write the same field.
   */
  public FaceData$Builder setLandmark(FaceLandmark landmark)
  {
    copyOnWrite();
    ((FaceData)this.instance).setLandmark(landmark);
    return this;
  }
  
  public FaceData$Builder setOriginalRect(Rect$Builder builder)
  {
    copyOnWrite();
    ((FaceData)this.instance).setOriginalRect(builder);
    return this;
  }
  
  public FaceData$Builder setOriginalRect(Rect rect)
  {
    copyOnWrite();
    ((FaceData)this.instance).setOriginalRect(rect);
    return this;
  }
  
  public FaceData$Builder setPose(FacePose$Builder builder)
  {
    copyOnWrite();
    ((FaceData)this.instance).setPose(builder);
    return this;
  }
  
  public FaceData$Builder setPose(FacePose pose)
  {
    copyOnWrite();
    ((FaceData)this.instance).setPose(pose);
    return this;
  }
  
  public FaceData$Builder setRect(Rect$Builder builder)
  {
    copyOnWrite();
    ((FaceData)this.instance).setRect(builder);
    return this;
  }
  
  public FaceData$Builder setRect(Rect rect)
  {
    copyOnWrite();
    ((FaceData)this.instance).setRect(rect);
    return this;
  }
  
  /**
   * trackId is stored as a float, like index and confidence, so callers pass numeric ids as
   * floats.
   */
  public FaceData$Builder setTrackId(float trackId)
  {
    copyOnWrite();
    ((FaceData)this.instance).setTrackId(trackId);
    return this;
  }
}
