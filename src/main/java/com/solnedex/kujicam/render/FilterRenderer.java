/*
 * Renders one source image through a chain of OpenGL ES 2.0 passes onto a GLSurfaceView. The
 * source is either a camera SurfaceTexture bound as an external texture or a bitmap uploaded to
 * slot 0. Setters called from other threads only store pending bitmaps and parameters, and
 * onDrawFrame consumes them on the GL thread. Each frame it uploads those bitmaps and lays out the
 * content, crop and letterbox viewports. It then runs an optional sharpen pass, a LUT and/or
 * color-balance pass through working textures 4 and 5 (framebuffers 1 and 2), and finally blends
 * the overlay and frame layers. The shared identityMatrix flag means only the first textured draw
 * after it is cleared uses the stored color matrix, since every draw helper sets it back to true.
 * onSurfaceCreated must run first, because it creates the textures, programs, vertex buffers and
 * framebuffers that every other GL method uses.
 */
package com.solnedex.kujicam.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.renderscript.Matrix4f;
import android.util.Log;

import com.chahal.kujicam.R;
import com.crashlytics.android.Crashlytics;
import com.solnedex.kujicam.main.AspectScale;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLSurfaceView renderer used both for the camera preview and for photo editing.
 *
 * <p>In preview mode the camera feed is a GL_TEXTURE_EXTERNAL_OES texture; in edit
 * mode the bitmap is uploaded as an ordinary GL_TEXTURE_2D. Both go through the
 * same pipeline of sharpen, LUT, color balance and overlay passes.</p>
 */
public class FilterRenderer implements GLSurfaceView.Renderer, com.google.android.cameraview.f_2.a_2 {
  /**
   * Log tag used only by setLayer when a bitmap is posted to a slot.
   */
  private static final String TAG = "Texture";

  private Context appContext;
  /**
   * Fixed at construction. It selects the external-texture program, the SurfaceTexture handoff,
   * the camera fit logic in onDrawFrame, and the eager allocation of texture 4 in
   * onSurfaceChanged.
   */
  private final boolean isCameraRenderer;
  /**
   * Used only where inputTexture is bound, or unbound before the camera texture is attached; every
   * other slot is bound as GL_TEXTURE_2D.
   */
  private final int textureTarget;

  // Texture slots: 0 base image, 1 LUT, 2/3/6/7/8/9 overlay layers, 4-5 working
  // buffers, 10 orientation probe input, 11-12 frame layers.
  private int[] textureIds = new int[13];
  /**
   * Starts as slot 0, but selectInputTexture can point it at working texture 4 or 5. That is why
   * the draw helpers compare ids against this field and not against textureIds[0].
   */
  private int inputTexture;
  /**
   * Bound on texture unit 1 by drawLutFilter as the lookup table for the LUT shader.
   */
  private int lutTexture;
  /**
   * Queried once per context in onSurfaceCreated; it is only exposed through getMaxTextureSize and
   * logged by detectOrientation.
   */
  private int maxTextureSize = 0;
  /**
   * Used with working texture 4 as its color attachment in most passes; framebuffer2 is paired
   * with texture 5.
   */
  private int framebuffer1;
  private int framebuffer2;
  /**
   * Size that textures 4 and 5 were last allocated at. resizeBuffers skips reallocation while the
   * content viewport keeps this size, and onSurfaceCreated zeroes it so a new context reallocates.
   */
  private int lastWidth, lastHeight;

  // Offscreen render target
  private int offscreenFramebuffer;
  /**
   * Created by createOffscreenTarget and excluded from deletion by release; deleteOffscreenBuffers
   * frees it explicitly.
   */
  private int offscreenTexture;
  /**
   * Margins inside the offscreen target; setPaddedViewport and applyZoomViewport subtract them
   * twice from viewWidth and viewHeight.
   */
  private int paddingX, paddingY;

  // Quad geometry
  private FloatBuffer vertexBuffer;
  /**
   * Twenty-two vertices of three floats at depth 0.5. The first four form the full-screen quad
   * that most passes draw as a triangle strip. applyChromaPass with a blur program instead walks
   * vertices 4 to 21 in three-vertex strips.
   */
  private float[] fullVertices = {
      -1f, -1f, 0.5f,  1f, -1f, 0.5f,  -1f, 1f, 0.5f,  1f, 1f, 0.5f,
      -1f, -1f, 0.5f,  1f, -1f, 0.5f,  -1f, 0f, 0.5f,  1f, 0f, 0.5f,
      -1f, 0f, 0.5f,  1f, 0f, 0.5f,  -1f, 0f, 0.5f,  1f, 0f, 0.5f,
      -1f, 0f, 0.5f,  1f, 0f, 0.5f,  -1f, 0f, 0.5f,  1f, 0f, 0.5f,
      -1f, 0f, 0.5f,  1f, 0f, 0.5f,  -1f, 0f, 0.5f,  1f, 0f, 0.5f,
      -1f, 1f, 0.5f,  1f, 1f, 0.5f};
  /**
   * Holds insetVertices. drawTexture feeds it to the position attribute and draws its eight
   * vertices as GL_LINES when drawEdges is set.
   */
  private FloatBuffer texCoordBuffer;
  /**
   * Read only while insetVertices is initialised. With 0.1 each inner point lies at ±0.9 in clip
   * space, and changing this field later does not move the lines.
   */
  private float inset = 0.1f;
  // Each outer corner paired with the same corner moved inward by the inset, drawn as lines.
  private float[] insetVertices = {
      -1f, -1f, 0.5f,  inset + -1f, inset + -1f, 0.5f,
      -1f, 1f, 0.5f,  inset + -1f, 1f - inset, 0.5f,
      1f, -1f, 0.5f,  1f - inset, -1f + inset, 0.5f,
      1f, 1f, 0.5f,  1f - inset, 1f - inset, 0.5f};

  // 2D programs (uploaded bitmaps)
  private ShaderProgram defaultProgram;
  /**
   * Draws a flat color: drawSolidColor passes the color through the colorOffset uniform rather
   * than sampling a texture.
   */
  private ShaderProgram solidProgram;
  /**
   * Returned by getActiveProgram when useChromaBlur is set; it also switches applyChromaPass to
   * its multi-strip draw if it exposes a blur-params uniform.
   */
  private ShaderProgram blurProgram;
  private ShaderProgram chromaProgram;
  private ShaderProgram lutProgram;
  private ShaderProgram sharpenProgram;
  /**
   * Used only by detectOrientation, which binds slot 0 and slot 10 as its two samplers.
   */
  private ShaderProgram detectorProgram;
  // External programs (camera preview texture)
  private ShaderProgram externalProgram;

  // GPU uniform state
  private FloatBuffer colorMatrixBuffer;
  /**
   * Offset column of the last ColorMatrix, divided by 255 so it matches the 0..1 color range in
   * the shaders; written together with colorMatrixBuffer under the same lock.
   */
  private float[] colorOffset = {0f, 0f, 0f, 0f};
  /**
   * Alpha of the draw in progress. drawTexture and drawSolidColor set it and restore 1 afterwards,
   * so onDrawFrame's reads of it normally see 1.
   */
  private float drawAlpha = 1f;
  /**
   * When true the next textured draw gets an identity color matrix and zero offset. Every draw
   * helper sets it true afterwards, so only the first draw after it is cleared applies the stored
   * color matrix.
   */
  private boolean identityMatrix = false;
  /**
   * Set by release and cleared by reset; while set, onDrawFrame returns before touching any GL
   * state.
   */
  private boolean released = false;
  /**
   * 3x3 texture matrix uploaded by every draw helper; writers and readers lock on the buffer
   * itself. Only 9 of its 16 floats are used.
   */
  private FloatBuffer texMatrixBuffer;

  // Color adjustments
  private float adjustR, adjustG, adjustB, adjustA;
  /**
   * Recomputed by setColorAdjust as true when any of red, green or blue differs from 1. It routes
   * onDrawFrame into the color-balance paths.
   */
  private boolean tintActive = false;
  /**
   * Alpha handed to drawLutFilter for the LUT pass; setPendingTexture1 also sets it.
   */
  private float layer4Alpha;

  // Blur and sharpening
  private float blurAmount;
  /**
   * Drives the blur radius that applyChromaPass sends to the chroma programs; the sharpen pass
   * uses blurAmount instead.
   */
  private float sharpness;

  // Layer textures
  private boolean hasTexture1 = false, hasTexture2 = false, hasTexture3 = false;
  /**
   * Each flag turns true only once its pending bitmap has been uploaded on the GL thread, and
   * stays true until reset (or clearHasTexture1 for the LUT). A layer therefore keeps drawing from
   * its texture after the pending field is nulled.
   */
  private boolean hasTexture7 = false, hasTexture6 = false, hasTexture8 = false;
  private boolean hasTexture9 = false, hasTexture11 = false;
  private float layer2Alpha, layer6Alpha, layer7Alpha, layer8Alpha, layer9Alpha;
  /**
   * Written by setters from any thread and consumed by onDrawFrame, which uploads each non-null
   * bitmap once and nulls the field. Slot 12 has no flag of its own; it is drawn whenever
   * hasTexture11 is set.
   */
  private Bitmap pendingTexture11, pendingTexture12, pendingFrame, pendingTexture1,
      pendingTexture2, pendingTexture3, pendingTexture6, pendingTexture7,
      pendingTexture8, pendingTexture9;
  /**
   * Caller-supplied transforms for slots 2 and 7. onDrawFrame copies them before adding its
   * vertical flip, so the stored matrices are never changed here.
   */
  private Matrix layer2Matrix, layer7Matrix;
  /**
   * Blend mode per overlay slot, passed to drawTexture, which maps each mode to a GL blend
   * function.
   */
  private PorterDuff.Mode blendModeSlot2, blendModeSlot6, blendModeSlot7, blendModeSlot8, blendModeSlot9;

  // Viewport
  private int viewWidth, viewHeight;
  /**
   * Size of the fitted image inside the view; zero means unset. The first of the camera bootstrap,
   * a slot-0 upload or setPreviewSize fills it in.
   */
  private int outputWidth = 0, outputHeight = 0;
  /**
   * Offset of the fitted output inside the view. onDrawFrame adds it twice to
   * outputWidth/outputHeight to build the translation of the fit matrix.
   */
  private int letterboxX = 0, letterboxY = 0;
  /**
   * Defaults to true. The camera renderer recomputes it each frame from aspectRatio, while edit
   * mode keeps whatever setFitEnabled stored.
   */
  private boolean fitEnabled = true;
  /**
   * When set, the fitted render size and the working-texture size in restoreFbo2Textures use
   * height for width and width for height.
   */
  private boolean mirrored;
  /**
   * Degrees of rotation applied first to the texture matrix each frame.
   */
  private int orientation;

