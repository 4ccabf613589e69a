// Stand-in for cocos2d-android's CCMenuItemSprite (the engine is served by no registry): a menu item showing a
// normal image, and a selected one while pressed.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItemSprite extends CCMenuItem {
	private CCNode normalImage, selectedImage;

	public static CCMenuItemSprite item(CCNode normal, CCNode selected, Object target, String selector) {
		return new CCMenuItemSprite(normal, selected, target, selector);
	}

	protected CCMenuItemSprite(CCNode normal, CCNode selected, Object target, String selector) {
		super(target, selector);
		selectedImage = selected;
		setNormalImage(normal);
	}

	public void setNormalImage(CCNode image) {
		normalImage = image;
		setContentSize(image.getContentSize().width, image.getContentSize().height);
	}

	public CCNode getNormalImage() {
		return normalImage;
	}
}
