package com.kwai.video.wayne.extend.config;

import com.kwai.video.wayne.player.config.hw_codec.VodMediaCodecConfig;

/** Supplies the hardware decoder limits that BenchmarkConfig hands to the player. */
public interface IBenchmarkConfig {
    VodMediaCodecConfig getBenchmarkHwConfig();
}
