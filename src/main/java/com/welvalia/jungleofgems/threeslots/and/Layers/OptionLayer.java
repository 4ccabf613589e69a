/*
 * Shows a settings screen with on/off toggles for music and sound effects, plus a back button that
 * pops the scene. The constructor loads both flags from the SharedPref keys "BGM" and "Effect",
 * defaulting to on, before createButtons picks each toggle's sprite from them: select1 for on,
 * select2 for off. Each toggle handler flips its flag, saves it under the same key, swaps the
 * sprite and sets the matching SoundManager volume to 0.5 or 0. Buttons and flags are static, so
 * every instance and any outside reader share them.
 */
package com.welvalia.jungleofgems.threeslots.and.Layers;

import com.welvalia.jungleofgems.threeslots.and.Controls.Button;
import com.welvalia.jungleofgems.threeslots.and.Controls.GrowButton;
import com.welvalia.jungleofgems.threeslots.and.common.Macros;
import com.welvalia.jungleofgems.threeslots.and.common.ResourceManager;
import com.welvalia.jungleofgems.threeslots.and.common.SharedPref;
import com.welvalia.jungleofgems.threeslots.and.common.SoundManager;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class OptionLayer extends CCLayer {

	//Select Button
	public static Button m_btnBGM;
	public static Button m_btnEffect;
	
	public static float fx;
	public static float fy;
	
	/**
	 * Current on/off states, reloaded from preferences each time an OptionLayer is constructed.
	 */
	public static boolean m_bBGM;
	public static boolean m_bEffect;
	
	public OptionLayer()
	{
		// Reading the preferences has to come before createButtons, which chooses each sprite from
		// these flags.
		m_bBGM = SharedPref.getBooleanValue("BGM", true);
		m_bEffect = SharedPref.getBooleanValue("Effect", true);
		
		createBack();
		createButtons();
	}
	
	public void createBack()
	{
		CCSprite spBack = ResourceManager.sharedResourceManager().getSpriteWithName("options_background");
		Macros.LOCATE_NODE_CENTER(this, spBack);
	}
	
	public void createButtons()
	{
		CGSize winSize = CCDirector.sharedDirector().winSize();
		String spriteName;
		if(m_bBGM)
			spriteName = "select1";
		else
			spriteName = "select2";
		m_btnBGM = Button.buttonWithSprite(spriteName, spriteName, this, "actionBGM");
		// Music above effects near the middle, beside their names on the background
		m_btnBGM.setPosition(winSize.width * 0.6f, winSize.height * 0.55f);
		addChild(m_btnBGM);
		
		if(m_bEffect)
			spriteName = "select1";
		else
			spriteName = "select2";
		m_btnEffect = Button.buttonWithSprite(spriteName, spriteName, this, "actionEffect");
		m_btnEffect.setPosition(winSize.width * 0.6f, winSize.height * 0.4f);
		addChild(m_btnEffect);
		
		GrowButton btnBack = GrowButton.button("back.png", "back.png", this, "actionBack");
		btnBack.setPosition(winSize.width * 0.08f, winSize.height * 0.9f);
		addChild(btnBack);
	}
	
	
	public void actionBGM(Object sender)
	{
		m_bBGM = !m_bBGM;
		
		// Saved on every tap before the sprite and volume change. This layer only changes volume
		// on a tap, not when it is built, so opening the screen leaves the current volume as it
		// was.
		SharedPref.putValue("BGM", m_bBGM);
		
		if(m_bBGM)
		{
			m_btnBGM.changeSpriteDefault("select1");
			SoundManager.sharedSoundManager().setSoundVolume(0.5f);
		}
		else
		{
			SoundManager.sharedSoundManager().setSoundVolume(0.0f);
			m_btnBGM.changeSpriteDefault("select2");
		}
	}
	
	public void actionEffect(Object sender)
	{	
		m_bEffect = !m_bEffect;
		
		SharedPref.putValue("Effect", m_bEffect);
		
		if(m_bEffect)
		{
			SoundManager.sharedSoundManager().setEffectVolume(0.5f);
			m_btnEffect.changeSpriteDefault("select1");
		}
		else
		{
			SoundManager.sharedSoundManager().setEffectVolume(0.0f);
			m_btnEffect.changeSpriteDefault("select2");
		}
	}
	
	public void actionBack(Object sender)
	{
		CCDirector.sharedDirector().popScene();
	}
}
