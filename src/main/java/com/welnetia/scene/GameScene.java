/*
 * Runs one day of a road game: zombies walk down the screen, the player launches cars along eight
 * roads by touching them, a cannon fires rockets upward, and a plane can be called to sweep the
 * screen. createScene builds everything in a fixed order (state from init, two drawing layers,
 * background and roads, a zero-gravity Box2D world, the HUD) and registers one update handler that
 * drives spawning, list upkeep and the day countdown. Moving objects come from per-type pools and
 * pass through buffer lists before joining the live lists that each update trims and recycles.
 * Explosions turn a target into short-lived physics debris pushed outward by a radial impulse.
 * Menus pause play by making the scene ignore updates, and the countdown is saved and restored
 * around the pause.
 */
package com.welnetia.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welnetia.base.BaseScene;
import com.welnetia.base.CoolDown;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.ObjectPool;
import com.welnetia.tiledmap.RoadRect;
import com.welnetia.tiledmap.RocketPool;
import com.welnetia.tiledmap.RocketSprite;
import com.welnetia.tiledmap.Shell;
import com.welnetia.tiledmap.Vehicle;
import com.welnetia.tiledmap.VehiclePool;
import com.welnetia.tiledmap.ZombiePool;
import com.welnetia.tiledmap.ZombieSprite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class GameScene extends BaseScene implements IOnSceneTouchListener,
		IOnAreaTouchListener {

	/**
	 * Box2D collision filter bits. WALL is category bit 1 and OBJECT is bit 2. MASK 3 (binary 11)
	 * lets a fixture collide with both categories, so walls and objects touch each other and
	 * themselves.
	 */
	private static final short OBJECT = 2;
	private static final short MASK = 3;
	private static final short WALL = 1;

	/**
	 * Static fixture with density 10, elasticity 0.4 and friction 0.3. It is not a sensor, has
	 * category WALL and mask MASK, and uses group 0, which leaves filtering to the category and
	 * mask bits alone.
	 */
	public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(10, 0.4f, 0.3f, false, WALL, MASK, (short) 0);

	/**
	 * The pools are static, yet init() replaces each one with a pool built for the current scene.
	 * They therefore follow the most recently created GameScene. Every pool is given this scene
	 * along with its texture region and the activity.
	 */
	private static RocketPool ROCKET_POOL;
	private static ZombiePool ZOMBIE_POOL;
	private static VehiclePool VEHICLE1_POOL;
	private static VehiclePool VEHICLE2_POOL;
	private static VehiclePool VEHICLE3_POOL;
	private static VehiclePool VEHICLE4_POOL;
	private static VehiclePool VEHICLE5_POOL;
	private static VehiclePool VEHICLE6_POOL;
	private static VehiclePool VEHICLE7_POOL;
	private static VehiclePool VEHICLE8_POOL;
	private static VehiclePool VEHICLE9_POOL;
	private static VehiclePool VEHICLE10_POOL;
	private static VehiclePool VEHICLE11_POOL;

	/**
	 * Debris pools. The A set supplies the six pieces of an exploded zombie. The B set supplies
	 * the first five pieces of an exploded vehicle; the sixth vehicle piece comes from the vehicle
	 * pools.
	 */
	private static ObjectPool BODYA1_POOL;
	private static ObjectPool BODYA2_POOL;
	private static ObjectPool BODYA3_POOL;
	private static ObjectPool BODYA4_POOL;
	private static ObjectPool BODYA5_POOL;
	private static ObjectPool BODYA6_POOL;
	private static ObjectPool BODYB1_POOL;
	private static ObjectPool BODYB2_POOL;
	private static ObjectPool BODYB3_POOL;
	private static ObjectPool BODYB4_POOL;
	private static ObjectPool BODYB5_POOL;

	/**
	 * Category OBJECT with the same mask, so these fixtures collide with walls and with one
	 * another.
	 */
	public static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(2, 0.4f, 0.3f, false, OBJECT, MASK, (short) 0);

	/**
	 * Used for every debris body. This four-argument form sets no category or mask, so Box2D's
	 * default filter applies: category 1, mask all bits.
	 */
	public static final FixtureDef OBJECT_BODY_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(30, 0.4f, 0.5f, false);

	private HUD hud;

	private Sprite mPlaneShadowSprite, mPlaneSprite;
	/**
	 * Invisible hit rectangle carried by the plane sprite. showPlane sets its width from the
	 * attack level.
	 */
	public Rectangle mPlaneRect;
	public FixedStepPhysicsWorld mPhysicsWorld;
	private Sprite callMenuSprite;
	private Sprite hudcoinSprite, hudscoreSprite;

	private Text mLifeText;
	public Text mCoinText;
	private Text mGameStatusText;
	private Text mDayText;

	private Sprite upgradeMenuSprite;

	/**
	 * Center Y of each of the eight roads, indexed by road number minus one. Roads 1 to 4 send
	 * cars rightward and roads 5 to 8 send them leftward, in prepareVehicle, launchVehicle and
	 * launchVehicles.
	 */
	private static int VEHICLEY[] = { 150, 218, 278, 342, 440, 507, 568, 633 };
	private int mZombieLaunchInterval;
	/**
	 * Next slot in mTracks that showTrack will reuse. It wraps back to 0 after the last sprite.
	 */
	private int trackindex;
	private Random mRandom;
	private ArrayList<Sprite> mTracks;

	private RoadRect road1, road2, road3, road4, road5, road6, road7, road8;

	/**
	 * Millisecond timestamps from System.currentTimeMillis that mark the last run of each periodic
	 * job in the update handler. hideMenu resets most of them so that time spent paused does not
	 * count toward the next spawn.
	 */
	private long mZombieTime, mCoinTime, mCannonTime, mFlyTime, mCarTime;
	/**
	 * Live lists are read and trimmed by the update methods. New objects go into the matching
	 * buffer list first and are merged on the next update pass, so a live list only changes inside
	 * its own update step and not while another loop walks it.
	 */
	public ArrayList<Vehicle> vehicles;
	/**
	 * The ToRemove lists collect items during the scan and are drained after it. Removing from an
	 * ArrayList inside a for-each loop over that list would throw ConcurrentModificationException.
	 */
	private ArrayList<Vehicle> vehiclesBuffer, vehiclesToRemove;
	/**
	 * Vehicle sprites used as the sixth debris piece of an exploded vehicle, flagged ispart.
	 * updateVehiclepart recycles them, not updateVehicle.
	 */
	public ArrayList<Vehicle> vehicleparts;
	private ArrayList<Vehicle> vehiclepartsBuffer, vehiclepartsToRemove;
	public ArrayList<ZombieSprite> zombies;
	private ArrayList<ZombieSprite> zombiesBuffer, zombiesToRemove;
	public ArrayList<RocketSprite> rockets;
	private ArrayList<RocketSprite> rocketsBuffer, rocketsToRemove;

	/**
	 * Fixed sprites reused by addExplodeObjectCar. They are parked off screen at -1000, -1000
	 * until then.
	 */
	private Sprite mA1, mA2, mA3, mA4, mA5;
	public Sprite mA6;
	private Sprite mUFOSprite;

	public ParallaxBackground2d mBackground;

	private AnimatedSprite mPowerRealAnimatedSprite;
	private Sprite mPowerSprite;
	private AnimatedSprite mCannon;
	private AnimatedSprite mBlood;

	private Text mCoinPopupText;
	/**
	 * Current lives. A run starts at GameData.maxlife, and removeLife lowers it and calls GameOver
	 * at zero.
	 */
	public int life;

	/**
	 * Difficulty values that createScene sets from the day count and the upgrade levels.
	 * zombiemoveDuration, cannonmoveDuration and vehiclemoveDuration are in seconds.
	 * rocketlaunchInterval is in milliseconds.
	 */
	private float zombiemoveDuration;
	private float vehiclemoveDuration;
	private float cannonmoveDuration;
	private float rocketlaunchInterval;
	/**
	 * Extra fraction of the plane width added to the hit rectangle, 0.03 per attack level.
	 */
	private float planerectscalestep;

	private SpriteParticleSystem bombparticleSystem;

	private ContactListener mContactListener;

	public boolean isfirebuttonshowed;

	private AnimatedSprite speedupgradeButton, lifeupgradeButton,
			defendupgradeButton, attackupgradeButton;

	private boolean isgameover;
	private Text mLevelSpeedText, mLevelSpeedCoinText, mLevelLifeText,
			mLevelLifeCoinText, mLevelDefendText, mLevelDefendCoinText,
			mLevelAttackText, mLevelAttackCoinText;

	private Sprite boardMenu, exitMenu, upgradeBoardMenu, boardMenuPic1,
			boardMenuPic2, boardMenuPic3, boardMenuPic4, restartMenu;
	/**
	 * Milliseconds that each frame of the power meter animation is shown. prepareSuperPower passes
	 * it to AnimatedSprite.animate.
	 */
	private long powerDuration;

	/**
	 * Shared cooldown singleton. init sets its delay to 500.
	 */
	private CoolDown mCoolDown;

	/**
	 * Camera center captured at scene creation. exitGameScene restores it before the menu scene is
	 * built.
	 */
	private float camcenterX, camcenterY;
	/**
	 * Coin price per upgrade level. An upgrade bought at level n costs n * LEVELSTEP coins.
	 */
	private int LEVELSTEP;
	/**
	 * iszombieupdate is true while launchZombies fills zombiesBuffer, and updateZombie skips its
	 * whole pass then. ismenushowed and isupgradeshowed tell the back key which board is on
	 * screen. islastwave stops normal zombie spawns once the final wave starts.
	 */
	private boolean iszombieupdate, ismenushowed, islastwave, isupgradeshowed;

	/**
	 * Number of 0.05 s ticks left in the current particle burst. The timer in ExplosionBuild
	 * counts it down from 4 to 0 and then resets it.
	 */
	private int BombTime;

	private Sprite backButton;

	/**
	 * Two drawing layers: everything attached to firstlayer draws before the children of
	 * lastlayer. createScene reaches them through getFirstChild and getLastChild, which works only
	 * while they are the scene's first and last children.
	 */
	private Entity firstlayer, lastlayer;

	/**
	 * Static flag, reset to false in init so that a value left by an earlier scene does not carry
	 * over.
	 */
	public static boolean isSlowMotionActive = false;

	/**
	 * Resets all per-run state. createScene calls it first because every later setup step uses the
	 * pools, lists and flags created here. The difficulty values at the end are only defaults;
	 * createScene recomputes them from GameData.
	 */
	private void init() {
		mRandom = new Random();
		mTracks = new ArrayList<Sprite>();

		vehicles = new ArrayList<Vehicle>();
		vehiclesBuffer = new ArrayList<Vehicle>();
		vehiclesToRemove = new ArrayList<Vehicle>();

		vehicleparts = new ArrayList<Vehicle>();
		vehiclepartsBuffer = new ArrayList<Vehicle>();
		vehiclepartsToRemove = new ArrayList<Vehicle>();

		rockets = new ArrayList<RocketSprite>();
		rocketsBuffer = new ArrayList<RocketSprite>();
		rocketsToRemove = new ArrayList<RocketSprite>();

		zombies = new ArrayList<ZombieSprite>();
		zombiesBuffer = new ArrayList<ZombieSprite>();
		zombiesToRemove = new ArrayList<ZombieSprite>();

		ZOMBIE_POOL = new ZombiePool(ResourcesManager.getInstance().mZombieRegion,
				ResourcesManager.getInstance().activity, this);

		ROCKET_POOL = new RocketPool(
				ResourcesManager.getInstance().mRocketRegion,
				ResourcesManager.getInstance().activity, this);

		VEHICLE1_POOL = new VehiclePool(
				ResourcesManager.getInstance().mVehicle1Region,
				ResourcesManager.getInstance().activity, this);

		VEHICLE2_POOL = new VehiclePool(
				ResourcesManager.getInstance().mVehicle2Region,
				ResourcesManager.getInstance().activity, this);

		VEHICLE3_POOL = new VehiclePool(
				ResourcesManager.getInstance().mVehicle3Region,
				ResourcesManager.getInstance().activity, this);

		VEHICLE4_POOL = new VehiclePool(
				ResourcesManager.getInstance().mVehicle4Region,
				ResourcesManager.getInstance().activity, this);

		VEHICLE5_POOL = new VehiclePool(
				ResourcesManager.getInstance().mVehicle5Region,
				ResourcesManager.getInstance().activity, this);

		VEHICLE6_POOL = new VehiclePool(
				ResourcesManager.getInstance().mVehicle6Region,
				ResourcesManager.getInstance().activity, this);

		VEHICLE7_POOL = new VehiclePool(
				ResourcesManager.getInstance().mVehicle7Region,
				ResourcesManager.getInstance().activity, this);

		VEHICLE8_POOL = new VehiclePool(
				ResourcesManager.getInstance().mVehicle8Region,
				ResourcesManager.getInstance().activity, this);

		VEHICLE9_POOL = new VehiclePool(
				ResourcesManager.getInstance().mVehicle9Region,
				ResourcesManager.getInstance().activity, this);
		VEHICLE10_POOL = new VehiclePool(
				ResourcesManager.getInstance().mVehicle10Region,
				ResourcesManager.getInstance().activity, this);
		VEHICLE11_POOL = new VehiclePool(
				ResourcesManager.getInstance().mVehicle11Region,
				ResourcesManager.getInstance().activity, this);

		BODYA1_POOL = new ObjectPool(
				ResourcesManager.getInstance().mA1Region,
				ResourcesManager.getInstance().activity, this);

		BODYA2_POOL = new ObjectPool(
				ResourcesManager.getInstance().mA2Region,
				ResourcesManager.getInstance().activity, this);

		BODYA3_POOL = new ObjectPool(
				ResourcesManager.getInstance().mA3Region,
				ResourcesManager.getInstance().activity, this);

		BODYA4_POOL = new ObjectPool(
				ResourcesManager.getInstance().mA4Region,
				ResourcesManager.getInstance().activity, this);

		BODYA5_POOL = new ObjectPool(
				ResourcesManager.getInstance().mA5Region,
				ResourcesManager.getInstance().activity, this);

		BODYA6_POOL = new ObjectPool(
				ResourcesManager.getInstance().mA6Region,
				ResourcesManager.getInstance().activity, this);

		BODYB1_POOL = new ObjectPool(
				ResourcesManager.getInstance().mB1Region,
				ResourcesManager.getInstance().activity, this);

		BODYB2_POOL = new ObjectPool(
				ResourcesManager.getInstance().mB2Region,
				ResourcesManager.getInstance().activity, this);

		BODYB3_POOL = new ObjectPool(
				ResourcesManager.getInstance().mB3Region,
				ResourcesManager.getInstance().activity, this);

		BODYB4_POOL = new ObjectPool(
				ResourcesManager.getInstance().mB4Region,
				ResourcesManager.getInstance().activity, this);

		BODYB5_POOL = new ObjectPool(
				ResourcesManager.getInstance().mB5Region,
				ResourcesManager.getInstance().activity, this);

		BombTime = 4;

		isSlowMotionActive = false;
		isgameover = false;
		ismenushowed = false;
		// A new run starts with full lives. A life upgrade bought earlier has raised maxlife, so
		// it raises the starting count too.
		life = GameData.getInstance().maxlife;

		isfirebuttonshowed = false;
		islastwave = false;
		iszombieupdate = false;

		mCoolDown = CoolDown.sharedCoolDown();
		mCoolDown.setCooldownDelay(500);

		LEVELSTEP = 80;
		mZombieLaunchInterval = 2000;
		zombiemoveDuration = 24;
		vehiclemoveDuration = 6;
		cannonmoveDuration = 12;
		rocketlaunchInterval = 8000;
		planerectscalestep = 0.03f;
		powerDuration = 6000;
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	/**
	 * Tears the scene down. The physics world is unregistered from the engine and from the scene,
	 * which registered it in createScene, and only then are its connectors cleared and the world
	 * disposed. The reference is set to null so that later null checks see it gone. Children,
	 * modifiers, update handlers and touch areas are removed before dispose, and System.gc only
	 * requests a collection.
	 */
	@Override
	public void disposeScene() {
		if (mPhysicsWorld != null) {
			resourcesManager.engine.unregisterUpdateHandler(mPhysicsWorld);
			unregisterUpdateHandler(mPhysicsWorld);
			mPhysicsWorld.clearPhysicsConnectors();
			mPhysicsWorld.dispose();
			mPhysicsWorld = null;
		}

		detachChildren();
		clearEntityModifiers();
		clearUpdateHandlers();
		clearTouchAreas();
		dispose();
		System.gc();
	}

	/**
	 * The back key closes the top-most layer: first the upgrade board, then the pause board. With
	 * neither showing, it opens the pause board with a random picture (type 1). After GameOver or
	 * Gamewin it does nothing.
	 */
	@Override
	public void onBackKeyPressed() {
		if (!isgameover) {
			if (isupgradeshowed == true) {
				hideUpgradeBoardMenu();
			} else if (ismenushowed == true) {
				hideMenu();
			} else {
				showMenu(1);
			}
		}
	}

	/**
	 * Leaves for the menu. Clearing the engine's update handlers also drops the timers that
	 * explosion debris registered on the engine. The HUD is moved off screen rather than removed.
	 * The camera stops chasing and returns to the center saved in createScene before SceneManager
	 * builds the menu scene.
	 */
	private void exitGameScene() {
		ResourcesManager.getInstance().activity.savePreferences();

		resourcesManager.engine.clearUpdateHandlers();
		hud.setPosition(-1000, -1000);

		resourcesManager.camera.setChaseEntity(null);
		resourcesManager.camera.setCenter(camcenterX, camcenterY);
		setIgnoreUpdate(true);

		SceneManager.getInstance().createMenuFromGameScene(engine);
	}

	/**
	 * Redraws coins, lives, and the four level and price labels from GameData. It then sets each
	 * upgrade button's tile: 0 when the coins cover level * LEVELSTEP, 1 otherwise. The touch
	 * handlers act only on tile 0, so this tile gates a purchase. Example: with 200 coins, speed
	 * level 2 costs 160, so tile 0; at level 3 it costs 240, so tile 1.
	 */
	@SuppressWarnings("deprecation")
	private void refreshUpgradeStatus() {
		mCoinText.setText(String.valueOf(GameData.getInstance().coins));
		mLifeText.setText(String.valueOf(life) + "/"
				+ String.valueOf(GameData.getInstance().maxlife));

		mLevelSpeedText.setText("Level "
				+ String.valueOf(GameData.getInstance().speedlevel));
		mLevelSpeedCoinText.setText(String.valueOf(GameData.getInstance().speedlevel
				* LEVELSTEP) + "$");

		mLevelLifeText.setText("Level "
				+ String.valueOf(GameData.getInstance().lifelevel));
		mLevelLifeCoinText.setText(String.valueOf(GameData.getInstance().lifelevel
				* LEVELSTEP) + "$");

		mLevelDefendText.setText("Level "
				+ String.valueOf(GameData.getInstance().defendlevel));
		mLevelDefendCoinText.setText(String.valueOf(GameData.getInstance().defendlevel
				* LEVELSTEP) + "$");

		mLevelAttackText.setText("Level "
				+ String.valueOf(GameData.getInstance().attacklevel));
		mLevelAttackCoinText.setText(String.valueOf(GameData.getInstance().attacklevel
				* LEVELSTEP) + "$");

		if (GameData.getInstance().coins >= GameData.getInstance().speedlevel
				* LEVELSTEP) {
			speedupgradeButton.setCurrentTileIndex(0);
		} else {
			speedupgradeButton.setCurrentTileIndex(1);
		}

		if (GameData.getInstance().coins >= GameData.getInstance().lifelevel
				* LEVELSTEP) {
			lifeupgradeButton.setCurrentTileIndex(0);
		} else {
			lifeupgradeButton.setCurrentTileIndex(1);
		}

		if (GameData.getInstance().coins >= GameData.getInstance().defendlevel
				* LEVELSTEP) {
			defendupgradeButton.setCurrentTileIndex(0);
		} else {
			defendupgradeButton.setCurrentTileIndex(1);
		}

		if (GameData.getInstance().coins >= GameData.getInstance().attacklevel
				* LEVELSTEP) {
			attackupgradeButton.setCurrentTileIndex(0);
		} else {
			attackupgradeButton.setCurrentTileIndex(1);
		}

	}

	/**
	 * Builds the upgrade board as a HUD child parked just past the right edge at y 400;
	 * showUpgradeBoardMenu slides it to the center. Labels and buttons are its children, so their
	 * positions are local to the board. Each button's tile is set here with the same affordability
	 * test that refreshUpgradeStatus uses.
	 */
	private void initUpgradeBoard() {
		upgradeBoardMenu = new Sprite(0, 0,
				ResourcesManager.getInstance().mMenuUpgradeBoardRegion, vbom);
		upgradeBoardMenu.setPosition(ResourcesManager.CAMERA_WIDTH + upgradeBoardMenu.getWidth() * 0.5f,
				400);
		hud.attachChild(upgradeBoardMenu);

		// Text capacity is 14 characters, room for "Level " plus up to eight digits.
		mLevelSpeedText = new Text(123, 260,
				ResourcesManager.getInstance().font, "0",
				14, vbom);
		upgradeBoardMenu.attachChild(mLevelSpeedText);
		mLevelSpeedText.setText("Level "
				+ String.valueOf(GameData.getInstance().speedlevel));

		mLevelLifeText = new Text(348, 260,
				ResourcesManager.getInstance().font, "0",
				14, vbom);
		upgradeBoardMenu.attachChild(mLevelLifeText);
		mLevelLifeText.setText("Level "
				+ String.valueOf(GameData.getInstance().lifelevel));

		mLevelDefendText = new Text(123, 80,
				ResourcesManager.getInstance().font, "0",
				14, vbom);
		upgradeBoardMenu.attachChild(mLevelDefendText);
		mLevelDefendText.setText("Level "
				+ String.valueOf(GameData.getInstance().defendlevel));

		mLevelAttackText = new Text(348, 80,
				ResourcesManager.getInstance().font, "0",
				14, vbom);
		upgradeBoardMenu.attachChild(mLevelAttackText);
		mLevelAttackText.setText("Level "
				+ String.valueOf(GameData.getInstance().attacklevel));

		mLevelSpeedCoinText = new Text(82, 225,
				ResourcesManager.getInstance().font, "0",
				14, vbom);
		upgradeBoardMenu.attachChild(mLevelSpeedCoinText);
		mLevelSpeedCoinText.setText(String
				.valueOf(GameData.getInstance().speedlevel * LEVELSTEP) + "$");

		mLevelLifeCoinText = new Text(317, 225,
				ResourcesManager.getInstance().font, "0",
				14, vbom);
		upgradeBoardMenu.attachChild(mLevelLifeCoinText);
		mLevelLifeCoinText.setText(String
				.valueOf(GameData.getInstance().lifelevel * LEVELSTEP) + "$");

		mLevelDefendCoinText = new Text(82, 42,
				ResourcesManager.getInstance().font, "0",
				14, vbom);
		upgradeBoardMenu.attachChild(mLevelDefendCoinText);
		mLevelDefendCoinText.setText(String
				.valueOf(GameData.getInstance().defendlevel * LEVELSTEP) + "$");

		mLevelAttackCoinText = new Text(317, 42,
				ResourcesManager.getInstance().font, "0",
				14, vbom);
		upgradeBoardMenu.attachChild(mLevelAttackCoinText);
		mLevelAttackCoinText.setText(String
				.valueOf(GameData.getInstance().attacklevel * LEVELSTEP) + "$");

		// Buy button for speed. On release it charges the price at the current level and only then
		// raises the level. Example: 300 coins at level 3 pays 240, leaving 60 coins, and level 4
		// then costs 320. The new level changes vehiclemoveDuration only when createScene runs
		// again.
		speedupgradeButton = new AnimatedSprite(159, 225,
				ResourcesManager.getInstance().mUpgradeButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// On tile 1 (unaffordable) a touch does nothing, but it is still reported as
				// handled.
				if (speedupgradeButton.getCurrentTileIndex() == 0) {
					if (pSceneTouchEvent.isActionDown()) {
						setScale(1.1f);
					}

					if (pSceneTouchEvent.isActionUp()) {
						setScale(1f);
						SFXManager.playsUpgradeSound(1, 1);
						GameData.getInstance().coins = (GameData.getInstance().coins - GameData.getInstance().speedlevel
								* LEVELSTEP);
						GameData.getInstance().speedlevel += 1;

						refreshUpgradeStatus();
					}
				}
				return true;
			}
		};

		hud.registerTouchArea(speedupgradeButton);
		upgradeBoardMenu.attachChild(speedupgradeButton);
		if (GameData.getInstance().coins >= GameData.getInstance().speedlevel
				* LEVELSTEP) {
			speedupgradeButton.setCurrentTileIndex(0);
		} else {
			speedupgradeButton.setCurrentTileIndex(1);
		}

		// Also raises maxlife by one. Current life is left alone, so after buying at 3/5 the HUD
		// shows 3/6.
		lifeupgradeButton = new AnimatedSprite(385, 225,
				ResourcesManager.getInstance().mUpgradeButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (lifeupgradeButton.getCurrentTileIndex() == 0) {
					if (pSceneTouchEvent.isActionDown()) {
						setScale(1.1f);
					}

					if (pSceneTouchEvent.isActionUp()) {
						setScale(1f);
						SFXManager.playsUpgradeSound(1, 1);
						GameData.getInstance().coins = (GameData.getInstance().coins - GameData.getInstance().lifelevel
								* LEVELSTEP);
						GameData.getInstance().lifelevel += 1;
						GameData.getInstance().maxlife += 1;

						refreshUpgradeStatus();
					}
				}
				return true;
			}
		};

		hud.registerTouchArea(lifeupgradeButton);
		upgradeBoardMenu.attachChild(lifeupgradeButton);
		if (GameData.getInstance().coins >= GameData.getInstance().lifelevel
				* LEVELSTEP) {
			lifeupgradeButton.setCurrentTileIndex(0);
		} else {
			lifeupgradeButton.setCurrentTileIndex(1);
		}

		// defendlevel feeds cannonmoveDuration and rocketlaunchInterval the next time createScene
		// runs.
		defendupgradeButton = new AnimatedSprite(159, 42,
				ResourcesManager.getInstance().mUpgradeButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (defendupgradeButton.getCurrentTileIndex() == 0) {
					if (pSceneTouchEvent.isActionDown()) {
						setScale(1.1f);
					}

					if (pSceneTouchEvent.isActionUp()) {
						setScale(1f);
						SFXManager.playsUpgradeSound(1, 1);
						GameData.getInstance().coins = (GameData.getInstance().coins - GameData.getInstance().defendlevel
								* LEVELSTEP);
						GameData.getInstance().defendlevel += 1;

						refreshUpgradeStatus();
					}
				}
				return true;
			}
		};

		hud.registerTouchArea(defendupgradeButton);
		upgradeBoardMenu.attachChild(defendupgradeButton);
		if (GameData.getInstance().coins >= GameData.getInstance().defendlevel
				* LEVELSTEP) {
			defendupgradeButton.setCurrentTileIndex(0);
		} else {
			defendupgradeButton.setCurrentTileIndex(1);
		}

		// attacklevel feeds planerectscalestep and powerDuration the next time createScene runs.
		attackupgradeButton = new AnimatedSprite(385, 42,
				ResourcesManager.getInstance().mUpgradeButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (attackupgradeButton.getCurrentTileIndex() == 0) {
					if (pSceneTouchEvent.isActionDown()) {
						setScale(1.1f);
					}

					if (pSceneTouchEvent.isActionUp()) {
						setScale(1f);
						SFXManager.playsUpgradeSound(1, 1);
						GameData.getInstance().coins = (GameData.getInstance().coins - GameData.getInstance().attacklevel
								* LEVELSTEP);
						GameData.getInstance().attacklevel += 1;
						refreshUpgradeStatus();
					}
				}
				return true;
			}
		};

		hud.registerTouchArea(attackupgradeButton);
		upgradeBoardMenu.attachChild(attackupgradeButton);
		if (GameData.getInstance().coins >= GameData.getInstance().attacklevel
				* LEVELSTEP) {
			attackupgradeButton.setCurrentTileIndex(0);
		} else {
			attackupgradeButton.setCurrentTileIndex(1);
		}

		// On release it calls GameData.saveStatus and then slides the upgrade board away.
		backButton = new Sprite(0, 0,
				ResourcesManager.getInstance().mBackButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}

				if (pSceneTouchEvent.isActionUp()) {
					setScale(1f);
					GameData.getInstance().saveStatus();
					hideUpgradeBoardMenu();
				}

				return true;
			}
		};

		hud.registerTouchArea(backButton);
		// Places the button at the board's top-right corner. In the board's local coordinates, its
		// center sits half its own width and height in from the board's width and height.
		backButton.setPosition(upgradeBoardMenu.getWidth() - backButton.getWidth() * 0.5f, upgradeBoardMenu.getHeight() - backButton.getHeight() * 0.5f);
		upgradeBoardMenu.attachChild(backButton);
	}

	/**
	 * Builds all screen-fixed UI on a new HUD. The plane and UFO come first, so they draw beneath
	 * the rest. Then come the day text, the life and coin counters, the status text, the power
	 * meter, the pause board with its buttons, the call button and the upgrade board. Most sprites
	 * are parked off screen and slid in by modifiers later. The HUD is handed to the camera last,
	 * once everything is attached.
	 */
	private void createHUD() {
		hud = new HUD();

		initPlane();
		initUFO();

		mDayText = new Text(0f, 0f,
				ResourcesManager.getInstance().font, "0", 14, vbom);
		mDayText.setPosition(240f, 780f);
		hud.attachChild(mDayText);
		mDayText.setText("DAY "
				+ String.valueOf(GameData.getInstance().days));

		hudscoreSprite = new Sprite(0, 0,
				ResourcesManager.getInstance().mHUDscoreRegion, vbom);
		// The sprite's center sits half its size plus 10 px in from the left and top edges, which
		// puts it 10 px from the top-left corner.
		hudscoreSprite.setPosition(hudscoreSprite.getWidth() * 0.5f + 10, ResourcesManager.CAMERA_HEIGHT
				- hudscoreSprite.getHeight() * 0.5f - 10);
		hud.attachChild(hudscoreSprite);

		mLifeText = new Text(0f, 0f,
				ResourcesManager.getInstance().font, "0", 14, vbom);
		// Anchor X 0 puts the text's left edge at its X, so longer numbers grow rightward from
		// just beside the icon.
		mLifeText.setAnchorCenterX(0f);
		mLifeText.setPosition(hudscoreSprite.getWidth() + 5,
				hudscoreSprite.getHeight() * 0.5f);
		hudscoreSprite.attachChild(mLifeText);
		mLifeText.setText(String.valueOf(life) + "/"
				+ String.valueOf(GameData.getInstance().maxlife));

		hudcoinSprite = new Sprite(0, 0,
				ResourcesManager.getInstance().mHUDcoinRegion, vbom);
		// Placed one row below the score sprite. The score sprite's height sets the spacing for
		// both rows.
		hudcoinSprite.setPosition(hudcoinSprite.getWidth() * 0.5f + 10, ResourcesManager.CAMERA_HEIGHT
				- hudscoreSprite.getHeight() * 1.5f - 20);
		hud.attachChild(hudcoinSprite);

		mCoinText = new Text(0f, 0f,
				ResourcesManager.getInstance().font, "0", 14, vbom);
		mCoinText.setAnchorCenterX(0f);
		mCoinText.setPosition(hudcoinSprite.getWidth() + 5,
				hudcoinSprite.getHeight() * 0.5f);
		hudcoinSprite.attachChild(mCoinText);
		mCoinText.setText(String.valueOf(GameData.getInstance().coins));

		// Parked off screen at x -200; showGameStatusText slides it across.
		mGameStatusText = new Text(-200f, 600f,
				ResourcesManager.getInstance().fontbig, "0", 14, vbom);
		hud.attachChild(mGameStatusText);

		mPowerSprite = new Sprite(0, 0,
				ResourcesManager.getInstance().mPowerRegion, vbom);
		mPowerSprite.setPosition(ResourcesManager.CAMERA_WIDTH - mPowerSprite.getWidth() * 0.5f - 5,
				ResourcesManager.CAMERA_HEIGHT
				- mPowerSprite.getHeight() * 0.5f - 5);
		hud.attachChild(mPowerSprite);

		// The power meter's fill. prepareSuperPower animates it, and showMenu and hideMenu freeze
		// and resume it.
		mPowerRealAnimatedSprite = new AnimatedSprite(14, 40,
				ResourcesManager.getInstance().mPowerRealRegion, vbom);
		mPowerSprite.attachChild(mPowerRealAnimatedSprite);

		boardMenu = new Sprite(0, 0, ResourcesManager.getInstance().mBoardMenu,
				vbom);
		// The board starts below the bottom edge, with its center Y at minus half its height.
		boardMenu.setPosition(boardMenu.getWidth() * 0.5f,
				-boardMenu.getHeight() * 0.5f);
		hud.attachChild(boardMenu);

		// Four pictures stacked at the same spot on the board. showMenu makes exactly one of them
		// visible.
		boardMenuPic1 = new Sprite(191, 101,
				ResourcesManager.getInstance().mBoardMenuPic1, vbom);
		boardMenu.attachChild(boardMenuPic1);
		boardMenuPic1.setVisible(false);

		boardMenuPic2 = new Sprite(191, 101,
				ResourcesManager.getInstance().mBoardMenuPic2, vbom);
		boardMenu.attachChild(boardMenuPic2);
		boardMenuPic2.setVisible(false);

		boardMenuPic3 = new Sprite(191, 101,
				ResourcesManager.getInstance().mBoardMenuPic3, vbom);
		boardMenu.attachChild(boardMenuPic3);
		boardMenuPic3.setVisible(false);

		boardMenuPic4 = new Sprite(191, 101,
				ResourcesManager.getInstance().mBoardMenuPic4, vbom);
		boardMenu.attachChild(boardMenuPic4);
		boardMenuPic4.setVisible(false);

		// On release, hideMenu runs first (the scene resumes updates and the timers reset), then
		// exitGameScene clears the handlers and stops scene updates again, and an interstitial is
		// requested last.
		exitMenu = new Sprite(0, 0,
				ResourcesManager.getInstance().mExitMenu, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}

				if (pSceneTouchEvent.isActionUp()) {
					setScale(1f);
					hideMenu();
					exitGameScene();

					ResourcesManager.getInstance().activity.showInterstitialAds();
				}

				return true;
			}
		};
		exitMenu.setPosition(346, 182);

		hud.registerTouchArea(exitMenu);
		boardMenu.attachChild(exitMenu);

		restartMenu = new Sprite(0, 0,
				ResourcesManager.getInstance().mRestartMenu, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}

				if (pSceneTouchEvent.isActionUp()) {
					setScale(1f);
					resetGame();
				}

				return true;
			}
		};
		restartMenu.setPosition(346, 82);

		hud.registerTouchArea(restartMenu);
		boardMenu.attachChild(restartMenu);

		// Opens the upgrade board. It sits on the pause board, so it can only be reached while
		// paused.
		upgradeMenuSprite = new Sprite(116, 217,
				ResourcesManager.getInstance().mMenuUpgradeRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}

				if (pSceneTouchEvent.isActionUp()) {
					setScale(1f);
					showUpgradeBoardMenu();
				}

				return true;
			}
		};

		hud.registerTouchArea(upgradeMenuSprite);
		boardMenu.attachChild(upgradeMenuSprite);

		// the call menu for plane
		callMenuSprite = new Sprite(0, 0,
				ResourcesManager.getInstance().mMenuCallRegion, vbom) {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}

				// On release the button slides back off the right edge over 0.8 s and the plane is
				// sent. showPlane calls prepareSuperPower, which slides the button back in once
				// the meter finishes.
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1f);
					callMenuSprite.clearEntityModifiers();
					callMenuSprite.registerEntityModifier(new MoveXModifier(
							0.8f, ResourcesManager.CAMERA_WIDTH - callMenuSprite.getWidth() * 0.5f,
							ResourcesManager.CAMERA_WIDTH
									+ callMenuSprite.getWidth() * 0.5f, EaseStrongOut
									.getInstance()));
					showPlane();
				}

				return true;
			}
		};
		// Parked just past the right edge at y 200 until the power meter completes.
		callMenuSprite.setPosition(ResourcesManager.CAMERA_WIDTH + callMenuSprite.getWidth() * 0.5f, 200);

		hud.registerTouchArea(callMenuSprite);
		hud.attachChild(callMenuSprite);

		// Runs after boardMenu exists. The upgrade board is attached to the HUD after it, so the
		// upgrade board draws on top.
		initUpgradeBoard();

		resourcesManager.camera.setHUD(hud);
	}

	/**
	 * The build order matters. init comes first, and the two layers exist before anything uses
	 * getFirstChild or getLastChild. The background, which also creates the roads, comes before
	 * prepareVehicleonRoad. The HUD comes before showGameStatusText and prepareSuperPower, which
	 * use its sprites. The difficulty values are computed after init's defaults, and the main
	 * update handler is registered last.
	 */
	public void createScene() {
		ResourcesManager.getInstance().activity.hideBannerAds();
		init();
		
		firstlayer = new Entity();
		attachChild(firstlayer);
		
		lastlayer = new Entity();
		attachChild(lastlayer);

		// Saved so exitGameScene can put the camera back.
		camcenterX = resourcesManager.camera.getCenterX();
		camcenterY = resourcesManager.camera.getCenterY();

		createBackground();

		// 60 fixed steps per second, zero gravity, sleeping disabled, 8 velocity iterations and 3
		// position iterations. With no gravity, debris slows down only through the damping each
		// body is given.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0,
				0), false, 8, 3);

		mA1 = new Sprite(-1000, -1000, ResourcesManager.getInstance().mA1Region,
				vbom);
		getFirstChild().attachChild(mA1);

		mA2 = new Sprite(-1000, -1000, ResourcesManager.getInstance().mA2Region,
				vbom);
		getFirstChild().attachChild(mA2);

		mA3 = new Sprite(-1000, -1000, ResourcesManager.getInstance().mA3Region,
				vbom);
		getFirstChild().attachChild(mA3);

		mA4 = new Sprite(-1000, -1000, ResourcesManager.getInstance().mA4Region,
				vbom);
		getFirstChild().attachChild(mA4);

		mA5 = new Sprite(-1000, -1000, ResourcesManager.getInstance().mA5Region,
				vbom);
		getFirstChild().attachChild(mA5);

		mA6 = new Sprite(-1000, -1000, ResourcesManager.getInstance().mA6Region,
				vbom);
		getFirstChild().attachChild(mA6);

		// Four-character text, enough for rewards such as "8$". z-index 100 plus sortChildren puts
		// it above the other children of lastlayer.
		mCoinPopupText = new Text(-200f, -200f, ResourcesManager.getInstance().font,
				"0", 4, vbom);
		getLastChild().attachChild(mCoinPopupText);
		mCoinPopupText.setZIndex(100);
		mCoinPopupText.setAlpha(0.6f);
		getLastChild().sortChildren();

		// Built once and reused by every explosion. The bomb methods only move its emitter and
		// turn spawning on.
		bombparticleSystem = ExplosionBuild();
		getLastChild().attachChild(bombparticleSystem);

		// Kept as a BaseParticleEmitter so the bomb methods can move the emitter's center with
		// setCenter.
		bombparticleemitter = ((BaseParticleEmitter) bombparticleSystem
				.getParticleEmitter());
		
		// The cannon runs along y 107, and launchRocket fires from its current position.
		mCannon = new AnimatedSprite(0, 107,
				ResourcesManager.getInstance().mCannonRegion, vbom);

		getLastChild().attachChild(mCannon);

		createHUD();

		showGameStatusText("DAY " + GameData.getInstance().days);

		// Every road gets a parked car, so the first touch can launch right after the car's 0.4 s
		// slide-in.
		prepareVehicleonRoad(road1);
		prepareVehicleonRoad(road2);
		prepareVehicleonRoad(road3);
		prepareVehicleonRoad(road4);
		prepareVehicleonRoad(road5);
		prepareVehicleonRoad(road6);
		prepareVehicleonRoad(road7);
		prepareVehicleonRoad(road8);

		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);

		// Registered on the scene, so the physics world stops stepping whenever the scene ignores
		// updates behind a menu.
		registerUpdateHandler(mPhysicsWorld);
		if (resourcesManager.activity.DEBUG) {
			DebugRenderer debugdraw = new DebugRenderer(mPhysicsWorld, vbom);
			attachChild(debugdraw);
		}

		// WorldContact, built with the activity, receives the Box2D contacts.
		mContactListener = new WorldContact(resourcesManager.activity);
		mPhysicsWorld.setContactListener(mContactListener);

		// All timers start now, so the first zombie, the first rocket and the first list update
		// each wait their full interval.
		mZombieTime = System.currentTimeMillis();
		mCoinTime = System.currentTimeMillis();
		mCannonTime = System.currentTimeMillis();
		mFlyTime = System.currentTimeMillis();
		mCarTime = System.currentTimeMillis();

		GameData.getInstance().mCountTime = System.currentTimeMillis();
		// The day lasts days * 3 + 60 seconds; on day 5 that is 75 s. temstarttime holds the same
		// value until a pause overwrites it.
		GameData.getInstance().starttime = GameData.getInstance().days * 3 + 60;
		GameData.getInstance().temstarttime = GameData.getInstance().starttime;

		// 2000 ms minus 30 per day, with a floor of 500. Day 10 gives 1700 ms, and from day 50 on
		// it stays at 500.
		mZombieLaunchInterval = 2000 - GameData.getInstance().days * 30;
		if (mZombieLaunchInterval <= 500) {
			mZombieLaunchInterval = 500;
		}

		// 24 s minus 0.15 per day, with a floor of 16. Day 10 gives 22.5 s.
		zombiemoveDuration = 24 - GameData.getInstance().days * 0.15f;
		if (zombiemoveDuration <= 16) {
			zombiemoveDuration = 16;
		}

		// 6 s minus 0.08 per speed level, with a floor of 1.5. Level 1 gives 5.92 s and level 20
		// gives 4.4 s.
		vehiclemoveDuration = 6 - GameData.getInstance().speedlevel * 0.08f;
		if (vehiclemoveDuration <= 1.5f) {
			vehiclemoveDuration = 1.5f;
		}

		// 12 s minus 0.1 per defend level, with a floor of 4. Level 10 gives 11 s, and the floor
		// is reached at level 80.
		cannonmoveDuration = 12 - GameData.getInstance().defendlevel * 0.1f;
		if (cannonmoveDuration <= 4) {
			cannonmoveDuration = 4;
		}

		// 8000 ms minus 150 per defend level, with a floor of 500. Level 10 gives 6500 ms, and
		// level 50 reaches the floor.
		rocketlaunchInterval = 8000 - GameData.getInstance().defendlevel * 150;
		if (rocketlaunchInterval <= 500) {
			rocketlaunchInterval = 500;
		}

		// There is no upper cap. Level 1 gives 0.03, so showPlane makes the hit rectangle 0.23 of
		// the plane's width.
		planerectscalestep = GameData.getInstance().attacklevel * 0.03f;

		// 6000 ms at attack level 1 and 600 less for each extra level, with a floor of 3000
		// reached at level 6.
		powerDuration = 6000 - (GameData.getInstance().attacklevel - 1) * 600;
		if (powerDuration <= 3000) {
			powerDuration = 3000;
		}

		// Starts the power meter, so the plane becomes callable after the first full animation.
		prepareSuperPower();

		// The cannon sweeps 0 → 480 → 0 forever (loop count -1), taking cannonmoveDuration seconds
		// for each leg.
		mCannon.registerEntityModifier(new LoopEntityModifier(null, -1, null,
				new SequenceEntityModifier(new MoveXModifier(cannonmoveDuration,
						0, ResourcesManager.CAMERA_WIDTH, EaseQuadInOut.getInstance()),
						new MoveXModifier(cannonmoveDuration, ResourcesManager.CAMERA_WIDTH, 0,
								EaseQuadInOut.getInstance()))));

		// Runs on every frame while the scene is updating.
		registerUpdateHandler(new IUpdateHandler() {

			public void reset() {
			}

			public void onUpdate(float pSecondsElapsed) {

				// List upkeep runs at most about ten times a second, in this order: parts,
				// vehicles, zombies, rockets.
				if (System.currentTimeMillis() - mCarTime > 100) {
					mCarTime = System.currentTimeMillis();

					updateVehiclepart();
					updateVehicle();
					updateZombie();
					updateRocket();
				}

				// The random extra of 0 to 999 ms is drawn again on every frame. A rocket launches
				// on the first frame where the elapsed time exceeds the interval plus that frame's
				// draw.
				if (System.currentTimeMillis() - mCannonTime > rocketlaunchInterval
						+ mRandom.nextInt(1000)) {
					mCannonTime = System.currentTimeMillis();
					launchRocket();
				}

				// Whole seconds remaining: starttime minus the elapsed milliseconds divided by
				// 1000 in long arithmetic. With starttime 75 and 10.5 s elapsed, 10500 / 1000 is
				// 10, so countdown is 65.
				GameData.getInstance().countdown = (int) (GameData.getInstance().starttime - (System
						.currentTimeMillis() - GameData.getInstance().mCountTime) / 1000);
				// At 16 s or less the last wave starts, exactly once. The UFO drops a burst of
				// zombies and regular spawning stops.
				if (GameData.getInstance().countdown <= 16
						&& islastwave == false) {
					islastwave = true;
					showUFO();

					showGameStatusText("Last Wav!");
				}

				// Gamewin calls showMenu, which makes the scene ignore updates. This handler then
				// stops running, so days is raised only once.
				if (GameData.getInstance().countdown <= 0) {
					GameData.getInstance().days++;
					Gamewin();
				}

				if (System.currentTimeMillis() - mFlyTime > 60000) {
					mFlyTime = System.currentTimeMillis();
				}

				// The timer still resets during the last wave, but no zombies spawn.
				if (System.currentTimeMillis() - mZombieTime > mZombieLaunchInterval) {
					mZombieTime = System.currentTimeMillis();
					if (islastwave == false) {
						launchZombies();
					}
				}
			}
		});
	}

	/**
	 * Scene-level listener. Returning false marks the touch as not handled here; each road and
	 * button handles its own touches in its onAreaTouched override.
	 */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * Touches on empty scene space are left unhandled.
	 */
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	/**
	 * The background is one sprite at 240, 400 inside a ParallaxBackground2d. This method also
	 * builds the blood animation, the roads and the track sprites, all on firstlayer, so the
	 * scene's two layers must exist before it runs.
	 */
	private void createBackground() {
		mBackground = new ParallaxBackground2d(0, 0, 0);
		mBackground
				.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0, 0,
						new Sprite(240, 400,
								resourcesManager.mGameBackgroundRegion, vbom),
						false, false, false));
		setBackground(mBackground);

		mBlood = new AnimatedSprite(-2000f, -2000f,
				ResourcesManager.getInstance().mBloodRegion, vbom);
		getFirstChild().attachChild(mBlood);
		// Culling skips drawing while the sprite lies outside the camera, as it does at -2000,
		// -2000 until bombzombie moves it.
		mBlood.setCullingEnabled(true);

		initRoads();

		initTracks();
	}

	/**
	 * Runs once per scene; isgameover makes repeated calls, such as several lives lost in a row,
	 * do nothing. It shows the pause board with the game-over picture (type 0) and saves
	 * preferences.
	 */
	public void GameOver() {

		if (this.isgameover == false) {
			isgameover = true;
			ResourcesManager.getInstance().activity.showBannerAds();
			showMenu(0);

			resourcesManager.activity.savePreferences();
		}
	}

	/**
	 * Sets isgameover too: the day is over for this scene, so the back key leaves the menu up,
	 * and restart starts the next day.
	 */
	public void Gamewin() {
		isgameover = true;
		showMenu(1);

		ResourcesManager.getInstance().activity.showBannerAds();
		resourcesManager.activity.savePreferences();
	}

	/**
	 * Clearing the engine's update handlers first drops pending debris timers, because they are
	 * registered on the engine. SceneManager then loads a fresh game scene, whose init rebuilds
	 * the static pools.
	 */
	public void resetGame() {
		resourcesManager.activity.savePreferences();

		resourcesManager.engine.clearUpdateHandlers();
		SceneManager.getInstance().loadGameScene(engine);
	}

	/**
	 * Pauses play. The scene ignores updates, which stops its update handler, physics and entity
	 * modifiers. The power meter lives on the HUD, which keeps updating, so it is frozen
	 * separately. The current countdown is saved in temstarttime so hideMenu can resume from it.
	 */
	private void showMenu(int type) {
		ResourcesManager.getInstance().activity.showBannerAds();

		ismenushowed = true;
		setIgnoreUpdate(true);
		mPowerRealAnimatedSprite.setIgnoreUpdate(true);
		GameData.getInstance().temstarttime = GameData.getInstance().countdown;

		// Type 0 shows the first picture. Any other type shows one of the other three at random,
		// since nextInt(3) + 1 gives 1 to 3.
		if (type == 0) {
			boardMenuPic1.setVisible(true);
			boardMenuPic2.setVisible(false);
			boardMenuPic3.setVisible(false);
			boardMenuPic4.setVisible(false);
		} else {
			switch (mRandom.nextInt(3) + 1) {
			case 1:
				boardMenuPic1.setVisible(false);
				boardMenuPic2.setVisible(true);
				boardMenuPic3.setVisible(false);
				boardMenuPic4.setVisible(false);
				break;
			case 2:
				boardMenuPic1.setVisible(false);
				boardMenuPic2.setVisible(false);
				boardMenuPic3.setVisible(true);
				boardMenuPic4.setVisible(false);
				break;
			case 3:
				boardMenuPic1.setVisible(false);
				boardMenuPic2.setVisible(false);
				boardMenuPic3.setVisible(false);
				boardMenuPic4.setVisible(true);
				break;
			}
		}

		// The board grows from 0.3 to full scale at the center while spinning from 0 to 340
		// degrees over one second.
		boardMenu.setPosition(240, 400);
		boardMenu.setRotation(0);
		boardMenu.setScale(0.3f);
		boardMenu.clearEntityModifiers();
		boardMenu.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(1f, 0.3f, 1f),
				new RotationModifier(1f, 0f, 340f, EaseQuadInOut
						.getInstance())));
	}

	/**
	 * Resumes play. The spawn timers restart from now, so nothing fires for time spent paused, and
	 * the countdown continues from the saved value. Example: if the game was paused at countdown
	 * 40, starttime becomes 40 and mCountTime becomes now, so the next update reads 40 again.
	 */
	private void hideMenu() {
		ResourcesManager.getInstance().activity.hideBannerAds();

		ismenushowed = false;
		mPowerRealAnimatedSprite.setIgnoreUpdate(false);
		mZombieTime = System.currentTimeMillis();
		mCoinTime = System.currentTimeMillis();
		mCannonTime = System.currentTimeMillis();
		mFlyTime = System.currentTimeMillis();
		GameData.getInstance().mCountTime = System.currentTimeMillis();
		GameData.getInstance().starttime = GameData.getInstance().temstarttime;
		setIgnoreUpdate(false);

		boardMenu.setRotation(0);
		boardMenu.clearEntityModifiers();
		// Slides the board from the center off the left edge over 0.6 s.
		boardMenu.registerEntityModifier(new MoveModifier(0.6f, 240, 400,
				-boardMenu.getWidth() * 0.5f, 400, EaseStrongOut.getInstance()));
	}

	/**
	 * Swaps boards while play stays paused. The pause board slides off to the left and the upgrade
	 * board slides in from the right over one second. ismenushowed stays true, so one back press
	 * closes the upgrade board and a second closes the pause board.
	 */
	@SuppressWarnings("deprecation")
	private void showUpgradeBoardMenu() {
		isupgradeshowed = true;
		boardMenu.setRotation(0);
		boardMenu.clearEntityModifiers();
		boardMenu.registerEntityModifier(new MoveModifier(0.6f, 240, 400,
				-boardMenu.getWidth() * 0.5f, 400, EaseStrongOut.getInstance()));

		refreshUpgradeStatus();

		SFXManager.playsLifeSound(1, 1);
		upgradeBoardMenu.clearEntityModifiers();
		upgradeBoardMenu.registerEntityModifier(new MoveModifier(1f, ResourcesManager.CAMERA_WIDTH
				+ upgradeBoardMenu.getWidth() * 0.5f, 400, 240, 400,
				EaseStrongOut.getInstance()));
	}

	/**
	 * Brings the pause board back from the left edge to the center and sends the upgrade board off
	 * the right edge. showUpgradeBoardMenu clears the board's modifiers, which can stop showMenu's
	 * scale-up part way, so the scale is set back to 1 here.
	 */
	private void hideUpgradeBoardMenu() {
		isupgradeshowed = false;
		boardMenu.setPosition(240, 400);
		boardMenu.setRotation(0);
		boardMenu.setScale(1f);
		boardMenu.clearEntityModifiers();
		boardMenu.registerEntityModifier(new MoveModifier(0.6f,
				-boardMenu.getWidth() * 0.5f, 400, 240, 400,
				EaseStrongOut.getInstance()));

		upgradeBoardMenu.clearEntityModifiers();
		upgradeBoardMenu.registerEntityModifier(new MoveModifier(0.4f, 240,
				400, ResourcesManager.CAMERA_WIDTH + upgradeBoardMenu.getWidth() * 0.5f, 400,
				EaseStrongOut.getInstance()));
	}

	/**
	 * Spawns a free-running vehicle of type 1 to 11 from the matching pool; any other type value
	 * falls back to pool 1. The sign of speed sets which way it faces. The start X picks the
	 * direction: above 400 it travels left to -150, otherwise right to 630, over
	 * vehiclemoveDuration.
	 */
	@SuppressWarnings("deprecation")
	private void addVehicle(float x, float y, int type, float speed, int line) {
		Vehicle car;

		switch (type) {
		case 1:
			car = VEHICLE1_POOL.obtainSprite(x, y);
			car.type = 1;
			break;
		case 2:
			car = VEHICLE2_POOL.obtainSprite(x, y);
			car.type = 2;
			break;
		case 3:
			car = VEHICLE3_POOL.obtainSprite(x, y);
			car.type = 3;
			break;
		case 4:
			car = VEHICLE4_POOL.obtainSprite(x, y);
			car.type = 4;
			break;
		case 5:
			car = VEHICLE5_POOL.obtainSprite(x, y);
			car.type = 5;
			break;
		case 6:
			car = VEHICLE6_POOL.obtainSprite(x, y);
			car.type = 6;
			break;
		case 7:
			car = VEHICLE7_POOL.obtainSprite(x, y);
			car.type = 7;
			break;
		case 8:
			car = VEHICLE8_POOL.obtainSprite(x, y);
			car.type = 8;
			break;
		case 9:
			car = VEHICLE9_POOL.obtainSprite(x, y);
			car.type = 9;
			break;
		case 10:
			car = VEHICLE10_POOL.obtainSprite(x, y);
			car.type = 10;
			break;
		case 11:
			car = VEHICLE11_POOL.obtainSprite(x, y);
			car.type = 11;
			break;
		default:
			car = VEHICLE1_POOL.obtainSprite(x, y);
			car.type = 1;
			break;
		}

		SFXManager.playsLaunchcarSound(1, 1);
		car.setLine(line);
		car.setSpeed(speed);
		if (speed < 0) {
			car.setFlippedHorizontal(true);
		} else {
			car.setFlippedHorizontal(false);
		}

		car.clearEntityModifiers();

		if (x > 400) {
			car.registerEntityModifier(new MoveXModifier(vehiclemoveDuration,
					x, -150, EaseStrongOut.getInstance()));
		} else {
			car.registerEntityModifier(new MoveXModifier(vehiclemoveDuration,
					x, 630, EaseStrongOut.getInstance()));
		}

		// Queued in the buffer; updateVehicle moves it into vehicles on its next pass.
		vehiclesBuffer.add(car);
	}

	/**
	 * Returns the sprite to the pool that matches its type field, so type must still hold the
	 * value set when the sprite was obtained. A type outside 1 to 11 goes back to no pool.
	 */
	private void removeVehicle(Vehicle vehicle) {
		switch (vehicle.type) {
		case 1:
			VEHICLE1_POOL.recyclePoolItem(vehicle);
			break;
		case 2:
			VEHICLE2_POOL.recyclePoolItem(vehicle);
			break;
		case 3:
			VEHICLE3_POOL.recyclePoolItem(vehicle);
			break;
		case 4:
			VEHICLE4_POOL.recyclePoolItem(vehicle);
			break;
		case 5:
			VEHICLE5_POOL.recyclePoolItem(vehicle);
			break;
		case 6:
			VEHICLE6_POOL.recyclePoolItem(vehicle);
			break;
		case 7:
			VEHICLE7_POOL.recyclePoolItem(vehicle);
			break;
		case 8:
			VEHICLE8_POOL.recyclePoolItem(vehicle);
			break;
		case 9:
			VEHICLE9_POOL.recyclePoolItem(vehicle);
			break;
		case 10:
			VEHICLE10_POOL.recyclePoolItem(vehicle);
			break;
		case 11:
			VEHICLE11_POOL.recyclePoolItem(vehicle);
			break;
		}
	}

	/**
	 * Merges new vehicles into the live list, then recycles any whose X is past 630 or before
	 * -150. Launched cars travel to 680 or -200, so they cross these bounds before their modifier
	 * ends.
	 */
	private void updateVehicle() {
		if (vehiclesBuffer.size() > 0) {
			vehicles.addAll(vehiclesBuffer);
			vehiclesBuffer.clear();
		}

		if (vehicles.size() > 0) {
			for (Vehicle f : vehicles) {
				if (f.getX() > 630) {
					vehiclesToRemove.add(f);
				}

				if (f.getX() < -150) {
					vehiclesToRemove.add(f);
				}
			}
		}

		if (vehiclesToRemove.size() > 0) {
			for (Vehicle f : vehiclesToRemove) {
				vehicles.remove(f);
				removeVehicle(f);
			}
			vehiclesToRemove.clear();
		}
	}
	
	/**
	 * Vehicle debris is recycled only once its X drops below -2000. That happens when the debris
	 * timer in addExplodeObjectVehicle parks the piece at -2100.
	 */
	private void updateVehiclepart() {
		if (vehiclepartsBuffer.size() > 0) {
			vehicleparts.addAll(vehiclepartsBuffer);
			vehiclepartsBuffer.clear();
		}

		if (vehicleparts.size() > 0) {
			for (Vehicle f : vehicleparts) {
				if (f.getX() < -2000) {
					vehiclepartsToRemove.add(f);
				}
			}
		}

		if (vehiclepartsToRemove.size() > 0) {
			for (Vehicle f : vehiclepartsToRemove) {
				vehicleparts.remove(f);
				removeVehicle(f);
			}
			vehiclepartsToRemove.clear();
		}
	}

	/**
	 * Random traffic: each road has a one-in-three chance of getting a vehicle. Roads 5 to 8 get
	 * speed -7 to -13 and a start X of 530 to 679, so addVehicle sends them left. Roads 1 to 4 get
	 * speed 7 to 13 and a start X of -50 to -199, so they go right.
	 */
	private void launchVehicles() {
		float linespeed;
		for (int i = 5; i <= 8; i++) {
			linespeed = -7 - mRandom.nextInt(7);
			if (mRandom.nextInt(3) == 1) {
				addVehicle(530 + mRandom.nextInt(150), VEHICLEY[i - 1],
						mRandom.nextInt(11) + 1, linespeed, i);
			}
		}

		for (int i = 1; i <= 4; i++) {
			linespeed = 7 + mRandom.nextInt(7);
			if (mRandom.nextInt(3) == 1) {
				addVehicle(-50 - mRandom.nextInt(150), VEHICLEY[i - 1],
						mRandom.nextInt(11) + 1, linespeed, i);
			}
		}
	}

	/**
	 * Breaks a car into the six fixed mA sprites. Three pieces sit 50 px above the point at x -
	 * 30, x and x + 30, two sit 50 px below at x - 30 and x, and mA6 is at the center. Each call
	 * creates a new dynamic body for every sprite and links it for both position and rotation. The
	 * first five pieces also pop: each scales up from 0.8 and settles back to 1.
	 */
	private void addExplodeObjectCar(float x, float y) { // 爆破汽车
		float dx = 30;
		float dy = 50;
		Sprite face;
		Body body;
		// One map is shared by all six bodies and tags them with type "bodyobject" for any code
		// that reads body user data.
		HashMap<String, String> userData = new HashMap<String, String>();
		userData.put("type", "bodyobject");

		// one
		face = mA1;
		face.setPosition(x - dx, y + dy);
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, face,
				BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body.setUserData(userData);
		// With zero gravity, damping is what stops the pieces. The center piece gets stronger
		// damping, so it moves less.
		body.setLinearDamping(0.8f);
		body.setAngularDamping(1.8f);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body,
				true, true));
		mA1.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.4f, 0.8f, 6f, EaseStrongOut.getInstance()),
				new ScaleModifier(0.5f, 6f, 1f, EaseQuadInOut.getInstance())));

		// two
		face = mA2;
		face.setPosition(x, y + dy);
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, face,
				BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body.setUserData(userData);
		body.setLinearDamping(0.8f);
		body.setAngularDamping(1.8f);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body,
				true, true));
		mA2.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.4f, 0.8f, 3f, EaseStrongOut.getInstance()),
				new ScaleModifier(0.5f, 3f, 1f, EaseQuadInOut.getInstance())));

		// three
		face = mA3;
		face.setPosition(x + dx, y + dy);
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, face,
				BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body.setUserData(userData);
		body.setLinearDamping(0.8f);
		body.setAngularDamping(1.8f);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body,
				true, true));
		mA3.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.3f, 0.8f, 1.4f, EaseStrongOut.getInstance()),
				new ScaleModifier(0.4f, 1.4f, 1f, EaseQuadInOut.getInstance())));

		// four
		face = mA4;
		face.setPosition(x - dx, y - dy);
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, face,
				BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body.setUserData(userData);
		body.setLinearDamping(0.8f);
		body.setAngularDamping(1.8f);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body,
				true, true));
		mA4.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.4f, 0.8f, 4f, EaseStrongOut.getInstance()),
				new ScaleModifier(0.5f, 4f, 1f, EaseQuadInOut.getInstance())));

		// five
		face = mA5;
		face.setPosition(x, y - dy);
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, face,
				BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body.setUserData(userData);
		body.setLinearDamping(0.8f);
		body.setAngularDamping(1.8f);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body,
				true, true));
		mA5.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.4f, 0.8f, 2f, EaseStrongOut.getInstance()),
				new ScaleModifier(0.5f, 2f, 1f, EaseQuadInOut.getInstance())));

		// six
		face = mA6;
		face.setPosition(x, y);
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, face,
				BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body.setUserData(userData);
		body.setLinearDamping(1.9f);
		body.setAngularDamping(2.1f);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body,
				true, true));
	}

	/**
	 * Euclidean distance between two points, in whatever unit both share; launchBomb passes
	 * meters.
	 */
	private float getDistance(Vector2 src, Vector2 des) {
		return (float) Math.sqrt((des.x - src.x) * (des.x - src.x)
				+ (des.y - src.y) * (des.y - src.y));
	}

	/**
	 * Pushes every body in the world away from the point (x, y), given in pixels, with strength
	 * falling off linearly with distance. maxDistance is in meters and maxForce is the impulse at
	 * distance 0. Example with both set to 10: a body 4 m away gets strength 0.6 and an impulse of
	 * 6. A body beyond 10 m is treated as 9.99 m away and gets 0.01.
	 */
	public void launchBomb(float x, float y, float maxForce, float maxDistance) {
		boolean doSuction = true;
		Body b;
		Iterator<Body> allMyBodies = mPhysicsWorld.getBodies();
		while (allMyBodies.hasNext()) {
			b = allMyBodies.next();
			// pixel to meter conversion
			Vector2 b2TouchPosition = new Vector2(
					x / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT,
					y / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT);
			Vector2 b2BodyPosition = new Vector2(b.getPosition().x,
					b.getPosition().y);
			if (doSuction) {
				float distance = getDistance(b2BodyPosition, b2TouchPosition);
				if (distance > maxDistance) {
					distance = (float) (maxDistance - 0.01);
				}
				float strength = ((maxDistance - distance) / maxDistance);
				float force = strength * maxForce;
				// angle points from the body toward the blast. Dividing both components by -1
				// flips the impulse so it points away from the blast.
				float angle = (float) Math.atan2(b2TouchPosition.y
						- b2BodyPosition.y, b2TouchPosition.x
						- b2BodyPosition.x);
				// Adds a random spin between -20 and 19.
				b.applyAngularImpulse(mRandom.nextInt(40) - 20);
				b.applyLinearImpulse(new Vector2((float) Math.cos(angle)
						* force / -1, (float) Math.sin(angle) * force / -1),
						b.getPosition());
			} else {
				float distance = getDistance(b2BodyPosition, b2TouchPosition);
				if (distance > maxDistance) {
					distance = (float) (maxDistance - 0.01);
				}
				float strength = ((maxDistance - distance) / maxDistance);
				float force = strength * maxForce;
				float angle = (float) Math.atan2(b2BodyPosition.y
						- b2TouchPosition.y, b2BodyPosition.x
						- b2TouchPosition.x);
				b.applyLinearImpulse(new Vector2((float) Math.cos(angle)
						* force / -1, (float) Math.sin(angle) * force),
						b.getPosition());
			}
		}
	}

	/**
	 * Builds the single explosion particle system. Its emitter is a circle of radius 60 parked at
	 * -1000, -1000, emitting 200 to 250 particles a second with at most 500 alive. Particles use
	 * additive blending and drift at up to 20 px/s on each axis. They live 0.3 to 0.5 s, fade from
	 * alpha 1 to 0.1, grow from scale 8 to 35, and shift color in two stages across their
	 * lifetime.
	 */
	private SpriteParticleSystem ExplosionBuild() {
		IParticleEmitter emitter = new CircleParticleEmitter(-1000, -1000,
				60);
		float slifetime = 0.3f;
		float lifetime = 0.5f;
		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(
				emitter, 200, 250, 500,
				ResourcesManager.getInstance().mParticleBloodRegion, vbom);

		particleSystem
				.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
						GL10.GL_SRC_ALPHA, GL10.GL_ONE));

		particleSystem
				.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
						-20f, 20f, -20f, 20f));

		particleSystem
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
						slifetime, lifetime));

		particleSystem
				.addParticleModifier(new AlphaParticleModifier<Sprite>(0,
						lifetime, 1f, 0.1f));

		particleSystem
				.addParticleModifier(new ScaleParticleModifier<Sprite>(0,
						lifetime, 8.0f, 35f));

		particleSystem
				.addParticleModifier(new ColorParticleModifier<Sprite>(
						0f, lifetime / 2f, 240f / 255f, 128f / 255f,
						224f / 255f, 100f / 255f, 151f / 255f, 26f / 255f));

		particleSystem
				.addParticleModifier(new ColorParticleModifier<Sprite>(
						lifetime / 2f, lifetime, 128f / 255f, 50f / 255f,
						100f / 255f, 44f / 255f, 26f / 255f, 6f / 255f));

		// Spawning starts off. The bomb methods switch it on, and the repeating 0.05 s timer below
		// switches it off when BombTime reaches 0, so each burst lasts 4 ticks, about 0.2 s.
		particleSystem.setParticlesSpawnEnabled(false);
		particleSystem.registerUpdateHandler(new TimerHandler(0.05f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Counts down only while spawning, so BombTime is back at 4 at the start
						// of every burst.
						if (particleSystem.isParticlesSpawnEnabled()) {
							BombTime -= 1;
							if (BombTime == 0) {
								particleSystem.setParticlesSpawnEnabled(false);

								BombTime = 4;
							}
						}
					}
				}));
		return particleSystem;
	}

	/**
	 * The particle system's emitter, kept as a BaseParticleEmitter so each bomb method can move
	 * the burst to its position with setCenter.
	 */
	private BaseParticleEmitter bombparticleemitter;

	/**
	 * Explosion effect at a point. The crash sound and particle burst start now. The push on
	 * bodies is posted with runOnUpdateThread, because Box2D bodies must not be changed while the
	 * world is stepping; the runnable runs on the update thread outside the step.
	 */
	public void bombcaragain(final float pX, final float pY) {

		SFXManager.playsCrashSound(1, 1);

		bombparticleemitter
				.setCenter(pX, pY);
		bombparticleSystem
				.setParticlesSpawnEnabled(true);

		resourcesManager.engine.runOnUpdateThread(new Runnable() {
			public void run() {
				GameScene.this.launchBomb(pX, pY, 10, 10f);
			}
		});
	}

	/**
	 * Breaks a zombie into six pooled debris pieces from the A pools. Three pieces sit 30 px above
	 * the point at x - 16, x and x + 16, two sit 30 px below at x - 16 and x, and one is at the
	 * center. Each piece gets a dynamic body linked to its sprite and an engine timer that tears
	 * it down after five seconds. bombzombie and bombzombiebyPlane call this from a runnable on
	 * the update thread, because it creates bodies.
	 */
	private void addExplodeObjectZombie(float x, float y) { // 爆破僵尸
		float dx = 16;
		float dy = 30;
		float bodylifetime = 5;
		Shell face1;
		Shell face2;
		Shell face3;
		Shell face4;
		Shell face5;
		Shell face6;

		Body body1;
		Body body2;
		Body body3;
		Body body4;
		Body body5;
		Body body6;

		HashMap<String, String> userData = new HashMap<String, String>();
		userData.put("type", "bodyobject");

		// one
		face1 = BODYA1_POOL.obtainSprite(x - dx, y + dy);
		body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, face1,
				BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		 // Only the first piece gets high angular damping (6.8), so it barely spins, and only it
		 // gets the pop-and-settle scale effect.
		 body1.setLinearDamping(0.8f);
		 body1.setAngularDamping(6.8f);
		body1.setUserData(userData);
		face1.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.4f, 0.8f, 6f, EaseStrongOut.getInstance()),
				new ScaleModifier(0.5f, 6f, 1f, EaseQuadInOut.getInstance())));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face1,
				body1, true, true));

		// This timer is registered on the engine, not the scene, so it keeps running while the
		// scene ignores updates behind a menu. It fires once, after bodylifetime seconds.
		ResourcesManager.getInstance().engine
				.registerUpdateHandler(new TimerHandler(bodylifetime,
						new ITimerCallback() {
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								PhysicsConnector facePhysicsConnector1 = mPhysicsWorld
										.getPhysicsConnectorManager()
										.findPhysicsConnectorByShape(face1);

								// Teardown order: the connector goes first so that nothing syncs
								// the sprite to a destroyed body, then the body is destroyed, then
								// the sprite returns to its pool. If no connector is found,
								// nothing is torn down.
								if (facePhysicsConnector1 != null) {
									mPhysicsWorld
											.unregisterPhysicsConnector(facePhysicsConnector1);
									mPhysicsWorld.destroyBody(body1);
									BODYA1_POOL.recyclePoolItem(face1);
									ResourcesManager.getInstance().engine
											.unregisterUpdateHandler(pTimerHandler);
								}
							}
						}));

		// two
		face2 = BODYA2_POOL.obtainSprite(x, y + dy);
		body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, face2,
				BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		 body2.setUserData(userData);
		 body2.setLinearDamping(0.8f);
		 body2.setAngularDamping(1.8f);
		 
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face2,
				body2, true, true));

		ResourcesManager.getInstance().engine
				.registerUpdateHandler(new TimerHandler(bodylifetime,
						new ITimerCallback() {
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								PhysicsConnector facePhysicsConnector2 = mPhysicsWorld
										.getPhysicsConnectorManager()
										.findPhysicsConnectorByShape(face2);

								if (facePhysicsConnector2 != null) {
									mPhysicsWorld
											.unregisterPhysicsConnector(facePhysicsConnector2);
									mPhysicsWorld.destroyBody(body2);
									BODYA2_POOL.recyclePoolItem(face2);
									ResourcesManager.getInstance().engine
											.unregisterUpdateHandler(pTimerHandler);
								}
							}
						}));

		// three
		face3 = BODYA3_POOL.obtainSprite(x + dx, y + dy);
		body3 = PhysicsFactory.createBoxBody(mPhysicsWorld, face3,
				BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		 body3.setUserData(userData);
		 body3.setLinearDamping(0.8f);
		 body3.setAngularDamping(1.8f);
		 
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face3,
				body3, true, true));

		ResourcesManager.getInstance().engine
				.registerUpdateHandler(new TimerHandler(bodylifetime,
						new ITimerCallback() {
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								PhysicsConnector facePhysicsConnector3 = mPhysicsWorld
										.getPhysicsConnectorManager()
										.findPhysicsConnectorByShape(face3);

								if (facePhysicsConnector3 != null) {
									mPhysicsWorld
											.unregisterPhysicsConnector(facePhysicsConnector3);
									mPhysicsWorld.destroyBody(body3);
									BODYA3_POOL.recyclePoolItem(face3);
									ResourcesManager.getInstance().engine
											.unregisterUpdateHandler(pTimerHandler);
								}
							}
						}));

		// four
		face4 = BODYA4_POOL.obtainSprite(x - dx, y - dy);
		body4 = PhysicsFactory.createBoxBody(mPhysicsWorld, face4,
				BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		 body4.setUserData(userData);
		 body4.setLinearDamping(0.8f);
		 body4.setAngularDamping(1.8f);
		 
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face4,
				body4, true, true));

		ResourcesManager.getInstance().engine
				.registerUpdateHandler(new TimerHandler(bodylifetime,
						new ITimerCallback() {
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								PhysicsConnector facePhysicsConnector4 = mPhysicsWorld
										.getPhysicsConnectorManager()
										.findPhysicsConnectorByShape(face4);

								if (facePhysicsConnector4 != null) {
									mPhysicsWorld
											.unregisterPhysicsConnector(facePhysicsConnector4);
									mPhysicsWorld.destroyBody(body4);
									BODYA4_POOL.recyclePoolItem(face4);
									ResourcesManager.getInstance().engine
											.unregisterUpdateHandler(pTimerHandler);
								}
							}
						}));

		// five
		face5 = BODYA5_POOL.obtainSprite(x, y - dy);
		body5 = PhysicsFactory.createBoxBody(mPhysicsWorld, face5,
				BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		 body5.setUserData(userData);
		 body5.setLinearDamping(0.8f);
		 body5.setAngularDamping(1.8f);
		 
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face5,
				body5, true, true));

		ResourcesManager.getInstance().engine
				.registerUpdateHandler(new TimerHandler(bodylifetime,
						new ITimerCallback() {
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								PhysicsConnector facePhysicsConnector5 = mPhysicsWorld
										.getPhysicsConnectorManager()
										.findPhysicsConnectorByShape(face5);

								if (facePhysicsConnector5 != null) {
									mPhysicsWorld
											.unregisterPhysicsConnector(facePhysicsConnector5);
									mPhysicsWorld.destroyBody(body5);
									BODYA5_POOL.recyclePoolItem(face5);
									ResourcesManager.getInstance().engine
											.unregisterUpdateHandler(pTimerHandler);
								}
							}
						}));

		// six
		face6 = BODYA6_POOL.obtainSprite(x, y);
		body6 = PhysicsFactory.createBoxBody(mPhysicsWorld, face6,
				BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		 body6.setUserData(userData);
		 body6.setLinearDamping(1.8f);
		 body6.setAngularDamping(1.8f);
		 
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face6,
				body6, true, true));

		ResourcesManager.getInstance().engine
				.registerUpdateHandler(new TimerHandler(bodylifetime,
						new ITimerCallback() {
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								PhysicsConnector facePhysicsConnector6 = mPhysicsWorld
										.getPhysicsConnectorManager()
										.findPhysicsConnectorByShape(face6);

								if (facePhysicsConnector6 != null) {
									mPhysicsWorld
											.unregisterPhysicsConnector(facePhysicsConnector6);
									mPhysicsWorld.destroyBody(body6);
									BODYA6_POOL.recyclePoolItem(face6);
									ResourcesManager.getInstance().engine
											.unregisterUpdateHandler(pTimerHandler);
								}
							}
						}));

	}

	/**
	 * Follows the same pattern as the zombie version, but uses the B pools and a six-second
	 * lifetime. The sixth piece is a fresh sprite from the vehicle pool of the destroyed car's
	 * type, facing the same way. That piece is flagged ispart and queued in vehiclepartsBuffer.
	 * Its timer does not recycle it; it moves the piece to -2100, 1000, where updateVehiclepart
	 * finds it past -2000 and returns it to its pool.
	 */
	private void addExplodeObjectVehicle(float x, float y, Vehicle v) {
		float dx = 16;
		float dy = 30;
		float bodylifetime = 6;
		Vehicle face6;

		Shell face1;
		Shell face2;
		Shell face3;
		Shell face4;
		Shell face5;

		Body body1;
		Body body2;
		Body body3;
		Body body4;
		Body body5;
		Body body6;

		HashMap<String, String> userData = new HashMap<String, String>();
		userData.put("type", "bodyobject");

		// Copied from v up front. type picks the pool for the sixth piece, and the sign of speed
		// sets its facing.
		int type = v.type;
		float speed = v.getSpeed();

		// one
		face1 = BODYB1_POOL.obtainSprite(x - dx, y + dy);
		body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, face1,
				BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body1.setLinearDamping(0.8f);
		 body1.setAngularDamping(1.4f);
		body1.setUserData(userData);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face1,
				body1, true, true));

		ResourcesManager.getInstance().engine
				.registerUpdateHandler(new TimerHandler(bodylifetime,
						new ITimerCallback() {
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								PhysicsConnector facePhysicsConnector1 = mPhysicsWorld
										.getPhysicsConnectorManager()
										.findPhysicsConnectorByShape(face1);

								if (facePhysicsConnector1 != null) {
									mPhysicsWorld
											.unregisterPhysicsConnector(facePhysicsConnector1);
									mPhysicsWorld.destroyBody(body1);
									BODYB1_POOL.recyclePoolItem(face1);
									ResourcesManager.getInstance().engine
											.unregisterUpdateHandler(pTimerHandler);
								}
							}
						}));

		// two
		face2 = BODYB2_POOL.obtainSprite(x, y + dy);
		body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, face2,
				BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body2.setUserData(userData);
		body2.setLinearDamping(0.8f);
		 body2.setAngularDamping(1.8f);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face2,
				body2, true, true));

		ResourcesManager.getInstance().engine
				.registerUpdateHandler(new TimerHandler(bodylifetime,
						new ITimerCallback() {
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								PhysicsConnector facePhysicsConnector2 = mPhysicsWorld
										.getPhysicsConnectorManager()
										.findPhysicsConnectorByShape(face2);

								if (facePhysicsConnector2 != null) {
									mPhysicsWorld
											.unregisterPhysicsConnector(facePhysicsConnector2);
									mPhysicsWorld.destroyBody(body2);
									BODYB2_POOL.recyclePoolItem(face2);
									ResourcesManager.getInstance().engine
											.unregisterUpdateHandler(pTimerHandler);
								}
							}
						}));

		// three
		face3 = BODYB3_POOL.obtainSprite(x + dx, y + dy);
		body3 = PhysicsFactory.createBoxBody(mPhysicsWorld, face3,
				BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body3.setUserData(userData);
		body3.setLinearDamping(0.8f);
		 body3.setAngularDamping(1.8f);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face3,
				body3, true, true));

		ResourcesManager.getInstance().engine
				.registerUpdateHandler(new TimerHandler(bodylifetime,
						new ITimerCallback() {
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								PhysicsConnector facePhysicsConnector3 = mPhysicsWorld
										.getPhysicsConnectorManager()
										.findPhysicsConnectorByShape(face3);

								if (facePhysicsConnector3 != null) {
									mPhysicsWorld
											.unregisterPhysicsConnector(facePhysicsConnector3);
									mPhysicsWorld.destroyBody(body3);
									BODYB3_POOL.recyclePoolItem(face3);
									ResourcesManager.getInstance().engine
											.unregisterUpdateHandler(pTimerHandler);
								}
							}
						}));

		// four
		face4 = BODYB4_POOL.obtainSprite(x - dx, y - dy);
		body4 = PhysicsFactory.createBoxBody(mPhysicsWorld, face4,
				BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body4.setUserData(userData);
		body4.setLinearDamping(0.8f);
		 body4.setAngularDamping(1.8f);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face4,
				body4, true, true));

		ResourcesManager.getInstance().engine
				.registerUpdateHandler(new TimerHandler(bodylifetime,
						new ITimerCallback() {
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								PhysicsConnector facePhysicsConnector4 = mPhysicsWorld
										.getPhysicsConnectorManager()
										.findPhysicsConnectorByShape(face4);

								if (facePhysicsConnector4 != null) {
									mPhysicsWorld
											.unregisterPhysicsConnector(facePhysicsConnector4);
									mPhysicsWorld.destroyBody(body4);
									BODYB4_POOL.recyclePoolItem(face4);
									ResourcesManager.getInstance().engine
											.unregisterUpdateHandler(pTimerHandler);
								}
							}
						}));

		// five
		face5 = BODYB5_POOL.obtainSprite(x, y - dy);
		body5 = PhysicsFactory.createBoxBody(mPhysicsWorld, face5,
				BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body5.setUserData(userData);
		body5.setLinearDamping(0.8f);
		 body5.setAngularDamping(1.8f);
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face5,
				body5, true, true));

		ResourcesManager.getInstance().engine
				.registerUpdateHandler(new TimerHandler(bodylifetime,
						new ITimerCallback() {
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								PhysicsConnector facePhysicsConnector5 = mPhysicsWorld
										.getPhysicsConnectorManager()
										.findPhysicsConnectorByShape(face5);

								if (facePhysicsConnector5 != null) {
									mPhysicsWorld
											.unregisterPhysicsConnector(facePhysicsConnector5);
									mPhysicsWorld.destroyBody(body5);
									BODYB5_POOL.recyclePoolItem(face5);
									ResourcesManager.getInstance().engine
											.unregisterUpdateHandler(pTimerHandler);
								}
							}
						}));

		// six
		switch (type) {
		case 1:
			face6 = VEHICLE1_POOL.obtainSprite(x, y);
			face6.type = 1;
			break;
		case 2:
			face6 = VEHICLE2_POOL.obtainSprite(x, y);
			face6.type = 2;
			break;
		case 3:
			face6 = VEHICLE3_POOL.obtainSprite(x, y);
			face6.type = 3;
			break;
		case 4:
			face6 = VEHICLE4_POOL.obtainSprite(x, y);
			face6.type = 4;
			break;
		case 5:
			face6 = VEHICLE5_POOL.obtainSprite(x, y);
			face6.type = 5;
			break;
		case 6:
			face6 = VEHICLE6_POOL.obtainSprite(x, y);
			face6.type = 6;
			break;
		case 7:
			face6 = VEHICLE7_POOL.obtainSprite(x, y);
			face6.type = 7;
			break;
		case 8:
			face6 = VEHICLE8_POOL.obtainSprite(x, y);
			face6.type = 8;
			break;
		case 9:
			face6 = VEHICLE9_POOL.obtainSprite(x, y);
			face6.type = 9;
			break;
		case 10:
			face6 = VEHICLE10_POOL.obtainSprite(x, y);
			face6.type = 10;
			break;
		case 11:
			face6 = VEHICLE11_POOL.obtainSprite(x, y);
			face6.type = 11;
			break;
		default:
			face6 = VEHICLE1_POOL.obtainSprite(x, y);
			face6.type = 1;
			break;
		}

		if (speed < 0) {
			face6.setFlippedHorizontal(true);
		} else {
			face6.setFlippedHorizontal(false);
		}
		
		face6.ispart = true;
		vehiclepartsBuffer.add(face6);
		
		body6 = PhysicsFactory.createBoxBody(mPhysicsWorld, face6,
				BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body6.setUserData(userData);
		body6.setLinearDamping(1.8f);
		body6.setAngularDamping(1.8f);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face6,
				body6, true, true));

		ResourcesManager.getInstance().engine
				.registerUpdateHandler(new TimerHandler(bodylifetime,
						new ITimerCallback() {
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								PhysicsConnector facePhysicsConnector6 = mPhysicsWorld
										.getPhysicsConnectorManager()
										.findPhysicsConnectorByShape(face6);

								if (facePhysicsConnector6 != null) {
									mPhysicsWorld
											.unregisterPhysicsConnector(facePhysicsConnector6);
									mPhysicsWorld.destroyBody(body6);
									// Parked where updateVehiclepart's x < -2000 test will catch
									// it on its next pass.
									face6.setPosition(-2100, 1000);
									ResourcesManager.getInstance().engine
											.unregisterUpdateHandler(pTimerHandler);
								}
							}
						}));

	}

	/**
	 * Explodes a vehicle only once. isVisible acts as the guard, and hiding the vehicle makes
	 * later calls do nothing. The vehicle is not removed from any list here. The push is centered
	 * 30 px above the car. The debris is created directly in this call, not posted to the update
	 * thread.
	 */
	public void bombVehicle(Vehicle v) { // 汽车爆炸
		if (v.isVisible()) {
			v.setVisible(false);

			addExplodeObjectVehicle(v.getX(), v.getY(), v);

			SFXManager.playsCrash2Sound(1, 1);

			GameScene.this.launchBomb(v.getX(), v.getY() + 30, 10,
					10f);

			bombparticleemitter.setCenter(v.getX(),
					v.getY());
			bombparticleSystem.setParticlesSpawnEnabled(true);
		}
	}

	/**
	 * The plane is a child of its shadow, offset 50 px left and 50 px up from the shadow's center.
	 * The hit rectangle is a child of the plane, centered on it, 0.2 of its width and 0.5 of its
	 * height. Moving the shadow moves all three; the shadow waits at 10000, 10000 until showPlane.
	 */
	private void initPlane() {
		mPlaneShadowSprite = new Sprite(10000, 10000,
				ResourcesManager.getInstance().mPlaneShadowRegion, vbom);
		hud.attachChild(mPlaneShadowSprite);

		mPlaneSprite = new Sprite(mPlaneShadowSprite.getWidth() * 0.5f - 50,
				mPlaneShadowSprite.getHeight() * 0.5f + 50,
				ResourcesManager.getInstance().mPlaneRegion, vbom);
		mPlaneShadowSprite.attachChild(mPlaneSprite);

		mPlaneRect = new Rectangle(mPlaneSprite.getWidth() * 0.5f,
				mPlaneSprite.getHeight() * 0.5f, mPlaneSprite.getWidth() * 0.2f,
				mPlaneSprite.getHeight() * 0.5f, vbom);
		mPlaneRect.setVisible(false);
		mPlaneSprite.attachChild(mPlaneRect);
	}

	/**
	 * Restarts the power meter and widens the hit rectangle by the attack bonus. It then flies the
	 * shadow, and the plane with it, from (270, -200) to (270, 1000) over 10 s at constant speed.
	 */
	private void showPlane() {
		prepareSuperPower();
		mPlaneRect.setWidth(mPlaneSprite.getWidth()
				* (0.2f + planerectscalestep));
		SFXManager.playsPlaneSound(1, 1);

		mPlaneShadowSprite.clearEntityModifiers();
		mPlaneShadowSprite.registerEntityModifier(new MoveModifier(10, 270,
				-200, 270, 1000));
	}

	private void initUFO() {
		mUFOSprite = new Sprite(10000, 10000,
				ResourcesManager.getInstance().mUFORegion, vbom);
		hud.attachChild(mUFOSprite);
	}

	/**
	 * Starts the last wave. The UFO eases down 200 px from just above the top edge over 8 s, then
	 * drops out below the bottom over 2 s. At the same time it runs 5 + days / 3 rounds of
	 * launchZombies (integer division), each round spawning one or two zombies. Day 7 gives 7
	 * rounds.
	 */
	@SuppressWarnings("deprecation")
	private void showUFO() {
		int max = 5;
		SFXManager.playsLastwaveSound(1, 1);

		max += GameData.getInstance().days / 3;

		mUFOSprite.clearEntityModifiers();
		mUFOSprite.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(8f, 240,
						ResourcesManager.CAMERA_HEIGHT + mUFOSprite.getHeight() * 0.5f, 240,
						ResourcesManager.CAMERA_HEIGHT
								+ mUFOSprite.getHeight() * 0.5f - 200,
						EaseQuadInOut.getInstance()), new MoveModifier(2f, 240,
						ResourcesManager.CAMERA_HEIGHT + mUFOSprite.getHeight() * 0.5f - 200, 240,
						-mUFOSprite.getHeight(), EaseStrongOut.getInstance())));

		for (int i = 0; i < max; i++) {
			launchZombies();
		}
	}

	/**
	 * Plays the cannon's firing animation once at 60 ms per frame. It then sends a looping
	 * animated rocket from the cannon's position up to y 900 over 2 s, accelerating as it goes;
	 * updateRocket recycles it once it passes 720.
	 */
	private void launchRocket() {
		SFXManager.playsRocketSound(1, 1);

		mCannon.animate(60, false);

		RocketSprite mRocket = ROCKET_POOL.obtainSprite(mCannon.getX(),
				mCannon.getY());
		mRocket.animate(100, true);
		mRocket.clearEntityModifiers();
		mRocket.registerEntityModifier(new MoveYModifier(2, mRocket.getY(),
				900, EaseExponentialIn.getInstance()));
		rocketsBuffer.add(mRocket);
	}

	private void updateRocket() {
		if (rocketsBuffer.size() > 0) {
			rockets.addAll(rocketsBuffer);
			rocketsBuffer.clear();
		}

		if (rockets.size() > 0) {
			for (RocketSprite f : rockets) {
				if (f.getY() > 720) {
					rocketsToRemove.add(f);
				}
			}
		}

		if (rocketsToRemove.size() > 0) {
			for (RocketSprite f : rocketsToRemove) {
				rockets.remove(f);
				ROCKET_POOL.recyclePoolItem(f);
			}
			rocketsToRemove.clear();
		}
	}

	/**
	 * Creates 220 track sprites parked at -300, -300 on firstlayer. showTrack moves them into
	 * place one after another.
	 */
	private void initTracks() {
		for (int i = 0; i < 220; i++) {
			Sprite p = new Sprite(-300, -300,
					ResourcesManager.getInstance().mTrackRegion, vbom);
			mTracks.add(p);
			getFirstChild().attachChild(p);
		}
	}

	/**
	 * Ring buffer: each call moves the next sprite to (pX, pY) and advances the index, wrapping to
	 * 0. The 221st track therefore takes the first sprite from its old place. The size check keeps
	 * an empty list from being indexed.
	 */
	public void showTrack(float pX, float pY) {
		if (trackindex < mTracks.size()) {
			mTracks.get(trackindex).setPosition(pX, pY);

			trackindex += 1;
			if (trackindex >= mTracks.size()) {
				trackindex = 0;
			}
		}
	}

	/**
	 * Eight invisible full-width touch strips, each 480x60 (5 * 96 = 480), centered on the rows in
	 * VEHICLEY. type is the 1-based road index, and it selects the row, the direction and the
	 * reward.
	 */
	private void initRoads() {
		// A touch down or a drag over the road launches its parked car. launchVehicle ignores
		// calls until the road is ready again.
		road1 = new RoadRect(240, VEHICLEY[0], 5 * 96, 60, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()
						|| pSceneTouchEvent.isActionMove()) {
					launchVehicle(road1);
				}

				if (pSceneTouchEvent.isActionUp()) {
				}

				// Roads 1 and 2 return false, leaving the event unhandled so dispatch continues to
				// other touch areas. Roads 3 to 8 return true.
				return false;
			}
		}; // pX, pY, pWidth, pHeight
		registerTouchArea(road1);
		road1.setVisible(false);
		road1.type = 1;
		getFirstChild().attachChild(road1);

		road2 = new RoadRect(240, VEHICLEY[1], 5 * 96, 60, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()
						|| pSceneTouchEvent.isActionMove()) {
					launchVehicle(road2);
				}

				if (pSceneTouchEvent.isActionUp()) {
				}

				return false;
			}
		}; // pX, pY, pWidth, pHeight
		registerTouchArea(road2);
		road2.setVisible(false);
		road2.type = 2;
		getFirstChild().attachChild(road2);

		road3 = new RoadRect(240, VEHICLEY[2], 5 * 96, 60, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()
						|| pSceneTouchEvent.isActionMove()) {
					launchVehicle(road3);
				}

				if (pSceneTouchEvent.isActionUp()) {
				}

				return true;
			}
		}; // pX, pY, pWidth, pHeight
		registerTouchArea(road3);
		road3.setVisible(false);
		road3.type = 3;
		getFirstChild().attachChild(road3);

		road4 = new RoadRect(240, VEHICLEY[3], 5 * 96, 60, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()
						|| pSceneTouchEvent.isActionMove()) {
					launchVehicle(road4);
				}

				if (pSceneTouchEvent.isActionUp()) {
				}

				return true;
			}
		}; // pX, pY, pWidth, pHeight
		registerTouchArea(road4);
		road4.setVisible(false);
		road4.type = 4;
		getFirstChild().attachChild(road4);

		road5 = new RoadRect(240, VEHICLEY[4], 5 * 96, 60, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()
						|| pSceneTouchEvent.isActionMove()) {
					launchVehicle(road5);
				}

				if (pSceneTouchEvent.isActionUp()) {
				}

				return true;
			}
		}; // pX, pY, pWidth, pHeight
		registerTouchArea(road5);
		road5.setVisible(false);
		road5.type = 5;
		getFirstChild().attachChild(road5);

		road6 = new RoadRect(240, VEHICLEY[5], 5 * 96, 60, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()
						|| pSceneTouchEvent.isActionMove()) {
					launchVehicle(road6);
				}

				if (pSceneTouchEvent.isActionUp()) {
				}

				return true;
			}
		}; // pX, pY, pWidth, pHeight
		registerTouchArea(road6);
		road6.setVisible(false);
		road6.type = 6;
		getFirstChild().attachChild(road6);

		road7 = new RoadRect(240, VEHICLEY[6], 5 * 96, 60, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()
						|| pSceneTouchEvent.isActionMove()) {
					launchVehicle(road7);
				}

				if (pSceneTouchEvent.isActionUp()) {
				}

				return true;
			}
		}; // pX, pY, pWidth, pHeight
		registerTouchArea(road7);
		road7.setVisible(false);
		road7.type = 7;
		getFirstChild().attachChild(road7);

		road8 = new RoadRect(240, VEHICLEY[7], 5 * 96, 60, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()
						|| pSceneTouchEvent.isActionMove()) {
					launchVehicle(road8);
				}

				if (pSceneTouchEvent.isActionUp()) {
				}

				return true;
			}
		}; // pX, pY, pWidth, pHeight
		registerTouchArea(road8);
		road8.setVisible(false);
		road8.type = 8;
		getFirstChild().attachChild(road8);
	}

	/**
	 * Parks a new random vehicle (type 1 to 11) on the road's row. The vehicle is obtained at x
	 * -1000, and prepareVehicle's slide moves it to the edge.
	 */
	private void prepareVehicleonRoad(RoadRect road) {
		road.vehicle = null;
		road.vehicle = prepareVehicle(-1000, VEHICLEY[road.type - 1],
				mRandom.nextInt(11) + 1, road);
	}

	/**
	 * The coin reward is 9 minus the road number: road 1 pays 8 and road 8 pays 1. Roads above 4
	 * park the car with 20 px showing inside the right edge, facing left with speed -1. Other
	 * roads park it 20 px inside the left edge with speed 1. The 0.4 s EaseBackOut slide sets
	 * road.isready when it ends, so a road cannot launch until its car is in place.
	 */
	private Vehicle prepareVehicle(float x, float y, int type, RoadRect road) {
		Vehicle car;

		switch (type) {
		case 1:
			car = VEHICLE1_POOL.obtainSprite(x, y);
			car.type = 1;
			break;
		case 2:
			car = VEHICLE2_POOL.obtainSprite(x, y);
			car.type = 2;
			break;
		case 3:
			car = VEHICLE3_POOL.obtainSprite(x, y);
			car.type = 3;
			break;
		case 4:
			car = VEHICLE4_POOL.obtainSprite(x, y);
			car.type = 4;
			break;
		case 5:
			car = VEHICLE5_POOL.obtainSprite(x, y);
			car.type = 5;
			break;
		case 6:
			car = VEHICLE6_POOL.obtainSprite(x, y);
			car.type = 6;
			break;
		case 7:
			car = VEHICLE7_POOL.obtainSprite(x, y);
			car.type = 7;
			break;
		case 8:
			car = VEHICLE8_POOL.obtainSprite(x, y);
			car.type = 8;
			break;
		case 9:
			car = VEHICLE9_POOL.obtainSprite(x, y);
			car.type = 9;
			break;
		case 10:
			car = VEHICLE10_POOL.obtainSprite(x, y);
			car.type = 10;
			break;
		case 11:
			car = VEHICLE11_POOL.obtainSprite(x, y);
			car.type = 11;
			break;
		default:
			car = VEHICLE1_POOL.obtainSprite(x, y);
			car.type = 1;
			break;
		}

		car.setLine(road.type);
		// islaunched false marks the car as parked, not crossing.
		car.islaunched = false;

		switch (road.type) {
		case 1:
			car.coin = 8;
			break;
		case 2:
			car.coin = 7;
			break;
		case 3:
			car.coin = 6;
			break;
		case 4:
			car.coin = 5;
			break;
		case 5:
			car.coin = 4;
			break;
		case 6:
			car.coin = 3;
			break;
		case 7:
			car.coin = 2;
			break;
		case 8:
			car.coin = 1;
			break;
		}

		if (road.type > 4) {
			car.setFlippedHorizontal(true);
			car.setSpeed(-1);
			car.clearEntityModifiers();
			car.registerEntityModifier(new MoveXModifier(0.4f, 600,
					ResourcesManager.CAMERA_WIDTH + car.getWidth() * 0.5f - 20,
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> arg0, IEntity arg1) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier,
								IEntity pItem) {

							road.isready = true;
						}
					}, EaseBackOut.getInstance()));
		} else {
			car.setFlippedHorizontal(false);
			car.setSpeed(1);
			car.clearEntityModifiers();
			car.registerEntityModifier(new MoveXModifier(0.4f, -120, -car.getWidth()
					* 0.5f + 20,
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> arg0, IEntity arg1) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier,
								IEntity pItem) {

							road.isready = true;
						}
					}, EaseBackOut.getInstance()));
		}

		return car;
	}

	/**
	 * Fires the parked car only when the road is ready and has one. isready is cleared at once, so
	 * a burst of touch-move events launches only once. The car crosses to -200 or 680 over
	 * vehiclemoveDuration and joins the live list through vehiclesBuffer. After a 2 s delay on the
	 * road, a new car is parked. With the 0.4 s slide, each road fires at most about once every
	 * 2.4 s.
	 */
	private void launchVehicle(RoadRect road) {
		if (road.isready == true && road.vehicle != null) {
			road.isready = false;
			SFXManager.playsLaunchcarSound(1, 1);

			Vehicle carVehicle = road.vehicle;
			carVehicle.islaunched = true;
			carVehicle.clearEntityModifiers();
			if (road.type > 4) {
				carVehicle.registerEntityModifier(new MoveXModifier(
						vehiclemoveDuration, ResourcesManager.CAMERA_WIDTH + carVehicle.getWidth()
								* 0.5f - 20, -200, EaseStrongOut
								.getInstance()));
			} else {
				carVehicle.registerEntityModifier(new MoveXModifier(
						vehiclemoveDuration, -carVehicle.getWidth() * 0.5f
								+ 20, 680, EaseStrongOut.getInstance()));
			}

			vehiclesBuffer.add(carVehicle);

			// Drops any earlier delay still pending on this road before the new one starts.
			road.clearEntityModifiers();
			road.registerEntityModifier(new DelayModifier(2,
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> arg0, IEntity arg1) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier,
								IEntity pItem) {
							prepareVehicleonRoad(road);
						}
					}));
		}
	}

	/**
	 * Merges new zombies into the live list and recycles those whose Y is below -50. Every zombie
	 * path ends at -100, so each one crosses that line.
	 */
	private void updateZombie() {
		if (iszombieupdate == false) {
			if (zombiesBuffer.size() > 0) {
				zombies.addAll(zombiesBuffer);
				zombiesBuffer.clear();
			}

			if (zombies.size() > 0) {
				for (ZombieSprite f : zombies) {
					if (f.getY() < -50) {
						zombiesToRemove.add(f);
					}
				}
			}

			if (zombiesToRemove.size() > 0) {
				for (ZombieSprite f : zombiesToRemove) {
					zombies.remove(f);
					ZOMBIE_POOL.recyclePoolItem(f);
				}
				zombiesToRemove.clear();
			}
		}
	}

	/**
	 * Spawns one zombie at x 100 to 399, at or just above the top edge, and half the time a second
	 * one. The first walks down to y 393 in 0.45 of zombiemoveDuration plus 0 or 1 s, waits up to
	 * 1 s, then goes on to -100 in 0.55 of zombiemoveDuration plus 0 to 4 s. At zombiemoveDuration
	 * 24 that is 10.8 or 11.8 s, a pause, then 13.2 to 17.2 s.
	 */
	@SuppressWarnings("deprecation")
	private void launchZombies() {
		// updateZombie skips its pass while this flag is set; it is cleared at the end of this
		// method.
		iszombieupdate = true;

		ZombieSprite zombie = ZOMBIE_POOL.obtainSprite(
				mRandom.nextInt(300) + 100, mRandom.nextInt(50) + ResourcesManager.CAMERA_HEIGHT);
		zombie.animate(mRandom.nextInt(50) + 60, true);
		zombie.clearEntityModifiers();
		zombie.registerEntityModifier(new SequenceEntityModifier(
				new MoveYModifier(zombiemoveDuration * 0.45f
						+ mRandom.nextInt(2), mRandom.nextInt(50) + ResourcesManager.CAMERA_HEIGHT, 393,
						EaseQuadInOut.getInstance()), new DelayModifier(
						mRandom.nextFloat()), new MoveYModifier(
						zombiemoveDuration * 0.55f + mRandom.nextInt(5), 393,
						-100, EaseStrongOut.getInstance())));

		zombiesBuffer.add(zombie);

		// The second zombie walks straight through to -100. One time in 15 it takes
		// zombiemoveDuration - 6 seconds; otherwise it takes zombiemoveDuration plus 0 to 3
		// seconds.
		if (mRandom.nextBoolean()) {
			ZombieSprite zombie2 = ZOMBIE_POOL.obtainSprite(
					mRandom.nextInt(300) + 100, mRandom.nextInt(50) + ResourcesManager.CAMERA_HEIGHT);
			zombie2.animate(100, true);
			zombie2.clearEntityModifiers();
			if (mRandom.nextInt(15) == 1) {
				zombie2.registerEntityModifier(new MoveYModifier(
						zombiemoveDuration - 6, mRandom.nextInt(50) + ResourcesManager.CAMERA_HEIGHT,
						-100, EaseStrongOut.getInstance()));
			} else {
				zombie2.registerEntityModifier(new MoveYModifier(
						zombiemoveDuration + mRandom.nextInt(4), mRandom
								.nextInt(50) + ResourcesManager.CAMERA_HEIGHT, -100,
						EaseQuadInOut.getInstance()));
			}

			// Two rolls decide the bomb. From day 6 there is a one-in-six roll. Then comes a
			// tiered roll: always from day 20, one in two from day 15, one in four from day 10,
			// one in six from day 5. On day 12 both the one-in-six and the one-in-four rolls
			// apply.
			if (mRandom.nextInt(6) == 1 && GameData.getInstance().days >= 6) {
				zombie2.showBomb();
			}

			if (GameData.getInstance().days >= 20) {
				zombie2.showBomb();
			} else if (GameData.getInstance().days >= 15) {
				if (mRandom.nextInt(2) == 1) {
					zombie2.showBomb();
				}
			} else if (GameData.getInstance().days >= 10) {
				if (mRandom.nextInt(4) == 1) {
					zombie2.showBomb();
				}
			} else if (GameData.getInstance().days >= 5) {
				if (mRandom.nextInt(6) == 1) {
					zombie2.showBomb();
				}
			}

			zombiesBuffer.add(zombie2);
		}

		iszombieupdate = false;
	}

	/**
	 * Zombie hit. It plays the crash sound and runs the blood animation once at the zombie's
	 * position. Debris and the push are posted to the update thread because they create bodies and
	 * apply impulses. The position is copied into finals first, so the runnable uses where the
	 * zombie was when it was hit.
	 */
	public void bombzombie(ZombieSprite zombie) { // 撞层僵尸

		final float pX = zombie.getX();
		final float pY = zombie.getY();

		SFXManager.playsCrashSound(1, 1);
		mBlood.setPosition(pX, pY);
		mBlood.animate(80, false);
		resourcesManager.engine.runOnUpdateThread(new Runnable() {
			public void run() {
				addExplodeObjectZombie(pX, pY);

				launchBomb(pX, pY, 10, 10f);
			}
		});
	}

	/**
	 * Works like bombzombie, but with the bang sound and the particle burst instead of blood. It
	 * also adds a 2-coin reward inside the same deferred runnable.
	 */
	public void bombzombiebyPlane(ZombieSprite zombie) { // 飞机撞层僵尸

		final float pX = zombie.getX();
		final float pY = zombie.getY();

		SFXManager.playsBangSound(1, 1);

		bombparticleemitter
				.setCenter(pX, pY);
		bombparticleSystem
				.setParticlesSpawnEnabled(true);

		resourcesManager.engine.runOnUpdateThread(new Runnable() {
			public void run() {
				addExplodeObjectZombie(pX, pY);

				launchBomb(pX, pY, 10, 10f);

				addScore(pX, pY, 2);
			}
		});
	}

	/**
	 * Shows the reward text at the point, adds the coins to GameData, and updates the HUD counter.
	 */
	public void addScore(float pX, float pY, int coin) {
		showCoinPopup(pX, pY, String.valueOf(coin) + "$");
		GameData.getInstance().coins += coin;
		mCoinText.setText(String.valueOf(GameData.getInstance().coins));
	}

	/**
	 * Life never goes below 0. Reaching 0 calls GameOver, which only acts the first time. The
	 * counter is updated after that check, so it shows 0 when the game ends.
	 */
	public void removeLife() {
		life--;
		if (life <= 0) {
			life = 0;
			GameOver();
		}

		mLifeText.setText(String.valueOf(life) + "/"
				+ String.valueOf(GameData.getInstance().maxlife));

	}

	/**
	 * The status text slides in from x -100 to the center in 1 s, then out to 630 in the next
	 * second. Clearing the modifiers first lets a new message restart the slide.
	 */
	public void showGameStatusText(String pText) {
		mGameStatusText.setText(pText);
		mGameStatusText.clearEntityModifiers();
		mGameStatusText.registerEntityModifier(new SequenceEntityModifier(
				new MoveXModifier(1, -100, 240, EaseStrongOut.getInstance()),
				new MoveXModifier(1, 240, 630, EaseStrongIn.getInstance())));
	}

	/**
	 * One shared popup: a new reward replaces the text and restarts the motion. The text bounces
	 * 30 px up from the point over 0.4 s. Over the next 0.1 s it moves from y -400 to -200, both
	 * below the screen, which hides it until next time.
	 */
	private void showCoinPopup(float pX, float pY, String m) {
		mCoinPopupText.clearEntityModifiers();

		mCoinPopupText.setText(m);

		mCoinPopupText.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.4f, pX, pY, pX, pY + 30, EaseElasticOut
						.getInstance()), new MoveModifier(0.1f, pX, -400, pX,
						-200, EaseStrongIn.getInstance())));
	}

	/**
	 * Restarts the power meter at frame 0 and plays it once, showing each frame for powerDuration
	 * ms. When the last frame ends, the ready sound plays and the call button slides in from the
	 * right edge over 0.8 s, which makes the plane callable. showMenu freezes the meter by making
	 * it ignore updates.
	 */
	private void prepareSuperPower() {
		mPowerRealAnimatedSprite.setCurrentTileIndex(0);
		mPowerRealAnimatedSprite.animate(powerDuration, false,
				new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationStarted(
							AnimatedSprite animatedSprite, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {

					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {

					}

					@SuppressWarnings("deprecation")
					@Override
					public void onAnimationFinished(
							AnimatedSprite pAnimatedSprite) {
						SFXManager.playsCallreadySound(1, 1);
						callMenuSprite.clearEntityModifiers();
						callMenuSprite
								.registerEntityModifier(new MoveXModifier(
										0.8f,
										callMenuSprite.getWidth() * 0.5f + ResourcesManager.CAMERA_WIDTH,
										ResourcesManager.CAMERA_WIDTH - callMenuSprite.getWidth() * 0.5f,
										EaseStrongOut.getInstance()));
					}
				});
	}

}
