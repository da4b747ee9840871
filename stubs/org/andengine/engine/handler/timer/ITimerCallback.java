// Stand-in for AndEngine's ITimerCallback: called when a TimerHandler is due.
package org.andengine.engine.handler.timer;

public interface ITimerCallback
{
	void onTimePassed(TimerHandler pTimerHandler);
}
