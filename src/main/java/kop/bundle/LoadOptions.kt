/*
 * Immutable load settings that can only be made through the nested Builder, since the constructor
 * is private. Each setter stores one value and returns the same Builder so calls can chain.
 * build() copies the current values into a new LoadOptions, so one Builder can produce several
 * instances.
 */
package kop.bundle

import com.kwai.kop.model.KopDownloadPriority
import com.kwai.kop.model.KopLoadMode

class LoadOptions private constructor(
    val loadMode: KopLoadMode,
    val maxRetry: Int,
    val allowDowngrade: Boolean?,
    val downloadPriority: KopDownloadPriority
) {
    class Builder {
        private var loadMode: KopLoadMode = KopLoadMode.LOCAL_FIRST
        /**
         * -1 is kept when setMaxRetry is never called; the shown code places no range on this
         * value.
         */
        private var maxRetry: Int = -1
        /**
         * null leaves the downgrade choice unset, which is distinct from an explicit true or
         * false.
         */
        private var allowDowngrade: Boolean? = null
        private var downloadPriority: KopDownloadPriority = KopDownloadPriority.HIGH

        fun setAllowDowngrade(allowDowngrade: Boolean?): Builder {
            this.allowDowngrade = allowDowngrade
            return this
        }

        fun setLoadMode(loadMode: KopLoadMode): Builder {
            this.loadMode = loadMode
            return this
        }

        fun setMaxRetry(maxRetry: Int): Builder {
            this.maxRetry = maxRetry
            return this
        }

        fun setDownloadPriority(priority: KopDownloadPriority): Builder {
            this.downloadPriority = priority
            return this
        }

        fun build(): LoadOptions {
            return LoadOptions(
                loadMode,
                maxRetry,
                allowDowngrade,
                downloadPriority
            )
        }
    }
}
