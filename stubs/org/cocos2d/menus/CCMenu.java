// Stand-in for cocos2d-android's CCMenu (the engine is served by no registry): a layer holding menu items.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;

public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItem... items) {
		return new CCMenu(items);
	}

	protected CCMenu(CCMenuItem... items) {
		for (CCMenuItem item : items)
			addChild(item);
	}
}
