/*
 * Stand-in for the Rokon engine's texture (not the real engine), with only the members the game
 * calls. Its size is read from the PNG header of <texture folder><name>.png in the assets when its
 * batch completes; no image is decoded.
 */
package com.stickycoding.rokon;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class at {
	private final String name;
	private int width;
	private int height;

	public at(String name, byte type) {
		this.name = name;
	}

	public int g() {
		return width;
	}

	public int h() {
		return height;
	}

	void load() {
		String path = RokonActivity.current().textureFolder + name + ".png";
		byte[] head = new byte[24];
		try (InputStream in = RokonActivity.current().getAssets().open(path)) {
			new DataInputStream(in).readFully(head);
		} catch (IOException e) {
			throw new IllegalStateException("cannot read texture " + path, e);
		}
		// A PNG starts with its IHDR chunk: width and height are big-endian ints at 16 and 20.
		if (head[12] != 'I' || head[13] != 'H' || head[14] != 'D' || head[15] != 'R')
			throw new IllegalStateException("not a PNG: " + path);
		width = readInt(head, 16);
		height = readInt(head, 20);
	}

	private static int readInt(byte[] bytes, int at) {
		return (bytes[at] & 0xff) << 24 | (bytes[at + 1] & 0xff) << 16
				| (bytes[at + 2] & 0xff) << 8 | (bytes[at + 3] & 0xff);
	}
}
