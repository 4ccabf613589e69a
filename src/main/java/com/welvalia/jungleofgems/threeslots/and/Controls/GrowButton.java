/*
 * Builds a button from two image files whose item scales to 1.1 while a touch holds it and back to
 * 1.0 when released. The scaling is added after the base selected and unselected behaviour runs,
 * so that behaviour is kept.
 */
package com.welvalia.jungleofgems.threeslots.and.Controls;

import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCSprite;

/**
 * A button of two image files that grows a little while pressed.
 */
public class GrowButton extends Button {

	public static GrowButton button(String normalFile, String selectedFile, Object target, String selector)
	{
		return new GrowButton(new CCMenuItemSprite(CCSprite.sprite(normalFile), CCSprite.sprite(selectedFile), target, selector) {
			@Override
			public void selected()
			{
				super.selected();
				setScale(1.1f);
			}

			@Override
			public void unselected()
			{
				super.unselected();
				setScale(1.0f);
			}
		});
	}

	protected GrowButton(CCMenuItemSprite item)
	{
		super(item);
	}
}
