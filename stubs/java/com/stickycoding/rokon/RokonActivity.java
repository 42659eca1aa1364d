/*
 * Stand-in for the Rokon engine's activity (not the real engine), with only the members the game
 * calls. Nothing is drawn: a frame loop on the main thread animates the current scene's objects
 * and calls the scene's d(); touches reach the scene in game units.
 */
package com.stickycoding.rokon;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.stickycoding.rokon.a.a;

public class RokonActivity extends Activity {
	private static final long FRAME_MS = 16;

	private static RokonActivity current;
	private static float gameWidth;
	private static float gameHeight;

	String textureFolder = "";
	private bd scene;
	private Handler handler;

	private final Runnable frame = new Runnable() {
		public void run() {
			if (!h.isPaused() && scene != null) {
				scene.step(h.now());
				scene.d();
			}
			handler.postDelayed(this, FRAME_MS);
		}
	};

	/**
	 * The activity the engine runs in, for the engine's own classes (assets, texture folder).
	 */
	public static RokonActivity current() {
		return current;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		current = this;
		c();
	}

	/** Start hook, called from onCreate. */
	public void c() {
	}

	/** Ready hook, posted by y() so it runs after onCreate. */
	public void d() {
	}

	public void x() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void w() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public void a(float width, float height) {
		gameWidth = width;
		gameHeight = height;
	}

	public static float s() {
		return gameWidth;
	}

	public static float t() {
		return gameHeight;
	}

	/** A rendering option; nothing is rendered here. */
	public void z() {
	}

	public void a(String folder) {
		textureFolder = folder;
	}

	/**
	 * Creates the engine: a plain view, then d() once the main looper runs, then the frame loop.
	 */
	public void y() {
		setContentView(new View(this));
		h.reset();
		handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				d();
			}
		});
		handler.post(frame);
	}

	public void a(bd scene) {
		this.scene = scene;
	}

	public bd v() {
		return scene;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scene == null)
			return super.onTouchEvent(event);
		float scaleX = gameWidth / a.b();
		float scaleY = gameHeight / a.c();
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < event.getPointerCount(); i++)
				scene.b(event.getX(i) * scaleX, event.getY(i) * scaleY, event.getPointerId(i));
			return true;
		}
		int i = event.getActionIndex();
		float x = event.getX(i) * scaleX;
		float y = event.getY(i) * scaleY;
		int id = event.getPointerId(i);
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
			scene.a(x, y, id);
		else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
			scene.c(x, y, id);
		return true;
	}

	@Override
	protected void onDestroy() {
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		if (current == this)
			current = null;
		super.onDestroy();
	}
}
