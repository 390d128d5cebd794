/*
 * Sitting pose that resets the actor and plays the default sit track on start. While idle, it
 * pauses and then waits a random time drawn with a 1000 ms bound.
 */
package app.pose.states;

import actions.PlayTrackAction;
import actions.WaitAction;

import random.RandomSource;

public final class SitDefaultState extends PoseStateBase {
   public SitDefaultState() {
      super();
   }

   @Override
   protected void onIdle() {
      this.addAction(new PauseAction(0));
      this.addAction(new WaitAction(RandomSource.DEFAULT.nextLong(1000L)));
   }

   @Override
   protected void onStart() {
      this.resetPose();
      this.addAction(new PlayTrackAction("sit/default"));
   }
}
