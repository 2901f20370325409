// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (GLES2): plain Java. A region
// from an asset takes the asset's size and keeps its path; a region from a bitmap source takes
// the source's size.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private BitmapTextureAtlasTextureRegionFactory() {
	}

	/** A missing or unreadable asset fails with an IllegalArgumentException. */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext,
			String pAssetPath, int pTextureX, int pTextureY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot open asset " + pAssetPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not an image: " + pAssetPath);
		}
		// Unlike AndEngine, the asset is not placed on the atlas, so loading the atlas never reads
		// it.
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, options.outWidth,
				options.outHeight, pAssetPath);
	}

	public static TextureRegion createFromSource(BitmapTextureAtlas pBitmapTextureAtlas,
			IBitmapTextureAtlasSource pSource, int pTextureX, int pTextureY) {
		// No bounds check here; AndEngine's atlas throws when a source falls outside it.
		pBitmapTextureAtlas.addTextureAtlasSource(pSource);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, pSource.getTextureWidth(),
				pSource.getTextureHeight(), pSource.toString());
	}

	public static TiledTextureRegion createTiledFromSource(BitmapTextureAtlas pBitmapTextureAtlas,
			IBitmapTextureAtlasSource pSource, int pTextureX, int pTextureY, int pTileColumns, int pTileRows) {
		pBitmapTextureAtlas.addTextureAtlasSource(pSource);
		return new TiledTextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, pSource.getTextureWidth(),
				pSource.getTextureHeight(), pTileColumns, pTileRows, pSource.toString());
	}
}
