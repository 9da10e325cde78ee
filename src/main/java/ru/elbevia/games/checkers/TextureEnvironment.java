/*
 * Holds every texture, texture region and font the game draws with, as one shared instance.
 * Regions are cut from assets once, on the first getInstance call. Each later call given an engine
 * hands the textures and font to that engine's managers again. The Context matters only on that
 * first call.
 */
package ru.elbevia.games.checkers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class TextureEnvironment
{	
	public Texture mTexture,
				   mBackgroundTexture,
				   mArrowTexture,
				   mTypeTexture,
				   
				   mMenuTexture;
	
	public Texture mMessageFontTexture;
	
	public TextureRegion mBallTextureRegion,
						 mBall2TextureRegion,
						 mSquareWhiteTextureRegion,
						 mSquareBlackTextureRegion,
						 mGoldBallTextureRegion,
						 
						 mIconUserTextureRegion,
						 mIconAndroidTextureRegion,
						 
						 mArrowLineTextureRegion,
						 mBorderBoardTextureRegion,
						 mBorderSBoardTextureRegion,
						 
						 mLogoTextureRegion,
						 mBackgroundTextureRegion,
						 mMenuGameUvsATextureRegion,
						 mMenuGameUvsUTextureRegion,
						 mMenuGameAvsATextureRegion,
						 mMenuChangeNickTextureRegion,
						 mMenuScoresTextureRegion;

	/**
	 * One region per type icon, type0.png to type11.png, placed side by side in mTypeTexture.
	 */
	public TextureRegion[] mTypesTextureRegion = new TextureRegion[12];
	
	public Font mMessageFont;
	
	private static TextureEnvironment mEnv = null;
	
	/**
	 * Passing a null engine returns the shared instance without loading anything into an engine.
	 */
	public static TextureEnvironment getInstance(Context context, Engine pEngine)
	{
		if (mEnv == null) {
			mEnv = new TextureEnvironment();
			mEnv.onLoadResources(context);
		}
		
		if (pEngine != null) {
			mEnv.onLoadResourcesToEngine(pEngine);
		}
		
		return mEnv;
	}
	
	private void onLoadResources(Context context)
	{
		// 256x512 atlas: balls in the left column at y 0 and 128, squares and gold in the right
		// column, and icons at y 384. The fixed offsets assume each image fits its slot without
		// overlapping the next.
		this.mTexture = new Texture(256, 512, TextureOptions.DEFAULT);
		// The base path is static in TextureRegionFactory, so it also applies to any later
		// createFromAsset call elsewhere.
		TextureRegionFactory.setAssetBasePath("gfx/");
		this.mBallTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture, context, "ball.png", 0, 0);
		this.mBall2TextureRegion = TextureRegionFactory.createFromAsset(this.mTexture, context, "ball2.png", 0, 128);
		this.mSquareWhiteTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture, context, "sqg.png", 128, 0);
		this.mSquareBlackTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture, context, "sqr.png", 128, 128);	
		this.mGoldBallTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture, context, "gold.png", 128, 256);
		
		this.mIconUserTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture, context, "icon_user.png", 128, 384);
		this.mIconAndroidTextureRegion = TextureRegionFactory.createFromAsset(this.mTexture, context, "icon_android.png", 192, 384);
		
		// Border images sit at x 65 and 194, so the arrow line must be at most 65 pixels wide.
		this.mArrowTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mArrowLineTextureRegion = TextureRegionFactory.createFromAsset(this.mArrowTexture, context, "arrow_line.png", 0, 0);
		this.mBorderBoardTextureRegion = TextureRegionFactory.createFromAsset(this.mArrowTexture, context, "sq_border.png", 65, 0);
		this.mBorderSBoardTextureRegion = TextureRegionFactory.createFromAsset(this.mArrowTexture, context, "sq_border_s.png", 194, 0);
		
		this.mBackgroundTexture = new Texture(512, 1024, TextureOptions.DEFAULT);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, context, "background.png", 0, 0);
		
		// Twelve icons at i*32 take 384 of the 512 pixels of width, so each icon must be at most
		// 32x32.
		this.mTypeTexture = new Texture(512, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		for (int i = 0; i < this.mTypesTextureRegion.length; i++) {
			this.mTypesTextureRegion[i] = TextureRegionFactory.createFromAsset(this.mTypeTexture, context, "types/" + "type" + i + ".png", i * 32, 0);
		}
		
		// Logo at the top, then menu buttons stacked at y 167, 232, 296, 360 and 424.
		this.mMenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mLogoTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, context, "menu/logo.png", 0, 0);
		
		this.mMenuGameUvsATextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, context, "menu/menu_game_u_vs_a.png", 0, 167);
		this.mMenuGameUvsUTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, context, "menu/menu_game_u_vs_u.png", 0, 232);
		this.mMenuGameAvsATextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, context, "menu/menu_game_a_vs_a.png", 0, 296);
		this.mMenuChangeNickTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, context, "menu/menu_change_nick.png", 0, 360);
		this.mMenuScoresTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, context, "menu/menu_scores.png", 0, 424);
		
		this.mMessageFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// Bold default typeface at size 33, antialiased, white glyphs with a 1-pixel black stroke,
		// rendered into mMessageFontTexture.
		this.mMessageFont = new StrokeFont(this.mMessageFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 33, true, Color.WHITE, 1, Color.BLACK);
	}
	
	/**
	 * The font's texture must be loaded along with the font itself, otherwise its glyphs have no
	 * backing texture.
	 */
	public void onLoadResourcesToEngine(Engine pEngine)
	{
		pEngine.getTextureManager().loadTexture(this.mTexture);
		pEngine.getTextureManager().loadTexture(this.mArrowTexture);
		pEngine.getTextureManager().loadTexture(this.mTypeTexture);
		pEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
		
		pEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
		pEngine.getTextureManager().loadTexture(this.mMessageFontTexture);
		pEngine.getFontManager().loadFont(this.mMessageFont);
	}
}
