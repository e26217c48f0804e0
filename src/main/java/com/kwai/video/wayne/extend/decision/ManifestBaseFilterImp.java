/*
 * Decides which replacement CDN hosts to put into a video manifest, and leaves the actual URL
 * rewrite to a subclass. process runs a chain of gate checks: input params, manifest shape, global
 * config, host whitelist, strategy presence and freshness, and dispatch mode. Each failing gate
 * writes a negative code into mResult and returns the input unchanged. If every gate passes, it
 * rates the video as hot or cold and, for hot videos, the network as weak or strong, then hands
 * the resulting scene number to filter. filter takes hosts from the locked hot-stream list or from
 * the strategy's dispatch rules (by probability or by videoId modulo), and replaceHost passes them
 * to replaceHostInternal. mCDNConfig and mCdnDispatcherStrategy are set inside process, and the
 * helpers after it read them, so process must run first.
 */
package com.kwai.video.wayne.extend.decision;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.kwai.video.hodor.Hodor;
import com.kwai.video.wayne.extend.decision.core.IDataSourceFilter;
import com.kwai.video.wayne.player.decision.DecisionParams;
import com.kwai.video.wayne.player.util.DebugLog;
import com.kwai.video.wayne.player.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * a generic manifest filter that replaces hosts according to the CDN dispatch strategy
 *
 * @param <T> the manifest type
 */
public abstract class ManifestBaseFilterImp<T> implements IDataSourceFilter<T> {

  public static final String DECISION_TAG = "KSVodDecision";

  public CDNDispatcherConfig mCDNConfig;
  public CDNDispatcherStrategy mCdnDispatcherStrategy;
  /**
   * One result object per filter instance. process fills it stage by stage, so after an early
   * return only the fields set so far differ from their defaults.
   */
  public ManifestFilterResult mResult = new ManifestFilterResult();

  public DecisionParams mParams;
  public String mVideoId;
  public List<String> mEnableDispatchModeHosts;

  public ManifestBaseFilterImp(DecisionParams params, String videoId) {
    mParams = params;
    mVideoId = videoId;
  }

