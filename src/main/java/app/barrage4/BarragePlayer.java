/*
 * Declares the controls of a barrage player: lifecycle calls from prepare through release,
 * playback position through seekTo and getCurrentPosition, add methods and skin setters for text,
 * voice and pre-voice barrages, plus layout, speed and mute settings.
 */
package app.barrage4;

import com.zalmevik.feed.main.barrage.module.feed.barrage.model.TextBarrage;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageSkin;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.text.PreVoiceBarrageSkin;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.text.TextBarrageSkin;

import org.jetbrains.annotations.NotNull;

public interface BarragePlayer {
	void prepare();

	void show();

	void start();

	void pause();

	void resume();

	void refresh();

	void reset();

	// seek
	void seekTo(long position);

	void stop();

	void clear();

	void flush();

	void hide();

	void release();

	void attach();

	void invalidate();

	void update();

	void addTextBarrage(@NotNull TextBarrage barrage);

	/**
	 * Only voice barrages have a remove method here; text barrages can only be added.
	 */
	void removeVoiceBarrage(@NotNull VoiceBarrage barrage);

	void addVoiceBarrage(@NotNull VoiceBarrage barrage);

	void setTextSkin(@NotNull TextBarrageSkin skin);

	void setVoiceSkin(@NotNull VoiceBarrageSkin skin);

	void setPreVoiceSkin(@NotNull PreVoiceBarrageSkin skin);

	/**
	 * Returns an int, whereas seekTo takes a long position.
	 */
	int getCurrentPosition();

	void layout(int left, int top, int right, int bottom);

	void setSpeed(int maxLine);

	void setMuted(boolean muted);
}
