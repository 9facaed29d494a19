/*
 * Tests for the home-screen widget and the live wallpaper. They use two shadows registered through
 * @Config. ProviderUpdates turns a widget update sent by provider into updates for each of that
 * provider's widget ids. EngineSurface gives the wallpaper engine a drawable surface and counts
 * every posted frame in a static counter. The widget test checks the manifest registration and the
 * icon's click intent. The wallpaper test moves the main looper clock and reads the frame count
 * and the service's text offset.
 */
package com.melladex.gpsroutefinder;

import static com.melladex.gpsroutefinder.AppTestSupport.app;
import static com.melladex.gpsroutefinder.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RemoteViews;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowSurfaceView;

/** The home-screen widget and the live wallpaper. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { WidgetAndWallpaperTest.ProviderUpdates.class, WidgetAndWallpaperTest.EngineSurface.class })
public class WidgetAndWallpaperTest {

    /** Robolectric's widget manager takes updates by id only; a host applies a by-provider update to each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Without this, an update sent by provider would never reach the widgets that the
            // shadow manager holds.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /** A surface the engine can draw on before a wallpaper host attaches it. */
    @Implements(WallpaperService.Engine.class)
    public static class EngineSurface {
        /**
         * The counter is static and shared by every engine, so the test must reset it before
         * counting.
         */
        static int frames;

        @Implementation
        protected SurfaceHolder getSurfaceHolder() {
            return new ShadowSurfaceView.FakeSurfaceHolder() {
                @Override
                public Canvas lockCanvas() {
                    // Each lock returns a new 100×100 bitmap canvas, so drawing works without a
                    // real window surface.
                    return new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
                }

                @Override
                public void unlockCanvasAndPost(Canvas canvas) {
                    frames++;
                }
            };
        }
    }

    @Test
    public void widgetShowsItsIconWhichOpensTheHomeScreen() {
        List<ResolveInfo> providers = app().getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app().getPackageName()), PackageManager.GET_META_DATA);
        // The first receiver for the widget update action in this package must be WatchWidget,
        // with its provider metadata pointing at R.xml.widget.
        assertEquals(WatchWidget.class.getName(), providers.get(0).activityInfo.name);
        assertEquals(R.xml.widget, providers.get(0).activityInfo.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));

        AppWidgetManager manager = AppWidgetManager.getInstance(app());
        // createWidget builds WatchWidget with the widget_lay layout and returns its id, so its
        // views can be looked up.
        int id = shadowOf(manager).createWidget(WatchWidget.class, R.layout.widget_lay);
        View icon = shadowOf(manager).getViewFor(id).findViewById(R.id.iconwid);
        icon.performClick();
        idle();
        // The click starts the activity from the application context, so the started intent is
        // read from the app's shadow.
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals(LocationTrackerHome.class.getName(), open.getComponent().getClassName());
        assertEquals("callActivity", open.getAction());
    }

    @Test
    public void wallpaperMovesItsTextEveryFrameWhileVisible() {
        LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        assertTrue(engine instanceof WallpaperEngine);
        EngineSurface.frames = 0;

        engine.onVisibilityChanged(true);
        idle();
        // Becoming visible draws one frame at once and moves the offset by 5.
        assertEquals(1, EngineSurface.frames);
        assertEquals(5, service.offsetX);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Two more frames in 500 ms fit a 250 ms step. The offset climbs by 5 per frame, from 5 to
        // 15.
        assertEquals(3, EngineSurface.frames);
        assertEquals(15, service.offsetX);

        service.offsetX = service.lastX + 11;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // An offset past lastX is reset on the next frame, which again leaves 5.
        assertEquals(5, service.offsetX);

        engine.onVisibilityChanged(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // While hidden, no frame is drawn over a full second. Only the frame from the 250 ms step,
        // frame 4, was counted.
        assertEquals(4, EngineSurface.frames);

        engine.onVisibilityChanged(true);
        idle();
        engine.onSurfaceDestroyed(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Becoming visible again draws frame 5 at once. After the surface is destroyed, no further
        // frame follows.
        assertEquals(5, EngineSurface.frames);
    }
}
