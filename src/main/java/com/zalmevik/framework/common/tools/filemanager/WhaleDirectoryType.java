/*
 * Names a fixed set of directory kinds, each tied to one constant lowercase string that callers
 * read through the field or its getter.
 */
package com.zalmevik.framework.common.tools.filemanager;

import org.jetbrains.annotations.NotNull;

/**
 * 目录类型枚举
 *
 */
public enum WhaleDirectoryType {
  // 音频目录
  DIRECTORY_TYPE_AUDIO("audio"),
  // 临时文件存放目录
  DIRECTORY_TYPE_TEMP("temp"),
  //ktv房间目录
  DIRECTORY_TYPE_KTV_ROOM("ktv_room");

  /**
   * Set once per constant by the constructor and never changed.
   */
  @NotNull public final String abbreviation;

  WhaleDirectoryType(String abbreviation) {
    this.abbreviation = abbreviation;
  }

  @NotNull
  public final String getAbbreviation() {
    return abbreviation;
  }
}
