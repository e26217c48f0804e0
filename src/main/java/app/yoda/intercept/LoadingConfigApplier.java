/*
 * Fills in a launch model's loading-screen settings from a stored loading config chosen by the
 * model's loading type. A null model, an empty type or a type with no stored config leaves the
 * model unchanged.
 */
package app.yoda.intercept;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.kernel.loading.YodaLoading;
import com.kwai.yoda.model.LaunchModel;

import app.loading.dao.LoadingConfigInfoDB;

import org.jetbrains.annotations.Nullable;

import interceptor.LaunchCallback;

/*
配置自定义loading
 */
public final class LoadingConfigApplier implements LaunchCallback<LaunchModel> {
    @Override
    @Nullable
    public LaunchModel intercept(@Nullable LaunchModel input) {
        Object result = PatchProxy.applyOneRefs(input, this, LoadingConfigApplier.class, "1");
        if (result != PatchProxyResult.class) {
            return (LaunchModel) result;
        }
        if (input == null) return input;
        String loadingType = input.getLoadingType();
        // A null or zero-length type means no custom loading was asked for.
        boolean isTypeEmpty = loadingType == null || loadingType.length() == 0;
        if (isTypeEmpty) return input;

        LoadingConfigInfoDB loadingConfigInfoDB = YodaLoading.Companion.getLoadingConfig(loadingType);
        // The seven stored values are copied onto the model, each with the same second argument,
        // 30.
        if (loadingConfigInfoDB != null) {
            input.setLoadingText(loadingConfigInfoDB.loadingText, 30);
            input.setLoadingTextColor(loadingConfigInfoDB.loadingTextColor, 30);
            input.setLoadingBgColor(loadingConfigInfoDB.bgColor, 30);
            input.setLoadingTimeout(loadingConfigInfoDB.timeout, 30);
            input.setLoadingWidth(loadingConfigInfoDB.width, 30);
            input.setLoadingHeight(loadingConfigInfoDB.height, 30);
            input.setLoadingOffsetTop(loadingConfigInfoDB.offsetTop, 30);
        }
        return input;
    }
}
