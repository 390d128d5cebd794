/*
 * Debug readout of the memory the app uses, a line of text.
 */
package ui;

import text.FontStyle;
import text.TextField;
import text.TextFieldFactory;

public class NanoMonitor extends Component {
    private final TextField text = TextFieldFactory.INSTANCE.create(new FontStyle(12f));

    public NanoMonitor() {
        setName("nano_monitor");
        addChild(text);
    }

    @Override
    protected void doLayout() {
        Runtime runtime = Runtime.getRuntime();
        text.setText("mem " + (runtime.totalMemory() - runtime.freeMemory()) / 1048576 + " MB");
        setSize(text.getWidth(), text.getHeight());
    }
}
