/*
 * Renders makeup from elements loaded per MakeupMode through the native makeup wrapper. onInit
 * installs an image-load callback and reads a size and a path from config for each mode. It loads
 * that many elements from numbered subdirectories, picks renderPath and creates makeupWrapper.
 * onDraw draws the input, then applies at most one element per mode, in MakeupMode order, chosen
 * by elementIndices and scaled by intensities. renderPath 0 goes through two offscreen textures;
 * any other path renders straight into the saved framebuffer.
 */
package com.velbeno.plugin.magicemoji.filter.morph;

import android.opengl.GLES20;
import android.util.Log;

import com.google.gson.q;
import com.google.gson.s;

import java.nio.FloatBuffer;
import java.util.List;
import java.util.Vector;

import org.wysaid.nativePort.CGEMakeupFilterWrapper;
import org.wysaid.nativePort.CGEMakeupFilterWrapper.MakeupElements;
import org.wysaid.nativePort.CGENativeLibrary;

public class GPUImageNewMakeupFilter2 extends MakeupFilter {
	public enum MakeupMode {
		LipStick, Blush, FaceShadow, EyeBrow, EyeShadow, EyeLiner, EyeLash, DoubleEyeLids, CosmeticLenses,
		
		TotalNum
	};
	/**
	 * Parallel to MakeupMode: entry i is the name used with the config for ordinal i, so LipStick
	 * is "lipsticks"; both must keep the same order.
	 */
	public static final String[] CONFIG_NAMES = {"lipsticks",	"blush",	"faceshadow",	"eyebrow",	"eyeshadow",	"eyeliner",		"eyelash",		"doubleeyelids", "cosmeticlenses"};
	
	protected org.wysaid.b.g textureRenderer;
	protected int[] makeupTextures;
	/**
	 * Per mode, the element to draw; a negative value turns the mode off, as does an intensity of
	 * 0.
	 */
	protected int[] elementIndices;
	protected float[] intensities;
	protected int lastWidth;
	protected int lastHeight;
	protected org.wysaid.b.b_2[] frameBuffers;
	/**
	 * Indexed by MakeupMode ordinal; entries stay null for modes with no config, and each list
	 * holds whatever loadMakeupElem returned.
	 */
	protected Vector<Vector<MakeupElements>> elementsByMode;
	
	protected int renderPath;
	
	protected MakeupMode mode;
	protected q config;

