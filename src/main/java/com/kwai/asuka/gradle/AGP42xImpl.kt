/*
 * Adapts the Android Gradle plugin's internal model to the VariantCompat interface, so callers can
 * reach variants, extensions, build artifacts, tasks and SDK data through one API. Most variant
 * lookups reach the plugin's ComponentImpl by reading the private "component" field reflectively,
 * then read artifacts, scopes and DSL info from it. Artifact getters all go through
 * getArtifactFiles, which yields zero or one file depending on whether the artifact provider has a
 * value. Transform-time lookups start from a TransformInvocation and find either the matching
 * variant by name or the owning TransformTask through the context's outer-instance fields. Because
 * it reads private fields, private methods and task-name patterns, it depends on the plugin's
 * internal layout.
 */
package com.kwai.asuka.gradle

import app.build.compat.BuildType2
import app.build.compat.VariantCompat
import app.build.compat.VariantGroup
import com.android.build.api.artifact.Artifact
import com.android.build.api.artifact.ArtifactType
import com.android.build.api.artifact.impl.ArtifactsImpl
import com.android.build.api.component.impl.ComponentImpl
import com.android.build.api.transform.Context
import com.android.build.api.transform.TransformInvocation
import com.android.build.api.variant.impl.VariantImpl
import com.android.build.gradle.AppExtension
import com.android.build.gradle.AppPlugin
import com.android.build.gradle.BaseExtension
import com.android.build.gradle.LibraryExtension
import com.android.build.gradle.LibraryPlugin
import com.android.build.gradle.api.ApplicationVariant
import com.android.build.gradle.api.BaseVariant
import com.android.build.gradle.api.LibraryVariant
import com.android.build.gradle.internal.VariantManager
import com.android.build.gradle.internal.api.BaseVariantImpl
import com.android.build.gradle.internal.pipeline.TransformTask
import com.android.build.gradle.internal.plugins.BasePlugin
import com.android.build.gradle.internal.plugins.DynamicFeaturePlugin
import com.android.build.gradle.internal.scope.GlobalScope
import com.android.build.gradle.internal.scope.InternalArtifactType
import com.android.build.gradle.internal.scope.VariantScope
import com.android.build.gradle.internal.tasks.MergeJavaResourceTask
import com.android.build.gradle.internal.variant.BaseVariantData
import com.android.build.gradle.internal.variant.ComponentInfo
import com.android.build.gradle.internal.variant.VariantPathHelper
import com.android.builder.core.VariantType
import com.android.builder.model.ApiVersion
import com.android.sdklib.AndroidVersion
import com.android.sdklib.BuildToolInfo
import org.gradle.api.GradleException
import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.api.file.FileSystemLocation
import java.io.File

abstract class AGP42xImpl : VariantCompat {
    /**
     * The variant name picks the collection to search. For example, "debugAndroidTest" goes to
     * testVariants, "debugUnitTest" to unitTestVariants, and "debug" to applicationVariants.
     * single throws if zero or several variants match. Library projects search only
     * libraryVariants, so a library test variant name finds nothing and throws. The return inside
     * run returns from getVariant itself.
     */
    override fun getVariant(invocation: TransformInvocation): BaseVariant {
        return getInvocationProject(invocation).extensions.findByName("android").run {
            val ctx = invocation.context
            val variantName = ctx.variantName
            return if (this is AppExtension) {
                if (variantName.contains("AndroidTest")) {
                    testVariants.single { it.name == variantName }
                } else if (variantName.contains("UnitTest")) {
                    unitTestVariants.single { it.name == variantName }
                } else {
                    applicationVariants.single { it.name == variantName }
                }
            } else if (this is LibraryExtension) {
                libraryVariants.single { it.name == variantName }
            } else {
                TODO("variant not found")
            }
        }
    }

    /**
     * The variant type comes from the reflectively read component, not from the public variant
     * API.
     */
    override fun getVariantType2(variant: BaseVariant): VariantType = variant.getComponent().variantType

