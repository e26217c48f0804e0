package com.kwai.video.wayne.extend.decision.core;

/**
 * Base of a data-source filter step's report (ManifestFilterResult adds the manifest filter's fields).
 */
public class DataSourceFilterResult {
}
