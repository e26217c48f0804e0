/*
 * Draws its input normally and, while recording, also redraws selected frames into pooled
 * offscreen frames for another consumer. Frame capture is throttled to frameRate. Frames come from
 * availableFrames or are newly allocated up to maxFrames, are rendered with flipped texture
 * coordinates, finished with glFinish, pushed onto pendingFrames, and signalled through
 * frameSemaphore. Output size changes create the colour converter and a pbuffer context shared
 * with the current one. stopRecorder and onDestroy tear down the thread, frames and contexts in
 * that order.
 */
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;

import jp.co.cyberagent.android.gpuimage.color.ColorConverter;
import jp.co.cyberagent.android.gpuimage.color.VPGPUImageColorFormat;
import jp.co.cyberagent.android.gpuimage.log.GPUImageLog;

public class RecordingFilter extends GPUImageFilter {
	private boolean initialized;
	private int frameIndex;
	private PixelBufferContext pixelBufferContext;
	private boolean contextReady;
	VPGPUImageColorFormat.OutputFormat outputFormat;
	private ColorConverter colorConverter;
	private boolean recording;
	private int transLocation;
	private float[] defaultTexCoords;
	private float[] flippedTexCoords;
	private long frameCount;
	private int maxFrames;
	private int allocatedFrames;
	/**
	 * Holds at most one permit after each capture, signalling that a new frame is waiting.
	 */
	private Semaphore frameSemaphore = new Semaphore(0);
	private Semaphore threadExitSemaphore = new Semaphore(0);
	private long lastFrameTime;
	private float frameRate;
	/**
	 * -1 means not set. Either value being set makes both getters return the override fields.
	 */
	private int overrideWidth = -1;
	private int overrideHeight = -1;
	private boolean hadOverride;
	public boolean recordingEnabled;
	/**
	 * Filled frames, newest at index 0, guarded by locking on the list itself.
	 */
	private ArrayList<RecordFrame> pendingFrames = new ArrayList<RecordFrame>();
	/**
	 * Frames returned for reuse. obtainFrame takes from the end.
	 */
	private ArrayList<RecordFrame> availableFrames = new ArrayList<RecordFrame>();
	private RecorderThread recorderThread;

	private void addFrame(RecordFrame frame) {
		while(true) {
			synchronized (this.pendingFrames) {
				// Inserting at 0 keeps the newest frame first.
				this.pendingFrames.add(0, frame);
			}
			return;
		}
	}

	/**
	 * rect is (offsetX, offsetY, scaleX, scaleY), and transform (x, y, w, h) is mapped into it.
	 * For example, rect {0,1,1,-1} with transform {0,1,1,-1} gives {0+0*1, 1+1*-1, 1*1, -1*-1} =
	 * {0,0,1,1}: two vertical flips cancel.
	 */
	private final float[] computeTexCoords(float[] rect, float[] transform) {
		float scaleX = rect[2];
		float scaleY = rect[3];
		float offsetX = rect[0];
		float offsetY = rect[1];
		float transformX = transform[0];
		float transformWidth = transform[2];
		float transformY = transform[1];
		return new float[]{offsetX + transformX * scaleX, offsetY + transformY * scaleY, transformWidth * scaleX, scaleY * transform[3]};
	}

	private boolean hasSizeOverride() {
		if ((this.overrideWidth != -1) || (this.overrideHeight != -1)) {
			return true;
		}
		return false;
	}

	private final float[] getTexCoords() {
		if (this.recordingEnabled) {
			// Vertical flip: y starts at 1 and runs downward.
			return new float[]{0.0F, 1.0F, 1.0F, -1.0F};
		}
		return this.defaultTexCoords;
	}

	private final float[] getDefaultTexCoords() {
		return computeTexCoords(this.defaultTexCoords, getTexCoords());
	}

	private final float[] getFlippedTexCoords() {
		return computeTexCoords(this.flippedTexCoords, getTexCoords());
	}

	private boolean shouldCaptureFrame() {
		boolean capture = true;
		long now = System.currentTimeMillis();
		// The first captured frame anchors the schedule. Later frame n is due at lastFrameTime +
		// n*interval.
		if (this.frameCount == 0) {
			this.lastFrameTime = now;
		} else {
			// At frameRate 10 the interval is (long)(1000*0.1f) = 100 ms. After the first capture
			// frameCount is 1, so the next frame waits until 100 ms after the anchor, the one
			// after until 200 ms. Because the schedule is anchored, frames drawn after a stall are
			// captured back to back until it catches up.
			long interval = (long) (1000.0F * (1.0F / this.frameRate));
			if (now < this.lastFrameTime + this.frameCount * interval) {
				capture = false;
			}
		}
		if (capture) {
			this.frameCount = (1L + this.frameCount);
		}
		return capture;
	}

	/**
	 * Returns a reused frame, or a new one while allocatedFrames is below maxFrames, otherwise
	 * null, in which case onDraw skips the capture.
	 */
	private RecordFrame obtainFrame() {
		synchronized (this.availableFrames) {
			RecordFrame frame = null;
			if (this.availableFrames.size() > 0) {
				frame = this.availableFrames.get(-1 + this.availableFrames.size());
				this.availableFrames.remove(frame);
			} else if (this.allocatedFrames < this.maxFrames) {
				// New frames use the current output size and allocate their framebuffer in
				// whatever GL context is current now.
				frame = new RecordFrame(getOutputWidth(), getOutputHeight(), TextureOptions.createDefault(), false);
				frame.prepare();
				this.allocatedFrames = (1 + this.allocatedFrames);
			}
			return frame;
		}
	}