  @Override
  public T process(T data) {
    //校验输入参数合法性
    if (!TextUtils.isEmpty(mVideoId) && mParams != null) {
    } else {
      logE(" input params is invalid!");
      setErrorCode(-1000);
      return data;
    }

    // checkDataParams returns true when the data is unusable, not when it is valid.
    if (checkDataParams(data)) {
      logE(mVideoId + " AdaptationSet is invalid!");
      setErrorCode(-1001);
      return data;
    }

    //从业务层获取网络相关配置信息
    mCDNConfig = CDNDispatcherManager.getInstance().getCDNConfig();

    //校验网络配置合法性

    if (mCDNConfig == null) {
      logE(" cdnConfig is null!");
      setErrorCode(-1002);
      return data;
    } else {
      mResult.isGlobalEnableDispatchMode = mCDNConfig.globalEnableDispatchMode ? 1 : 0;
    }

    //判断全局使用Host（支持新的分发模式的）白名单是否开启
    if (!mCDNConfig.globalEnableDispatchMode) {
      logE(mVideoId + " globalEnableDispatchMode is false!");
      setErrorCode(-1003);
      return data;
    }

    //启动网络配置更新（车钥匙策略更新）
    CDNDispatcherManager.getInstance().fetchCDNConfig(false);

    //判断是否存在需要被置换的Host列表
    if (mCDNConfig.enableDispatchModeHosts == null
        || mCDNConfig.enableDispatchModeHosts.size() == 0) {
      logE(mVideoId + " enableDispatchModeHosts size is 0!");
      setErrorCode(-1004);
      return data;
    }

    //拉取配置策略
    mCdnDispatcherStrategy = CDNDispatcherManager.getInstance().getCDNStrategy();

    //判断车钥匙策略合法性
    if (mCdnDispatcherStrategy == null) {
      logE(mVideoId + " mCdnDispatcherStrategy is null!");
      mResult.isStrategyValid = 0;
      setErrorCode(-1005);
      return data;
    }

    // The expiry is configured in seconds and compared in milliseconds. For example, 3600 becomes
    // 3,600,000, so a strategy stamped more than an hour ago counts as expired.
    long strategyExpireDurationTs = mCDNConfig.strategyExpireDuration * 1000;
    long currentTs = System.currentTimeMillis();
    long localTs = mCdnDispatcherStrategy.localTimeStamp;
    if (strategyExpireDurationTs > 0) {
      if ((currentTs - localTs) < strategyExpireDurationTs) {
        mResult.isStrategyValid = 1;
      } else {
        logE("currentTimeMs is more than strategyExpireDurationMs:"
            + currentTs + "_" + localTs + "_" + strategyExpireDurationTs);

        //策略过期了（车钥匙不可用了），设置状态码
        setErrorCode(-1007);
        return data;
      }
    } else {
      // A non-positive expiry stops here without setting an error code, and no host is replaced.
      logE("mCDNConfig.strategyExpireDuration is <=0");
      return data;
    }

    //判断车钥匙分发基础模式 是否开启
    if (!mCdnDispatcherStrategy.enableDispatchMode) {
      mResult.enableDispatchMode = 0;
      logE(mVideoId + " mCdnDispatcherStrategy#enableDispatchMode is false!");
      setErrorCode(-1006);
      return data;
    } else {
      mResult.enableDispatchMode = 1;
    }

    //判断车钥匙分发场景模式 是否开启
    logD("enableSceneMode is" + mCdnDispatcherStrategy.enableSceneMode);
    if (mCdnDispatcherStrategy.enableSceneMode) {
      mResult.enableSceneMode = 1;
    } else {
      mResult.enableSceneMode = 0;
      // With scene mode off, the heat and network checks are skipped and scene 3 goes straight to
      // the dispatch rules.
      return filter(data, 3);
    }

    //获取视频热度类型：1 热、0 冷、-1 无效
    int videoType = isHotVideo(mParams.createTimeMs, mParams.playCount);
    mResult.isHot = videoType;
    if (videoType == -1) {
      logD("process Data Invalid, " + videoType);
      return filter(data, -1);
    } else if (videoType == 1) {
      //获取网络质量
      Pair<Boolean, Integer> weakNetWork = isWeakNetwork(CDNDispatcherManager.getInstance().getContext());
      logD("weakNetWork is " + weakNetWork.first + " and code is " + weakNetWork.second);

      mResult.isWeak = weakNetWork.first ? 1 : 0;

      if (weakNetWork.first) {
        return filter(data, 0);
      } else {
        return filter(data, 1);
      }
    } else {
      return filter(data, 2);
    }
  }

  /**
   * Each call overwrites the previous code, so the last stage that sets one wins. replaceHost
   * resets it to 0 only after a real replacement.
   */
  public void setErrorCode(int code){
    if(mResult != null){
      mResult.errorCode = code;
    }
  }

  /**
   * 按场景选择目标Host并进行地址置换
   * 场景：0 热视频弱网、1 热视频强网、2 冷视频、3 未开启场景模式、-1 数据无效
   */
  public final T filter(T data, int videoScene) {
    List<String> targetHosts = new ArrayList<>();
    mResult.scene = videoScene;
    logD("filtering scene is " + videoScene);

    if (videoScene == -1) {
      //Data is invalid
      return data;
    }

    List<String> lockHostForHotStream = mCDNConfig.lockHostForHotStream;

    // The locked hot-stream hosts override the dispatch rules only for the two hot scenes. Cold
    // and non-scene cases always go through dispatchRuleDecision.
    if ((videoScene == 0
        || videoScene == 1)
        && lockHostForHotStream != null
        && lockHostForHotStream.size() > 0) {
      mResult.lockHotHost = 1;
      logD("decision-scene-filter goto lock-host.");
      targetHosts = lockHostForHotStream;
    } else {
      mResult.lockHotHost = 0;
      targetHosts = dispatchRuleDecision(videoScene);
    }

    replaceHost(data, targetHosts);
    return data;
  }

