// Stand-in for AndEngine's RenderSurfaceView (GLES2): a plain android.view.View, nothing is
// rendered. The activity hands its touches to the Engine (View.OnTouchListener).
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RenderSurfaceView extends View {
	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}
}
