// The effect engine's Rect reader interface, written from its two implementers (Rect and Rect$Builder).
package com.kwai.video.westeros.models;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RectOrBuilder extends MessageLiteOrBuilder {
  float getLeft();

  float getTop();

  float getRight();

  float getBottom();
}
