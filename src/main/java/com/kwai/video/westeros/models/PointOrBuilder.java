// The effect engine's Point reader interface, written from its two implementers (Point and Point$Builder).
package com.kwai.video.westeros.models;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PointOrBuilder extends MessageLiteOrBuilder {
  float getX();

  float getY();
}
