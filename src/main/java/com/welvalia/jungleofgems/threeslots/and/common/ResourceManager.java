/*
 * Hands out sprites by base name, adding the @2x.png suffix, through one shared instance created
 * on first call. Each call makes a new sprite.
 */
package com.welvalia.jungleofgems.threeslots.and.common;

import org.cocos2d.nodes.CCSprite;

/**
 * Sprites by image name: the art is named name@2x.png.
 */
public class ResourceManager {

	static ResourceManager _sharedResource = null;

	public static ResourceManager sharedResourceManager()
	{
		if(_sharedResource == null)
		{
			_sharedResource = new ResourceManager();
		}
		return _sharedResource;
	}

	public CCSprite getSpriteWithName(String name)
	{
		return CCSprite.sprite(name + "@2x.png");
	}
}
