// Stand-in for cocos2d-android's CCMenuItemLabel (the engine is served by no registry): a menu item showing a label.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCLabel;

public class CCMenuItemLabel extends CCMenuItem {
	private final CCLabel label;

	public static CCMenuItemLabel item(String string, Object target, String selector) {
		return new CCMenuItemLabel(string, target, selector);
	}

	protected CCMenuItemLabel(String string, Object target, String selector) {
		super(target, selector);
		label = CCLabel.makeLabel(string, "Helvetica", 20);
		addChild(label);
	}

	public CCLabel getLabel() {
		return label;
	}
}
