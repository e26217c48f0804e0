/*
 * Renders an image element as a KwaiImageView and brings the view in line with its props each time
 * the component attaches. onAttach takes a snapshot of the current props and compares it field by
 * field with the snapshot last applied. It pushes only the differences into the view's drawee
 * hierarchy, and builds a new image request and controller only when the uri or blur radius
 * changed. Load success and failure arrive through the controller listener and are emitted as
 * onLoad and onLoadError events on the shadow node's emitter.
 */
package com.kwai.kcmp.component.kwui.android.component.image

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Animatable
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.generic.RoundingParams
import com.kwai.kcmp.component.kwui.android.component.base.BaseViewComponent
import com.velbeno.drabelia.image.KwaiImageView
import com.velbeno.image.callercontext.CallerContext
import com.velbeno.image.request.ImageRequest
import l9.p_2
import na.f_2
import ta.a_2
import shadow.ShadowNode

internal class KWUIImageViewManager(context: Context, shadow: ShadowNode) : BaseViewComponent<KwaiImageView>(context, shadow) {
    override fun buildView(context: Context): KwaiImageView {
        val view = KwaiImageView(context)
        // Fade duration is set once at build time from the props as they stand then; later toggles
        // of fadeEnabled are handled in onAttach.
        applyFadeDuration(view)
        return view
    }

    private fun applyFadeDuration(view: KwaiImageView) {
        (props as KWUIImageViewProps).let {
            val fadeDuration = it.fadeDuration
            view.hierarchy.z(fadeDuration)
        }
    }

    override fun onAttach() {
        super.onAttach()
        val props = this.props as KWUIImageViewProps
        val lastProps = props.appliedProps
        val newProps = props.createSnapshot()

        // Equal snapshots mean nothing changed since the last apply, so the view is left untouched
        // and no events fire.
        if (lastProps == newProps) { return }

        // The default uri means no src has been set; returning here also skips storing the
        // snapshot, so the next attach diffs against the older one.
        if (newProps.uri == KWUIImageViewProps.DEFAULT_URI) {
            return
        }

        val uri = newProps.uri
        // A null uri comes from a missing src or one that could not be converted; a
        // non-hierarchical uri is reported the same way and nothing further is applied.
        if (uri == null || !uri.isHierarchical) {
            shadow.eventEmitter.emit("onLoadError", LoadFailedEvent("src is null or blank."))
            return
        }

        var imageRequest: ImageRequest? = null
        // Only a uri or blur change needs a new request; the other changes below are applied to
        // the existing hierarchy without reloading.
        if (lastProps.uri != newProps.uri || lastProps.blurRadius != newProps.blurRadius) {
            imageRequest = ImageRequest.fromUri(uri)
            newProps.blurRadius?.let {
                imageRequest.setBlur(a_2(it, context))
            }
        }

        if (lastProps.placeholderDrawable != newProps.placeholderDrawable) {
            newProps.placeholderDrawable?.let {
                view.hierarchy.K(it, toScaleType(newProps.resize))
            }
        }

        if (lastProps.fallbackDrawable != newProps.fallbackDrawable) {
            newProps.fallbackDrawable?.let {
                view.hierarchy.D(it, toScaleType(newProps.resize))
            }
        }

        if (lastProps.colorFilter != newProps.colorFilter) {
            newProps.colorFilter?.let {
                view.hierarchy.u(PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP))
            }
        }

        if (lastProps.resize != newProps.resize) {
            newProps.resize?.let {
                view.hierarchy.w(toScaleType(it))
            }
        }

        // props.fadeDuration reads the current flag, so turning fade on passes 300 and turning it
        // off passes 0.
        if (lastProps.fadeEnabled != newProps.fadeEnabled) {
            view.hierarchy.z(props.fadeDuration)
        }

        applyRoundingParams(props, lastProps, newProps)

        // The listener turns the failure callback into onLoadError, using UNKNOWN ERROR when the
        // throwable has no message, and the final-image callback into onLoad with the image's
        // width and height.
        imageRequest?.let {
            val draweeController = Fresco.newDraweeControllerBuilder()
                .G(object : BaseControllerListener<f_2>() {
                    override fun onFailure(id: String?, throwable: Throwable?) {
                        super.onFailure(id, throwable)
                        val errorMessage = throwable?.message ?: "UNKNOWN ERROR"
                        shadow.eventEmitter.emit("onLoadError", LoadFailedEvent(errorMessage))
                    }

                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: f_2?,
                        animatable: Animatable?
                    ) {
                        super.onFinalImageSet(id, imageInfo, animatable)
                        shadow.eventEmitter.emit("onLoad", LoadedEvent(imageInfo?.getWidth(), imageInfo?.getHeight()))
                    }
                }).a(view.controller)
                .I(imageRequest.build())
                .b(CallerContext.newBuilder().build())
                .E(true)
                .build()
            view.controller = draweeController
        }

            // Recorded after every view update above, so a later attach treats these values as
            // already applied.
            props.appliedProps = newProps
    }

    // Maps object-fit values to scale types: i = CENTER_CROP, g = CENTER, a = FIT_XY, e = FIT_CENTER.
    private fun toScaleType(scale: String?): p_2.b_2 = when (scale) {
        "cover" -> p_2.b_2.i
        "center", "none" -> p_2.b_2.g
        "fill", "stretch" -> p_2.b_2.a
        "contain", "scale-down" -> p_2.b_2.e
        else -> p_2.b_2.i
    }

    private fun applyRoundingParams(
        props: KWUIImageViewProps,
        lastProps: KWUIImageViewProps.ImagePropsSnapshot,
        newProps: KWUIImageViewProps.ImagePropsSnapshot
    ) {
        val widthChanged = newProps.borderWidth != lastProps.borderWidth
        val colorChanged = newProps.borderColor != lastProps.borderColor
        val radiiChanged = newProps.borderRadius != lastProps.borderRadius
        // Nothing is done unless the props carry radii or widths and at least one of the three
        // border values differs from the last snapshot.
        if (!props.hasBorder() || !(widthChanged || colorChanged || radiiChanged)) return

        // Starts from the hierarchy's existing rounding params when present, so values not changed
        // here carry over.
        val params = view.hierarchy.p() ?: RoundingParams()
        params.w(true)

        // Only the top edge's width and color are read and used for the whole border.
        if (widthChanged) {
            props.borderWidths?.top?.let { params.q(it) }
        }

        if (colorChanged) {
            props.borderColors?.top?.let { params.p(it) }
        }

        if (radiiChanged) {
            props.borderRadii?.let {
                // Missing corners default to 0f; radii with only topLeft = 8 give 8, 0, 0, 0.
                params.r(
                    (it.topLeft ?: 0f),
                    (it.topRight ?: 0f),
                    (it.bottomRight ?: 0f),
                    (it.bottomLeft ?: 0f)
                )
            }
        }
        view.hierarchy.N(params)
    }
}
