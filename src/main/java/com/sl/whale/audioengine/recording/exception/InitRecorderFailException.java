/*
 * Checked exception for failed recorder initialization, carrying a fixed message that initializing
 * the recorder failed.
 */
package com.sl.whale.audioengine.recording.exception;

public class InitRecorderFailException extends
		RecordingStudioException {
	private static final long serialVersionUID = 1204332793566791080L;

	public InitRecorderFailException() {
		super("初始化录音器失败");
	}
}
