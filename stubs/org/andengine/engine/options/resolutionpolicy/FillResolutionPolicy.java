// Stand-in for AndEngine's FillResolutionPolicy (GLES2): plain Java. The camera is stretched over
// the whole view; the Engine does that conversion for touches.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
