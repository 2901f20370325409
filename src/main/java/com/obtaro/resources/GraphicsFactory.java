/*
 * Builds AndEngine texture regions from asset files or from the game activity's decorated atlas
 * source, either as single regions or split into tiles, and loads each texture before returning
 * its region. initialize must run first because most methods read the stored engine and context;
 * some methods instead use the engine and context held in Shared. Asset read failures surface as
 * unchecked RuntimeExceptions carrying the IOException's text.
 */
package com.obtaro.resources;

import android.content.Context;

import com.obtaro.common.Const;
import com.obtaro.common.Shared;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class GraphicsFactory {
	
	/* =========================================================
	 * FIELDS
	 * ========================================================= */ 

	private static Engine mEngine;
	private static Context mContext;

	/* =========================================================
	 * p u b l i c    methods
	 * ========================================================= */

	public static void initialize(final Engine pEngine, final Context pContext) {		
		GraphicsFactory.mEngine = pEngine;
		GraphicsFactory.mContext = pContext;
	}
	
	/**
	 * Creates a single textureRegion from one texture
	 */
	public static ITextureRegion createTextureRegionFromAsset(final String pPath) {		
		try {
			// The texture calls the opener to read the asset; load() then hands the texture to the
			// engine's texture manager, and the region spans the whole texture.
			final BitmapTexture texture = new BitmapTexture(GraphicsFactory.mEngine.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return GraphicsFactory.mContext.getAssets().open(pPath);
						}}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			texture.load();
			return TextureRegionFactory.extractFromTexture(texture);
		} catch (final IOException e) {
			throw new RuntimeException(e.toString());
		}
	}
	
	public static ITextureRegion createTextureRegionFromSdcard(final int pWidth, final int pHeight) {
		
			// The atlas is pWidth by pHeight and the source is placed at its origin, so the size
			// must cover the source image.
			BitmapTextureAtlas texture = new BitmapTextureAtlas(mEngine.getTextureManager(), pWidth, pHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			ITextureRegion textureRegionOriginalPicture = BitmapTextureAtlasTextureRegionFactory.createFromSource(texture,Shared.gameActivity.decoratedTextureAtlasSource, 0, 0);
			 
			mEngine.getTextureManager().loadTexture(texture);
						
			return textureRegionOriginalPicture;
	}	
	
	public static ITiledTextureRegion createTiledTextureRegionFromSdcard(final int pWidth, final int pHeight, final int column, final int row) {
		
		BitmapTextureAtlas texture = new BitmapTextureAtlas(mEngine.getTextureManager(), pWidth, pHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The source image is cut into column by row equal tiles; a 400 by 300 image with 4
		// columns and 3 rows gives 100 by 100 tiles.
		ITiledTextureRegion tiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(texture,Shared.gameActivity.decoratedTextureAtlasSource, 0, 0, column, row); 
		 
		mEngine.getTextureManager().loadTexture(texture);
					
		return tiledTextureRegion;
	}
	
	
	public static ITextureRegion[] createTextureRegionsFromAsset(int pColumn,int pRow,final String pPath) {
		
		// Every region is read from the same pPath into one 512 by 1024 atlas at the origin, so
		// all pColumn times pRow entries show the same image.
		int count = pColumn*pRow;		
		final ITextureRegion[] pTextureRegion= new TextureRegion[count];	
		BitmapTextureAtlas texture = new BitmapTextureAtlas(mEngine.getTextureManager(), 512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		for(int i =0 ; i<count; i++){ 
	
			pTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,Shared.gameContext, pPath, 0, 0);
		}		
		mEngine.getTextureManager().loadTexture(texture);
		
		return pTextureRegion;
	}
	
	public static ITextureRegion[] createTextureRegionsFromAsset(int pCount) {
		
		final BitmapTextureAtlas[] texture = new BitmapTextureAtlas[pCount];
		final ITextureRegion[] pTextureRegion= new TextureRegion[pCount];		
		
		
		for(int i =0 ; i<pCount; i++){ 			
			
			// Each image gets its own 256 by 256 atlas. Its path is built by putting the index,
			// from 0 to pCount - 1, between Const.CATOLOG and Const.PNG, and it is loaded through
			// Shared.engine.
			texture[i] = new BitmapTextureAtlas(mEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			pTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture[i], Shared.gameContext, Const.CATOLOG + i + Const.PNG, 0, 0);// texture, context, asset path
			Shared.engine.getTextureManager().loadTexture(texture[i]);
			
		}	
		return pTextureRegion;		
	}
	
	public static ITiledTextureRegion createTiledTextureRegionFromAsset(final String pPath, int pColumn, int pRow) {
		try {
			final BitmapTexture texture = new BitmapTexture(mEngine.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return mContext.getAssets().open(pPath);
				}}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			texture.load();
			// The grid spans the full texture, so each tile is the texture width divided by
			// pColumn and the height divided by pRow.
			return TiledTextureRegion.create(texture, 0, 0, texture.getWidth(), texture.getHeight(), pColumn,pRow);
		} catch (final IOException e) {
			throw new RuntimeException(e.toString());
		}
	}
	
	/**
	 * Creates an array TiledTextureRegions from the assets folder
	 */
	public static ITiledTextureRegion[] createTiledTextureRegions(final String pPath, int pColumn, int pRow, int pCount) {
		
		ITiledTextureRegion[] result = new TiledTextureRegion[pCount];
		for(int i=0; i< pCount; i++){ 
			// Each file name is pPath followed by the index and Const.PNG, and each file gets its
			// own texture split into the same grid; pCount 0 returns an empty array.
			result[i] = GraphicsFactory.createTiledTextureRegionFromAsset(pPath + i + Const.PNG, pColumn, pRow);
		}		
		return result;
	}

}
