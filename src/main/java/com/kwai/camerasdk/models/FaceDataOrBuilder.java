package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by FaceData and its Builder. Message getters never return null; check the
 * has methods to tell absent from empty.
 */
public  interface FaceDataOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <pre>
   * track id
   * </pre>
   *
   * <code>float track_id = 1;</code>
   */
  float getTrackId();

  /**
   * <pre>
   * index
   * </pre>
   *
   * <code>float index = 2;</code>
   */
  float getIndex();

  /**
   * <pre>
   * face  confidence
   * </pre>
   *
   * <code>float confidence = 3;</code>
   */
  float getConfidence();

  /**
   * <pre>
   * face 区域信息
   * </pre>
   *
   * <code>Rect rect = 4;</code>
   */
  boolean hasRect();
  /**
   * <pre>
   * face 区域信息
   * </pre>
   *
   * <code>Rect rect = 4;</code>
   */
  com.kwai.camerasdk.models.Rect getRect();

  /**
   * <pre>
   * face 姿态变化信息
   * </pre>
   *
   * <code>FacePose pose = 5;</code>
   */
  boolean hasPose();
  /**
   * <pre>
   * face 姿态变化信息
   * </pre>
   *
   * <code>FacePose pose = 5;</code>
   */
  com.kwai.camerasdk.models.FacePose getPose();

  /**
   * <pre>
   * face 关键点信息
   * </pre>
   *
   * <code>FaceLandmark landmark = 6;</code>
   */
  boolean hasLandmark();
  /**
   * <pre>
   * face 关键点信息
   * </pre>
   *
   * <code>FaceLandmark landmark = 6;</code>
   */
  com.kwai.camerasdk.models.FaceLandmark getLandmark();

  /**
   * <code>Rect original_rect = 7;</code>
   */
  boolean hasOriginalRect();
  /**
   * <code>Rect original_rect = 7;</code>
   */
  com.kwai.camerasdk.models.Rect getOriginalRect();
}
