/*
 * Stops an H5 audio recording for the web page that calls the stopAudioRecorder bridge function.
 * invoke runs a chain of guards, and each one throws YodaException with its own code: a missing
 * web view, a page that is not in the foreground, a web view without a recorder, and a recorder
 * whose task id is empty. Only after every guard passes does it stop the recorder and return a
 * success result.
 */
package app.bridge.system;

import app.bridge.BridgeFunction;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.kernel.YodaException;
import com.kwai.yoda.function.FunctionResultParams;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.download.model.H5AudioRecorder;

public final class AudioRecorderStopFunction
  extends BridgeFunction
{
  @NotNull
  public static final String FUNCTION_NAME = "stopAudioRecorder";
  public static final int NO_RECORDING_CODE = 125103;
  public static final int NOT_ON_FOREGROUND_CODE = 125101;
  public static final AudioRecorderStopCompanion Companion = new AudioRecorderStopCompanion(null);
  
  @Override
  @NotNull
  public FunctionResultParams invoke(@Nullable YodaBaseWebView webView, @Nullable String params)
    throws YodaException
  {
    // When the patch proxy returns anything other than the PatchProxyResult class itself, that
    // value is returned as the result and the body below is skipped.
    Object proxyResult = PatchProxy.applyTwoRefs(webView, params, this, AudioRecorderStopFunction.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FunctionResultParams)proxyResult;
    }
    if (webView == null) {
      throw new YodaException(125008, "client status error: webview is null.");
    }
    if (!webView.isForeground()) {
      throw new YodaException(125101, "Not on foreground.");
    }
    H5AudioRecorder mediaRecorder = webView.getMediaRecorder();
    if (mediaRecorder == null) {
      throw new YodaException(125008, "client status error: webview is null.");
    }
    // An empty task id counts as no recording in progress, so a stop without an earlier start
    // fails with code 125103 before the recorder is called.
    if (mediaRecorder.getTaskId().length() == 0) {
      throw new YodaException(125103, "No recording started.");
    }
    // The type and message keep their defaults (null): only the event key is passed.
    mediaRecorder.stopRecording("native_audio_recorder_stop", null, null);
    return FunctionResultParams.Companion.b();
  }
  
  @Override
  @NotNull
  public String getCategory()
  {
    return "system";
  }
  
  @Override
  @NotNull
  public String getFunctionName()
  {
    return "stopAudioRecorder";
  }
  
  public static final class AudioRecorderStopCompanion
  {
    public AudioRecorderStopCompanion() {}
    
    public AudioRecorderStopCompanion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}
