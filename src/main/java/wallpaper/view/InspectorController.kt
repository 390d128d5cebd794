/*
 * Creates and keeps the inspector background panel, built from the inspector model's state as an
 * opaque, non-interactive panel; getBackground returns null until createBackground has run.
 */
package wallpaper.view

import inspector.InspectorModel

import widgets.InspectorPanel

class InspectorController(private val model: InspectorModel) {
    private var background: InspectorPanel? = null

    fun createBackground(): InspectorPanel {
        val panel = InspectorPanel(model.getState())
        panel.setName("background")
        panel.isOpaque = true
        panel.setInteractive(false)
        background = panel
        return panel
    }

    fun getBackground(): InspectorPanel? {
        return background
    }
}
