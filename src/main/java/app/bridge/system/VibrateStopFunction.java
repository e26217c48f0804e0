/*
 * Cancels any ongoing vibration when a web page calls the stopVibrate bridge function. invoke
 * applies the same permission check and vibrator lookup as the start function and throws
 * YodaException with code 125003 or 125002 when either fails. Otherwise it calls cancel and
 * returns a success result. params is only passed to the patch proxy and is never parsed.
 */
package app.bridge.system;

import android.os.Vibrator;

import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import app.bridge.BridgeFunction;

import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.kernel.YodaException;
import com.kwai.yoda.function.FunctionResultParams;

import app.logging2.Logger2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VibrateStopFunction
  extends BridgeFunction
{
  public static final VibrateStopCompanion Companion = new VibrateStopCompanion(null);
  @NotNull
  public static final String FUNCTION_NAME = "stopVibrate";
  
  @Override
  @RequiresPermission("android.permission.VIBRATE")
  @NotNull
  public FunctionResultParams invoke(@Nullable YodaBaseWebView webView, @Nullable String params)
    throws YodaException
  {
    // If the patch proxy returns something other than the PatchProxyResult class, that value
    // becomes the result and nothing below runs.
    Object proxyResult = PatchProxy.applyTwoRefs(webView, params, this, VibrateStopFunction.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FunctionResultParams)proxyResult;
    }
    if (ContextCompat.checkSelfPermission(Azeroth2.I.k(), "android.permission.VIBRATE") != 0)
    {
      Logger2.info("Try to start vibrate without vibrate permission");
      throw new YodaException(125003, "No permission granted.");
    }
    Object systemService = Azeroth2.I.k().getSystemService("vibrator");
    // Anything that is not a Vibrator, including null, becomes null here. The next check then
    // handles a missing service and a device without vibration hardware in the same way.
    Vibrator vibrator = (Vibrator)(!(systemService instanceof Vibrator) ? null : systemService);
    if ((vibrator == null) || (!vibrator.hasVibrator())) {
      throw new YodaException(125002, "The phone does not have vibrator");
    }
    vibrator.cancel();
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
    return "stopVibrate";
  }
  
  public static final class VibrateStopCompanion
  {
    public VibrateStopCompanion() {}
    
    public VibrateStopCompanion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}