	public void stopRecorder()
	{
		// Clears recording first so onDraw stops queuing frames before the thread is told to stop.
		synchronized (this) {
			this.recording = false;
			if (this.recorderThread != null) {
				this.recorderThread.requestStop();
				// Wakes the thread if it is blocked on frameSemaphore, so it can see the stop
				// request.
				this.frameSemaphore.release();
				this.recorderThread = null;
				try {
					GPUImageLog.debug("VPGPUImageRecorder", "等待录制线程结束...");
					// Blocks until a permit on threadExitSemaphore is released. If interrupted, it
					// logs and carries on.
					this.threadExitSemaphore.acquire();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Discards leftover signals so a later recorder thread does not wake for a stale
				// frame.
				frameSemaphore.drainPermits();
			}
		}
	}

	public void enableRecording() {
		this.recordingEnabled = true;
	}

	public void disableRecording() {
		this.recordingEnabled = false;
	}

	@Override
	public int getOutputHeight() {
		// If only one override dimension is set, the other getter still returns -1.
		if (hasSizeOverride()) {
			return this.overrideHeight;
		}
		return super.getOutputHeight();
	}

	@Override
	public int getOutputWidth() {
		if (hasSizeOverride()) {
			return this.overrideWidth;
		}
		return super.getOutputWidth();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.initialized = false;
		// The recorder is stopped before frames are released, so the GL objects below are deleted
		// only after the stop wait.
		stopRecorder();
		for (int i = 0; i < pendingFrames.size(); ++i) {
			pendingFrames.get(i).release();
		}
		pendingFrames.clear();
		for (int i = 0; i < availableFrames.size(); ++i) {
			availableFrames.get(i).release();
		}
		availableFrames.clear();
		// Resetting the count lets obtainFrame allocate a fresh pool later.
		this.allocatedFrames = 0;
		if (this.colorConverter != null) {
			this.colorConverter.destroy();
			this.colorConverter = null;
		}
		// PixelBufferContext.destroy leaves no context current, so the caller's EGL state is saved
		// around it.
		GLStateManager.pushEglState();
		if (this.pixelBufferContext != null)
		{
			this.pixelBufferContext.destroy();
			this.pixelBufferContext = null;
		}
		GLStateManager.popEglState();
	}

	@Override
	public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
		// First pass: draws to the current target with the normal coordinates.
		setFloatVec4(this.transLocation, getDefaultTexCoords());
		super.onDraw(textureId, cubeBuffer, textureBuffer);
		if ((this.recording) && (shouldCaptureFrame())) {
			RecordFrame frame = obtainFrame();
			if (frame != null) {
				frame.timestamp = getCurrentFrameTimeMillis();
				frame.frameNumber = this.frameIndex;
				// Saves the caller's framebuffer binding and viewport, because activate replaces
				// both.
				GLStateManager.pushViewportState();
				frame.activate();
				setFloatVec4(this.transLocation, getFlippedTexCoords());
				// Second pass: draws the same texture into the frame's framebuffer with flipped
				// coordinates.
				super.onDraw(textureId, cubeBuffer, textureBuffer);
				GLStateManager.popViewportState();
				// Waits for the GPU to finish, so the frame is complete before it is handed over.
				GLES20.glFinish();
				addFrame(frame);
				// Drain then release caps the semaphore at one permit, however many frames are
				// queued.
				this.frameSemaphore.drainPermits();
				this.frameSemaphore.release();
			}
		}
	}

	@Override
	public void onInit() {
		super.onInit();
		// Looks up the vec4 uniform "trans" that onDraw sets before each draw.
		this.transLocation = GLES20.glGetUniformLocation(getProgram(), "trans");
	}

	@Override
	public void onOutputSizeChanged(int width, int height) {
		// The previous size is read before super stores the new one, so the comparison below sees
		// the change.
		int previousWidth = getOutputWidth();
		int previousHeight = getOutputHeight();
		super.onOutputSizeChanged(width, height);
		boolean needsNewContext;
		if (!hasSizeOverride()) {
			if ((previousWidth == width) && (previousHeight == height)) {
				needsNewContext = false;
			} else {
				needsNewContext = true;
			}
		} else {
			// With an override active, the output size does not follow width and height, so
			// hadOverride alone decides.
			needsNewContext = this.hadOverride;
		}
		// Zero or negative sizes return here after super has stored them, creating nothing.
		if ((width <= 0) || (height <= 0)) {
			return;
		}
		int outputWidth = getOutputWidth();
		int outputHeight = getOutputHeight();
		// The converter is created once and only resized afterwards.
		if (this.colorConverter == null) {
			this.colorConverter = new ColorConverter(this.outputFormat);
			this.colorConverter.init();
		}
		this.colorConverter.setSize(outputWidth, outputHeight);
		// 检查上下文是否需要和创建新的getPixelBufferContext
		if (this.pixelBufferContext == null || needsNewContext) {
			// 对当前egl状态压栈
			GLStateManager.pushEglState();
			// Replacing the context under the converter's lock keeps other users of that lock from
			// seeing it half replaced.
			synchronized (this.colorConverter) {
				if (pixelBufferContext != null) {
					pixelBufferContext.destroy();
				}
				// create shares with the context current here, which pushEglState has just
				// recorded and popEglState restores.
				pixelBufferContext = PixelBufferContext.create(outputWidth, outputHeight);
				this.contextReady = true;
			}
			GLStateManager.popEglState();
		}
		this.initialized = true;
	}
}
