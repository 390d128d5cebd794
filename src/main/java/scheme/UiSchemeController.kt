/*
 * Applies the UI scheme of the preferences to the UI manager, and again whenever the nest shows
 * another landscape.
 */
package scheme

import base.AppPreferences
import scene.LandscapeNest
import scene.NestEvent
import theme.UiSchemes
import ui.UiManager

class UiSchemeController(private val uiManager: UiManager, private val nest: LandscapeNest) {
    private val nestListener: (NestEvent) -> Unit = { apply() }

    fun start() {
        apply()
        nest.onLandscapeChanged.addListener(nestListener)
    }

    private fun apply() {
        uiManager.setSchemeId(UiSchemes.idOf(AppPreferences.get().getUiScheme()))
    }

    fun dispose() {
        nest.onLandscapeChanged.removeListener(nestListener)
    }
}
