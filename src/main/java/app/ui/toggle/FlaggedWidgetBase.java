/*
 * Component base class that adds one boolean flag, false until set, with final accessors that
 * subclasses cannot override.
 */
package app.ui.toggle;

import ui.Component;

/**
 * Base class for widget with flag.
 */
public abstract class FlaggedWidgetBase extends Component {
   private boolean flag;

   public final boolean getFlag() { return this.flag; }

   public final void setFlag(boolean flag) { this.flag = flag; }
}
