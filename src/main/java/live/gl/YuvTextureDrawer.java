/*
 * Draws a video frame held as three 8-bit planes onto the current GL framebuffer: a full-size Y
 * plane and half-width, half-height U and V planes. initLocationsAndTextures looks up the shader
 * uniforms and creates one texture per plane on units 0, 1 and 2. drawFrame sets the viewport,
 * vertex data and color matrix, then calls uploadFrameTextures to copy the planes into those
 * textures and draws a four-vertex fan. The fragment shader turns each sampled (y, u, v) into RGB
 * with a 3x3 matrix plus an offset chosen by applyColorMatrix. releaseTextures deletes the
 * textures, after which uploads are skipped until the textures are created again.
 */
package live.gl;

import android.graphics.Rect;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;

import app.live.render.ColorMatrices;
import app.live.render.DrawFrame;
import app.live.render.LogSink;

import java.nio.FloatBuffer;

/**
 * Each method that begins with a PatchProxy call returns at once, skipping its own work, when that
 * call returns true.
 */
public class YuvTextureDrawer extends GLTextureDrawer<DrawFrame> {
  /**
   * Maps each position to a texture coordinate: x goes from -1..1 to 0..1 and y is flipped. So
   * position (-1, 1) samples (0, 0), the first row and column of the uploaded plane, and (1, -1)
   * samples (1, 1); the drawn position itself is transformed by uVertexMatrix.
   */
  public static final String VERTEX_SHADER = "" +
      "attribute vec4 vPosition;\n" +
      "uniform mat4 uVertexMatrix;\n" +
      "varying vec2 yuvTexCoords;\n" +
      "void main() {\n" +
      "  yuvTexCoords.x = (vPosition.x + 1.0)/2.0;\n" +
      "  yuvTexCoords.y =  1.0 - (vPosition.y + 1.0)/2.0;\n" +
      "  gl_Position = uVertexMatrix * vPosition;\n" +
      "}\n";
  /**
   * Luminance textures return their byte in the red channel, so .r gives each plane's sample in
   * 0..1. The result is rgbmat * (y, u, v) + rgboffset, clamped per channel to 0..1, with alpha
   * fixed at 1.
   */
  public static final String FRAGMENT_SHADER = "" +
      "precision mediump float;\n" +
      "uniform sampler2D YTexSampler;\n" +
      "uniform sampler2D UTexSampler;\n" +
      "uniform sampler2D VTexSampler;\n" +
      "uniform mat3 rgbmat;\n" +
      "uniform vec3 rgboffset;\n" +
      "varying vec2 yuvTexCoords;\n" +
      "void main() {\n" +
      "  float y,u,v,r,g,b;\n" +
      "  y = texture2D(YTexSampler, yuvTexCoords).r;\n" +
      "  u = texture2D(UTexSampler, yuvTexCoords).r;\n" +
      "  v = texture2D(VTexSampler, yuvTexCoords).r;\n" +
      "  vec3 icolor = clamp(rgbmat*vec3(y, u, v) + rgboffset, 0.0, 1.0);\n" +
      "  gl_FragColor = vec4(icolor.rgb, 1.0);\n" +
      "}\n";

  /**
   * Filled by initLocationsAndTextures. glGetUniformLocation yields -1 for a name the linked
   * program does not use, and GL ignores uniform calls made at location -1.
   */
  public int yTexSamplerLocation;
  public int uTexSamplerLocation;
  public int vTexSamplerLocation;
  public int rgbMatLocation;
  public int rgbOffsetLocation;

  /**
   * Texture names for the Y, U and V planes in that order. The array is null before
   * initLocationsAndTextures and after releaseTextures, which uploadFrameTextures checks before
   * touching GL.
   */
  public int[] textureIds = null;

  public YuvTextureDrawer(@NonNull LogSink logger) { super(logger); }

  @NonNull
  @Override
  public String getVertexShader() {
    return VERTEX_SHADER;
  }

  @NonNull
  @Override
  public String getFragmentShader() {
    return FRAGMENT_SHADER;
  }

  @NonNull
  @Override
  public String getTag() {
    return "LiveMultiStreamGLYuvTextureDrawer";
  }

  /**
   * Runs the superclass release first, then deletes all three plane textures and clears the array,
   * so a second call does nothing and later uploads are skipped.
   */
  @Override
  public void releaseTextures() {
    if (PatchProxy.applyVoid(null, this, YuvTextureDrawer.class, "2")) {
      return;
    }

    super.releaseTextures();
    if (textureIds != null) {
      GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
      textureIds = null;
    }
  }