    /**
     * The public AppPlugin is checked before LibraryPlugin. A project with neither, such as a
     * dynamic feature module, yields an empty list rather than an error.
     */
    override fun getVariantNames(project: Project): List<String> {
        val buildType = project.run {
            if (plugins.hasPlugin(AppPlugin::class.java)) {
                extensions.getByType(AppExtension::class.java).applicationVariants.map { it.name }
            } else if (plugins.hasPlugin(LibraryPlugin::class.java)) {
                extensions.getByType(LibraryExtension::class.java).libraryVariants.map { it.name }
            } else {
                emptyList()
            }
        }
        return buildType
    }

    /**
     * Unlike getVariantNames, this checks the internal plugin classes and also covers
     * DynamicFeaturePlugin, wrapping that plugin's VariantManager. The branches are tested in
     * order, so the first applied plugin wins. Any other project throws NotImplementedError.
     */
    override fun getVariantManagerInfo(project: Project): VariantGroup {
        return when {
            project.plugins.hasPlugin(com.android.build.gradle.internal.plugins.AppPlugin::class.java) -> {
                VariantInfoProvider(
                        (project.plugins.getPlugin(com.android.build.gradle.internal.plugins.AppPlugin::class.java) as BasePlugin).variantManager)
            }

            project.plugins.hasPlugin(com.android.build.gradle.internal.plugins.LibraryPlugin::class.java) -> {
                VariantInfoProvider(
                        (project.plugins.getPlugin(com.android.build.gradle.internal.plugins.LibraryPlugin::class.java) as BasePlugin).variantManager)
            }

            project.plugins.hasPlugin(DynamicFeaturePlugin::class.java) -> {
                VariantInfoProvider(
                        (project.plugins.getPlugin(DynamicFeaturePlugin::class.java) as BasePlugin).variantManager)
            }

            else -> TODO("Unsupported agp version")
        }
    }

    /**
     * Build type names come from the DSL container, so they are available before variants exist.
     * The result is empty when neither plugin is applied.
     */
    override fun getBuildTypes2(project: Project): List<String> {
        return project.run {
            if (plugins.hasPlugin(AppPlugin::class.java)) {
                extensions.getByType(AppExtension::class.java).buildTypes.map { it.name }
            } else if (plugins.hasPlugin(LibraryPlugin::class.java)) {
                extensions.getByType(LibraryExtension::class.java).buildTypes.map { it.name }
            } else {
                emptyList()
            }
        }
    }

    /**
     * toList copies the variant collection at call time, so variants added later are not in the
     * result.
     */
    override fun getVariants(project: Project): List<BaseVariant> {
        val buildType = project.run {
            if (plugins.hasPlugin(AppPlugin::class.java)) {
                extensions.getByType(AppExtension::class.java).applicationVariants.toList()
            } else if (plugins.hasPlugin(LibraryPlugin::class.java)) {
                extensions.getByType(LibraryExtension::class.java).libraryVariants.toList()
            } else {
                emptyList()
            }
        }
        return buildType

    }

    /**
     * The app extension is preferred when both are registered. Neither present throws a
     * GradleException. project.project resolves to the same project.
     */
    override fun getAndroidExtension(project: Project): BaseExtension {
        return when {
            project.extensions.findByType(AppExtension::class.java) != null -> {
                project.project.extensions.getByType(AppExtension::class.java)
            }

            project.extensions.findByType(LibraryExtension::class.java) != null -> {
                project.project.extensions.getByType(LibraryExtension::class.java)
            }

            else -> {
                throw GradleException("Must apply android plugin")
            }
        }
    }

    /**
     * Like every artifact getter here, this returns an empty collection when the artifact has no
     * value yet.
     */
    override fun getStrippedNativeLibs(variant: BaseVariant): Collection<File> {
        return variant.getArtifactFiles(InternalArtifactType.STRIPPED_NATIVE_LIBS)
    }

    override fun getMergedAssets(variant: BaseVariant): Collection<File> {
        return when (variant) {
            is ApplicationVariant -> {
                variant.getArtifactFiles(InternalArtifactType.MERGED_ASSETS)
            }

            is LibraryVariant -> {
                variant.getArtifactFiles(InternalArtifactType.LIBRARY_ASSETS)
            }

            else -> TODO("Unsupported variant type: ${getVariantType2(variant)}")
        }
    }

    override fun getProcessedRes(variant: BaseVariant): Collection<File> {
        return variant.getArtifactFiles(InternalArtifactType.PROCESSED_RES)
    }

