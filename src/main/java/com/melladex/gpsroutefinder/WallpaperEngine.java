/*
 * Live wallpaper engine that slides a short text across a black screen. draw renders one frame,
 * moves the text 5 px right and, while the wallpaper is visible, queues the next frame 250 ms
 * later through DrawRunnable. The text position and screen size live in fields of the owning
 * LiveWallpaperService.
 */
package com.melladex.gpsroutefinder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

class WallpaperEngine
  extends WallpaperService.Engine
{
  private boolean visible;
  final LiveWallpaperService service;
  private final Handler handler = new Handler();
  private final Runnable drawRunnable = new DrawRunnable(this);
  
  WallpaperEngine(LiveWallpaperService paramLiveWallpaperService)
  {
    // WallpaperService.Engine is an inner class, so its constructor must be called on the service
    // instance through this qualified super call.
    paramLiveWallpaperService.super();
    this.service = paramLiveWallpaperService;
    paramLiveWallpaperService.context = paramLiveWallpaperService.getApplicationContext();
    paramLiveWallpaperService.prefs = paramLiveWallpaperService.context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    // The text starts at the left edge, and lastX and lastY record the screen size in pixels for
    // the wrap check in draw.
    paramLiveWallpaperService.offsetX = 0;
    paramLiveWallpaperService.offsetY = 10;
    DisplayMetrics localDisplayMetrics = paramLiveWallpaperService.getApplicationContext().getResources().getDisplayMetrics();
    paramLiveWallpaperService.lastX = localDisplayMetrics.widthPixels;
    paramLiveWallpaperService.lastY = localDisplayMetrics.heightPixels;
  }
  
  void draw()
  {
    SurfaceHolder localSurfaceHolder = getSurfaceHolder();
    Canvas localCanvas = null;
    try
    {
      // lockCanvas can return null when the surface is not ready; that frame is skipped, but the
      // next one is still scheduled.
      localCanvas = localSurfaceHolder.lockCanvas();
      if (localCanvas != null)
      {
        localCanvas.drawColor(Color.BLACK);
        Paint localPaint = new Paint();
        localPaint.setColor(Color.BLACK);
        localPaint.setStyle(Paint.Style.FILL);
        localCanvas.drawPaint(localPaint);
        localPaint.setColor(Color.BLUE);
        localPaint.setTextSize(1.0F);
        localCanvas.drawText("Hi", service.offsetX, 150 + service.offsetY, localPaint);
        // Wrap-around example: on a 1080 px screen, once offsetX passes 1090 it resets to 0 and
        // then becomes 5.
        if (service.offsetX > 10 + service.lastX) {
          service.offsetX = 0;
        }
        service.offsetX += 5;
      }
    }
    finally
    {
      // Unlocking in finally posts the canvas even if drawing throws.
      if (localCanvas != null) {
        localSurfaceHolder.unlockCanvasAndPost(localCanvas);
      }
    }
    // Removing pending callbacks first leaves only one queued frame after each draw, including
    // draws triggered from onOffsetsChanged.
    this.handler.removeCallbacks(this.drawRunnable);
    if (this.visible) {
      this.handler.postDelayed(this.drawRunnable, 250L);
    }
  }
  
  public void onCreate(SurfaceHolder paramSurfaceHolder)
  {
    super.onCreate(paramSurfaceHolder);
  }
  
  public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset)
  {
    draw();
  }
  
  public void onSurfaceDestroyed(SurfaceHolder paramSurfaceHolder)
  {
    super.onSurfaceDestroyed(paramSurfaceHolder);
    // Clearing visible keeps a draw that is already running from queuing another frame.
    this.visible = false;
    this.handler.removeCallbacks(this.drawRunnable);
  }
  
  public void onVisibilityChanged(boolean visible)
  {
    this.visible = visible;
    if (visible)
    {
      this.handler.post(this.drawRunnable);
      return;
    }
    this.handler.removeCallbacks(this.drawRunnable);
  }
}
