/*
 * Turns an exported template directory into a SparkTemplateInfo, then into an editable
 * VideoEditorProject with its placeholder media and subtitle stickers filled in.
 * parseSparkTemplateData decodes both the template description and the SDK project from the
 * directory. It matches each replaceable asset to a track or AE2 sub-asset by id to record its
 * size, start time and duration, and stores resDir. generateProject later reads resDir to decode a
 * fresh project and writes the chosen file paths into it. The parseTextModel overloads either
 * merge the stickers into that project as AE2 layers or turn them into text models. Both overloads
 * read and change the sticker models held by the shared SparkTemplateInfo.
 */
package com.kwai.video.editorsdk2.spark.util

import android.graphics.Color
import com.kwai.FaceMagic.AE2.AE2AssetType
import com.kwai.annotation.KeepClassWithPublicMembers
import com.kwai.video.editorsdk2.AE2Convertor
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels
import com.kwai.video.editorsdk2.spark.subtitle.TextModelParser
import com.kwai.video.editorsdk2.spark.subtitle.SubtitleStickerTextData
import com.kwai.video.editorsdk2.spark.template.ExtraInterface
import com.kwai.video.editorsdk2.spark.template.SparkReplaceableAsset
import com.kwai.video.editorsdk2.spark.template.SparkTemplateInfo
import com.kwai.video.editorsdk2.spark.template.TemplateManager

import java.io.File
import java.io.IOException

/**
 * Stateless singleton; calls share data only through the SparkTemplateInfo and project objects
 * passed in.
 */
@KeepClassWithPublicMembers
object SparkUtil {

    /**
     * 解析 SparkTemplateInfo，生成可替换的资源列表，生成模板项目
     * @param resFile 模板项目目录
     */
    @Throws(EditorSdk2InternalErrorException::class, IOException::class)
    fun parseSparkTemplateData(resFile: File): SparkTemplateInfo {
        // Both decodes read the same directory, so the template's replaceable ids can be looked up
        // among the SDK project's assets.
        val templateProject = SparkTemplateDecode.decodeSparkTemplateInfo(resFile)
        TemplateManager.logInterface?.i("TemplateManager", "parseSparkTemplateData templateProject kProjectVersion = ${templateProject.projectVersion}")
        val sdkProject = SparkTemplateDecode.decodeSdkProject(resFile)
        TemplateManager.logInterface?.i("TemplateManager", "parseSparkTemplateData sdkProject ID = ${sdkProject.projectId}")
        // mapNotNull drops any replaceable entry that matches no asset, so the list can be shorter
        // than templateProject.replaceableAssets.
        val sparkReplaceableAssetList = templateProject.replaceableAssets.mapNotNull { replaceableAsset ->
            val trackAsset = sdkProject.trackAssets.firstOrNull { trackAsset ->
                trackAsset.assetId == replaceableAsset.id
            }
            // The same id is also searched among animated AE2 sub-assets; an id may match in both
            // places.
            val subTrackAsset = sdkProject.animatedAe2Assets.firstOrNull { subTrackAsset ->
                subTrackAsset.assetId == replaceableAsset.id
            }
            // Returning null here is what makes mapNotNull skip the entry.
            if (trackAsset == null && subTrackAsset == null) {
                return@mapNotNull null
            }
            var sparkReplaceableAsset: SparkReplaceableAsset? = null
            if (trackAsset != null) {
                // The render range is found by the asset's index in trackAssets, so the indexOf
                // lookup must match the order the project renders in.
                val trackAssetRenderPosRange = EditorSdk2Utils.getTrackAssetRenderPosRangeByIndex(
                    sdkProject,
                    sdkProject.trackAssets.indexOf(trackAsset)
                )
                // Converts the render start into a playback position in seconds; the duration is
                // taken from the render range unchanged.
                val trackAssetPlaybackPosition = EditorSdk2Utils.renderPosDetailOfRenderPos(
                    sdkProject,
                    trackAssetRenderPosRange.start
                ).playbackPositionSec
                sparkReplaceableAsset = SparkReplaceableAsset(
                    trackAsset.assetId,
                    replaceableAsset.width,
                    replaceableAsset.height,
                    trackAssetPlaybackPosition,
                    trackAssetRenderPosRange.duration,
                    trackAsset.assetPath
                )
            }
            // When the id matches both kinds of asset, this branch runs second and its result
            // replaces the track-asset one.
            if (subTrackAsset != null) {
                // If no root-composition layer matches below, start and duration stay at whatever
                // a new TimeRange holds.
                val timerRange = EditorSdk2.TimeRange()
                val rootAss = sdkProject.compositionAssets.firstOrNull {
                    it.refId == sdkProject.ae2RootCompAssetRefId
                }
                // Layers are matched by comparing the numeric layerId as text with
                // compositionRefId; if several match, the last one wins.
                rootAss?.layers?.forEach { layer ->
                    if (layer.layerId.toString() == subTrackAsset.compositionRefId) {
                        // inPoint and outPoint are frame counts, so dividing by the frame rate
                        // gives seconds: inPoint 30 and outPoint 90 at 30 fps give start 1.0 and
                        // duration 2.0.
                        val startTime = (layer?.inPoint ?: 0f) / sdkProject.compositionFrameRate
                        val endTime = (layer?.outPoint ?: 0f) / sdkProject.compositionFrameRate
                        timerRange.start = startTime
                        timerRange.duration = endTime - startTime
                    }
                }
                val subTrackAssetPlaybackPosition = EditorSdk2Utils.renderPosDetailOfRenderPos(
                    sdkProject,
                    timerRange.start
                ).playbackPositionSec
                sparkReplaceableAsset = SparkReplaceableAsset(
                    subTrackAsset.assetId,
                    replaceableAsset.width,
                    replaceableAsset.height,
                    subTrackAssetPlaybackPosition,
                    timerRange.duration,
                    subTrackAsset.assetPath
                )
            }
            sparkReplaceableAsset
        }.toList()
        TemplateManager.logInterface?.i(
            "TemplateManager",
            "sparkReplaceableAssetList.size = ${sparkReplaceableAssetList.size}"
        )
        // A count mismatch is only logged; the shorter list is still returned.
        if (sparkReplaceableAssetList.size != templateProject.replaceableAssets.size) {
            TemplateManager.logInterface?.e(
                "TemplateManager",
                "sparkReplaceableAssetList.size != templateProject.replaceableAssets.size"
            )
        }
        // The output size and display duration come from the SDK project, not from the template
        // description.
        return SparkTemplateInfo(
            sparkTemplateProject = templateProject
        ).apply {
            this.replaceableAssets = sparkReplaceableAssetList
            this.resDir = resFile.absolutePath
            this.projectWidth = sdkProject.projectOutputWidth
            this.projectHeight = sdkProject.projectOutputHeight
            this.projectDuration = EditorSdk2Utils.getDisplayDuration(sdkProject)
        }
    }

