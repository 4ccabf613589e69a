package com.welvalia.jungleofgems.threeslots.and.Controls;

import com.welvalia.jungleofgems.threeslots.and.common.ResourceManager;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;

/**
 * A button of ResourceManager's sprites that calls the target's selector when tapped. It is a menu of one
 * item, so it takes touches wherever it is added.
 */
public class Button extends CCMenu {

	CCMenuItemSprite m_item;

	public static Button buttonWithSprite(String normal, String selected, Object target, String selector)
	{
		ResourceManager rm = ResourceManager.sharedResourceManager();
		return new Button(CCMenuItemSprite.item(rm.getSpriteWithName(normal), rm.getSpriteWithName(selected), target, selector));
	}

	protected Button(CCMenuItemSprite item)
	{
		super(item);
		m_item = item;
	}

	public void changeSpriteDefault(String name)
	{
		m_item.setNormalImage(ResourceManager.sharedResourceManager().getSpriteWithName(name));
	}
}
