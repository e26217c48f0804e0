/*
 * Holds one undoable video edit: a speed, sound flag, rotation, mirror flag, track index,
 * frame-track nodes or swap and track snapshots, with currentType naming which kind of edit it is.
 * Nodes are made through Builder, where each with* call stores its values and overwrites
 * currentType, so the last call decides the type.
 */
package com.kwai.sun.hisense.ui.new_editor.video_edit

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import app.edittrack.ExchangeHistoryNode
import app.edittrack.TrackSnapshot
import app.edittrack.VideoFrameTrackNode
import kotlin.jvm.JvmField
import kotlin.jvm.Transient

class VideoEditHistoryNode : BaseItem() {
    /**
     * Defaults for unset values: index and currentType start at -1, speed at 0 and both flags at
     * false.
     */
    var index = -1
    var speed = 0f
    var ratateDegree = 0
    var isApplySoundSpeed = false
    var isMirror = false

    /**
     * kotlin.jvm.Transient makes the JVM field transient, so Java serialization skips it and a
     * restored copy has it null; last, below, is not marked this way. JvmField exposes it as a
     * plain public field without a getter or setter.
     */
    @Transient
    @JvmField
    var videoFrameTrackNode: VideoFrameTrackNode? = null
    var last: VideoFrameTrackNode? = null
    var currentType = -1
    var videoMultiTrackNode: TrackSnapshot? = null
    var exchangeHistoryNode: ExchangeHistoryNode? = null

    open class Builder {
        /**
         * Each builder owns one node and build returns that same instance, so calling build twice
         * gives the same object, and later with* calls change a node already built.
         */
        private var node = VideoEditHistoryNode()
        fun withIndex(index: Int): Builder {
            node.index = index
            return this
        }

        fun withMirror(isMirror: Boolean): Builder {
            node.isMirror = isMirror
            node.currentType = 0
            return this
        }

        fun withRotateDegree(degree: Int): Builder {
            node.ratateDegree = degree
            node.currentType = 3
            return this
        }

        fun withSpeed(speed: Float): Builder {
            node.speed = speed
            node.currentType = 1
            return this
        }

        /**
         * Example: withSpeed(2f).withApplySoundSpeed(true) leaves speed 2, isApplySoundSpeed true
         * and currentType 2, not 1.
         */
        fun withApplySoundSpeed(applySoundSpeed: Boolean): Builder {
            node.isApplySoundSpeed = applySoundSpeed
            node.currentType = 2
            return this
        }

        fun withVideoFrameTrackNode(videoFrameTrackNode: VideoFrameTrackNode): Builder {
            node.videoFrameTrackNode = videoFrameTrackNode
            node.currentType = 4
            return this
        }

        /**
         * Sets the same fields as withFrameTrackAndLast; only currentType, 5 here and 6 there,
         * tells the two apart.
         */
        fun withLastTrackNode(videoFrameTrackNode: VideoFrameTrackNode, last: VideoFrameTrackNode): Builder {
            node.videoFrameTrackNode = videoFrameTrackNode
            node.last = last
            node.currentType = 5
            return this
        }

        fun withFrameTrackAndLast(videoFrameTrackNode: VideoFrameTrackNode, last: VideoFrameTrackNode): Builder {
            node.videoFrameTrackNode = videoFrameTrackNode
            node.last = last
            node.currentType = 6
            return this
        }

        fun withExchangeHistoryNode(videoExchangeHistoryNode: ExchangeHistoryNode): Builder {
            node.exchangeHistoryNode = videoExchangeHistoryNode
            node.currentType = 7
            return this
        }

        fun build(): VideoEditHistoryNode {
            return node
        }
    }
}
