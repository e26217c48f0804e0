package com.sl.whale.audioengine.audioplayer;

public interface IAudioPlayer {

    /**
     * Set data source to the audio player
     * @param filePath - the file's path
     */
    boolean setDataSource(String filePath);

    /**
     * Prepare the audio player
     */
    void prepare();

    /**
     * Start the audio player
     */
    void start();

    /**
     * Pause the audio player
     */
    void pause();

    /**
     * Stop the audio player
     */
    void stop();

    /**
     * Release the audio player
     */
    void release();

    /**
     * get the length of the audio file in milliseconds
     * @return length in milliseconds
     */
    int getDuration();

    /**
     * If the player is playing
     * @return true if is playing
     */
    boolean isPlaying();

    /**
     * Set the on-completion listener
     * @param listener OnCompletionListener
     */
    void setOnCompletionListener(OnCompletionListener listener);

    /**
     * Gets the current position in milliseconds
     * @return current position in milliseconds
     */
    int getCurrentPosition();

    /**
     * The callback gets the player, so one listener can serve several players.
     */
    interface OnCompletionListener {
        void onCompletion(IAudioPlayer audioPlayer);
    }

    int getSampleRate();
}
