// Stand-in for cocos2d-android's CCDirector (the engine is served by no registry): no GL thread and no drawing.
// It keeps the running scene and the scene stack, and ticks the running scene's schedules from a Handler on the
// main looper at the animation interval.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector s_director = new CCDirector();

	private Activity activity;
	private CGSize winSize = CGSize.make(0, 0);
	private float animationInterval = 1.0f / 60.0f;
	private boolean isPaused;
	private CCScene runningScene;
	private final List<CCScene> scenes = new ArrayList<CCScene>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long lastTick;
	private final Runnable ticker = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastTick) / 1000.0f;
			lastTick = now;
			handler.postDelayed(this, Math.round(animationInterval * 1000));
			if (runningScene == null)
				return;
			List<CCNode> nodes = new ArrayList<CCNode>();
			((CCNode) runningScene).collect(nodes);
			for (CCNode node : nodes)
				node.tick(dt);
		}
	};

	public static CCDirector sharedDirector() {
		return s_director;
	}

	public void attachInView(View view) {
		// Unlike the engine, which binds the director to the GL view here, this stub ends any
		// running scene first and keeps only the view's activity.
		end();
		activity = (Activity) view.getContext();
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * Ignored in this stub, while the engine's director applies the given device orientation.
	 */
	public void setDeviceOrientation(int orientation) {
	}

	public void setScreenSize(float width, float height) {
		winSize = CGSize.make(width, height);
	}

	public CGSize winSize() {
		return CGSize.make(winSize.width, winSize.height);
	}

	public void setAnimationInterval(float interval) {
		animationInterval = interval;
	}

	/**
	 * Ignored in this stub, while the engine's director draws a frame-rate counter when this is
	 * set.
	 */
	public void setDisplayFPS(boolean display) {
	}

	public void purgeCachedData() {
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public boolean getIsPaused() {
		return isPaused;
	}

	public void runWithScene(CCScene scene) {
		enter(scene);
		onResume();
	}

	public void replaceScene(CCScene scene) {
		leave();
		enter(scene);
	}

	public void pushScene(CCScene scene) {
		runningScene.onExit();
		scenes.add(runningScene);
		enter(scene);
	}

	public void popScene() {
		leave();
		if (scenes.isEmpty())
			end();
		else
			enter(scenes.remove(scenes.size() - 1));
	}

	public void onPause() {
		isPaused = true;
		handler.removeCallbacks(ticker);
	}

	public void onResume() {
		isPaused = false;
		handler.removeCallbacks(ticker);
		lastTick = SystemClock.uptimeMillis();
		handler.postDelayed(ticker, Math.round(animationInterval * 1000));
	}

	public void end() {
		handler.removeCallbacks(ticker);
		if (runningScene != null)
			leave();
		for (CCScene scene : scenes)
			scene.cleanup();
		scenes.clear();
		runningScene = null;
	}

	private void enter(CCScene scene) {
		runningScene = scene;
		scene.onEnter();
		scene.onEnterTransitionDidFinish();
	}

	private void leave() {
		runningScene.onExit();
		runningScene.cleanup();
	}
}
