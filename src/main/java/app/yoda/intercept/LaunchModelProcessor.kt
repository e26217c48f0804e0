/*
 * Merges options embedded in a launch URL into its launch model. The __launch_options__ query
 * value is parsed as JSON into a second LaunchModel, which is handed with the original to
 * LaunchModelCopier. Parse and copy failures are logged, and the input model is returned.
 */
package app.yoda.intercept

import app.util6.JsonUtils
import app.logging2.Logger2
import com.google.gson.JsonSyntaxException
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.model.LaunchModel
import dialog.LaunchModelCopier
import sp1.LaunchCallback
import za1.StringUtils2

class LaunchModelProcessor : LaunchCallback<LaunchModel> {

    override fun processLaunchModel(launchModel: LaunchModel?): LaunchModel? {
        // Robust hotfix dispatch
        val patchResult = PatchProxy.applyOneRefs(launchModel, this, LaunchModelProcessor::class.java, "1")
        // Any value other than the class sentinel is returned directly in place of the normal
        // logic.
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as LaunchModel?
        }

        // Null models and models with an empty url pass through untouched.
        if (launchModel == null || StringUtils2.isEmpty(launchModel.url)) {
            return launchModel
        }
        val url = launchModel.url
        val urlParamParser = UrlParamParser(url)
        try {
            val launchOptionsValue = urlParamParser.getParam(KEY_LAUNCH_OPTIONS)
            if (StringUtils2.isEmpty(launchOptionsValue)) {
                return launchModel
            }
            var optionsLaunchModel: LaunchModel?
            try {
                // The raw value is tried first; on a syntax error getParsedParam is tried, and if
                // that also fails the options are dropped.
                optionsLaunchModel = JsonUtils.fromJson(launchOptionsValue, LaunchModel::class.java)
            } catch (e: JsonSyntaxException) {
                Logger2.log(e.message + " " + "url has a not encoded launch_options: " + url)
                try {
                    optionsLaunchModel = JsonUtils.fromJson(
                        urlParamParser.getParsedParam(
                            KEY_LAUNCH_OPTIONS
                        ),
                        LaunchModel::class.java
                    )
                } catch (ee: Exception) {
                    Logger2.log(ee.message + " " + "url has a not encoded failback launch_options: " + url)
                    optionsLaunchModel = null
                }
            }

            // The same launchModel object is returned afterwards, carrying whatever the copier
            // changed.
            if (optionsLaunchModel != null) {
                LaunchModelCopier.copyConfigWithFlags(
                    optionsLaunchModel,
                    launchModel,
                    50
                )
            }
        } catch (e: Exception) {
            // Failures from reading the parameter or copying are caught here, so a bad options
            // value still yields the input model.
            Logger2.log(e.message + " " + "params parser get options fail " + url)
        }
        return launchModel
    }


    companion object {
        private const val KEY_LAUNCH_OPTIONS = "__launch_options__"
    }
}
