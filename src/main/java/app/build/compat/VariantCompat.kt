/*
 * Declares one access point into the Android Gradle plugin's variant model. Given a project, a
 * transform invocation or a variant, callers can get the extension, variant lists and names,
 * scopes, variant data, SDK levels, build tools, output file collections and certain tasks. Only
 * getInvocationProject has a body, and it is built on getTransformTask. Every other lookup is left
 * to the implementing class.
 */
package app.build.compat

import com.android.build.api.transform.TransformInvocation
import com.android.build.gradle.BaseExtension
import com.android.build.gradle.api.BaseVariant
import com.android.build.gradle.internal.pipeline.TransformTask
import com.android.build.gradle.internal.scope.GlobalScope
import com.android.build.gradle.internal.scope.VariantScope
import com.android.build.gradle.internal.variant.BaseVariantData
import com.android.builder.core.VariantType
import com.android.builder.model.ApiVersion
import com.android.sdklib.AndroidVersion
import com.android.sdklib.BuildToolInfo
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import org.gradle.api.Project
import org.gradle.api.Task

interface VariantCompat {
    
    fun getAndroidExtension(project: Project): BaseExtension
    
    fun getVariantManagerInfo(project: Project): VariantGroup
    
    fun getVariants(project: Project): List<BaseVariant>
    
    fun getBuildTypes(project: Project): List<String>
    
    fun getVariantNames(project: Project): List<String>
    
    fun getTransformTask(invocation: TransformInvocation): TransformTask
    
    /**
     * By default the project is read from the transform task that getTransformTask returns, so an
     * implementer only needs that method for this one to work.
     */
    fun getInvocationProject(invocation: TransformInvocation): Project =
        getTransformTask(invocation).project
    
    fun getVariant(invocation: TransformInvocation): BaseVariant
    
    fun getVariantProject(variant: BaseVariant): Project
    
    fun getTargetSdkVersion(variant: BaseVariant): ApiVersion
    
    fun getMinSdkVersion(variant: BaseVariant): AndroidVersion
    
    fun getOriginApplicationId(variant: BaseVariant): String
    
    fun getGlobalScope(variant: BaseVariant): GlobalScope
    
    fun getVariantScope(variant: BaseVariant): VariantScope
    
    /**
     * Callers must handle or propagate the three reflection exceptions declared here when asking
     * for variant data.
     */
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun getVariantData(variant: BaseVariant): BaseVariantData
    
    fun getVariantType(variant: BaseVariant): VariantType
    
    fun getBuildTools(variant: BaseVariant): BuildToolInfo
    
    /**
     * Callers must handle or propagate IOException when asking for the android jar path.
     */
    @Throws(IOException::class)
    fun getAndroidJarPath(variant: BaseVariant): String
    
    fun getBuildConfigSourceOutputDir(variant: BaseVariant): File
    
    fun getMergedAssets(variant: BaseVariant): Collection<File>
    
    fun getMergedRes(variant: BaseVariant): Collection<File>
    
    fun getProcessedRes(variant: BaseVariant): Collection<File>
    
    fun getMergedJavaRes(variant: BaseVariant): File
    
    fun getMergedManifests(variant: BaseVariant): Collection<File>
    
    fun getStrippedNativeLibs(variant: BaseVariant): Collection<File>
    
    fun getApk(variant: BaseVariant): Collection<File>
    
    fun getAar(variant: BaseVariant): Collection<File>
    
    fun getSymbolList(variant: BaseVariant): Collection<File>
    
    fun getSymbolListWithPackageName(variant: BaseVariant): Collection<File>
    
    fun hasDynamicFeature(variant: BaseVariant): Boolean
    
    /**
     * The find methods have nullable returns, so callers must handle a variant for which no such
     * task is found.
     */
    fun findCompressAssetsTask(variant: BaseVariant): Task?
    
    fun findProcessManifestForBundleTask(variant: BaseVariant): Task?
    
    fun findMergeJavaResTask(variant: BaseVariant): Task?
    
    fun findStrippedNativeLibTask(variant: BaseVariant): Task?
}
