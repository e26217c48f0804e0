package com.velbeno.image.common.exception;

/** Why the image library could not be set up; handed to the config's init listener. */
public class ImageInitializeThrowable extends Throwable {

  public ImageInitializeThrowable(String message, Throwable cause) {
    super(message, cause);
  }
}
