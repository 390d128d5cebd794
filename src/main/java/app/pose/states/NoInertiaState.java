/*
 * Pose state that is interruptible and switches its entity to no-inertia movement when
 * constructed. It resets the pose on start and does nothing while idle or on exit.
 */
package app.pose.states;

import motion.Entity;

public final class NoInertiaState extends PoseStateBase {

   public NoInertiaState() {
      super();
      this.setInterruptible(true);
      this.getEntity().setInertia(Entity.InertiaMode.NO_INERTIA);
   }

   @Override
   protected void onIdle() {
      // do nothing
   }

   @Override
   protected void onStart() {
      this.resetPose();
   }

   @Override
   protected void onExit() {
      // do nothing
   }
}
