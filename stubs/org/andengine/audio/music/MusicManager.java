// Stand-in for AndEngine's MusicManager: only a type the engine creates and the factory takes.
package org.andengine.audio.music;

public class MusicManager
{
}
