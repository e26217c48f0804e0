/*
 * Adapts the Android Gradle plugin's public variant objects and transform invocations to the
 * VariantCompat contract. Most lookups first reach the internal ComponentImpl behind a BaseVariant
 * through a private field. From there the code reads scopes, DSL info and the artifact store.
 * Other values come from tasks found by their conventional names, or from private fields read by
 * reflection. Artifact getters go through getFinalArtifactFiles, which returns zero or one file
 * depending on whether the artifact provider has a value.
 */
package com.kwai.asuka.gradle

import app.build.compat.BuildType2
import app.build.compat.VariantCompat
import app.build.compat.VariantGroup
import com.android.build.api.artifact.Artifact
import com.android.build.api.artifact.SingleArtifact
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
import com.android.build.gradle.internal.SdkComponentsBuildService
import com.android.build.gradle.internal.VariantManager
import com.android.build.gradle.internal.api.BaseVariantImpl
import com.android.build.gradle.internal.pipeline.TransformTask
import com.android.build.gradle.internal.plugins.BasePlugin
import com.android.build.gradle.internal.plugins.DynamicFeaturePlugin
import com.android.build.gradle.internal.scope.GlobalScope
import com.android.build.gradle.internal.scope.InternalArtifactType
import com.android.build.gradle.internal.scope.VariantScope
import com.android.build.gradle.internal.tasks.MergeJavaResourceTask
import com.android.build.gradle.internal.tasks.StripDebugSymbolsTask
import com.android.build.gradle.internal.variant.BaseVariantData
import com.android.build.gradle.internal.variant.ComponentInfo
import com.android.build.gradle.internal.variant.VariantPathHelper
import com.android.build.gradle.tasks.MergeSourceSetFolders
import com.android.builder.core.VariantType
import com.android.builder.model.ApiVersion
import com.android.repository.Revision
import com.android.sdklib.AndroidVersion
import com.android.sdklib.BuildToolInfo
import org.gradle.api.GradleException
import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.api.file.FileSystemLocation
import org.gradle.api.provider.Provider
import java.io.File

abstract class AGP7Impl : VariantCompat {

