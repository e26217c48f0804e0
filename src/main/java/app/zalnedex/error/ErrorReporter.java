/*
 * Receiver for reported errors, given either the whole TkErrorInfo or its event, tag and source
 * name separately.
 */
package app.zalnedex.error;

import bridge.BridgeEvent;

import androidx.annotation.Nullable;

public interface ErrorReporter {
	void onException(Throwable throwable, TkErrorInfo tkErrorInfo);

	void onExceptionDetail(Throwable throwable, @Nullable BridgeEvent exceptionInfo, String tag, String sourceName);

}
