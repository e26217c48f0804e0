/*
 * Tells whether the running device matches an entry in a list of "brand(model)" strings. An entry
 * matches when its brand part equals either Build.BRAND or Build.MANUFACTURER and its model part
 * equals Build.MODEL, each compared ignoring case.
 */
package com.kwai.camerasdk.videoCapture.compatibility.blacklists;

import android.os.Build;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class BlackListHelper {
    public static boolean isInBlackListByBrandAndModel(String[] blackList) {
        Object patchResult = PatchProxy.applyOneRefs(blackList, null,
            BlackListHelper.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }

        // A null list, or any null Build field, counts as not listed.
        if (blackList == null) {
            return false;
        }
        String brand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (brand == null || manufacturer == null || model == null) {
            return false;
        }
        // entries have the form "brand(model)"
        for (String blackSetting : blackList) {
            int idx1 = blackSetting.indexOf('(');
            int idx2 = blackSetting.indexOf(')');
            // Malformed entries are skipped, meaning those with no parentheses or with the first
            // ')' before the first '('. Text after ')' is ignored. For example, "brandA(model 1)"
            // yields brand "brandA" and model "model 1", and it matches a device whose BRAND or
            // MANUFACTURER is "BRANDA" and whose MODEL is "Model 1".
            if (idx1 >= 0 && idx2 >= 0 && idx1 < idx2) {
                String blackBrand = blackSetting.substring(0, idx1);
                String blackModel = blackSetting.substring(idx1 + 1, idx2);
                boolean bBrand = brand.compareToIgnoreCase(blackBrand) == 0
                    || manufacturer.compareToIgnoreCase(blackBrand) == 0;
                if (bBrand && model.compareToIgnoreCase(blackModel) == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
