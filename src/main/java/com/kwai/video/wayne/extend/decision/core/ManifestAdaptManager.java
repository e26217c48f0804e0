/*
 * Runs a CDN route-selection filter over a KwaiManifest. The three-argument interface method
 * builds a ManifestV2FilterImp from the decision params and version, installs it as the current
 * filter and then takes the one-argument path, which times the filter's process call and then
 * calls getFilterResult. Each method first offers the call to PatchProxy and returns early, or
 * returns its result, when PatchProxy handles it.
 */
package com.kwai.video.wayne.extend.decision.core;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.player.mid.manifest.v2.KwaiManifest;
import com.kwai.video.wayne.extend.decision.ManifestV2FilterImp;
import com.kwai.video.wayne.player.decision.DecisionParams;
import com.kwai.video.wayne.player.decision.IDecisionFilter;
import com.kwai.video.wayne.player.util.DebugLog;

public class ManifestAdaptManager implements IDecisionFilter {
  public final static String DECISION_TAG = "KSVodDecision";

  /**
   * Set through setCdnDecisionV2Filter; the three-argument filterV2DataSource replaces it on every
   * call, so the last installed filter stays here afterwards.
   */
  public IDataSourceFilter<KwaiManifest> mCdnDecisionV2Filter;//V2策略代理

  public static ManifestAdaptManager newInstance() {
    Object result = PatchProxy.apply(null, null, ManifestAdaptManager.class, "1");
    if (result != PatchProxyResult.class) {
      return (ManifestAdaptManager) result;
    }

    return new ManifestAdaptManager();
  }

  public void filterV2DataSource(KwaiManifest originDataSource) {
    if (PatchProxy.applyVoidOneRefs(originDataSource, this, ManifestAdaptManager.class, "2")) {
      return;
    }

    // A null manifest ends the decision with an error log and never reaches the filter.
    if (originDataSource == null) {
      DebugLog.e(DECISION_TAG, "Decision strategy end , originDataSource must not be null! filter2");
      return;
    }

    //cdn选路
    if (mCdnDecisionV2Filter != null) {
      DebugLog.d(DECISION_TAG, "IDataSourceFilter2 is processing");
      // Cost is wall-clock milliseconds around process only, so the getFilterResult call is not
      // included in the logged time.
      long startTime = System.currentTimeMillis();
      KwaiManifest afterColdFilterRet = mCdnDecisionV2Filter.process(originDataSource);
      long costTime = System.currentTimeMillis() - startTime;
      mCdnDecisionV2Filter.getFilterResult();
      DebugLog.d(DECISION_TAG, "Decision strategy end ," + "cost " + costTime + "ms");
    } else {
      DebugLog.e(DECISION_TAG, "Decision strategy end , mCdnDecisionFilter must not be null!");
    }
  }

  public void setCdnDecisionV2Filter(IDataSourceFilter<KwaiManifest> cdnDecisionV2Filter) {
    mCdnDecisionV2Filter = cdnDecisionV2Filter;
  }

  @Override
  public void filterV2DataSource(DecisionParams params, KwaiManifest originDataSource, String decisionVersion) {
    if (PatchProxy.applyVoidThreeRefs(params, originDataSource, decisionVersion, this, ManifestAdaptManager.class, "3")) {
      return;
    }

    // A new filter is built per call, so no filter state carries over between manifests passed
    // through this entry point.
    setCdnDecisionV2Filter(new ManifestV2FilterImp(params, decisionVersion));
    filterV2DataSource(originDataSource);
  }
}