  // Camera
  private SurfaceTexture cameraTexture, pendingCameraTexture;
  /**
   * Camera frame size; when either side is zero, onDrawFrame substitutes the view size.
   */
  private int frameWidth, frameHeight;
  /**
   * Used in edit mode as the source size for the fit scale and as the aspect in applyRotationFit.
   */
  private int previewWidth, previewHeight;
  /**
   * Degrees; when non-zero, applyRotationFit rotates the texture matrix and scales it so the
   * rotated image still covers the frame.
   */
  private float extraRotation;
  /**
   * 1 mirrors horizontally, 2 vertically; any other value leaves the matrix alone.
   */
  private int flipMode = 0;
  /**
   * Used by setViewportRect to scale a rectangle into frame coordinates and by the sharpen pass
   * for its size uniform.
   */
  private int sourceWidth, sourceHeight;
  /**
   * Camera frame width/height ratio; 0 turns the camera fit and letterboxing off.
   */
  private float aspectRatio = 0f;
  /**
   * 0 keeps the render aspect, 1 clamps it to between 0.8 and 1.7777778, and 2 forces 0.5625.
   */
  private int aspectMode;

  // Edit mode
  private int cropX, cropY, cropWidth, cropHeight;
  /**
   * Size of the image that the crop rectangle refers to. It replaces the render size when a frame
   * layer is present, and applyZoomViewport overwrites it when no crop is set.
   */
  private int fullWidth, fullHeight;
  /**
   * When true, drawTexture always sends an all-zero crop uniform.
   */
  private boolean cropped;
  /**
   * Recorded on every slot-0 upload; nothing in this class reads it back.
   */
  private int bitmapWidth, bitmapHeight;
  /**
   * Suppresses the sharpen, LUT, color-balance and overlay passes, leaving only the base image
   * drawn.
   */
  private boolean bypassEffects = false;
  /**
   * 0 means no zoom. Otherwise viewports shrink by 1 - zoom/2, so 0.4 gives 80% and 1 gives half
   * size.
   */
  private float zoomAmount = 0f;
  /**
   * Chooses blurProgram over chromaProgram in getActiveProgram.
   */
  private boolean useChromaBlur = false;
  /**
   * Fill color drawn behind the content whenever margins show (frame layer, zoom or letterbox) and
   * by fillViewport.
   */
  private float colorR, colorG, colorB;

  // Backdrop
  private boolean useDefaultClear = true;
  /**
   * Edit-mode clear color used when useDefaultClear is set or the frame is zoomed out; otherwise
   * the clear is white. The alpha is 0 either way.
   */
  private float backdropR = 0.93f, backdropG = 0.93f, backdropB = 0.93f;

  // Capture state
  private Bitmap capturedBitmap = null;
  /**
   * Set by takeCapturedBitmap and consumed by the next onDrawFrame, which reads the content
   * viewport back into capturedBitmap.
   */
  private boolean captureRequested = false;
  /**
   * Guards capturedBitmap and captureRequested between the thread asking for a capture and the GL
   * thread.
   */
  private final Integer captureLock = new Integer(0);

  // Transform matrices
  private Matrix4f textureTransform = new Matrix4f();
  /**
   * Read by drawTexture when deciding whether to send the crop rectangle to the shader.
   */
  private boolean noScissor = false;

  // Constructors
  public FilterRenderer(Context context) {
    // Edit-mode renderer: bitmaps go to GL_TEXTURE_2D and no SurfaceTexture is expected.
    this(context, false);
  }

  public FilterRenderer(Context context, boolean isCameraRenderer) {
    // Allocates only CPU-side buffers. No GL call happens here; textures, programs and
    // framebuffers are created in onSurfaceCreated on the GL thread.
    Crashlytics.log(1, "lifecycle",
        "FilterRenderer() isCameraRenderer: " + (isCameraRenderer ? "true" : "false"));
    this.appContext = context;
    this.isCameraRenderer = isCameraRenderer;
    this.textureTarget = isCameraRenderer ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;

    // 64 bytes hold 16 floats, one 4x4 color matrix. Native byte order is needed because GL reads
    // the direct buffer as-is.
    ByteBuffer bb = ByteBuffer.allocateDirect(64);
    bb.order(ByteOrder.nativeOrder());
    colorMatrixBuffer = bb.asFloatBuffer();
    // Identity, so the color matrix and offset hold valid values before any filter is applied.
    setColorMatrix(new ColorMatrix());

    // Also 16 floats, although only 9 are used for the 3x3 texture matrix.
    bb = ByteBuffer.allocateDirect(64);
    bb.order(ByteOrder.nativeOrder());
    texMatrixBuffer = bb.asFloatBuffer();
    setTextureMatrix(new Matrix());
  }

  // Chroma program variant used by the color balance pass
  private ShaderProgram getActiveProgram() {
    // Both programs are driven by applyChromaPass; the choice also decides its draw path through
    // the program's blurParamsUniform.
    return useChromaBlur ? blurProgram : chromaProgram;
  }

  // ── GLSurfaceView.Renderer lifecycle ─────────────────────────────────────

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    // Zeroing these makes a recreated context start clean: viewWidth stays 0 until
    // onSurfaceChanged, and lastWidth 0 forces resizeBuffers to reallocate textures 4 and 5.
    viewWidth = 0;
    viewHeight = 0;
    lastWidth = 0;
    lastHeight = 0;
    Crashlytics.log(1, "lifecycle", "FilterRenderer.onSurfaceCreated isCameraRenderer: " + (isCameraRenderer ? "true" : "false"));
    // Thirteen names, one per slot in textureIds; slots 0 and 1 become the input and LUT textures.
    GLES20.glGenTextures(textureIds.length, textureIds, 0);
    inputTexture = textureIds[0];
    lutTexture = textureIds[1];

