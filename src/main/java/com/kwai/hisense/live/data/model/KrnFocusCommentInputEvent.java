/*
 * Empty final class with no fields. An instance signals by its type alone.
 */
package com.kwai.hisense.live.data.model;

public final class KrnFocusCommentInputEvent {
}
