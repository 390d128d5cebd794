/*
 * A cat behaviour (enter, loop until its time is up, exit) with its queue of steps, and the
 * machine that runs behaviours picked by weight as its host ticks it.
 */
package app.cat.behavior

import app.cat.model.Cat
import app.cat.model.CatPose
import app.util.RandomPicker
import scene.Actor

/**
 * Subclasses queue steps from enter and loop. BehaviorMachine runs each step's start once, then
 * spends that step's ms before moving to the next step.
 */
open class BehaviorState {
    var weight = 1f
    var duration = 5000L
    lateinit var owner: Cat
    val actor: Actor get() = owner
    /**
     * The machine drives these fields. phase is 0 before enter, 1 while looping and 2 after exit.
     * time counts the ms spent on this state's steps.
     */
    internal val steps = ArrayDeque<Step>()
    internal var time = 0L
    internal var phase = 0

    open fun enter() {}
    open fun loop() {}
    open fun exit() {}

    /**
     * The step lasts CLIP_MS, so the next queued step waits one clip.
     */
    fun playAnimation(name: String) { steps += Step(Actor.CLIP_MS) { owner.play(name) } }
    fun waitFor(ms: Long) { steps += Step(ms) {} }
    /**
     * A zero-length step runs its action and is removed in the same tick.
     */
    fun onFinished(action: () -> Unit) { steps += Step(0, action) }
    fun runChild(child: BehaviorState?) {
        // The child is pushed on top of the stack, so it runs to its end before this state
        // continues.
        if (child != null) steps += Step(0) { owner.stateMachine.push(child) }
    }
}

internal class Step(var ms: Long, var start: (() -> Unit)?)

class BehaviorMachine(private val cat: Cat) {
    val states = mutableListOf<BehaviorState>()
    private val stack = ArrayDeque<BehaviorState>()

    /**
     * Picks a state at random, weighted by each state's weight. tick pushes the result whenever
     * the stack is empty.
     */
    fun pick() = RandomPicker.pick(states) { it.weight }

    fun requestPose(pose: CatPose) {
        // Nothing is pushed when the cat is already in that pose.
        cat.createPoseTransition(pose)?.let(::push)
    }

    internal fun push(state: BehaviorState) {
        state.owner = cat
        // Resetting phase and time lets the same state object run again each time it is picked.
        state.phase = 0
        state.time = 0
        stack += state
    }

    fun tick(ms: Long) {
        var left = ms
        while (true) {
            // An empty stack takes a weighted pick, so there is always a state to run.
            val s = stack.lastOrNull() ?: pick().also(::push)
            val step = s.steps.firstOrNull()
            if (step == null) {
                when (s.phase) {
                    // After enter, the loop goes round again so any steps enter queued start in
                    // this tick.
                    0 -> { s.phase = 1; s.enter() }
                    1 -> {
                        // loop runs only while time is below duration. If no steps are queued
                        // after that, the state exits. If steps are queued, the phase stays 1 and
                        // loop runs again once they drain.
                        if (s.time < s.duration) s.loop()
                        if (s.steps.isEmpty()) { s.phase = 2; s.exit() }
                    }
                    else -> stack.removeLast()
                }
                continue
            }
            val start = step.start
            // start is cleared before it runs, so it runs only once even when the step then waits
            // across ticks.
            if (start != null) { step.start = null; start(); continue }
            val d = minOf(left, step.ms)
            step.ms -= d
            left -= d
            s.time += d
            // The tick's time is used up in the middle of a step, and the rest carries over. For
            // example, a 16 ms tick on a 40 ms step leaves 24 ms.
            if (step.ms > 0) return
            s.steps.removeFirst()
        }
    }
}
