/*
 * Mutable float x and y coordinates, both starting at zero.
 */
package com.rentezo.hextacy.lite.board;

public final class Point {

    public float x = 0.0f;
    public float y = 0.0f;
}
