/*
 * The live wallpaper service. Its engine creates the renderer and the wallpaper controller; once
 * the surface has a size it shows the wait screen, starts the default landscape, names it in
 * AppState and runs the purge check. New surface sizes resize the stage, changed settings lay
 * the screen out again, and a tap reaches the landscape.
 */
package yo.wallpaper;

import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.purge.AppState;
import app.purge.PurgeScheduler;

import base.AppPreferences;

import gl.GlRenderer;
import gl.GlView;

import inspector.InspectorModel;

import model.LandscapeModel;

import scene.Landscape;

import wallpaper.view.WallpaperController;

import yo.lib.mp.model.YoModel;
import yo.lib.mp.model.landscape.LandscapeInfo;
import yo.lib.mp.model.landscape.LandscapeInfoCollection;

public class Wallpaper extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    public class WallpaperEngine extends Engine {
        private final LandscapeModel landscapeModel = new LandscapeModel();
        private final InspectorModel inspectorModel = new InspectorModel();
        private GlRenderer renderer;
        private GlView glView;
        private WallpaperController controller;
        private boolean started;
        private final SharedPreferences.OnSharedPreferenceChangeListener settingsListener =
                (prefs, key) -> controller.screen.invalidateLayout();

        public LandscapeModel getLandscapeModel() {
            return landscapeModel;
        }

        public InspectorModel getInspectorModel() {
            return inspectorModel;
        }

        public WallpaperController getController() {
            return controller;
        }

        public GlView getGlView() {
            return glView;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            renderer = new GlRenderer(getResources().getDisplayMetrics().density);
            glView = new GlView(renderer);
            controller = new WallpaperController(this, renderer);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            renderer.setSize(width, height);
            if (!started) start();
        }

        private void start() {
            started = true;
            controller.createWaitScreen();
            LandscapeInfo info = new LandscapeInfo(YoModel.INSTANCE.getLandscapeManager().getDefaultLandscapeId());
            LandscapeInfoCollection.put(info);
            controller.start(new Landscape(info));
            controller.waitScreenController.hide();
            AppState.INSTANCE.setController(controller.screen.landscapeController);
            AppPreferences.get().prefs.registerOnSharedPreferenceChangeListener(settingsListener);
            new PurgeScheduler().runPurgeIfDue();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            renderer.setPaused(!visible);
            if (visible) landscapeModel.update();
        }

        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
            if (started && WallpaperManager.COMMAND_TAP.equals(action)) {
                controller.screen.landscapeController.onTap(x, y);
            }
            return null;
        }

        @Override
        public void onDestroy() {
            AppPreferences.get().prefs.unregisterOnSharedPreferenceChangeListener(settingsListener);
            controller.destroy();
            super.onDestroy();
        }
    }
}