  /**
   * Needs the superclass to set program first, so super runs before any lookup. program and logger
   * come from the superclass.
   */
  @Override
  public void initLocationsAndTextures() {
    if (PatchProxy.applyVoid(null, this, YuvTextureDrawer.class, "1")) {
      return;
    }
    super.initLocationsAndTextures();

    rgbMatLocation = GLES20.glGetUniformLocation(program, "rgbmat");
    checkGlError("glGetUniformLocation");

    rgbOffsetLocation = GLES20.glGetUniformLocation(program, "rgboffset");
    checkGlError("glGetUniformLocation");

    yTexSamplerLocation = GLES20.glGetUniformLocation(program, "YTexSampler");
    checkGlError("glGetUniformLocation");
    logger.log(getTag(), "glGetUniformLocation(\"YTexSampler\") = " + yTexSamplerLocation);

    uTexSamplerLocation = GLES20.glGetUniformLocation(program, "UTexSampler");
    checkGlError("glGetUniformLocation");
    logger.log(getTag(), "glGetUniformLocation(\"UTexSampler\") = " + uTexSamplerLocation);

    vTexSamplerLocation = GLES20.glGetUniformLocation(program, "VTexSampler");
    checkGlError("glGetUniformLocation");
    logger.log(getTag(), "glGetUniformLocation(\"VTexSampler\") = " + vTexSamplerLocation);

    // Indexes 0, 1 and 2 hold the Y, U and V textures, configured on units 0, 1 and 2 to match the
    // sampler values set at the end.
    textureIds = new int[3];
    GLES20.glGenTextures(3, textureIds, 0);
    checkGlError("glGenTextures");

    //yTexSample
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    checkGlError("glActiveTexture");
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
    checkGlError("glBindTexture: " + textureIds[0]);

    // Linear filtering smooths scaling. Clamp-to-edge stops samples at the quad's border from
    // blending in texels from the opposite edge.
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    checkGlError("glTexParameter MIN_FILTER");

    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    checkGlError("glTexParameter MAG_FILTER");

    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    // Leaves the unit with no texture until uploadFrameTextures binds this one again.
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    checkGlError("glBindTexture: 0");

    //uTexSample
    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
    checkGlError("glActiveTexture");

    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[1]);
    checkGlError("glBindTexture: " + textureIds[1]);

    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    checkGlError("glTexParameter MIN_FILTER");

    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    checkGlError("glTexParameter MAG_FILTER");

    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    checkGlError("glBindTexture: 0");

