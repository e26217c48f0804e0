/*
 * Implements VariantCompat on top of the Android Gradle plugin's internal variant model. It
 * answers questions about a variant, such as its scopes, SDK levels, build tools, output files and
 * helper tasks. Variant lookups funnel through getVariantData, which reaches BaseVariantData by
 * reflection, and then climb through variantConfiguration, scope and globalScope. File queries
 * mostly go through collectArtifactFiles, which reads the scope's final artifacts for one type.
 * Project-level methods check the application, library and feature plugins or extensions in that
 * order. Every method first asks PatchProxy for a result and returns it unless PatchProxy hands
 * back the PatchProxyResult class object itself.
 */
package com.kwai.asuka.gradle

import com.android.build.api.artifact.ArtifactType
import com.android.build.api.transform.TransformInvocation
import com.android.build.gradle.AppExtension
import com.android.build.gradle.AppPlugin
import com.android.build.gradle.BaseExtension
import com.android.build.gradle.FeatureExtension
import com.android.build.gradle.FeaturePlugin
import com.android.build.gradle.LibraryExtension
import com.android.build.gradle.LibraryPlugin
import com.android.build.gradle.api.ApplicationVariant
import com.android.build.gradle.api.BaseVariant
import com.android.build.gradle.api.LibraryVariant
import com.android.build.gradle.internal.VariantManager
import com.android.build.gradle.internal.pipeline.TransformTask
import com.android.build.gradle.internal.scope.ArtifactTypeUtil
import com.android.build.gradle.internal.scope.GlobalScope
import com.android.build.gradle.internal.scope.InternalArtifactType
import com.android.build.gradle.internal.scope.VariantScope
import com.android.build.gradle.internal.variant.BaseVariantData
import com.android.builder.core.VariantType
import com.android.builder.model.ApiVersion
import com.android.sdklib.AndroidVersion
import com.android.sdklib.BuildToolInfo
import com.android.sdklib.IAndroidTarget
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.build.compat.BuildType2
import app.build.compat.VariantCompat
import app.build.compat.VariantGroup
import java.io.File
import org.gradle.api.GradleException
import org.gradle.api.Project
import org.gradle.api.Task

/**
 * Holds no fields, so one instance can answer for any project or variant; all state is read fresh
 * from the plugin objects reached through each argument.
 */
