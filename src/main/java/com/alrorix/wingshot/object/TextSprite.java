/*
 * A sprite that carries its own Text label, created at the same coordinates. The label is not
 * attached as a child, so this class draws it after the sprite, so it appears on top, and passes
 * each position and scale change on to it so both stay together.
 */
package com.alrorix.wingshot.object;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextSprite extends Sprite {
    public Text mText;
    private Sprite mParent = null;
    
    public TextSprite(float pX, float pY, TextureRegion pTextureRegion, Font pFont, String pText, VertexBufferObjectManager spriteManager) {
    	super(pX, pY, pTextureRegion, spriteManager);
    	mText = new Text(pX, pY, pFont, pText, spriteManager);
    }
    
    public void setParent(Sprite pParent)
    {
    	mParent = pParent;
    }
    
    @Override
    protected void onManagedDraw(GLState pGL, Camera pCamera) {
    	super.onManagedDraw(pGL, pCamera);
    	
    	// The label is drawn by hand after the sprite itself; nothing else draws it, since it is
    	// not part of the entity tree.
    	if(mText != null) mText.onDraw(pGL, pCamera);
    }
    
    @Override
    public void setPosition(float pX, float pY)
    {
        super.setPosition(pX, pY);
        if(mText != null)
        {
        	// Both get the same coordinates, so the label stays centred on the sprite.
        	mText.setPosition(pX, pY);
        }
    }
    
    @Override
    public void setScale(float pScale)
	{
		super.setScale(pScale);
		mText.setScale(pScale);
	}
}
