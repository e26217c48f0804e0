/*
 * Contract for a closeable recorder that feeds captured sound into a FileBuilder between start and
 * stop calls.
 */
package com.velbeno.drabelia.media.audio;

import com.velbeno.drabelia.media.builder.FileBuilder;

import java.io.Closeable;

public interface SoundRecorder extends Closeable {

    public void startRecording(FileBuilder builder);

    public void stopRecording();

    public boolean isRecording();
}
