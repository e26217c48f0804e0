/*
 * Carries share settings that only the nested Builder can change, because every setter is private.
 * Each Builder method writes one field and returns the same Builder, so calls can be chained
 * before build.
 */
package app.audio.buffer

import android.os.Bundle

class ShareParams {
    /**
     * A field never set through the Builder keeps its default here: false for the flags, except
     * true for enabled, 0 for sceneCode, null extras and empty strings.
     */
    var visible: Boolean = false
        private set
    var anonymous: Boolean = false
        private set
    var extras: Bundle? = null
        private set
    var sceneCode: Int = 0
        private set
    var silent: Boolean = false
        private set
    var enabled: Boolean = true
        private set
    var targetId: String = ""
        private set
    var from: String = ""
        private set
    var momentId: String = ""
        private set
    var sceneType: String = ""
        private set
    var groupType: String = ""
        private set

    class Builder {
        /**
         * Created once with the Builder, so build returns this same object rather than a copy. A
         * setter called after build changes the object already handed out, and a second build
         * returns the same instance.
         */
        private val params = ShareParams()

        fun build(): ShareParams {
            return params
        }

        fun from(from: String): Builder {
            params.from = from
            return this
        }

        fun groupType(groupType: String): Builder {
            params.groupType = groupType
            return this
        }

        fun silent(silent: Boolean): Builder {
            params.silent = silent
            return this
        }

        fun visible(visible: Boolean): Builder {
            params.visible = visible
            return this
        }

        fun momentId(momentId: String): Builder {
            params.momentId = momentId
            return this
        }

        fun enabled(enabled: Boolean): Builder {
            params.enabled = enabled
            return this
        }

        fun anonymous(anonymous: Boolean): Builder {
            params.anonymous = anonymous
            return this
        }

        /**
         * Stores the argument in sceneType, whatever the parameter is called.
         */
        fun sceneType(scencType: String): Builder {
            params.sceneType = scencType
            return this
        }

        fun targetId(targetId: String): Builder {
            params.targetId = targetId
            return this
        }

        fun sceneCode(sceneCode: Int): Builder {
            params.sceneCode = sceneCode
            return this
        }
    }
}
