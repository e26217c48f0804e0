/*
 * Holds the diagnostics of one filter run, which Gson serializes under the short keys in the
 * annotations. Most fields stay at -1 until the run reaches the stage that sets them, and become 1
 * or 0 after it. errorCode starts at 0 and holds the negative code of the last stage that failed.
 */
package com.kwai.video.wayne.extend.decision;

import com.google.gson.annotations.SerializedName;
import com.kwai.video.wayne.extend.decision.core.DataSourceFilterResult;

public class ManifestFilterResult extends DataSourceFilterResult {
  /**
   * Set to 1 by the subclass once at least one URL host was rewritten. replaceHost only clears the
   * error code when this is 1.
   */
  @SerializedName("isReplaced")
  public int isFiltered = 0;

  @SerializedName("global")
  public int isGlobalEnableDispatchMode = -1; //云端车钥匙 是否下发

  @SerializedName("enableDispatch")
  public int enableDispatchMode = -1;

  @SerializedName("enableScene")
  public int enableSceneMode = -1;

  @SerializedName("isWeakNet")
  public int isWeak = -1;

  /**
   * Besides the default, -1 can also be a computed value here, meaning the heat inputs were
   * invalid.
   */
  @SerializedName("isHot")
  public int isHot = -1;

  @SerializedName("sceneID")
  public String sceneId = "";

  @SerializedName("isStrategyValid")
  public int isStrategyValid = -1; //车钥匙 策略是否存在

  @SerializedName("scene")
  public int scene = -1;

  @SerializedName("lockHotHost")
  public int lockHotHost = -1;

  @SerializedName("errorCode")
  public int errorCode = 0;

  @SerializedName("videoAge")
  public long videoAge = -1;

  @SerializedName("shortBW")
  public int shortBW = -1;

  @SerializedName("cost")
  public long cost = -1;

  @SerializedName("playCount")
  public long playCount = -1;
}
