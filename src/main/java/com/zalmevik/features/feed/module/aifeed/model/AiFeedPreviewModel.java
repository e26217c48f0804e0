/*
 * Holds one AI feed preview item as Gson fills it from JSON: two audio URLs, mix, sing and lyric
 * timings, and display fields such as video, cover, item id, song and singer names. Five fields
 * read JSON keys that differ from their Java names through @SerializedName, and the rest read keys
 * equal to their names. Each field is public and also has a plain getter and setter, so both
 * routes read and write the same value with no checks.
 */
package com.zalmevik.features.feed.module.aifeed.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class AiFeedPreviewModel extends BaseItem {

	/**
	 * Filled from the JSON key backingTrackUrl; the empty-string start value stays when that key
	 * is absent, and a setter may still store null.
	 */
	@Nullable
	@SerializedName("backingTrackUrl")
	public String aiMusicBgmUrl = "";

	/**
	 * Filled from the JSON key aiMixedUrl, not from a key named after this field.
	 */
	@Nullable
	@SerializedName("aiMixedUrl")
	public String aiMusicVocalUrl = "";

	/**
	 * Start of the mix window, read from mixBeginMs; with aiMusicEnd it bounds a span whose keys
	 * are named in milliseconds, and nothing here checks that the end comes after the start.
	 */
	@SerializedName("mixBeginMs")
	public long aiMusicStart;

	@SerializedName("mixEndMs")
	public long aiMusicEnd;

	@SerializedName("singBeginMs")
	public long singBeginMs;

	@SerializedName("singEndMs")
	public long singEndMs;

	/**
	 * Read from lyricBeginMs; like every long field here it stays 0 when its key is absent.
	 */
	@SerializedName("lyricBeginMs")
	public long aiMusicLyricStart;

	@Nullable
	public String videoUrl = "";

	@Nullable
	public String improvementInfo = "";

	@Nullable
	public String coverUrl = "";

	@Nullable
	public String itemId = "";

	@Nullable
	public String musicName = "";

	@Nullable
	public String singerName ="";

	/**
	 * Boxed, so it can be null as well as true or false, and callers that unbox it must handle
	 * null.
	 */
	@Nullable
	public Boolean defaultVideo = false;

	@Nullable
	public final String getAiMusicBgmUrl() {
		return this.aiMusicBgmUrl;
	}

	public final long getAiMusicEnd() {
		return this.aiMusicEnd;
	}

	public final long getAiMusicLyricStart() {
		return this.aiMusicLyricStart;
	}

	public final long getAiMusicStart() {
		return this.aiMusicStart;
	}

	@Nullable
	public final String getAiMusicVocalUrl() {
		return this.aiMusicVocalUrl;
	}

	@Nullable
	public final String getCoverUrl() {
		return this.coverUrl;
	}

	@Nullable
	public final Boolean getDefaultVideo() {
		return this.defaultVideo;
	}

	@Nullable
	public final String getImprovementInfo() {
		return this.improvementInfo;
	}

	@Nullable
	public final String getItemId() {
		return this.itemId;
	}

	@Nullable
	public final String getMusicName() {
		return this.musicName;
	}

	public final long getSingBeginMs() {
		return this.singBeginMs;
	}

	public final long getSingEndMs() {
		return this.singEndMs;
	}

	@Nullable
	public final String getSingerName() {
		return this.singerName;
	}

	@Nullable
	public final String getVideoUrl() {
		return this.videoUrl;
	}

	public final void setAiMusicBgmUrl(@Nullable String aiMusicBgmUrl) {
		this.aiMusicBgmUrl = aiMusicBgmUrl;
	}

	public final void setAiMusicEnd(long aiMusicEnd) {
		this.aiMusicEnd = aiMusicEnd;
	}

	public final void setAiMusicLyricStart(long aiMusicLyricStart) {
		this.aiMusicLyricStart = aiMusicLyricStart;
	}

	public final void setAiMusicStart(long aiMusicStart) {
		this.aiMusicStart = aiMusicStart;
	}

	public final void setAiMusicVocalUrl(@Nullable String aiMusicVocalUrl) {
		this.aiMusicVocalUrl = aiMusicVocalUrl;
	}

	public final void setCoverUrl(@Nullable String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public final void setDefaultVideo(@Nullable Boolean defaultVideo) {
		this.defaultVideo = defaultVideo;
	}

	public final void setImprovementInfo(@Nullable String improvementInfo) {
		this.improvementInfo = improvementInfo;
	}

	public final void setItemId(@Nullable String itemId) {
		this.itemId = itemId;
	}

	public final void setMusicName(@Nullable String musicName) {
		this.musicName = musicName;
	}

	public final void setSingBeginMs(long singBeginMs) {
		this.singBeginMs = singBeginMs;
	}

	public final void setSingEndMs(long singEndMs) {
		this.singEndMs = singEndMs;
	}

	public final void setSingerName(@Nullable String singerName) {
		this.singerName = singerName;
	}

	public final void setVideoUrl(@Nullable String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