    override fun getAar(variant: BaseVariant): Collection<File> {
        return variant.getArtifactFiles(ArtifactType.AAR)
    }

    override fun getApk(variant: BaseVariant): Collection<File> {
        return variant.getArtifactFiles(ArtifactType.APK)
    }

    override fun getMergedRes(variant: BaseVariant): Collection<File> {
        return variant.getArtifactFiles(InternalArtifactType.MERGED_RES)
    }

    /**
     * Application variants use the runtime symbol list and library variants the compile symbol
     * list. Any other variant type throws NotImplementedError.
     */
    override fun getSymbolList(variant: BaseVariant): Collection<File> {
        return when (variant) {
            is ApplicationVariant -> {
                variant.getArtifactFiles(InternalArtifactType.RUNTIME_SYMBOL_LIST)
            }

            is LibraryVariant -> {
                variant.getArtifactFiles(InternalArtifactType.COMPILE_SYMBOL_LIST)
            }

            else -> TODO("Unsupported variant type : ${getVariantType2(variant)}")
        }

    }

    override fun getSymbolListWithPackageName(variant: BaseVariant): Collection<File> {
        return variant.getArtifactFiles(InternalArtifactType.SYMBOL_LIST_WITH_PACKAGE_NAME)
    }

    override fun getMergedManifests(variant: BaseVariant): Collection<File> {
        return variant.getArtifactFiles(ArtifactType.MERGED_MANIFEST)
    }

    /**
     * Reads the private "paths" field of the variant data, which getVariantData itself obtains by
     * reflection. A missing field throws NoSuchFieldException, and a value of another type fails
     * the cast.
     */
    override fun getBuildConfigSourceOutputDir2(variant: BaseVariant): File {
        val variantData = getVariantData(variant)
        // "paths" is a private field of BaseVariantData
        val buildConfigField = BaseVariantData::class.java.getDeclaredField("paths").apply { isAccessible = true }
        val paths = buildConfigField.get(variantData)
        return (paths as VariantPathHelper).buildConfigSourceOutputDir
    }

    /**
     * Requires the merge task to exist. If findMergeJavaResTask returns null, the cast throws.
     * get() also throws if the task's output file has no value.
     */
    override fun getMergedJavaRes(variant: BaseVariant): File {
        return (findMergeJavaResTask(variant) as MergeJavaResourceTask)
            .outputFile
            .get()
            .asFile
    }

    /**
     * Both providers are lazy, so the !! on compileSdkVersion only throws when the provider is
     * evaluated. That happens inside this call, because buildToolInfoProvider is resolved at once
     * with get(). The global scope is looked up three times, each time through reflection.
     */
    override fun getBuildTools(variant: BaseVariant): BuildToolInfo {
        val compileSdkVersionProvider = getVariantProject(variant).provider {
            getGlobalScope2(variant).extension.compileSdkVersion!!
        }
        val buildToolVersionProvider = getVariantProject(variant)
            .provider(getGlobalScope2(variant).extension::buildToolsRevision)
        val buildToolInfoProvider = getGlobalScope2(variant)
            .sdkComponents.get()
            .sdkLoader(compileSdkVersionProvider, buildToolVersionProvider)
            .buildToolInfoProvider
            .get()
        return buildToolInfoProvider
    }

    override fun getVariantProject(variant: BaseVariant): Project {
        return getGlobalScope2(variant).project
    }

    override fun getGlobalScope2(variant: BaseVariant): GlobalScope {
        return variant.getComponent().globalScope
    }

    override fun hasDynamicFeature(variant: BaseVariant): Boolean {
        return getGlobalScope2(variant).hasDynamicFeatures()
    }

    /**
     * Copies only the API level and codename into a new AndroidVersion.
     */
    override fun getMinSdkVersion2(variant: BaseVariant): AndroidVersion {
        val androidVersion = variant.getComponent().minSdkVersion
        return AndroidVersion(androidVersion.apiLevel, androidVersion.codename)
    }

    override fun getTargetSdkVersion2(variant: BaseVariant): ApiVersion {
        return variant.getComponent().targetSdkVersion
    }

    /**
     * The package name provider from the variant DSL info is resolved immediately. get() throws if
     * the provider has no value.
     */
    override fun getOriginApplicationId(variant: BaseVariant): String {
        return variant.getComponent().variantDslInfo.packageName.get()
    }

