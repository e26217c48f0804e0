/*
 * Copies the page configuration of one LaunchModel into another. copyConfig passes a fixed flags
 * value of 20 to copyConfigWithFlags. That method reads each field directly from oldModel and
 * writes it through the matching setter on newModel, handing the same flags to every setter.
 * Values are copied as they are, so a null or unset field in oldModel is passed on too; the
 * setters decide what the flags do.
 */
package dialog;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.yoda.model.LaunchModel;

public class LaunchModelCopier {
    public static void copyConfig(@NonNull LaunchModel oldModel, @NonNull LaunchModel newModel) {
        // The body runs only when the patch proxy reports that it did not handle the call.
        if (!PatchProxy.applyVoidTwoRefs(oldModel, newModel, null, LaunchModelCopier.class, "2")) {
            copyConfigWithFlags(oldModel, newModel, 20);
        }
    }

    public static void copyConfigWithFlags(@NonNull LaunchModel oldModel, @NonNull LaunchModel newModel, int flags) {
        // Unlike copyConfig, this method checks isSupport before asking the proxy. The copy is
        // skipped only when both report true.
        if (!(PatchProxy.isSupport(LaunchModelCopier.class) && PatchProxy.applyVoidThreeRefs(oldModel, newModel, Integer.valueOf(flags), null, LaunchModelCopier.class, "1"))) {
            // Both models must be non-null. oldModel is only read, and all 28 fields, from hy id
            // through auto focus, go to newModel with the caller's flags.
            newModel.setHyId(oldModel.mHyIdStr, flags);
            newModel.setLayoutType(oldModel.mLayoutType, flags);
            newModel.setTitle(oldModel.mTitle, flags);
            newModel.setTopBarPosition(oldModel.mTopBarPosition, flags);
            newModel.setStatusBarColorType(oldModel.mStatusBarColorType, flags);
            newModel.setSlideBackBehavior(oldModel.mSlideBackBehavior, flags);
            newModel.setPhysicalBackBehavior(oldModel.mPhysicalBackBehavior, flags);
            newModel.setBounceStyle(oldModel.mBounceStyle, flags);
            newModel.setLoadingType(oldModel.mLoadingType, flags);
            newModel.setDarkModeType(oldModel.mDarkModeType, flags);
            newModel.setTitleColor(oldModel.mTitleColor, flags);
            newModel.setTopBarBgColor(oldModel.mTopBarBgColor, flags);
            newModel.setTopBarBorderColor(oldModel.mTopBarBorderColor, flags);
            newModel.setWebViewBgColor(oldModel.mWebViewBgColor, flags);
            newModel.setProgressBarColor(oldModel.mProgressBarColor, flags);
            newModel.setDefaultLoadingColor(oldModel.mDefaultLoadingColor, flags);
            newModel.setEnableLoading(oldModel.mEnableLoading, flags);
            newModel.setLoadingText(oldModel.mLoadingText, flags);
            newModel.setLoadingTextColor(oldModel.mLoadingTextColor, flags);
            newModel.setLoadingBgColor(oldModel.mLoadingBgColor, flags);
            newModel.setLoadingTimeout(oldModel.mLoadingTimeout, flags);
            newModel.setLoadingWidth(oldModel.mLoadingWidth, flags);
            newModel.setLoadingHeight(oldModel.mLoadingHeight, flags);
            newModel.setLoadingOffsetTop(oldModel.mLoadingOffsetTop, flags);
            newModel.setEnableErrorPage(oldModel.mEnableErrorPage, flags);
            newModel.setEnableProgress(oldModel.mEnableProgress, flags);
            newModel.setEnableDarkMode(oldModel.mEnableDarkMode, flags);
            newModel.setAutoFocus(oldModel.mAutoFocus, flags);
        }
    }
}
