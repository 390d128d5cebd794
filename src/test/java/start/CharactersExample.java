/*
 * Example host: ticks a cat and an actor per pose state through some seconds of game time and
 * prints the clips and tracks played and the actors' state.
 */
package start;

import app.cat.model.Cat;
import app.pose.states.*;
import geom.Point;
import scene.*;

/**
 * Each run builds its own cat, scene and actor, so the printed pose, position, direction and flags
 * come from that run's ticks alone.
 */
public class CharactersExample {
    public static void main(String[] args) {
        Cat cat = new Cat();
        // Clip names print on one line, each followed by a space, and a newline comes only with
        // the summary.
        cat.setOnPlay(clip -> System.out.print(clip + " "));
        // Ticks of 100 repeated 200 times make 20000, the 20 s named in the summary line.
        for (int t = 0; t < 200; t++) cat.getStateMachine().tick(100);
        System.out.println("\ncat after 20 s: pose " + cat.getPose());

        // Every state gets a fresh scene and actor, so no state starts from where the previous one
        // left the actor.
        for (PoseStateBase state : new PoseStateBase[]{new DiggingIdleState(), new MusicStandState(),
                new NoInertiaState(), new RunToPositionState(2000), new SitDefaultState()}) {
            Scene scene = new Scene();
            scene.getSpots().put(24, new Spot(new Point(0f, 5f)));
            scene.getSpots().put(22, new Spot(new Point(200f, 8f)));
            scene.getTags().add("music_play");
            Actor actor = new Actor();
            // The actor joins the scene before the state starts on it.
            scene.addChild(actor);
            actor.setOnPlay(track -> System.out.print(track + " "));
            state.start(actor);
            for (int t = 0; t < 90; t++) {
                // After 30 of the 90 ticks, which is 3 s of 9 s, the "music_play" tag is removed,
                // so the last 6 s run without it.
                if (t == 30) scene.getTags().clear();
                state.tick(100);
            }
            // Ticks of 100 repeated 90 times make the 9 s in the label.
            System.out.printf("%n%s, 9 s: x %.0f z %.0f dir %d movable %b finished %b%n", state.getClass().getSimpleName(),
                    actor.getScreenX(), actor.getWorldZ(), actor.getDirection(), actor.isMovable(), state.isFinished());
        }
    }
}
