/*
 * The actions a pose state queues: play a track, wait, exit, run and move to a spot.
 */
package actions

import app.pose.states.PoseStateBase
import geom.Point
import motion.Entity
import scene.Actor

open class PlayTrackAction @JvmOverloads constructor(
    private val track: String,
    private val loop: Boolean = false,
) : PoseStateBase.Action() {
    override fun start(state: PoseStateBase) {
        state.actor.play(track)
        // A looped track keeps length 0, so in PoseStateBase.tick the action ends on the tick it
        // starts and the next action follows while the track keeps playing. A single play lasts
        // CLIP_MS.
        if (!loop) length = Actor.CLIP_MS
    }
}

/**
 * Plays the track in a loop, so it takes no queue time.
 */
class RunAction(track: String) : PlayTrackAction(track, true)

class WaitAction(ms: Long) : PoseStateBase.Action() {
    init {
        // The length is fixed when the action is built and does not depend on the state's
        // duration.
        length = ms
    }
}

class ExitAction : PoseStateBase.Action() {
    /**
     * exit sets the state to finished, so the tick loop stops and later queued actions never run.
     */
    override fun start(state: PoseStateBase) = state.exit()
}

/** To a spot over the state's duration. */
class MoveAction(private val spot: Int, @Suppress("UNUSED_PARAMETER") mode: Mode) : PoseStateBase.Action() {
    enum class Mode { MOVE }

    private var fromX = 0f
    private var fromZ = 0f
    /**
     * Assigned in start. The tick loop always calls start before update, so update never sees it
     * uninitialised.
     */
    private lateinit var to: Point

    override fun start(state: PoseStateBase) {
        fromX = state.actor.screenX
        fromZ = state.actor.worldZ
        to = state.positions.getSpot(spot).position
        // With a duration of 0, update takes f = 1 and snaps the actor straight to the spot.
        length = state.duration
    }

    override fun update(state: PoseStateBase) {
        // f is the elapsed fraction of the move; 500 of 1000 ms gives 0.5.
        var f = if (length > 0) elapsed.toFloat() / length else 1f
        // With normal inertia, f becomes the smoothstep f*f*(3-2f), which eases in and out. For
        // example, 0.5 stays 0.5 and 0.25 becomes 0.15625.
        if (state.entity.inertia == Entity.InertiaMode.NORMAL) f *= f * (3 - 2 * f)
        state.actor.screenX = fromX + (to.x - fromX) * f
        // The spot's y value drives the actor's world Z.
        state.actor.worldZ = fromZ + (to.y - fromZ) * f
    }
}
