/*
 * Draws a 2D texture over the whole clip-space square with a minimal GLES 2.0 program.
 * initialize() builds the program through initProgram, createProgram and compileShader, caching
 * the program, the vPosition attribute and the sampler uniform; draw() then reuses them with the
 * shared direct vertex buffer. Each GL step is followed by checkGlError, which throws on any error
 * except out-of-memory, which is reported once per instance. Calls need a thread with a current GL
 * context, and initialize() must come before draw(), since program stays 0 until then.
 */
package com.kuaishou.live.render.legacy;

import android.opengl.GLES20;

import app.live.render.LiveLog;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.drabelia.log.utils.ExceptionHandler;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TextureDrawer2 {
  public static final String TAG = "TextureDrawer";
  /**
   * Texture coordinates come from the clip position with v flipped: vertex (-1, 1) samples (0, 0)
   * and (1, -1) samples (1, 1), so texture row 0 lands at the top of the quad.
   */
  public static final String VERTEX_SHADER =
      "attribute vec4 vPosition;\n"
          + "varying vec2 yuvTexCoords;\n"
          + "void main() {\n"
          + "  yuvTexCoords.x = (vPosition.x + 1.0)/2.0;\n"
          + "  yuvTexCoords.y =  1.0 - (vPosition.y + 1.0)/2.0;\n"
          + "  gl_Position = vPosition;\n"
          + "}\n";
  public static final String FRAGMENT_SHADER =
      "precision mediump float;\n"
          + "uniform sampler2D shareTexSampler;\n"
          + "varying vec2 yuvTexCoords;\n"
          + "void main() {\n"
          + "  gl_FragColor = texture2D(shareTexSampler, yuvTexCoords);\n"
          + "}\n";
  public static final int VERTEX_COUNT = 4;
  /**
   * Four (x, y) pairs in clip space: top-left, bottom-left, bottom-right, top-right. Drawn as a
   * triangle fan, they cover the full clip square with two triangles.
   */
  public static final float[] QUAD_VERTICES = {
      -1, 1, -1, -1, 1, -1, 1, 1,
  };
  public final FloatBuffer vertexBuffer;
  public int program;
  public int positionLocation;
  public int textureLocation;

  /**
   * Set after the first GL_OUT_OF_MEMORY so ExceptionHandler gets only one report per instance;
   * later OOM errors are only logged.
   */
  public boolean oomReported = false;

  public TextureDrawer2() {
    // 8 floats times 4 bytes gives a 32-byte direct buffer in native order. Position is reset to 0
    // after the put so glVertexAttribPointer starts at the first vertex.
    vertexBuffer = ByteBuffer.allocateDirect(QUAD_VERTICES.length * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer();
    ((Buffer) vertexBuffer.put(QUAD_VERTICES)).position(0);
    program = 0;
  }

  public void initialize() {
    // When PatchProxy reports the call as handled, the body is skipped; the same guard opens every
    // method of this class.
    if (PatchProxy.applyVoid(null, this, TextureDrawer2.class, "1")) {
      return;
    }

    initProgram();
  }

  // Draw {@code textureId}.
  public void draw(int textureId) {
    if (PatchProxy.isSupport(TextureDrawer2.class) && PatchProxy.applyVoidOneRefs(textureId, this, TextureDrawer2.class, "7")) {
      return;
    }

    GLES20.glUseProgram(program);

    GLES20.glEnableVertexAttribArray(positionLocation);
    checkGlError("glEnableVertexAttribArray");

    GLES20.glEnableVertexAttribArray(positionLocation);
    checkGlError("glEnableVertexAttribArray");
    // Two floats per vertex with stride 0 reads tightly packed pairs straight from vertexBuffer,
    // and VERTEX_COUNT 4 consumes all eight floats.
    GLES20.glVertexAttribPointer(
        positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
    checkGlError("glVertexAttribPointer");
    bindTexture(textureId);

    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, VERTEX_COUNT);
    checkGlError("glDrawArrays");
    // The texture is unbound after drawing, and glFinish blocks until GL has executed the queued
    // commands, before attribute and program state are reset.
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    GLES20.glFinish();
    checkGlError("glFinish");

    GLES20.glDisableVertexAttribArray(positionLocation);
    checkGlError("glDisableVertexAttribArray");
    GLES20.glUseProgram(0);
  }

  public final void checkGlError(String op) {
    if (PatchProxy.applyVoidOneRefs(op, this, TextureDrawer2.class, "6")) {
      return;
    }

    // glGetError returns one recorded flag per call, so the loop drains them until GL_NO_ERROR. A
    // non-OOM error throws at once and leaves any later flags queued.
    for (int error = GLES20.glGetError(); error != GLES20.GL_NO_ERROR; error = GLES20.glGetError()) {
      LiveLog.log(TAG, op + ": glError " + error);
      if (error == GLES20.GL_OUT_OF_MEMORY) {
        LiveLog.log(TAG, op + ": glError " + error + ", OOM ERROR, BUT DON'T THROW EXCEPTION");
        if (!oomReported) {
          ExceptionHandler.handleCaughtException(new OutOfMemoryError(op + ": glError " + error));
          oomReported = true;
        }
      } else {
        throw new RuntimeException(op + ": glError " + error);
      }
    }
  }

  /**
   * Returns the new shader handle, or deletes the shader and throws when GL_COMPILE_STATUS is 0.
   * The message carries the source, not the compiler log.
   */
  public final int compileShader(int shaderType, String shaderSource) {
    if (PatchProxy.isSupport(TextureDrawer2.class)) {
      Object result = PatchProxy.applyTwoRefs(shaderType, shaderSource, this, TextureDrawer2.class, "4");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
    }

    int shader = GLES20.glCreateShader(shaderType);
    checkGlError("glCreateShader type=" + shaderType);
    GLES20.glShaderSource(shader, shaderSource);
    GLES20.glCompileShader(shader);
    int[] compileStatus = new int[1];
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
    if (compileStatus[0] == 0) {
      GLES20.glDeleteShader(shader);
      throw new RuntimeException(
          "compile " + shaderType + " shader failed\n " + shaderSource);
    }
    return shader;
  }

  public final int createProgram(String vertexSource, String fragmentSource) {
    Object result = PatchProxy.applyTwoRefs(vertexSource, fragmentSource, this, TextureDrawer2.class, "5");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
    if (vertexShader == 0) {
      throw new RuntimeException("load VERTEX shader failed\n " + vertexSource);
    }
    int pixelShader;
    // If the fragment shader fails to compile, the vertex shader already created is deleted before
    // the exception propagates.
    try {
      pixelShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
    } catch (RuntimeException e) {
      GLES20.glDeleteShader(vertexShader);
      throw e;
    }
    if (pixelShader == 0) {
      GLES20.glDeleteShader(vertexShader);
      throw new RuntimeException("load FRAGMENT shader failed\n " + fragmentSource);
    }

    int program = GLES20.glCreateProgram();
    checkGlError("glCreateProgram");
    if (program == 0) {
      LiveLog.log(TAG, "Could not create program");
    }
    GLES20.glAttachShader(program, vertexShader);
    checkGlError("glAttachShader");
    GLES20.glAttachShader(program, pixelShader);
    checkGlError("glAttachShader");
    GLES20.glLinkProgram(program);
    int[] linkStatus = new int[1];
    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
    // Shaders are only flagged here; GL frees them once the program is deleted.
    GLES20.glDeleteShader(vertexShader);
    GLES20.glDeleteShader(pixelShader);
    // On link failure the info log is read before glDeleteProgram, because the log belongs to the
    // program object.
    if (linkStatus[0] != GLES20.GL_TRUE) {
      String infoLog = GLES20.glGetProgramInfoLog(program);
      GLES20.glDeleteProgram(program);
      throw new RuntimeException("failed to link program: " + infoLog);
    }
    return program;
  }

  /**
   * Builds the program and caches the locations that draw() and bindTexture() use. The sampler is
   * pointed at texture unit 0, the same unit that bindTexture activates.
   */
  public final void initProgram() {
    if (PatchProxy.applyVoid(null, this, TextureDrawer2.class, "3")) {
      return;
    }

    program = createProgram(TextureDrawer2.VERTEX_SHADER, TextureDrawer2.FRAGMENT_SHADER);
    if (program == 0) {
      throw new RuntimeException("failed creating program");
    }
    GLES20.glUseProgram(program);
    checkGlError("glUseProgram");

    positionLocation = GLES20.glGetAttribLocation(program, "vPosition");
    checkGlError("glGetAttribLocation");
    LiveLog.log(TAG, "glGetAttribLocation(\"vPosition\") = " + positionLocation);
    textureLocation = GLES20.glGetUniformLocation(program, "shareTexSampler");
    checkGlError("glGetUniformLocation");

    // Select proper active texture to use.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    checkGlError("glActiveTexture");

    // Linear filtering and edge clamping apply to whatever texture is bound to GL_TEXTURE_2D on
    // unit 0 at this moment.
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    checkGlError("glTexParameter MIN_FILTER");
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    checkGlError("glTexParameter MAG_FILTER");
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

    // Connect shareTexSampler to corresponding texture unit.
    GLES20.glUniform1i(textureLocation, 0);
    checkGlError("glUniform1i shareTexSampler");
  }

  /**
   * Activates unit 0, binds textureId there and sets shareTexSampler to 0 again, so the sampler
   * and the bound texture agree on each draw.
   */
  public final void bindTexture(int textureId) {
    if (PatchProxy.isSupport(TextureDrawer2.class) && PatchProxy.applyVoidOneRefs(textureId, this, TextureDrawer2.class, "8")) {
      return;
    }

    // Bind the texture to texture unit.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    checkGlError("glActiveTexture");
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
    checkGlError("glBindTexture");
    // Connect shareTexSampler to corresponding texture unit.
    GLES20.glUniform1i(textureLocation, 0);
    checkGlError("glUniform1i ShareTexSampler");
  }
}
