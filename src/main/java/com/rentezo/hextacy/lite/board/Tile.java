package com.rentezo.hextacy.lite.board;

import com.stickycoding.rokon.bj;

/**
 * A board cell whose drawable is chosen from its type and highlight state. A loader in Textures
 * must have run before construction, because the constructor reads Textures.redTile.
 */
public final class Tile extends bj {

    public int type;
    public int row;
    public int column;

    /**
     * Base fall-time factor, multiplied once by the constructor's scale argument.
     */
    private int fallTime = 200;
    private boolean highlighted = false;
    private boolean frozen = false;
    private boolean fallable = true;

    /**
     * setType runs before fallTime is scaled. It touches only the image and fallable, so this
     * order does not change the scaled fall time.
     */
    public Tile(int type, float scale) {
        super(0.0f, 0.0f, Textures.redTile.g(), Textures.redTile.h());
        setType(type);
        fallTime = (int) (fallTime * scale);
    }

    /**
     * Only the types 0, 1, 3, 6, 7, 9 and 10 have images. Any other type leaves the current image
     * unchanged.
     */
    private void updateImage() {
        switch (this.type) {
            case 0:
                if (highlighted) {
                    a(Textures.blueTileHighlight);
                } else {
                    a(Textures.blueTile);
                }
                break;
            case 1:
                if (highlighted) {
                    a(Textures.redTileHighlight);
                } else {
                    a(Textures.redTile);
                }
                break;
            case 3:
                if (highlighted) {
                    a(Textures.orangeTileHighlight);
                } else {
                    a(Textures.orangeTile);
                }
                break;
            case 6:
                if (highlighted) {
                    a(Textures.whiteTileHighlight);
                } else {
                    a(Textures.whiteTile);
                }
                break;
            case 7:
                if (highlighted) {
                    a(Textures.yellowTileHighlight);
                } else {
                    a(Textures.yellowTile);
                }
                break;
            case 9:
                if (highlighted) {
                    a(Textures.bombTileHighlight);
                } else {
                    a(Textures.bombTile);
                }
                break;
            case 10:
                if (highlighted) {
                    a(Textures.convertTileHighlight);
                } else {
                    a(Textures.convertTile);
                }
                break;
        }
    }

    /**
     * K and L are offset by half of n and o, so (x, y) ends up as the centre that getCenterX and
     * getCenterY return.
     */
    public final void setCenter(float x, float y) {
        K = x - n * 0.5f;
        L = y - o * 0.5f;
    }

    public final void setType(int type) {
        this.type = type;
        // Types 9 and 10 are the only ones marked not fallable.
        if (type == 9 || type == 10)
            fallable = false;
        else
            fallable = true;
        updateImage();
    }

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        updateImage();
    }

    public final void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public final boolean isFallable() {
        return fallable;
    }

    /**
     * The time grows with the square root of the distance. For example, with scale = 1 (factor 200), a
     * drop of 400 gives sqrt(4)*200 = 400. A target above the current L makes sqrt return NaN,
     * which the int cast turns into 0.
     */
    public final void animateFall(float y) {
        y -= o * 0.5f;
        int travelTime = (int) (Math.sqrt((y - L) / 100.0f) * fallTime);
        a(K, y, travelTime, 2);
    }

    public final boolean isMoving() {
        return J;
    }

    @Override
    public final boolean e() {
        return k;
    }

    public final boolean isFrozen() {
        return frozen;
    }

    public final float getCenterX() {
        return K + n * 0.5f;
    }

    public final float getCenterY() {
        return L + o * 0.5f;
    }
}
