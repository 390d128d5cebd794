/*
 * Base wallpaper screen that builds the landscape scene and routes its change events into
 * relayout. initLandscape wires a LandscapeNest, LandscapeController, HUD, mirror and landscape
 * panel, and must run after the screen is on a stage. Subclasses supply createInspector and do the
 * positioning in doLayout. Nest, panel and model events, plus setInactive and setNestActive, all
 * lead to invalidateLayout. Listeners are kept as fields so doBeforeChildrenDispose can remove the
 * very same instances, which it does only once landscapeReady is set.
 */
package wallpaper.view

import android.content.Intent

import animation.Tween

import base.AppPreferences

import controls.CoverBox
import controls.LandscapePanel

import model.LandscapeModel

import motion.createYTween

import panel.WallpaperLandscapePanel

import reflection.Mirror

import rs.core.event.ChangeEvent
import rs.core.event.Event
import rs.core.event.EventListener
import rs.core.log
import rs.lib.mp.pixi.Container
import rs.lib.mp.pixi.Quad
import rs.lib.mp.pixi.setChildAttached

import scene.Landscape
import scene.LandscapeNest
import scene.NestEvent

import scheme.UiSchemeController

import screens.Screen

import theme.UiSchemes

import ui.HudContainer
import ui.NanoMonitor

import util.AppContext
import util.MainThread
import util.mapRange

import yo.host.ui.alarm.AlarmListActivity
import yo.wallpaper.Wallpaper

abstract class BaseWallpaperScreen(@JvmField var engine: Wallpaper.WallpaperEngine) : Screen() {
    private var topCoverField: CoverBox? = null

    protected var darkGlassField: Quad? = null
    /**
     * Set part-way through initLandscape; dispose cleanup and subclass layout check it before
     * reading the lateinit members.
     */
    private var landscapeReady = false
    protected lateinit var nanoMonitor: NanoMonitor
    @JvmField
    protected var clipOffset: Int = 0
    private var offsetY = 0f
    private var offsetTween: Tween? = null
    protected var uiSchemeId = 0
    protected lateinit var mirror: Mirror
    private lateinit var uiSchemeController: UiSchemeController
    lateinit var landscapeController: LandscapeController
    private lateinit var landscapeNest: LandscapeNest
    protected lateinit var hud: HudContainer
    protected lateinit var landscapePanel: LandscapePanel
    protected lateinit var selectionIndicator: SelectionIndicator
    @JvmField
    protected var inactive: Boolean = false
    private var nestActive = false
    @JvmField
    protected val landscapeContainer: Container = Container()
    private val bottomCover = Quad()
    /**
     * Each listener is a single stored instance so that the remove calls in
     * doBeforeChildrenDispose match the earlier add calls.
     */
    private val landscapeListener: EventListener<Event> = EventListener<Event> { invalidateLayout() }
    private val landscapeDrawListener: EventListener<Event> = EventListener<Event> { invalidateLayout() }
    private val nestListener: (NestEvent) -> Unit = { invalidateLayout() }

    /**
     * Refreshes the alpha only if the glass already exists; a model change never creates it.
     */
    private val darkGlassListener: EventListener<ChangeEvent> = EventListener<ChangeEvent> {
        darkGlassField?.let { updateDarkGlassAlpha(it) }
    }

    init {
        bottomCover.setName("bottom_cover")
        bottomCover.setVertexColor(0, 0)
        bottomCover.setVertexColor(1, 0)
        bottomCover.setVertexColor(2, -0x1000000)
        bottomCover.setVertexColor(3, -0x1000000)
    }

    fun initLandscape(landscape: Landscape) {
        landscapeNest = LandscapeNest(engine.getLandscapeModel())
        landscapeNest.onLandscapeChanged.addListener(nestListener)
        log("Wallpaper, landscapeNest=" + landscapeNest)
        // Built after the nest because the controller takes the nest as an argument.
        landscapeController = LandscapeController(engine, landscapeNest, engine.getLandscapeModel()).also { it.setLandscape(landscape) }
        landscapeController.getAlarmClick().setHandler { scheduleAlarmList() }
        landscapeReady = true
        addChild(landscapeContainer)
        nanoMonitor = NanoMonitor()
        MainThread.controller().post { ignoreIfDisposed(this) }
        uiSchemeId = UiSchemes.idOf(AppPreferences.get().getUiScheme())
        landscapeContainer.addChild(landscapeNest)
        hud = HudContainer()
        addChild(hud)
        selectionIndicator = SelectionIndicator(this)
        setChildAttached(hud, selectionIndicator, true)
        // The mirror reflects the nest; subclass layout decides whether it is attached.
        mirror = Mirror().also {
            it.setSource(landscapeNest)
        }
        WallpaperLandscapePanel(landscapeNest).also {
            landscapePanel = it
            hud.addChild(it)
            landscapePanel.onChange.add(landscapeListener)
            landscapePanel.onLayoutChange.add(landscapeDrawListener)
        }
        landscapeModel.onChange.add(darkGlassListener)
        createInspector()
        // Throws IllegalStateException if the screen is not on a stage yet;
        // WallpaperController.start adds the screen before calling this.
        val stage = checkNotNull(getStage())
        uiSchemeController = UiSchemeController(stage.getUiManager(), landscapeNest).also { it.start() }
        threadController.getQueue().flush()
    }

