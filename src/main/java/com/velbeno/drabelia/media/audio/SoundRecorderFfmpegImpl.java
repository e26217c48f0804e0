/*
 * Runs a background thread that captures microphone PCM and pushes it into whichever FileBuilder
 * is currently set. startRecording and stopRecording only swap the volatile builder. While no
 * builder is set, the thread idles in 100 ms sleeps; otherwise it starts the AudioRecord and
 * loops, reading into the builder. close sets the volatile closed flag and waits up to two seconds
 * for the thread to exit and release the device.
 */
package com.velbeno.drabelia.media.audio;

import android.media.AudioRecord;

import com.velbeno.drabelia.media.builder.FileBuilder;
import com.velbeno.drabelia.media.util.MediaUtility;
import com.velbeno.drabelia.media.util.VPLog;

import java.io.IOException;

public class SoundRecorderFfmpegImpl extends Thread implements SoundRecorder {

	private static final String TAG = "SoundRecorder";

	private volatile boolean mClosed;
	private volatile FileBuilder mBuilder;
	private AudioRecord mAudio = AudioUtils.openAudio();

	public SoundRecorderFfmpegImpl() {
		super("sound-recorder");
		// If the device failed to open, no thread runs, yet startRecording still makes isRecording
		// report true, since that reflects only whether a builder is set.
		if (mAudio != null) {
			start(); // start recorder
		}
	}

	@Override
	public void stopRecording() {
		mBuilder = null;
	}

	@Override
	public void startRecording(FileBuilder builder) {
		mBuilder = builder;
		// Wakes the idle sleep so capture begins without waiting out the rest of the 100 ms.
		interrupt();
	}

	@Override
	public boolean isRecording() {
		return mBuilder != null;
	}

	@Override
	public void run() {
		if (mClosed || mAudio == null) {
			return;
		}
		try {

			final int rate = mAudio.getSampleRate();
			final int cfg = mAudio.getChannelConfiguration();
			final int fmt = mAudio.getAudioFormat();
			final byte[] buffer = new byte[AudioRecord.getMinBufferSize(rate, cfg, fmt) * 4];
			final int channel = MediaUtility.channelLayoutToFfmpeg(cfg);
			final int format = MediaUtility.sampleFormatToFfmpeg(fmt);

			while (!mClosed) {

				if (mBuilder == null) {
					try {
						sleep(100);
					} catch (InterruptedException e) {
					}
					continue;
				}

				mAudio.startRecording();
				while (!mClosed) {

					// The builder is read once into a local so a concurrent stopRecording cannot
					// null it between the check and addAudio.
					FileBuilder builder = mBuilder;
					if (builder == null) {
						break;
					}
					int r = mAudio.read(buffer, 0, buffer.length);
					if (r == AudioRecord.ERROR_INVALID_OPERATION
							|| r == AudioRecord.ERROR_BAD_VALUE) {
						VPLog.w(TAG, "recording stopped: " + r);
						break;
					} else if (r > 0) {
						builder.addAudio(buffer, r, format, channel, rate);
					}
				}
				try {
					mAudio.stop();
				} catch (Exception e) {
					VPLog.w(TAG, "fail to stop audio record", e);
				}
			}

		} catch (Throwable e) {
			VPLog.e(TAG, "fail to open sound recorder", e);
		} finally {
			// The device is only released here, on this thread, after the loop ends or fails.
			AudioUtils.closeAudio(mAudio);
		}
	}

	@Override
	public void close() throws IOException {
		if (!mClosed) {
			mClosed = true;
			interrupt();
		}
		try {
			// If the thread is still running after this wait, the check below turns that into an
			// IOException.
			join(2000); // wait 2s
		} catch (InterruptedException e) {
		}
		if (isAlive()) {
			throw new IOException("Sound recorder is not closed properly");
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			close();
		} finally {
			super.finalize();
		}
	}
}