    /**
     * Checks the application plugin before the library plugin, so a project with both yields
     * application variants. A project with neither yields an empty list instead of failing.
     */
    override fun getVariants(project: Project): List<BaseVariant> {
        if (project.plugins.hasPlugin(AppPlugin::class.java)) {
            return project.extensions.getByType(AppExtension::class.java).applicationVariants.toList()
        } else if (project.plugins.hasPlugin(LibraryPlugin::class.java)) {
            return project.extensions.getByType(LibraryExtension::class.java).libraryVariants.toList()
        }
        return emptyList()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getVariantManagerInfo(project: Project): VariantGroup {
        val pluginManager: BasePlugin<*, *, *> = when {
            project.plugins.hasPlugin(com.android.build.gradle.internal.plugins.AppPlugin::class.java) -> {
                project.plugins.getPlugin(com.android.build.gradle.internal.plugins.AppPlugin::class.java)
            }
            project.plugins.hasPlugin(com.android.build.gradle.internal.plugins.LibraryPlugin::class.java) -> {
                project.plugins.getPlugin(com.android.build.gradle.internal.plugins.LibraryPlugin::class.java)
            }
            project.plugins.hasPlugin(DynamicFeaturePlugin::class.java) -> {
                project.plugins.getPlugin(DynamicFeaturePlugin::class.java)
            }
            else -> {
                TODO("Unsupported agp version")
            }
        } as BasePlugin<*, *, *>

        // The group reads the manager's mainComponents each time getItems is called rather than
        // caching a snapshot.
        return VariantGroupImpl(pluginManager.variantManager)
    }

    /**
     * Exposes each main component of a VariantManager as a BuildType2, wrapping components lazily
     * in getItems.
     */
    class VariantGroupImpl(
        private val variantManager: VariantManager<*, *>
    ) : VariantGroup {
        override fun getItems(): List<BuildType2> {
            return variantManager.mainComponents.map(::ComponentInfoAdapter)
        }

        /**
         * Both getters cast the component's variant to VariantImpl, so a component backed by
         * another variant type fails with ClassCastException.
         */
        class ComponentInfoAdapter(
            private val componentInfo: ComponentInfo<*, *>
        ) : BuildType2 {
            override fun getName(): String {
                return (componentInfo.variant as VariantImpl).variantSources.fullName
            }

            /**
             * Reports what the variant scope's consumesFeatureJars returns rather than any enabled
             * flag on the component.
             */
            override fun isEnabled(): Boolean {
                return (componentInfo.variant as VariantImpl).variantScope.consumesFeatureJars()
            }
        }
    }

    /**
     * Uses the same plugin order and empty fallback as getVariants, returning only the variant
     * names.
     */
    override fun getVariantNames(project: Project): List<String> {
        if (project.plugins.hasPlugin(AppPlugin::class.java)) {
            return project.extensions.getByType(AppExtension::class.java).applicationVariants.map { it.name }
        } else if (project.plugins.hasPlugin(LibraryPlugin::class.java)) {
            return project.extensions.getByType(LibraryExtension::class.java).libraryVariants.map { it.name }
        }
        return emptyList()
    }

    /**
     * Lists the build types declared in the DSL, not the variants. For example, debug and release
     * give two names even when flavors multiply the variants.
     */
    override fun getBuildTypes2(project: Project): List<String> {
        if (project.plugins.hasPlugin(AppPlugin::class.java)) {
            return project.extensions.getByType(AppExtension::class.java).buildTypes.map { it.name }
        } else if (project.plugins.hasPlugin(LibraryPlugin::class.java)) {
            return project.extensions.getByType(LibraryExtension::class.java).buildTypes.map { it.name }
        }
        return emptyList()
    }

    /**
     * Decides by registered extension rather than by applied plugin, and throws GradleException
     * when neither extension exists.
     */
    override fun getAndroidExtension(project: Project): BaseExtension {
        return when {
            project.extensions.findByType(AppExtension::class.java) != null -> {
                project.project.extensions.getByType(AppExtension::class.java)
            }
            project.extensions.findByType(LibraryExtension::class.java) != null -> {
                project.project.extensions.getByType(LibraryExtension::class.java)
            }
            else -> throw GradleException("Must apply android plugin")
        }
    }

    /**
     * Adds nothing to the interface's default and only delegates to it.
     */
    override fun getInvocationProject(invocation: TransformInvocation): Project {
        return super.getInvocationProject(invocation)
    }

    override fun getTransformTask(invocation: TransformInvocation): TransformTask {
        return transformTaskOf(invocation.context)
    }

    // The context is an inner class instance; its outer chain leads back to the owning TransformTask.
    fun transformTaskOf(context: Context): TransformTask {
        // The field names are the synthetic outer-instance references of nested inner classes. If
        // either is missing, getDeclaredField throws NoSuchFieldException.
        val parentField = context::class.java.getDeclaredField("this\$1")
        parentField.isAccessible = true
        val parent = parentField.get(context)

        val transformTaskField = parent::class.java.getDeclaredField("this\$0")
        transformTaskField.isAccessible = true
        val transformTask = transformTaskField.get(parent)

        return transformTask as TransformTask
    }

    override fun getVariant(invocation: TransformInvocation): BaseVariant {
        // Resolves the invocation's variant by exact name match within the collection chosen by
        // name suffix. For example, debugAndroidTest searches testVariants, debugUnitTest searches
        // unitTestVariants and debug searches applicationVariants.
        val variantName = invocation.context.variantName
        val project = getInvocationProject(invocation)
        val androidExtension: BaseExtension? = project.extensions.findByType(AppExtension::class.java)
            ?: project.extensions.findByType(LibraryExtension::class.java)
        val variant: BaseVariant = when (val android = androidExtension) {
            is AppExtension -> when {
                // single throws when no variant or more than one variant has the name. For a
                // library project, only libraryVariants is searched, so a test variant name there
                // ends in an exception.
                variantName.contains("AndroidTest") -> android.testVariants.single { it.name == variantName }
                variantName.contains("UnitTest") -> android.unitTestVariants.single { it.name == variantName }
                else -> android.applicationVariants.single { it.name == variantName }
            }
            is LibraryExtension -> android.libraryVariants.single { it.name == variantName }
            else -> TODO("variant not found")
        }

        return variant
    }

    /**
     * Like the other artifact getters, this returns an empty collection when the artifact has no
     * value yet, and a single file otherwise.
     */
    override fun getProcessedRes(variant: BaseVariant): Collection<File> {
        return getFinalArtifactFiles(variant, InternalArtifactType.PROCESSED_RES)
    }

    override fun getAar(variant: BaseVariant): Collection<File> {
        return getFinalArtifactFiles(variant, SingleArtifact.AAR)
    }

    override fun getApk(variant: BaseVariant): Collection<File> {
        return getFinalArtifactFiles(variant, SingleArtifact.APK)
    }

    override fun getMergedManifests(variant: BaseVariant): Collection<File> {
        return getFinalArtifactFiles(variant, SingleArtifact.MERGED_MANIFEST)
    }

    override fun getBuildTools(c: BaseVariant): BuildToolInfo {
        // Both providers are lazy. The !! on compileSdkVersion only throws NullPointerException
        // once the value is read, which the get() below forces at once.
        val compilerBuildVersionString: Provider<String> =
            getVariantProject(c).provider {
                getGlobalScope2(c).extension.compileSdkVersion!!
            }

        val buildToolInfoVersion: Provider<Revision> =
            getVariantProject(c).provider(getGlobalScope2(c).extension::getBuildToolsRevision)

        // The SDK components service combines the two versions to load build tool info. Calling
        // get() makes resolution happen during this call rather than being deferred.
        val sdkComponentsBuildService = getGlobalScope2(c).sdkComponents.get() as SdkComponentsBuildService
        return sdkComponentsBuildService
            .sdkLoader(
                compilerBuildVersionString,
                buildToolInfoVersion
            ).buildToolInfoProvider.get()
    }

    override fun getTargetSdkVersion2(variant: BaseVariant): ApiVersion {
        return componentOf(variant).variantDslInfo.targetSdkVersion
    }

    override fun getMinSdkVersion2(variant: BaseVariant): AndroidVersion {
        // Rebuilds an AndroidVersion from the API level and codename, keeping a preview codename
        // if one is set.
        return componentOf(variant).minSdkVersion.let {
            AndroidVersion(it.apiLevel, it.codename)
        }
    }

    override fun getBuildConfigSourceOutputDir2(variant: BaseVariant): File {
        val variantData = getVariantData(variant)
        // The path helper is not exposed by BaseVariantData, so it is read reflectively.
        val pathsField = BaseVariantData::class.java.getDeclaredField("paths")
        pathsField.isAccessible = true
        val paths = pathsField.get(variantData) as VariantPathHelper
        // get() requires the directory provider to already have a value, or it throws.
        return paths.buildConfigSourceOutputDir.get().asFile
    }

    override fun getVariantData(variant: BaseVariant): BaseVariantData {
        // getDeclaredMethod searches only the variant's runtime class, not its superclasses. The
        // concrete class must therefore declare getVariantData itself, or NoSuchMethodException is
        // thrown.
        return variant::class.java.getDeclaredMethod("getVariantData").run {
            isAccessible = true
            invoke(variant) as BaseVariantData
        }
    }

    override fun getOriginApplicationId(variant: BaseVariant): String {
        // Returns the namespace from the DSL info. get() throws if the namespace has no value.
        return componentOf(variant).variantDslInfo.namespace.get()
    }

    override fun getGlobalScope2(variant: BaseVariant): GlobalScope {
        return componentOf(variant).globalScope
    }

    override fun hasDynamicFeature(variant: BaseVariant): Boolean {
        return getGlobalScope2(variant).hasDynamicFeatures()
    }

    override fun getVariantScope2(variant: BaseVariant): VariantScope {
        return componentOf(variant).variantScope
    }

    override fun getVariantType2(variant: BaseVariant): VariantType {
        return componentOf(variant).variantType
    }

    override fun getVariantProject(variant: BaseVariant): Project {
        val globalScope = getGlobalScope2(variant)
        // GlobalScope keeps the project in a non-public field.
        val projectField = globalScope::class.java.getDeclaredField("project")
        projectField.isAccessible = true
        return projectField.get(globalScope) as Project
    }

    fun artifactsOf(variant: BaseVariant): ArtifactsImpl {
        return componentOf(variant).artifacts
    }

    /**
     * Maps the artifact provider to a File and unwraps it with orNull. An absent value becomes an
     * empty list instead of an exception, so callers always get zero or one element.
     */
    fun <T : FileSystemLocation> getFinalArtifactFiles(variant: BaseVariant, single: Artifact.Single<T>): Collection<File> {
        val provider = artifactsOf(variant).get(single).map { it.asFile }
        return listOfNotNull(provider.orNull)
    }

    // The component backing a public variant is only reachable through a private field.
    fun componentOf(variant: BaseVariant): ComponentImpl {
        // The lookup is on BaseVariantImpl, so any subclass instance works. A variant of another
        // class makes Field.get throw IllegalArgumentException.
        val componentField = BaseVariantImpl::class.java.getDeclaredField("component")
        componentField.isAccessible = true
        return componentField.get(variant) as ComponentImpl
    }

    override fun findProcessManifestForBundleTask(variant: BaseVariant): Task? {
        // Task names follow a naming pattern; capitalize only uppercases the first character. For
        // example, variant freeDebug gives processApplicationManifestFreeDebugForBundle. This
        // method and the other task finders return null when no task has that name.
        return getVariantProject(variant).tasks.findByName("processApplicationManifest${variant.name.capitalize()}ForBundle")
    }

    override fun findMergeJavaResTask(variant: BaseVariant): Task? {
        return getVariantProject(variant).tasks.findByName("merge${variant.name.capitalize()}JavaResource")
    }

    override fun findCompressAssetsTask(variant: BaseVariant): Task? {
        return getVariantProject(variant).tasks.findByName("compress${variant.name.capitalize()}Assets")
    }

    override fun findStrippedNativeLibTask(variant: BaseVariant): Task? {
        return getVariantProject(variant).tasks.findByName("strip${variant.name.capitalize()}DebugSymbols")
    }

    override fun getMergedJavaRes(variant: BaseVariant): File {
        // If the task is missing, the cast of null fails with an exception instead of returning
        // null.
        return (findMergeJavaResTask(variant) as MergeJavaResourceTask).outputFile.get().asFile
    }

    override fun getMergedRes(variant: BaseVariant): Collection<File> {
        return getFinalArtifactFiles(variant, InternalArtifactType.MERGED_RES)
    }

    override fun getMergedAssets(variant: BaseVariant): Collection<File> {
        // Unlike findMergeJavaResTask, the lookup and cast happen in one step, so an absent merge
        // task fails here. The result always holds exactly one directory.
        val mergeAssetsTask = getVariantProject(variant).tasks
            .findByName("merge${variant.name.capitalize()}Assets") as MergeSourceSetFolders
        return listOf(mergeAssetsTask.outputDir.get().asFile)
    }

    override fun getSymbolList(variant: BaseVariant): Collection<File> {
        return when (variant) {
            is ApplicationVariant -> {
                getFinalArtifactFiles(variant, InternalArtifactType.RUNTIME_SYMBOL_LIST)
            }
            is LibraryVariant -> {
                getFinalArtifactFiles(variant, InternalArtifactType.COMPILE_SYMBOL_LIST)
            }
            else -> TODO("Unsupported variant type : ${getVariantType2(variant)}")
        }
    }

    override fun getSymbolListWithPackageName(variant: BaseVariant): Collection<File> {
        return getFinalArtifactFiles(variant, InternalArtifactType.SYMBOL_LIST_WITH_PACKAGE_NAME)
    }

    override fun getStrippedNativeLibs(variant: BaseVariant): Collection<File> {
        // Depends on findStrippedNativeLibTask finding the task. The result is always the task's
        // single output directory, even if it holds no libraries.
        val task = findStrippedNativeLibTask(variant) as StripDebugSymbolsTask
        val strippedNativeLibs = listOf(task.outputDir.get().asFile)
        return strippedNativeLibs
    }
}
