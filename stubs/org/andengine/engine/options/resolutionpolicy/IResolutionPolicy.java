// Stand-in for AndEngine's IResolutionPolicy (GLES2): plain Java, a marker only.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
