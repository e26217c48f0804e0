/*
 * Builds a GL program from vertex and fragment shader source. compileShader turns one source
 * string into a compiled shader object, and createProgram compiles both stages, attaches them to a
 * new program and links it. Both methods report failure by returning 0 instead of throwing, so
 * callers must check for 0. Every call needs a current GL context on the calling thread.
 */
package com.kwai.barrage.module.screenrecorder.videoframeloader.gl;

import static android.opengl.GLES20.GL_COMPILE_STATUS;
import static android.opengl.GLES20.GL_FALSE;
import static android.opengl.GLES20.GL_FRAGMENT_SHADER;
import static android.opengl.GLES20.GL_LINK_STATUS;
import static android.opengl.GLES20.GL_TRUE;
import static android.opengl.GLES20.GL_VERTEX_SHADER;
import static android.opengl.GLES20.glAttachShader;
import static android.opengl.GLES20.glCompileShader;
import static android.opengl.GLES20.glCreateProgram;
import static android.opengl.GLES20.glCreateShader;
import static android.opengl.GLES20.glDeleteProgram;
import static android.opengl.GLES20.glDeleteShader;
import static android.opengl.GLES20.glGetProgramiv;
import static android.opengl.GLES20.glGetShaderiv;
import static android.opengl.GLES20.glLinkProgram;
import static android.opengl.GLES20.glShaderSource;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * Helpers for loading and compiling GL shaders.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class GlShaderHelper {
    /**
     * Attempts to load, compile and link vertex and shader stages into a
     * complete GL program. Returns zero on link failure.
     */
    public static int createProgram(String vertexShader, String fragmentShader) {
        // The vertex stage is compiled first, then the fragment stage; either may come back as 0
        // if its source fails to compile.
        int vShader = compileShader(GL_VERTEX_SHADER, vertexShader);
        int fShader = compileShader(GL_FRAGMENT_SHADER, fragmentShader);

        int program = glCreateProgram();
        glAttachShader(program, vShader);
        glAttachShader(program, fShader);
        glLinkProgram(program);

        // glGetProgramiv writes its single result into element 0, so a one-element array is
        // enough.
        int[] link = new int[1];
        glGetProgramiv(program, GL_LINK_STATUS, link, 0);
        if (link[0] != GL_TRUE) {
            // The failed program is deleted so its GL object does not leak, and 0 becomes the
            // failure value.
            glDeleteProgram(program);
            program = 0;
        }

        return program;
    }

    /**
     * Creates and compiles a shader of the given type. Returns zero when
     * compilation fails.
     */
    public static int compileShader(int type, String shaderSource) {
        int shader = glCreateShader(type);
        glShaderSource(shader, shaderSource);
        glCompileShader(shader);

        int[] compile = new int[1];
        glGetShaderiv(shader, GL_COMPILE_STATUS, compile, 0);
        // GL never hands out 0 as a valid shader name, so deleting the object and returning 0
        // gives an unambiguous failure value.
        if (compile[0] == GL_FALSE) {
            glDeleteShader(shader);
            shader = 0;
        }

        return shader;
    }
}
