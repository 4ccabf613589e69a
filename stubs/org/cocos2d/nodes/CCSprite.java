// Stand-in for cocos2d-android's CCSprite (the engine is served by no registry): keeps the texture (image file)
// it shows; its content size is the image's.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSprite extends CCNode {
	private CCTexture2D texture;

	public static CCSprite sprite(String filepath) {
		return new CCSprite(new CCTexture2D(filepath));
	}

	protected CCSprite(CCTexture2D texture) {
		setAnchorPoint(0.5f, 0.5f);
		setTexture(texture);
		setContentSize(texture.getWidth(), texture.getHeight());
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public void setTexture(CCTexture2D texture) {
		this.texture = texture;
	}
}