  /**
   * Returns an empty list when no rules exist or none match, and may return null from the
   * distribution helpers. replaceHost treats both as "no targets".
   */
  public final List<String> dispatchRuleDecision(int videoScene) {
    logD("dispatchRuleDecision start and scene is " + videoScene);
    List<String> targetHosts = new ArrayList<>();

    List<CDNDispatcherStrategy.DispatchRulesBean> dispatchRules = mCdnDispatcherStrategy.dispatchRules;
    if (dispatchRules == null || dispatchRules.size() == 0) {
      logE("dispatchRuleDecision " + " mCdnDispatcherStrategy#dispatchRules is empty");
      logD("dispatchRuleDecision end");
      return targetHosts;
    }

    for (CDNDispatcherStrategy.DispatchRulesBean data : dispatchRules) {
      if (data == null) {
        logE("DispatchRulesBean data is null!");
        continue;
      }

      // Only the first rule whose scene matches is used. sceneId is recorded even if that rule has
      // no host ratios.
      if (videoScene == data.scene) {
        mResult.sceneId = data.sceneID;

        if (data.hostDispatchRatio == null
            || data.hostDispatchRatio.size() == 0) {
          logE("hostDispatchRatio is empty");
          break;
        }

        //Host集合下发规则
        int dispatchRatioStrategy = data.dispatchRatioStrategy;
        logD("dispatchRatioStrategy is " + dispatchRatioStrategy);
        if (dispatchRatioStrategy == 0) {
          //按概率下发
          targetHosts = probabilityDistribution(data.hostDispatchRatio);
          logD("decision-scene-filter-strategy is probability,and result is "
              + (targetHosts != null && targetHosts.size() > 0 ? "valid" : "invalid"));
        } else if (dispatchRatioStrategy == 1) {
          //按videoId 取模
          targetHosts = modDistribution(data);
          logD("decision-scene-filter-strategy is mod,and result is "
              + (targetHosts != null && targetHosts.size() > 0 ? "valid" : "invalid"));
        } else {
          logE("decision-scene-filter-strategy is null!");
        }
        break;
      }
    }

    logD("dispatchRuleDecision end");
    return targetHosts;
  }


  /**
   * 具体地址置换，在内部实现
   */
  public final void replaceHost(T data, List<String> targetHosts) {
    // This -1205 overwrites any more specific code a distribution helper set, such as -1202 or
    // -1201.
    if (targetHosts == null || targetHosts.size() == 0) {
      setErrorCode(-1205);
      logE("target list is empty");
      return;
    } else {
      // Stored in a field so replaceHostInternal can check each URL's old host against this
      // whitelist. It has to be assigned before that call.
      mEnableDispatchModeHosts = mCDNConfig.enableDispatchModeHosts;
      if (mEnableDispatchModeHosts != null && mEnableDispatchModeHosts.size() > 0) {
        replaceHostInternal(data, targetHosts);

        //set ok code
        if(mResult.isFiltered == 1){
          setErrorCode(0);
        }
      } else {
        logE("replaceHost enableDispatchModeHosts is empty!");
      }

      logD("replaceHost isFiltered is "+mResult.isFiltered);
    }
  }

