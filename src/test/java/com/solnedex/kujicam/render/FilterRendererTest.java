/*
 * Drives FilterRenderer through the callbacks GLSurfaceView would make, with GlslangGLES20
 * shadowing GLES20 so shaders really compile and viewports, texture binds and colour-matrix
 * uploads are recorded. Each test first runs started, which creates and sizes the surface, then
 * sets inputs and calls onDrawFrame. It reads the result from a bitmap returned by capture or from
 * the last viewport GlslangGLES20 recorded. Expected sizes follow from the view size and the
 * aspect, crop and zoom settings, as the worked numbers below show. The recorders are static and
 * outlive each test, so tests clear a list before the call they check or read only its last entry.
 */
package com.solnedex.kujicam.render;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;

import com.chahal.kujicam.R;
import com.google.android.cameraview.f_2;
import com.solnedex.kujicam.main.AspectScale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The renderer's callbacks called as GLSurfaceView would, with the shaders compiled by glslang. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GlslangGLES20.class)
public class FilterRendererTest {
    /**
     * Robolectric's application, passed to every renderer and to ShaderBuilder.build along with
     * raw resource ids.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap bitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Runs onSurfaceCreated before onSurfaceChanged, the order GLSurfaceView uses, so every test
     * draws only after the surface exists and has its width and height; the GL and config
     * arguments are passed as null.
     */
    private static FilterRenderer started(FilterRenderer renderer, int width, int height) {
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, width, height);
        return renderer;
    }

    /** Draws a frame that takes the capture requested before it, and returns that capture. */
    private static Bitmap capture(FilterRenderer renderer) {
        // Fails if a capture is already waiting, so the bitmap taken below can only come from the
        // draw on the next line.
        assertNull(renderer.takeCapturedBitmap());
        renderer.onDrawFrame(null);
        Bitmap captured = renderer.takeCapturedBitmap();
        assertNotNull(captured);
        assertNull("each capture is handed out once", renderer.takeCapturedBitmap());
        return captured;
    }

    @Test
    public void editModeDrawsThePictureAndCapturesTheInnerFrame() {
        FilterRenderer renderer = started(new FilterRenderer(context), 1000, 1000);
        renderer.setPendingFrame(bitmap(1000, 1000));
        renderer.setColorMatrix(new ColorMatrix(new float[] {
            1, 0, 0, 0, 10, 0, 1, 0, 0, 10, 0, 0, 1, 0, 10, 0, 0, 0, 1, 0}));
        renderer.setAspectMode("fit");
        renderer.setOrientation(90);
        // This first draw must leave no capture behind, since capture asserts that none is waiting
        // before it draws.
        renderer.onDrawFrame(null);
        Bitmap captured = capture(renderer);
        // With fit and a square picture in a square 1000 by 1000 view, the capture keeps the full
        // 1000 by 1000.
        assertEquals(1000, captured.getWidth());
        assertEquals(1000, captured.getHeight());

        // "story" widens a square to 9:16, which then shrinks to fit the view's height.
        renderer.setAspectMode("story");
        captured = capture(renderer);
        // 1000 * 9 / 16 is 562.5, truncated to 562; the test expects that size on both sides of
        // the capture.
        assertEquals(562, captured.getWidth());
        assertEquals(562, captured.getHeight());
    }

    @Test
    public void cameraModeDrawsThePreviewTextureFittedToTheFeedAspect() {
        // The true flag selects camera mode, as the cameraMode loop below also shows; f_2 is given
        // the renderer and started before the surface is created.
        FilterRenderer renderer = new FilterRenderer(context, true);
        f_2 camera = new f_2(renderer);
        camera.start();
        started(renderer, 720, 1280);
        renderer.onDrawFrame(null);
        Bitmap captured = capture(renderer);
        // With no aspect ratio set, the capture matches the 720 by 1280 view.
        assertEquals(720, captured.getWidth());
        assertEquals(1280, captured.getHeight());

        renderer.setAspectRatio(3, 4);
        captured = capture(renderer);
        assertEquals(720, captured.getWidth());
        // A 3:4 ratio keeps the 720 width and derives the height: 720 * 4 / 3 = 960.
        assertEquals(960, captured.getHeight());
        camera.stop();
    }

    @Test
    public void theCameraTextureIsSampledAsExternalAndOneHandedOverMidFrameIsAttachedNext() {
        FilterRenderer renderer = started(new FilterRenderer(context, true), 720, 1280);
        List<SurfaceTexture> attached = new ArrayList<>();
        // A one-element array so the anonymous class below can record the texture name first was
        // attached with.
        int[] inputName = {0};
        SurfaceTexture second = new SurfaceTexture(false) {
            @Override
            public void attachToGLContext(int texName) {
                attached.add(this);
                super.attachToGLContext(texName);
            }
        };
        SurfaceTexture first = new SurfaceTexture(false) {
            @Override
            public void attachToGLContext(int texName) {
                inputName[0] = texName;
                attached.add(this);
                super.attachToGLContext(texName);
            }

            // The camera hands over a new texture while this one's frame is drawn.
            @Override
            public void updateTexImage() {
                // a is called with second from inside the draw of first's frame; the test only
                // checks that second is attached after first by the end of the two draws.
                renderer.a(second);
            }
        };
        renderer.a(first);
        renderer.setBlurAmount(0.5f);
        // Cleared here so only binds made by the two draws below are checked.
        GlslangGLES20.textureBinds.clear();
        renderer.onDrawFrame(null);
        renderer.onDrawFrame(null);
        // first is attached before second, and each exactly once over the two draws.
        assertEquals(Arrays.asList(first, second), attached);
        for (int[] bind : GlslangGLES20.textureBinds) {
            // Only binds of first's texture name are constrained, and each must use
            // GL_TEXTURE_EXTERNAL_OES as its target; binds of other names pass either way.
            assertTrue("the input is bound as external", bind[1] != inputName[0] || bind[0] == GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        }
    }

    @Test
    public void everyLayerLutColourAdjustBlurFrameAndCropDrawInBothModes() {
        // The same setup runs once in edit mode and once in camera mode, with a fresh renderer
        // each time.
        for (boolean cameraMode : new boolean[] {false, true}) {
            FilterRenderer renderer = started(new FilterRenderer(context, cameraMode), 1000, 1000);
            if (cameraMode) {
                // In camera mode f_2 is started on the renderer, but unlike the camera-mode test
                // no aspect ratio is set.
                new f_2(renderer).start();
            }
            renderer.setPendingFrame(bitmap(1000, 1000));
            // Each listed slot gets a 100 by 100 layer at half opacity, an identity matrix and
            // SCREEN blending.
            for (int slot : new int[] {2, 6, 7, 8, 9, 11, 12}) {
                renderer.setLayer(slot, bitmap(100, 100), 0.5f, new Matrix(), PorterDuff.Mode.SCREEN);
            }
            renderer.setPendingTexture1(bitmap(512, 512), 0.8f);
            renderer.setPendingTexture3(bitmap(100, 100));
            renderer.setColorAdjust(1.2f, 1f, 0.9f, 1f);
            renderer.setBlurAmount(0.5f);
            renderer.setSharpness(2f);
            renderer.setUseChromaBlur(true);
            // A 500 by 600 crop of a 1000 by 1000 frame, from (100, 100) to (600, 700).
            renderer.setCropRegion(1000, 1000, new Rect(100, 100, 600, 700), false);
            renderer.setNoScissor(true);
            renderer.setZoomAmount(0.2f);
            renderer.onDrawFrame(null);
            // Two draws come before capture, which asserts that no capture is waiting after them.
            renderer.onDrawFrame(null);
            // In edit mode the content goes into the frame's crop and zoom 0.2 shrinks it to 0.9;
            // a camera without a feed aspect does not fit, so neither applies.
            Bitmap captured = capture(renderer);
            // Edit mode: the 500 by 600 crop times 0.9 gives 450 by 540; camera mode keeps the
            // 1000 by 1000 view.
            assertEquals(cameraMode ? 1000 : 450, captured.getWidth());
            assertEquals(cameraMode ? 1000 : 540, captured.getHeight());
        }
    }

    @Test
    public void detectOrientationFillsItsFourScores() {
        FilterRenderer renderer = started(new FilterRenderer(context), 500, 500);
        renderer.setPendingFrame(bitmap(500, 500));
        renderer.onDrawFrame(null);
        // Seeded with -1, outside the allowed range, so any of the four entries left unwritten
        // fails the check below.
        int[] result = {-1, -1, -1, -1};
        renderer.detectOrientation(bitmap(64, 64), result, true, 1f);
        for (int score : result) {
            assertTrue(score >= 0 && score <= 255);
        }
    }

    @Test
    public void offscreenPassDrawsIntoThePaddedOrCroppedViewport() {
        FilterRenderer renderer = started(new FilterRenderer(context), 1000, 800);
        renderer.setPendingFrame(bitmap(1000, 800));
        renderer.onDrawFrame(null);
        // Right after creation the last viewport covers the whole 1000 by 800 target; the 50 and
        // 40 only show up in the pass below.
        renderer.createOffscreenTarget(1000, 800, 50, 40);
        assertArrayEquals(new int[] {0, 0, 1000, 800}, lastViewport());

        ColorMatrix doubled = new ColorMatrix();
        doubled.setScale(2f, 2f, 2f, 1f);
        // Cleared so the size check counts only uploads made by this pass.
        GlslangGLES20.colorMatrices.clear();
        renderer.renderOffscreenPass(1f, new Matrix(), false, 1f, 1f, 1f, 1f, doubled);
        // The pass insets by 50 and 40 on every side: 1000 - 2 * 50 = 900 and 800 - 2 * 40 = 720.
        assertArrayEquals(new int[] {50, 40, 900, 720}, lastViewport());
        assertEquals("the input is drawn through the given colour matrix", 1, GlslangGLES20.colorMatrices.size());
        // Entry 0 carries the red scale of 2 from doubled.
        assertEquals(2f, GlslangGLES20.colorMatrices.get(0)[0], 0f);

        renderer.setZoomAmount(0.5f);
        renderer.renderOffscreenPass(1f, new Matrix(), false, 1f, 1f, 1f, 1f, new ColorMatrix());
        // Zoom 0.5 scales the padded 900 by 720 area by 1 - 0.5 / 2 = 0.75 to 675 by 540 and
        // centres it: 50 + (900 - 675) / 2 = 162.5, kept as 162, and 40 + (720 - 540) / 2 = 130;
        // the same rule turned zoom 0.2 into 0.9 above.
        assertArrayEquals(new int[] {162, 130, 675, 540}, lastViewport());

        renderer.setZoomAmount(0f);
        renderer.setCropRegion(900, 720, new Rect(100, 60, 500, 460), false);
        renderer.renderOffscreenPass(1f, new Matrix(), true, 1f, 1f, 1f, 1f, new ColorMatrix());
        // With the crop flag true the viewport is the crop shifted by the padding: (50 + 100, 40 +
        // 60), sized 500 - 100 by 460 - 60, which is 400 by 400.
        assertArrayEquals(new int[] {150, 100, 400, 400}, lastViewport());
        renderer.bindCaptureFbo();
        renderer.deleteOffscreenBuffers();
    }

    @Test
    public void aShaderThatDoesNotCompileFailsTheBuild() {
        // A fragment shader writes gl_FragColor, which a vertex shader does not have.
        IllegalStateException error = assertThrows(IllegalStateException.class,
            () -> ShaderBuilder.build(context, R.raw.fragment_shader, R.raw.fragment_shader));
        assertTrue(error.getMessage().startsWith("Could not compile shader"));
    }

    @Test
    public void aspectScaleFitsTheOutputAndSwapsItsSidesWhenTurned() {
        float[] scales = new float[2];
        // With the first pair 2000 by 1000 and the second 1000 by 1000, 0 degrees gives scales 1
        // and 2, and 90 degrees gives the same pair swapped.
        AspectScale.computeScale(2000, 1000, 1000, 1000, 0, scales);
        assertArrayEquals(new float[] {1f, 2f}, scales, 1e-6f);
        AspectScale.computeScale(2000, 1000, 1000, 1000, 90, scales);
        assertArrayEquals(new float[] {2f, 1f}, scales, 1e-6f);
    }

    private static int[] lastViewport() {
        // The last viewport recorded across all tests so far; with no entries recorded this
        // throws.
        return GlslangGLES20.viewports.get(GlslangGLES20.viewports.size() - 1);
    }
}