    /**
     * 根据数据获取到最终的 Project
     * @param sparkTemplateInfo 解析到的模板数据
     */
    @Throws(IOException::class)
    fun generateProject(
        sparkTemplateInfo: SparkTemplateInfo,
        extraInterface: ExtraInterface,
        startTimeSec: Double = 0.0
    ): EditorSdk2.VideoEditorProject {
        // The project is decoded again from resDir on every call, so changes made here never reach
        // the SparkTemplateInfo or earlier results.
        val sdkProject =
            SparkTemplateDecode.decodeSdkProject(File(sparkTemplateInfo.resDir), extraInterface, startTimeSec)
        sparkTemplateInfo.replaceableAssets.forEach { sparkReplaceableAsset ->
            val assetId = sparkReplaceableAsset.id
            // Only the first asset with a given id receives the new path in each array;
            // probedAssetFile is cleared because it described the file that was there before.
            sdkProject.trackAssets.firstOrNull { trackAsset ->
                trackAsset.assetId == assetId
            }?.apply {
                assetPath = sparkReplaceableAsset.path
                probedAssetFile = null
            }
            sdkProject.animatedAe2Assets.firstOrNull { subTrackAsset ->
                subTrackAsset.assetId == assetId
            }?.apply {
                assetPath = sparkReplaceableAsset.path
                probedAssetFile = null
            }
        }
        // Missing files are only logged; the project is returned even if some paths do not exist.
        sdkProject.trackAssets.forEach { trackAsset ->
            if (!File(trackAsset.assetPath).exists()) {
                TemplateManager.logInterface?.e(
                    "TemplateManager",
                    "sdkProject track id = ${trackAsset.assetId}, file not exist path = ${trackAsset.assetPath} ")
            }
        }
        sdkProject.animatedAe2Assets.forEach { subTrackAsset ->
            if (!File(subTrackAsset.assetPath).exists()) {
                TemplateManager.logInterface?.e(
                    "TemplateManager",
                    "sdkProject subTrack id = ${subTrackAsset.assetId}, file not exist path = ${subTrackAsset.assetPath} ")
            }
        }
        return sdkProject
    }

