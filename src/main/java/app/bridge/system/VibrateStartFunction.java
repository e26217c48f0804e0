/*
 * Starts a one-shot device vibration for a web page that calls the startVibrate bridge function.
 * invoke checks the VIBRATE permission, parses the JSON params into VibrateParams and checks the
 * duration. It then looks up the system vibrator, maps the strength name to an amplitude and
 * vibrates, using VibrationEffect on API 26 and later and the plain duration call before that.
 * Every failed check throws YodaException instead of returning.
 */
package app.bridge.system;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import app.bridge.BridgeFunction;

import com.google.gson.annotations.SerializedName;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.kernel.YodaException;
import com.kwai.yoda.function.FunctionResultParams;

import app.util6.JsonUtils;
import app.logging2.Logger2;

import kotlin.jvm.JvmField;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VibrateStartFunction
  extends BridgeFunction
{
  public static final VibrateCompanion Companion = new VibrateCompanion(null);
  public static final long DEFAULT_DURATION = 300L;
  @NotNull
  public static final String FUNCTION_NAME = "startVibrate";
  public static final String HIGH_STRENGTH = "high";
  public static final String LOW_STRENGTH = "low";
  public static final String MIDDLE_STRENGTH = "middle";
  
  @Override
  @RequiresPermission("android.permission.VIBRATE")
  @NotNull
  public FunctionResultParams invoke(@Nullable YodaBaseWebView webView, @Nullable String params)
    throws YodaException
  {
    Object proxyResult = PatchProxy.applyTwoRefs(webView, params, this, VibrateStartFunction.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FunctionResultParams)proxyResult;
    }
    // Any result other than 0 (PERMISSION_GRANTED) means the permission is missing, so the call
    // fails with code 125003 before any parsing.
    if (ContextCompat.checkSelfPermission(Azeroth2.I.k(), "android.permission.VIBRATE") != 0)
    {
      Logger2.info("Try to start vibrate without vibrate permission");
      throw new YodaException(125003, "No permission granted.");
    }
    VibrateParams vibrateParams = null;
    try
    {
      vibrateParams = JsonUtils.fromJson(params, VibrateParams.class);
    }
    catch (Throwable e)
    {
      // unparsable input is reported as invalid below
    }
    // Fields missing from the JSON keep the VibrateParams defaults, so "{}" vibrates for 300 ms at
    // low strength. A parse error or a null result ends up here.
    if (vibrateParams == null) {
      throw new YodaException(125007, "The Input parameter is invalid.");
    }
    // An explicit zero or negative duration is rejected, e.g. {"duration":0}.
    if (vibrateParams.duration <= 0L) {
      throw new YodaException(125007, "The Input parameter is invalid.");
    }
    Object systemService = Azeroth2.I.k().getSystemService("vibrator");
    Vibrator vibrator = (Vibrator)(systemService instanceof Vibrator ? systemService : null);
    if ((vibrator == null) || (!vibrator.hasVibrator())) {
      throw new YodaException(125002, "The phone does not have vibrator");
    }
    int amplitude;
    // The null check stops the string switch from throwing on a null strength. "low" and any
    // unknown name both fall to the default amplitude of 50. Example:
    // {"duration":500,"strength":"middle"} gives a 500 ms vibration at amplitude 125.
    switch (vibrateParams.strength != null ? vibrateParams.strength : LOW_STRENGTH)
    {
    case "high": 
      amplitude = 200;
      break;
    case "middle": 
      amplitude = 125;
      break;
    default: 
      amplitude = 50;
    }
    if (Build.VERSION.SDK_INT >= 26) {
      vibrator.vibrate(VibrationEffect.createOneShot(vibrateParams.duration, amplitude));
    } else {
      // Before API 26 there is no amplitude control, so strength has no effect on this path.
      vibrator.vibrate(vibrateParams.duration);
    }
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
    return "startVibrate";
  }
  
  public static final class VibrateCompanion
  {
    public VibrateCompanion() {}
    
    public VibrateCompanion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
  
  /**
   * Gson target for the call's params. The initializers supply the defaults for absent keys.
   */
  public static final class VibrateParams
  {
    @SerializedName("duration")
    @JvmField
    public long duration = 300L;
    @SerializedName("strength")
    @JvmField
    @NotNull
    public String strength = "low";
  }
}
