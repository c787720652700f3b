/*
 * Hands out GL object names from one counter shared by shaders, programs and textures, so no two
 * objects get the same name. A shader's stage comes from its glCreateShader type and its text from
 * glShaderSource. glCompileShader writes the text to a temporary file whose extension tells
 * glslangValidator the stage, and the exit code decides whether a log is kept. glGetShaderiv and
 * glGetProgramiv read those results, so a shader reports compiled only once glCompileShader has
 * run on it.
 */
package com.solnedex.kujicam.render;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test driver for GLES20 under Robolectric, where GL calls otherwise do nothing: shaders are
 * compiled by glslangValidator (GLSL ES 1.00), a program links when all its shaders compiled, texture
 * names are handed out, and viewports, texture binds and the colour matrices uploaded from a buffer
 * are recorded. Every other call still does nothing.
 */
@Implements(GLES20.class)
public class GlslangGLES20 {
    /**
     * Read and cleared by the tests; nothing in this class clears them.
     */
    static final List<int[]> viewports = new ArrayList<>();
    static final List<int[]> textureBinds = new ArrayList<>();
    static final List<float[]> colorMatrices = new ArrayList<>();
    private static final Map<Integer, Integer> shaderTypes = new HashMap<>();
    private static final Map<Integer, String> sources = new HashMap<>();
    private static final Map<Integer, String> compileLogs = new HashMap<>();
    private static final Map<Integer, List<Integer>> programShaders = new HashMap<>();
    /**
     * Starts at 1 so no object gets name 0, which GL keeps for no object.
     */
    private static int nextName = 1;

    @Implementation
    protected static int glCreateShader(int type) {
        shaderTypes.put(nextName, type);
        return nextName++;
    }

    @Implementation
    protected static void glShaderSource(int shader, String source) {
        sources.put(shader, source);
    }

    @Implementation
    protected static void glCompileShader(int shader) {
        String stage = shaderTypes.get(shader) == GLES20.GL_VERTEX_SHADER ? ".vert" : ".frag";
        try {
            Path file = Files.createTempFile("shader", stage);
            Files.write(file, sources.get(shader).getBytes(StandardCharsets.UTF_8));
            // Error output is merged into standard output so the log holds both; glslangValidator
            // must be on the path, or start throws and the catch below turns that into
            // IllegalStateException.
            Process process = new ProcessBuilder("glslangValidator", file.toString()).redirectErrorStream(true).start();
            // The output is read fully before waitFor, so the process cannot stall on a full pipe
            // while this thread waits for it.
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // A null log marks success; any non-zero exit stores the validator's output as the
            // info log.
            compileLogs.put(shader, process.waitFor() == 0 ? null : output);
            Files.delete(file);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("glslangValidator did not run", e);
        }
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int name, int[] params, int offset) {
        // Answers the compile status for whatever name is asked for.
        params[offset] = compiled(shader) ? GLES20.GL_TRUE : GLES20.GL_FALSE;
    }

    @Implementation
    protected static String glGetShaderInfoLog(int shader) {
        return compileLogs.get(shader);
    }

    @Implementation
    protected static int glCreateProgram() {
        programShaders.put(nextName, new ArrayList<>());
        return nextName++;
    }

    @Implementation
    protected static void glAttachShader(int program, int shader) {
        programShaders.get(program).add(shader);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int name, int[] params, int offset) {
        // A program with no shaders does not link; otherwise every attached shader must have
        // compiled.
        boolean linked = !programShaders.get(program).isEmpty();
        for (int shader : programShaders.get(program)) {
            linked &= compiled(shader);
        }
        params[offset] = linked ? GLES20.GL_TRUE : GLES20.GL_FALSE;
    }

    @Implementation
    protected static void glViewport(int x, int y, int width, int height) {
        viewports.add(new int[] {x, y, width, height});
    }

    @Implementation
    protected static void glGenTextures(int n, int[] textures, int offset) {
        for (int k = 0; k < n; k++) {
            textures[offset + k] = nextName++;
        }
    }

    @Implementation
    protected static void glBindTexture(int target, int texture) {
        textureBinds.add(new int[] {target, texture});
    }

    @Implementation
    protected static void glUniformMatrix4fv(int location, int count, boolean transpose, FloatBuffer value) {
        float[] values = new float[16];
        // duplicate reads from the current position without moving the caller's buffer; only the
        // first 16 floats are kept whatever count is, and every mat4 upload lands here, not only
        // colour matrices.
        value.duplicate().get(values);
        colorMatrices.add(values);
    }

    private static boolean compiled(int shader) {
        // containsKey tells a shader that compiled, stored with a null log, from one never
        // compiled, which has no entry.
        return compileLogs.containsKey(shader) && compileLogs.get(shader) == null;
    }
}