class AndroidVariantApiImpl : VariantCompat {
    override fun getOriginApplicationId(variant: BaseVariant): String {
        // The same guard opens every method: PatchProxy receives the argument, this instance, this
        // class and a key string that no other method of this class uses. Whatever it returns is
        // cast and returned in place of the body, unless it is identical to the PatchProxyResult
        // class object.
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "6")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as String
        }
        // Reads originalApplicationId from the variant configuration inside the reflected variant
        // data, so it shares getVariantData's failure modes.
        return getVariantData(variant).variantConfiguration.originalApplicationId
    }

    override fun getVariantData(variant: BaseVariant): BaseVariantData {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "3")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as BaseVariantData
        }
        // The variant data is only reachable through a non-public getter
        val method = variant.javaClass.getDeclaredMethod("getVariantData")
        // getDeclaredMethod above only searched the variant's runtime class, not its superclasses,
        // and throws NoSuchMethodException if that class does not declare the getter. Making it
        // accessible stops invoke from failing the visibility check.
        method.isAccessible = true
        // The invoke result is cast unchecked; any other return type fails here with
        // ClassCastException.
        return method.invoke(variant) as BaseVariantData
    }

    override fun getVariantScope2(variant: BaseVariant): VariantScope {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "4")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as VariantScope
        }
        // Every scope-based method below depends on this call, and so on the reflective lookup in
        // getVariantData succeeding.
        return getVariantData(variant).scope
    }

    override fun getVariantProject(variant: BaseVariant): Project {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "2")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Project
        }
        // Resolves the project through getGlobalScope2, which calls getVariantScope2, which calls
        // getVariantData. Each hop is a virtual call, so each one runs its own PatchProxy guard
        // before doing its own work.
        return getGlobalScope2(variant).project
    }

    override fun getGlobalScope2(variant: BaseVariant): GlobalScope {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "5")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as GlobalScope
        }
        return getVariantScope2(variant).globalScope
    }

    override fun hasDynamicFeature(variant: BaseVariant): Boolean {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "7")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        // Whether dynamic features exist is read from the global scope, so it describes the whole
        // project rather than just this variant.
        return getGlobalScope2(variant).hasDynamicFeatures();
    }

    override fun getMinSdkVersion2(variant: BaseVariant): AndroidVersion {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "8")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as AndroidVersion
        }
        // Returns the variant configuration's minSdkVersion as an AndroidVersion. The target level
        // below is an ApiVersion instead.
        return getVariantData(variant).variantConfiguration.minSdkVersion
    }

    override fun getTargetSdkVersion2(variant: BaseVariant): ApiVersion {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "9")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as ApiVersion
        }
        return getVariantData(variant).variantConfiguration.targetSdkVersion
    }

    override fun getBuildTools(variant: BaseVariant): BuildToolInfo {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "11")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as BuildToolInfo
        }
        // Build tools come from the global scope's androidBuilder, so every variant of one project
        // gets the same BuildToolInfo.
        return getGlobalScope2(variant).androidBuilder.buildToolInfo
    }

    override fun getVariantType2(variant: BaseVariant): VariantType {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "10")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as VariantType
        }
        return getVariantScope2(variant).type
    }

    override fun getAar(variant: BaseVariant): Collection<File> {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "12")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Collection<File>
        }
        return collectArtifactFiles(variant, InternalArtifactType.AAR)
    }

    override fun getApk(variant: BaseVariant): Collection<File> {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "13")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Collection<File>
        }
        return collectArtifactFiles(variant, InternalArtifactType.APK)
    }

    override fun getMergedManifests(variant: BaseVariant): Collection<File> {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "14")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Collection<File>
        }
        // Manifests are not read from the artifact store. Instead the output directory for the
        // chosen artifact type is computed under the project's build dir, and the variant name is
        // appended. For example, an application variant named debug yields the MERGED_MANIFESTS
        // directory plus debug.
        val outputDir = ArtifactTypeUtil.getOutputDir(
                when (variant) {
                    is ApplicationVariant -> {
                        InternalArtifactType.MERGED_MANIFESTS
                    }
                    is LibraryVariant -> {
                        InternalArtifactType.LIBRARY_MANIFEST
                    }
                    else -> {
                        TODO("Unsupported variant type: ${getVariantType2(variant)}")
                    }
                }, getVariantProject(variant).buildDir)

        // Always a single entry, and nothing checks whether the directory exists yet.
        return listOf(File(outputDir, variant.name));
    }

    override fun getMergedRes(variant: BaseVariant): Collection<File> {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "15")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Collection<File>
        }
        return collectArtifactFiles(variant, InternalArtifactType.MERGED_RES)
    }

    override fun getMergedAssets(variant: BaseVariant): Collection<File> {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "16")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Collection<File>
        }
        // Application variants read MERGED_ASSETS and library variants read LIBRARY_ASSETS. Any
        // other variant throws NotImplementedError before the artifact store is touched.
        return collectArtifactFiles(
                variant, when (variant) {
            is ApplicationVariant -> {
                InternalArtifactType.MERGED_ASSETS
            }
            is LibraryVariant -> {
                InternalArtifactType.LIBRARY_ASSETS
            }
            else -> {
                TODO("Unsupported variant type: ${getVariantType2(variant)}")
            }
        })
    }

    override fun getStrippedNativeLibs(variant: BaseVariant): Collection<File> {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "18")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Collection<File>
        }
        // Takes the first file among the strip task's outputs and appends the subdirectory 0/. The
        // !! throws NullPointerException when findStrippedNativeLibTask finds no task, and first()
        // throws NoSuchElementException when the task declares no outputs.
        return listOf(findStrippedNativeLibTask(variant)!!.outputs.files.first()
                .let { File(it, "0/") })
    }

    override fun findProcessManifestForBundleTask(variant: BaseVariant): Task? {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "21")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Task?
        }
        // Unless PatchProxy supplies a task, the result is null, so callers get no task from this
        // implementation.
        return null;
    }

    override fun findCompressAssetsTask(variant: BaseVariant): Task? {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "20")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Task?
        }
        // Like the process-manifest lookup above, this yields null unless PatchProxy supplies a
        // task.
        return null;
    }

    override fun getSymbolList(variant: BaseVariant): Collection<File> {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "25")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Collection<File>
        }
        // Symbol list files, read through the shared artifact lookup.
        return collectArtifactFiles(variant, InternalArtifactType.SYMBOL_LIST)
    }

    override fun getSymbolListWithPackageName(variant: BaseVariant): Collection<File> {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "26")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Collection<File>
        }
        // The same lookup as getSymbolList, but for the symbol list variant that carries the
        // package name.
        return collectArtifactFiles(variant, InternalArtifactType.SYMBOL_LIST_WITH_PACKAGE_NAME)
    }

    override fun getAndroidJarPath(variant: BaseVariant): String {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "27")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as String
        }
        // The global scope's target info supplies the compile target, and
        // IAndroidTarget.ANDROID_JAR selects the path of its android.jar.
        return getGlobalScope2(variant).targetInfo.target.getPath(
                IAndroidTarget.ANDROID_JAR
        )
    }

    /**
     * Shared by the artifact getters: returns the final files that the variant scope's artifact
     * store holds for one artifact type. It is public rather than an override, so it can be called
     * directly with any ArtifactType.
     */
    fun collectArtifactFiles(
            variant: BaseVariant, artifactType: ArtifactType): Collection<File> {
        // This guard passes both arguments, using applyTwoRefs instead of applyOneRefs.
        val proxyResult = PatchProxy.applyTwoRefs(variant, artifactType, this, AndroidVariantApiImpl::class.java, "1")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Collection<File>
        }
        return getVariantScope2(variant).artifacts.getFinalArtifactFiles(artifactType).files
    }

    override fun getVariantManagerInfo(project: Project): VariantGroup {
        val proxyResult = PatchProxy.applyOneRefs(project, this, AndroidVariantApiImpl::class.java, "31")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as VariantGroup
        }
        // The first plugin found wins, in the order application, library, feature, and its
        // VariantManager is taken from that plugin.
        val variantManager = when {
            project.plugins.hasPlugin(AppPlugin::class.java) -> {
                (project.plugins.getPlugin(AppPlugin::class.java) as AppPlugin).variantManager
            }
            project.plugins.hasPlugin(LibraryPlugin::class.java) -> {
                (project.plugins.getPlugin(LibraryPlugin::class.java) as LibraryPlugin).variantManager
            }
            project.plugins.hasPlugin(FeaturePlugin::class.java) -> {
                (project.plugins.getPlugin(FeaturePlugin::class.java) as FeaturePlugin).variantManager
            }
            else -> {
                // A project with none of the three plugins throws NotImplementedError instead of
                // returning an empty group.
                TODO("Unsupported agp version")
            }
        }
        // Only the manager is wrapped here; its scopes are read later, when getItems is called.
        return VariantManagerInfoImpl(variantManager)
    }

    override fun getVariants(project: Project): List<BaseVariant> {
        val proxyResult = PatchProxy.applyOneRefs(project, this, AndroidVariantApiImpl::class.java, "30")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as List<BaseVariant>
        }
        // toList copies the variant collection into a new list, so variants added to the extension
        // afterwards do not appear in the result.
        if (project.plugins.hasPlugin(AppPlugin::class.java)) {
            return project.extensions.getByType(AppExtension::class.java).applicationVariants.toList()
        } else if (project.plugins.hasPlugin(LibraryPlugin::class.java)) {
            return project.extensions.getByType(LibraryExtension::class.java).libraryVariants.toList()
        } else if (project.plugins.hasPlugin(FeaturePlugin::class.java)) {
            return project.extensions.getByType(FeatureExtension::class.java).featureVariants.toList()
        }
        // A project without any of the three plugins yields an empty list, not an exception.
        return listOf()
    }

    override fun getVariantNames(project: Project): List<String> {
        val proxyResult = PatchProxy.applyOneRefs(project, this, AndroidVariantApiImpl::class.java, "28")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as List<String>
        }
        // Same plugin checks and order as getVariants, mapped to each variant's name, for example
        // debug and release.
        if (project.plugins.hasPlugin(AppPlugin::class.java)) {
            return project.extensions.getByType(AppExtension::class.java).applicationVariants
                    .map { it.name }
        } else if (project.plugins.hasPlugin(LibraryPlugin::class.java)) {
            return project.extensions.getByType(LibraryExtension::class.java).libraryVariants
                    .map { it.name }
        } else if (project.plugins.hasPlugin(FeaturePlugin::class.java)) {
            return project.extensions.getByType(FeatureExtension::class.java).featureVariants
                    .map { it.name }
        }
        return listOf()
    }

    override fun getBuildTypes2(project: Project): List<String> {
        val proxyResult = PatchProxy.applyOneRefs(project, this, AndroidVariantApiImpl::class.java, "29")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as List<String>
        }
        // Unlike getVariantNames, this goes through getAndroidExtension. It therefore throws
        // GradleException when no Android extension exists, instead of returning an empty list.
        return getAndroidExtension(project).buildTypes.map { it.name }
    }

    override fun findStrippedNativeLibTask(variant: BaseVariant): Task? {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "17")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Task?
        }
        // The task name is built from the variant name with its first letter capitalized. For
        // example, variant freeDebug gives transformNativeLibsWithStripDebugSymbolForFreeDebug.
        // findByName returns null when no such task is registered.
        return getVariantProject(variant).tasks.findByName(
                "transformNativeLibsWithStripDebugSymbolFor${variant.name.capitalize()}"
        )
    }

    override fun findMergeJavaResTask(variant: BaseVariant): Task? {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "19")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Task?
        }
        // Uses the same naming scheme, so variant debug maps to
        // transformResourcesWithMergeJavaResForDebug, or null if absent.
        return getVariantProject(variant).tasks.findByName(
                "transformResourcesWithMergeJavaResFor${variant.name.capitalize()}"
        )
    }

    override fun getMergedJavaRes(variant: BaseVariant): File {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "22")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as File
        }
        // Keeps only the task outputs whose absolute path contains transforms, takes the first of
        // them and appends 0.jar. A missing task throws NullPointerException, and no matching
        // output throws NoSuchElementException.
        return findMergeJavaResTask(variant)!!
                .outputs.files.filter { it.absolutePath.contains("transforms") }
                .first().let { File(it, "0.jar") }
    }

    override fun getBuildConfigSourceOutputDir2(variant: BaseVariant): File {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "23")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as File
        }
        // Goes straight from getVariantData to the scope, so only getVariantData's guard runs
        // here, not getVariantScope2's.
        return getVariantData(variant).scope.buildConfigSourceOutputDir
    }

    override fun getProcessedRes(variant: BaseVariant): Collection<File> {
        val proxyResult = PatchProxy.applyOneRefs(variant, this, AndroidVariantApiImpl::class.java, "24")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Collection<File>
        }
        // Processed resources, read through the shared artifact lookup.
        return collectArtifactFiles(variant, InternalArtifactType.PROCESSED_RES)
    }

    override fun getVariant(invocation: TransformInvocation): BaseVariant {
        val proxyResult = PatchProxy.applyOneRefs(invocation, this, AndroidVariantApiImpl::class.java, "34")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as BaseVariant
        }
        // The extension is resolved from the project running the transform, and the variant name
        // comes from the transform context.
        val extensions = getAndroidExtension(getInvocationProject(invocation))
        val variantName = invocation.context.variantName
        return when {
            extensions is AppExtension -> {
                when {
                    // For application projects the name suffix picks the collection:
                    // debugAndroidTest searches testVariants, debugUnitTest searches
                    // unitTestVariants, and plain debug searches applicationVariants. single
                    // throws NoSuchElementException when no variant matches and
                    // IllegalArgumentException when more than one does.
                    variantName.endsWith("AndroidTest") ->
                        extensions.testVariants.single { it.name == variantName }
                    variantName.endsWith("UnitTest") ->
                        extensions.unitTestVariants.single { it.name == variantName }
                    else ->
                        extensions.applicationVariants.single { it.name == variantName }
                }
            }
            // Library and feature projects have only one collection each, so test-suffixed names
            // are not routed specially and must match a variant in it.
            extensions is LibraryExtension ->
                extensions.libraryVariants.single { it.name == variantName }
            extensions is FeatureExtension ->
                extensions.featureVariants.single { it.name == variantName }
            else ->
                TODO("variant not found")
        }
    }

    override fun getInvocationProject(invocation: TransformInvocation): Project {
        val proxyResult = PatchProxy.applyOneRefs(invocation, this, AndroidVariantApiImpl::class.java, "35")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Project
        }
        // Falls back to the default implementation that VariantCompat provides, after this class's
        // own guard.
        return super.getInvocationProject(invocation)
    }

    override fun getTransformTask(invocation: TransformInvocation): TransformTask {
        val proxyResult = PatchProxy.applyOneRefs(invocation, this, AndroidVariantApiImpl::class.java, "33")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as TransformTask
        }
        // The transform context is cast directly, so any context that is not a TransformTask
        // throws ClassCastException.
        return invocation.context as TransformTask
    }

    override fun getAndroidExtension(project: Project): BaseExtension {
        val proxyResult = PatchProxy.applyOneRefs(project, this, AndroidVariantApiImpl::class.java, "32")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as BaseExtension
        }
        // The checks run in the order application, library, feature. findByType tests for presence
        // without throwing, and getByType then fetches the same extension, since project.project
        // is the project itself.
        return when {
            project.extensions.findByType(AppExtension::class.java) != null -> {
                project.project.extensions.getByType(AppExtension::class.java)
            }
            project.extensions.findByType(LibraryExtension::class.java) != null -> {
                project.project.extensions.getByType(LibraryExtension::class.java)
            }
            project.extensions.findByType(FeatureExtension::class.java) != null -> {
                project.project.extensions.getByType(FeatureExtension::class.java)
            }
            else -> {
                // Project-level helpers built on this method, such as getBuildTypes2 and
                // getVariant, fail with this message when no Android plugin is applied.
                throw GradleException("Must apply android plugin")
            }
        }
    }

    /**
     * Adapts a VariantManager to VariantGroup and keeps only the manager reference. Each call to
     * getItems wraps the manager's current variant scopes, one VariantScopeInfoImpl per scope, in
     * the order the manager returns them.
     */
    class VariantManagerInfoImpl(private val variantManager: VariantManager) : VariantGroup {
        override fun getItems(): List<BuildType2> {
            // This member takes no argument, so null is passed as the argument to PatchProxy.
            val proxyResult = PatchProxy.apply(null, this, VariantManagerInfoImpl::class.java, "1")
            if (proxyResult !== PatchProxyResult::class.java) {
                return proxyResult as List<BuildType2>
            }
            // A new list of new wrappers is built on every call, so wrappers from two calls are
            // never the same objects.
            return variantManager.variantScopes.map {
                VariantScopeInfoImpl(it)
            }
        }

        /**
         * Presents one VariantScope as a BuildType2: its name is the scope's full variant name,
         * and isEnabled reports the scope's consumesFeatureJars result.
         */
        class VariantScopeInfoImpl(private val variantScope: VariantScope) : BuildType2 {
            override fun getName(): String {
                val proxyResult = PatchProxy.apply(null, this, VariantScopeInfoImpl::class.java, "1")
                if (proxyResult !== PatchProxyResult::class.java) {
                    return proxyResult as String
                }
                // The full variant name includes flavors and build type, for example freeDebug,
                // rather than only the build type.
                return variantScope.fullVariantName
            }

            override val isEnabled: Boolean
                get() {
                    val proxyResult = PatchProxy.apply(null, this, VariantScopeInfoImpl::class.java, "2")
                    if (proxyResult !== PatchProxyResult::class.java) {
                        return proxyResult as Boolean
                    }
                    // The value comes from consumesFeatureJars rather than from any enabled flag,
                    // so it is true only for scopes that consume feature jars.
                    return variantScope.consumesFeatureJars()
                }
        }
    }
}
