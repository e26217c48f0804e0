/*
 * Converts text overlay models between the Spark proto form (SdkTextModels.SdkTextModel) and the
 * editor SDK's EditorSdk2.AnimatedSubAsset, in both directions, from a stateless object. The two
 * functions mirror each other field by field, building fresh SDK or proto objects with apply
 * blocks and keeping the order of lists. Optional nested messages such as shadow, fill content and
 * drawable background are set on the target only when the source has them. The display range is
 * held as start and end on the Spark side and as start and duration on the SDK side, so each
 * direction converts between the two forms.
 */
package com.kwai.video.editorsdk2.spark.util

import com.kwai.annotation.KeepClassWithPublicMembers
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.kwai.video.editorsdk2.spark.proto.nano.BaseAssetModel
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels

@KeepClassWithPublicMembers
@Suppress("FunctionName")
object TextModelAdapter {

    @Suppress("LongMethod")
    fun textModelAdaptToSdk(textModels: List<SdkTextModels.SdkTextModel>): Array<EditorSdk2.AnimatedSubAsset> {
        return textModels.map { sparkTextModel ->
            EditorSdk2.AnimatedSubAsset().apply {
                // assetId is copied only in this direction; the reverse function does not set it.
                assetId = sparkTextModel.assetId
                textModel = EditorSdk2.TextModel().apply {
                    text = sparkTextModel.text
                    // The Spark scale value becomes the SDK fontSize unchanged, and the reverse
                    // function maps it straight back.
                    fontSize = sparkTextModel.scale
                    textColor = sparkTextModel.textColor
                    fontPath = sparkTextModel.fontPath
                    alignType = sparkTextModel.alignType
                    autoWrap = sparkTextModel.autoWrap
                    // If the source has no shadow, the new TextModel keeps its default shadow
                    // value.
                    sparkTextModel.shadow?.let {
                        shadow = EditorSdk2.Shadow().apply {
                            color = it.color
                            radius = it.radius
                            dx = it.dx
                            dy = it.dy
                        }
                    }
                    fillBackgroundColor = sparkTextModel.fillBackgroundColor
                    stroke =
                        sparkTextModel.stroke.map {
                            EditorSdk2.Stroke().apply {
                                color = it.color
                                width = it.width
                            }
                        }.toTypedArray()

                    sparkTextModel.fillContent?.let {
                        fillContent = EditorSdk2.FillContent().apply {
                            // The nested gradient is built only when present, while imagePath is
                            // copied whether or not a gradient exists.
                            it.gradient?.let {
                                gradient = EditorSdk2.FillGradient().apply {
                                    colors = it.colors
                                    type = it.type
                                }
                            }

                            imagePath = it.imagePath
                        }
                    }
                    sparkTextModel.drawableBackground?.let {
                        drawableBackground = EditorSdk2.DrawableBackground().apply {
                            drawableSize = EditorSdk2.TextSize().apply {
                                // A missing drawableSize becomes 0 by 0, so a drawable background
                                // always carries a size object.
                                width = it.drawableSize?.width ?: 0
                                height = it.drawableSize?.height ?: 0
                            }
                            imagePath = it.imagePath
                            textRect = it.textRect
                        }
                    }
                    // Text layers map one to one, in order, onto TextLayerParam entries.
                    textLayerParam = sparkTextModel.textLayer.map {
                        EditorSdk2.TextLayerParam().apply {
                            color = it.color
                            offsetX = it.offsetX
                            offsetY = it.offsetY
                        }
                    }.toTypedArray()

                }
                displayRange = EditorSdk2.TimeRange().apply {
                    start = sparkTextModel.displayRange.startTime
                    // start here is the value just assigned to this TimeRange, so it must be set
                    // first. For example, startTime 2.0 and endTime 5.5 give duration 3.5.
                    duration = sparkTextModel.displayRange.endTime - start
                }
                // Each keyframe keeps its timing and duration and gets a new AssetTransform built
                // from the Spark transform.
                keyFrames = sparkTextModel.keyFrames.map { f ->
                    EditorSdk2.SubAssetAnimationKeyFrame().apply {
                        timing = f.timing
                        duration = f.duration
                        assetTransformation = EditorSdk2.AssetTransform().apply {
                            anchorX = f.assetTransform.anchorX
                            anchorY = f.assetTransform.anchorY
                            // The Spark field named transparent feeds the SDK opacity with no
                            // conversion of its value.
                            opacity = f.assetTransform.transparent
                            positionX = f.assetTransform.positionX
                            positionY = f.assetTransform.positionY
                            rotate = f.assetTransform.rotate
                            scaleX = f.assetTransform.scaleX
                            scaleY = f.assetTransform.scaleY
                        }
                    }
                }.toTypedArray()
            }
        }.toTypedArray()
    }

