/*
 * Sitting front-lick behavior: enter moves the cat to SIT and plays the start clip, each loop call
 * plays the loop clip, and exit always plays the end clip.
 */
package app.cat.sit

import app.cat.behavior.BehaviorState
import app.cat.model.Cat
import app.cat.model.CatPose

class SitLickFrontState : BehaviorState() {
    init {
        weight = 0.8f
    }

    val cat: Cat
        get() = actor as Cat

    override fun enter() {
        runChild(cat.createPoseTransition(CatPose.SIT))
        playAnimation("sit/lick_front_start")
    }

    override fun loop() {
        playAnimation("sit/lick_front_loop")
    }

    override fun exit() {
        playAnimation("sit/lick_front_end")
    }
}
