/*
 * Read-only view of the layout fields that both VideoSourceLayout and its builder implement, so
 * callers can read either one.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface VideoSourceLayoutOrBuilder extends MessageLiteOrBuilder {
   int getDisplayLayoutOverrideValue();

   DisplayLayout getDisplayLayoutOverride();

   float getWidth();

   float getHeight();

   List<VideoSourceSubLayout> getSubLayoutsList();

   VideoSourceSubLayout getSubLayouts(int index);

   int getSubLayoutsCount();
}
