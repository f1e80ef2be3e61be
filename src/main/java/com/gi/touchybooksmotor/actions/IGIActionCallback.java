/*
 * Lists the callback methods whose names the action classes pass as strings to CCCallFunc.action,
 * such as playSound, stopSound and vibrate.
 */
package com.gi.touchybooksmotor.actions;

/**
 * What the call actions do when they fire; CCCallFunc calls these by name.
 */
public interface IGIActionCallback {
	void enableActor();

	void animateActor();

	void stopActorAnimation();

	void changeScene();

	void nextScene();

	void prevScene();

	void pushScene();

	void popScene();

	void popAllScenes();

	void removeActor();

	void enableBGMusic();

	void changeBGMusic();

	/**
	 * Renaming one of these breaks its action only at run time, because the method is looked up by
	 * its string name rather than checked by the compiler.
	 */
	void playSound();

	void stopSound();

	void stopAllSounds();

	void particleChange();

	void particleStop();

	void particleStart();

	void dropEnd();

	void highlight();

	void zIndexChange();

	void changeState();

	void changeTexture();

	void readModeChange();

	void performCustomAction();

	void performCallback();

	void vibrate();
}
