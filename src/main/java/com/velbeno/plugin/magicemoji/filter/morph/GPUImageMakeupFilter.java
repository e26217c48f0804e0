/*
 * Draws a makeup mesh over the input image with its own shader program. onInit does nothing unless
 * canInit is set; otherwise it compiles the program, looks up its locations, creates three GL
 * buffers and two offscreen targets, and queues the makeup bitmap upload. Each onDraw first runs
 * the queued tasks. With renderMode 0 it passes the input straight to the base filter. Otherwise
 * it draws the input into target A, draws the makeup over A's texture into target B, and blends
 * both into the framebuffer bound on entry. lastMode and the -1 markers carry state between frames
 * and across onDestroy and onInit.
 */
package com.velbeno.plugin.magicemoji.filter.morph;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.velbeno.drabelia.magicemoji.Resettable;
import com.velbeno.plugin.magicemoji.core.FilterMarker;
import com.velbeno.plugin.magicemoji.filter.morph.vector.Vector2;
import com.velbeno.plugin.magicemoji.filter.morph.util.LogUtil;
import com.velbeno.plugin.magicemoji.filter.morph.util.RunnableQueue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GPUImageMakeupFilter extends jp.co.cyberagent.android.gpuimage.a_2 implements Resettable, Blendable 
{
    private int programId;
    private FloatBuffer positionCoords;
    private FloatBuffer textureCoords;
    
    private String vertexShaderSource;
    private String fragmentShaderSource;
    private boolean initialized;
    /**
     * Its size is the number of mesh points. Position and texture-coordinate uploads take size*2*4
     * bytes, two four-byte floats per point, so 100 points upload 800 bytes each.
     */
    private HashMap<Integer, Integer> pointMap;
    private FloatBuffer bgPositionCoords;
    private FloatBuffer bgTextureCoords;
    /**
     * -1 means no uploaded texture; drawMakeup then queues the bitmap again and skips binding
     * while the id stays negative.
     */
    int makeupTextureId;
    private Bitmap makeupBitmap;

    private long startTime;
    
    private int bgImageLocation;
    private int makeupImageLocation;
    private int texCoordLocation;
    private int blendModeLocation;
    private int maskTextureLocation;
    private int useMaskLocation;
    
    /**
     * Filled once by computeRatios and keyed by offset point ids; once it is non-empty, later
     * calls return early.
     */
    private HashMap<Integer, Float> ratios;
    
    private Map<Integer, Vector2> makeupElements;

    protected boolean fixedTime;

    /**
     * Receives the TextureLoadTask from setMakeupBitmap. onDraw drains it with runAll after
     * firstStep and thirdStep have run runLatest, before anything is drawn.
     */
    private RunnableQueue secondStep;
    private RunnableQueue thirdStep;
    private RunnableQueue firstStep;

    private boolean needsReset;
    private boolean canInit;

    private BlendMode blendMode;
    
    /**
     * Render mode used by the last drawMakeup call; texture coordinates and indices are uploaded
     * only when renderMode differs from it. drawMakeup only runs with a non-zero renderMode, so
     * the value 0 forces an upload on the first draw.
     */
    private int lastMode;

    private HashMap<Integer, Integer> outputTextures;
    
    public static final FilterMarker sDefaultCallback = new NoOpFilterB();

    private int maskTextureId;
    private int indexBuffer;
    private int coordBuffer;
    private int vertexBuffer;
    private List<Integer> indices;
    private boolean valid;

    private boolean debugLog;

    /**
     * Size of target A; target B is twice this in each dimension, so 720×1280 gives B at
     * 1440×2560.
     */
    private int texWidth;
    private int texHeight;
    
    private int framebufferA;
    private int textureA;
    private int framebufferB;
    private int textureB;
    private int renderMode;

    /**
     * Holds the framebuffer bound when onDraw started, which bindOutputFramebuffer binds again;
     * viewport keeps the four matching viewport values.
     */
    private IntBuffer viewportState;
    private int[] viewport;
    
    public static enum MakeupType
    {
    OUTTERFACE, OUTERFACE, MAINFACE, OUTTERFACEEX, OUTERFACEEX, INNERFACE, INNERMOUTH, LIP, PUPIL;

    
    private MakeupType() {}
    }
    
    @Override
    public boolean isInitialized()
    {
        return initialized;
    }
    
    @Override
    public void onDestroy()
    {
        // Skipped when not initialized, so onDestroy without a successful onInit deletes nothing.
        if (this.isInitialized()) {
            super.onDestroy();
            this.valid = false;
            GLES20.glDeleteTextures(1, new int[]{ this.makeupTextureId }, 0);
            for (final int textureId : this.outputTextures.values()) {
                GLES20.glDeleteTextures(1, new int[]{ textureId }, 0);
            }
            this.makeupTextureId = -1;
            GLES20.glDeleteTextures(1, new int[]{ this.textureA }, 0);
            GLES20.glDeleteFramebuffers(1, new int[]{ this.framebufferA }, 0);

            // Only framebufferA is reset below; createFramebuffers tests that field alone, so this
            // one marker rebuilds both targets.
            GLES20.glDeleteTextures(1, new int[]{ this.textureB }, 0);
            GLES20.glDeleteFramebuffers(1, new int[]{ this.framebufferB }, 0);
            // -1 marks the targets as absent so createFramebuffers rebuilds them in onInit.
            this.framebufferA = (this.textureA = -1);

            GLES20.glDeleteProgram(this.programId);
            GLES20.glDeleteBuffers(3, new int[]{ this.vertexBuffer, this.coordBuffer, this.indexBuffer }, 0);
            // Back to the initial mode, so the next drawMakeup uploads coordinates and indices into
            // the new buffers.
            this.lastMode = 0;

            this.initialized = false;
        }
    }
    
    @Override
	public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
		if (!this.isInitialized()) {
			return;
		}
		// With fixedTime the clock advances 67 per frame from the 0 set in onInit, so the
		// fifteenth frame sees 1005 whatever the real time.
		if (this.fixedTime) {
			this.startTime += 67L;
		} else {
			this.startTime = System.currentTimeMillis();
		}
		GLES20.glClear(16384);
		GLES20.glClearColor(0F, 0F, 0F, 0F);
		// Queued tasks run before drawing, so an upload queued on an earlier frame is ready for
		// this frame's drawMakeup.
		this.firstStep.runLatest();
		this.thirdStep.runLatest();
		this.secondStep.runAll();
		GLES20.glUseProgram(this.mGLProgId);
		// Mode 0 never touches the offscreen targets; only the input is drawn.
		if (this.renderMode == 0) {
			super.onDraw(textureId, cubeBuffer, textureBuffer);
			return;
		}
		// draw the input offscreen, render the makeup on top of it, then blend both into the original target
		saveViewport();
		bindFramebufferA();
		super.onDraw(textureId, cubeBuffer, textureBuffer);
		bindFramebufferB();
		drawMakeup(textureA);
		bindOutputFramebuffer();
		// Target A's texture is copied into the restored framebuffer without blending, giving the
		// base that the makeup layer is blended over.
		super.onDraw(textureA, bgPositionCoords, bgTextureCoords);
		// Blending is on only for target B's draw and is switched off again, so later draws are
		// not blended.
		GLES20.glEnable(3042);
		GLES20.glBlendFunc(1, 771);
		super.onDraw(textureB, bgPositionCoords, bgTextureCoords);
		GLES20.glDisable(3042);
	}
    
    @Override
    public void onInit()
    {
        if (!this.canInit) {
            return;
        }
        // Set before super.onInit, so isInitialized already returns true while the base class
        // initializes.
        this.initialized = true;
        super.onInit();
        this.programId = jp.co.cyberagent.android.gpuimage.k.a(this.vertexShaderSource, this.fragmentShaderSource);
        this.texCoordLocation = GLES20.glGetAttribLocation(this.programId, "makeupTextureCoordinate");
        this.makeupImageLocation = GLES20.glGetUniformLocation(this.programId, "makeupImage");
        this.bgImageLocation = GLES20.glGetUniformLocation(this.programId, "bgImage");
        this.blendModeLocation = GLES20.glGetUniformLocation(this.programId, "blendMode");
        this.maskTextureLocation = GLES20.glGetUniformLocation(this.programId, "maskTexture");
        this.useMaskLocation = GLES20.glGetUniformLocation(this.programId, "useMask");
        // After onDestroy the texture id is -1, so a bitmap that is still valid is queued for
        // upload again.
        if ((this.makeupBitmap != null) && (!this.makeupBitmap.isRecycled())) {
            this.setMakeupBitmap(this.makeupBitmap);
        }
        final int[] buffers = new int[3];
        GLES20.glGenBuffers(3, buffers, 0);
        this.vertexBuffer = buffers[0];
        this.coordBuffer = buffers[1];
        this.indexBuffer = buffers[2];

        // Builds targets only when framebufferA is -1, the marker left by onDestroy or
        // onOutputSizeChanged.
        this.createFramebuffers();
        this.computeRatios();

        if (this.fixedTime) {
            this.startTime = 0L;
        } else {
            this.startTime = System.currentTimeMillis();
        }
    }
    
    @Override
    public void onOutputSizeChanged(final int width, final int height)
    {
        // A call with the current size keeps the targets. A new size deletes them when
        // framebufferA is positive, then rebuilds both at once at the new size, which needs a
        // current GL context.
        if (width == this.mOutputWidth && height == this.mOutputHeight) {
            return;
        }
        this.mOutputWidth = width;
        this.mOutputHeight = height;
        if (this.framebufferA > 0) {
            GLES20.glDeleteTextures(1, new int[]{ this.textureA }, 0);
            GLES20.glDeleteFramebuffers(1, new int[]{ this.framebufferA }, 0);
            GLES20.glDeleteTextures(1, new int[]{ this.textureB }, 0);
            GLES20.glDeleteFramebuffers(1, new int[]{ this.framebufferB }, 0);
        }
        this.texWidth = width;
        this.texHeight = height;
        this.framebufferA = (this.textureA = -1);
        this.createFramebuffers();
    }

    private void createFramebuffers() {
        // A is built at texWidth×texHeight and B at twice that. Each texture and framebuffer
        // binding is reset to 0 afterwards, so creation leaves nothing bound.
        if (this.framebufferA == -1) {
            final int[] frameBuffers = new int[1];
            final int[] textures = new int[1];
            GLES20.glGenFramebuffers(1, frameBuffers, 0);
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexImage2D(3553, 0, 6408, this.texWidth, this.texHeight, 0, 6408, 5121, null);
            GLES20.glTexParameterf(3553, 10240, 9729f);
            GLES20.glTexParameterf(3553, 10241, 9729f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLES20.glBindFramebuffer(36160, frameBuffers[0]);
            GLES20.glFramebufferTexture2D(36160, 36064, 3553, textures[0], 0);
            GLES20.glBindTexture(3553, 0);
            GLES20.glBindFramebuffer(36160, 0);
            this.framebufferA = frameBuffers[0];
            this.textureA = textures[0];
            // the makeup target is twice the output size in each dimension
            final int[] frameBuffers2 = new int[1];
            final int[] textures2 = new int[1];
            GLES20.glGenFramebuffers(1, frameBuffers2, 0);
            GLES20.glGenTextures(1, textures2, 0);
            GLES20.glBindTexture(3553, textures2[0]);
            GLES20.glTexImage2D(3553, 0, 6408, this.texWidth * 2, this.texHeight * 2, 0, 6408, 5121, null);
            GLES20.glTexParameterf(3553, 10240, 9729f);
            GLES20.glTexParameterf(3553, 10241, 9729f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLES20.glBindFramebuffer(36160, frameBuffers2[0]);
            GLES20.glFramebufferTexture2D(36160, 36064, 3553, textures2[0], 0);
            GLES20.glBindTexture(3553, 0);
            GLES20.glBindFramebuffer(36160, 0);
            this.framebufferB = frameBuffers2[0];
            this.textureB = textures2[0];
        }
    }
    
    @Override
    public void reset()
    {
        this.needsReset = true;
    }

    /**
     * Draws the mesh with srcTexture behind the bgImage sampler value 0 and the makeup texture
     * behind value 3. When maskTextureId is positive, the mask goes to value 4 and useMask is 1;
     * otherwise useMask is 0. Positions are uploaded on every call. Texture coordinates and
     * indices are reused unless renderMode changed. Attributes, buffers and the texture binding
     * are released before returning.
     */
    private void drawMakeup(final int srcTexture) {
        long b = 0L;
        if (this.debugLog) {
            b = System.currentTimeMillis();
        }

        GLES20.glUseProgram(this.programId);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, srcTexture);
        GLES20.glUniform1i(this.bgImageLocation, 0);
        if (this.maskTextureId > 0) {
        	GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
        	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTextureId);
        	GLES20.glUniform1i(this.maskTextureLocation, 4);
        	GLES20.glUniform1i(this.useMaskLocation, 1);
        } else {
        	GLES20.glUniform1i(this.useMaskLocation, 0);
        }
        GLES20.glUniform1i(this.blendModeLocation, this.blendMode.value());
        this.positionCoords.position(0);
        GLES20.glBindBuffer(34962, this.vertexBuffer);
        GLES20.glBufferData(34962, this.pointMap.size() * 2 * 4, this.positionCoords, 35044);
        GLES20.glVertexAttribPointer(this.mGLAttribPosition, 2, 5126, false, 0, 0);
        GLES20.glEnableVertexAttribArray(this.mGLAttribPosition);
        // texture coordinates and indices are only re-uploaded when the render mode changed
        if (this.lastMode != renderMode) {
            this.textureCoords.position(0);
            GLES20.glBindBuffer(34962, this.coordBuffer);
            GLES20.glBufferData(34962, this.pointMap.size() * 2 * 4, this.textureCoords, 35044);
        } else {
            GLES20.glBindBuffer(34962, this.coordBuffer);
        }
        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, 5126, false, 0, 0);
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);
        // The bitmap is queued again, but secondStep is only drained at the start of onDraw, so
        // the upload lands on a later frame and this frame skips the binding below.
        if (this.makeupTextureId == -1) {
            this.setMakeupBitmap(this.makeupBitmap);
        }
        if (this.makeupTextureId >= 0) {
            GLES20.glActiveTexture(33987);
            GLES20.glBindTexture(3553, this.makeupTextureId);
            GLES20.glUniform1i(this.makeupImageLocation, 3);
        }
        if (this.lastMode != renderMode) {
            // Indices are narrowed to two-byte shorts, so 300 indices fill a 600-byte buffer.
            final ShortBuffer indicesBuffer = ByteBuffer.allocateDirect(this.indices.size() * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
            final Iterator<Integer> iterator = this.indices.iterator();
            while (iterator.hasNext()) {
                indicesBuffer.put((short)(int) iterator.next());
            }
            indicesBuffer.position(0);
            GLES20.glBindBuffer(34963, this.indexBuffer);
            GLES20.glBufferData(34963, this.indices.size() * 2, indicesBuffer, 35044);
        } else {
            GLES20.glBindBuffer(34963, this.indexBuffer);
        }
        GLES20.glDrawElements(4, this.indices.size(), 5123, 0);
        GLES20.glDisableVertexAttribArray(this.mGLAttribPosition);
        GLES20.glDisableVertexAttribArray(this.texCoordLocation);
        GLES20.glBindBuffer(34962, 0);
        GLES20.glBindBuffer(34963, 0);
        // Recorded after the uploads, so the next call with the same renderMode reuses both
        // buffers.
        this.lastMode = renderMode;
        GLES20.glBindTexture(3553, 0);
        if (this.debugLog) {
            LogUtil.INFO.log("onDraw time for makeup:" + (System.currentTimeMillis() - b));
        }
    }

    private void setMakeupBitmap(final Bitmap bitmap) {
        // A recycled bitmap is ignored and the previous one is kept; null clears the stored bitmap
        // without queuing anything.
        if (bitmap == null || !bitmap.isRecycled()) {
            this.makeupBitmap = bitmap;
            if (this.makeupBitmap != null) {
                this.secondStep.enqueue(new TextureLoadTask(this, bitmap));
            }
        }
    }

    /**
     * Maps a key point id to its paired element id, for example 9 to 209.
     */
    private int offsetIndex(final int index) {
        return index + 200;
    }

    private void saveViewport() {
        GLES20.glGetIntegerv(36006, this.viewportState);
        GLES20.glGetIntegerv(2978, IntBuffer.wrap(this.viewport));
    }

    private void bindOutputFramebuffer() {
        GLES20.glBindFramebuffer(36160, this.viewportState.get(0));
        GLES20.glViewport(this.viewport[0], this.viewport[1], this.viewport[2], this.viewport[3]);
        GLES20.glClear(16384);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
    }

    private void bindFramebufferA() {
        GLES20.glBindFramebuffer(36160, this.framebufferA);
        GLES20.glViewport(0, 0, this.texWidth, this.texHeight);
        GLES20.glClear(16384);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
    }

    private void bindFramebufferB() {
        GLES20.glBindFramebuffer(36160, this.framebufferB);
        GLES20.glViewport(0, 0, this.texWidth * 2, this.texHeight * 2);
        GLES20.glClear(16384);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
    }

    /**
     * Runs only once and needs element 99 as the centre. For each key id whose offset partner is
     * also present, it stores the partner's distance from the centre divided by the key point's
     * distance, along x, or along y for offset ids 209 and 297. With centre x 100, key x 150 and
     * partner x 175, the ratio is (175-100)/(150-100) = 1.5.
     */
    private void computeRatios() {
        if (this.ratios.size() > 0) {
            return;
        }
        final Vector2 centerPoint = this.makeupElements.get(99);
        if (centerPoint == null) {
            return;
        }
        for (final int pId : MakeupKeyPoints.IDS) {
            final int tmp = this.offsetIndex(pId);
            if (this.makeupElements.containsKey(tmp) && this.makeupElements.containsKey(pId)) {
                final Vector2 tmpV = this.makeupElements.get(tmp);
                final Vector2 keyV = this.makeupElements.get(pId);
                float ratio = 1.0f;
                if (tmp != 209 && tmp != 297) {
                    ratio = (tmpV.x - centerPoint.x) / (keyV.x - centerPoint.x);
                } else {
                    ratio = (tmpV.y - centerPoint.y) / (keyV.y - centerPoint.y);
                }
                this.ratios.put(tmp, ratio);
            }
        }
    }
}
