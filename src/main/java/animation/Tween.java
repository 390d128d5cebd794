/*
 * Animates a float property from its current value to a target over a duration, one step a
 * frame on the main looper.
 */
package animation;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class Tween {
    private static final long FRAME_MS = 16;
    /**
     * Steps are posted on the main looper, so the setter runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Function0<Float> getter;
    private final Function1<Float, Unit> setter;
    private long duration;
    private float target;
    private float from;
    private long startTime;
    private boolean running;
    /**
     * A single Runnable instance is kept so that cancel removes exactly the callback that step
     * posted.
     */
    private final Runnable frame = this::step;

    public Tween(Function0<Float> getter, Function1<Float, Unit> setter) {
        this.getter = getter;
        this.setter = setter;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTarget(float target) {
        this.target = target;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        // The start value is read when the tween starts, so it runs from wherever the property is
        // at that moment.
        from = getter.invoke();
        startTime = SystemClock.uptimeMillis();
        running = true;
        // The first step runs at once, with t near 0, before any delay.
        step();
    }

    /**
     * Stops further steps. The property keeps whatever value the last step set.
     */
    public void cancel() {
        running = false;
        handler.removeCallbacks(frame);
    }

    private void step() {
        // t is clamped to 1, and a duration of 0 or less finishes in one step. For example, 100 ms
        // into a 400 ms tween gives t = 0.25.
        float t = duration <= 0 ? 1f : Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
        setter.invoke(from + (target - from) * t);
        // Steps continue until t reaches 1, so the final step always sets the exact target.
        if (t < 1f) {
            handler.postDelayed(frame, FRAME_MS);
        } else {
            running = false;
        }
    }
}
