/*
 * Base of an actor's pose state: each tick plays its queued actions in order, asking onIdle for
 * more when the queue empties, until an exit ends it.
 */
package app.pose.states;

import java.util.ArrayDeque;

import motion.Entity;
import random.RandomSource;
import rs.lib.mp.pixi.Container;
import scene.Actor;
import scene.Scene;

public abstract class PoseStateBase {
    /**
     * Only the head of the queue advances, so actions run strictly one after another.
     */
    private final ArrayDeque<Action> queue = new ArrayDeque<>();
    private final Entity entity = new Entity();
    private Actor actor;
    private long duration;
    private boolean interruptible;
    /**
     * Once set, tick does nothing; nothing here clears it again.
     */
    private boolean finished;

    protected abstract void onStart();

    protected abstract void onIdle();

    protected void onExit() {
    }

    /**
     * Must be called before tick, because actions and getters reach the actor.
     */
    public void start(Actor actor) {
        this.actor = actor;
        onStart();
    }

    /**
     * Spreads ms across actions. For example, tick(100) with queued lengths of 30 and 200 finishes
     * the first action, gives the remaining 70 to the second, then returns.
     */
    public void tick(long ms) {
        while (!finished) {
            Action a = queue.peek();
            if (a == null) {
                // onIdle may queue more actions. If it queues none, tick returns and onIdle is
                // asked again on the next tick.
                onIdle();
                if (queue.isEmpty()) return;
                continue;
            }
            if (!a.started) {
                // The flag is set before start, so start runs only once. start may set length, as
                // PauseAction does.
                a.started = true;
                a.start(this);
            }
            // A zero-length action gets d = 0 and is removed at once, so the loop moves on within
            // the same tick.
            long d = Math.min(ms, a.length - a.elapsed);
            a.elapsed += d;
            ms -= d;
            // update also runs on the action's final tick, where it sees elapsed equal to length.
            a.update(this);
            // The tick's time ran out before this action ended, so the rest of the action waits
            // for the next tick.
            if (a.elapsed < a.length) return;
            queue.remove(a);
        }
    }

    /**
     * exit can be called from an action's start. The loop checks finished after that action's
     * update and removal, so no later action starts.
     */
    public void exit() {
        finished = true;
        onExit();
    }

    public boolean isFinished() {
        return finished;
    }

    public void addAction(Action action) {
        queue.add(action);
    }

    public Actor getActor() {
        return actor;
    }

    public Entity getEntity() {
        return entity;
    }

    public Container getContainer() {
        return actor.getParent();
    }

    /**
     * Positions and tags both come from the parent cast to Scene. A parent that is not a Scene
     * throws ClassCastException.
     */
    public Scene getPositions() {
        return (Scene) actor.getParent();
    }

    public Scene getTags() {
        return (Scene) actor.getParent();
    }

    public RandomSource getRandom() {
        return RandomSource.DEFAULT;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDirection(int direction) {
        actor.setDirection(direction);
    }

    public boolean isInterruptible() {
        return interruptible;
    }

    public void setInterruptible(boolean interruptible) {
        this.interruptible = interruptible;
    }

    public void resetPose() {
        actor.setTrack(null);
    }

    /** Starts once, then lasts length ms, updated as time advances. */
    public abstract static class Action {
        /**
         * Set in the constructor or in start. A value of 0 ends the action on its first tick.
         */
        protected long length;
        protected long elapsed;
        /**
         * Package-private so that only tick sets it.
         */
        boolean started;

        protected void start(PoseStateBase state) {
        }

        protected void update(PoseStateBase state) {
        }
    }

    /** Lasts the state's duration plus extraMs. */
    public static class PauseAction extends Action {
        private final int extraMs;

        public PauseAction(int extraMs) {
            this.extraMs = extraMs;
        }

        @Override
        protected void start(PoseStateBase state) {
            // The duration is read when the action starts, not when it is queued. A duration of
            // 1000 with extraMs 200 gives 1200 ms.
            length = state.duration + extraMs;
        }
    }

    public static class SetMovableAction extends Action {
        private final boolean movable;

        public SetMovableAction(boolean movable) {
            this.movable = movable;
        }

        @Override
        protected void start(PoseStateBase state) {
            // length stays 0, so the action sets the flag and ends on the same tick.
            state.actor.setMovable(movable);
        }
    }
}
