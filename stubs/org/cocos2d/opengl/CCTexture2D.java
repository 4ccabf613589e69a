// Stand-in for cocos2d-android's CCTexture2D (the engine is served by no registry): no GL texture, only the
// image file it was made from, opened from the app's assets, and that image's size. A missing file fails.
package org.cocos2d.opengl;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.CCDirector;

public class CCTexture2D {
	public final String name;
	private final int width, height;

	public CCTexture2D(String file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new RuntimeException("Can't open image " + file, e);
		}
		name = file;
		width = options.outWidth;
		height = options.outHeight;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
