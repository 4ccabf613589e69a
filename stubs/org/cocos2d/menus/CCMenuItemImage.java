// Stand-in for cocos2d-android's CCMenuItemImage (the engine is served by no registry): a menu item of two image files.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItemSprite {
	public static CCMenuItemImage item(String normal, String selected) {
		return item(normal, selected, null, null);
	}

	public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
		return new CCMenuItemImage(normal, selected, target, selector);
	}

	protected CCMenuItemImage(String normal, String selected, Object target, String selector) {
		super(CCSprite.sprite(normal), CCSprite.sprite(selected), target, selector);
	}
}
