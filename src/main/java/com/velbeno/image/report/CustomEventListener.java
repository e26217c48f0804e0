package com.velbeno.image.report;

/** Takes the image library's custom events (type and description) to the app's stats. */
public interface CustomEventListener {
  void reportCustomEvent(String eventType, String desc);
}
