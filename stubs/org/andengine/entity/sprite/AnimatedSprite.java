// Stand-in for AndEngine's AnimatedSprite: the tile index advances with the frame time.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite
{
	private long[] mFrameDurations;
	private long mAnimationDuration;
	private int mFirstTileIndex;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private float mAnimationSeconds;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	// Loops over all tiles, each shown for the same time
	public void animate(long pFrameDurationEach)
	{
		long[] durations = new long[getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, durations.length - 1, true);
	}

	// Tile pFirstTileIndex + i is shown for pFrameDurations[i] ms
	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop)
	{
		// A durations array of the wrong length is cut or padded with 0 here; AndEngine throws
		// IllegalArgumentException.
		mFrameDurations = Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1);
		mAnimationDuration = 0;
		for (long duration : mFrameDurations)
		{
			mAnimationDuration += duration;
		}
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationSeconds = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
	}

	public void stopAnimation()
	{
		mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning || mAnimationDuration <= 0)
		{
			return;
		}
		mAnimationSeconds += pSecondsElapsed;
		long millis = (long) (mAnimationSeconds * 1000);
		if (millis >= mAnimationDuration && !mLoop)
		{
			mAnimationRunning = false;
			setCurrentTileIndex(mFirstTileIndex + mFrameDurations.length - 1);
			return;
		}
		millis %= mAnimationDuration;
		int frame = 0;
		while (millis >= mFrameDurations[frame])
		{
			millis -= mFrameDurations[frame];
			frame++;
		}
		setCurrentTileIndex(mFirstTileIndex + frame);
	}
}
