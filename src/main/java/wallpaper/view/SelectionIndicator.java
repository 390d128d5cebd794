/*
 * A marker in the middle of the screen, a quarter of its smaller side; hidden until shown.
 */
package wallpaper.view;

import ui.Component;

public class SelectionIndicator extends Component {
    private final BaseWallpaperScreen screen;

    public SelectionIndicator(BaseWallpaperScreen screen) {
        this.screen = screen;
        setName("selection_indicator");
        setVisible(false);
    }

    @Override
    protected void doLayout() {
        float size = Math.min(screen.getWidth(), screen.getHeight()) / 4;
        setSize(size, size);
    }
}
