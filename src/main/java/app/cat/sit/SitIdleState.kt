/*
 * Sitting idle behavior: enter runs a child pose transition to SIT, then each loop plays a
 * randomly picked idle animation and waits a random fraction of 5000.
 */
package app.cat.sit

import app.cat.behavior.BehaviorState
import app.cat.model.Cat
import app.cat.model.CatPose
import app.util.RandomPicker
import app.util.Randoms

class SitIdleState : BehaviorState() {
    init {
        weight = 0.5f
    }

    val cat: Cat
        get() = actor as Cat

    override fun enter() {
        runChild(cat.createPoseTransition(CatPose.SIT))
    }

    override fun loop() {
        playAnimation(RandomPicker.pick(Cat.idleAnimations))
        waitFor((5000 * Randoms.nextFloat()).toLong())
    }
}
