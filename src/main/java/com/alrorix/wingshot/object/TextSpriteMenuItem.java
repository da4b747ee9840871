/*
 * Lets a TextSprite act as an AndEngine menu item that reports a fixed ID to the menu's click
 * listener.
 */
package com.alrorix.wingshot.object;

import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextSpriteMenuItem extends TextSprite implements IMenuItem {
  private final int mID;
  
  public TextSpriteMenuItem(int pID, TextureRegion pTextureRegion, Font pFont, String pText, VertexBufferObjectManager spriteManager) {
	  // It starts at 0,0 because the MenuScene layout sets its place later.
	  super(0, 0, pTextureRegion, pFont, pText, spriteManager);
	  mID = pID;
  }

  @Override
  public int getID() {
    return mID;
  }

  /**
   * Selection hooks do nothing, so items show no highlight.
   */
  @Override
  public void onSelected() {
  }

  @Override
  public void onUnselected() {
  }
}
