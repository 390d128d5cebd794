/*
 * Runs each pose state on an actor in a scene through its tick and checks tracks and actor state.
 */
package app.pose.states;

import static org.junit.Assert.*;

import geom.Point;
import java.util.ArrayList;
import java.util.List;
import motion.Entity;
import org.junit.Test;
import scene.*;

public class PoseStatesTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own scene, actor and
     * play list.
     */
    private final Scene scene = new Scene();
    private final Actor actor = new Actor();
    private final List<String> played = new ArrayList<>();

    /**
     * The scene is set up and the state started only on the first call, while the actor has no
     * parent; a later call with the same state just keeps ticking it in 100 ms steps. When ms is
     * 0, the call only starts the state. The "old" track lets tests see whether a state clears it.
     */
    private PoseStateBase run(PoseStateBase state, long ms) {
        if (actor.getParent() == null) {
            scene.setX(100f);
            scene.getSpots().put(24, new Spot(new Point(0f, 7f)));
            scene.getSpots().put(22, new Spot(new Point(300f, 9f)));
            scene.addChild(actor);
            actor.setOnPlay(played::add);
            actor.setTrack("old");
            state.start(actor);
        }
        for (long t = 0; t < ms; t += 100) state.tick(100);
        return state;
    }

    @Test
    public void diggingIdleTurnsShowsAndDigs() {
        actor.setVisible(false);
        run(new DiggingIdleState(), 5000);
        // In 5000 ms, or 50 ticks, the hidden actor must turn to direction 1, become visible, and
        // dig at least five times.
        assertTrue(actor.getDirection() == 1 && actor.isVisible() && played.size() >= 5);
        assertTrue(played.stream().allMatch("idle/digs"::equals));
    }

    @Test
    public void musicStandLingersWhileMusicPlaysThenStands() {
        // The music_play tag holds the state: after 10 s it is still running and the actor cannot
        // move. Once the tag is cleared, 6 s more end the state.
        scene.getTags().add("music_play");
        PoseStateBase s = run(new MusicStandState(), 10000);
        assertFalse(actor.isMovable() || s.isFinished());
        scene.getTags().clear();
        assertTrue(run(s, 6000).isFinished());
        assertEquals(List.of("pose_change/stand_to_sit", "pose_change/sit_to_stand"), played);
    }

    @Test
    public void noInertiaResetsPose() {
        PoseStateBase s = run(new NoInertiaState(), 1000);
        // Starting the state clears the "old" track and sets the entity to no inertia.
        assertTrue(s.isInterruptible() && actor.getTrack() == null);
        assertEquals(Entity.InertiaMode.NO_INERTIA, s.getEntity().getInertia());
    }

    @Test
    public void runToPositionRunsFromOffScreenToSpot22() {
        // Only start runs, which puts the actor at screen x -140.
        PoseStateBase s = run(new RunToPositionState(2000), 0);
        assertEquals(-140f, actor.getScreenX(), 0.01f);
        run(s, 1000);
        // Halfway through the 2000 ms run, x is 80, midway between -140 and 300, and z is 8,
        // midway between the spots' 7 and 9.
        assertArrayEquals(new float[]{80f, 8f}, new float[]{actor.getScreenX(), actor.getWorldZ()}, 0.01f);
        assertEquals("run", actor.getTrack());
        run(s, 2000);
        // After the run's time has passed, the actor stays at spot 22's x of 300.
        assertEquals(300f, actor.getScreenX(), 0.01f);
    }

    @Test
    public void sitDefaultPlaysSitOnceThenWaits() {
        // Over 50 ticks, the state plays sit/default exactly once and stays unfinished.
        assertFalse(run(new SitDefaultState(), 5000).isFinished());
        assertEquals(List.of("sit/default"), played);
    }
}
