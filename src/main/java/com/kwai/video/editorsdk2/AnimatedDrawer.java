/*
 * Draws a GL texture over the whole viewport, or fills the viewport with transparent black, using
 * two OpenGL ES 2.0 programs that are built lazily. initPrograms builds both programs through
 * createProgram and compileShader and caches their attribute and uniform locations in public
 * fields. draw and clear call initPrograms while initialized is false, and return without drawing
 * if their program id is -1. Both paths draw the same four-vertex quad. release deletes the
 * programs so the next draw or clear rebuilds them. GLES20 calls act on the context current on the
 * calling thread, so the methods must run on a thread that has one.
 */
package com.kwai.video.editorsdk2;

import android.opengl.GLES20;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class AnimatedDrawer {
  private static final String TAG = "EditorSdk2AnimatedDrawer";

  /**
   * Clip-space corners in the order bottom-left, bottom-right, top-left, top-right, three floats
   * each, so a four-vertex triangle strip covers the viewport with two triangles.
   */
  public static final float[] VERTEX_POSITIONS = {
      -1.0f, -1.0f, 0.0f,
      1.0f, -1.0f, 0.0f,
      -1.0f, 1.0f, 0.0f,
      1.0f, 1.0f, 0.0f,
  };

  /**
   * Texture coordinates paired index by index with VERTEX_POSITIONS, with v inverted: the
   * bottom-left corner samples (0,1) and the top-left corner samples (0,0), so texture row v = 0
   * lands at the top of the viewport.
   */
  public static final float[] TEXTURE_COORDS = {
      0.0f, 1.0f,
      1.0f, 1.0f,
      0.0f, 0.0f,
      1.0f, 0.0f,
  };

  /**
   * -1 marks a program that was never built or failed to build; draw and clear return early on it,
   * and release resets both ids to it.
   */
  public int programId = -1;
  public int clearProgramId = -1;
  /**
   * Cached by initPrograms and left at -1 until a build succeeds; glGetAttribLocation also yields
   * -1 for a name the linked program does not have.
   */
  public int positionLocation = -1;
  public int texCoordLocation = -1;
  public int textureLocation = -1;
  public int clearPositionLocation = -1;
  // 标记program程序是否已初始化
  public boolean initialized = false;

  /**
   * Logs one pending GL error with op as a label. glGetError returns one recorded error flag and
   * resets it, so each call reports at most one error.
   */
  public static void checkGlError(String op) {
    // When PatchProxy reports that it handled the call, the method returns without running its own
    // body; every method in this class opens with the same check.
    if (PatchProxy.applyVoidOneRefs(op, (Object) null, AnimatedDrawer.class, "1")) {
      return;
    }
    int error = GLES20.glGetError();
    if (error != GLES20.GL_NO_ERROR) {
      EditorSdkLogger.e(TAG, "Operation:" + op + " fail, error code:" + error);
    }
  }

  /**
   * 创建draw和clear所用的program程序
   */
  public final void initPrograms() {
    if (PatchProxy.applyVoid((Object) null, this, AnimatedDrawer.class, "4")) {
      return;
    }

    // draw program, use VertexShader/FragmentShader
    {
      // The vertex shader passes the clip-space position through unchanged and forwards the
      // texture coordinate; the fragment shader samples sTexture at that coordinate.
      final
      String vertexShader = "attribute vec4 vPosition;"
          + "attribute vec2 aTexCoord;"
          + "varying vec2 vTexCoord;"
          + "void main() {"
          + "  gl_Position = vPosition;"
          + "  vTexCoord = aTexCoord;"
          + "}";
      final
      String fragmentShader = "precision mediump float;"
          + "uniform sampler2D sTexture;"
          + "varying vec2 vTexCoord;"
          + "void main() {"
          + "  gl_FragColor = texture2D(sTexture, vTexCoord);"
          + "}";
      programId = createProgram(vertexShader, fragmentShader);
      // Locations are looked up only when createProgram returned an id rather than -1.
      if (programId != -1) {
        positionLocation = GLES20.glGetAttribLocation(programId, "vPosition");
        texCoordLocation = GLES20.glGetAttribLocation(programId, "aTexCoord");
        textureLocation = GLES20.glGetUniformLocation(programId, "sTexture");
      }
    }

    // clear program, draws transparent black
    {
      // No texture input here: each fragment is written as (0,0,0,0), so with blending off,
      // drawing the quad sets every pixel in the viewport to transparent black.
      final
      String vertexShader = "attribute vec4 vPosition;"
          + "void main() {"
          + "  gl_Position = vPosition;"
          + "}";
      final
      String fragmentShader = "precision mediump float;"
          + "void main() {"
          + "  gl_FragColor = vec4(0.0, 0.0, 0.0, 0.0);"
          + "}";
      clearProgramId = createProgram(vertexShader, fragmentShader);
      if (clearProgramId != -1) {
        clearPositionLocation = GLES20.glGetAttribLocation(clearProgramId, "vPosition");
      }
    }

    // Set even when one or both programs failed, so a failed build is not retried by later draw or
    // clear calls; only release clears it.
    initialized = true;
  }

  /**
   * Returns a shader handle, -1 when glCreateShader gives no handle, or 0 when compilation fails
   * (the info log is logged and the shader deleted). Callers must treat any value <= 0 as failure,
   * as createProgram does.
   */
  public static int compileShader(int type, String shaderStr) {
    int shader = 0;
    if (PatchProxy.isSupport(AnimatedDrawer.class)) {
      Object proxy = PatchProxy.applyTwoRefs(type, shaderStr, null, AnimatedDrawer.class, "2");
      if (proxy != PatchProxyResult.class) {
        shader = ((Number) proxy).intValue();
        return shader;
      }
    }
    shader = GLES20.glCreateShader(type);
    if (shader <= 0) {
      EditorSdkLogger.e(TAG, "=== Create shader fail.");
      return -1;
    }
    GLES20.glShaderSource(shader, shaderStr);
    GLES20.glCompileShader(shader);
    final int[] compiled = new int[1];
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
    if (compiled[0] == GLES20.GL_FALSE) {
      EditorSdkLogger
          .e(TAG, "=== Compile shader fail, info:" + GLES20.glGetShaderInfoLog(shader));
      GLES20.glDeleteShader(shader);
      shader = 0;
    }
    return shader;
  }

  /**
   * Compiles both shaders, links them into a new program and returns its id, or -1 if either
   * shader or the program could not be created.
   */
  public static int createProgram(String vertexShader, String fragmentShader) {
    Object proxy = PatchProxy.applyTwoRefs(vertexShader, fragmentShader, null,
        AnimatedDrawer.class, "3");
    if (proxy != PatchProxyResult.class) {
      return ((Number) proxy).intValue();
    }

    int vertexShaderId = compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
    int fragmentShaderId = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
    // Any shader that did compile is deleted before returning. Example: vertex id 5 and fragment
    // id 0 deletes shader 5 and returns -1.
    if (vertexShaderId <= 0 || fragmentShaderId <= 0) {
      if (vertexShaderId > 0) {
        GLES20.glDeleteShader(vertexShaderId);
      }
      if (fragmentShaderId > 0) {
        GLES20.glDeleteShader(fragmentShaderId);
      }
      return -1;
    }

    int programId = GLES20.glCreateProgram();
    if (programId == 0) {
      EditorSdkLogger.e(TAG, "==== Create program fail.");
      GLES20.glDeleteShader(vertexShaderId);
      GLES20.glDeleteShader(fragmentShaderId);
      return -1;
    }

    GLES20.glAttachShader(programId, vertexShaderId);
    GLES20.glAttachShader(programId, fragmentShaderId);
    GLES20.glLinkProgram(programId);

    // Deleting after linking only flags the attached shaders; GL frees them once the program
    // itself is deleted, so the returned program stays usable.
    GLES20.glDeleteShader(vertexShaderId);
    checkGlError("glDeleteShader Vertex Shader");

    GLES20.glDeleteShader(fragmentShaderId);
    checkGlError("glDeleteShader Fragment Shader");

    return programId;
  }

  /**
   * Draws textureId, sampled on texture unit 0, as a quad filling a width by height viewport at
   * the origin of whatever framebuffer is bound.
   */
  public void draw(int textureId, int width, int height) {
    if (PatchProxy.isSupport(AnimatedDrawer.class)
        && PatchProxy.applyVoidThreeRefs(textureId, width, height, this, AnimatedDrawer.class,
        "5")) {
      return;
    }
    if (!initialized) {
      initPrograms();
    }
    if (programId == -1) {
      return;
    }

    // basic config
    GLES20.glViewport(0, 0, width, height);
    GLES20.glUseProgram(programId);

// prepare vertex buffer
    final int vertexNum = 4;
    final int coorPerVertex = 3;
    // A new direct buffer in native byte order is allocated on every call, since
    // glVertexAttribPointer on Android reads client arrays from direct buffers; 12 floats at 4
    // bytes each take 48 bytes.
    FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(VERTEX_POSITIONS.length * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();
    vertexBuffer.put(VERTEX_POSITIONS);
    // GL reads from the buffer's current position, and put leaves it at the end, so rewinding to 0
    // is required.
    vertexBuffer.position(0);

    // prepare texture coordinates
    final int texCoordsPerTexture = 2;
    FloatBuffer texCoordsBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();
    texCoordsBuffer.put(TEXTURE_COORDS);
    texCoordsBuffer.position(0);

    // vertex coordinates
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    // With array buffer 0 bound just above, this pointer refers to client memory rather than to an
    // offset into a vertex buffer object.
    GLES20.glVertexAttribPointer(positionLocation, coorPerVertex, GLES20.GL_FLOAT, false,
        0, vertexBuffer);
    GLES20.glEnableVertexAttribArray(positionLocation);

    // texture coordinates
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    GLES20.glVertexAttribPointer(texCoordLocation, texCoordsPerTexture, GLES20.GL_FLOAT, false,
        0, texCoordsBuffer);
    GLES20.glEnableVertexAttribArray(texCoordLocation);

    // texture
    GLES20.glUniform1i(textureLocation, 0);
    // sTexture was pointed at unit 0 above, so the texture has to be bound on GL_TEXTURE0 for the
    // shader to see it.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

    // draw
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexNum);
    checkGlError("AnimatedDrawerDraw");

    // clear gl state
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    // The 2D texture binding was reset to 0 just above, and the program is unbound here, so later
    // GL code does not inherit them.
    GLES20.glUseProgram(0);
    checkGlError("AnimatedDrawerDrawResetGlState");
  }

  /**
   * Writes transparent black over the width by height viewport by drawing the quad. Unlike
   * glClear, which ignores the viewport, this writes only pixels inside it.
   */
  public void clear(int width, int height) {
    if (PatchProxy.isSupport(AnimatedDrawer.class)
        && PatchProxy.applyVoidTwoRefs(width, height, this, AnimatedDrawer.class, "6")) {
      return;
    }
    if (!initialized) {
      initPrograms();
    }
    if (clearProgramId == -1) {
      return;
    }

    // basic config
    GLES20.glViewport(0, 0, width, height);
    GLES20.glUseProgram(clearProgramId);

    // vertex coordinates
    final int vertexNum = 4;
    final int coorPerVertex = 3;
    FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(VERTEX_POSITIONS.length * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();
    vertexBuffer.put(VERTEX_POSITIONS);
    vertexBuffer.position(0);
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    GLES20.glVertexAttribPointer(clearPositionLocation, coorPerVertex, GLES20.GL_FLOAT, false,
        0, vertexBuffer);
    GLES20.glEnableVertexAttribArray(clearPositionLocation);

    // clear all color
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexNum);
    checkGlError("AnimatedDrawerClearResetGlState");

    GLES20.glUseProgram(0);
    checkGlError("AnimatedDrawerClearResetGlState");
  }

  /**
   * Deletes both programs and clears initialized so the next draw or clear builds them again.
   * Cached locations keep their values until a rebuild overwrites them.
   */
  public void release() {
    if (PatchProxy.applyVoid((Object) null, this, AnimatedDrawer.class, "7")) {
      return;
    }
    if (programId != -1) {
      GLES20.glDeleteProgram(programId);
      programId = -1;
    }
    if (clearProgramId != -1) {
      GLES20.glDeleteProgram(clearProgramId);
      clearProgramId = -1;
    }
    initialized = false;
  }
}
