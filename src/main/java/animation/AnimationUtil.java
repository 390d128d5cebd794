/*
 * Turning a pose state's actor and queueing tracks on it.
 */
package animation;

import actions.PlayTrackAction;
import app.pose.states.PoseStateBase;

public final class AnimationUtil {
    /** Sets the direction the actor faces. */
    public static void turn(PoseStateBase state, int direction) {
        state.getActor().setDirection(direction);
    }

    /** Queues the track to play once. */
    public static void playTrack(PoseStateBase state, String track) {
        state.addAction(new PlayTrackAction(track, false));
    }
}