    /**
     * 将字幕贴纸转换为 AE2 图层并合入 sdkProject，再按 startTimeSec 平移根合成的图层
     */
    fun parseTextModel(
        sparkTemplateInfo: SparkTemplateInfo,
        sdkProject: EditorSdk2.VideoEditorProject,
        extraInterface: ExtraInterface,
        startTimeSec: Double,
    ) {
        // Without sticker models only the time shift at the end of this method runs.
        if (sparkTemplateInfo.sparkTemplateProject.subtitleStickerAssetModels.isNotEmpty()) {
            // A project with no AE2 root composition gets one here at 30 fps, spanning zero to the
            // display duration. Its single layer refers back to compositionRefId at the output
            // size, so the stickers have a parent composition to join.
            if (sdkProject.ae2RootCompAssetRefId.isNullOrEmpty()) {
                sdkProject.compositionFrameRate = 30f
                sdkProject.compositionRefId = "project"
                sdkProject.ae2RootCompAssetRefId = "projectRoot"
                val rootAss = AE2Creator.project_addCompAsset(
                    sdkProject,
                    sdkProject.ae2RootCompAssetRefId,
                    AE2Creator.newAE2TimePointPair(
                        0.0f,
                        EditorSdk2Utils.getDisplayDuration(sdkProject).toFloat()
                    )
                )
                rootAss.renderingLayerOrder = true
                val rootLayer = AE2Creator.asset_insertNewLayer(rootAss, 0, "projectLayer", 2);
                rootLayer.refId = sdkProject.compositionRefId
                rootLayer.width = sdkProject.projectOutputWidth
                rootLayer.height = sdkProject.projectOutputHeight
            }
            val aeProj = AeProjectSubtitleUtil.convertSubtitleStickerToLayer(
                sparkTemplateInfo.sparkTemplateProject.subtitleStickerAssetModels.map {
                    // An in, out or repeat effect is built only when its base path is non-empty;
                    // otherwise that slot is null.
                    val subInEffect = if (it.textModel.subInEffect?.base?.path.isNullOrEmpty()) {
                        null
                    } else {
                        AeProjectSubtitleUtil.createAnimationAeProject(it.textModel.subInEffect)
                    }
                    val outInEffect = if (it.textModel.subOutEffect?.base?.path.isNullOrEmpty()) {
                        null
                    } else {
                        AeProjectSubtitleUtil.createAnimationAeProject(it.textModel.subOutEffect)
                    }
                    val repeatInEffect = if (it.textModel.subRepeatEffect?.base?.path.isNullOrEmpty()) {
                        null
                    } else {
                        AeProjectSubtitleUtil.createAnimationAeProject(it.textModel.subRepeatEffect)
                    }
                    val textBean = TextModelParser.parseTextBean(it.textModel.flowerWordPath)
                    // A flower-word fill, either an image or gradients, forces the model's text
                    // colour to white; this writes into the shared template model.
                    if (textBean.fillContent != null) {
                        if (!textBean.fillContent?.fillImage.isNullOrEmpty()) {
                            it.textModel.textColor = Color.WHITE
                        } else if (textBean.fillContent?.fillGradients != null) {
                            it.textModel.textColor = Color.WHITE
                        }
                    }
                    // A font id of "0" is rewritten to an empty string on the model itself, so
                    // later parseTextFontIds calls see "" instead.
                    if (it.textModel.fontId == "0") {
                        it.textModel.fontId = ""
                    }
                    AeProjectSubtitleUtil.SubtitleItem(it,
                        subInEffectAeProject = subInEffect,
                        subOutEffectAeProject = outInEffect,
                        subRepeatEffectAeProject = repeatInEffect,
                        subtitleStickerTextData = textBean
                    )
                },
                renderSize = Pair(sdkProject.projectOutputWidth, sdkProject.projectOutputHeight),
                compositionFrameRate = sdkProject.compositionFrameRate,
                extraInterface
            )
            // The sticker layers from the converted AE2 project are appended after the existing
            // layers of the project's root composition.
            val rootAe2project = AE2Convertor.project_newProtoFromAe2(aeProj)
            sdkProject.compositionAssets.firstOrNull { it.refId == sdkProject.ae2RootCompAssetRefId }?.apply {
                this.layers = this.layers?.plus(rootAe2project.rootAsset.layers)
            }
            rootAe2project.assets.forEach {
                // Composition assets are skipped. Replaceable ones become new animated sub-assets
                // with renderType 5 and the asset's path and size. The rest are added to
                // unmappedAe2Assets unless an equal entry is already there.
                if (it.type != AE2AssetType.kAssetType_Comp.swigValue())
                    if (it.replaceable) {
                        val subTrackAsset = EditorSdk2.AnimatedSubAsset()
                        subTrackAsset.renderType = 5
                        subTrackAsset.assetPath = it.path
                        subTrackAsset.outputWidth = it.width
                        subTrackAsset.outputHeight = it.height
                        // Each addition rebuilds the whole array, because the project stores these
                        // lists as arrays.
                        sdkProject.animatedAe2Assets = sdkProject.animatedAe2Assets.toMutableList().apply {
                            this.add(subTrackAsset)
                        }.toTypedArray()
                    } else {
                        val unmappedAe2List = sdkProject.unmappedAe2Assets.toMutableList()
                        if (!unmappedAe2List.contains(it)) {
                            unmappedAe2List.add(it)
                        }
                        sdkProject.unmappedAe2Assets = unmappedAe2List.toTypedArray()
                    }
            }
        }
        // Every root-composition layer, including the template's own, is shifted by frameRate ×
        // startTimeSec frames. For example, 30 fps and 2.0 s add 60 to inPoint, outPoint and
        // startFrame. A second call shifts them again.
        sdkProject.compositionAssets.firstOrNull {
            it.refId == sdkProject.ae2RootCompAssetRefId
        }?.layers?.forEach { layer ->
            layer.inPoint += (sdkProject.compositionFrameRate * startTimeSec).toFloat()
            layer.outPoint += (sdkProject.compositionFrameRate * startTimeSec).toFloat()
            layer.startFrame += (sdkProject.compositionFrameRate * startTimeSec).toFloat()
        }
    }

