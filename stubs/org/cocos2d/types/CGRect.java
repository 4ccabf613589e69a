// Stand-in for cocos2d-android's CGRect (the engine is served by no registry): the members the project calls.
package org.cocos2d.types;

public class CGRect {
	public CGPoint origin;
	public CGSize size;

	public static CGRect make(float x, float y, float width, float height) {
		CGRect r = new CGRect();
		r.origin = CGPoint.ccp(x, y);
		r.size = CGSize.make(width, height);
		return r;
	}

	public static float width(CGRect r) {
		return r.size.width;
	}

	public static float height(CGRect r) {
		return r.size.height;
	}
}
