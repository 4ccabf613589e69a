// Stand-in for cocos2d-android's SoundEngine (the engine is served by no registry): plays nothing; keeps which
// raw resource plays, whether it loops and is paused, and the sound and effect volumes.
package org.cocos2d.sound;

import android.content.Context;

public class SoundEngine {
	private static final SoundEngine s_engine = new SoundEngine();

	private int playing;
	private boolean looping, paused;
	private float soundsVolume = 1.0f, effectsVolume = 1.0f;

	public static SoundEngine sharedEngine() {
		return s_engine;
	}

	public void playSound(Context context, int resId, boolean loop) {
		playing = resId;
		looping = loop;
		paused = false;
	}

	public void pauseSound() {
		paused = true;
	}

	public void resumeSound() {
		paused = false;
	}

	public void realesAllSounds() {
		playing = 0;
		paused = false;
	}

	public void setSoundVolume(Float volume) {
		soundsVolume = volume;
	}

	public void setEffectsVolume(Float volume) {
		effectsVolume = volume;
	}

	public Float getSoundsVolume() {
		return soundsVolume;
	}

	public Float getEffectsVolume() {
		return effectsVolume;
	}

	public int getPlayingSound() {
		return playing;
	}

	public boolean isLooping() {
		return looping;
	}

	public boolean isPaused() {
		return paused;
	}
}
