/*
 * Runnable that the wallpaper engine posts to its handler; each run draws one frame through the
 * engine's draw.
 */
package com.melladex.gpsroutefinder;

class DrawRunnable
  implements Runnable
{
  final WallpaperEngine engine;

  DrawRunnable(WallpaperEngine paramWallpaperEngine)
  {
    this.engine = paramWallpaperEngine;
  }
  
  public void run()
  {
    engine.draw();
  }
}
