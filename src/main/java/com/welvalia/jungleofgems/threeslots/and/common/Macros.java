package com.welvalia.jungleofgems.threeslots.and.common;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class Macros {

	static CGSize m_winSize;

	/**
	 * Keeps the director's window size for the other macros; call it once the screen size is set.
	 */
	public static void INIT_SIZE_SCALE()
	{
		m_winSize = CCDirector.sharedDirector().winSize();
	}

	public static void LOCATE_NODE_CENTER(CCNode parent, CCNode node)
	{
		node.setPosition(m_winSize.width / 2, m_winSize.height / 2);
		parent.addChild(node);
	}

	/**
	 * Runs a new scene holding layer in place of the running one, which current belongs to.
	 */
	public static void REPLACE_LAYER(CCLayer current, CCLayer layer)
	{
		CCScene scene = CCScene.node();
		scene.addChild(layer);
		CCDirector.sharedDirector().replaceScene(scene);
	}
}
