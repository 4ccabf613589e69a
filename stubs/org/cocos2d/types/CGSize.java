// Stand-in for cocos2d-android's CGSize (the engine is served by no registry): the members the project calls.
package org.cocos2d.types;

public class CGSize {
	public float width, height;

	public static CGSize make(float width, float height) {
		CGSize s = new CGSize();
		s.width = width;
		s.height = height;
		return s;
	}
}
