package com.alrorix.wingshot.object;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.alrorix.wingshot.manager.ResourcesManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Physics-driven shark sprite that the camera chases; subclasses decide what happens when it dies.
 */
public abstract class Player extends AnimatedSprite {

	
	public Body body;
	public boolean canRun = false; // Is player running
	private int footContacts = 0; // Number of elements the player currently touches
	private float startX = 0, startY = 0; // Start position
	private float level = 0; // Player level
	public boolean pause = false;
	public int goalsScored = 0;
	private boolean bDoubleShoot = false; // Bonus for double shoot laser
	private boolean bSmall = false; // Bonus to shorten shark
	private float speed = 5; // Default speed
	float defaultSpeed = 5;

	/**
	 * Constructor creating player on defined position
	 * @param pX base X
	 * @param pY base Y
	 * @param vbo vbo manager
	 * @param camera camera
	 * @param physicsWorld physics world
	 */
	
	public Player(float pX, float pY, VertexBufferObjectManager vbo, Camera camera,PhysicsWorld physicsWorld) 
	{
		// The camera chases this entity from construction on, and the start position is kept for
		// onRestart().
		super(pX, pY, ResourcesManager.getInstance().player_region, vbo);
		createPhysics(camera, physicsWorld);
		camera.setChaseEntity(this);
		startX = pX;
		startY = pY;
	}
	
	/**
	 * Returns boolean indicating if double shoot is enabled
	 * @return boolean indicating if double shoot is enabled
	 */
	public boolean getDoubleShoot()
	{
		return bDoubleShoot;
	}

	/**
	 * Returns boolean indicating if small shark is enabled
	 * @return boolean indicating if small shark is enabled
	 */
	public boolean getSmall()
	{
		return bSmall;
	}
	
	/**
	 * Set if player has enabled double shoot
	 * @param b boolean indicating if double shoot will be enbaled
	 */
	public void setDoubleShoot(boolean b)
	{
		bDoubleShoot = b;
	}
	
	/**
	 * Set if player has enabled shorten shark
	 * @param b boolean indicating if shark will be shortened
	 */
	public void setSmall(boolean b)
	{
		// Changing scale affects only the drawn sprite; the physics circle keeps the size it was
		// created with.
		if(b)
			this.setScale(0.5f);
		else
			this.setScale(0.9f);
		bSmall = b;
	}
	
	/**
	 * Stops vertical movement towards the given side
	 * @param topside top side key pressed
	 */
	public void Side(boolean topside)
	{
		// If key pressed is top side and player flies up, right him
		if(topside)
		{
			if(body.getLinearVelocity().y > 0)
				body.setLinearVelocity(new Vector2(body.getLinearVelocity().x, 0));
		}
		
		// If key pressed is bottom side and player flies down, right him
		if(!topside)
		{
			if(body.getLinearVelocity().y < 0)
				body.setLinearVelocity(new Vector2(body.getLinearVelocity().x, 0));	
		}
			
	}
	
	/**
	 * Create box2d circle for player and connect it with entity
	 * @param camera
	 * @param physicsWorld
	 */
	private void createPhysics(final Camera camera, PhysicsWorld physicsWorld)
	{
		
		// The circle body is sized from the sprite's current scale, so the collision circle is
		// built at 0.6 and the sprite is then shown at 0.9.
		this.setScale(0.6f);
        
		body = PhysicsFactory.createCircleBody(physicsWorld, this, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(0, 0, 0));
		body.setUserData("player");
		this.setScale(0.9f);
		// The connector updates position only, not rotation, so the shark stays upright whatever
		// the body does.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false)
		{
			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				super.onUpdate(pSecondsElapsed);
				camera.onUpdate(0.1f);

				// Reaching the left edge of the world counts as death, and this check runs on
				// every physics update.
				if (getX() <= 0)
				{
					onDie();
				}
				if (canRun)
				{
					// Horizontal speed grows by one for each goal scored. Example: base 5 with 3
					// goals gives 8. While not running, all motion, vertical included, is
					// cancelled every update.
					body.setLinearVelocity(new Vector2(speed + goalsScored, body.getLinearVelocity().y));
				}
				else
				{
					body.setLinearVelocity(0,0);					
				}
																	
			}
		});
	}
	
	/**
	 * Stores the difficulty level
	 * @param _level
	 */
	public void SpeedUp(float _level)
	{
		level = _level;
	}

	/**
	 * Simple method passing information if player has started to play or not
	 * @param run player has started playing
	 */
	public void setRunning(boolean run)
	{
		canRun = run;

		if (run)
		{
			final long[] PLAYER_ANIMATE = new long[] { 150, 150, 150 };
			animate(PLAYER_ANIMATE, 0, 2, true);
		}
		else
		{
			stopAnimation();
		}
	}

	// Player can jump while touching at least one element
	public boolean CanJump()
	{
		return (footContacts >= 1);
	}

	/**
	 * Speed up player x2 and change animation to match it
	 * @param speedup if player is being sped up or slowed down
	 */
	public void TempSpeed(boolean speedup)
	{
		if (speedup)
		{
			speed = 10;
			final long[] PLAYER_ANIMATE = new long[] { 100, 100, 100 };
			animate(PLAYER_ANIMATE, 0, 2, true);
		}
		else
		{
			// Restores the default of 5 and the normal 150 ms frame timing used by
			// setRunning(true).
			speed = defaultSpeed;
			final long[] PLAYER_ANIMATE = new long[] { 150, 150, 150 };
			animate(PLAYER_ANIMATE, 0, 2, true);
		}
	}

	public void move(boolean up, boolean straight)
	{
		if (straight)
		{
			Log.i("Shark", "STRAIGHT");
			body.setLinearVelocity(new Vector2(body.getLinearVelocity().x, 0));
		}
		else
		{
			if (up)
			{
				Log.i("Shark", "UP");
				// Only the vertical velocity is set here; the connector overwrites the horizontal
				// part on the next update.
				body.setLinearVelocity(new Vector2(body.getLinearVelocity().x, 7f));
			}
			else
			{
				Log.i("Shark", "DOWN");
				body.setLinearVelocity(new Vector2(body.getLinearVelocity().x, -7f));
			}
		}
	}

	public void onRestart()
	{
		// The body goes back to the start and stops too, or the connector would put the sprite
		// back where the body is (physics units are 32 px).
		body.setTransform(startX / 32, startY / 32, body.getAngle());
		body.setLinearVelocity(0, 0);
		this.setPosition(startX, startY);
	}

	public abstract void onDie(); // Implemented by subclasses
	
	
}
