/*
 * Loads the textures and fonts for the splash screen, the main menu and the gameplay scenes, and
 * frees them again, for an AndEngine game. A single shared instance holds engine, activity,
 * camera, context and vertex buffer references that prepareManager fills in; every loader calls
 * activity.getTextureManager(), so prepareManager must run first. Each graphics loader sets the
 * global asset base path, creates regions on one or more atlases, packs buildable atlases with a
 * BlackPawn builder and then loads them. Other code reads the results straight from the public
 * region and font fields, and the matching unload methods release the atlases when a scene is
 * left.
 */
package com.welnetia.manager;

import android.content.Context;
import android.graphics.Color;

import com.welvezo.zombie.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * All state sits in one eagerly built instance, so every caller that goes through getInstance sees
 * the same regions, fonts and engine references.
 */
public class ResourcesManager {
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	public static final int CAMERA_WIDTH = 480;
	/**
	 * Portrait size, 480 wide by 800 tall. These are compile-time constants, so they can be read
	 * before prepareManager has run.
	 */
	public static final int CAMERA_HEIGHT = 800;

	/**
	 * Built when the class is first loaded. getInstance only returns this reference, so it needs
	 * no lazy check or lock.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * These five references stay null until prepareManager runs. Any loader called earlier fails
	 * on activity.getTextureManager().
	 */
	public Engine engine;
	public GameActivity activity;
	public Camera camera;
	public Context context;
	public VertexBufferObjectManager vbom;

	/**
	 * Both fonts are assigned only in loadMenuFonts; they stay null until the menu resources have
	 * been loaded.
	 */
	public Font font;
	public Font fontbig;

	/**
	 * These four atlases stay null until loadNewGameGraphics creates them, and unloadGameTextures
	 * calls into all of them.
	 */
	public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas;
	public BuildableBitmapTextureAtlas EnemyTextureAtlas;
	public BuildableBitmapTextureAtlas GameMenuTextureAtlas;
	public BuildableBitmapTextureAtlas GuyTextureAtlas;

	// //////////////////////////////////////////////////////////////////////////////////////////

	public ITextureRegion mGameBackgroundRegion;
	public ITextureRegion mPlaneRegion;
	public ITextureRegion mPlaneShadowRegion;
	public ITextureRegion mHUDscoreRegion; // score board
	public ITextureRegion mHUDbestRegion;
	public ITextureRegion mHUDcoinRegion;
	public ITextureRegion mUFORegion;
	/**
	 * Tiled regions split one image into a grid of frames. The column and row counts given when
	 * the region is created set how many frames there are.
	 */
	public ITiledTextureRegion mRocketRegion;
	public ITiledTextureRegion mCannonRegion;
	public ITextureRegion mPowerRegion;
	public ITiledTextureRegion mPowerRealRegion;

	// //////////////////////////////////////////////////////////////////////////////////////////
	public ITextureRegion mMenuUpgradeBoardRegion;
	public ITiledTextureRegion mUpgradeButtonRegion;
	public ITextureRegion mBackButtonRegion;
	public ITextureRegion mMenuCallRegion;
	public ITextureRegion mMenuUpgradeRegion;

	public ITextureRegion mBoardMenuPic1;
	public ITextureRegion mBoardMenuPic2;
	public ITextureRegion mBoardMenuPic3;
	public ITextureRegion mBoardMenuPic4;

	public ITextureRegion mBoardMenu;
	public ITextureRegion mExitMenu;
	public ITextureRegion mRestartMenu;

	// //////////////////////////////////////////////////////////////////////////////////////////
	public ITiledTextureRegion mZombieRegion;
	public ITextureRegion mTrackRegion;
	public ITiledTextureRegion mVehicle1Region;
	public ITiledTextureRegion mVehicle2Region;
	public ITiledTextureRegion mVehicle3Region;
	public ITiledTextureRegion mVehicle4Region;
	public ITiledTextureRegion mVehicle5Region;
	public ITiledTextureRegion mVehicle6Region;
	public ITiledTextureRegion mVehicle7Region;
	public ITiledTextureRegion mVehicle8Region;
	public ITiledTextureRegion mVehicle9Region;
	public ITiledTextureRegion mVehicle10Region;
	public ITiledTextureRegion mVehicle11Region;

	public ITextureRegion mA1Region;
	public ITextureRegion mA2Region;
	public ITextureRegion mA3Region;
	public ITextureRegion mA4Region;
	public ITextureRegion mA5Region;
	public ITextureRegion mA6Region;

	public ITextureRegion mB1Region;
	public ITextureRegion mB2Region;
	public ITextureRegion mB3Region;
	public ITextureRegion mB4Region;
	public ITextureRegion mB5Region;

	public ITextureRegion mParticleSmokeRegion;
	public ITextureRegion mParticleBloodRegion;
	public ITiledTextureRegion mCoinRegion;
	public ITiledTextureRegion mItem1Region;
	public ITiledTextureRegion mItem2Region;
	public ITiledTextureRegion mItem3Region;
	public ITiledTextureRegion mBloodRegion;


