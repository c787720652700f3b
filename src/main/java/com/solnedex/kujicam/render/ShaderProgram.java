/*
 * Wraps a linked program handle and looks up the location of one attribute and thirteen uniforms
 * by their GLSL names, each once, in the constructor. Callers read the public final fields when
 * binding data, instead of querying GL for each draw.
 */
package com.solnedex.kujicam.render;

import android.opengl.GLES20;

/**
 * A linked program with the locations of the attribute and uniforms that the shaders in res/raw
 * use. A location is -1 where the program lacks that variable.
 */
public class ShaderProgram {
    public final int programId;
    public final int positionAttrib;
    public final int textureSampler;
    public final int lutSampler;
    public final int secondarySampler;
    public final int colorMatrixUniform;
    public final int colorOffsetUniform;
    public final int alphaUniform;
    public final int sizeUniform;
    public final int texMatrixUniform;
    public final int textureTransformUniform;
    public final int colorBalanceUniform;
    public final int blurParamsUniform;
    public final int cropUniform;
    public final int flipUniform;

    /**
     * programId should be a program already linked by ShaderBuilder.build. Each lookup is a GL
     * call, so it needs a current GL context.
     */
    public ShaderProgram(int programId) {
        this.programId = programId;
        // Attributes have their own location space and are queried with glGetAttribLocation, so
        // this one does not use the uniform helper.
        positionAttrib = GLES20.glGetAttribLocation(programId, "aPosition");
        textureSampler = uniform("uTexture");
        lutSampler = uniform("uLut");
        secondarySampler = uniform("uSecondary");
        colorMatrixUniform = uniform("uColorMatrix");
        colorOffsetUniform = uniform("uColorOffset");
        alphaUniform = uniform("uAlpha");
        sizeUniform = uniform("uSize");
        texMatrixUniform = uniform("uTexMatrix");
        textureTransformUniform = uniform("uTextureTransform");
        colorBalanceUniform = uniform("uColorBalance");
        blurParamsUniform = uniform("uBlurParams");
        cropUniform = uniform("uCrop");
        flipUniform = uniform("uFlip");
    }

    /**
     * Reads programId, so programId must be assigned before any uniform lookup runs.
     */
    private int uniform(String name) {
        return GLES20.glGetUniformLocation(programId, name);
    }
}
