/*
 * Enum with two kinds of player information: first frame and video image size.
 */
package com.kwai.incubation.videoengine.player;

public enum PlayerInfoType {
  FirstFrame,
  VideoImageSize
}
