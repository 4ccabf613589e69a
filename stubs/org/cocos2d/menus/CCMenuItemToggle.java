// Stand-in for cocos2d-android's CCMenuItemToggle (the engine is served by no registry): shows one of its items;
// activating it moves to the next, then calls its selector.
package org.cocos2d.menus;

public class CCMenuItemToggle extends CCMenuItem {
	private final CCMenuItem[] items;
	private int selectedIndex;

	public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
		return new CCMenuItemToggle(target, selector, items);
	}

	protected CCMenuItemToggle(Object target, String selector, CCMenuItem... items) {
		super(target, selector);
		this.items = items;
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void activate() {
		selectedIndex = (selectedIndex + 1) % items.length;
		super.activate();
	}
}