  /**
   * video 热度（时长、播放量）
   *
   * @return 1 热、0 冷、-1 无效
   */
  public final int isHotVideo(long createTimeMs, long playCount) {
    boolean isHot = false;
    CDNDispatcherConfig config = mCDNConfig;

    logD("isHotVideo: createTimeMs=" + createTimeMs + " playCount=" + playCount
        + " config=" + ((config != null) ? (config.hotVideoAge0Threshold + "_" + config.hotVideoAgeGt0Threshold) : ""));

    mResult.playCount = playCount;

    // A video older than today and the per-day threshold both require a positive config. Any
    // missing value marks the heat as invalid rather than cold.
    if (createTimeMs <= 0 || playCount < 0 || config == null || config.hotVideoAge0Threshold <= 0 || config.hotVideoAgeGt0Threshold <= 0) {
      logE("isHotVideo params is invalid");
      setErrorCode(-1101);
      return -1;
    }

    long currentTimeMs = System.currentTimeMillis();
    long videoCreateAge = currentTimeMs - createTimeMs;

    //create time is wrong
    if (videoCreateAge < 0) {
      logE("isHotVideo current-createTimeMs is invalid");
      setErrorCode(-1101);
      return -1;
    }

    //毫秒转为天数
    long ageDay = videoCreateAge / 86400000;

    mResult.videoAge = ageDay;

    logD("isHotVideo videoAge is " + ageDay);
    if (ageDay == 0) {
      if (playCount >= config.hotVideoAge0Threshold) {
        isHot = true;
      }
    } else if (ageDay > 0) {
      // Plays are averaged over age plus one days with integer division. For example, 900 plays at
      // age 2 gives 300, which is compared with hotVideoAgeGt0Threshold.
      if (playCount / (ageDay + 1) >= config.hotVideoAgeGt0Threshold) {
        isHot = true;
      }
    }

    if (isHot) {
      logD("isHotVideo " + ((ageDay == 0) ? "Age0" : "AgeGt0") + " KSDecisionVideoType is KSDecisionVideoHot");
      return 1;
    } else {
      logD("isHotVideo KSDecisionVideoType is KSDecisionVideoCold");
      return 0;
    }
  }

  /**
   * 探测当前网络质量：弱网 or 强网
   *
   * @param appContext app上下文
   * @return isWeak & errorCode
   */
  public final Pair<Boolean, Integer> isWeakNetwork(Context appContext) {
    // The second value explains the verdict: 1 strong, 2 no context, 3 no config, 4 bad threshold,
    // 5 disconnected, 6 no bandwidth sample, 7 measured as weak.
    if (appContext == null) {
      logE("isWeakNetwork context is null");
      return new Pair<>(true, 2);
    }

    if (mCDNConfig == null) {
      logE("isWeakNetwork mCDNConfig is null ");
      return new Pair<>(true, 3);
    }

    if (mCDNConfig.weakNetworkThreshold <= 0) {
      logE("isWeakNetwork mCDNConfig " + mCDNConfig.weakNetworkThreshold);
      return new Pair<>(true, 4);
    }

    if (!NetworkUtils.isNetworkConnected(appContext)) {
      logE("isWeakNetwork network not connected");
      return new Pair<>(true, 5);
    }

    //正规化的网络类型
    int netType = DecisionUtils.getAdaptiveNetType(appContext);
    // Short-term throughput in kbps for the normalized network type. A value of 0 is treated below
    // as "not measured yet".
    int sBandwidth = Hodor.instance().getShortThroughputKbps(netType);

    mResult.shortBW = sBandwidth;

    logD("isWeakNetwork:netType=" + netType + " shortThroughputKbps=" + sBandwidth);

    //当前没有统计到网络带宽
    if (sBandwidth == 0) {
      return new Pair<>(true, 6); //当前网络没有统计过
    } else if (sBandwidth >= mCDNConfig.weakNetworkThreshold) {
      return new Pair<>(false, 1); //当前强网
    } else {
      return new Pair<>(true, 7);//当前弱网;
    }
  }

  public void logE(String message) {
    DebugLog.e(DECISION_TAG, mVideoId + "-" + message);
  }

  public void logD(String message) {
    DebugLog.d(DECISION_TAG, mVideoId + "-" + message);
  }

  public abstract boolean checkDataParams(T data);

  /**
   * Called only with a non-empty target list and a non-empty whitelist in
   * mEnableDispatchModeHosts. Implementations must set mResult.isFiltered to 1 on success for the
   * error code to become 0.
   */
  public abstract void replaceHostInternal(T data, List<String> targetHosts);

