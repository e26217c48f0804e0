/*
 * Drawable barrage layer that is given a line index and a size, and is drawn onto a Canvas at a
 * playback position.
 */
package app.barrage4;

import android.graphics.Canvas;

import org.jetbrains.annotations.NotNull;

public interface BarrageSurface {
	void setLineIndex(int index);

	void seekTo(long position);

	void setSize(int width, int height);

	void draw(@NotNull Canvas canvas, long currentPosition);
}
