/*
 * Builds physics bodies from tiled-map objects. For the wall type, addEntity stores the map size,
 * clears the shared body and calls addWall, which adds an invisible static box to the scene. The
 * resulting body is then tagged with a userData map whose "type" entry holds the object type. All
 * fields are static and are overwritten on each call.
 */
package com.welnetia.tiledmap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.welvezo.zombie.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Entities {

	public static final Object LEVEL_TYPE_WALL = "wall";
	private static HashMap<String, String> userData;
	private static float mapW;
	private static float mapH;
	private static Body body;
	public static void addEntity(GameActivity pParent,GameScene pScene, int pX, int pY, int pWidth, int pHeight, String pType, Float mapWidth,
			Float mapHeight, HashMap<String, String> pProperties) {
		// An empty type string makes the call do nothing, so no body and no user data are created.
		if (!pType.equals("")) {
			mapH = mapHeight;
			mapW = mapWidth;
			// Clearing body first means a non-wall type cannot tag a body left over from an
			// earlier call.
			body = null;
			userData = new HashMap<String, String>();

			if (pType.equals(LEVEL_TYPE_WALL)) {
				addWall(pScene, pX, pY, pWidth, pHeight, pProperties);
			}
			
			if (body != null) {
				userData.put("type", pType);
				body.setUserData(userData);
			}
		}
	}

	private static void TransferPosition(Entity entity) {
		// Turns a top-left, y-down map position into a center, y-up position with a fixed height
		// of 1200. For example, x=100, y=200, w=40, h=60 gives (120, 970).
		entity.setPosition(entity.getX() + entity.getWidth() * 0.5f, 1200-entity.getY() - entity.getHeight() * 0.5f);
	}


	private static void addWall(GameScene pScene, int pX, int pY, int pWidth, int pHeight,
			HashMap<String, String> properties) {
		Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
		TransferPosition(wall);
		wall.setVisible(false);
		// The box is built from the rectangle after repositioning, so the body's shape and place
		// match the converted coordinates.
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall, BodyDef.BodyType.StaticBody,
				GameScene.STATIC_FIXTURE_DEF);
		pScene.attachChild(wall);

	}

}
