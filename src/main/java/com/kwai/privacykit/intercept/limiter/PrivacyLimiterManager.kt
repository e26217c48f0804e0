/*
 * Decides whether one call of a method, for a business and optional scene, may proceed by running
 * it through every limiter the config assigns to that scope. The config is parsed once from the
 * settings store into a provider. Each named limiter group gets one shared LogRateLimiter held in
 * a concurrent cache. The first limiter that disallows the call refuses it. Consumption is
 * recorded in all matched limiters only after every one has allowed the call, so a refused call
 * uses no quota.
 */
package com.kwai.privacykit.intercept.limiter

import app.privacy.PrivacyConfigHolder
import ratelimit.RateLimiter
import logger.LogDelegate
import limiterstate.PrivacyLimitResult
import privacy.limiter.PrivacyLimiterInfo
import privacy.limiter.PrivacyLimiterState
import privacy2.ConfigProvider
import privacy2.DefaultConfigProvider
import privacy2.LimiterPolicyInfo
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

/**
 * 统一解析并执行 config 下发的多组限流策略。
 */
object PrivacyLimiterManager {

    /**
     * 单次限流判定入口。
     */
    fun tryAcquire(
        method: String?,
        biz: String?,
        scene: String?
    ): PrivacyLimitResult<PrivacyLimiterState> {
        // Limiting runs only when isDebugBuild() returns true; otherwise every call gets
        // PASS_RESULT without touching the config.
        val enableRateLimiter = PrivacyConfigHolder.getSettingsConfig().isDebugBuild()
        LogDelegate.info(TAG, "tryAcquire method: $method, biz: $biz, scene: $scene, enableRateLimiter=$enableRateLimiter")
        if (!enableRateLimiter) {
            LogDelegate.info(TAG, "limit result=true, enableRateLimiter=false")
            return PASS_RESULT
        }
        val provider = configProvider
        if (!provider.isAvailable() || method.isNullOrEmpty() || biz.isNullOrEmpty()) {
            LogDelegate.info(TAG, "limit result=true, config not available")
            return PrivacyLimitResult(true, PrivacyLimiterState(false, "", provider.getVersion()))
        }

        // For example, biz "feed" with scene "share" gives "feed:share", and with a null or empty
        // scene just "feed".
        val scopeKey = buildScopeKey(biz, scene)
        val allowedScenes = provider.getAllowedScenes(method, scopeKey)
        if (allowedScenes.isNullOrEmpty()) {
            LogDelegate.info(TAG, "limit result=true, no limiter found")
            return PrivacyLimitResult(true, PrivacyLimiterState(false, "", provider.getVersion()))
        }

        val requestedLimiters = ArrayList<RateLimiter>(allowedScenes.size)
        for (limiterName in allowedScenes) {
            // Names with no group info are skipped, yet they still appear in the limiter list of a
            // passing result through joinLimiters.
            val info = provider.getGroupInfo(limiterName) ?: continue
            val limiter = getOrCreateLimiter(limiterName, info)
            if (!limiter.isAllowed(scopeKey)) {
                LogDelegate.info(TAG, "limit result=false, limiter=$limiterName")
                return PrivacyLimitResult(
                    false,
                    PrivacyLimiterState(
                        enabled = true,
                        limiters = limiterName,
                        configVer = provider.getVersion()
                    )
                )
            }
            requestedLimiters.add(limiter)
        }

        // Only consume once every matching limiter has allowed the request
        if (requestedLimiters.isNotEmpty()) {
            requestedLimiters.forEach { it.consume(scopeKey) }
        }
        val limitIds = joinLimiters(allowedScenes)
        LogDelegate.info(TAG, "limit result=true, pass all limiters")
        return PrivacyLimitResult(
            true,
            PrivacyLimiterState(
                enabled = false,
                limiters = limitIds,
                configVer = provider.getVersion()
            )
        )
    }

    private fun getOrCreateLimiter(name: String, info: PrivacyLimiterInfo): RateLimiter {
        // A cached limiter is returned as is, so it keeps the policy it was first built with.
        val cached = limiterCache[name]
        if (cached != null) {
            return cached
        }
        val created = LogRateLimiter(name, LimiterPolicyInfo(info))
        // If two threads race, putIfAbsent keeps whichever instance was stored first and the other
        // newly built one is dropped, so every caller shares one limiter per name.
        val previous = limiterCache.putIfAbsent(name, created)
        return previous ?: created
    }

    @JvmStatic
    private fun joinLimiters(scenes: List<String>): String {
        // An empty list never reaches here because tryAcquire returns early when no scenes are
        // allowed.
        return if (scenes.size == 1) {
            scenes.single()
        } else {
            scenes.joinToString(",")
        }
    }

    @JvmStatic
    fun buildScopeKey(biz: String, scene: String?): String {
        return if (scene.isNullOrEmpty()) biz else "$biz:$scene"
    }

    private fun getConfigValue(): String {
        return PrivacyConfigHolder.getSettingsConfig().getConfig(CONFIG_KEY_NAME, "") ?: ""
    }

    /**
     * The config is read once on first use, so later changes to the stored value are not seen by
     * this object.
     */
    private val configProvider: ConfigProvider by lazy {
        DefaultConfigProvider(getConfigValue())
    }

    private val limiterCache: ConcurrentHashMap<String, RateLimiter> by lazy {
        ConcurrentHashMap()
    }

    private const val TAG = "PrivacyLimiterManager"

    private const val CONFIG_KEY_NAME = "FRIGATE_LIMITER_CONFIG_KEY"

    private val PASS_RESULT = PrivacyLimitResult<PrivacyLimiterState>(true)
}
