/*
 * Mutable box around a long; holders sharing one instance see reassignments.
 */
package com.kwai.sun.hisense.ui.comment.data;

public class CommentIdHolder {
  public long value;

  public CommentIdHolder(long value) {
    this.value = value;
  }
}
