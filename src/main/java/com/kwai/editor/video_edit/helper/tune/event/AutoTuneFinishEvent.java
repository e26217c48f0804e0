/*
 * Empty final class that declares no fields or methods, so its instances carry no data.
 */
package com.kwai.editor.video_edit.helper.tune.event;

public final class AutoTuneFinishEvent {
}
