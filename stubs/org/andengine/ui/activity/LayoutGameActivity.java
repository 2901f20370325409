// Stand-in for AndEngine's LayoutGameActivity (GLES2): plain Java. The content view is the
// subclass's layout; the RenderSurfaceView with getRenderSurfaceViewID() sends its touches to
// the engine (View.OnTouchListener).
package org.andengine.ui.activity;

import android.view.View;

import org.andengine.opengl.view.RenderSurfaceView;

public abstract class LayoutGameActivity extends BaseGameActivity {
	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		setContentView(getLayoutID());
		final View view = findViewById(getRenderSurfaceViewID());
		if (!(view instanceof RenderSurfaceView)) {
			throw new IllegalStateException("The layout has no RenderSurfaceView with id " + getRenderSurfaceViewID());
		}
		view.setOnTouchListener(mEngine);
	}
}
