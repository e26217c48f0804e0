/*
 * Turns errors reported for a template into listener callbacks and reporter calls. reportError
 * looks up the template's TkErrorInfo, supplies a fallback event when none is set, and calls
 * dispatchException. That method unwraps a composite error, notifies every listener, then wraps
 * the error for the reporter. Listeners are static and shared by all dispatchers; each instance
 * has its own reporter.
 */
package app.zalnedex.error;

import bridge.BridgeEvent;

import android.text.TextUtils;

import com.kuaishou.tachikoma.api.exception.TKException;
import com.kuaishou.tachikoma.api.exception.TKJSCompilationException;
import com.kuaishou.tachikoma.api.exception.TKJSExecutionException;
import com.kuaishou.tk.api.export.sdk.ITKExceptionListener;
import com.kwai.robust.PatchProxy;
import com.gardatro.v8.V8ScriptCompilationException;
import com.gardatro.v8.V8ScriptExecutionException;

import io.reactivex.exceptions.CompositeException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import config2.TkErrorHandler;

public class TkExceptionDispatcher implements TkErrorHandler {
	/**
	 * Copy-on-write, so dispatch can iterate while listeners are added or removed on other
	 * threads.
	 */
	public static final List<ITKExceptionListener> listeners = new CopyOnWriteArrayList();

	public ErrorReporter reporter;

	public TkExceptionDispatcher(ErrorReporter reporter) {
		this.reporter = reporter;
	}

	public static void addListener(ITKExceptionListener iTKExceptionListener) {
		if (PatchProxy.applyVoidOneRefs(iTKExceptionListener, null, TkExceptionDispatcher.class, "3")) {
			return;
		}
		// Null listeners are ignored, and a listener already present is not added again, so it is
		// notified once per error.
		if (iTKExceptionListener != null) {
			List list = listeners;
			if (!list.contains(iTKExceptionListener)) {
				list.add(iTKExceptionListener);
			}
		}
	}

	public static void removeListener(ITKExceptionListener iTKExceptionListener) {
		if (PatchProxy.applyVoidOneRefs(iTKExceptionListener, null, TkExceptionDispatcher.class, "4")) {
			return;
		}
		if (iTKExceptionListener == null) {
			return;
		}
		listeners.remove(iTKExceptionListener);
	}

	@Override
	public void reportError(int templateId, String source, Throwable throwable, String extraMessage) {
		TkErrorInfo tkErrorInfo;
		String tag;
		if (PatchProxy.isSupport(TkExceptionDispatcher.class) && PatchProxy.applyVoidFourRefs(Integer.valueOf(templateId), source, throwable, extraMessage, this, TkExceptionDispatcher.class, "1")) {
			return;
		}
		// Ids of zero or below skip the registry. Example: templateId 5 with a registered entry
		// uses that entry and its tag, while templateId 0, or 5 with no entry, gets a fresh
		// TkErrorInfo and an empty tag.
		if (templateId <= 0 || (tkErrorInfo = ErrorInfoRegistry.get(templateId)) == null) {
			tkErrorInfo = null;
			tag = "";
		} else {
			tag = tkErrorInfo.tag;
		}
		if (tkErrorInfo == null) {
			tkErrorInfo = new TkErrorInfo();
		}
		// When the entry came from the registry, the fallback event is stored on it, so later
		// errors for that template reuse the first source. The event carries only the source; the
		// other slots are -1 or empty.
		if (tkErrorInfo.exceptionInfo == null) {
			if (source == null) {
				source = "";
			}
			tkErrorInfo.exceptionInfo = new BridgeEvent("", source, "", -1, "", (long) -1, "", "");
		}
		dispatchException(tag, throwable, extraMessage, tkErrorInfo);
	}

	public final void dispatchException(String tag, Throwable throwable, String extraMessage, TkErrorInfo tkErrorInfo) {
		if (PatchProxy.applyVoidFourRefs(tag, throwable, extraMessage, tkErrorInfo, this, TkExceptionDispatcher.class, "2")) {
			return;
		}
		// a composite error is reported through its last cause
		if (throwable instanceof CompositeException) {
			CompositeException compositeException = (CompositeException) throwable;
			// An empty composite is passed on unchanged; for exceptions [A, B, C], C is
			// dispatched.
			if (!compositeException.getExceptions().isEmpty()) {
				List<Throwable> exceptions = compositeException.getExceptions();
				throwable = exceptions.get(exceptions.size() - 1);
			}
		}
		// Listeners are told first, and they get the unwrapped error itself rather than the
		// wrapper the reporter gets.
		for (ITKExceptionListener iTKExceptionListener : listeners) {
			if (iTKExceptionListener != null) {
				iTKExceptionListener.onTKException(throwable, tkErrorInfo.exceptionInfo);
			}
		}
		// With no reporter, only the listeners hear of the error.
		if (this.reporter != null) {
			if (throwable instanceof V8ScriptExecutionException) {
				V8ScriptExecutionException v8ScriptExecutionException = (V8ScriptExecutionException) throwable;
				// The script error's position, source line, columns, stack and cause are copied
				// into the wrapper. A non-empty extraMessage is joined with an underscore: "init"
				// and "x is undefined" give "init_x is undefined".
				TKJSExecutionException tKJSExecutionException = new TKJSExecutionException(v8ScriptExecutionException.getFileName(),
						v8ScriptExecutionException.getLineNumber(), TextUtils.isEmpty(extraMessage) ? v8ScriptExecutionException.getJSMessage() : extraMessage + "_" + v8ScriptExecutionException.getJSMessage(),
						v8ScriptExecutionException.getSourceLine(), v8ScriptExecutionException.getStartColumn(), v8ScriptExecutionException.getEndColumn(),
						v8ScriptExecutionException.getJSStackTrace(), v8ScriptExecutionException.getCause());
				this.reporter.onExceptionDetail(tKJSExecutionException, tkErrorInfo.exceptionInfo, tag, tkErrorInfo.sourceName);
				this.reporter.onException(tKJSExecutionException, tkErrorInfo);
			} else if (throwable instanceof V8ScriptCompilationException) {
				V8ScriptCompilationException v8ScriptCompilationException = (V8ScriptCompilationException) throwable;
				TKJSCompilationException tKJSCompilationException = new TKJSCompilationException(v8ScriptCompilationException.getFileName(), v8ScriptCompilationException.getLineNumber(),
						TextUtils.isEmpty(extraMessage) ? v8ScriptCompilationException.getJSMessage() : extraMessage + "_" + v8ScriptCompilationException.getJSMessage(), v8ScriptCompilationException.getSourceLine(),
						v8ScriptCompilationException.getStartColumn(), v8ScriptCompilationException.getEndColumn(), v8ScriptCompilationException.getJSStackTrace(), v8ScriptCompilationException.getCause());
				this.reporter.onExceptionDetail(tKJSCompilationException, tkErrorInfo.exceptionInfo, tag, tkErrorInfo.sourceName);
				this.reporter.onException(tKJSCompilationException, tkErrorInfo);
			} else {
				TKException tkException;
				if (TextUtils.isEmpty(extraMessage)) {
					// Other errors become the cause of a TKException, which takes extraMessage as
					// its message only when that is non-empty.
					tkException = new TKException(throwable);
				} else {
					tkException = new TKException(extraMessage, throwable);
				}
				this.reporter.onExceptionDetail(tkException, tkErrorInfo.exceptionInfo, tag, tkErrorInfo.sourceName);
				this.reporter.onException(tkException, tkErrorInfo);
			}
		}
	}
}