    /**
     * animatedSubAsset to TextModel
     */
    @Suppress("LongMethod", "ComplexMethod")
    fun animatedSubAssetAdaptToTextModel(animatedSubAssets: Array<EditorSdk2.AnimatedSubAsset>): List<SdkTextModels.SdkTextModel> {
        // Assets with no textModel are dropped, so the output can be shorter than the input and
        // its indices need not match the input array.
        return animatedSubAssets.filter { model -> model.textModel != null }.map { model ->
            SdkTextModels.SdkTextModel().apply {
                text = model.textModel.text
                // fontSize goes back into scale unchanged, the inverse of the forward mapping.
                scale = model.textModel.fontSize
                textColor = model.textModel.textColor
                fontPath = model.textModel.fontPath
                alignType = model.textModel.alignType
                autoWrap = model.textModel.autoWrap
                // As in the forward direction, the shadow is set only when the SDK model has one.
                model.textModel.shadow?.let {
                    shadow = SdkTextModels.SdkShadow().apply {
                        color = it.color
                        radius = it.radius
                        dx = it.dx
                        dy = it.dy
                    }
                }
                fillBackgroundColor = model.textModel.fillBackgroundColor
                stroke = model.textModel.stroke.map {
                    SdkTextModels.SdkStroke().apply {
                        color = it.color
                        width = it.width
                    }
                }.toTypedArray()
                // The gradient is built only when present, and imagePath is copied either way.
                model.textModel.fillContent?.let {
                    fillContent = SdkTextModels.SdkFillContent().apply {
                        it.gradient?.let {
                            gradient = SdkTextModels.SdkFillGradient().apply {
                                colors = it.colors
                                type = it.type
                            }
                        }
                        imagePath = it.imagePath
                    }
                }
                model.textModel.drawableBackground?.let {
                    drawableBackground = SdkTextModels.SdkDrawableBackground().apply {
                        drawableSize = SdkTextModels.Size().apply {
                            // A missing drawableSize again defaults to 0 by 0.
                            width = it.drawableSize?.width ?: 0
                            height = it.drawableSize?.height ?: 0
                        }
                        imagePath = it.imagePath
                        textRect = it.textRect
                    }
                }
                textLayer = model.textModel.textLayerParam.map {
                    SdkTextModels.SdkTextLayer().apply {
                        color = it.color
                        offsetX = it.offsetX
                        offsetY = it.offsetY
                    }
                }.toTypedArray()

                displayRange = BaseAssetModel.TimeRangeModel().apply {
                    startTime = model.displayRange.start
                    // This inverts the forward conversion. For example, start 2.0 and duration 3.5
                    // give endTime 5.5, so a forward then reverse pass restores the original end.
                    endTime = model.displayRange.start + model.displayRange.duration
                }
                // Keyframes map back one to one, keeping their order, timing and duration.
                keyFrames = model.keyFrames.map { f ->
                    BaseAssetModel.VideoSubAssetAnimationKeyFrame().apply {
                        timing = f.timing
                        duration = f.duration
                        assetTransform = BaseAssetModel.AssetTransform().apply {
                            anchorX = f.assetTransformation.anchorX
                            anchorY = f.assetTransformation.anchorY
                            // opacity returns to the Spark transparent field, the inverse of the
                            // forward mapping.
                            transparent = f.assetTransformation.opacity
                            positionX = f.assetTransformation.positionX
                            positionY = f.assetTransformation.positionY
                            rotate = f.assetTransformation.rotate
                            scaleX = f.assetTransformation.scaleX
                            scaleY = f.assetTransformation.scaleY
                        }
                    }
                }.toTypedArray()
            }
        }
    }
}
