package com.welvalia.jungleofgems.threeslots.and.common;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

/**
 * Music and effects through the engine's SoundEngine. The "BGM" and "Effect" settings of OptionLayer set the
 * volumes: 0.5 when on, 0 when off.
 */
public class SoundManager {

	static SoundManager _sharedSound = null;

	public static SoundManager sharedSoundManager()
	{
		if(_sharedSound == null)
		{
			_sharedSound = new SoundManager();
		}
		return _sharedSound;
	}

	public void initialize()
	{
		// Both settings default to on when nothing is stored yet, as in OptionLayer.
		setSoundVolume(SharedPref.getBooleanValue("BGM", true) ? 0.5f : 0.0f);
		setEffectVolume(SharedPref.getBooleanValue("Effect", true) ? 0.5f : 0.0f);
	}

	public void playMusic(int resId)
	{
		SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), resId, true);
	}

	public void pauseMusic()
	{
		SoundEngine.sharedEngine().pauseSound();
	}

	public void resumeMusic()
	{
		SoundEngine.sharedEngine().resumeSound();
	}

	public void stopMusic()
	{
		SoundEngine.sharedEngine().realesAllSounds();
	}

	public void setSoundVolume(float volume)
	{
		SoundEngine.sharedEngine().setSoundVolume(volume);
	}

	public void setEffectVolume(float volume)
	{
		SoundEngine.sharedEngine().setEffectsVolume(volume);
	}
}
