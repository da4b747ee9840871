/*
 * Builds the end-of-game panel. The panel is a sprite that holds a title, the current and best
 * score texts and two buttons, and it starts loading an interstitial ad as soon as it is built.
 * display() centres the panel on the camera and compares the score with the best stored under
 * "bestscored" in the shared preferences. It saves and submits whichever is higher and unlocks
 * achievements from that value. It also counts displays under "ads" and calls showAd() once the
 * count reaches a configured number. A string resource picks the ad network: "admob" selects the
 * Google interstitial, and any other value selects MoPub.
 */
package com.alrorix.wingshot.extras;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alrorix.wingshot.R;
import com.alrorix.wingshot.manager.ResourcesManager;
import com.alrorix.wingshot.object.TextSpriteMenuItem;
import com.mopub.mobileads.MoPubInterstitial;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class LevelCompleteWindow extends Sprite{
	
	private ResourcesManager rm;
    private VertexBufferObjectManager vbom;
    /**
     * Score passed to the latest display() call; it is 0 until then.
     */
    public int totalScore=0;
    private Activity activity;
    /**
     * Only one of the two ad objects is created, depending on the admob_or_mopub resource; the
     * other stays null.
     */
    private InterstitialAd interstitial;
    private MoPubInterstitial mInterstitial;

   private Text txtgameover,txtgameScore,txtgameScorePrev,gameScore,gameScorePrev;
   public TextSpriteMenuItem shareButton,againButton;
	

	public LevelCompleteWindow(final VertexBufferObjectManager vertexBufferObjectManager, ResourcesManager mResMan, Camera camera,Activity ac) {
        super(0,0, 650, 400, mResMan.complete_window_region, vertexBufferObjectManager);
        vbom=vertexBufferObjectManager;
        rm=mResMan;
        activity=ac;
        
        txtgameover = new Text(0, 0, rm.font, ac.getString(R.string.game_over), ac.getString(R.string.game_over).length(),new TextOptions(HorizontalAlign.CENTER), vbom);
        txtgameScore = new Text(0, 0, rm.fontsmall, ac.getString(R.string.score), ac.getString(R.string.score).length(),new TextOptions(HorizontalAlign.LEFT), vbom);
        txtgameScorePrev = new Text(0, 0, rm.fontsmall, ac.getString(R.string.best), ac.getString(R.string.best).length(),new TextOptions(HorizontalAlign.LEFT), vbom);
        // Text capacity is fixed at creation: 15 characters for the score and 30 for the best,
        // both more than an int's decimal form needs.
        gameScore = new Text(0,0, rm.fontsmalldark, "",15, new TextOptions(HorizontalAlign.LEFT), vbom);
        gameScorePrev = new Text(0,0, rm.fontsmalldark, "",30, new TextOptions(HorizontalAlign.LEFT), vbom);
        
        shareButton= new TextSpriteMenuItem(0, rm.button_region, rm.fontsmall, ac.getString(R.string.facebook_thanks), vertexBufferObjectManager);
        againButton = new TextSpriteMenuItem(0, rm.button_region, rm.fontsmall, ac.getString(R.string.playagain), vertexBufferObjectManager);
        
        
        
        // Positions are in the panel's own coordinates. Each y is written as the 400-pixel height
        // minus an offset, so the title sits at (330, 335) and both score rows sit at y 270.
        txtgameover.setPosition(330, 400-65);
        txtgameScore.setPosition(330-220,400-130);
        gameScore.setPosition(330-60,400-130);
        
        txtgameScorePrev.setPosition(330+40,400-130);
        gameScorePrev.setPosition(330+200,400-130);
        
        shareButton.setPosition(330,240-80);
        againButton.setPosition(330,400-310);
        shareButton.mText.setColor(Color.GRAY);
        againButton.mText.setColor(Color.GRAY);
		attachChild(gameScore);
		attachChild(gameScorePrev);
		attachChild(txtgameScore);
		attachChild(txtgameover);
		attachChild(txtgameScorePrev);
		attachChild(shareButton);
		attachChild(againButton);
		// Runs last, so an ad starts loading while the panel is built and can be ready by the time
		// display() calls showAd().
		initAd();
		
		
        
	}

	public void initAd(){
		try{
		// Any value of this resource other than "admob" falls through to the MoPub branch.
		if(activity.getString(R.string.admob_or_mopub).equals("admob")){
		
  	     interstitial = new InterstitialAd(activity);
  	     interstitial.setAdUnitId(activity.getString(R.string.admob_interstitialAd_id));
    	 final AdRequest adRequest = new AdRequest.Builder()
    	 .build();

    	 // The ad object is built on the calling thread, but the load request is posted to the UI
    	 // thread.
    	 activity.runOnUiThread(new Runnable() {
    	      public void run() {
   	           interstitial.loadAd(adRequest);
   	       }
   	     });
		 
		}else{
			// The MoPub object is created inside the posted runnable, so mInterstitial stays null
			// until the UI thread runs it.
			activity.runOnUiThread(new Runnable() {
	    	      public void run() {
	    	    	  
	 	     mInterstitial = new MoPubInterstitial(activity, activity.getString(R.string.mopub_interstitialAd_id));
	 	        mInterstitial.setListener(new MoPubInterstitial.MoPubInterstitialListener(){
	 	        @Override
	 	        public void OnInterstitialLoaded(){
	 	        	
	 	        }
	 	        
	 	       @Override
		        public void OnInterstitialFailed(){ //if we fail to load, load it again...
	 	    	  mInterstitial.load();
	 	       }
	 	        
	 	        });
	 	        mInterstitial.load();
	 	       }
	 	     });
			
		}
								
	 	   }catch(Exception e){
	 		  // A set-up failure is only logged under the "Ads" tag, so the panel still works
	 		  // without an ad.
	 		  Log.e("Ads",e.getMessage());
	 	   }
  }

   /**
    * Shows the interstitial only if it has finished loading; otherwise the call does nothing.
    */
   public void showAd(){
		try{
			if(activity.getString(R.string.admob_or_mopub).equals("admob")){
				
			   activity.runOnUiThread(new Runnable() {
				public void run() { 
		               if(interstitial.isLoaded()){
		     	          interstitial.show();
				        }
					}
				});
			}else{
				activity.runOnUiThread(new Runnable() {
					public void run() { 
			               if(mInterstitial.isReady())
			                 mInterstitial.show();
					
				        }
					});
			}
		}
		catch(Exception e){
			Log.v("Adview",e.getMessage());
		}
	
 
   }

   
   
    /**
     * Example: with a stored best of 40 and a score of 60, it writes 60, shows 60 as best, submits
     * 60 and checks achievements against 60. With a score of 30 the best stays 40, and 40 is
     * submitted and checked instead.
     */
    public void display(Scene parent, int score,Camera camera,final Context ct,int collectedPowerUps,int killenemy) {
    	// Hiding the HUD and clearing the chase entity stops the camera following the player, so
    	// the panel stays centred on a still view.
    	camera.getHUD().setVisible(false);
    	camera.setChaseEntity(null);
    	setPosition(camera.getCenterX(), camera.getCenterY());
    	totalScore = score;
    	int prevScore=rm.sharedpreferences.getInt("bestscored", 0);
        gameScore.setText(String.valueOf(totalScore));
    	// With no stored best, the best text stays empty unless this score beats 0 below.
    	if(prevScore>0){
        	gameScorePrev.setText(String.valueOf(prevScore));
        }
       
        	if(totalScore>prevScore){
        		  writeBestScore(totalScore);
        		  gameScorePrev.setText(String.valueOf(totalScore));
        		  rm.gh.submitScore(totalScore, ct.getString(R.string.leaderboard_id), ct);
        		  handleAchievements(totalScore,ct,collectedPowerUps,killenemy);
        	}else{
        		rm.gh.submitScore(prevScore, ct.getString(R.string.leaderboard_id), ct);
        		handleAchievements(prevScore,ct,collectedPowerUps,killenemy);
        	}
        
		parent.attachChild(this);
		// Raising the score texts' z-index and then re-sorting makes them draw above the panel's
		// other children.
		gameScore.setZIndex(999);
		gameScorePrev.setZIndex(999);
		sortChildren();
		
		// Example with a threshold of 3: stored counts 0, 1 and 2 give no ad and store 1, 2 and 3.
		// The fourth display reads 3, shows the ad and stores 1, so later ads come every third
		// display.
		if(activity.getString(R.string.show_interstitialAd).equals("true")){
			int nr = rm.sharedpreferences.getInt("ads", 0);
			int settings = Integer.parseInt(activity.getString(R.string.show_interstitialAd_after_nr_of_popups));
			if(settings <= nr){
				nr=0;
				showAd();
		    }
			nr=nr+1;
			SharedPreferences.Editor editor = rm.sharedpreferences.edit(); 
	        editor.putInt("ads", nr); 
	        // commit() writes synchronously, so the new count is stored before display returns.
	        editor.commit();
		}
		
    } 
    
   
    /**
     * Score and power-up thresholds are a strict greater-than, so the 50-point achievement needs 51
     * or more; a kill threshold is reached at its own count. The nested checks mean that passing a
     * higher threshold also unlocks all the lower ones.
     */
    public void handleAchievements(int score,Context ct,int collectedPowerUps, int killenemy){
    	
    	
    	if(score>50){
    		rm.gh.unlockAchievement(ct.getString(R.string.achievement_reach_50_points), ct);
    		if(score>75){
    			rm.gh.unlockAchievement(ct.getString(R.string.achievement_reach_75_points), ct);
        		if(score>100){
        			rm.gh.unlockAchievement(ct.getString(R.string.achievement_reach_100_points), ct);
            		if(score>300){
            			rm.gh.unlockAchievement(ct.getString(R.string.achievement_reach_300_points), ct);
                		if(score>500){
                			rm.gh.unlockAchievement(ct.getString(R.string.achievement_reach_500_points), ct);
                		}
            		}
        		}
    		}
    	}    
    	
    	if(killenemy>=1){
    		rm.gh.unlockAchievement(ct.getString(R.string.achievement_shoot_1_enemy), ct);
    		if(killenemy>=3){
    			rm.gh.unlockAchievement(ct.getString(R.string.achievement_shoot_3_enemies), ct);
        		if(killenemy>=10){
        			rm.gh.unlockAchievement(ct.getString(R.string.achievement_shoot_10_enemies), ct);
            		if(killenemy>=20){
            			rm.gh.unlockAchievement(ct.getString(R.string.achievement_shoot_20_enemies), ct);
                		if(killenemy>=50){
                			rm.gh.unlockAchievement(ct.getString(R.string.achievement_shoot_50_enemies), ct);
                		}
            		}
        		}
    		}
    	}    
    	
    	if(collectedPowerUps>5){
    		rm.gh.unlockAchievement(ct.getString(R.string.achievement_collect_5_powerups), ct);
    		if(collectedPowerUps>10){
    			rm.gh.unlockAchievement(ct.getString(R.string.achievement_collect_10_powerups), ct);
        		if(collectedPowerUps>20){
        			rm.gh.unlockAchievement(ct.getString(R.string.achievement_collect_20_powerups), ct);
        		}
    		}
    	}    
    	
    	
    }
    
 
    /**
     * Overwrites the stored best with no check of its own; display calls it only when the new
     * score is higher.
     */
    public void writeBestScore(int best){
    	 SharedPreferences.Editor editor = rm.sharedpreferences.edit(); 
	 	 editor.putInt("bestscored", best); 
	 	 editor.commit();
    }
}
