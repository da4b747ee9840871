/*
 * Shows a paged picker of numbered plane or level IDs, one per page, taken from the PNG asset
 * names in gfx/game/select. The current page is kept in the shared resourcesManager.page. The
 * previous and next buttons wrap that value between 0 and 2, then rebuild the scene. Tapping any
 * other item hands its ID to SceneManager to start the game scene.
 */
package com.alrorix.wingshot.scene;

import android.content.res.AssetManager;

import com.alrorix.wingshot.base.BaseScene;
import com.alrorix.wingshot.manager.SceneManager;
import com.alrorix.wingshot.object.TextSpriteMenuItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;

public class PlayerSelectScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {
	private MenuScene menuChildScene;
	private Text gameTitle;
	/**
	 * onMenuItemClicked tells page buttons from level items only by ID value, so an asset named
	 * 5000 or 5001 would act as a page button.
	 */
	final int NEXTPAGE = 5000;
	final int PREVPAGE = 5001;

	/**
	 * Accepts any string that Double.parseDouble can read. For example, "3" and "1.5" give true
	 * and "bg" gives false.
	 */
	public static boolean isNumeric(String inputData) {
		boolean result = true;
		try {
			Double.parseDouble(inputData);

		} catch (NumberFormatException e) {
			result = false;
		}
		return result;
	}

	private void createBackground(float speed) {
		// The colour arguments are black, with a parallax change rate of 5. createScene passes
		// speed 0, so the single centred background sprite stays still.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(speed, new Sprite(resourcesManager.player_background_region
				.getWidth() / 2, resourcesManager.player_background_region.getHeight() / 2,
				resourcesManager.player_background_region, vbom)));
		setBackground(autoParallaxBackground);
	}

	private void createMenuChildScene() {
		menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(0, 0);
		menuChildScene.buildAnimations();
		menuChildScene.setBackgroundEnabled(false);
		gameTitle = new Text(0, 0, resourcesManager.fonttitle, "Player", 14, new TextOptions(HorizontalAlign.CENTER),
				vbom);
		gameTitle.setPosition(camera.getCenterX(), camera.getCenterY() + 140);
		attachChild(gameTitle);
		AssetManager am = activity.getAssets();
		List<Integer> levels = new ArrayList<Integer>();
		List<Integer> pagelevels;
		try {
			// Each asset name in gfx/game/select minus ".png" becomes a level ID when it parses as
			// a number; other files are skipped. Integer.parseInt still throws on a numeric name
			// like "1.5" that isNumeric accepts.
			for (String s : am.list("gfx/game/select")) {
				s = s.replace(".png", "");
				if (isNumeric(s))
					levels.add(Integer.parseInt(s));
			}
			Collections.sort(levels);
			// With one level per page and three sorted IDs, page 1 gives (1+1)*1 = 2 < 3, so it
			// takes subList(1, 2), the second ID. Page 2 gives 3 < 3, which is false, so it takes
			// subList(2, 3).
			int lvlsPerPage = 1;
			if ((resourcesManager.page + 1) * lvlsPerPage < levels.size())
				pagelevels = levels.subList(resourcesManager.page * lvlsPerPage, resourcesManager.page * lvlsPerPage
						+ lvlsPerPage);
			else
				pagelevels = levels.subList(resourcesManager.page * lvlsPerPage, levels.size());

			float startX = camera.getCenterX() - 375, startY = camera.getCenterY() + 45;
			int i = 1;
			int line = 1, col = 1, prevLine = 1;
			for (int level : pagelevels) {

				line = i / 5;
				if (line > prevLine) {
					col = 1;
				}
				// The level ID picks the texture region used for that item's button.
				TextureRegion button = (TextureRegion) resourcesManager.getPlane(level, resourcesManager);
				TextSpriteMenuItem menuItem = new TextSpriteMenuItem(level, button, resourcesManager.font, "", vbom);
				menuItem.setScale(1.0f);
				// Each level item is centred horizontally, 40 units below the screen centre.
				menuItem.setPosition(camera.getWidth() / 2, camera.getHeight() / 2 - 40);
				menuChildScene.addMenuItem(menuItem);

				i++;
				col++;
				prevLine = line;
			}
			// Zurückbutton
			TextSpriteMenuItem menuItemprev = new TextSpriteMenuItem(PREVPAGE,
					(TextureRegion) resourcesManager.lvlprev_region, resourcesManager.font, "", vbom);
			// Both page buttons are drawn at 0.6 scale and half opacity. They sit 200 units left
			// or right of centre and 75 units below it.
			menuItemprev.setScale(0.6f);
			menuItemprev.setAlpha(0.5f);
			menuItemprev.setPosition(camera.getWidth() / 2 - 200, camera.getHeight() / 2 - 75);
			menuChildScene.addMenuItem(menuItemprev);
			// Weiterbutton
			TextSpriteMenuItem menuItemnext = new TextSpriteMenuItem(NEXTPAGE,
					(TextureRegion) resourcesManager.lvlnext_region, resourcesManager.font, "", vbom);
			menuItemnext.setScale(0.6f);
			menuItemnext.setAlpha(0.5f);
			menuItemnext.setPosition(camera.getWidth() / 2 + 200, camera.getHeight() / 2 - 75);
			menuChildScene.addMenuItem(menuItemnext);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This runs even after an IOException, so the scene still shows whatever items were added
		// before the failure.
		menuChildScene.setOnMenuItemClickListener(this);
		setChildScene(menuChildScene);
	}

	@Override
	public void createScene() {
		createBackground(0);
		createMenuChildScene();
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		// The scene reports itself as the menu type.
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
	}

	@Override
	public void createMultiplayerGame() {
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		boolean handled = true;
		// The click sound plays unless the "sound" preference is set to false. The default is
		// true.
		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true))
			resourcesManager.buttonSound.play();
		switch (pMenuItem.getID()) {
		case NEXTPAGE:
			// Paging forward from page 2 wraps to 0, and paging back from 0 wraps to 2, so only
			// three pages are ever reached.
			if (resourcesManager.page == 2) {
				resourcesManager.page = 0;
			} else {
				resourcesManager.page++;
			}
			// The old title is detached, then createScene runs again on the same scene and
			// attaches a new title and child menu.
			gameTitle.detachSelf();
			createScene();
			break;
		case PREVPAGE:
			if (resourcesManager.page == 0) {
				resourcesManager.page = 2;
			} else {
				resourcesManager.page--;
			}
			gameTitle.detachSelf();
			createScene();
			break;
		default:
			// For a level item, the game scene is loaded with that item's ID, and the click is
			// reported as not handled.
			SceneManager.getInstance().loadGameScene(engine, pMenuItem.getID());
			handled = false;
			break;
		}
		return handled;
	}
}
