package com.google.android.cameraview;

import android.graphics.SurfaceTexture;

/**
 * Stand-in for the camera, a device: started, it creates the preview SurfaceTexture detached from
 * any GL context, so the renderer attaches it, and hands it to its listener.
 */
public class f_2 {
  private final a_2 listener;
  private SurfaceTexture surfaceTexture;

  public f_2(a_2 listener) {
    this.listener = listener;
  }

  public void start() {
    surfaceTexture = new SurfaceTexture(false);
    listener.a(surfaceTexture);
  }

  public void stop() {
    if (surfaceTexture != null) {
      surfaceTexture.release();
      surfaceTexture = null;
    }
  }

  /** Takes the camera's preview texture. */
  public interface a_2 {
    void a(SurfaceTexture surfaceTexture);
  }
}