	//////////////////////////////////////////////////////////////////////////////////////////////////////

	public void loadMenuResources() {
		// Graphics come before fonts here, but the two steps share no state apart from the
		// activity. Both change a different global asset base path.
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}

	/**
	 * Loads the game atlases; unloadGameTextures releases them.
	 */
	public void loadGameResources() {
		loadNewGameGraphics();
		loadGameFonts();
	}

	private void loadMenuGraphics() {
		// The base path is static state shared across the factory, so it must be set again before
		// each group of createFromAsset calls. Otherwise the names below would resolve against
		// whatever path another loader set last.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		// background menu
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A region made on a buildable atlas has no position yet. build() gives it its place, so
		// the region cannot be drawn until the atlas has been built and loaded.
		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");

		// other icon
		menuOtherAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "logo.png");
		mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "play.png");
		// Two columns and one row give two frames of equal width, each half the image width.
		soundMenuRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity, "menu_sound.png", 2, 1);
		mExitButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "exit.png");
		mShareButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "share.png");

		// In this method each atlas is built and loaded before the next one is handled. If
		// building menuOtherAtlas throws, menuTextureAtlas is already on the GPU and
		// menuOtherAtlas is never loaded.
		try {
			// The three builder arguments are border spacing, spacing between sources and padding
			// around each source. Here only a one-pixel padding is applied.
			this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.menuTextureAtlas.load();

			this.menuOtherAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.menuOtherAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// The builder exception is only logged, so a failed build leaves regions without
			// usable positions and nothing is rethrown to the caller.
			Debug.e(e);
		}
	}

	private void loadMenuAudio() {

	}

	private void loadMenuFonts() {

		FontFactory.setAssetBasePath("font/");
		// Fonts use a plain BitmapTextureAtlas; glyphs are placed by the font itself, so no
		// build() step is needed. The texture is not stored in a field; only the Font refers to
		// it.
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Arguments after the file name: size 24, antialiasing on, white fill, and a black stroke
		// 2 pixels wide.
		this.font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 24, true, Color.WHITE, 2, Color.BLACK);
		// prepareLetters draws these characters into the texture ahead of time. Characters not
		// listed are drawn when first used, so listing the ones shown most avoids drawing glyphs
		// during play.
		this.font.prepareLetters("+1234567890DAY".toCharArray());
		this.font.load();

		final ITexture mainFontTexture2 = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Same font file at size 54. It gets a 1024 by 1024 texture because larger glyphs with a
		// stroke take more room than the 512 square used for size 24.
		this.fontbig = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture2, activity.getAssets(), "font.ttf", 54, true, Color.WHITE, 2, Color.BLACK);
		this.fontbig.prepareLetters("DAY1234567890LastWve!".toCharArray());
		this.fontbig.load();
	}

	private void loadNewGameGraphics() {
		// This switches the shared base path to the gameplay folder. Any menu or splash region
		// created after this call would look in the wrong folder unless its loader sets the path
		// again.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");
		// background
		GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "back.png");

		// Enemy
		EnemyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mPlaneRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "plane.png");
		mPlaneShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "planeshadow.png");
		mUFORegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "ufo.png");
		// Four columns and one row make four frames side by side. For example, an image 400 pixels
		// wide yields frames 100 pixels wide each.
		mRocketRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "rocket.png", 4, 1);
		// One column and three rows, so the three frames are stacked vertically, each a third of
		// the image height.
		mCannonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "canno.png", 1, 3);
		// Ten columns in one row, so each frame is a tenth of the image width.
		mPowerRealRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "powerreal.png", 10, 1);
		mPowerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "power.png");

		// Menu GameAtlas
		GameMenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menuboard.png");
		mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menu_exit.png");
		mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menu_reset.png");

		mBoardMenuPic1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menuboardpic1.png");
		mBoardMenuPic2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menuboardpic2.png");
		mBoardMenuPic3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menuboardpic3.png");
		mBoardMenuPic4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menuboardpic4.png");

		mHUDscoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "hudscore.png");
		mHUDcoinRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "hudcoin.png");

		mMenuUpgradeBoardRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "upgradesboard.png");
		mMenuCallRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "call.png");
		mMenuUpgradeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "upgrade.png");

		mUpgradeButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameMenuTextureAtlas, activity, "upgradebutton.png", 2, 1);

		mBackButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "backbutton.png");

		// Guy
		GuyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Four frames in one row are stored in mZombieRegion.
		mZombieRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "car.png", 4, 1);
		mTrackRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "track.png");

		// A 1 by 1 grid gives a single frame, but it still returns a tiled region, so code that
		// needs the tiled type can use these.
		mVehicle1Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "vehicle1.png", 1, 1);
		mVehicle2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "vehicle2.png", 1, 1);
		mVehicle3Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "vehicle3.png", 1, 1);
		mVehicle4Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "vehicle4.png", 1, 1);
		mVehicle5Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "vehicle5.png", 1, 1);
		mVehicle6Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "vehicle6.png", 1, 1);
		mVehicle7Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "vehicle7.png", 1, 1);
		mVehicle8Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "vehicle8.png", 1, 1);
		mVehicle9Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "vehicle9.png", 1, 1);
		mVehicle10Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "vehicle10.png", 1, 1);
		mVehicle11Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "vehicle11.png", 1, 1);

		mA1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "a1.png");
		mA2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "a2.png");
		mA3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "a3.png");
		mA4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "a4.png");
		mA5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "a5.png");
		mA6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "a6.png");

		mB1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "b1.png");
		mB2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "b2.png");
		mB3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "b3.png");
		mB4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "b4.png");
		mB5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "b5.png");

		mParticleSmokeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "particle_smoke.png");
		mParticleBloodRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "particle_blood.png");
		mCoinRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "coin.png", 4, 1);
		mItem1Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "item1.png", 1, 1);
		mItem2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "item2.png", 1, 1);
		mItem3Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "item3.png", 1, 1);

		// Three columns and two rows give six frames, counted across each row before moving to the
		// next.
		mBloodRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "blood.png", 3, 2);

		// All four builds run before any load. If any build throws, none of the four atlases
		// reaches the GPU, not even those that were already built.
		try {
			// The background atlas uses no padding, while the other three add one pixel around
			// each source.
			this.GameBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.EnemyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.GameMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.GuyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));

			// Loading sends the packed bitmaps to the texture manager. It only works on atlases
			// whose regions build() has already placed.
			this.GameBackgroundTextureAtlas.load();
			this.EnemyTextureAtlas.load();
			this.GameMenuTextureAtlas.load();
			this.GuyTextureAtlas.load();

		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	private void loadGameFonts() {

	}
	//////////////////////////////////////////////////////////////////////////////////////////////////////


	// ---------------------------------------------
	// SPLASH ATLAS
	// ---------------------------------------------

	public ITextureRegion splash_region;
	private BitmapTextureAtlas splashTextureAtlas;

	/**
	 * This must run after prepareManager, since the atlas needs activity.getTextureManager().
	 */
	public void loadSplashScreen() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// A fixed-size atlas with non-premultiplied bilinear filtering. Its only image is placed
		// by hand, so no builder is involved and the image must fit in 256 by 256 pixels.
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// The trailing 0, 0 places the image at the top-left corner of the atlas.
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);

		splashTextureAtlas.load();
	}

	public void unloadSplashScreen() {
		// loadSplashScreen must run first, because splashTextureAtlas is only assigned there.
		splashTextureAtlas.unload();
		// The region is set to null so the splash image is not used after its texture has gone.
		// Calling loadSplashScreen again creates a new atlas and region.
		splash_region = null;
	}

	// ---------------------------------------------
	// MENU ATLAS
	// ---------------------------------------------

	public ITextureRegion menu_background_region;
	public ITiledTextureRegion soundMenuRegion;
	/**
	 * Both menu atlases stay null until loadMenuGraphics creates them, so the menu load and unload
	 * methods below depend on it having run.
	 */
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	private BuildableBitmapTextureAtlas menuOtherAtlas;

	public ITextureRegion mLogoRegion;
	public ITextureRegion mPlayButtonRegion;

	public ITextureRegion mShareButtonRegion;
	public ITextureRegion mExitButtonRegion;

	/**
	 * Only valid after loadGameResources, since these atlases stay null until loadNewGameGraphics
	 * creates them. The region fields keep their objects, so the same atlases can be loaded again
	 * later.
	 */
	public void unloadGameTextures() {
		// The atlases are unloaded in the same order they were loaded. Each unload only releases
		// the GPU texture, so the atlas objects stay usable for a later load().
		GameBackgroundTextureAtlas.unload();
		EnemyTextureAtlas.unload();
		GameMenuTextureAtlas.unload();
		GuyTextureAtlas.unload();
		// This only asks the virtual machine to collect garbage after the large textures are
		// released. The call does not wait for a collection to happen.
		System.gc();
	}

	public void unloadMenuTextures() {
		// Only the menu background atlas is released. menuOtherAtlas, which holds the logo and
		// buttons, stays loaded.
		menuTextureAtlas.unload();
	}

	public void loadMenuTextures() {
		// This reloads the already-built background atlas without building it again, so it depends
		// on loadMenuGraphics having run once before.
		menuTextureAtlas.load();
	}

	/**
	 * Every field is written through getInstance(), the one shared object. The method does no
	 * checking, so null arguments are stored as they are, and later loaders fail when they use
	 * them.
	 */
	public static void prepareManager(Engine engine, GameActivity activity, Camera camera, Context context, VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().context = context;
	}

	/**
	 * Returns the instance created when the class was first loaded. It is never null, though its
	 * engine fields may be until prepareManager runs.
	 */
	public static ResourcesManager getInstance() {
		return INSTANCE;
	}
}
