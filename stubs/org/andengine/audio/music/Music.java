// Stand-in for AndEngine's Music: a playing state, looping and volume; no sound is made.
package org.andengine.audio.music;

public class Music
{
	private boolean mPlaying, mLooping;
	private float mVolume = 1;

	Music()
	{
	}

	public void play()
	{
		mPlaying = true;
	}

	public void stop()
	{
		mPlaying = false;
	}

	public boolean isPlaying()
	{
		return mPlaying;
	}

	public void setLooping(boolean pLooping)
	{
		mLooping = pLooping;
	}

	public void setVolume(float pVolume)
	{
		mVolume = pVolume;
	}
}
