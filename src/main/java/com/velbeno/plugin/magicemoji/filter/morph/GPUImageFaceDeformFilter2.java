/*
 * Deforms faces in two stages. onInit creates a special deform helper (deformUtil) and a
 * configurable common one (deformWrapper). onDraw runs passCount passes of deformUtil into a
 * private offscreen texture, then hands either that texture or the unchanged input to
 * deformWrapper together with faceData.points. If any helper is missing or passCount is 0, the
 * input goes only to imageFilter.
 */
package com.velbeno.plugin.magicemoji.filter.morph;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.Arrays;

import org.wysaid.nativePort.CGECommonDeformUtilWrapper;
import org.wysaid.nativePort.CGESpecialDeformUtilWrapper;

public class GPUImageFaceDeformFilter2 extends LiquidationFilter {

	public enum DeformMode {
		DeformMode_EyeDistance, DeformMode_EyeSizeX, DeformMode_EyeSizeY, DeformMode_MouthSizeX, DeformMode_MouthSizeY, DeformMode_Canthus,

		DeformMode_TotalNum
	}

	public enum DeformMode2 {
		DeformMode_ThinFace, DeformMode_CutFace, DeformMode_TinyFace, DeformMode_Jaw, DeformMode_EnlargeEye, DeformMode_EyeDistance, DeformMode_ThinNose, DeformMode_LongNose, DeformMode_MouseShape, DeformMode_Forehead, DeformMode_Canthus,

		DeformMode_TotalNum
	}
	
	protected static final int[] landmarkOrder = {
		6, 7, 8, 9, 1,
		0, 10, 11, 3, 12,
		5,
	};

	/**
	 * Sum of deformWrapper's own mode count and the DeformMode_TotalNum ordinal, which is 6; a
	 * wrapper reporting 11 modes gives 17.
	 */
	protected int totalModes;

	protected CGECommonDeformUtilWrapper deformWrapper;

	private PointBuffer faceData;

	/**
	 * Must already be allocated when onInit runs, because Arrays.fill throws on a null array;
	 * onInit zeroes every entry.
	 */
	protected float[] intensities;

	/**
	 * True when no config was given or deformWrapper reports zero modes; left unchanged when the
	 * wrapper could not be created.
	 */
	protected boolean noModes;

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (deformWrapper != null) {
			deformWrapper.release();
			deformWrapper = null;
		}
	}

	@Override
	public void onDraw(int textureld, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
		// Ticks before the early exit, so the timer advances on every frame, drawn or not.
		timer.tick();
		if (passCount == 0 || imageFilter == null || deformUtil == null || deformWrapper == null) {
			if (imageFilter != null) {
				imageFilter.a(textureld);
				GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
			}
			
			return;
		}

		// Read once before any state changes, so one frame uses one decision.
		boolean shouldDraw = deformUtil.shouldDraw();
		saveState();

		// (re)create the offscreen target when missing or the output size changed
		if (frameBuffers == null || textures == null || textures[0] == 0 || cachedWidth != mOutputWidth
				|| cachedHeight != mOutputHeight) {
			if (textures != null) {
				GLES20.glDeleteTextures(textures.length, textures, 0);
			}

			cachedWidth = mOutputWidth;
			cachedHeight = mOutputHeight;

			textures = new int[1];

			textures[0] = org.wysaid.b.a_2.a(mOutputWidth, mOutputHeight);

			if (frameBuffers == null) {
				frameBuffers = new org.wysaid.b.b_2[1];
				frameBuffers[0] = new org.wysaid.b.b_2();
			}

			frameBuffers[0].a(textures[0]);

			// Keeps deformUtil's size equal to the texture it renders into.
			deformUtil.setSize(cachedWidth, cachedHeight);
		}

		if (shouldDraw) {
			frameBuffers[0].c();
			GLES20.glViewport(0, 0, mOutputWidth, mOutputHeight);

			imageFilter.a(textureld);

			// Every pass gets the original input texture id and intensity 1.0; only the pass index
			// changes.
			for (int i = 0; i < passCount; ++i) {
				deformUtil.render(faceData.points, i, textureld, 1.0f);
			}
			// From here on, deformWrapper consumes the offscreen result instead of the original
			// input.
			textureld = textures[0];
		}

		restoreState();

		// A false return falls back to imageFilter with the current texture, so the frame still
		// shows either the deformed or the raw image.
		if (!deformWrapper.render(textureld, faceData.points, passCount)) {
			imageFilter.a(textureld);
		}
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

	}

	@Override
	public void onInit() {

		Arrays.fill(intensities, 0.0f);

		deformUtil = CGESpecialDeformUtilWrapper.create(null, null);

		if (deformUtil != null) {
			deformUtil.setSize(mOutputWidth, mOutputHeight);
			applyParams();
		}

		if (imageFilter == null) {
			imageFilter = org.wysaid.b.g.a();
		}

		deformWrapper = CGECommonDeformUtilWrapper.create(mOutputWidth, mOutputHeight,
				config == null ? null : config.toString());

		if (deformWrapper != null) {
			totalModes = deformWrapper.getModeNum()
					+ GPUImageFaceDeformFilter2.DeformMode.DeformMode_TotalNum.ordinal();

			if (config != null && deformWrapper.getModeNum() > 0) {
				deformWrapper.setIntensity(1.0f, 0);
				noModes = false;
			} else {
				noModes = true;
			}
		}

    	timer.start();
		// Clearing these makes the first onDraw build a fresh offscreen texture at the current
		// output size.
		frameBuffers = null;
		textures = null;
		mIsInitialized = true;

		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
	}

	@Override
	public void onOutputSizeChanged(int width, int height) {
		super.onOutputSizeChanged(width, height);
		if (deformWrapper != null) {
			deformWrapper.resize(width, height);
		}
	}
}
