/*
 * The cat actor: its pose, its behaviour machine holding the three sit behaviours, and the
 * transitions between poses.
 */
package app.cat.model

import app.cat.behavior.BehaviorMachine
import app.cat.behavior.BehaviorState
import app.cat.sit.SitIdleState
import app.cat.sit.SitLickBackState
import app.cat.sit.SitLickFrontState
import scene.Actor

enum class CatPose { STAND, SIT }

class Cat : Actor() {
    var pose = CatPose.STAND
    /**
     * When its stack is empty, the machine picks from the states added below.
     */
    val stateMachine = BehaviorMachine(this)

    init {
        // Registers the three sit behaviours for weighted picks. Pose transitions are not in this
        // list and run only through requestPose.
        stateMachine.states += listOf(SitIdleState(), SitLickBackState(), SitLickFrontState())
    }

    /**
     * Returns null for the current pose, so requestPose then pushes nothing.
     */
    fun createPoseTransition(to: CatPose): BehaviorState? = if (to == pose) null else PoseTransition(pose, to)

    companion object {
        val idleAnimations = listOf("sit/idle_blink", "sit/idle_look", "sit/idle_tail")
    }
}

private class PoseTransition(private val from: CatPose, private val to: CatPose) : BehaviorState() {
    init {
        // With a duration of 0 the machine never calls loop, so the state exits once enter's steps
        // finish.
        duration = 0
    }

    override fun enter() {
        // The track name comes from the two poses; STAND to SIT gives "pose_change/stand_to_sit".
        playAnimation("pose_change/${from.name.lowercase()}_to_${to.name.lowercase()}")
        // Queued after the animation step, so the pose changes only once the clip's time has
        // passed.
        onFinished { owner.pose = to }
    }
}