    /**
     * 解析文字模板
     * @param sparkTemplateInfo 解析到的模板数据
     */
    fun parseTextModel(
        sparkTemplateInfo: SparkTemplateInfo,
        fontMap: Map<String, String>,
        startTimeSec: Double,
    ): List<SdkTextModels.SdkTextModel> {
        return sparkTemplateInfo.sparkTemplateProject.subtitleStickerAssetModels.map {
            // Moves the stored display range of each model in place while the text model is
            // parsed, then restores the original values.
            val originalStartTime = it.base.displayRange.startTime
            val originalEndTime = it.base.displayRange.endTime
            it.base.displayRange.apply {
                this.startTime += startTimeSec
                this.endTime += startTimeSec
            }
            // A null flowerWordPath is passed as an empty string here. The mutating overload
            // passes it unchanged.
            val subtitleStickerTextData = SubtitleStickerTextData(
                subModel = it,
                textBean = TextModelParser.parseTextBean(it.textModel.flowerWordPath ?: "")
            )
            val sdkTextModel = TextModelParser.parseTextModel(subtitleStickerTextData, fontMap)
            // Restoring the values keeps the shift from building up across calls: a start of 1.5
            // with startTimeSec 2.0 is parsed as 3.5 and then reset to 1.5.
            it.base.displayRange.startTime = originalStartTime
            it.base.displayRange.endTime = originalEndTime
            sdkTextModel
        }
    }

    /**
     * Returns one font id per sticker model in stored order, duplicates included. The value
     * depends on whether the mutating parseTextModel has already turned "0" into "".
     */
    fun parseTextFontIds(sparkTemplateInfo: SparkTemplateInfo): List<String> {
        return sparkTemplateInfo.sparkTemplateProject.subtitleStickerAssetModels.map {
            it.textModel.fontId
        }
    }
}
