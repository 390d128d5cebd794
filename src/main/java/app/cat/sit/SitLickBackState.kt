/*
 * Sitting back-lick behavior: enter moves the cat to SIT and plays the start clip, each loop call
 * plays the loop clip, and exit picks one of two endings.
 */
package app.cat.sit

import app.cat.behavior.BehaviorState
import app.cat.model.Cat
import app.cat.model.CatPose
import app.util.Randoms

class SitLickBackState : BehaviorState() {
    init {
        weight = 0.8f
    }

    val cat: Cat
        get() = actor as Cat

    override fun enter() {
        runChild(cat.createPoseTransition(CatPose.SIT))
        playAnimation("sit/lick_back_start")
    }

    override fun loop() {
        playAnimation("sit/lick_back_loop")
    }

    override fun exit() {
        // Comparing against 0.5 picks the fall ending, the only path that then requests STAND;
        // otherwise the plain end clip plays.
        if (Randoms.nextFloat() < 0.5f) {
            playAnimation("sit/lick_back_fall")
            // Stand up once this animation has finished
            onFinished { owner.stateMachine.requestPose(CatPose.STAND) }
        } else {
            playAnimation("sit/lick_back_end")
        }
    }
}