	/**
	 * One duration per onDraw, measured between two glFinish calls so GPU work is included; the
	 * list is emptied at 30 entries.
	 */
	private List<Long> frameTimes = new Vector<Long>();
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// All cleanup, including frameBuffers and makeupTextures, happens only when elementsByMode
		// exists.
		if(elementsByMode != null) {
			for(Vector<MakeupElements> eles : elementsByMode) {
				// modes without a config entry have no elements
				if(eles == null) {
					continue;
				}
				for(MakeupElements ele : eles) {
					if(ele != null) {
						ele.release();
					}
				}
			}

			if (frameBuffers != null) {
				frameBuffers[0].b();
				frameBuffers[1].b();
			}
			
			if (makeupTextures != null) {
				GLES20.glDeleteTextures(2, makeupTextures, 0);
			}
			
			elementsByMode.clear();
		}
	}

	@Override
	public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
		GLES20.glFinish();
        long start = System.currentTimeMillis();
        timer.tick();
		// With no enabled flag or no wrapper, only the input is drawn.
		if(enabled == 0 || makeupWrapper == null) {
			drawInput(textureId, cubeBuffer, textureBuffer);
			return;
		}
		drawInput(textureId, cubeBuffer, textureBuffer);

		saveState();
		
		final int modeNum = MakeupMode.TotalNum.ordinal();
		
		if(renderPath != 0) {
			for(int i = 0; i != modeNum; ++i) {
				float intensity = intensities[i];
				int index = elementIndices[i];
				if(intensity == 0.0f || index < 0) {
					continue;
				}
				Vector<MakeupElements> makeups = elementsByMode.get(i);
				// Missing lists and indices past the end are logged and skipped instead of
				// throwing.
				if(makeups == null || index >= makeups.size()) {
					Log.e("libCGE_java", "Index out of range");
					continue;
				}
				MakeupElements item = makeups.get(index);
				
				if(item != null) {
					// Direct path: each element reads the input texture and targets the
					// framebuffer saved by saveState.
					makeupWrapper.renderWithMakeupElem(item, textureId, mOutputWidth, mOutputHeight, intensity, savedFramebuffer[0]);
				} else {
					Log.e("libCGE_java", "Invalid index " + index + " of mode " + CONFIG_NAMES[i]);
				}
			}
			
		} else {
			// render through two offscreen textures, then copy the result back to the saved framebuffer
			if (frameBuffers == null || makeupTextures == null) {
				frameBuffers = new org.wysaid.b.b_2[2];
				frameBuffers[0] = new org.wysaid.b.b_2();
				frameBuffers[1] = new org.wysaid.b.b_2();
				
				makeupTextures = new int[2];
				makeupTextures[0] = org.wysaid.b.a_2.a(mOutputWidth, mOutputHeight);
				makeupTextures[1] = org.wysaid.b.a_2.a(mOutputWidth, mOutputHeight);
				
				frameBuffers[0].a(makeupTextures[0]);
				frameBuffers[1].a(makeupTextures[1]);
			} else {
				// Textures are rebuilt only when the output size differs from the size they were
				// made with; the framebuffer objects are kept and given the new textures.
				if (lastHeight != mOutputHeight || lastWidth != mOutputWidth) {
					GLES20.glDeleteTextures(makeupTextures.length, makeupTextures, 0);
					makeupTextures[0] = org.wysaid.b.a_2.a(mOutputWidth, mOutputHeight);
					makeupTextures[1] = org.wysaid.b.a_2.a(mOutputWidth, mOutputHeight);
					
					frameBuffers[0].a(makeupTextures[0]);
					frameBuffers[1].a(makeupTextures[1]);
				}
			}
			
			lastWidth = mOutputWidth;
			lastHeight = mOutputHeight;
			
			frameBuffers[0].c();
			if (textureRenderer == null) {
				textureRenderer = org.wysaid.b.g.a();				
	 		}
			textureRenderer.a(textureId);

			// Elements are applied in MakeupMode order, for example EyeShadow before EyeLash.
			for(int i = 0; i != modeNum; ++i) {
				float intensity = intensities[i];
				int index = elementIndices[i];
				
				if(intensity == 0.0f || index < 0) {
					continue;
				}
				
				Vector<MakeupElements> makeups = elementsByMode.get(i);
				if(makeups == null || index >= makeups.size()) {
					Log.e("libCGE_java", "Index out of range");
					continue;
				}
				
				MakeupElements item = makeups.get(index);
				
				if(item != null) {
					frameBuffers[1].c();
					textureRenderer.a(makeupTextures[0]);
					makeupWrapper.renderWithMakeupElem(item, makeupTextures[1], mOutputWidth, mOutputHeight, intensity, frameBuffers[0].a());
				} else {
					Log.e("libCGE_java", "Invalid index " + index + " of mode " + CONFIG_NAMES[i]);
				}

			}
			
			
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, savedFramebuffer[0]);
			
			textureRenderer.a(makeupTextures[0]);
		}
		
		restoreState();
		
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glFinish();

        frameTimes.add(System.currentTimeMillis() - start);
        if (frameTimes.size() == 30) {
            long total = 0L;
            for (Long time : frameTimes) {
                total = time + total;
            }
            frameTimes.clear();
        }
	}

	@Override
	public void onInit() {
		initBase();
		saveState();

        // The callback is installed only while elements load and is cleared at the end of onInit.
        CGENativeLibrary.setLoadImageCallback(new FilterImageCallback(this), null);
				
		
		final int modeNum = MakeupMode.TotalNum.ordinal();
		elementsByMode = new Vector<Vector<MakeupElements>>(modeNum);
		// setSize fills every slot with null, so modes without config stay null and onDraw and
		// onDestroy skip them.
		elementsByMode.setSize(modeNum);
		
		s modeConfigs = config.m();
		
		// The first check that passes wins: 1, then 2, otherwise 0, which selects the offscreen
		// path in onDraw.
		if(org.wysaid.b.a_2.a()) {
			renderPath = 1;
		} else if(org.wysaid.b.a_2.b()) {
			renderPath = 2;
		} else {
			renderPath = 0;
		}

		for (int i = 0; i != modeNum; ++i) {
			q modeConfig = modeConfigs.b(CONFIG_NAMES[i]);
			if (modeConfig != null && modeConfig.j()) { 
				s modeConfigO = modeConfig.m();
				int size = modeConfigO.b("size").g();
				String configPath = modeConfigO.b("path").c();
				// Element directories are configPath + path + "/" + index + "/"; a size of 2 loads
				// config.json from subdirectories 0 and 1.
				String fullConfigPath = this.configPath + configPath ;
				Vector<MakeupElements> makeups = new Vector<MakeupElements>(size);
				makeups.setSize(size);
				elementsByMode.set(i, makeups);
				
				for(int index = 0; index != size; ++index) {
					String fullPath = fullConfigPath + "/" + index + "/";
					MakeupElements item = CGEMakeupFilterWrapper.loadMakeupElem(renderPath, fullPath, "config.json");
					makeups.set(index, item);
				}
			} else {
				Log.e("libCGE_java", "can't find config for " + CONFIG_NAMES[i]);
			}
		}
					
		
		makeupWrapper = CGEMakeupFilterWrapper.create(null, null);

        restoreState();
		
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        CGENativeLibrary.setLoadImageCallback(null, null);
    }
}
