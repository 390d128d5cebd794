/*
 * Turning a pose state's actor and queueing tracks on it. Mask bit n defaults the parameter n+1
 * after the state; the marker is unused.
 */
package animation;

import actions.PlayTrackAction;
import app.pose.states.PoseStateBase;
import scene.Actor;

public final class AnimationUtil {
    /** Sets the direction (default: turn around), shifts the actor by dx, dz (default 0). */
    public static void turn(PoseStateBase state, int direction, float dx, float dz, int mask, Object marker) {
        Actor actor = state.getActor();
        if ((mask & 1) != 0) direction = actor.getDirection() == 1 ? 2 : 1;
        if ((mask & 2) != 0) dx = 0f;
        if ((mask & 4) != 0) dz = 0f;
        actor.setDirection(direction);
        actor.setScreenX(actor.getScreenX() + dx);
        actor.setWorldZ(actor.getWorldZ() + dz);
    }

    /** Queues the track (default "default"), loop and clearQueue default false. */
    public static void playTrack(PoseStateBase state, String track, boolean loop, boolean clearQueue, int mask, Object marker) {
        if ((mask & 1) != 0) track = "default";
        if ((mask & 2) != 0) loop = false;
        if ((mask & 4) != 0) clearQueue = false;
        if (clearQueue) state.clearActions();
        state.addAction(new PlayTrackAction(track, loop));
    }
}
