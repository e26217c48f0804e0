/*
 * Stand-in for the Agora RTC engine's data-stream settings (io.agora.rtc2.DataStreamConfig), part of
 * an outside native SDK that no registry here serves and that is not rebuilt. Only the fields the
 * project sets.
 */
package io.agora.rtc2;

public class DataStreamConfig {
    public boolean syncWithAudio;
    public boolean ordered;
}
