/*
 * Tracks when requests were consumed for one named limiter and refuses further requests once
 * sampleRate of them fall within timeoutMillis. The timestamps sit in an ascending queue capped at
 * sampleRate. Consuming appends the current time and evicts the oldest entry. Checking prunes
 * entries older than the window and tests whether the queue is still full. Swapping the policy
 * trims the queue to the new cap. The queue is read from the settings store at construction and
 * written back after a delay on each consume, so counts survive restarts, and all queue access is
 * locked on this instance.
 */
package com.kwai.privacykit.intercept.limiter

import app.privacy.PrivacyConfigHolder
import ratelimit.RateLimiter
import logger.LogDelegate
import privacy2.LimiterPolicy
import java.util.LinkedList

internal class LogRateLimiter(
    private var name: String,
    private var provider: LimiterPolicy,
) : RateLimiter {
    private val requestLogList: LinkedList<Long> by lazy { LinkedList<Long>() }

    @Volatile
    private var storePending = false

    init {
        restoreLogs()
    }

    /**
     * Policy flags are checked in a fixed order: an excluded scene passes, then isGloballyAllowed
     * refuses, then isWithoutSampling passes, and only otherwise is the timestamp window
     * consulted.
     */
    override fun isAllowed(bizScene: String): Boolean {
        return if (provider.containsScene(bizScene)) {
            LogDelegate.info(TAG, "isExcludeBizScene bizScene=$bizScene")
            true
        } else if (provider.isGloballyAllowed) {
            LogDelegate.info(TAG, "isNotAllow bizScene=$bizScene")
            false
        } else if (provider.isWithoutSampling) {
            LogDelegate.info(TAG, "hasNoLimit bizScene=$bizScene")
            true
        } else {
            val hitLimit = hasHitLimit()
            LogDelegate.info(TAG, "hitLimit=$hitLimit bizScene=$bizScene")
            hitLimit.not()
        }
    }

    override fun consume(bizScene: String) {
        if (provider.containsScene(bizScene)) {
            return
        }
        addConsumeLog()
    }

    override fun setProvider(provider: LimiterPolicy) {
        this.provider = provider
        trimLogs()
    }

    @Synchronized
    private fun addConsumeLog() {
        // Keeps the queue at most sampleRate long, so its head is the oldest of the most recent
        // sampleRate consumes.
        if (requestLogList.size >= provider.sampleRate) {
            requestLogList.poll()
        }
        val timeStamp = System.currentTimeMillis()
        requestLogList.offer(timeStamp)
        LogDelegate.info(TAG, "handleConsume limiter=$name, timeStamp=$timeStamp")
        scheduleStore()
    }

    @Synchronized
    private fun hasHitLimit(): Boolean {
        val timeStamp = System.currentTimeMillis()
        removeExpiredLogs(timeStamp)
        // For example, with sampleRate 3 and timeoutMillis 60000, suppose consumes happen at 0 s,
        // 10 s and 20 s. At 30 s nothing expires, the queue is full and 30000 < 60000, so the
        // limit is hit. At 61 s the 0 s entry is pruned and two remain, so the request passes.
        if (requestLogList.size < provider.sampleRate) {
            return false
        }
        val startTimeStamp = requestLogList.peek() ?: return false
        return timeStamp - startTimeStamp < provider.timeoutMillis
    }

    @Synchronized
    private fun removeExpiredLogs(currentTimeStamp: Long) {
        val minTimeStamp = currentTimeStamp - provider.timeoutMillis
        val iterator = requestLogList.iterator()
        while (iterator.hasNext()) {
            val timeStamp = iterator.next()
            // Stops at the first fresh entry because timestamps are kept in time order, so every
            // later entry is newer.
            if (timeStamp < minTimeStamp) {
                iterator.remove()
            } else {
                break
            }
        }
        LogDelegate.info(
            TAG,
            "removeExpiredLogs done, limiter=$name, size=${requestLogList.size}"
        )
    }

    @Synchronized
    private fun restoreLogs() {
        try {
            val timestampStr = PrivacyConfigHolder.getSettingsConfig().getConfig(storeKey, "")
            if (timestampStr.isNullOrEmpty()) {
                LogDelegate.info(TAG, "restoreLogList done, limiter=$name, list is empty")
                return
            }
            val minTimestamp = System.currentTimeMillis() - provider.timeoutMillis
            // A value that fails toLong jumps to the catch, leaving in the queue whatever entries
            // were parsed before it.
            timestampStr.split(SEPARATOR).forEach {
                val timestamp = it.toLong()
                if (timestamp >= minTimestamp) {
                    requestLogList.offer(timestamp)
                }
            }
            LogDelegate.info(
                TAG,
                "restoreLogList done, limiter=$name, size=${requestLogList.size}"
            )
        } catch (t: Throwable) {
            LogDelegate.error(TAG, "restoreLogList error, limiter=$name", t)
        }
    }

    private fun scheduleStore() {
        // Batches writes: while a store is pending, further consumes only change the queue, and
        // the delayed runnable persists whatever the queue holds when it runs.
        if (storePending) {
            return
        }
        storePending = true
        val config = PrivacyConfigHolder.getSettingsConfig()
        config.postDelayed(
            Runnable {
                val timestampStr = synchronized(this@LogRateLimiter) {
                    when {
                        requestLogList.isEmpty() -> ""
                        requestLogList.size == 1 -> requestLogList.first?.toString()
                        else -> requestLogList.joinToString(SEPARATOR)
                    }
                }
                PrivacyConfigHolder.getSettingsConfig().recordEvent(storeKey, timestampStr)
                storePending = false
                LogDelegate.info(
                    TAG,
                    "storeLogList done, limiter=$name, size=${requestLogList.size}"
                )
            },
            config.getTimeoutMillis()
        )
    }

    @Synchronized
    private fun trimLogs() {
        // Shrinks the queue when the new policy's sampleRate is lower. For example, five entries
        // and sampleRate 3 give an offset of 2, so the two oldest are dropped; a zero or negative
        // offset leaves the queue unchanged.
        val sizeOffset = requestLogList.size - provider.sampleRate
        if (sizeOffset > 0) {
            for (i in sizeOffset downTo 1) {
                requestLogList.poll()
            }
        }
        LogDelegate.info(
            TAG,
            "updateLogList limiter=$name, offset=$sizeOffset, size=${requestLogList.size}"
        )
    }

    private val storeKey: String
        get() = KEY_PREFIX + name

    companion object {
        private const val TAG = "LogRateLimiter"
        private const val KEY_PREFIX = "LogRateLimiter_"
        private const val SEPARATOR = ","
    }
}
