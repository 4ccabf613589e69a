// Stand-in for cocos2d-android's CCMenuItem (the engine is served by no registry): activating it calls the
// target's public method named by the selector, with the item as sender. Tests tap a control this way.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
	private final Object target;
	private final String selector;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
		setAnchorPoint(0.5f, 0.5f);
	}

	public void activate() {
		if (target != null)
			invoke(target, selector, Object.class, this);
	}

	public void selected() {
	}

	public void unselected() {
	}
}
