/*
 * Stand-in for the Rokon engine's scene (not the real engine), with only the members the game
 * calls. It keeps its objects in layers; nothing is drawn.
 */
package com.stickycoding.rokon;

import java.util.ArrayList;

public class bd {
	private final ArrayList<ArrayList<au>> layers = new ArrayList<ArrayList<au>>();

	/** The per-layer capacity is not enforced. */
	public bd(int layerCount, int perLayer) {
		for (int i = 0; i < layerCount; i++)
			layers.add(new ArrayList<au>());
	}

	/** Adds the object to the layer, taking it off any scene that holds it first. */
	public void a(int layer, ad object) {
		a((au) object);
		synchronized (this) {
			layers.get(layer).add(object);
			object.scene = this;
		}
	}

	/** Adds the object to layer 0. */
	public void a(ad object) {
		a(0, object);
	}

	/** Takes the object off whatever scene holds it; none is fine. */
	public static void a(au object) {
		bd scene = object.scene;
		if (scene == null)
			return;
		synchronized (scene) {
			for (ArrayList<au> layer : scene.layers)
				layer.remove(object);
			object.scene = null;
		}
	}

	/** Touch down, in game units. */
	public void a(float x, float y, int id) {
	}

	/** Touch move, in game units. */
	public void b(float x, float y, int id) {
	}

	/** Touch up, in game units. */
	public void c(float x, float y, int id) {
	}

	/** Called every frame while the engine runs, after the animations advance. */
	public void d() {
	}

	/** Called when the engine pauses. */
	public void h() {
	}

	/** Called when the engine resumes. */
	public void i() {
	}

	// Synchronized with adding and removal: the game's ReleaseThread changes scenes off the main
	// thread.
	synchronized void step(long now) {
		for (ArrayList<au> layer : layers)
			for (au object : layer)
				object.step(now);
	}
}