    int[] n = new int[1];
    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, n, 0);
    maxTextureSize = n[0];

    // Each build compiles a vertex and fragment shader from raw resources. All programs except
    // externalProgram share the plain vertex shader.
    defaultProgram = new ShaderProgram(ShaderBuilder.build(appContext, R.raw.vertex_shader, R.raw.fragment_shader));
    externalProgram = new ShaderProgram(ShaderBuilder.build(appContext, R.raw.vertex_shader_external, R.raw.fragment_shader_external));
    solidProgram = new ShaderProgram(ShaderBuilder.build(appContext, R.raw.vertex_shader, R.raw.fragment_shader_solid));
    blurProgram = new ShaderProgram(ShaderBuilder.build(appContext, R.raw.vertex_shader, R.raw.fragment_chrom_blur));
    chromaProgram = new ShaderProgram(ShaderBuilder.build(appContext, R.raw.vertex_shader, R.raw.fragment_shader_chrom));
    lutProgram = new ShaderProgram(ShaderBuilder.build(appContext, R.raw.vertex_shader, R.raw.fragment_shader_lut));
    sharpenProgram = new ShaderProgram(ShaderBuilder.build(appContext, R.raw.vertex_shader, R.raw.fragment_shader_5x5sharpen));
    detectorProgram = new ShaderProgram(ShaderBuilder.build(appContext, R.raw.vertex_shader, R.raw.fragment_shader_detector));

    // Four bytes per float in native order; put then flip leaves position 0 and limit at the end,
    // which is where glVertexAttribPointer starts reading.
    ByteBuffer bb = ByteBuffer.allocateDirect(fullVertices.length * 4);
    bb.order(ByteOrder.nativeOrder());
    vertexBuffer = bb.asFloatBuffer();
    vertexBuffer.put(fullVertices);
    vertexBuffer.flip();

    // The inset corner pairs, later used by drawTexture as line positions when drawEdges is set.
    bb = ByteBuffer.allocateDirect(insetVertices.length * 4);
    bb.order(ByteOrder.nativeOrder());
    texCoordBuffer = bb.asFloatBuffer();
    texCoordBuffer.put(insetVertices);
    texCoordBuffer.flip();

    int[] fbs = {0, 0};
    // Only framebuffer names are made here; each pass attaches texture 4 or 5 before drawing.
    GLES20.glGenFramebuffers(2, fbs, 0);
    framebuffer1 = fbs[0];
    framebuffer2 = fbs[1];
  }

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    Crashlytics.log(1, "lifecycle", "FilterRenderer.onSurfaceChanged isCameraRenderer: " + (isCameraRenderer ? "true" : "false") + ", width: " + width + ", height: " + height);
    // A zero-sized surface is ignored, so the previous view size stays in effect.
    if (width == 0 || height == 0) return;
    this.viewWidth = width;
    this.viewHeight = height;

    // Only the camera renderer allocates texture 4 at the view size and attaches it to
    // framebuffer1 here. resizeBuffers reallocates it at the content size once a frame has a
    // different viewport.
    if (isCameraRenderer) {
      GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[4]);
      GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
          GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer1);
      GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
          GLES20.GL_TEXTURE_2D, textureIds[4], 0);
      // Unbinding returns later draws to the window surface.
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
  }

  @Override
  public void onDrawFrame(GL10 gl) {
    // After release the GL names are gone, so the frame is skipped entirely.
    if (released) return;
    // ── Dimension bootstrap ──────────────────────────────────────────────
    if (isCameraRenderer && (frameWidth == 0 || frameHeight == 0)) {
      // Until setFrameSize is called, the camera frame is assumed to fill the view, and the output
      // then defaults to that frame size.
      this.frameWidth = viewWidth;
      this.frameHeight = viewHeight;
    }
    if (isCameraRenderer && (outputWidth == 0 || outputHeight == 0)) {
      this.outputWidth = frameWidth;
      this.outputHeight = frameHeight;
    }

    // ── Fit scaling ───────────────────────────────────────────────────────
    if (isCameraRenderer && aspectRatio != 0) {
      // Fit the camera aspect inside the view. For a 1080x1920 view (ratio 0.5625) and an aspect
      // of 0.75, the wider branch gives output 1080x1440, and letterboxY = (1920-1440)/2 = 240.
      float fv = (float) viewWidth / viewHeight;
      if (aspectRatio > fv) {
        outputWidth = viewWidth;
        outputHeight = (int) (fv / aspectRatio * viewHeight);
      } else if (aspectRatio < fv) {
        // Narrower than the view: full height, reduced width, centred by letterboxX.
        outputWidth = (int) (aspectRatio / fv * viewWidth);
        outputHeight = viewHeight;
      } else {
        outputWidth = viewWidth;
        outputHeight = viewHeight;
      }
      letterboxX = (viewWidth - outputWidth) / 2;
      letterboxY = (viewHeight - outputHeight) / 2;
      fitEnabled = true;
    } else if (isCameraRenderer && aspectRatio == 0) {
      // No aspect ratio: the whole frame is used without letterbox, and fit is turned off so
      // renderW/renderH come from the frame size.
      letterboxX = 0;
      letterboxY = 0;
      outputWidth = frameWidth;
      outputHeight = frameHeight;
      fitEnabled = false;
    }

    // Starting size for the layout below, before any frame layer, aspect mode, view scaling or
    // zoom is applied.
    int renderW = fitEnabled ? outputWidth : frameWidth;
    int renderH = fitEnabled ? outputHeight : frameHeight;
    // With mirroring the fitted size is transposed, so a 1080x1440 output lays out as 1440x1080.
    if (mirrored && fitEnabled) {
      int tmp = renderH; renderH = renderW; renderW = tmp;
    }

    // ── Texture upload phase ──────────────────────────────────────────────
    if (pendingTexture11 != null) {
      // Slots 11 and 12 are uploaded before layout because hasTexture11 changes the render size
      // and crop rectangle just below.
      uploadTexture(pendingTexture11, 11);
      pendingTexture11 = null;
      hasTexture11 = true;
    }
    if (pendingTexture12 != null) {
      uploadTexture(pendingTexture12, 12);
      pendingTexture12 = null;
    }

    // Without a frame layer the content area is the whole render area.
    int scissorX = 0, scissorY = 0, scissorW = renderW, scissorH = renderH;
    // With a frame layer the layout uses the full image, and the content sits at the crop
    // rectangle with Y flipped to GL's bottom-left origin. For example fullHeight 1000, cropY 100
    // and cropHeight 600 give scissorY 300.
    if (hasTexture11 && fitEnabled) {
      renderW = fullWidth;
      renderH = fullHeight;
      scissorX = cropX;
      scissorY = renderH - cropY - cropHeight;
      scissorW = cropWidth;
      scissorH = cropHeight;
    }

    // ── Aspect ratio letterbox ────────────────────────────────────────────
    float targetAspect = (float) renderW / renderH;
    // In mode 1 a 1000x2000 area (0.5) is clamped to 0.8; in mode 2 any ratio becomes 0.5625.
    switch (aspectMode) {
      case 1: targetAspect = Math.max(0.8f, Math.min(1.7777778f, targetAspect)); break;
      case 2: targetAspect = 0.5625f; break;
    }
    // Exact float comparison; letterbox is true only when the aspect mode actually changed the
    // ratio.
    boolean letterbox = targetAspect != ((float) renderW / renderH);
    int lbX = 0, lbY = 0;
    // Letterboxing only grows one dimension and never crops. 1000x2000 at 0.8: 1000 < 2000*0.8 =
    // 1600, so width becomes 1600 and lbX = 300. 2000x1000 at 0.5625: height becomes 2000/0.5625 ≈
    // 3555 and lbY = 1277.
    if (fitEnabled && letterbox) {
      int targetW = renderW, targetH = renderH;
      if ((float) renderW < targetH * targetAspect) {
        targetW = (int) (targetH * targetAspect);
      } else {
        float th = renderW / targetAspect;
        if (renderH < th) { targetW = renderW; targetH = (int) th; }
        else { targetW = renderW; targetH = renderH; }
      }
      lbX = (targetW - renderW) / 2;
      lbY = (targetH - renderH) / 2;
      renderW = targetW;
      renderH = targetH;
    }

    // ── Scale to fit viewport ───────────────────────────────────────────
    float scale = 1f;
    // Scale to the view width first. 1600x2000 into a 1080x1920 view gives scale 0.675 and
    // 1080x1350, which already fits the height.
    if (renderW != viewWidth) {
      scale *= (float) viewWidth / renderW;
      renderW = viewWidth;
      renderH = (int) (renderH * scale);
    }
    // Second step if the height still exceeds the view after matching the width; scale accumulates
    // both factors.
    if (renderH > viewHeight) {
      float s = (float) viewHeight / renderH;
      scale *= s;
      renderW = (int) (renderW * s);
      renderH = viewHeight;
    }
    float zoomScale = 1f;
    // Zoom only shrinks the content: zoom 0.4 multiplies scale by 0.8. rw/rh below apply the same
    // factor to the outer frame.
    if (zoomAmount > 0 && fitEnabled) {
      zoomScale = 1f - zoomAmount * 0.5f;
      scale *= zoomScale;
    }

    // ── Scale lbX/lbY and viewport ──────────────────────────────────────
    int innerFrameW = (int) (scissorW * scale);
    // Crop and letterbox offsets are converted to screen pixels with the same scale. The outer
    // frame is the zoomed render area centred in the view minus the letterbox margins, and the
    // inner (content) frame sits at the scaled crop offset inside it.
    int innerFrameH = (int) (scissorH * scale);
    int ix = (int) (scissorX * scale);
    int iy = (int) (scissorY * scale);
    int lx = (int) (lbX * scale);
    int ly = (int) (lbY * scale);
    // Centre of the unzoomed render area, used only for the backdrop fill below.
    int vx = (viewWidth - renderW) / 2;
    int vy = (viewHeight - renderH) / 2;
    int rw = (int) (renderW * zoomScale);
    int rh = (int) (renderH * zoomScale);
    int outerFrameX = (viewWidth - rw) / 2 + lx;
    int outerFrameY = (viewHeight - rh) / 2 + ly;
    int innerFrameX = outerFrameX + ix;
    int outerFrameH = rh - ly * 2;
    int innerFrameY = outerFrameY + iy;
    int outerFrameW = rw - lx * 2;

    // ── Clear and draw ────────────────────────────────────────────────
    if (isCameraRenderer) {
      // The camera clears to transparent black; edit mode clears to the backdrop color or to
      // white, also with alpha 0.
      GLES20.glClearColor(0f, 0f, 0f, 0f);
    } else {
      if (useDefaultClear || (zoomAmount > 0 && fitEnabled)) {
        GLES20.glClearColor(backdropR, backdropG, backdropB, 0f);
      } else {
        GLES20.glClearColor(1f, 1f, 1f, 0f);
      }
    }
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

    // Fills the render area with the overlay color whenever margins around the content would
    // otherwise show the clear color.
    if (hasTexture11 || zoomAmount > 0 || letterbox) {
      GLES20.glViewport(vx, vy, renderW, renderH);
      drawSolidColor(colorR, colorG, colorB, 1f);
    }

    // ── Diagnostics (edit mode) ─────────────────────────────────────────
    if (!isCameraRenderer) {
      // Debug log of the computed rectangles, emitted on every edit-mode frame.
      Log.d("frame",
          "ix " + ix + ", iy " + iy + ", iw " + innerFrameW + "', ih " + innerFrameH
              + ", rw " + rw + ", rh " + rh + ", scale " + scale
              + "\n"
              + "innerFrameX " + innerFrameX + ", innerFrameY " + innerFrameY
              + ", innerFrameW " + innerFrameW + ", innerFrameH " + innerFrameH
              + "\n"
              + "outerFrameX " + outerFrameX + ", outerFrameY " + outerFrameY
              + ", outerFrameW " + outerFrameW + ", outerFrameH " + outerFrameH);
    }

    // ── Aspect-mode viewport adjust ────────────────────────────────────
    if (fitEnabled && aspectRatio == 0.8f) innerFrameY *= 2;
    else if (fitEnabled && aspectRatio == 1f) innerFrameY = (int) (innerFrameY * 1.5);

    // ── Content draw ──────────────────────────────────────────────────
    GLES20.glViewport(innerFrameX, innerFrameY, innerFrameW, innerFrameH);

    // A pending base bitmap is uploaded only after this frame's layout is computed. Its size can
    // only fill outputWidth/outputHeight if they are still zero, and that takes effect on the next
    // frame.
    if (pendingFrame != null) { loadBaseBitmap(pendingFrame); pendingFrame = null; }
    // Keeps textures 4 and 5 the size of the content viewport; reallocation happens only when that
    // size changes.
    resizeBuffers(innerFrameW, innerFrameH);

    // The LUT bitmap goes to slot 1 through uploadLutTexture (texture unit 1); the overlay slots
    // go through uploadTexture on unit 0.
    if (pendingTexture1 != null) {
      uploadLutTexture(pendingTexture1);
      pendingTexture1 = null;
      hasTexture1 = true;
    }
    if (pendingTexture2 != null) {
      uploadTexture(pendingTexture2, 2);
      pendingTexture2 = null;
      hasTexture2 = true;
    }
    if (pendingTexture7 != null) {
      uploadTexture(pendingTexture7, 7);
      pendingTexture7 = null;
      hasTexture7 = true;
    }
    if (pendingTexture6 != null) {
      uploadTexture(pendingTexture6, 6);
      pendingTexture6 = null;
      hasTexture6 = true;
    }
    if (pendingTexture8 != null) {
      uploadTexture(pendingTexture8, 8);
      pendingTexture8 = null;
      hasTexture8 = true;
    }
    if (pendingTexture9 != null) {
      uploadTexture(pendingTexture9, 9);
      pendingTexture9 = null;
      hasTexture9 = true;
    }
    if (pendingTexture3 != null) {
      uploadTexture(pendingTexture3, 3);
      pendingTexture3 = null;
      hasTexture3 = true;
    }

    // Base texture transform: rotate by orientation. In edit mode the vertical axis is then
    // flipped, because uploaded bitmaps store their first row at texture coordinate 0.
    Matrix matrix = new Matrix();
    matrix.setRotate(orientation);

    if (isCameraRenderer) {
      // Locks on this object like a(), so a SurfaceTexture handed over mid-frame is neither lost
      // nor attached twice. The old binding is cleared before the texture is attached to the
      // inputTexture name.
      synchronized (this) {
        if (pendingCameraTexture != null) {
          cameraTexture = pendingCameraTexture;
          pendingCameraTexture = null;
          GLES20.glBindTexture(textureTarget, 0);
          cameraTexture.attachToGLContext(inputTexture);
        }
      }
      // Without a camera texture the frame ends after the clear and backdrop. No content is drawn
      // and nothing needs detaching.
      if (cameraTexture == null) return;
      // Latches the newest camera frame and copies its transform into textureTransform, which the
      // LUT, chroma and default programs receive as a separate uniform.
      cameraTexture.updateTexImage();
      cameraTexture.getTransformMatrix(textureTransform.getArray());
    } else {
      matrix.postScale(1, -1);
    }

    // The fit matrix scales the texture to the output size relative to the source, applies the
    // AspectScale factors, then translates by the letterbox imbalance. With letterboxY 240 and
    // output height 1440 in a 1920 view, letterboxH is 1920, so the translation is 0.
    if (fitEnabled) {
      int sourceW = isCameraRenderer ? viewWidth : previewWidth;
      int sourceH = isCameraRenderer ? viewHeight : previewHeight;
      int letterboxW = letterboxX * 2 + outputWidth;
      int letterboxH = letterboxY * 2 + outputHeight;
      matrix.postScale((float) outputWidth / sourceW, (float) outputHeight / sourceH);
      float[] scales = {1f, 1f};
      AspectScale.computeScale(outputWidth, outputHeight, innerFrameW, innerFrameH, orientation, scales);
      matrix.postScale(scales[0], scales[1]);
      matrix.postTranslate((letterboxW - sourceW) / (float) sourceW, (letterboxH - sourceH) / (float) sourceH);

      // Transpose the 3x3 matrix
      float[] mv = new float[9];
      // Only the fit path transposes. The rotation and flip added below are composed onto the
      // transposed values.
      float[] mtv = new float[9];
      matrix.getValues(mv);
      for (int i = 0; i < 3; i++)
        for (int j = 0; j < 3; j++)
          mtv[i * 3 + j] = mv[j * 3 + i];
      matrix.setValues(mtv);
    }

    // Rotation and flips are pre-concatenated, so they act on texture coordinates before the fit
    // transform.
    if (extraRotation != 0) applyRotationFit(matrix, extraRotation);
    if (flipMode == 1) matrix.preScale(-1, 1);
    else if (flipMode == 2) matrix.preScale(1, -1);

    // The first textured draw of this frame applies the stored color matrix, unless effects are
    // bypassed.
    identityMatrix = bypassEffects;

    // Whether the next pass still reads the input texture (otherwise working texture 4),
    // and whether the source transform has already been applied.
    boolean sourceIsInput;
    boolean lastPassIdentity;

    // Stage one writes the processed image into texture 4 when a later LUT or tint pass must read
    // it. If blur is the only effect, the sharpen pass draws straight to the screen, and none of
    // the later branches draw again.
    if (blurAmount > 0 && (hasTexture1 || tintActive) && !bypassEffects) {
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer1);
      GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
          GLES20.GL_TEXTURE_2D, textureIds[4], 0);
      // Texture 4 is sized to the content viewport by resizeBuffers, so the offscreen pass uses
      // the same size at origin 0,0.
      GLES20.glViewport(0, 0, innerFrameW, innerFrameH);
      applySharpenPass(blurAmount, matrix);
      identityMatrix = true;
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
      // Back to the screen and its content viewport for whatever draws next.
      GLES20.glViewport(innerFrameX, innerFrameY, innerFrameW, innerFrameH);
      sourceIsInput = false;
      lastPassIdentity = true;
    } else if (blurAmount <= 0 && tintActive && !bypassEffects) {
      // Tint without blur: copy the base image into texture 4 with the full transform and color
      // matrix, so the later chroma pass can use an identity transform.
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer1);
      GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
          GLES20.GL_TEXTURE_2D, textureIds[4], 0);
      GLES20.glViewport(0, 0, innerFrameW, innerFrameH);
      drawPrimary(1f, matrix, PorterDuff.Mode.ADD);
      identityMatrix = true;
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
      GLES20.glViewport(innerFrameX, innerFrameY, innerFrameW, innerFrameH);
      sourceIsInput = false;
      lastPassIdentity = true;
    } else if (blurAmount > 0 && !bypassEffects) {
      // Blur alone renders directly to the screen; later passes would read the untouched input.
      applySharpenPass(blurAmount, matrix);
      identityMatrix = true;
      sourceIsInput = true;
      lastPassIdentity = true;
    } else {
      // No stage-one pass: later passes read the input and must still apply the source transform.
      sourceIsInput = true;
      lastPassIdentity = false;
    }

    // This branch is reached only after stage one's first or second case, so sourceIsInput is
    // false: the LUT reads texture 4, writes texture 5, and the chroma pass draws texture 5 to the
    // screen.
    if (hasTexture1 && tintActive && !bypassEffects) {
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, sourceIsInput ? framebuffer1 : framebuffer2);
      GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
          GLES20.GL_TEXTURE_2D, textureIds[sourceIsInput ? 4 : 5], 0);
      GLES20.glViewport(0, 0, innerFrameW, innerFrameH);
      drawLutFilter(sourceIsInput ? inputTexture : textureIds[4], layer4Alpha, new Matrix());
      identityMatrix = true;
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
      GLES20.glViewport(innerFrameX, innerFrameY, innerFrameW, innerFrameH);
      setTextureMatrix(lastPassIdentity ? new Matrix() : matrix);
      applyChromaPass(textureIds[sourceIsInput ? 4 : 5], adjustR, adjustG, adjustB, adjustA);
    } else if (hasTexture1 && isCameraRenderer && !bypassEffects) {
      // Camera LUT without tint: the transformed frame is copied into texture 4 at the zoomed
      // render size, then the LUT is drawn from it into the outer frame viewport.
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer1);
      GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
          GLES20.GL_TEXTURE_2D, textureIds[4], 0);
      GLES20.glViewport(0, 0, rw, rh);
      drawPrimary(drawAlpha, matrix, PorterDuff.Mode.ADD);
      identityMatrix = true;
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
      GLES20.glViewport(outerFrameX, outerFrameY, outerFrameW, outerFrameH);
      drawLutFilter(textureIds[4], layer4Alpha, new Matrix());
    } else if (hasTexture1 && !bypassEffects) {
      // The LUT reads the input with the full transform, or texture 4 with identity when stage one
      // already applied the transform.
      Matrix m = lastPassIdentity ? new Matrix() : matrix;
      drawLutFilter(sourceIsInput ? inputTexture : textureIds[4], layer4Alpha, m);
    } else if (tintActive && !bypassEffects) {
      // Tint without a LUT also implies stage one ran its first or second case, so this reads
      // texture 4 with an identity transform.
      setTextureMatrix(lastPassIdentity ? new Matrix() : matrix);
      applyChromaPass(sourceIsInput ? inputTexture : textureIds[4], adjustR, adjustG, adjustB, adjustA);
    } else if (blurAmount <= 0 || bypassEffects) {
      // Plain draw of the base image when there is no blur or effects are bypassed; a blur-only
      // frame was already drawn by stage one.
      Matrix m = lastPassIdentity ? new Matrix() : matrix;
      drawPrimary(drawAlpha, m, PorterDuff.Mode.ADD);
    }
    // Overlay layers always draw with an identity color matrix from here on.
    identityMatrix = true;

    // The capture reads the content viewport after the main passes but before the overlay and
    // frame layers, so those are not in the bitmap. glReadPixels returns rows bottom-first.
    synchronized (captureLock) {
      if (captureRequested) {
        IntBuffer pixels = IntBuffer.allocate(innerFrameW * innerFrameH);
        GLES20.glReadPixels(innerFrameX, innerFrameY, innerFrameW, innerFrameH,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        Bitmap bitmap = Bitmap.createBitmap(innerFrameW, innerFrameH, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(pixels);
        capturedBitmap = bitmap;
        captureRequested = false;
      } else {
        // When no capture is pending, the GL thread waits here until all queued commands have
        // completed.
        GLES20.glFinish();
      }
    }

    // Overlay layers 6, 8, 2, 7, 9, 3
    if (hasTexture6 && !bypassEffects) drawTextureWithMode(textureIds[6], layer6Alpha, new Matrix(), blendModeSlot6, true);
    // Overlays are blended in the order 6, 8, 2, 7, 9, 3, each with its own alpha and blend mode,
    // and each later one over the earlier ones.
    if (hasTexture8 && !bypassEffects) drawTextureWithMode(textureIds[8], layer8Alpha, new Matrix(), blendModeSlot8, true);
    // Slots 2 and 7 use a copy of their stored matrix plus a vertical flip. Slots 6, 8 and 9 use
    // no flip, and slot 3 is always drawn flipped at full alpha with SCREEN blending.
    if (hasTexture2 && !bypassEffects) { Matrix m = new Matrix(layer2Matrix); m.postScale(1, -1); drawTextureWithMode(textureIds[2], layer2Alpha, m, blendModeSlot2, true); }
    if (hasTexture7 && !bypassEffects) { Matrix m = new Matrix(layer7Matrix); m.postScale(1, -1); drawTextureWithMode(textureIds[7], layer7Alpha, m, blendModeSlot7, true); }
    if (hasTexture9 && !bypassEffects) drawTextureWithMode(textureIds[9], layer9Alpha, new Matrix(), blendModeSlot9, true);
    if (hasTexture3 && !bypassEffects) { Matrix m = new Matrix(); m.postScale(1, -1); drawTextureWithMode(textureIds[3], 1f, m, PorterDuff.Mode.SCREEN, true); }

    // Frame layers
    if (hasTexture11 && fitEnabled) {
      // Slot 12 is drawn over the content viewport with layer9Alpha. The viewport then widens to
      // the outer frame for slot 11, so slot 11 covers the letterbox margins.
      drawTextureWithMode(textureIds[12], layer9Alpha, new Matrix(), PorterDuff.Mode.SRC_ATOP, true);
      GLES20.glViewport(outerFrameX, outerFrameY, outerFrameW, outerFrameH);
      Matrix m = new Matrix();
      m.postScale(1, -1);
      drawTextureWithMode(textureIds[11], 1f, m, PorterDuff.Mode.SRC_ATOP, true);
    }

    // Detaching here each frame is why the same texture is set pending again, to be reattached by
    // the next onDrawFrame, unless the camera has handed over a new one meanwhile.
    if (isCameraRenderer && cameraTexture != null) {
      cameraTexture.detachFromGLContext();
      synchronized (this) {
        if (pendingCameraTexture == null) pendingCameraTexture = cameraTexture;
      }
    }
  }

  // ── Texture management ───────────────────────────────────────────────────

  @Override
  public synchronized void a(SurfaceTexture surfaceTexture) {
    // Only stores the SurfaceTexture under this object's lock; onDrawFrame attaches it on the GL
    // thread at the start of the next frame.
    pendingCameraTexture = surfaceTexture;
  }

  public void uploadTexture(Bitmap bm, int index) {
    // A slot-0 upload records the bitmap size and, only when no output size exists yet, uses it as
    // the output with no letterbox.
    if (index == 0) {
      bitmapWidth = bm.getWidth();
      bitmapHeight = bm.getHeight();
      if (outputWidth == 0 || outputHeight == 0) {
        letterboxX = 0;
        letterboxY = 0;
        outputWidth = bitmapWidth;
        outputHeight = bitmapHeight;
      }
    }
    // Uses texture unit 0. GLUtils.texImage2D reallocates the texture at the bitmap's size on
    // every call.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[index]);
    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bm, 0);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
  }

  public void deleteOffscreenBuffers() {
    // Deletes the texture and framebuffer that createOffscreenTarget made; release intentionally
    // leaves these two alone.
    int[] ids = {offscreenTexture};
    GLES20.glDeleteTextures(1, ids, 0);
    ids[0] = offscreenFramebuffer;
    GLES20.glDeleteFramebuffers(1, ids, 0);
  }

  public void reset() {
    // Clears the color matrix, layer flags, tint, flip, blur and rotation, and re-enables drawing.
    // Pending bitmaps are kept, so any not yet uploaded will set their flag again on the next
    // frame.
    setColorMatrix(new ColorMatrix());
    hasTexture1 = hasTexture2 = hasTexture3 = hasTexture7 = hasTexture6 = hasTexture8 = hasTexture9 = hasTexture11 = false;
    tintActive = false;
    flipMode = 0;
    blurAmount = 0f;
    extraRotation = 0f;
    released = false;
  }

  public void release() {
    // Set before deleting, so any later onDrawFrame returns before using the freed names.
    released = true;

    // Skip the offscreen texture so it is not deleted here
    for (int i = 0; i < textureIds.length; i++) {
      if (textureIds[i] == offscreenTexture) {
        textureIds[i] = 0;
      }
    }

    // Likewise skip the offscreen framebuffer
    if (framebuffer1 == offscreenFramebuffer) framebuffer1 = 0;
    // With these zeroed, the deletes below skip the offscreen objects, because GL ignores name 0.
    if (framebuffer2 == offscreenFramebuffer) framebuffer2 = 0;

    // Deletes all thirteen slot names, whichever are non-zero, plus both working framebuffers.
    GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
    GLES20.glDeleteFramebuffers(2, new int[]{framebuffer1, framebuffer2}, 0);
  }

  // ── Texture slots ────────────────────────────────────────────────────────

  public void setFrameSize(int width, int height) { this.frameWidth = width; this.frameHeight = height; }
  public void setSourceDimensions(int width, int height) { this.sourceWidth = width; this.sourceHeight = height; }
  /**
   * Also seeds the output size from the preview size when none is set yet, with no letterbox.
   */
  public void setPreviewSize(int width, int height) {
    this.previewWidth = width; this.previewHeight = height;
    if (outputWidth == 0 || outputHeight == 0) {
      letterboxX = 0; letterboxY = 0;
      outputWidth = width; outputHeight = previewHeight;
    }
  }
  /**
   * The rectangle is in full-image pixels with a top-left origin; onDrawFrame flips its Y for GL.
   */
  public void setCropRegion(int width, int height, Rect rect, boolean cropped) {
    fullWidth = width; fullHeight = height;
    cropX = rect.left; cropY = rect.top;
    cropWidth = rect.width(); cropHeight = rect.height();
    this.cropped = cropped;
  }
  public Rect getCropRect() {
    // Rebuilt from the stored origin and size, so it equals the rectangle last passed to
    // setCropRegion.
    return new Rect(cropX, cropY, cropWidth + cropX, cropHeight + cropY);
  }
  public void setViewportRect(int left, int top, int width, int height) {
    // Maps a rectangle from source pixels to frame pixels by the ratio of the longer sides. A
    // 4000x3000 source and a 1920x1080 frame give s = 0.48, so a width of 2000 becomes 960.
    float s = (float) Math.max(frameWidth, frameHeight) / Math.max(sourceWidth, sourceHeight);
    letterboxX = Math.round(left * s);
    letterboxY = Math.round(top * s);
    outputWidth = Math.round(width * s);
    outputHeight = Math.round(s * height);
  }
  /**
   * For the camera renderer this is overwritten on the next frame by the aspect-ratio logic.
   */
  public void setFitEnabled(boolean enabled) { fitEnabled = enabled; }
  public boolean isFitEnabled() { return fitEnabled; }

  /**
   * Allocates a blank RGBA texture on the given slot at the given size.
   * Must be called on the GL thread.
   */
  public void allocateTexture(int slot, int width, int height) {
    // Sets texture unit 0 and leaves the slot bound; resizeBuffers unbinds afterwards.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[slot]);
    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
  }

  /**
   * Creates the offscreen framebuffer and its color texture at the given size,
   * binds it and sets the viewport to cover it.
   */
  public void createOffscreenTarget(int width, int height, int padX, int padY) {
    // Overwrites viewWidth/viewHeight, so later viewport helpers and the chroma blur radius use
    // the offscreen size until onSurfaceChanged runs again.
    this.viewWidth = width;
    this.viewHeight = height;
    paddingX = padX;
    paddingY = padY;
    int[] ids = {0};
    GLES20.glGenFramebuffers(1, ids, 0);
    offscreenFramebuffer = ids[0];
    GLES20.glGenTextures(1, ids, 0);
    offscreenTexture = ids[0];
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, offscreenTexture);
    // Nearest filtering, so sampling the result adds no interpolation.
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
    // Leaves the new framebuffer bound, so the caller's next draws land in the offscreen texture.
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, offscreenFramebuffer);
    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
        GLES20.GL_TEXTURE_2D, offscreenTexture, 0);
    GLES20.glViewport(0, 0, width, height);
  }

  /**
   * Binds the pre-created capture FBO so that subsequent draw calls render
   * into the offscreen color texture.
   */
  public void bindCaptureFbo() {
    // Same framebuffer as bindOffscreenFramebuffer; both only rebind it without changing the
    // viewport.
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, offscreenFramebuffer);
  }

  /** Binds the offscreen framebuffer. */
  public void bindOffscreenFramebuffer() {
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, offscreenFramebuffer);
  }

  /**
   * Sets the viewport to the padded capture region, applying zoom.
   */
  public void setPaddedViewport(float zoom) {
    // Centres the zoomed area inside the padding. A 1000x800 target with 50/40 padding and zoom
    // 0.4 gives 900x720 scaled to 720x576 at (140, 112).
    int vx = paddingX, vy = paddingY;
    int vw = viewWidth - paddingX * 2, vh = viewHeight - paddingY * 2;
    if (zoom > 0) {
      float s = 1f - zoom * 0.5f;
      int rw = (int) (vw * s), rh = (int) (vh * s);
      vx += (vw - rw) / 2;
      vy += (vh - rh) / 2;
      vw = rw; vh = rh;
    }
    GLES20.glViewport(vx, vy, vw, vh);
  }

  /**
   * Sets the viewport to the crop region inside the padding, applying zoom.
   * Without a crop region the whole padded area is used and becomes the full size.
   */
  public void applyZoomViewport(float zoom) {
    int vx, vy, vw, vh;
    // No crop: use the padded area and record it as the full size, so the zoom centring below has
    // a reference. With a crop, cropY is used as a GL y offset as stored.
    if (cropWidth == 0 || cropHeight == 0) {
      vx = paddingX;
      vy = paddingY;
      vw = viewWidth - paddingX * 2;
      vh = viewHeight - paddingY * 2;
      fullWidth = vw;
      fullHeight = vh;
    } else {
      vx = cropX + paddingX;
      vy = cropY + paddingY;
      vw = cropWidth;
      vh = cropHeight;
    }
    if (zoom > 0) {
      float s = 1f - zoom * 0.5f;
      vw = (int) (vw * s);
      vh = (int) (vh * s);
      // Scales the position toward the centre of the padded full area. With no padding, a full
      // width of 1000, x = 0 and s = 0.8, the viewport starts at 100 and is 800 wide.
      vx = (int) (vx * s + (fullWidth + paddingX * 2) * (1f - s) / 2);
      vy = (int) (vy * s + (fullHeight + paddingY * 2) * (1f - s) / 2);
    }
    GLES20.glViewport(vx, vy, vw, vh);
  }

  public int getViewWidth() { return viewWidth; }
  public int getViewHeight() { return viewHeight; }
  public int getFullWidth() { return fullWidth; }
  public int getFullHeight() { return fullHeight; }
  public int getMaxTextureSize() { return maxTextureSize; }

  /**
   * Sizes working texture 4 (slot 1) or 5 (slot 2) to the output size and binds
   * its framebuffer with a matching viewport.
   */
  public void restoreFbo2Textures(int slot) {
    int fbo;
    int tex;
    // Slot 1 pairs texture 4 with framebuffer1, slot 2 texture 5 with framebuffer2. Any other
    // value uses name 0 for both, leaving the default framebuffer bound.
    if (slot == 1) {
      fbo = framebuffer1;
      tex = textureIds[4];
    } else if (slot == 2) {
      fbo = framebuffer2;
      tex = textureIds[5];
    } else {
      fbo = 0;
      tex = 0;
    }
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex);
    // Mirroring transposes the allocated size, as in onDrawFrame's fitted layout.
    int w = mirrored ? outputHeight : outputWidth;
    int h = mirrored ? outputWidth : outputHeight;
    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, w, h, 0,
        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo);
    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
        GLES20.GL_TEXTURE_2D, tex, 0);
    GLES20.glViewport(0, 0, w, h);
  }

  // ── Selectors and transform setup ──────────────────────────────────────────

  /** Replaces the input texture with working texture 4 (slot 1) or 5 (slot 2). */
  public void selectInputTexture(int slot) {
    int idx;
    // Other slot values return without deleting anything.
    switch (slot) {
      case 1: idx = 4; break;
      case 2: idx = 5; break;
      default: return;
    }
    // Deletes the current input texture name and aliases inputTexture to a working texture, so
    // every pass that reads "the input" now reads texture 4 or 5.
    GLES20.glDeleteTextures(1, new int[]{inputTexture}, 0);
    inputTexture = textureIds[idx];
  }

  /** Sets the camera feed aspect ratio (frame width / height). */
  public void setAspectRatio(int frameW, int frameH) {
    // A zero side stores 0, which turns off the camera fit on the next frame.
    if (frameW != 0 && frameH != 0) {
      aspectRatio = (float) frameW / frameH;
    } else {
      aspectRatio = 0f;
    }
  }
  /** Swaps the output width and height when set. */
  public void setMirrored(boolean m) { mirrored = m; }
  /** Sets the rotation in degrees applied to the source. */
  public void setOrientation(int deg) { orientation = deg; }
  /** Sets whether to bypass all effect passes (direct copy). */
  public void setBypassEffects(boolean bypass) { bypassEffects = bypass; }
  /** Sets the mirroring of the source: 1 horizontal, 2 vertical, otherwise none. */
  public void setFlipMode(int mode) { flipMode = mode; }
  /** Sets the aspect ratio mode: "insta", "story", anything else fits. */
  public void setAspectMode(String mode) {
    // Unknown strings fall back to 0; a null mode throws NullPointerException from the string
    // switch.
    switch (mode) {
      case "fit": aspectMode = 0; break;
      case "insta": aspectMode = 1; break;
      case "story": aspectMode = 2; break;
      default: aspectMode = 0; break;
    }
  }
  /** Clears the screen to white. */
  public void clearScreen() {
    // Clears to white with alpha 0 and leaves the depth test disabled.
    GLES20.glClearColor(1f, 1f, 1f, 0f);
    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
  }
  /** When set, textured draws pass the crop rectangle to the shader unless already cropped. */
  public void setNoScissor(boolean noScissor) { this.noScissor = noScissor; }
  /** Sets the strength of the sharpen pass. */
  public void setBlurAmount(float amount) { blurAmount = amount; }
  /** Sets the zoom-out amount applied to the frame. */
  public void setZoomAmount(float amount) { zoomAmount = amount; }
  /** Sets an extra rotation in degrees applied to the source. */
  public void setExtraRotation(float rotation) { extraRotation = rotation; }
  /** Sets chroma color adjustments for color balance. */
  public void setColorAdjust(float r, float g, float b, float a) {
    adjustR = r; adjustG = g; adjustB = b; adjustA = a;
    // The non-short-circuit | evaluates all three comparisons; alpha alone never activates the
    // tint. A zero channel is stored as-is, and applyChromaPass then sends 1/0, which is Infinity
    // in float arithmetic.
    tintActive = r != 1f | g != 1f | b != 1f;
  }
  /** Sets overlay color for full-screen color fill. */
  public void setOverlayColor(float r, float g, float b) { colorR = r; colorG = g; colorB = b; }
  /** Sets pending frame bitmap to upload during the next onDrawFrame. */
  public void setPendingFrame(Bitmap frame) { pendingFrame = frame; }
  /** Uploads the bitmap to texture slot 0. Call on GL thread. */
  public void loadBaseBitmap(Bitmap frame) { uploadTexture(frame, 0); }
  /** Selects the chroma blur program instead of the plain chroma program. */
  public void setUseChromaBlur(boolean b) { useChromaBlur = b; }
  /** Stops the LUT pass from being applied. */
  public void clearHasTexture1() { hasTexture1 = false; }
  /** Sets the LUT pass alpha. */
  public void setLayer4Alpha(float a) { layer4Alpha = a; }
  /** Sets texture slot 6 alpha. */
  public void setLayer6Alpha(float a) { layer6Alpha = a; }
  /** Sets texture slot 8 alpha. */
  public void setLayer8Alpha(float a) { layer8Alpha = a; }
  /** Sets texture slot 2 alpha. */
  public void setLayer2Alpha(float a) { layer2Alpha = a; }
  /** Sets texture slot 7 alpha. */
  public void setLayer7Alpha(float a) { layer7Alpha = a; }
  /** Sets texture slot 9 alpha. */
  public void setLayer9Alpha(float a) { layer9Alpha = a; }
  /** Fills the whole view with the overlay color. */
  public void fillViewport() { GLES20.glViewport(0, 0, viewWidth, viewHeight); drawSolidColor(colorR, colorG, colorB, 1f); }

  public void setLayer(int slot, Bitmap bitmap, float alpha, Matrix matrix, PorterDuff.Mode blend) {
    // Only stores values for the next onDrawFrame. Slots 11 and 12 ignore alpha, matrix and blend,
    // and any other slot is ignored; the LUT and slot 3 have their own setters.
    Log.i(TAG, "Posting texture to slot " + slot);
    switch (slot) {
      case 2: pendingTexture2 = bitmap; layer2Alpha = alpha; layer2Matrix = matrix; blendModeSlot2 = blend; break;
      case 6: pendingTexture6 = bitmap; layer6Alpha = alpha; blendModeSlot6 = blend; break;
      case 7: pendingTexture7 = bitmap; layer7Alpha = alpha; layer7Matrix = matrix; blendModeSlot7 = blend; break;
      case 8: pendingTexture8 = bitmap; layer8Alpha = alpha; blendModeSlot8 = blend; break;
      case 9: pendingTexture9 = bitmap; layer9Alpha = alpha; blendModeSlot9 = blend; break;
      case 11: pendingTexture11 = bitmap; break;
      case 12: pendingTexture12 = bitmap; break;
      default: break;
    }
  }

  // ── Sharpening pass ────────────────────────────────────────────────────

  /**
   * Draws the input texture through the 5x5 sharpen shader.
   *
   * @param texelOffset value passed to the shader's alpha uniform
   * @param matrix      texture transform matrix
   */
  public void applySharpenPass(float texelOffset, Matrix matrix) {
    // The texture matrix is restored to identity at the end, so a caller's matrix never leaks into
    // the next draw.
    setTextureMatrix(matrix);

    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    // Blending off, so the sharpened image replaces the target's contents.
    GLES20.glDisable(GLES20.GL_BLEND);

    GLES20.glUseProgram(sharpenProgram.programId);

    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(textureTarget, inputTexture);
    GLES20.glUniform1i(sharpenProgram.textureSampler, 0);

    // Same identity-or-stored color matrix choice as the other draw helpers; either way the flag
    // ends up true.
    if (identityMatrix) {
      float[] cm = {
          1f, 0f, 0f, 0f,
          0f, 1f, 0f, 0f,
          0f, 0f, 1f, 0f,
          0f, 0f, 0f, 1f};
      GLES20.glUniformMatrix4fv(sharpenProgram.colorMatrixUniform, 1, false, cm, 0);
      GLES20.glUniform4f(sharpenProgram.colorOffsetUniform, 0f, 0f, 0f, 0f);
    } else {
      synchronized (colorMatrixBuffer) {
        GLES20.glUniformMatrix4fv(sharpenProgram.colorMatrixUniform, 1, false, colorMatrixBuffer);
      }
      GLES20.glUniform4f(sharpenProgram.colorOffsetUniform,
          colorOffset[0], colorOffset[1], colorOffset[2], colorOffset[3]);
    }
    identityMatrix = true;

    GLES20.glUniform1f(sharpenProgram.alphaUniform, texelOffset);

    // Source size, oriented like the output
    int sizeW;
    int sizeH;
    // Sends the source size oriented like the output. A 3000x4000 source with a landscape output
    // becomes 4000x3000; if either side is 0, the raw values are sent.
    if (sourceHeight != 0 && sourceWidth != 0) {
      if (outputWidth > outputHeight) {
        sizeW = Math.max(sourceWidth, sourceHeight);
        sizeH = Math.min(sourceWidth, sourceHeight);
      } else {
        sizeW = Math.min(sourceWidth, sourceHeight);
        sizeH = Math.max(sourceWidth, sourceHeight);
      }
    } else {
      sizeW = sourceWidth;
      sizeH = sourceHeight;
    }
    GLES20.glUniform2f(sharpenProgram.sizeUniform, sizeW, sizeH);

    int texMatSlot = sharpenProgram.texMatrixUniform;
    synchronized (texMatrixBuffer) {
      GLES20.glUniformMatrix3fv(texMatSlot, 1, false, texMatrixBuffer);
    }

    int posSlot = sharpenProgram.positionAttrib;
    GLES20.glEnableVertexAttribArray(posSlot);
    GLES20.glVertexAttribPointer(posSlot, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);

    // Four vertices: the full-screen quad.
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    setTextureMatrix(new Matrix());
  }

  // ── Layer textures ──────────────────────────────────────────────────────

  public void setPendingTexture1(Bitmap tex, float alpha) {
    pendingTexture1 = tex;
    // The alpha takes effect immediately, while the bitmap is uploaded and hasTexture1 set only on
    // the next frame.
    layer4Alpha = alpha;
  }
  public void setPendingTexture3(Bitmap tex) { pendingTexture3 = tex; }
  public void setSharpness(float s) { sharpness = s; }

  // ── Capture pipeline ─────────────────────────────────────────────────

  /**
   * Returns the last captured frame and clears it. If none is ready, requests a
   * capture on the next frame and returns null.
   */
  public Bitmap takeCapturedBitmap() {
    synchronized (captureLock) {
      // Two-call protocol: a first call returns null and requests a capture; a call after the next
      // drawn frame returns that bitmap and clears it. A ready bitmap is returned without
      // requesting another.
      if (capturedBitmap == null) {
        captureRequested = true;
      }
      Bitmap bitmap = capturedBitmap;
      capturedBitmap = null;
      return bitmap;
    }
  }

  /**
   * Renders the input through the LUT with the given color matrix into a temporary
   * texture, then draws that texture with the color balance pass into the offscreen
   * framebuffer.
   */
  public void renderOffscreenPass(float alpha, Matrix matrix, boolean flip, float r, float g, float b, float a, ColorMatrix lut) {
    // A temporary outputWidth x outputHeight texture and framebuffer receive the LUT pass; both
    // are deleted at the end. createOffscreenTarget must have run first so offscreenFramebuffer
    // exists.
    int[] colors = new int[1], fbs = new int[1];
    GLES20.glGenFramebuffers(1, fbs, 0);
    GLES20.glGenTextures(1, colors, 0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, colors[0]);
    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, outputWidth, outputHeight, 0,
        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbs[0]);
    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
        GLES20.GL_TEXTURE_2D, colors[0], 0);
    GLES20.glViewport(0, 0, outputWidth, outputHeight);
    setColorMatrix(lut);
    // Forces drawLutFilter to apply the lut color matrix rather than identity.
    identityMatrix = false;
    drawInput(alpha, matrix);
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, offscreenFramebuffer);
    // applyChromaPass does not set the texture matrix itself, so identity is set here for the copy
    // from the temporary texture.
    setTextureMatrix(new Matrix());
    // flip selects the crop-aware viewport, otherwise the padded one; both use zoomAmount.
    if (flip) applyZoomViewport(zoomAmount);
    else setPaddedViewport(zoomAmount);
    // Restores an identity stored color matrix so later draws do not reapply the LUT's matrix.
    setColorMatrix(new ColorMatrix());
    applyChromaPass(colors[0], r, g, b, a);
    GLES20.glDeleteTextures(1, colors, 0);
    GLES20.glDeleteFramebuffers(1, fbs, 0);
  }

  /** Draws texture slot 0. */
  public void drawPrimary(float alpha, Matrix matrix, PorterDuff.Mode blend) {
    // Always draws slot 0. It counts as the input, with the external program and binding target,
    // only while inputTexture is still slot 0.
    drawTexture(textureIds[0], alpha, matrix, blend, false, false);
  }

  /** Draws texture slot 0 with explicit control flags. */
  public void drawPrimaryWithFlags(float alpha, Matrix matrix, PorterDuff.Mode blend, boolean useIdentity, boolean drawEdges) {
    drawTexture(textureIds[0], alpha, matrix, blend, useIdentity, drawEdges);
  }

  public void drawTextureWithMode(int glTexId, float alpha, Matrix matrix,
      PorterDuff.Mode blend, boolean useIdentity) {
    drawTexture(glTexId, alpha, matrix, blend, useIdentity, false);
  }

  /** Draws the input texture with LUT color grading. */
  public void drawInput(float alpha, Matrix matrix) {
    drawLutFilter(inputTexture, alpha, matrix);
  }

  /**
   * Draws the given texture with LUT color grading.
   * When identityMatrix is true, uses an identity color matrix.
   */
  public void drawLutFilter(int glTexId, float alpha, Matrix matrix) {
    // The matrix is written to the shared buffer and reset to identity at the end.
    setTextureMatrix(matrix);

    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    GLES20.glDisable(GLES20.GL_BLEND);

    GLES20.glUseProgram(lutProgram.programId);

    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    // The input may be an external camera texture; every other id is a plain 2D texture.
    if (glTexId == inputTexture) {
      GLES20.glBindTexture(textureTarget, glTexId);
    } else {
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glTexId);
    }
    GLES20.glUniform1i(lutProgram.textureSampler, 0);

    // The LUT sits on unit 1, so the image on unit 0 and the table can be sampled together.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lutTexture);
    GLES20.glUniform1i(lutProgram.lutSampler, 1);

    if (identityMatrix) {
      float[] cm = {
          1f, 0f, 0f, 0f,
          0f, 1f, 0f, 0f,
          0f, 0f, 1f, 0f,
          0f, 0f, 0f, 1f};
      GLES20.glUniformMatrix4fv(lutProgram.colorMatrixUniform, 1, false, cm, 0);
      GLES20.glUniform4f(lutProgram.colorOffsetUniform, 0f, 0f, 0f, 0f);
    } else {
      synchronized (colorMatrixBuffer) {
        GLES20.glUniformMatrix4fv(lutProgram.colorMatrixUniform, 1, false, colorMatrixBuffer);
      }
      GLES20.glUniform4f(lutProgram.colorOffsetUniform,
          colorOffset[0], colorOffset[1], colorOffset[2], colorOffset[3]);
    }
    identityMatrix = true;

    GLES20.glUniform1f(lutProgram.alphaUniform, alpha);

    synchronized (texMatrixBuffer) {
      GLES20.glUniformMatrix3fv(lutProgram.texMatrixUniform, 1, false, texMatrixBuffer);
    }
    // In edit mode textureTransform is never updated, so it stays the identity Matrix4f created
    // with the field.
    GLES20.glUniformMatrix4fv(lutProgram.textureTransformUniform, 1, false, textureTransform.getArray(), 0);

    int posSlot = lutProgram.positionAttrib;
    GLES20.glEnableVertexAttribArray(posSlot);
    GLES20.glVertexAttribPointer(posSlot, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);

    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    setTextureMatrix(new Matrix());
  }

  /** Applies the color balance pass to the input texture. */
  public void applyInputChromaPass(float r, float g, float b, float a) {
    applyChromaPass(inputTexture, r, g, b, a);
  }

  /** Draws the given texture through the chroma program with the given color balance. */
  public void applyChromaPass(int glTexId, float r, float g, float b, float a) {
    // Uses whatever texture matrix is already in the buffer; callers set it before calling.
    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    GLES20.glDisable(GLES20.GL_BLEND);
    GLES20.glUseProgram(getActiveProgram().programId);
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    if (glTexId == inputTexture) {
      GLES20.glBindTexture(textureTarget, glTexId);
    } else {
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glTexId);
    }
    GLES20.glUniform1i(getActiveProgram().textureSampler, 0);

    if (!identityMatrix) {
      synchronized (colorMatrixBuffer) {
        GLES20.glUniformMatrix4fv(getActiveProgram().colorMatrixUniform, 1, false, colorMatrixBuffer);
      }
      GLES20.glUniform4f(getActiveProgram().colorOffsetUniform,
          colorOffset[0], colorOffset[1], colorOffset[2], colorOffset[3]);
    } else {
      float[] cm = {
          1f, 0f, 0f, 0f,
          0f, 1f, 0f, 0f,
          0f, 0f, 1f, 0f,
          0f, 0f, 0f, 1f};
      GLES20.glUniformMatrix4fv(getActiveProgram().colorMatrixUniform, 1, false, cm, 0);
      GLES20.glUniform4f(getActiveProgram().colorOffsetUniform, 0f, 0f, 0f, 0f);
    }
    identityMatrix = true;

    synchronized (texMatrixBuffer) {
      GLES20.glUniformMatrix3fv(getActiveProgram().texMatrixUniform, 1, false, texMatrixBuffer);
    }
    GLES20.glUniformMatrix4fv(getActiveProgram().textureTransformUniform, 1, false, textureTransform.getArray(), 0);
    // Sends reciprocals of the balance factors, so r = 0.5 reaches the shader as 2; alpha passes
    // through unchanged.
    GLES20.glUniform4f(getActiveProgram().colorBalanceUniform, 1f / r, 1f / g, 1f / b, a);

    // Blur radius scaled to the view size
    float radius = sharpness * Math.max(viewWidth, viewHeight) / 4000f;
    GLES20.glUniform2f(getActiveProgram().sizeUniform, viewWidth, viewHeight);
    // Radius example: sharpness 1 on a 1080x1920 view gives 1920/4000 = 0.48, and maxRadius =
    // max(1, 0.96) = 1.
    float maxRadius = Math.max(1f, 2f * radius);
    GLES20.glUniform4f(getActiveProgram().blurParamsUniform, maxRadius, 0.1f, radius, radius);

    GLES20.glEnableVertexAttribArray(getActiveProgram().positionAttrib);
    GLES20.glVertexAttribPointer(getActiveProgram().positionAttrib, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);

    // A blurParamsUniform of -1 selects the single-quad draw. Otherwise sixteen three-vertex
    // strips starting at vertices 4 through 19 are drawn, each followed by glFinish.
    int blurParams = getActiveProgram().blurParamsUniform;
    int first = 4;
    if (blurParams != -1) {
      // Blur program: draw the strip from vertex 4 on in three-vertex steps
      GLES20.glFinish();
      for (; first < 20; first++) {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, first, 3);
        GLES20.glFinish();
      }
    } else {
      GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
  }

  public void drawTexture(int glTexId, float alpha, Matrix matrix,
      PorterDuff.Mode blend, boolean useIdentity, boolean drawEdges) {
    // Stored in the field and restored to 1 at the end, like the texture matrix.
    drawAlpha = alpha;
    setTextureMatrix(matrix);

    GLES20.glDisable(GLES20.GL_DEPTH_TEST);

    ShaderProgram program;
    // The external program is used only for the camera's input texture; everything else, including
    // working textures, uses the 2D program.
    if (isCameraRenderer && glTexId == inputTexture) {
      program = externalProgram;
    } else {
      program = defaultProgram;
    }

    GLES20.glUseProgram(program.programId);

    // Blending is left enabled after this draw, and the later passes that need it off disable it
    // themselves.
    GLES20.glEnable(GLES20.GL_BLEND);
    switch (blend) {
      case SCREEN:
        // SCREEN: src + dst*(1-src), so 0.5 over 0.5 gives 0.75; destination alpha is kept.
        GLES20.glBlendFuncSeparate(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_COLOR,
            GLES20.GL_ZERO, GLES20.GL_ONE);
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);
        break;
      case OVERLAY:
        // OVERLAY here means src*src + dst.
        GLES20.glBlendFuncSeparate(GLES20.GL_SRC_COLOR, GLES20.GL_ONE,
            GLES20.GL_ONE, GLES20.GL_ONE);
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);
        break;
      case DARKEN:
        // DARKEN writes no source color: the destination is multiplied by 1 - source alpha.
        GLES20.glBlendFuncSeparate(GLES20.GL_ZERO, GLES20.GL_ONE_MINUS_SRC_ALPHA,
            GLES20.GL_ONE, GLES20.GL_ONE);
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);
        break;
      case LIGHTEN:
        // LIGHTEN here is src*(1-src) + dst.
        GLES20.glBlendFuncSeparate(GLES20.GL_ONE_MINUS_SRC_COLOR, GLES20.GL_ONE,
            GLES20.GL_ONE, GLES20.GL_ONE);
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);
        break;
      case SRC_ATOP:
        // SRC_ATOP is standard source-over alpha blending for color and alpha.
        GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA,
            GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);
        break;
      default:
        // Every other mode, ADD included, replaces the destination color with the source.
        GLES20.glBlendFuncSeparate(GLES20.GL_ONE, GLES20.GL_ZERO,
            GLES20.GL_ONE, GLES20.GL_ONE);
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);
        break;
    }

    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    if (glTexId == inputTexture) {
      GLES20.glBindTexture(textureTarget, glTexId);
    } else {
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glTexId);
    }
    GLES20.glUniform1i(program.textureSampler, 0);

    // Drawing edges always applies the stored color matrix.
    if ((useIdentity || identityMatrix) && !drawEdges) {
      float[] cm = {
          1f, 0f, 0f, 0f,
          0f, 1f, 0f, 0f,
          0f, 0f, 1f, 0f,
          0f, 0f, 0f, 1f};
      GLES20.glUniformMatrix4fv(program.colorMatrixUniform, 1, false, cm, 0);
      GLES20.glUniform4f(program.colorOffsetUniform, 0f, 0f, 0f, 0f);
    } else {
      synchronized (colorMatrixBuffer) {
        GLES20.glUniformMatrix4fv(program.colorMatrixUniform, 1, false, colorMatrixBuffer);
      }
      GLES20.glUniform4f(program.colorOffsetUniform,
          colorOffset[0], colorOffset[1], colorOffset[2], colorOffset[3]);
    }
    identityMatrix = true;

    GLES20.glUniform1f(program.alphaUniform, drawAlpha);

    synchronized (texMatrixBuffer) {
      GLES20.glUniformMatrix3fv(program.texMatrixUniform, 1, false, texMatrixBuffer);
    }
    GLES20.glUniformMatrix4fv(program.textureTransformUniform, 1, false, textureTransform.getArray(), 0);

    // Precedence is (!noScissor && (not slot 11 || no frame)) || cropped. A real crop is sent only
    // when not already cropped and either noScissor is set or this is the frame texture. Crop
    // 100..700 of 1000 becomes 0.1 and 0.7.
    if (!noScissor && (glTexId != textureIds[11] || !hasTexture11) || cropped) {
      GLES20.glUniform4f(program.cropUniform, 0, 0, 0, 0);
    } else {
      GLES20.glUniform4f(program.cropUniform,
          cropX / (float) fullWidth, (cropX + cropWidth) / (float) fullWidth,
          cropY / (float) fullHeight, (cropY + cropHeight) / (float) fullHeight);
    }

    int posSlot = program.positionAttrib;
    GLES20.glEnableVertexAttribArray(posSlot);
    // Edge mode draws four line segments, each from a corner of the quad inward by inset.
    if (drawEdges) {
      GLES20.glVertexAttribPointer(posSlot, 3, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
      GLES20.glDrawArrays(GLES20.GL_LINES, 0, 8);
    } else {
      GLES20.glVertexAttribPointer(posSlot, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
      GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    drawAlpha = 1f;
    setTextureMatrix(new Matrix());
  }

  public void drawSolidColor(float r, float g, float b, float alpha) {
    // GL_BLEND is not enabled here, so whether the alpha blend applies depends on the state left
    // by the previous draw.
    drawAlpha = alpha;
    setTextureMatrix(new Matrix());
    GLES20.glUseProgram(solidProgram.programId);
    GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA,
        GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);
    // The color travels in the colorOffset uniform with alpha 1; the alpha argument goes
    // separately through alphaUniform.
    GLES20.glUniform4f(solidProgram.colorOffsetUniform, r, g, b, 1f);
    GLES20.glUniform1f(solidProgram.alphaUniform, alpha);
    synchronized (texMatrixBuffer) {
      GLES20.glUniformMatrix3fv(solidProgram.texMatrixUniform, 1, false, texMatrixBuffer);
    }
    int posSlot = solidProgram.positionAttrib;
    GLES20.glEnableVertexAttribArray(posSlot);
    GLES20.glVertexAttribPointer(posSlot, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    drawAlpha = 1f;
  }

  // ── Orientation detection ─────────────────────────────────────────────

  /**
   * Renders the bitmap with the detector shader into a 512x512 mipmapped texture
   * and reads one pixel from a small mip level (or a 1x1 draw if that level is
   * uniform). The four channels are written to result as scores for 0, 90, 180
   * and 270 degrees.
   */
  public void detectOrientation(Bitmap bitmap, int[] result, boolean invert, float scale) {
    // The bitmap goes to slot 10 while slot 0 keeps the current image; the detector shader samples
    // both.
    uploadTexture(bitmap, 10);
    int[] ids = {0, 0};
    GLES20.glGenFramebuffers(1, ids, 0);
    int framebuffer = ids[0];
    GLES20.glGenTextures(1, ids, 0);
    int texture = ids[0];
    Log.d("rotation", "Max texture size: " + getMaxTextureSize());
    // A 512x512 target, which has mip levels 0 to 9.
    int size = (int) Math.pow(2.0, 9);
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, size, size, 0,
        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
        GLES20.GL_TEXTURE_2D, texture, 0);
    GLES20.glUseProgram(detectorProgram.programId);
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
    GLES20.glUniform1i(detectorProgram.textureSampler, 0);
    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[10]);
    GLES20.glUniform1i(detectorProgram.secondarySampler, 1);
    GLES20.glViewport(0, 0, size, size);
    Matrix matrix = new Matrix();
    matrix.postScale(scale, scale);
    float[] vals = {0, 0, 0, 0, 0, 0, 0, 0, 0};
    matrix.getValues(vals);
    GLES20.glUniformMatrix3fv(detectorProgram.texMatrixUniform, 1, false, vals, 0);
    // invert sends -1 to the shader's flip uniform, otherwise 1.
    GLES20.glUniform1f(detectorProgram.flipUniform, invert ? -1f : 1f);
    GLES20.glEnableVertexAttribArray(detectorProgram.positionAttrib);
    GLES20.glVertexAttribPointer(detectorProgram.positionAttrib, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
    // Mipmaps are built from the rendered level 0, so small levels hold averages of the detector
    // output.
    GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
    ids[0] = framebuffer;
    GLES20.glDeleteFramebuffers(1, ids, 0);
    GLES20.glGenFramebuffers(1, ids, 0);
    int levelFramebuffer = ids[0];
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, levelFramebuffer);
    // Level 8 is 2x2, and pixel (1,1) is its top-right texel. Each step down doubles the
    // resolution, to 4x4, 8x8 and so on.
    int level = 8;
    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
        GLES20.GL_TEXTURE_2D, texture, level);
    ByteBuffer pixel = ByteBuffer.allocateDirect(4);
    pixel.order(ByteOrder.nativeOrder());
    GLES20.glFinish();
    GLES20.glReadPixels(1, 1, 1, 1, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixel);
    // Step to larger mip levels while all four channels are equal
    while (pixel.get(0) == pixel.get(1) && pixel.get(0) == pixel.get(2) && pixel.get(0) == pixel.get(3)
        && level > 1) {
      level--;
      GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
          GLES20.GL_TEXTURE_2D, texture, level);
      pixel.clear();
      GLES20.glFinish();
      GLES20.glReadPixels(1, 1, 1, 1, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixel);
    }
    // If the channels still tie at level 1, the texture is drawn into a 1x1 viewport on the
    // default framebuffer and that single pixel is read.
    if (pixel.get(0) == pixel.get(1) && pixel.get(0) == pixel.get(2) && pixel.get(0) == pixel.get(3)) {
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
      GLES20.glViewport(0, 0, 1, 1);
      // ADD maps to the replace blend, and useIdentity avoids any color matrix, so the read pixel
      // is the texture sample itself.
      drawTextureWithMode(texture, 1f, new Matrix(), PorterDuff.Mode.ADD, true);
      GLES20.glFinish();
      pixel.clear();
      GLES20.glReadPixels(0, 0, 1, 1, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixel);
      Log.d("rotation", "Fetched orientation from 1x1 pbuffer");
    } else {
      Log.d("rotation", "Fetched orientation from level " + level + " of 9");
    }
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    ids[0] = levelFramebuffer;
    GLES20.glDeleteFramebuffers(1, ids, 0);
    ids[0] = texture;
    ids[1] = textureIds[10];
    // Deletes both the temporary texture and the slot-10 name that held the bitmap.
    GLES20.glDeleteTextures(2, ids, 0);
    // Java bytes are signed, so each channel is shifted to 0..255; a byte of -56 becomes 200.
    result[0] = (pixel.get(0) + 256) % 256;
    result[1] = (pixel.get(1) + 256) % 256;
    result[2] = (pixel.get(2) + 256) % 256;
    result[3] = (pixel.get(3) + 256) % 256;
    Log.d("rotation",
        "Detected:\n\t  0: " + result[0] + "\n\t 90: " + result[1] + "\n\t180: " + result[2] + "\n\t270: " + result[3]);
  }

  // ── Internal helpers ────────────────────────────────────────────────────

  private void resizeBuffers(int w, int h) {
    // Unchanged size: keep the existing storage and framebuffer attachments.
    if (lastWidth == w && lastHeight == h) {
      return;
    }
    lastWidth = w;
    lastHeight = h;
    allocateTexture(4, lastWidth, lastHeight);
    allocateTexture(5, lastWidth, lastHeight);
    // Unbinds after both allocations so slot 5 is not left bound on unit 0.
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
  }

  public void uploadLutTexture(Bitmap bm) {
    // Leaves texture unit 1 active; later code selects unit 0 before binding.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[1]);
    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bm, 0);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
  }

  public void applyRotationFit(Matrix matrix, float rot) {
    // Scaling to the preview aspect around the rotation keeps the angle true on non-square images.
    float pw = previewWidth, ph = previewHeight;
    matrix.preScale(pw / ph, 1);
    matrix.preRotate(rot);
    matrix.preScale(ph / pw, 1);
    // Scale down so the rotated image still covers the frame
    float angle = (float) Math.abs(Math.atan2(ph, pw));
    float a = (float) (Math.sin(angle) / Math.sin(Math.abs(rot) / 180.0f * Math.PI + angle));
    float b = (float) (Math.cos(angle) / Math.cos(angle - Math.abs(rot) / 180.0f * Math.PI));
    float r = Math.min(a, b);
    matrix.preScale(r, r);
  }

  public void setTextureMatrix(Matrix m) {
    float[] vals = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
    // Android Matrix values are row-major: nine floats copied as-is.
    m.getValues(vals);
    synchronized (texMatrixBuffer) {
      texMatrixBuffer.clear();
      texMatrixBuffer.put(vals);
      texMatrixBuffer.flip();
    }
  }

  public void setColorMatrix(ColorMatrix colorMatrix) {
    synchronized (colorMatrixBuffer) {
      colorMatrixBuffer.clear();
      float[] m = colorMatrix.getArray();
      // ColorMatrix is 4x5 row-major. Each iteration writes column i of the 4x4 part, so the
      // buffer is column-major as GL expects with transpose false. The fifth column becomes
      // colorOffset scaled by 1/255, so an offset of 25.5 becomes 0.1.
      for (int i = 0; i < 4; i++) {
        colorMatrixBuffer.put(m[i + 0]);
        colorMatrixBuffer.put(m[i + 5]);
        colorMatrixBuffer.put(m[i + 10]);
        colorMatrixBuffer.put(m[i + 15]);
        colorOffset[i] = m[i * 5 + 4] / 255.0f;
      }
      colorMatrixBuffer.flip();
    }
  }
}
