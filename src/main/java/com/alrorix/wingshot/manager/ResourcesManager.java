/*
 * Keeps one shared set of AndEngine textures, fonts and sounds for the splash, main menu, level
 * select and game scenes, which read them through getInstance(). prepareManager must run first,
 * because the loaders read activity and engine from the fields it sets. Each graphics loader
 * follows the same steps: set the factory's asset base path, create an atlas, cut regions from
 * asset files into it, then pack it with a BlackPawn builder and upload it. Game loading also
 * fills a name-to-region map for getGameTexture. The unload and reload methods reuse atlases that
 * an earlier load call must already have created.
 */
package com.alrorix.wingshot.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.alrorix.wingshot.GameActivity;
import com.alrorix.wingshot.base.GameHelper;
import com.alrorix.wingshot.object.CustomCamera;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager
{
	//---------------------------------------------
	// TEXTURES & TEXTURE REGIONS
	//---------------------------------------------
	// GRAPHICS
	private BitmapTextureAtlas splashTextureAtlas;
	/**
	 * Joystick base and knob regions for the on-screen control; they are created only by
	 * loadGameGraphics.
	 */
	public ITextureRegion mOnScreenControlBaseTextureRegion;
	public ITextureRegion mOnScreenControlKnobTextureRegion;
	/**
	 * Set by loadSplashScreen and set back to null by unloadSplashScreen, so it is only usable
	 * between those two calls.
	 */
	public ITextureRegion splash_region;
	public TextureRegion play_region;
	public TextureRegion medal_region;
	public TextureRegion facebook_region;
	public TextureRegion settings_region;
	public TextureRegion options_region;
	public TextureRegion help_region;
	public TextureRegion sound_region;
	/**
	 * Created only by loadLevelMenuGraphics. loadLevelSelectTextures reloads this same object, so
	 * calling it earlier dereferences null.
	 */
	private BuildableBitmapTextureAtlas levelmenuTextureAtlas;
	public ITextureRegion lvlnext_region;
	public ITextureRegion lvlprev_region;
	public ITextureRegion player_background_region;
	public ITextureRegion plane1_region;
	public ITextureRegion plane2_region;
	public ITextureRegion plane3_region;
	/**
	 * Created by loadMenuGraphics. unloadMenuTextures and loadMenuTextures act on this object and
	 * need that method to have run first.
	 */
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	public ITextureRegion menu_background_region;
	public TextureRegion nosound_region;
	/**
	 * Stays null until the first loadGameGraphics. Each later call replaces it with a new
	 * 4096x4096 atlas, and unloadGameTextures releases only the atlas held at that moment.
	 */
	public BuildableBitmapTextureAtlas gameTextureAtlas;
	public ITextureRegion game_background_region1;
	public ITextureRegion game_background_region2;
	public ITextureRegion game_background_region3;
	public ITextureRegion game_background_region4;
	public ITextureRegion game_background_region5;
	public ITextureRegion left;
	public ITextureRegion right;
	public ITextureRegion shoot;
	public ITextureRegion forward;
	public ITextureRegion pause;
	public ITextureRegion star_gold_region;
	public ITextureRegion sideRight_region;
	/**
	 * Tiled player sprite whose image depends on the level passed to loadGameGraphics. A level
	 * outside 1 to 3 leaves the previous region in place, which is null on the first load.
	 */
	public ITiledTextureRegion player_region;
	public ITiledTextureRegion enemy_region;
	public ITextureRegion powerupBlue_bolt;
	public ITextureRegion powerupGreen_bolt;
	public ITextureRegion powerupRed_bolt;
	public ITextureRegion powerupYellow_bolt;
	public ITextureRegion powerupBlue_shield;
	public ITextureRegion powerupGreen_shield;
	public ITextureRegion powerupRed_shield;
	public ITextureRegion powerupYellow_shield;
	public ITextureRegion powerupBlue_star;
	public ITextureRegion powerupGreen_star;
	public ITextureRegion powerupRed_star;
	public ITextureRegion powerupYellow_star;
	/**
	 * Tiled regions take their frame count from the column count given to createTiledFromAsset.
	 * For example, the explosion is 8 by 1, so it has 8 frames.
	 */
	public ITiledTextureRegion heart_region;
	public ITiledTextureRegion laser_region;
	public ITiledTextureRegion mine_region;
	public ITiledTextureRegion torpedo_region;
	public ITiledTextureRegion impact_region;
	public ITextureRegion fish1_region;
	public ITextureRegion fish2_region;
	public ITextureRegion fish3_region;
	public ITextureRegion fish4_region;
	public ITextureRegion fish5_region;
	public ITiledTextureRegion double_region;
	public ITextureRegion complete_window_region;
	public TextureRegion button_region;
	/**
	 * Name lookup for getGameTexture. It starts empty and loadGameGraphics swaps in a fresh map
	 * each time, so it holds only the regions registered by the latest game load.
	 */
	public Map<String, ITextureRegion> listOtherTextures = new HashMap<String, ITextureRegion>();
	
	// FONT
	public Font font;
	/**
	 * fontsmall and fontsmalldark use the same file and size and differ only in stroke colour:
	 * white for one, gray for the other.
	 */
	public Font fontsmall;
	public Font fontsmalldark;
	public Font fonttitle;
	
	// SOUND
	public Music menuSound;
	/**
	 * Every sound, effects included, is an AndEngine Music object. buttonSound is loaded by
	 * loadLevelMenuGraphics and not by loadMenuAudio.
	 */
	public Music buttonSound;
	public Music gameSound;
	public Music gameoverSound;
	public Music coinSound;
	public Music explosionSound;
	public Music laserSound;
	public Music tickSound;
	public Music goalSound;
	public Music punchSound;

	//---------------------------------------------
	// CLASS VARIABLES
	//---------------------------------------------
	    
	public GameActivity activity;
	public CustomCamera camera;
	public Engine engine;
	public VertexBufferObjectManager vbom;
	public GameHelper gh;
	/**
	 * leaderboardID, both preference stores and ads are set only by prepareManager.
	 */
	public String leaderboardID;
	/**
	 * sharedpreferences is the app's private "waterpolo" file, and defaultsharedpreferences is the
	 * app-wide default store; each has its own separate keys.
	 */
	public SharedPreferences sharedpreferences;
	public SharedPreferences defaultsharedpreferences;
	public AdView ads;
	public int page;
	//---------------------------------------------
	// METHODS
	//---------------------------------------------

	public GameHelper getmGameHelper() {
		// Returns the helper passed to prepareManager, or null if that has not run yet.
		return gh;
	}
	
	public void showAd(boolean b) {
		
	}

	public void loadMenuResources()
	{
		// Runs graphics, then audio, then fonts. All three read activity, and audio also reads
		// engine, so prepareManager has to come first.
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}
	
	public void loadGameResources(int level)
	{
		// Only loadGameGraphics uses level, to pick the player sprite. loadGameFonts has an empty
		// body.
		loadGameGraphics(level);
		loadGameFonts();
		loadGameAudio();
	}
	
	private void loadMenuGraphics()
	{
		// The base path is a static setting on the factory, shared by every loader. It is reset
		// here because a loader that ran before may have left "gfx/game/" or "gfx/splash/" in
		// place, and then "play.png" would resolve under the wrong folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");

		// Regions get no position when created; they are packed into this 1024x1024 space only
		// when build() runs below.
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
		sound_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "sound.png");
		nosound_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "nosound.png");
		play_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "play.png");
		medal_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "achievements.png");
		facebook_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "facebook.png");
		settings_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "settings.png");
		options_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "options.png");
		help_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "help.png");
		
		try
	    {
	        // The builder arguments are 0 atlas border spacing, 1 pixel between sources and 0
	        // padding. If the sources do not fit, build throws, load() is skipped and the error is
	        // only logged, so the regions are never uploaded.
	        this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
	        this.menuTextureAtlas.load();
	    }
	    catch (final TextureAtlasBuilderException e)
	    {
	        Debug.e(e);
	    }
	}
	
	private void loadMenuAudio()
	{
		try
		{
			// Menu music loops at half volume. Both exception types are caught, so a failed load
			// leaves menuSound unset instead of stopping the menu from loading.
			menuSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sounds/menu.wav");
			menuSound.setLooping(true);
			menuSound.setVolume(0.5f);
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
		
	private void loadMenuFonts()
	{
		// FontFactory has its own static base path, separate from the texture factory's, so
		// "font.ttf" resolves to "font/font.ttf".
		FontFactory.setAssetBasePath("font/");
		
		// Each font gets its own texture. The title font uses 1024x1024 because its glyphs are
		// drawn at size 90, against 256x256 for sizes 50 and 30.
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final ITexture titleFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final ITexture smallFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final ITexture smallDarkFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The arguments are size 50, antialiasing on, white fill, stroke width 2 and black stroke.
		// prepareLetters draws the listed glyphs up front; only lowercase letters and digits are
		// listed, with no uppercase.
		font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 50, true, android.graphics.Color.WHITE, 2, android.graphics.Color.BLACK);
		font.load();
		font.prepareLetters("0123456789abcdefghijklmnopqrstuvwxyz".toCharArray());

		// The stroke colour here equals the fill colour, white, so the outline only thickens the
		// glyphs. The character list adds "." for numeric text.
		fontsmall = FontFactory.createStrokeFromAsset(activity.getFontManager(), smallFontTexture, activity.getAssets(), "font.ttf", 30, true, android.graphics.Color.WHITE, 2, android.graphics.Color.WHITE);
		fontsmall.load();
		fontsmall.prepareLetters("0123456789.abcdefghijklmnopqrstuvwxyz".toCharArray());

		fontsmalldark = FontFactory.createStrokeFromAsset(activity.getFontManager(), smallDarkFontTexture, activity.getAssets(), "font.ttf", 30, true, android.graphics.Color.WHITE, 2, android.graphics.Color.GRAY);
		fontsmalldark.load();
		fontsmalldark.prepareLetters("0123456789.abcdefghijklmnopqrstuvwxyz".toCharArray());

		fonttitle = FontFactory.createStrokeFromAsset(activity.getFontManager(), titleFontTexture, activity.getAssets(), "font.ttf", 90, true, android.graphics.Color.WHITE, 2, android.graphics.Color.WHITE);
		fonttitle.load();
		// Only the characters of "waterpolo " and the space are prepared for the title font.
		fonttitle.prepareLetters("waterpolo ".toCharArray());
	}
	
	private void loadGameGraphics(int level)
	{
		// The map is replaced rather than cleared, so any reference to the old map that someone
		// else still holds keeps the previous game's regions.
		listOtherTextures = new HashMap<String, ITextureRegion>();
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");

		// A single 4096x4096 atlas holds every game sprite. Everything below is cut from it, and
		// the level choice only changes which player image goes in.
		gameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 4096, 4096, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		game_background_region1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "backgrounds/game_background1.png");
		game_background_region2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "backgrounds/game_background2.png");
		game_background_region3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "backgrounds/game_background3.png");
		game_background_region4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "backgrounds/game_background4.png");
		game_background_region5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "backgrounds/game_background5.png");
		// Backgrounds are registered as "background1" to "background5", so code can choose one by
		// building the key from a number.
		listOtherTextures.put("background1", game_background_region1);
		listOtherTextures.put("background2", game_background_region2);
		listOtherTextures.put("background3", game_background_region3);
		listOtherTextures.put("background4", game_background_region4);
		listOtherTextures.put("background5", game_background_region5);

		sideRight_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "sideRight.png");
		star_gold_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/star_gold.png");
		listOtherTextures.put("star_gold", star_gold_region);
		fish1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "fish/SmallFishGreen.png");
		// The starfish images are also registered under the "small_fish_" keys, as numbers 4 and
		// 5.
		listOtherTextures.put("small_fish_1", fish1_region);
		fish2_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "fish/SmallFishRed.png");
		listOtherTextures.put("small_fish_2", fish2_region);
		fish3_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "fish/SmallFishYellow.png");
		listOtherTextures.put("small_fish_3", fish3_region);
		fish4_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "fish/StarfishOrange.png");
		listOtherTextures.put("small_fish_4", fish4_region);
		fish5_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "fish/StarfishRed.png");
		listOtherTextures.put("small_fish_5", fish5_region);
		
		// The arguments 2 and 1 are columns and rows, so the mine image is split into two frames
		// side by side.
		mine_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "enemy/SeaMines.png", 2, 1);
		double_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "items/double.png", 2, 1);

		// The control buttons, sideRight, the tiled sprites and the window and button regions are
		// reachable only through their fields; they are not added to the map.
		shoot = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "shoot.png");
		pause = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "pause.png");
		forward = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "forward.png");
		left = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "left.png");
		right = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "right.png");
		// Levels 1, 2 and 3 pick player.png, player2.png and player3.png. Each is cut into 3
		// frames.
		switch(level) {
		case 1:
			player_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "player/player.png", 3, 1);
			break;
		case 2:
			player_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "player/player2.png", 3, 1);
			break;
		case 3:
			player_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "player/player3.png", 3, 1);
			break;
		}
		
		enemy_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "enemy/enemy.png", 3, 1);
		laser_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "items/Ball.png", 2, 1);
		torpedo_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "enemy/Torpedo.png", 2, 1);
		impact_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "items/Explosion.png", 8, 1);
		heart_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "heart.png", 3, 1);
		complete_window_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "levelCompleteWindow.png");
		button_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "sharebutton.png");
		
		// Each of the 12 power-up regions is registered under a key identical to its field name,
		// for example "powerupRed_shield".
		powerupBlue_bolt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupBlue_bolt.png");
		listOtherTextures.put("powerupBlue_bolt", powerupBlue_bolt);
		powerupGreen_bolt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupGreen_bolt.png");
		listOtherTextures.put("powerupGreen_bolt", powerupGreen_bolt);
		powerupRed_bolt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupRed_bolt.png");
		listOtherTextures.put("powerupRed_bolt", powerupRed_bolt);
		powerupYellow_bolt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupYellow_bolt.png");
		listOtherTextures.put("powerupYellow_bolt", powerupYellow_bolt);
		
		powerupBlue_shield = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupBlue_shield.png");
		listOtherTextures.put("powerupBlue_shield", powerupBlue_shield);
		powerupGreen_shield = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupGreen_shield.png");
		listOtherTextures.put("powerupGreen_shield", powerupGreen_shield);
		powerupRed_shield = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupRed_shield.png");
		listOtherTextures.put("powerupRed_shield", powerupRed_shield);
		powerupYellow_shield = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupYellow_shield.png");
		listOtherTextures.put("powerupYellow_shield", powerupYellow_shield);
		
		powerupBlue_star = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupBlue_star.png");
		listOtherTextures.put("powerupBlue_star", powerupBlue_star);
		powerupGreen_star = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupGreen_star.png");
		listOtherTextures.put("powerupGreen_star", powerupGreen_star);
		powerupRed_star = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupRed_star.png");
		listOtherTextures.put("powerupRed_star", powerupRed_star);
		powerupYellow_star = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "items/powerupYellow_star.png");
		listOtherTextures.put("powerupYellow_star", powerupYellow_star);
		
		mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "onscreen_control_base.png");
		mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "onscreen_control_knob.png");

		try
	    {
	        // The same packing and failure handling as the menu atlas, applied to the much larger
	        // game atlas.
	        this.gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
	        this.gameTextureAtlas.load();
	    }
	    catch (final TextureAtlasBuilderException e)
	    {
	        Debug.e(e);
	    }
	}
	
	public ITextureRegion getGameTexture(String name) {
		// Returns null for an unknown name, or for a region that has no map entry, such as
		// "shoot".
		return listOtherTextures.get(name);
	}
	
	private void loadGameFonts()
	{
		
	}
	
	private void loadGameAudio()
	{
		// Only IOException is caught here, unlike loadMenuAudio, so an IllegalStateException
		// passes on to the caller. A failure stops the block early: if goal.wav fails, punch,
		// tick, game-over, game, explosion and laser sounds keep their previous values.
		try
		{
			coinSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sounds/star.ogg");
			goalSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sounds/goal.wav");
			punchSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sounds/punch.wav");
			tickSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sounds/tick.wav");
			// The tick and goal volumes are set above 1.0 (1.5 and 1.2), and the background loop
			// is set to 0.5.
			tickSound.setVolume(1.5f);
			goalSound.setVolume(1.2f);
			punchSound.setVolume(0.7f);
			gameoverSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sounds/gameover.wav");
			gameSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sounds/game.wav");
			gameSound.setLooping(true);
			gameSound.setVolume(0.5f);
			explosionSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sounds/explosion.wav");
			laserSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sounds/laser.wav");
			laserSound.setVolume(0.7f);
			explosionSound.setVolume(0.7f);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public void unloadGameTextures()
	{
		// Called from the menu before any game has loaded, when there is no game atlas yet.
		if (gameTextureAtlas != null)
		{
			// Only the GPU texture is released. The region fields and the map still point into
			// this atlas until the next loadGameGraphics replaces them.
			gameTextureAtlas.unload();
		}
	}

	public void loadSplashScreen()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/splash/");
		// This is a plain, non-buildable atlas, so the region is placed explicitly at 0,0 and the
		// atlas is loaded without a build step.
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
		splashTextureAtlas.load();
	}
	
	public void unloadSplashScreen()
	{
		// Needs loadSplashScreen to have run first, or splashTextureAtlas is null.
		splashTextureAtlas.unload();
		splash_region = null;
	}
	
	public void unloadMenuTextures()
	{
		// Unloading keeps the atlas object and its regions, so loadMenuTextures can upload them
		// again without rebuilding.
		menuTextureAtlas.unload();
	}

	public void loadMenuTextures()
	{
		menuTextureAtlas.load();
	}
	
	/**
	 * @param engine
	 * @param activity
	 * @param camera
	 * @param vbom
	 * <br><br>
	 * We use this method at beginning of game loading, to prepare Resources Manager properly,
	 * setting all needed parameters, so we can latter access them from different classes (eg. scenes)
	 */
	public static void prepareManager(Engine engine, GameActivity activity, CustomCamera camera, VertexBufferObjectManager vbom, GameHelper gh, String leaderboardID, AdView _ads)
	{
		// getInstance always returns the same static INSTANCE, so these assignments all fill the
		// one object that scenes read.
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().gh = gh;
		getInstance().leaderboardID = leaderboardID;
		// Opens the private preferences file named "waterpolo" through the activity passed in.
		getInstance().sharedpreferences = activity.getSharedPreferences("waterpolo", Context.MODE_PRIVATE);
		getInstance().defaultsharedpreferences = PreferenceManager.getDefaultSharedPreferences(activity);
		getInstance().ads = _ads;
	}

	//---------------------------------------------
	// GETTERS AND SETTERS
	//---------------------------------------------
	
	public static ResourcesManager getInstance()
	{
		// INSTANCE is created when the class initialises. The constructor is public, but
		// prepareManager fills in only this instance.
		return INSTANCE;
	}

	//---------------------------------------------
	// CLASS LOGIC
	//---------------------------------------------
	
	private static final ResourcesManager INSTANCE = new ResourcesManager();
	
	public ResourcesManager()
	{
		
	}

	public void loadLevelMenuGraphics(int mode) {
		// Sets the path to "gfx/game/", so the relative names below resolve to paths such as
		// "gfx/game/select/1.png".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		
		// Like the game atlas, this is a new 4096x4096 atlas on each call, replacing any earlier
		// one held in the field.
		levelmenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 4096, 4096, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		player_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelmenuTextureAtlas, activity, "menu/menu_background.png");
		plane1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelmenuTextureAtlas, activity, "select/1.png");
		plane2_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelmenuTextureAtlas, activity, "select/2.png");
		plane3_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelmenuTextureAtlas, activity, "select/3.png");
		lvlnext_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelmenuTextureAtlas, activity, "next.png");
		lvlprev_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelmenuTextureAtlas, activity, "prev.png");
		
		try
		{
			// The button sound is created here, before the atlas is packed. Both exception types
			// are logged, so the texture build still runs if the sound fails.
			buttonSound = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "sounds/bonus.wav");
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		try
	    {
	        // Same packing settings as the other buildable atlases; a failure to fit is logged and
	        // skips the load.
	        this.levelmenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
	        this.levelmenuTextureAtlas.load();
	    }
	    catch (final TextureAtlasBuilderException e)
	    {
	        Debug.e(e);
	    }
	}
	
	public void loadLevelSelectTextures()
	{
		// Re-uploads the atlas made by loadLevelMenuGraphics; it throws NullPointerException if
		// that method has not run.
		levelmenuTextureAtlas.load();
	}
	
	public ITextureRegion getPlane(Integer currentPlane, ResourcesManager resourcesManager) {
		ITextureRegion plane = null;
		// Switching on an Integer unboxes it, so a null currentPlane throws NullPointerException.
		// Any value other than 1 to 3 returns null.
		switch(currentPlane) {
		case 1:
			plane = this.plane1_region;
			break;
		case 2:
			plane = this.plane2_region;
			break;
		case 3:
			plane = this.plane3_region;
			break;
		}
		return plane;
	}
}
