/*
 * Pose state that sits the actor down on start and makes it unmovable. While idle, it lingers for
 * a random time if the music_play tag is set; otherwise it plays the stand-up transition and
 * exits.
 */
package app.pose.states;

import animation.AnimationUtil;

import actions.ExitAction;

import random.RandomExtensions;

import ranges.LongInterval;

public final class MusicStandState extends PoseStateBase {
   public MusicStandState() {
      super();
   }

   @Override
   protected void onIdle() {
      if (this.getTags().has("music_play")) {
         // keep listening for a random time of up to 5 seconds
         long playTime = RandomExtensions.nextLong(this.getRandom(), new LongInterval(0L, 5000L));
         this.setDuration(playTime);
         this.addAction(new PoseStateBase.PauseAction(0));
      } else {
         // This reverses the stand_to_sit transition played in onStart, and the exit action queued
         // after it ends the state.
         AnimationUtil.playTrack(this, "pose_change/sit_to_stand");
         this.addAction(new ExitAction());
      }
   }

   @Override
   protected void onStart() {
      AnimationUtil.playTrack(this, "pose_change/stand_to_sit");
      this.addAction(new PoseStateBase.SetMovableAction(false));
   }
}
