// Stand-in for cocos2d-android's CCNode (the engine is served by no registry): draws nothing; keeps the node's
// tree and state, and runs its scheduled selectors when the director ticks.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCNode {
	private CCNode parent;
	private final List<CCNode> children = new ArrayList<CCNode>();
	private int zOrder, tag, opacity = 255;
	private CGPoint position = CGPoint.ccp(0, 0), anchorPoint = CGPoint.ccp(0, 0);
	private CGSize contentSize = CGSize.make(0, 0);
	private float scaleX = 1, scaleY = 1;
	private ccColor3B color = ccColor3B.ccWHITE;
	// selector -> {interval, time since its last call}
	private final Map<String, float[]> schedules = new LinkedHashMap<String, float[]>();
	private boolean updateScheduled;

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	/**
	 * Unlike the engine, which calls onEnter on a child added to an already running node, this
	 * stub only inserts the child, after any siblings of equal or lower z.
	 */
	public void addChild(CCNode child, int z) {
		child.parent = this;
		child.zOrder = z;
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z)
			i++;
		children.add(i, child);
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.ccp(x, y);
	}

	public void setContentSize(float width, float height) {
		contentSize = CGSize.make(width, height);
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	public void setScale(float scale) {
		scaleX = scaleY = scale;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public int getOpacity() {
		return opacity;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}

	/**
	 * Unlike the engine's bounding box, this one never accounts for rotation or skew, because this
	 * stub keeps neither.
	 */
	public CGRect getBoundingBox() {
		float width = contentSize.width * scaleX, height = contentSize.height * scaleY;
		return CGRect.make(position.x - anchorPoint.x * width, position.y - anchorPoint.y * height, width, height);
	}

	public void schedule(String selector, float interval) {
		schedules.put(selector, new float[] { interval, 0 });
	}

	public void unschedule(String selector) {
		schedules.remove(selector);
	}

	public void scheduleUpdate() {
		updateScheduled = true;
	}

	public void cleanup() {
		schedules.clear();
		updateScheduled = false;
		for (CCNode child : children)
			child.cleanup();
	}

	public void onEnter() {
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onEnter();
	}

	public void onEnterTransitionDidFinish() {
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onEnterTransitionDidFinish();
	}

	public void onExit() {
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onExit();
	}

	void collect(List<CCNode> nodes) {
		nodes.add(this);
		for (CCNode child : children)
			child.collect(nodes);
	}

	void tick(float dt) {
		if (updateScheduled)
			invoke(this, "update", float.class, dt);
		for (Map.Entry<String, float[]> entry : new ArrayList<Map.Entry<String, float[]>>(schedules.entrySet())) {
			float[] timer = entry.getValue();
			timer[1] += dt;
			if (timer[1] >= timer[0] && schedules.get(entry.getKey()) == timer) {
				float elapsed = timer[1];
				timer[1] = 0;
				invoke(this, entry.getKey(), float.class, elapsed);
			}
		}
	}

	/** Calls target's public method named selector with one argument, as the engine's selectors are called. */
	public static void invoke(Object target, String selector, Class<?> type, Object arg) {
		try {
			target.getClass().getMethod(selector, type).invoke(target, arg);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
