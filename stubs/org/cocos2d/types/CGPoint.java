// Stand-in for cocos2d-android's CGPoint (the engine is served by no registry): the members the project calls.
package org.cocos2d.types;

public class CGPoint {
	public float x, y;

	public static CGPoint ccp(float x, float y) {
		CGPoint p = new CGPoint();
		p.x = x;
		p.y = y;
		return p;
	}

	public static CGPoint ccpAdd(CGPoint a, CGPoint b) {
		return ccp(a.x + b.x, a.y + b.y);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
