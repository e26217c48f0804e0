/*
 * Rewrites hosts in a KwaiManifest. For each representation it lines up the main URL and its
 * backups as one list, and replaces the host at position i with target host i when the old host is
 * whitelisted. After any replacement the rewritten URLs are written back and the original main URL
 * is appended to the backups, so it remains a fallback.
 */
package com.kwai.video.wayne.extend.decision;

import android.text.TextUtils;

import com.kwai.video.player.mid.manifest.v2.Adaptation;
import com.kwai.video.player.mid.manifest.v2.KwaiManifest;
import com.kwai.video.player.mid.manifest.v2.Representation;
import com.kwai.video.wayne.player.decision.DecisionParams;

import java.util.ArrayList;
import java.util.List;

public class ManifestV2FilterImp extends ManifestBaseFilterImp<KwaiManifest> {

  public ManifestV2FilterImp(DecisionParams params, String videoId) {
    super(params, videoId);
  }

  @Override
  public boolean checkDataParams(KwaiManifest manifest) {
    // Returning true means the manifest is unusable and the base filter stops with -1001.
    if (manifest == null || manifest.mAdaptationSet == null
        || manifest.mAdaptationSet.size() == 0) {
      return true;
    }
    return false;
  }

  @Override
  public void replaceHostInternal(KwaiManifest manifest, List<String> targetHosts) {
    // Reset so the flag reflects only this call.
    mResult.isFiltered = 0;
    for (int index1 = 0; index1 < manifest.mAdaptationSet.size(); index1++) {
      Adaptation adaptationSet = manifest.mAdaptationSet.get(index1);
      for (int index2 = 0; index2 < adaptationSet.mRepresentation.size(); index2++) {
        Representation representation = adaptationSet.mRepresentation.get(index2);
        boolean replaced = false;

        List<String> tempUrls = new ArrayList<>();
        tempUrls.add(representation.mMailUrl);
        for (String url : representation.mBackupUrls) {
          tempUrls.add(url);
        }

        //replace the host of each url in turn
        if (tempUrls.size() == targetHosts.size()) {
          for (int index3 = 0; index3 < tempUrls.size(); index3++) {
            String oldHost = getHost(tempUrls.get(index3));
            if (TextUtils.isEmpty(oldHost)) {
              logE("v2 replaceHost parse host is empty");
              continue;
            }

            String oldCdn = tempUrls.get(index3);

            if (mEnableDispatchModeHosts.contains(oldHost)
                && oldCdn.contains(oldHost)) {
              // String.replace swaps every occurrence of the host text in the URL, not only the
              // one in the authority.
              oldCdn = oldCdn.replace(oldHost, targetHosts.get(index3));
              tempUrls.set(index3, oldCdn);
              logD("replaceHost replace succeed v2, oldHost is "
                  + oldHost + " newHost is " + targetHosts.get(index3));
              mResult.isFiltered = 1;
              replaced = true;
            } else {
              setErrorCode(-1302);
              logE("v2 replaceHost host-whitelist doesn't contain the host " + oldHost);
            }
          }
        } else {
          setErrorCode(-1301);
          logE("v2 replaceHost tempUrls and target size is not equaled");
        }

        if (replaced) {
          String mailUrl = representation.mMailUrl;
          representation.mMailUrl = tempUrls.get(0);
          // Backups are overwritten only when the counts line up one to one with the rewritten
          // list.
          if (representation.mBackupUrls.size() > 0
              && tempUrls.size() - 1 == representation.mBackupUrls.size()) {
            for (int i = 1; i < tempUrls.size(); i++) {
              representation.mBackupUrls.set(i - 1, tempUrls.get(i));
            }
          }
          // The backup list grows by one entry each time a representation is rewritten.
          representation.mBackupUrls.add(mailUrl);
        }
      }
    }
  }
}
