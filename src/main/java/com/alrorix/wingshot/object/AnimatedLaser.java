package com.alrorix.wingshot.object;

import com.alrorix.wingshot.manager.ResourcesManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite that flies in a straight line from its start point toward a target point, moving speed
 * units per frame along the unit direction vector until it drops below the camera view.
 */
public class AnimatedLaser extends AnimatedSprite {

	private ResourcesManager resourceManager;
	private VertexBufferObjectManager vbo;
	private Camera camera;
	private PhysicsWorld physicsWorld;

	public boolean isActive = true;
	
	protected boolean active = true;
	private int speed = 10;
	
    private float targetX;
    private float targetY;
    
    private double directionX;
    private double directionY;

	public AnimatedLaser(float fromX, float fromY, float toX, float toY, ITiledTextureRegion laser_region, VertexBufferObjectManager vbom, Camera c, PhysicsWorld p, ResourcesManager rs) 
	{
		super(fromX, fromY, laser_region, vbom);
		
		// Calculate vector between both points
	    targetX = toX;
	    targetY = toY;
        // Direction is measured from the sprite's own position after super() has placed it, so it
        // matches fromX/fromY.
        double dx = targetX - mX;
        double dy = targetY - mY;

        // Normalize
        double length = Math.sqrt(dx * dx + dy * dy);
        // If the target equals the start point, length is zero and both components become NaN, so
        // the laser never moves visibly.
        directionX = dx / length;
        directionY = dy / length;
        
        camera = c;
        physicsWorld = p;
        resourceManager = rs;
        vbo = vbom;
	}

	// Set laser speed
	public void setSpeed(int s)
	{
		speed = s;
	}
	
	// Activate laser
	public void activate()
	{
		active = true;
	}
	
	// Deactivate laser
	public void deactivate()
	{
		active = false;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		// Turn off laser if it falls out of scene
		if(this.getY() - 50 > camera.getCenterY() + (camera.getHeight() / 2))
		{
			this.setVisible(false);
			// Once updates are ignored, this method stops being called, so a later activate()
			// alone does not restart movement.
			this.setIgnoreUpdate(true);
			active = false;
		}
		
		// If the laser is active, move it
		if(active)
		{
			move();
		}
		
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	protected void move()
	{
		// Movement is per frame, not per second, so the on-screen speed depends on the frame rate.
		// Example: direction (0.6, 0.8) at speed 10 moves 6 and 8 units each frame.
		this.setPosition((float) (mX + (directionX * speed)), mY += (directionY * speed));
	}
}
