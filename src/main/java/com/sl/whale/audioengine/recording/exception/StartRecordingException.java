/*
 * Checked exception for a recorder that failed to start, carrying a fixed message saying so.
 */
package com.sl.whale.audioengine.recording.exception;

public class StartRecordingException extends
		RecordingStudioException {

	private static final long serialVersionUID = -1450096806486292659L;

	public StartRecordingException() {
		super("启动录音器失败");
	}
}
