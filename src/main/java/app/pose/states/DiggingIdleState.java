/*
 * Idle pose in which the actor turns and becomes visible on start. While idle, it plays a looping
 * digging track and then waits a random time.
 */
package app.pose.states;

import animation.AnimationUtil;

import actions.PlayTrackAction;
import actions.WaitAction;

import random.RandomSource;

public final class DiggingIdleState extends PoseStateBase {
   public DiggingIdleState() {
      super();
   }

   @Override
   protected void onIdle() {
      this.addAction(new PlayTrackAction("idle/digs", true));
      // The wait length is drawn from RandomSource with a bound of 1000 ms, so each idle pass has
      // a random length instead of a fixed one.
      this.addAction(new WaitAction(RandomSource.DEFAULT.nextLong(1000L)));
   }

   @Override
   protected void onStart() {
      AnimationUtil.turn(this, 1);
      this.getActor().setVisible(true);
   }
}