    /**
     * The task name is built from the capitalized variant name, so "freeDebug" gives
     * "mergeFreeDebugJavaResource". The result is null when no such task is registered.
     */
    override fun findMergeJavaResTask(variant: BaseVariant): Task? {
        return getVariantProject(variant).tasks.findByName("merge${variant.name.capitalize()}JavaResource")
    }

    override fun findStrippedNativeLibTask(variant: BaseVariant): Task? {
        // For the variant "freeDebug" the name looked up is "stripFreeDebugDebugSymbols".
        return getVariantProject(variant).tasks.findByName("strip${variant.name.capitalize()}DebugSymbols")
    }

    /**
     * Returns null here for every variant.
     */
    override fun findCompressAssetsTask(variant: BaseVariant): Task? {
        return null
    }

    /**
     * For the variant "freeDebug" the name looked up is
     * "processApplicationManifestFreeDebugForBundle".
     */
    override fun findProcessManifestForBundleTask(variant: BaseVariant): Task? {
        return getVariantProject(variant).tasks
            .findByName("processApplicationManifest${variant.name.capitalize()}ForBundle")
    }


    override fun getTransformTask(invocation: TransformInvocation): TransformTask {
        return invocation.context.resolveTransformTask()
    }

    // The context is nested two levels inside the TransformTask; follow the outer-instance fields.
    private fun Context.resolveTransformTask(): TransformTask {
        // If either synthetic field is missing, NoSuchFieldException is thrown. If the final
        // object is not a TransformTask, the cast throws ClassCastException.
        return javaClass.getDeclaredField("this$1")
            .apply { isAccessible = true }[this]
            .let { outer ->
                outer.javaClass.getDeclaredField("this$0")
                    .apply { isAccessible = true }[outer]
            } as TransformTask
    }

    /**
     * getDeclaredMethod searches only the variant's runtime class, so getVariantData must be
     * declared on that exact class; an inherited method causes NoSuchMethodException.
     */
    override fun getVariantData(variant: BaseVariant): BaseVariantData {
        return variant.javaClass.getDeclaredMethod("getVariantData")
            .apply { isAccessible = true }
            .invoke(variant) as BaseVariantData
    }

    override fun getVariantScope2(variant: BaseVariant): VariantScope {
        return variant.getComponent().variantScope
    }

    private fun BaseVariant.getComponent(): ComponentImpl {
        // The field is looked up on BaseVariantImpl, so any subclass instance works. A BaseVariant
        // that does not extend BaseVariantImpl makes Field.get throw IllegalArgumentException.
        return BaseVariantImpl::class.java.getDeclaredField("component")
            .apply { isAccessible = true }[this] as ComponentImpl
    }

    private fun BaseVariant.getArtifacts2(): ArtifactsImpl {
        return getComponent().artifacts
    }

    private fun <T : FileSystemLocation?> BaseVariant.getArtifactFiles(artifact: Artifact.SingleArtifact<T>): Collection<File> {
        // map converts the location to a File. orNull gives null when the provider has no value,
        // and listOfNotNull turns that into an empty list or a one-element list.
        val get = getArtifacts2().get(artifact)
        return listOfNotNull(get.map { it.asFile }.orNull)
    }

    /**
     * items is rebuilt from mainComponents on every access, wrapping each component in a new
     * adapter. Nothing is cached, so each read reflects the manager's current state.
     */
    private class VariantInfoProvider(private val manager: VariantManager) : VariantGroup {
        override val items: List<BuildType2>
            get() {
                return manager.mainComponents.map { ComponentInfoAdapter(it) }
            }

        private class ComponentInfoAdapter(private val info: ComponentInfo) : BuildType2 {
            override val name: String
                get() {
                    // Casting to VariantImpl throws ClassCastException if the component holds
                    // another variant type. The name is the variant sources' full name.
                    return (info.variant as VariantImpl).variantSources.fullName
                }

            override val isEnabled: Boolean
                get() {
                    // isEnabled is true exactly when the variant scope consumes feature jars; no
                    // other input feeds it.
                    return (info.variant as VariantImpl).variantScope.consumesFeatureJars()
                }
        }
    }
}