  /**
   * 取模分发
   */
  public final List<String> modDistribution(CDNDispatcherStrategy.DispatchRulesBean data) {
    logD("modDistribution start");
    if (TextUtils.isEmpty(mVideoId)) {
      logE("modDistribution videoId is empty");
      setErrorCode(-1202);
      return null;
    }

    long videoId = 0;
    try {
      // The video id must be a positive decimal number for modulo dispatch. Anything else yields
      // -1202 and no hosts.
      videoId = Long.parseLong(mVideoId);
    } catch (Exception e) {
      setErrorCode(-1202);
      logD("modDistribution parse exception : " + e);
      return null;
    }

    if (videoId <= 0) {
      setErrorCode(-1202);
      logD("videoId is invalid : " + videoId);
      return null;
    }

    int module = data.module;

    logD("modDistribution videoId is " + videoId + ",module is " + module);

    if (module > 0) {
      // For example, videoId 12345 with module 10 gives 5. Ranges are inclusive at both ends, so
      // 0–4 is skipped and 5–9 matches. Where ranges overlap, list order decides.
      long result = videoId % module;
      for (CDNDispatcherStrategy.DispatchRulesBean.HostDispatchRatioBean bean : data.hostDispatchRatio) {
        if (bean == null) {
          continue;
        }
        int from = bean.moduleFrom;
        int to = bean.moduleTo;

        logD("modDistribution data:from is " + from + " and to is " + to + " and result is " + result);

        // Negative or reversed ranges are skipped rather than failing the whole selection.
        if (from < 0 || to < 0 || from > to) {
          continue;
        }

        if (result >= from && result <= to) {
          logD("modDistribution match succeed , select " + from + "_" + to);
          return bean.hosts;
        }
      }
      // A no-match sets no code here; replaceHost later records -1205 for the null result.
      logE("modDistribution:no matched ");
    } else {
      setErrorCode(-1203);
      logE("modDistribution invalid params:videoId is" + videoId + " module is " + module);
    }

    return null;
  }

  /**
   * 按概率下发
   */
  public final List<String> probabilityDistribution(List<CDNDispatcherStrategy.DispatchRulesBean.HostDispatchRatioBean> hostDispatchRatios) {
    double total = 0;
    // A single null or negative weight aborts the whole selection with -1201.
    for (CDNDispatcherStrategy.DispatchRulesBean.HostDispatchRatioBean bean : hostDispatchRatios) {
      if (bean == null || bean.probability < 0) {
        logE("probabilityDistribution invalid data : probability is <0 !");
        setErrorCode(-1201);
        return null;
      } else {
        total += bean.probability;
      }
    }

    // For example, weights 1 and 3 give a total of 4 and a draw in [0, 4). Draws below 1 pick the
    // first entry (25%), the rest pick the second. A zero-weight entry is never picked, and an
    // all-zero total returns null.
    double ranValue = total * Math.random();

    double comRan = 0.0;
    logD("total = " + total + " ranValue =" + ranValue);
    for (CDNDispatcherStrategy.DispatchRulesBean.HostDispatchRatioBean bean : hostDispatchRatios) {
      if (bean != null) {
        comRan += bean.probability;
        if (ranValue < comRan) {
          logD("probabilityDistribution find the matched result");
          return bean.hosts;
        }
      }
    }

    return null;
  }

  public String getHost(String url) {
    if (TextUtils.isEmpty(url)) {
      return "";
    }

    String host = "";
    try {
      Uri myUri = Uri.parse(url);
      // Uri.getHost returns null when the URL has no authority. Callers check with
      // TextUtils.isEmpty, which covers both null and "".
      host = myUri.getHost();
    } catch (Exception e) {
      host = "";
    }
    return host;
  }

  @Override
  public ManifestFilterResult getFilterResult() {
    // Returns the live object that process keeps writing into, not a snapshot.
    return mResult;
  }
}
