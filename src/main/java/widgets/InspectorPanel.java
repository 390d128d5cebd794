/*
 * The inspector panel: a readout of the current weather.
 */
package widgets;

import text.FontStyle;
import text.TextField;
import text.TextFieldFactory;

import ui.Component;

import weather.WeatherData;
import weather.WeatherFormatter;

public class InspectorPanel extends Component {
    /**
     * The single text line that makes up the whole panel.
     */
    private final TextField readout = TextFieldFactory.INSTANCE.create(new FontStyle(16f));

    /**
     * The readout text is set only here, from the readings the state holds when the panel is
     * built.
     */
    public InspectorPanel(WeatherData state) {
        // A missing temperature prints "?"; otherwise, 12 °C prints as "+12°" followed by the unit
        // name.
        readout.setText(WeatherFormatter.formatTemperature(state.temperature, state.context.units, true, true));
        addChild(readout);
    }

    @Override
    protected void doLayout() {
        // Layout needs the stage attached. At scale 2, the panel is 300 by 80 and the text sits at
        // x 20.
        float scale = requireStage().getUiManager().getScale();
        readout.setX(10 * scale);
        setSize(150 * scale, 40 * scale);
    }
}
