/*
 * What the app shows now: the wallpaper's landscape controller, set when the wallpaper starts.
 */
package app.purge

import wallpaper.view.LandscapeController

object AppState {
    lateinit var controller: LandscapeController
}
