/*
 * Pose state that places the actor just off the left screen edge at the depth of spot 24. It then
 * queues run and move actions over the duration given at construction, and turns inertia off last.
 */
package app.pose.states;

import motion.Entity;

import actions.MoveAction;
import actions.RunAction;

import geom.Point;

public final class RunToPositionState extends PoseStateBase {
   private final long durationMs;

   public RunToPositionState(long durationMs) {
      super();
      this.durationMs = durationMs;
   }

   @Override
   protected void onIdle() {
   }

   @Override
   protected void onStart() {
      this.resetPose();
      Point screenPos = new Point(0.0F, 0.0F);
      Point start = this.getPositions().getSpot(24).getPosition();
      // The depth comes from the second component of spot 24's position array.
      this.getActor().setWorldZ(start.toArray()[1]);
      // place the actor at the left screen edge, 40 units outside
      Point local = this.getContainer().globalToLocal(screenPos, screenPos);
      this.getActor().setScreenX(local.toArray()[0] - 40.0F);
      this.setDirection(2);
      this.setDuration(this.durationMs);
      this.addAction(new RunAction("run"));
      this.addAction(new MoveAction(22, MoveAction.Mode.MOVE));
      this.getEntity().setInertia(Entity.InertiaMode.NO_INERTIA);
   }
}
