// Stand-in for cocos2d-android's CCLabel (the engine is served by no registry): keeps its string; renders no text.
package org.cocos2d.nodes;

public class CCLabel extends CCNode {
	private String string;

	public static CCLabel makeLabel(String string, String fontname, float fontSize) {
		CCLabel label = new CCLabel();
		label.setAnchorPoint(0.5f, 0.5f);
		label.setString(string);
		return label;
	}

	public void setString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}
}