    //vTexSample
    GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
    checkGlError("glActiveTexture");

    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[2]);
    checkGlError("glBindTexture: " + textureIds[2]);

    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    checkGlError("glTexParameter MIN_FILTER");

    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    checkGlError("glTexParameter MAG_FILTER");

    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    checkGlError("glBindTexture: 0");

    // Each sampler value is a unit index, not a texture name. glUniform1i acts on the program
    // current at this point; uploadFrameTextures sets the same values again on every draw.
    GLES20.glUniform1i(yTexSamplerLocation, 0); // 纹理单元 GL_TEXTURE0
    checkGlError("glUniform1i YTexSampler");
    GLES20.glUniform1i(uTexSamplerLocation, 1); // 纹理单元 GLES20.GL_TEXTURE1
    checkGlError("glUniform1i UTexSampler");
    GLES20.glUniform1i(vTexSamplerLocation, 2); // 纹理单元 GLES20.GL_TEXTURE2
    checkGlError("glUniform1i VTexSampler");
  }

  /**
   * Order matters here: the program is made current before any uniform or attribute call, the
   * color matrix and planes are uploaded while it is still in use, and it is unbound only after
   * drawing.
   */
  @Override
  public void drawFrame(DrawFrame frame, @NonNull FloatBuffer vertex, @NonNull Rect drawRect, boolean flip) {
    if (PatchProxy.isSupport(YuvTextureDrawer.class) && PatchProxy.applyVoidFourRefs(
        frame, vertex, drawRect, flip, this, YuvTextureDrawer.class, "3")) {
      return;
    }

    GLES20.glUseProgram(program);
    // With no array buffer bound, glVertexAttribPointer takes the FloatBuffer itself as client
    // memory.
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

    // Output is limited to drawRect. For example, Rect(0, 0, 720, 1280) draws into a 720x1280 area
    // with its corner at (0, 0).
    GLES20.glViewport(drawRect.left, drawRect.top, drawRect.width(), drawRect.height());

    GLES20.glEnableVertexAttribArray(positionLocation);
    checkGlError("glEnableVertexAttribArray");

    GLES20.glEnableVertexAttribArray(texCoordLocation);
    checkGlError("glEnableVertexAttribArray");

    updateVertexMatrix(drawRect, frame.width, frame.height, flip);

    // Two floats per vertex, tightly packed with stride 0, so the four vertices drawn below need
    // at least eight floats from the buffer's current position.
    GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertex);
    checkGlError("glVertexAttribPointer");

    applyColorMatrix(frame.colorSpace);
    uploadFrameTextures(frame);

    // A fan of four vertices covers the quad as two triangles. The vertex order in the buffer
    // decides which corner each texture coordinate lands on.
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
    checkGlError("glDrawArrays");

    GLES20.glDisableVertexAttribArray(positionLocation);
    checkGlError("glDisableVertexAttribArray");

    GLES20.glDisableVertexAttribArray(texCoordLocation);
    checkGlError("glDisableVertexAttribArray");

    // Unbinds only the active unit, which uploadFrameTextures leaves at GL_TEXTURE2 when it runs;
    // units 0 and 1 keep their textures bound.
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    checkGlError("glBindTexture0");

    GLES20.glUseProgram(0);
  }

  /**
   * Draws nothing and changes no GL state; all arguments are ignored.
   */
  @Override
  public void skipDraw(DrawFrame frame, @NonNull FloatBuffer vertex, @NonNull Rect drawRect, boolean flip, int centerX, int centerY) {
    // do nothing
  }

  /**
   * Reallocates each plane's texture storage with glTexImage2D on every call, so the frame size
   * may change between frames. yPlane must hold width*height bytes, and uPlane and vPlane
   * halfWidth*halfHeight bytes each, with rows packed back to back.
   */
  public final void uploadFrameTextures(DrawFrame frame) {
    if (PatchProxy.applyVoidOneRefs(frame, this, YuvTextureDrawer.class, "4")) {
      return;
    }

    if (textureIds == null) {
      logger.log(getTag(), "loadTexture texture is null");
      return;
    }

    int[] origAlignment = new int[1];
    final int width = frame.width;
    final int height = frame.height;
    // Truncates for odd sizes: a 641x361 frame gives 320x180 chroma planes.
    final int halfWidth = (int) (width * 0.5);
    final int halfHeight = (int) (height * 0.5);

    // y textures
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    checkGlError("glActiveTexture");

    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
    checkGlError("glBindTexture");

    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    checkGlError("glTexParameter MIN_FILTER");

    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    checkGlError("glTexParameter MAG_FILTER");

    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

    // glTexImage2D GL_UNPACK_ALIGNMENT 默认是4、我们这里的存储没有4对齐，这个调用前需要参数调整
    GLES20.glGetIntegerv(GLES20.GL_UNPACK_ALIGNMENT, origAlignment, 0);
    checkGlError("glTexParameter GET UNPACK_ALIGNMENT");

    // Picks the largest of 4, 2 and 1 that divides the row width, so GL assumes no padding after
    // each row. Width 640 keeps 4, width 642 gives 2 and width 641 gives 1.
    int alignment = 4;
    if (width % alignment != 0) {
      if (width % 2 == 0) {
        alignment = 2;
      } else {
        alignment = 1;
      }
    }
    GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, alignment);
    checkGlError("glTexParameter SET UNPACK_ALIGNMENT");

    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
        GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, frame.yPlane);
    checkGlError("glTexImage2D");

    // Restoring the saved value leaves the unpack state as it was for other code sharing the
    // context.
    GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, origAlignment[0]);
    checkGlError("glTexParameter RESTORE UNPACK_ALIGNMENT");

    //u textures
    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
    checkGlError("glActiveTexture");

    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[1]);
    checkGlError("glBindTexture");

    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    checkGlError("glTexParameter MIN_FILTER");

    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    checkGlError("glTexParameter MAG_FILTER");

    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

    GLES20.glGetIntegerv(GLES20.GL_UNPACK_ALIGNMENT, origAlignment, 0);
    checkGlError("glTexParameter GET UNPACK_ALIGNMENT");

    // the u and v planes share the same half-width alignment
    int otherAlignment;
    // Same rule applied to the chroma row width. Width 1280 gives halfWidth 640 and alignment 4;
    // width 642 gives halfWidth 321 and alignment 1.
    if (halfWidth % 4 == 0) {
      otherAlignment = 4;
    } else if (halfWidth % 2 == 0) {
      otherAlignment = 2;
    } else {
      otherAlignment = 1;
    }

    GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, otherAlignment);
    checkGlError("glTexParameter SET UNPACK_ALIGNMENT");

    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, halfWidth, halfHeight, 0,
        GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, frame.uPlane);
    checkGlError("glTexImage2D");

    GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, origAlignment[0]);
    checkGlError("glTexParameter RESTORE UNPACK_ALIGNMENT");

    // v textures
    GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
    checkGlError("glActiveTexture");

    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[2]);
    checkGlError("glBindTexture");

    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    checkGlError("glTexParameter MIN_FILTER");

    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    checkGlError("glTexParameter MAG_FILTER");

    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

    GLES20.glGetIntegerv(GLES20.GL_UNPACK_ALIGNMENT, origAlignment, 0);
    checkGlError("glTexParameter GET UNPACK_ALIGNMENT");

    // Reuses otherAlignment because the V plane has the same halfWidth rows as the U plane.
    GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, otherAlignment);
    checkGlError("glTexParameter SET UNPACK_ALIGNMENT");

    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, halfWidth, halfHeight, 0,
        GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, frame.vPlane);
    checkGlError("glTexImage2D");

    GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, origAlignment[0]);
    checkGlError("glTexParameter RESTORE UNPACK_ALIGNMENT");

    // Set on every upload so that, while drawFrame has this program current, the samplers point at
    // units 0, 1 and 2 where the planes were just bound.
    GLES20.glUniform1i(yTexSamplerLocation, 0); //纹理单元GL_TEXTURE0
    checkGlError("glUniform1i YTexSampler");

    GLES20.glUniform1i(uTexSamplerLocation, 1); //纹理单元GLES20.GL_TEXTURE1
    checkGlError("glUniform1i UTexSampler");

    GLES20.glUniform1i(vTexSamplerLocation, 2); //纹理单元GLES20.GL_TEXTURE2
    checkGlError("glUniform1i VTexSampler");
  }

  /**
   * Uploads the 3x3 matrix and offset read by the fragment shader. Transpose is false, so each
   * nine-float array is read column by column. The calls affect whichever program is current,
   * which drawFrame makes this one.
   */
  public final void applyColorMatrix(int colorMetrix) {
    if (PatchProxy.isSupport(YuvTextureDrawer.class) && PatchProxy.applyVoidOneRefs(
        colorMetrix, this, YuvTextureDrawer.class, "5")) {
      return;
    }

    // 1 selects the alternate matrix; 0 and any other value use the default one
    if (colorMetrix == 0) {
      GLES20.glUniformMatrix3fv(rgbMatLocation, 1, false, ColorMatrices.DEFAULT_RGB_MATRIX, 0);
      checkGlError("glUniformMatrix3fv_RgbMat");

      GLES20.glUniform3fv(rgbOffsetLocation, 1, ColorMatrices.DEFAULT_RGB_OFFSET, 0);
      checkGlError("glUniformMatrix3fv_RgbOffset");
    } else if (colorMetrix == 1) {
      GLES20.glUniformMatrix3fv(rgbMatLocation, 1, false, ColorMatrices.ALTERNATE_RGB_MATRIX, 0);
      checkGlError("glUniformMatrix3fv_RgbMat");

      GLES20.glUniform3fv(rgbOffsetLocation, 1, ColorMatrices.ALTERNATE_RGB_OFFSET, 0);
      checkGlError("glUniformMatrix3fv_RgbOffset");
    } else {
      GLES20.glUniformMatrix3fv(rgbMatLocation, 1, false, ColorMatrices.DEFAULT_RGB_MATRIX, 0);
      checkGlError("glUniformMatrix3fv_RgbMat");

      GLES20.glUniform3fv(rgbOffsetLocation, 1, ColorMatrices.DEFAULT_RGB_OFFSET, 0);
      checkGlError("glUniformMatrix3fv_RgbOffset");
    }
  }
}