    protected abstract fun createInspector()

    val landscapeModel: LandscapeModel
        get() = landscapeController.getModel()

    val landscape: Landscape
        get() = landscapeNest.landscape

    /**
     * Created on first access and cached, so later reads return the same CoverBox.
     */
    protected val topCover: CoverBox
        get() = topCoverField ?: CoverBox().also {
            topCoverField = it
            it.setName("top_cover")
        }

    protected val darkGlass: Quad
        get() = darkGlassField ?: Quad().also {
            darkGlassField = it
            it.setName("darkGlass")
            it.setVertexColor(0, 0x60000000)
            it.setVertexColor(1, 0x60000000)
            it.setVertexColor(2, 0x60000000)
            it.setVertexColor(3, 0x60000000)
        }

    protected fun isLandscapeReady(): Boolean {
        return landscapeReady
    }

    /**
     * Returns false for null; throws if the landscape has no info; true only for the two ids
     * below.
     */
    protected fun isSkyOrOceanLandscape(landscape: Landscape?): Boolean {
        if (landscape == null) return false
        val info = checkNotNull(landscape.getInfo())
        val id = info.id
        return (id == "com.yowindow.sky") || (id == "com.yowindow.ocean")
    }

    protected fun updateDarkGlassAlpha(darkGlass: Quad) {
        // Alpha comes from the sun's elevation in degrees, passed to mapRange with input bounds 3
        // and 5 and output bounds 0 and 1.
        darkGlass.setAlpha(mapRange(landscapeModel.getAstro().getSunState().elevation.degrees.toFloat(), 3f, 5f, 0f, 1f))
    }

    override fun doBeforeChildrenDispose() {
        if (landscapeReady) {
            landscapeNest.onLandscapeChanged.removeListener(nestListener)
            landscapePanel.onChange.remove(landscapeListener)
            landscapePanel.onLayoutChange.remove(landscapeDrawListener)
            landscapeModel.onChange.remove(darkGlassListener)
            uiSchemeController.dispose()
        }
        if (landscapeReady) {
            landscapeController.dispose()
        }
    }

    fun setInactive(value: Boolean) {
        // Setting the current value again returns without a relayout.
        if (inactive == value) return
        inactive = value
        invalidateLayout()
    }

    // Moves the landscape at once while the renderer is paused, otherwise animates the move.
    protected fun setOffsetY(offset: Float) {
        // An unchanged offset returns early, so repeated layout passes don't restart the tween.
        if (this.offsetY == offset) return
        this.offsetY = offset
        val renderer = requireStage().getRenderer()
        if (renderer.isPaused()) {
            landscapeContainer.setY(offset)
            renderer.requestFrame()
            return
        }
        var tween = offsetTween
        // On the first unpaused move a 250 ms tween is created, but the container jumps to the
        // target, so the initial placement is not animated.
        if (tween == null) {
            tween = createYTween(landscapeContainer).also {
                it.setDuration(250L)
                offsetTween = it
            }
            landscapeContainer.setY(offset)
            return
        }
        tween.setTarget(offset)
        // A running tween is cancelled and started again so the move heads for the new target.
        if (tween.isRunning()) {
            tween.cancel()
        }
        tween.start()
    }

    fun setNestActive(value: Boolean) {
        if (nestActive == value) return
        nestActive = value
        if (value) {
            // The nest is activated or deactivated only when the flag actually changes.
            landscapeNest.activate()
        } else {
            landscapeNest.deactivate()
        }
        invalidateLayout()
    }

    companion object {

        private fun scheduleAlarmList() {
            // Posted to the main thread rather than run inside the click handler.
            MainThread.controller().post { startAlarmList() }
        }

        private fun startAlarmList() {
            val intent = Intent(AppContext.getContext(), AlarmListActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppContext.getContext().startActivity(intent)
        }

        private fun ignoreIfDisposed(screen: BaseWallpaperScreen) {
            if (screen.isDisposed) return
        }
    }
}
