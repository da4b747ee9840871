/*
 * Runs one side-scrolling shooter round. createScene builds the HUD controls, a zero-gravity
 * physics world and the player, then starts repeating timers. These timers keep the player near
 * the screen and spawn stars, mines, chasing enemies and power-ups ahead of the camera, clearing
 * whatever scrolled off to the left. Touches are mapped from scene to HUD coordinates and
 * hit-tested against the on-screen buttons to shoot, move, pause or use the game-over window.
 * Lasers, torpedoes and pickups test their own overlaps each frame and report through addToScore
 * and removeHeart. The pauseDisplayed and gameOverDisplayed flags gate most per-frame behaviour.
 */
package com.alrorix.wingshot.scene;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.google.analytics.tracking.android.Log;
import com.alrorix.wingshot.R;
import com.alrorix.wingshot.base.BaseScene;
import com.alrorix.wingshot.extras.LevelCompleteWindow;
import com.alrorix.wingshot.extras.Utils;
import com.alrorix.wingshot.manager.SceneManager;
import com.alrorix.wingshot.object.AnimatedLaser;
import com.alrorix.wingshot.object.Player;
import com.alrorix.wingshot.object.User;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.math.MathUtils;

/**
 * Registers itself as the scene touch listener in createScene, so onSceneTouchEvent relies on the
 * HUD buttons and player that createScene builds first.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener
{
    private HUD gameHUD;
    private Text scoreText, multiplierText, againstText, multiplayerText;
    private int score = 0;
    /**
     * Only changed by addMultiplier; multiplierText is never updated from it.
     */
    private double multiplier = 0;
    private PhysicsWorld physicsWorld;
	
	/**
	 * gameOverDisplayed and pauseDisplayed freeze torpedoes and enemies and redirect touches.
	 * firstTouch stays false until the opening tap starts the run, and the spawn timer waits for
	 * it.
	 */
	private boolean gameOverDisplayed = false, pauseDisplayed = false, firstTouch = false;
    
    private IMenuItem pauseButton, shootButton, rightButton, leftButton,forwardButton;
    private static final int MENU_PAUSE = 777,MENU_SHOOT = 888, MENU_FORWARD = 999;
    private TiledSprite heartObject;
    private LevelCompleteWindow levelCompleteWindow;
    private Player player;
    private int collectedPowerUps = 0, killEnemy = 0;
    private String[] starTypes = {"star_gold"};
    
    /**
     * lastAddedX is the camera centre at the last spawn wave; addRate is how far, in pixels, the
     * camera must move past it before the next wave.
     */
    private float lastAddedX = 0, addRate = 600, stopAfter = 2130, prevStopAfter = 0;
    private boolean bShootingPosition = false; 
    private int  goalScored = 0,countDown = 10;
    private HashMap<String, User> userMap = new HashMap<String, User>();
    private HashMap<String, Sprite> objectMap = new HashMap<String, Sprite>();
    private String oponentDied = "", oponentScore = "";
    /**
     * level sets the upper bound of random star and mine counts. It rises by one after every ten
     * spawn waves counted in addLevelRate.
     */
    private int level = 1,addLevelRate = 0;
    private boolean oneShot = false,stopShot = false,oneGoal = false;
    /**
     * Counts spawn waves since the last double-shot power-up; one is placed when it reaches 3.
     */
    private int double_counter = 0;
    /**
     * Player X at the last heart loss; removeHeart ignores hits until the player is 200 px past
     * it.
     */
    private float previousHitX = 0;
	/**
	 * Player Y at the last score change; addToScore compares against it unless forced.
	 */
	private float previousPlayerY = 0;
    
    public void createScene()
    {
    	// Swaps the menu track for the game track, playing it only when the "sound" preference is
    	// on (default true).
    	resourcesManager.menuSound.stop();
    	if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)){resourcesManager.gameSound.play();}
    	userMap = new HashMap<String, User>();
        // newOne true advances the stored background index, so each new round shows the next
        // background; speed 0 keeps it still until the first tap.
        createBackground(0,0, true);
        // The HUD must exist before touches arrive, because onSceneTouchEvent reads the button
        // positions.
        createHUD();
        // The physics world must exist before CreatePlayer, which passes it to the Player.
        createPhysics();
        // Initial scroll limit; addLevelObjects later widens it to 4000 px beyond the camera
        // centre on each wave.
        camera.setBounds(0, 0, 4800, 480);
		camera.setBoundsEnabled(true);
        CreatePlayer();
		// Two stars are placed just ahead of the player so the opening stretch is not empty.
		CreateStar(player.getX()+125, player.getY()-75, "star_gold");
		CreateStar(player.getX()+280, player.getY()+50, "star_gold");
		
		
		// Every 0.1 s, calls Side(false) when the player is within 75 px of the bottom and
		// Side(true) when within 75 px of the top.
		registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback()
        {                     
            public void onTimePassed(final TimerHandler pTimerHandler) 
            {
            	if(player.getY() < 75)
            	{player.Side(false);}
   	         	else if (player.getY() > camera.getHeight()-75) // Stay within screen bounds
   	         	{player.Side(true);}
            }
        }));
		   
        // Spawn timer, checked once per second, only after the first tap and before game over.
        registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback()
            {                     
                public void onTimePassed(final TimerHandler pTimerHandler) 
                {
               		if(!gameOverDisplayed && firstTouch)
                	{
	                    // The condition reduces to !bShootingPosition with the camera centre more
	                    // than addRate past lastAddedX. With lastAddedX 400 and addRate 600, a
	                    // wave spawns once the centre exceeds 1000.
	                    if(!bShootingPosition &&
	                    		(bShootingPosition || lastAddedX+addRate < camera.getCenterX()))
	                    {
	                        // add a random level
	                    	addLevelObjects();
	                    	// Clear Entities ////////////////////////
	                        cleanEntities(false);
	                    	// Clear Entities ////////////////////////
	                        lastAddedX = camera.getCenterX();
	                        // After ten waves the level rises and the player is sped up for it,
	                        // then the count restarts.
	                        addLevelRate++;
	                        if(addLevelRate >= 10){level++;player.SpeedUp(level);addLevelRate=0;}
	                    }
                	}
                }
            }));
		
        createGameOverText();
        levelCompleteWindow = new LevelCompleteWindow(vbom, resourcesManager,camera,activity);
        setOnSceneTouchListener(this);
        collectedPowerUps = 0;
        killEnemy = 0;
    }
    
	@Override
    public void onBackKeyPressed()
    {
    	resourcesManager.gameSound.stop();
    	resourcesManager.menuSound.stop();
        SceneManager.getInstance().loadMenuScene(engine);
        sortChildren();
    }
    
	@Override
    public SceneManager.SceneType getSceneType()
    {
        return SceneManager.SceneType.SCENE_GAME;
    }
    
	@Override
    public void disposeScene()
    {
		camera.setHUD(null);
	    camera.setChaseEntity(null);
	    camera.setCenter(400, 240);
    }

    @Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) 
	{
    	float touchX = pSceneTouchEvent.getX();
		float touchY = pSceneTouchEvent.getY();
		
		float cameraX = camera.getCenterX();
		float cameraY = camera.getCenterY();
		
		// Every button is hit-tested as a square of half-width maxSpace around its centre, sized
		// from the left button; a button 80 px wide gives ±90 px.
		int maxSpace = (int) (leftButton.getWidth()+10);
		// Converts scene coordinates to HUD coordinates on an 800×480 view centred at (400, 240).
		// With the camera centre at X 1400, a touch at scene X 1100 gives menuX 100.
		float menuX = 400 - (cameraX - touchX);
		float menuY = 240 - (cameraY - touchY);
		
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) 
	    {
			
			// While paused, any press resumes, whatever it lands on.
			if(pauseDisplayed)
			{
				onBreak(false);
			}
			else if(gameOverDisplayed)
            {
            	try{
            		// The retry area is asymmetric: it reaches a full button width to the right of
            		// the centre but only half a width to the left.
            		if( menuX < levelCompleteWindow.againButton.getX() + levelCompleteWindow.againButton.getWidth() &&
     				   menuX > levelCompleteWindow.againButton.getX() - levelCompleteWindow.againButton.getWidth()/2 &&
     				   menuY < levelCompleteWindow.againButton.getY() + maxSpace && 
     				   menuY > levelCompleteWindow.againButton.getY() - maxSpace)
						 {
							 resourcesManager.gameoverSound.stop();
							 // Stops the game-over sound before the scene is rebuilt, so it does
							 // not keep playing into the new round.
							 SceneManager.getInstance().recreateGameScene(engine);
						 }

						 else if( menuX < levelCompleteWindow.shareButton.getX() + levelCompleteWindow.shareButton.getWidth()/2 &&
     				    menuX > levelCompleteWindow.shareButton.getX() - levelCompleteWindow.shareButton.getWidth()/2 &&
     				    menuY < levelCompleteWindow.shareButton.getY() + maxSpace && 
     				    menuY > levelCompleteWindow.shareButton.getY() - maxSpace)
						 {

					           // Sends the score as plain text through the system share chooser,
					           // with the app name as the subject.
					           String shareBody = "I achieved "+score+" points with Shark Rampage! > https://play.google.com/store/apps/details?id=com.alrorix.wingshot";
					           Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					           sharingIntent.setType("text/plain");
					           sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
					           sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
					           activity.startActivity(sharingIntent);
						 }
            	} catch (Exception ex) { Log.v(ex.getMessage());}
            }
			else
			{
				// The opening tap only starts the run and switches the background to scrolling; it
				// triggers no button. This happens only when Utils.roomID is empty.
				if(firstTouch == false && Utils.roomID.length()<=0)// Starting the game
				{
					player.setRunning(true);
					createBackground(-10,-7,false);
					firstTouch = true;
				}
				else if( menuX < shootButton.getX()+maxSpace &&   //Check if shoot button was pressed
	    		  menuX > shootButton.getX()-maxSpace &&   
	    		  menuY < shootButton.getY()+maxSpace && 
	    		  menuY > shootButton.getY()-maxSpace) 
	    	    {
					// With double shot active, two lasers leave 20 px above and below the player.
					if(player.getDoubleShoot())
					{
						Shoot(player.getX(), player.getY()-20);
						Shoot(player.getX(), player.getY()+20);
					}
					else
	    			{Shoot(player.getX(), player.getY());}
				}
				else if( menuX < pauseButton.getX()+maxSpace &&   //Check if pause button was pressed
	    		  menuX > pauseButton.getX()-maxSpace && 
	    		  menuY < pauseButton.getY()+maxSpace && 
	    		  menuY > pauseButton.getY()-maxSpace)
	    	    {onBreak(true);}
				else if( menuX < forwardButton.getX()+maxSpace &&   //Check if forward button was pressed
		    		  menuX > forwardButton.getX()-maxSpace && 
		    		  menuY < forwardButton.getY()+maxSpace && 
		    		  menuY > forwardButton.getY()-maxSpace)
		    	{player.TempSpeed(true);}
				else if( menuX < rightButton.getX()+maxSpace &&   //Check if right menu button was pressed
	    		  menuX > rightButton.getX()-maxSpace && 
	    		  menuY < rightButton.getY()+maxSpace && 
	    		  menuY > rightButton.getY()-maxSpace)
	    	    {player.move(false,false);}
					
    		  else if( menuX < leftButton.getX()+maxSpace &&   //Check if left menu button was pressed
    		  menuX > leftButton.getX()-maxSpace && 
    		  menuY < leftButton.getY()+maxSpace && 
    		  menuY > leftButton.getY()-maxSpace)
    	    {player.move(true,false);
    	    
    	    }
	    }
	    }
	    // Releases are tested even while paused or after game over; releasing over either arrow
	    // calls move(false, true), and releasing over forward ends the temporary speed.
	    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP ) 
	    {
	    	if( menuX < rightButton.getX()+maxSpace &&   //Check if right menu button was released
		    	    		  menuX > rightButton.getX()-maxSpace && 
		    	    		  menuY < rightButton.getY()+maxSpace && 
		    	    		  menuY > rightButton.getY()-maxSpace)
	    	{player.move(false, true);}
	    	
	    	else if( menuX < leftButton.getX()+maxSpace &&   //Check if left menu button was released
	    		  menuX > leftButton.getX()-maxSpace && 
	    		  menuY < leftButton.getY()+maxSpace && 
	    		  menuY > leftButton.getY()-maxSpace)
	    	   {player.move(false, true);}
			else if( menuX < forwardButton.getX()+maxSpace &&   //Check if forward button was released
		    	    		  menuX > forwardButton.getX()-maxSpace && 
		    	    		  menuY < forwardButton.getY()+maxSpace && 
		    	    		  menuY > forwardButton.getY()-maxSpace)
		    	{player.TempSpeed(false);}
	    }
	    

	    // Always consumes the touch.
	    return true;
	}
    
    /**
     * Pausing stops the player's updates and running and shows the paused popup; passing false
     * reverses each step and shows the unpause popup.
     */
    public void onBreak(boolean b){if(b){ player.setRunning(false); player.setIgnoreUpdate(true);pauseDisplayed=true;
    showPopUp(gameHUD,activity.getString(R.string.paused));}
    else{player.setIgnoreUpdate(false);player.setRunning(true);pauseDisplayed=false;
    showPopUp(gameHUD,activity.getString(R.string.unpause));}
    }
    
    /**
     * Fires a torpedo from (x, y) toward (to_x, to_y) at speed 2. Its per-frame update runs only
     * while the game is neither paused nor over.
     */
    private void ShootTorpedo(float x, float y,float to_x, float to_y)
    {
    	
    	final AnimatedLaser laser = new AnimatedLaser(x, y,to_x,to_y, resourcesManager.torpedo_region, vbom,camera,physicsWorld,resourcesManager){
        	@Override
    		protected void onManagedUpdate(float pSecondsElapsed) {
    			
    			if(!pauseDisplayed && !gameOverDisplayed ){ 
	    			// Kill silently if out of the current view   			
	    			if (camera.getCenterX() - camera.getWidth()/2 - 100 > getX()) 
	                {
	    				this.setVisible(false);
	    				this.setIgnoreUpdate(true);
	                    active = false;
	                } 
	    			
	    			// Collide against other objects /////////////////////////	    			
	    	        IEntity entity;
	    	        ArrayList<IEntity> killEntities = new ArrayList<IEntity>();		        
	                for (int i = 0; i < getParent().getChildCount(); i++) 
	                {
	                    entity = getParent().getChildByIndex(i);                    
	                    if (entity.collidesWith(this) && entity.getUserData()!=null) 
	                    { 
	                    	// Any child whose user data starts with "player" counts as the player.
	                    	// A torpedo that stays overlapping keeps calling removeHeart, which
	                    	// only takes a heart again after the player moves 200 px further.
	                    	if(((String) entity.getUserData()).startsWith("player"))
	                        { if(isActive)
	                        	{
	                        	createImpact(getX(), getY(),resourcesManager.impact_region);
	                        	removeHeart(false);}
	                        }           
	                    }
	                }
	    			// Collide against other objects /////////////////////////
	                
	                // Execute after collision loop
	                for(int i=0; i<killEntities.size();i++)
	                {
	                	ClearEntity(killEntities.get(i));
	                }	            
	                if (active)
	                {
		                move();
	                }
			
	                super.onManagedUpdate(pSecondsElapsed);
    			}
    		}
    		};
    	    	
            laser.setSpeed(2);
            laser.setUserData("torpedo");
            laser.animate(100);
            attachChild(laser);
    		
    }
    
    /**
     * Fires a laser rightward toward x + 300 and plays the laser sound if "sound" is enabled.
     */
    private void Shoot(float x, float y)
    {
    	final AnimatedLaser laser = new AnimatedLaser(x, y,x+300,y, resourcesManager.laser_region, vbom,camera,physicsWorld,resourcesManager){
        	@Override
    		protected void onManagedUpdate(float pSecondsElapsed) {
    			
    			
    			// Kill silently if out of the current view
    			if (getX() -50 > camera.getCenterX() + camera.getWidth()/2) 
                {
    				this.setVisible(false);
    				this.setIgnoreUpdate(true);
                    active = false;
                } 
    			
    			// Collide against other objects /////////////////////////	    			
    	        IEntity entity;
    	        ArrayList<IEntity> killEntities = new ArrayList<IEntity>();		        
                // Hit targets are only gathered here and cleared after the loop, because
                // ClearEntity detaches children and would shift the indices being iterated.
                for (int i = 0; i < getParent().getChildCount(); i++) 
                {
                    entity = getParent().getChildByIndex(i);
                     
                    if (entity.collidesWith(this)) 
                    {
                    	try {
                    	String userData = (String) entity.getUserData();
                       // With && binding tighter than ||, this matches non-null user data starting
                       // with "enemy" or "torpedo". Non-string user data throws on the cast and is
                       // skipped by the catch.
                       if(userData != null && ((userData.length() > 0) & entity.getUserData() != null && userData.startsWith("enemy") || userData.startsWith("torpedo")))                       
                        {                    	
                    	createImpact(getX(), getY(),resourcesManager.impact_region);
                    	// Each hit awards 2 points and stops this laser, so a single laser hits
                    	// only one target.
                    	addToScore(2, true);
                        this.setVisible(false);
                        this.setIgnoreUpdate(true);
                        active = false;
                        killEntities.add(entity);
                        // A struck torpedo is marked inactive so it can no longer cost a heart;
                        // any other match counts as a kill for the game-over window.
                        if(userData.startsWith("torpedo"))
                        {((AnimatedLaser) entity).isActive = false;                        
                        }
                        else
                        {
                        	killEnemy++;
                        }
                        
                        }}catch (Exception ex) { }
                    }
                }
    			// Collide against other objects /////////////////////////
                
                // Execute after collision loop
                for(int i=0; i<killEntities.size();i++)
                {
                	ClearEntity(killEntities.get(i));
                }            
                if (active)
                {
	                move();
                }
		
                super.onManagedUpdate(pSecondsElapsed);
    		}
    		};
    	    	
            laser.animate(100);
            laser.setUserData("laser");
            attachChild(laser);
            if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)){resourcesManager.laserSound.play(); }
    		
    }
    
    /**
     * With all false, removes children more than 50 px left of the view and lasers more than 50 px
     * right of it; with all true, removes every child.
     */
    private void cleanEntities(boolean all)
    {
        IEntity entity;
        ArrayList<IEntity> killEntities = new ArrayList<IEntity>();
        
        for (int i = 0; i < getChildCount(); i++) 
        {
            entity = getChildByIndex(i);
            
            if(!all)
            {
                if (entity.getX()+50 < camera.getCenterX() - camera.getWidth()/2 ) 
                {
                	Log.d("Entity Cleared!! Entity Y: "+entity.getY()+" | Camera Y "+(camera.getCenterY()-camera.getHeight()/2));
                	killEntities.add(entity);
                }
                else // Lasers that left the view on the right side
                {	    
	            	try{
	            	// Children with null user data throw here and are skipped by the empty catch.
	            	if(entity.getUserData().equals("laser"))
	            	{
	            		if(entity.getX() -50 > camera.getCenterX() + camera.getWidth()/2)
	            		{
	            			Log.d("Entity Cleared!! Entity Y: "+entity.getY()+" | Camera Y "+(camera.getCenterY()-camera.getHeight()/2));
	            			killEntities.add(entity);
	            		}
	            	}
	            	}catch (Exception ex) { } 	
	                	
                }
            }
            else
            {
            	Log.d("Entity Cleared!! Entity Y: "+entity.getY()+" | Camera Y "+(camera.getCenterY()-camera.getHeight()/2));
            	killEntities.add(entity);
            }
        }
        
        // Clearing happens after the scan so detaching does not skip children during iteration.
        for(int i=0; i<killEntities.size();i++)
        {
        	ClearEntity(killEntities.get(i));
        }
        
    }
    
    /**
     * Plays the explosion sound if enabled and shows an animated impact drawn above gameplay
     * sprites; it clears itself after 0.5 s.
     */
    private void createImpact(float x,float y, ITiledTextureRegion texture) 
    {
    	if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)){resourcesManager.explosionSound.play();}
	  final AnimatedSprite impact = new AnimatedSprite(x, y, texture, vbom);
	  engine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
	  {                     
	      public void onTimePassed(final TimerHandler pTimerHandler) 
	      {
	          // The one-shot timer resets and unregisters itself so it does not stay on the
	          // engine.
	          pTimerHandler.reset();
	          engine.unregisterUpdateHandler(pTimerHandler);
	          ClearEntity(impact);
	      }
	  }));
	  impact.setUserData("impact");
	  impact.setCullingEnabled(true);
	  impact.setZIndex(200);
	  impact.animate(50);
	  attachChild(impact);
    }
    
    /**
     * Hides, or with kill true clears, every child whose user data equals name; children with null
     * user data are skipped by the catch.
     */
    private void HideEntity(String name, boolean kill)   
    {
    	 IEntity entity;
    	 ArrayList<IEntity> matchingEntities = new ArrayList<IEntity>();		        
    	 for (int i = 0; i < getChildCount(); i++) 
         {
             entity = getChildByIndex(i);             
             try
             {
            	 if(entity.getUserData().equals(name))
                 {matchingEntities.add(entity);}
             }catch (Exception ex) { }
         }
             
         for(int i=0; i<matchingEntities.size();i++)
         {
			 if(!kill)matchingEntities.get(i).setVisible(false);
			 else{ClearEntity(matchingEntities.get(i));}    
         }

    }
    
    /**
     * Makes the entity inert and detaches it, then unregisters and destroys its physics body if it
     * has one. The user data becomes "killed", so later tag checks no longer match it.
     */
    private void ClearEntity(IEntity entity)
    {
    	entity.setVisible(false);
    	entity.setUserData("killed");
    	entity.setIgnoreUpdate(true);
    	entity.clearEntityModifiers();
    	entity.clearUpdateHandlers();
    	
    	entity.detachSelf();
    	// Entities without a physics connector fail in this block and end in the empty catch,
    	// leaving them only detached.
    	try{
      		final PhysicsConnector physicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(entity);
      		final Body body = physicsConnector.getBody(); 
      		physicsWorld.unregisterPhysicsConnector(physicsConnector);
      		
				      // The body is moved to the origin and deactivated before being destroyed,
				      // and tagged "killed" so contact checks on its user data no longer match it.
				      body.setTransform(0, 0, 0);
		              body.setActive(false);
		              body.setUserData("killed");
		              physicsWorld.destroyBody(body);
    
        }
        catch(Exception ex)
        { }
    }
    
    /**
     * Spawns one wave just beyond the right edge of the view: between 1 and level stars, one mine
     * with an enemy, and a double-shot power-up on every fourth wave.
     */
    private void addLevelObjects()
    {
    	
        // Lets the camera keep following the player, 4000 px beyond the current centre.
        camera.setBounds(0, 0, camera.getCenterX() + 4000, 480);
		camera.setBoundsEnabled(true);
        Random eventPicker = new Random();
        int step = 0, result = 0;
        
		// nextInt(level) + 1 gives 1 to level; at level 1 exactly one star.
		int nrOfStars = (eventPicker.nextInt(level) + 1);
		Log.d( nrOfStars + " Stars Adding");
		
		for(int i=0;i<nrOfStars;i++)
		{
			step += eventPicker.nextInt(350)+1;
			result = eventPicker.nextInt(300)+100;
			float y = result;
			float x = -1;
			// result (100 to 399) sets both the Y and the offset from a point 100 px short of the
			// view's far edge. With centre 1000, width 800 and result 200, X is 1500 or 1900.
			if(eventPicker.nextInt(2)+1 == 1){x = camera.getCenterX() +  camera.getWidth() - 100 - result;}
			else{x = camera.getCenterX() +  camera.getWidth() - 100 + result;}
			// starTypes has one entry, so nextInt(1) always picks "star_gold".
			CreateStar(x,y,starTypes[eventPicker.nextInt(1)] );								
		}
		
		int nrOfMines = (eventPicker.nextInt(level) + 1);
		int i = 0;
		// i stays 0, so this runs once whenever nrOfMines is at least 1, which it always is. The
		// mine and the enemy therefore share the same spot.
		if(i<nrOfMines)
		{
			step += eventPicker.nextInt(350)+1;
			result = eventPicker.nextInt(300)+100;
			float y = result;
			float x = -1;
			if(eventPicker.nextInt(2)+1 == 1){x = camera.getCenterX() +  camera.getWidth() - 100 - result;}
			else{x = camera.getCenterX() +  camera.getWidth() - 100 + result;}
			CreateMine(x,y);
			if(i == 0)CreateEnemy(x,y);
		}

		// The counter goes 0, 1, 2, 3 over the first three waves, so the fourth wave places the
		// power-up and resets it.
		if(double_counter == 3)
		{
			
			step += eventPicker.nextInt(350)+1;
			result = eventPicker.nextInt(300)+100;
			float y = result;
			float x = -1;
			if(eventPicker.nextInt(2)+1 == 1){x = camera.getCenterX() +  camera.getWidth() - 100 - result;}
			else{x = camera.getCenterX() +  camera.getWidth() - 100 + result;}
			double_counter = 0;
			CreateDoublePowerUp(x,y);
		}
		else
		{double_counter++;}
    }
    
    private void CreatePlayer() 
    {
		
        // The player starts at (400, 140), drawn above other entities and rotated 90°.
        player = new Player(400, 140, vbom, camera, physicsWorld) 
        {
            @Override
            public void onDie()
            {
            	resourcesManager.tickSound.stop();
            	// onDie can be reached more than once; the gameOverDisplayed guard stops the
            	// background, the player and the game-over window from being handled twice.
            	if(!gameOverDisplayed)
            	{
            		createBackground(0,0,false);
            		player.setRunning(false);
            		displayGameOverText();
            	}
            }
        };
        
        player.setUserData("player");
        player.setScale(0.9f);
        player.setZIndex(999);
        player.setRotation(90);
        attachChild(player);
	}
    
    /**
     * Creates a kinematic circle-body enemy that steers toward the player each physics update and
     * fires torpedoes at it.
     */
    private void CreateEnemy(float x, float y) 
    {
		
        final AnimatedSprite enemyObject = new AnimatedSprite(x, y, resourcesManager.enemy_region, vbom);
        
        enemyObject.setRotation(90);
        
        enemyObject.setScale(0.6f);
        
     Body b;
     
     b = PhysicsFactory.createCircleBody(physicsWorld, enemyObject, BodyDef.BodyType.KinematicBody,  PhysicsFactory.createFixtureDef(0, 0.01f, 0.5f));
	 b.setLinearVelocity(-5, 0);
	 b.setUserData("enemy");
	 
	 // The sprite is scaled to 0.6 when the body is sized and to 0.7 afterwards, so the drawn
	 // enemy is larger than its physics circle.
	 enemyObject.setScale(0.7f);

	// Updates position only (true, false); rotation is set by hand from getAngle below.
	physicsWorld.registerPhysicsConnector(new PhysicsConnector(enemyObject, b,
				  true, false) {
	               private float prevpSecondsElapsed = 0;
				    @Override
				    public void onUpdate(float pSecondsElapsed) {
				        super.onUpdate(pSecondsElapsed);
				        
                        if(!pauseDisplayed && !gameOverDisplayed)
                        {
                        	// Head towards the player (physics units are 32 px)
	                		float playerX = player.getX()/32;
	                		float playerY = player.getY()/32;
	                		float diffX = playerX - this.mBody.getPosition().x;
	                		float diffY = playerY - this.mBody.getPosition().y;
	                		// Takes the direction sign of each axis and caps the ratio at 1, so
	                		// the larger axis moves at full speed and the smaller one in
	                		// proportion, e.g. diffX 4, diffY -2 gives ratioX 1 and ratioY -0.5; a
	                		// zero diffX or diffY gives 0 on that axis.
	                		float ratioX = Math.signum(diffX) * Math.min(1f, Math.abs(diffX/diffY));
	                		float ratioY = Math.signum(diffY) * Math.min(1f, Math.abs(diffY/diffX));
	                		
	                		float angle = getAngle(this.mBody.getPosition().x*32, this.mBody.getPosition().y*32, player.getX(), player.getY());
	                		enemyObject.setRotation(angle);
	                		
	                		
	                		// Scales the direction ratios to 50 px/s on the dominant axis,
	                		// converted to physics units by dividing by 32.
	                		this.mBody.setLinearVelocity(new Vector2(ratioX*50/32, ratioY*50/32));
	                		// Fires a torpedo when this frame's elapsed time exceeds, by more than
	                		// 0.02 s, the frame time recorded at the last shot.
	                		if(pSecondsElapsed > prevpSecondsElapsed+0.02f)
	                		{
	                			ShootTorpedo(enemyObject.getX(), enemyObject.getY(), player.getX(), player.getY());
	                            prevpSecondsElapsed = pSecondsElapsed;
	                		}
                        }
                        else
                        {
                        	// While paused or after game over, the enemy is held still.
                        	this.mBody.setLinearVelocity(new Vector2(0, 0));
                        }    
				    }
				});
		enemyObject.setCullingEnabled(true);
        enemyObject.setZIndex(999);
        enemyObject.setUserData("enemy");
        final long[] ENEMY_ANIMATE = new long[]{150, 150,150};
        enemyObject.animate(ENEMY_ANIMATE, 0, 2, true);
        attachChild(enemyObject);
    	
	}
    
    /**
     * Uses atan2(dX, dY), so 0° points along +Y and angles grow toward +X. Negative results are
     * wrapped into 0–360: dX 1, dY 0 gives 90; dX −1, dY 0 gives −90, returned as 270.
     */
    private float getAngle(float pX1, float pY1, float pX2, float pY2) {

		final float dX = pX2 - pX1;
		final float dY = pY2 - pY1;

		final float angleRad = (float) Math.atan2(dX, dY);
		final float pMod = MathUtils.radToDeg(angleRad) % 360;

		return pMod >= 0 ? pMod : 360 + pMod;
	}
    
    private void CreateStar(float starX, float starY, String type)
    {
    	// Always drawn with the "star_gold" texture; type only becomes the user data.
    	final Sprite starObject = new Sprite(starX, starY, resourcesManager.getGameTexture("star_gold"), vbom){
        	@Override
    		protected void onManagedUpdate(float pSecondsElapsed) {
        		
        		super.onManagedUpdate(pSecondsElapsed);
        		// A collected star gives 1 point, then hides and stops updating; it stays attached
        		// until cleanEntities removes it.
        		if(player.collidesWith(this))
        		{
        			if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)){resourcesManager.coinSound.play();}
        			addToScore(1, true);
        			setVisible(false);
        			setIgnoreUpdate(true);
        		}
        		
    		}
    		};
        	            
    	// Repeatedly grows from scale 1 to 1.3 over one second.
    	starObject.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(1, 1, 1.3f)));
    	starObject.setZIndex(999);
    	starObject.setUserData(type);
		attachChild(starObject);
    }
    
    private void CreateDoublePowerUp(float x, float y)
    {
    	
    	final AnimatedSprite powerUpObject = new AnimatedSprite(x, y, resourcesManager.double_region, vbom){
        	@Override
    		protected void onManagedUpdate(float pSecondsElapsed) {
        		
        		super.onManagedUpdate(pSecondsElapsed);
        		// Gives 3 points and double shot, counts the pickup, and starts a 5 s engine timer
        		// that turns double shot off. Each pickup starts its own timer, so the earliest
        		// one to expire ends double shot.
        		if(player.collidesWith(this))
        		{
        			addToScore(3, true);
        			setVisible(false);
        			setIgnoreUpdate(true);
        			collectedPowerUps++;
        			player.setDoubleShoot(true);
        			engine.registerUpdateHandler(new TimerHandler(5f, new ITimerCallback()
			          {                     
			              public void onTimePassed(final TimerHandler pTimerHandler) 
			              {
			                  pTimerHandler.reset();
			                  engine.unregisterUpdateHandler(pTimerHandler);
			                  player.setDoubleShoot(false);
			              }
			          }));
        		}
        		
    		}
    		};
        	            
    	
    	powerUpObject.setZIndex(999);
    	powerUpObject.setUserData("double");
    	
		attachChild(powerUpObject);
    }
    
    private void CreateMine(float mineX, float mineY)
    {
    	final AnimatedSprite mineObject = new AnimatedSprite(mineX, mineY, resourcesManager.mine_region, vbom){
        	@Override
    		protected void onManagedUpdate(float pSecondsElapsed) {
        		
        		super.onManagedUpdate(pSecondsElapsed);
        		// The mine is not hidden after contact, so it keeps calling removeHeart while
        		// overlapping; the 200 px spacing there limits the loss to one heart.
        		if(player.collidesWith(this))
        		{
        			createImpact(getX(), getY(),resourcesManager.impact_region);
        			removeHeart(false);
        		}
        		
    		}
    		};
        	            
    	
    	mineObject.setZIndex(999);
    	mineObject.setUserData("mine");
    	
		attachChild(mineObject);
    }
    
    private void createGameOverText() 
    {
    	
    }
    
    /**
     * Stops the game music, plays the game-over sound if enabled and shows the result window.
     * Detaching the camera and setting gameOverDisplayed freezes enemies and torpedoes and routes
     * touches to the window.
     */
    private void displayGameOverText()
	{
    	resourcesManager.gameSound.stop();
    	if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)){resourcesManager.gameoverSound.play();}
		levelCompleteWindow.display(this,score,camera,activity,collectedPowerUps,killEnemy);
        camera.setChaseEntity(null);
        gameOverDisplayed = true;
	}
    
    /**
     * Only acts while player.canRun. A hit counts only when the player is more than 200 px past
     * the last hit, or when forced. Heart tiles run 0 to 2, so the hits at 0 and 1 advance the
     * tile and the hit at tile 2 kills the player: three hits in all.
     */
    private void removeHeart(boolean force)
    {
    	if(player.canRun)
    	{
    		float x = player.getX();
    		if(x > previousHitX + 200 || force)
    		{
	            if (heartObject.getCurrentTileIndex() == 2 ) 
	            {
	            	player.onDie();
	            }
	            else
	            {
	            	heartObject.setCurrentTileIndex(heartObject.getCurrentTileIndex()+1);
	            }
	            previousHitX = x;
    		}
    	}
    }
    
    private void createHUD()
    {
        gameHUD = new HUD();
      
        // HUD items use screen coordinates and do not scroll with the camera.
        scoreText = new Text(400, 380, resourcesManager.font, "0", 15, new TextOptions(HorizontalAlign.CENTER), vbom);
        scoreText.setZIndex(900);
 
        
        
        multiplierText = new Text(camera.getWidth()-50, 450, resourcesManager.font, "", 15, new TextOptions(HorizontalAlign.RIGHT), vbom);
        multiplierText.setZIndex(900);
        
        heartObject = new TiledSprite(50f, 450, resourcesManager.heart_region, vbom);
        heartObject.setZIndex(900);
        
        gameHUD.attachChild(heartObject);
        gameHUD.attachChild(scoreText);
        gameHUD.attachChild(multiplierText);
       
    
        MenuScene menuChildScene = new MenuScene(camera);
        menuChildScene.setPosition(0, 0);
    	
        shootButton = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_SHOOT, resourcesManager.shoot, vbom), 1.2f, 1);
        forwardButton = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_FORWARD, resourcesManager.forward, vbom), 1.2f, 1);
        // The arrow buttons reuse MENU_SHOOT; touch handling goes by position, so the ids do not
        // tell them apart.
        leftButton = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_SHOOT, resourcesManager.left, vbom), 1.2f, 1);
        rightButton = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_SHOOT, resourcesManager.right, vbom), 1.2f, 1);
        pauseButton = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PAUSE, resourcesManager.pause, vbom), 1.2f, 1);
        
        shootButton.setAlpha(0.5f);
        pauseButton.setAlpha(0.5f);
        leftButton.setAlpha(0.5f);
        rightButton.setAlpha(0.5f);
        forwardButton.setAlpha(0.5f);

        menuChildScene.addMenuItem(pauseButton);
        menuChildScene.addMenuItem(shootButton);
        menuChildScene.addMenuItem(leftButton);
        menuChildScene.addMenuItem(rightButton);
        menuChildScene.addMenuItem(forwardButton);
        menuChildScene.buildAnimations();
        menuChildScene.setBackgroundEnabled(false);
        // With "onscreencontrols" on (default true), shoot and forward sit bottom-right and the
        // arrows bottom-left; with it off, the layout is mirrored.
        if(resourcesManager.defaultsharedpreferences.getBoolean("onscreencontrols", true)){
        shootButton.setPosition(camera.getWidth()-75, 75);
        forwardButton.setPosition(camera.getWidth()-175, 75);
        leftButton.setPosition(75, 75);
        rightButton.setPosition(175, 75);}
        else
        {
        shootButton.setPosition(75, 75);
        forwardButton.setPosition(175, 75);
        leftButton.setPosition(camera.getWidth()-175, 75);
        rightButton.setPosition(camera.getWidth()-75, 75);}
        pauseButton.setPosition(camera.getWidth()-50, 400);
        
        gameHUD.attachChild(menuChildScene);
        
        
        camera.setHUD(gameHUD);
    }
    
        
    /**
     * Reads the stored background index (default 1), advances it when newOne is set, wraps
     * anything above 5 to 1, and saves it back. A stored 5 with newOne becomes 1. If the numbered
     * texture is missing, the first game background is used.
     */
    private void createBackground(float speedWater, float speedSide, boolean newOne)
    {
        SharedPreferences sharedPref = activity.getSharedPreferences("wingshotbackground",Context.MODE_PRIVATE);
    	int nr = sharedPref.getInt("background", 1);
    	if(newOne){nr++;}
    	if(nr>5){nr=1;}
    	// speedWater is the parallax factor: 0 in createScene and onDie keeps it still, and −10
    	// after the first tap scrolls it.
    	final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
    	ParallaxBackground.ParallaxEntity parallaxBackground;
    	ITextureRegion background =resourcesManager.getGameTexture("background"+nr);
    	 if(background != null)
         {
             parallaxBackground = new ParallaxBackground.ParallaxEntity(speedWater, new Sprite(background.getWidth()/2, background.getHeight()/2, background, vbom));
         }
         else
         {
            background = resourcesManager.game_background_region1;
            parallaxBackground = new ParallaxBackground.ParallaxEntity(speedWater, new Sprite(background.getWidth()/2, background.getHeight()/2, background, vbom));
         }
        
        autoParallaxBackground.attachParallaxEntity(parallaxBackground);
 
        setBackground(autoParallaxBackground);
        
        sharedPref.edit().putInt("background", nr).commit();
    }
    
    /**
     * Without force, points are added only when the player is more than 150 px higher in Y than at
     * the last change; every caller in this class passes force true.
     */
    private void addToScore(int i, boolean force)
    {
    	float y = player.getY();
    	if(y > previousPlayerY + 150 || force)
    	{
	        score += i;
	        scoreText.setText(score+"");   
	        previousPlayerY = y;
    	}
    }
 
    private void addMultiplier(double i)
    {
    	if(i != 0)
    	{
    		multiplier+=i;
    		NumberFormat formatter = NumberFormat.getNumberInstance();
    		formatter.setMinimumFractionDigits(0);
			formatter.setMaximumFractionDigits(0);
    	}
    }
 
    
    private void createPhysics()
    {
        // 60 fixed steps per second with no gravity; the last argument turns body sleeping off.
        physicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, 0), false);
        physicsWorld.setContactListener(contactListener());
        registerUpdateHandler(physicsWorld);
        DebugRenderer debug = new DebugRenderer(physicsWorld, vbom);
        // The physics outlines are for debugging only; players do not see them.
        debug.setVisible(false);
        attachChild(debug);
    }
    
    private ContactListener contactListener()
    {
        ContactListener contactListener = new ContactListener()
        {
           
           @Override
           public void beginContact(Contact contact)
           {
                final Fixture x1 = contact.getFixtureA();
                final Fixture x2 = contact.getFixtureB();
                // A body tagged "enemy" touching one tagged "player" costs a heart, whichever
                // fixture comes first. Both bodies' user data are read with equals, so they must
                // not be null.
                if (x1.getBody().getUserData().equals("enemy") && x2.getBody().getUserData().equals("player"))
                {
                	removeHeart(false);
                }
                else if (x2.getBody().getUserData().equals("enemy") && x1.getBody().getUserData().equals("player"))
                {
                	removeHeart(false);
                }                
           }
           
           @Override
           public void endContact(Contact contact)
           {
               
           }
           
           @Override
           public void preSolve(Contact contact, Manifold oldManifold)
           {
               
           }
           
           @Override
           public void postSolve(Contact contact, ContactImpulse impulse)
           {
               
           }
        };
        	return contactListener;
    }
    
    @Override
    public void createMultiplayerGame()
    {
    }
    
    
   
    /**
     * Shows text at the HUD centre growing from 0.5 to 1.5 scale over half a second; a one-second
     * scene timer removes it and unregisters itself.
     */
    private void showPopUp(HUD hud,String text)
    {
    	try{
    
    final Text popUp = new Text(0, 0, resourcesManager.font, text, vbom);
    popUp.setPosition(400, 240);
    popUp.setScale(0.5f);
    popUp.registerEntityModifier(new ScaleModifier(0.5f, 0.5f, 1.5f));
    hud.attachChild(popUp);
    
    registerUpdateHandler(new TimerHandler(1, false,new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
				popUp.detachSelf();
				
			}
		}));
    	}catch (Exception ex) { }

    }
    
    
    
}
