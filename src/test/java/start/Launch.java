/*
 * Starts one component under Robolectric the way Android would and prints what it shows:
 * -Dlaunch=<activity class> [-Dextras=key=value,...], -Dlaunch=wallpaper [-Dsize=WxH], or
 * -Dlaunch=characters. Run by the README's start command, not by the test suite.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rs.lib.mp.pixi.Container;
import rs.lib.mp.pixi.DisplayNode;

import yo.lib.mp.model.YoModel;
import yo.wallpaper.Wallpaper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        String target = System.getProperty("launch", "yo.ui.settings.UnitsSettingsActivity");
        if (target.equals("characters")) {
            CharactersExample.main(new String[0]);
        } else if (target.equals("wallpaper")) {
            String[] size = System.getProperty("size", "1080x1920").split("x");
            WallpaperService.Engine engine = Robolectric.setupService(Wallpaper.class).onCreateEngine();
            engine.onCreate(engine.getSurfaceHolder());
            engine.onSurfaceCreated(engine.getSurfaceHolder());
            engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
            shadowOf(Looper.getMainLooper()).idle();
            print(((Wallpaper.WallpaperEngine) engine).getController().getStage(), "");
        } else {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(target));
            for (String extra : System.getProperty("extras", "").split(",")) {
                if (extra.isEmpty()) continue;
                String[] pair = extra.split("=", 2);
                putExtra(intent, pair[0], pair[1]);
            }
            Activity activity = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), intent).setup().get();
            YoModel.buildAsyncAccess().join();
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("title: " + activity.getTitle() + (activity.isFinishing() ? " (finished)" : ""));
            print(activity.getWindow().getDecorView());
        }
    }

    private static void putExtra(Intent intent, String key, String value) {
        if (value.equals("true") || value.equals("false")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else if (value.matches("-?\\d+")) {
            intent.putExtra(key, Integer.parseInt(value));
        } else if (value.matches("-?\\d*\\.\\d+")) {
            intent.putExtra(key, Double.parseDouble(value));
        } else {
            intent.putExtra(key, value);
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }

    private static void print(DisplayNode node, String indent) {
        System.out.println(indent + (node.getName() == null ? node.getClass().getSimpleName() : node.getName())
                + " at " + node.getX() + "," + node.getY() + " size " + node.getWidth() + "x" + node.getHeight()
                + (node.isVisible() ? "" : " hidden"));
        if (node instanceof Container) {
            for (DisplayNode child : ((Container) node).getChildren()) print(child, indent + "  ");
        }
    }
}
