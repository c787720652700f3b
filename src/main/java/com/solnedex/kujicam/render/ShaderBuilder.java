/*
 * Reads two GLSL sources from raw resources as UTF-8 text, compiles each into a shader object,
 * links both into a program and returns the program handle. Compiling and linking each check the
 * GL status. On failure they log the info log, delete the failed object and throw
 * IllegalStateException with that log. The vertex source is read and compiled first, then the
 * fragment source, then both are attached and linked.
 */
package com.solnedex.kujicam.render;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Builds GL programs from the GLSL sources in res/raw. Must run on the GL thread.
 */
public final class ShaderBuilder {
    private static final String TAG = "ShaderBuilder";

    private ShaderBuilder() {
    }

    /** Compiles both shaders, links them and returns the program; a compile or link error throws. */
    public static int build(Context context, int vertexRaw, int fragmentRaw) {
        // A vertex compile error throws here, before the fragment resource is even read.
        int vertexShader = compile(GLES20.GL_VERTEX_SHADER, readRaw(context, vertexRaw));
        int fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, readRaw(context, fragmentRaw));
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        // GL reports the status by writing into an int array at the given offset, so a one-element
        // array at offset 0 receives it.
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            Log.e(TAG, "Could not link program: " + log);
            // The program is deleted before the throw, so the caller never gets a handle to a
            // program that failed to link.
            GLES20.glDeleteProgram(program);
            throw new IllegalStateException("Could not link program: " + log);
        }
        // Once linked, the program keeps what it needs of the shaders.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    /**
     * Returns the shader handle only when the compile status is GL_TRUE; type is GL_VERTEX_SHADER
     * or GL_FRAGMENT_SHADER.
     */
    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetShaderInfoLog(shader);
            // The type is logged as its numeric GL enum value.
            Log.e(TAG, "Could not compile shader " + type + ": " + log);
            GLES20.glDeleteShader(shader);
            throw new IllegalStateException("Could not compile shader: " + log);
        }
        return shader;
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1. Decoding runs once over all the
     * bytes, so a multi-byte character split across two chunks still decodes correctly.
     */
    private static String readRaw(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // The stream is closed by try-with-resources on both the success and the failure path.
            throw new IllegalStateException("Could not read shader resource " + rawId, e);
        }
    }
}
