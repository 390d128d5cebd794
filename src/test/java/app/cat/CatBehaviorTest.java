/*
 * Runs the cat's sit behaviours through its behaviour machine's tick and checks the clips played.
 */
package app.cat;

import static org.junit.Assert.*;

import app.cat.model.Cat;
import app.cat.sit.*;
import org.junit.Test;

public class CatBehaviorTest {
    /**
     * Builds a fresh cat whose machine keeps only states of the given class, then ticks it in 100
     * ms steps; 30000 ms makes 300 ticks. The result lists every clip played, each followed by a
     * comma.
     */
    private static String run(Class<?> only, long ms) {
        Cat cat = new Cat();
        cat.getStateMachine().getStates().removeIf(s -> !only.isInstance(s));
        StringBuilder played = new StringBuilder();
        cat.setOnPlay(clip -> played.append(clip).append(','));
        for (long t = 0; t < ms; t += 100) cat.getStateMachine().tick(100);
        return played.toString();
    }

    @Test
    public void lickFrontSitsFirstThenPlaysStartLoopsEnd() {
        String p = run(SitLickFrontState.class, 30000);
        // The cat first goes from stand to sit, then runs at least three start, loop and end
        // cycles; a last index of 0 means no pose change ever follows the first.
        assertTrue(p, p.matches("pose_change/stand_to_sit(,sit/lick_front_start(,sit/lick_front_loop)+,sit/lick_front_end){3,},.*"));
        assertEquals(0, p.lastIndexOf("pose_change"));
    }

    @Test
    public void lickBackEndsOrFallsAndStands() {
        // 600000 ms, or 6000 ticks, gives time for both endings to occur: the plain end followed
        // by a restart, and the fall followed by standing and sitting again.
        String p = run(SitLickBackState.class, 600000);
        assertTrue(p.contains("sit/lick_back_end,sit/lick_back_start"));
        assertTrue(p.contains("sit/lick_back_fall,pose_change/sit_to_stand,pose_change/stand_to_sit,sit/lick_back_start"));
        assertFalse(p.contains("fall,sit"));
    }

    @Test
    public void picksInProportionToWeight() {
        Cat cat = new Cat();
        int idle = 0;
        for (int i = 0; i < 20000; i++) {
            if (cat.getStateMachine().pick() instanceof SitIdleState) idle++;
        }
        // With all states present, idle should take 0.5 of a total weight of 2.1, about 0.238 of
        // the 20000 picks, within 0.03.
        assertEquals(0.5 / 2.1, idle / 20000.0, 0.03);
    }
}
