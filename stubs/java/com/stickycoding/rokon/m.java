/*
 * Stand-in for the Rokon engine's texture batch (not the real engine), with only the members the
 * game calls. Completing the batch reads each texture's size.
 */
package com.stickycoding.rokon;

import java.util.ArrayList;

public class m {
	private final ArrayList<at> textures = new ArrayList<at>();

	public void a(at texture) {
		textures.add(texture);
	}

	public void a() {
		for (at texture : textures)
			texture.load();
	}
}
