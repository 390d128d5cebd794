/*
 * Shows the reflection of its source, shifted up by the reflection offset.
 */
package reflection;

import rs.lib.mp.pixi.DisplayNode;

public class Mirror extends DisplayNode {
    private DisplayNode source;
    private float reflectionOffset;

    public Mirror() {
        setName("mirror");
    }

    public void setSource(DisplayNode source) {
        this.source = source;
    }

    public void setReflectionOffset(float reflectionOffset) {
        this.reflectionOffset = reflectionOffset;
    }
}
