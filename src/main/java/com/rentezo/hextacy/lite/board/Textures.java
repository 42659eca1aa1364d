/*
 * Holds every texture the board and menus use, as public static fields, and offers three loaders
 * that fill them. Each loader creates a fresh m in batch, builds an at for each asset path, and
 * passes each texture once to batch.a. It then ends with one no-argument batch.a() call. The
 * loaders assign the same fields and differ only in the order in which textures are passed to
 * batch, above all where the ten digit textures fall. Screen's constructor reads bgLeft, bgRight
 * and bgBottom, and Tile's constructor reads redTile. A loader must therefore run before either is
 * built, or those reads hit null fields and throw NullPointerException.
 */
package com.rentezo.hextacy.lite.board;

import com.stickycoding.rokon.at;
import com.stickycoding.rokon.m;

import java.util.ArrayList;

public final class Textures {

    /**
     * Every public texture field is null until a loader runs, and each later loader call rebinds
     * it to a newly built object.
     */
    public static at resetButton;
    public static at normalButton;
    public static at hardcoreButton;
    public static at pureButton;
    public static at optionsButton;
    public static at soundButton;
    public static at colorsButton;
    public static at vibrationsButton;
    public static at labelNormal;
    public static at labelHardcore;
    public static at labelPure;

    /**
     * Replaced at the start of every loader, so only the batch from the most recent call stays
     * referenced here.
     */
    private static m batch;
    /**
     * Built inside each loader and then published through digitSprites; both names refer to the
     * same list object.
     */
    private static ArrayList digitList;

    /**
     * Read by Screen's constructor for both the size and the image of its three background panels.
     */
    public static at bgLeft;
    public static at bgRight;
    public static at bgBottom;

    /**
     * Kept in normal/highlight pairs; Tile.updateImage picks one from its type and highlight flag.
     */
    public static at redTile;
    public static at redTileHighlight;
    public static at blueTile;
    public static at blueTileHighlight;
    public static at orangeTile;
    public static at orangeTileHighlight;
    public static at whiteTile;
    public static at whiteTileHighlight;
    public static at yellowTile;
    public static at yellowTileHighlight;
    public static at bombTile;
    public static at bombTileHighlight;
    public static at convertTile;
    public static at convertTileHighlight;

    public static at levelGlowLabel;
    public static at noMovesNotification;

    /**
     * Index n holds the texture from "glowdigits/digit_n", so get(n) gives digit n. The list is
     * raw, so callers cast each element to at.
     */
    public static ArrayList digitSprites;
    public static at headerMain;
    public static at newGameButton;
    public static at hiscoresButton;
    public static at aboutButton;
    public static at creditsButton;
    public static at backButton;

    public static at speakerOnButton;
    public static at speakerOffButton;

    /**
     * Builds all ten digits first but passes only digit 0 early, between the menu buttons and the
     * tiles; the other nine are passed near the end.
     */
    public static void loadTextures() {
        batch = new m();

        digitList = new ArrayList();
        // The order of these add calls fixes the index-to-digit mapping that every
        // digitSprites.get(n) call relies on.
        digitList.add(new at("glowdigits/digit_0", (byte) 0));
        digitList.add(new at("glowdigits/digit_1", (byte) 0));
        digitList.add(new at("glowdigits/digit_2", (byte) 0));
        digitList.add(new at("glowdigits/digit_3", (byte) 0));
        digitList.add(new at("glowdigits/digit_4", (byte) 0));
        digitList.add(new at("glowdigits/digit_5", (byte) 0));
        digitList.add(new at("glowdigits/digit_6", (byte) 0));
        digitList.add(new at("glowdigits/digit_7", (byte) 0));
        digitList.add(new at("glowdigits/digit_8", (byte) 0));
        digitList.add(new at("glowdigits/digit_9", (byte) 0));

        // From here on, digitSprites and digitList are the same list.
        digitSprites = digitList;

        headerMain = new at("menu/headermain", (byte) 0);
        // Each constructor is followed at once by batch.a with the same object; a texture built
        // here but never passed stays out of the batch sequence.
        batch.a(headerMain);

        noMovesNotification = new at("notifications/notification_nomovesleft",
                (byte) 0);
        batch.a(noMovesNotification);

        // Background panels
        bgBottom = new at("bgbottom540", (byte) 0);
        batch.a(bgBottom);
        bgLeft = new at("bgleft", (byte) 0);
        batch.a(bgLeft);
        bgRight = new at("bgright", (byte) 0);
        batch.a(bgRight);

        // Menu buttons
        vibrationsButton = new at("menu/menuvibrations", (byte) 0);
        batch.a(vibrationsButton);
        newGameButton = new at("menu/menunewgame", (byte) 0);
        batch.a(newGameButton);
        hardcoreButton = new at("menu/menuhardcore", (byte) 0);
        batch.a(hardcoreButton);
        hiscoresButton = new at("menu/menuhiscores", (byte) 0);
        batch.a(hiscoresButton);

        optionsButton = new at("menu/menuoptions", (byte) 0);
        batch.a(optionsButton);
        normalButton = new at("menu/menunormal", (byte) 0);
        batch.a(normalButton);
        colorsButton = new at("menu/menucolors", (byte) 0);
        batch.a(colorsButton);

        creditsButton = new at("menu/menucredits", (byte) 0);
        batch.a(creditsButton);
        soundButton = new at("menu/menusound", (byte) 0);
        batch.a(soundButton);

        // Score display textures
        batch.a((at) digitSprites.get(0));

        // Tile textures
        orangeTile = new at("gloss/tile_orange", (byte) 0);
        batch.a(orangeTile);
        orangeTileHighlight = new at("gloss/tile_orange_highlight", (byte) 0);
        batch.a(orangeTileHighlight);
        yellowTile = new at("gloss/tile_yellow", (byte) 0);
        batch.a(yellowTile);
        yellowTileHighlight = new at("gloss/tile_yellow_highlight", (byte) 0);
        batch.a(yellowTileHighlight);
        redTile = new at("gloss/tile_red", (byte) 0);
        batch.a(redTile);
        redTileHighlight = new at("gloss/tile_red_highlight", (byte) 0);
        batch.a(redTileHighlight);
        whiteTile = new at("gloss/tile_white", (byte) 0);
        batch.a(whiteTile);
        whiteTileHighlight = new at("gloss/tile_white_highlight", (byte) 0);
        batch.a(whiteTileHighlight);
        blueTile = new at("gloss/tile_blue", (byte) 0);
        batch.a(blueTile);
        blueTileHighlight = new at("gloss/tile_blue_highlight", (byte) 0);
        batch.a(blueTileHighlight);
        bombTile = new at("gloss/tile_bomb", (byte) 0);
        batch.a(bombTile);
        bombTileHighlight = new at("gloss/tile_bomb_highlight", (byte) 0);
        batch.a(bombTileHighlight);
        convertTile = new at("gloss/tile_convert", (byte) 0);
        batch.a(convertTile);
        convertTileHighlight = new at("gloss/tile_convert_highlight", (byte) 0);
        batch.a(convertTileHighlight);

        // Aux menu buttons and labels
        aboutButton = new at("menu/menuabout", (byte) 0);
        batch.a(aboutButton);
        labelHardcore = new at("menu/labelhardcore", (byte) 0);
        batch.a(labelHardcore);
        labelNormal = new at("menu/labelnormal", (byte) 0);
        batch.a(labelNormal);
        resetButton = new at("menu/menureset", (byte) 0);
        batch.a(resetButton);
        backButton = new at("menu/menuback", (byte) 0);
        batch.a(backButton);
        pureButton = new at("menu/menupure", (byte) 0);
        batch.a(pureButton);
        labelPure = new at("menu/labelpure", (byte) 0);
        batch.a(labelPure);

        // The remaining nine digits are passed in the order 6, 9, 8, 2, 7, 5, 4, 3, 1, so,
        // counting digit 0 above, each digit is passed exactly once in this method.
        batch.a((at) digitSprites.get(6));
        batch.a((at) digitSprites.get(9));
        batch.a((at) digitSprites.get(8));
        batch.a((at) digitSprites.get(2));
        batch.a((at) digitSprites.get(7));
        batch.a((at) digitSprites.get(5));
        batch.a((at) digitSprites.get(4));
        batch.a((at) digitSprites.get(3));
        batch.a((at) digitSprites.get(1));

        // Speaker buttons
        speakerOnButton = new at("menu/speakeron", (byte) 0);
        batch.a(speakerOnButton);
        speakerOffButton = new at("menu/speakeroff", (byte) 0);
        batch.a(speakerOffButton);

        // Level label
        levelGlowLabel = new at("labels/text_level_glow", (byte) 0);
        batch.a(levelGlowLabel);

        // Runs once, after every batch.a(texture) call; a texture added to this method has to go
        // above this line to stay in the same sequence.
        batch.a();
    }

    /**
     * Passes every non-digit texture first and builds the digits only near the end, then passes
     * all ten in a row before the speaker buttons and level label.
     */
    public static void loadTexturesDigitsLate() {
        batch = new m();

        headerMain = new at("menu/headermain", (byte) 0);
        // Header and notification open the sequence, as in loadTextures.
        batch.a(headerMain);

        noMovesNotification = new at("notifications/notification_nomovesleft",
                (byte) 0);
        batch.a(noMovesNotification);

        // Background panels
        bgBottom = new at("bgbottom540", (byte) 0);
        batch.a(bgBottom);
        bgLeft = new at("bgleft", (byte) 0);
        batch.a(bgLeft);
        bgRight = new at("bgright", (byte) 0);
        batch.a(bgRight);

        // Menu buttons
        vibrationsButton = new at("menu/menuvibrations", (byte) 0);
        batch.a(vibrationsButton);
        newGameButton = new at("menu/menunewgame", (byte) 0);
        batch.a(newGameButton);
        hardcoreButton = new at("menu/menuhardcore", (byte) 0);
        batch.a(hardcoreButton);
        hiscoresButton = new at("menu/menuhiscores", (byte) 0);
        batch.a(hiscoresButton);

        optionsButton = new at("menu/menuoptions", (byte) 0);
        batch.a(optionsButton);
        normalButton = new at("menu/menunormal", (byte) 0);
        batch.a(normalButton);
        colorsButton = new at("menu/menucolors", (byte) 0);
        batch.a(colorsButton);

        creditsButton = new at("menu/menucredits", (byte) 0);
        batch.a(creditsButton);
        soundButton = new at("menu/menusound", (byte) 0);
        batch.a(soundButton);
        // Here the about button sits with the other menu buttons, just after the sound button.
        aboutButton = new at("menu/menuabout", (byte) 0);
        batch.a(aboutButton);

        // Tile textures
        orangeTile = new at("gloss/tile_orange", (byte) 0);
        batch.a(orangeTile);
        orangeTileHighlight = new at("gloss/tile_orange_highlight", (byte) 0);
        batch.a(orangeTileHighlight);
        yellowTile = new at("gloss/tile_yellow", (byte) 0);
        batch.a(yellowTile);
        yellowTileHighlight = new at("gloss/tile_yellow_highlight", (byte) 0);
        batch.a(yellowTileHighlight);
        redTile = new at("gloss/tile_red", (byte) 0);
        batch.a(redTile);
        redTileHighlight = new at("gloss/tile_red_highlight", (byte) 0);
        batch.a(redTileHighlight);
        whiteTile = new at("gloss/tile_white", (byte) 0);
        batch.a(whiteTile);
        whiteTileHighlight = new at("gloss/tile_white_highlight", (byte) 0);
        batch.a(whiteTileHighlight);
        blueTile = new at("gloss/tile_blue", (byte) 0);
        batch.a(blueTile);
        blueTileHighlight = new at("gloss/tile_blue_highlight", (byte) 0);
        batch.a(blueTileHighlight);
        bombTile = new at("gloss/tile_bomb", (byte) 0);
        batch.a(bombTile);
        bombTileHighlight = new at("gloss/tile_bomb_highlight", (byte) 0);
        batch.a(bombTileHighlight);
        convertTile = new at("gloss/tile_convert", (byte) 0);
        batch.a(convertTile);
        convertTileHighlight = new at("gloss/tile_convert_highlight", (byte) 0);
        batch.a(convertTileHighlight);

        // Labels come before the reset, back and pure entries here, while loadTextures puts the
        // about button first in this group.
        labelHardcore = new at("menu/labelhardcore", (byte) 0);
        batch.a(labelHardcore);
        labelNormal = new at("menu/labelnormal", (byte) 0);
        batch.a(labelNormal);

        resetButton = new at("menu/menureset", (byte) 0);
        batch.a(resetButton);
        backButton = new at("menu/menuback", (byte) 0);
        batch.a(backButton);
        pureButton = new at("menu/menupure", (byte) 0);
        batch.a(pureButton);
        labelPure = new at("menu/labelpure", (byte) 0);
        batch.a(labelPure);

        // Until this line, digitSprites still points at the list from an earlier loader call, or
        // is null on the first call.
        digitList = new ArrayList();
        digitList.add(new at("glowdigits/digit_0", (byte) 0));
        digitList.add(new at("glowdigits/digit_1", (byte) 0));
        digitList.add(new at("glowdigits/digit_2", (byte) 0));
        digitList.add(new at("glowdigits/digit_3", (byte) 0));
        digitList.add(new at("glowdigits/digit_4", (byte) 0));
        digitList.add(new at("glowdigits/digit_5", (byte) 0));
        digitList.add(new at("glowdigits/digit_6", (byte) 0));
        digitList.add(new at("glowdigits/digit_7", (byte) 0));
        digitList.add(new at("glowdigits/digit_8", (byte) 0));
        digitList.add(new at("glowdigits/digit_9", (byte) 0));

        // Only from here does digitSprites see the newly built digit textures.
        digitSprites = digitList;

        // All ten digits are passed together, in the order 0, 9, 6, 8, 2, 7, 5, 4, 3, 1.
        batch.a((at) digitSprites.get(0));
        batch.a((at) digitSprites.get(9));
        batch.a((at) digitSprites.get(6));
        batch.a((at) digitSprites.get(8));
        batch.a((at) digitSprites.get(2));
        batch.a((at) digitSprites.get(7));
        batch.a((at) digitSprites.get(5));
        batch.a((at) digitSprites.get(4));
        batch.a((at) digitSprites.get(3));
        batch.a((at) digitSprites.get(1));

        // Speaker buttons
        speakerOnButton = new at("menu/speakeron", (byte) 0);
        batch.a(speakerOnButton);
        speakerOffButton = new at("menu/speakeroff", (byte) 0);
        batch.a(speakerOffButton);

        // Level label
        levelGlowLabel = new at("labels/text_level_glow", (byte) 0);
        batch.a(levelGlowLabel);

        // Runs once, after the speaker buttons and level label, as in the other loaders.
        batch.a();
    }

    /**
     * Builds the digits first and passes all ten right after the backgrounds and notification,
     * before any menu button or tile texture.
     */
    public static void loadTexturesDigitsEarly() {
        batch = new m();

        digitList = new ArrayList();
        digitList.add(new at("glowdigits/digit_0", (byte) 0));
        digitList.add(new at("glowdigits/digit_1", (byte) 0));
        digitList.add(new at("glowdigits/digit_2", (byte) 0));
        digitList.add(new at("glowdigits/digit_3", (byte) 0));
        digitList.add(new at("glowdigits/digit_4", (byte) 0));
        digitList.add(new at("glowdigits/digit_5", (byte) 0));
        digitList.add(new at("glowdigits/digit_6", (byte) 0));
        digitList.add(new at("glowdigits/digit_7", (byte) 0));
        digitList.add(new at("glowdigits/digit_8", (byte) 0));
        digitList.add(new at("glowdigits/digit_9", (byte) 0));

        digitSprites = digitList;
        // In this loader the notification sits between bgRight and bgBottom rather than before the
        // backgrounds.
        headerMain = new at("menu/headermain", (byte) 0);
        batch.a(headerMain);
        bgLeft = new at("bgleft", (byte) 0);
        batch.a(bgLeft);
        bgRight = new at("bgright", (byte) 0);
        batch.a(bgRight);
        noMovesNotification = new at("notifications/notification_nomovesleft",
                (byte) 0);
        batch.a(noMovesNotification);

        bgBottom = new at("bgbottom540", (byte) 0);
        batch.a(bgBottom);

        // Digit order here is 0, 9, 6, 8, 4, 2, 7, 5, 3, 1; digit 4 comes earlier than in
        // loadTexturesDigitsLate.
        batch.a((at) digitSprites.get(0));
        batch.a((at) digitSprites.get(9));
        batch.a((at) digitSprites.get(6));
        batch.a((at) digitSprites.get(8));
        batch.a((at) digitSprites.get(4));
        batch.a((at) digitSprites.get(2));
        batch.a((at) digitSprites.get(7));
        batch.a((at) digitSprites.get(5));
        batch.a((at) digitSprites.get(3));
        batch.a((at) digitSprites.get(1));

        // Menu buttons follow the digits in the same order as the other loaders, with the about
        // button last in this group.
        vibrationsButton = new at("menu/menuvibrations", (byte) 0);
        batch.a(vibrationsButton);
        newGameButton = new at("menu/menunewgame", (byte) 0);
        batch.a(newGameButton);
        hardcoreButton = new at("menu/menuhardcore", (byte) 0);
        batch.a(hardcoreButton);
        hiscoresButton = new at("menu/menuhiscores", (byte) 0);
        batch.a(hiscoresButton);

        optionsButton = new at("menu/menuoptions", (byte) 0);
        batch.a(optionsButton);
        normalButton = new at("menu/menunormal", (byte) 0);
        batch.a(normalButton);
        colorsButton = new at("menu/menucolors", (byte) 0);
        batch.a(colorsButton);

        creditsButton = new at("menu/menucredits", (byte) 0);
        batch.a(creditsButton);
        soundButton = new at("menu/menusound", (byte) 0);
        batch.a(soundButton);
        aboutButton = new at("menu/menuabout", (byte) 0);
        batch.a(aboutButton);

        // The tile order matches the other loaders, so only the digits' position in the sequence
        // differs.
        orangeTile = new at("gloss/tile_orange", (byte) 0);
        batch.a(orangeTile);
        orangeTileHighlight = new at("gloss/tile_orange_highlight", (byte) 0);
        batch.a(orangeTileHighlight);
        yellowTile = new at("gloss/tile_yellow", (byte) 0);
        batch.a(yellowTile);
        yellowTileHighlight = new at("gloss/tile_yellow_highlight", (byte) 0);
        batch.a(yellowTileHighlight);
        redTile = new at("gloss/tile_red", (byte) 0);
        batch.a(redTile);
        redTileHighlight = new at("gloss/tile_red_highlight", (byte) 0);
        batch.a(redTileHighlight);
        whiteTile = new at("gloss/tile_white", (byte) 0);
        batch.a(whiteTile);
        whiteTileHighlight = new at("gloss/tile_white_highlight", (byte) 0);
        batch.a(whiteTileHighlight);
        blueTile = new at("gloss/tile_blue", (byte) 0);
        batch.a(blueTile);
        blueTileHighlight = new at("gloss/tile_blue_highlight", (byte) 0);
        batch.a(blueTileHighlight);
        bombTile = new at("gloss/tile_bomb", (byte) 0);
        batch.a(bombTile);
        bombTileHighlight = new at("gloss/tile_bomb_highlight", (byte) 0);
        batch.a(bombTileHighlight);
        convertTile = new at("gloss/tile_convert", (byte) 0);
        batch.a(convertTile);
        convertTileHighlight = new at("gloss/tile_convert_highlight", (byte) 0);
        batch.a(convertTileHighlight);

        // Reset, back and pure come before the three mode labels here, while
        // loadTexturesDigitsLate passes the labels first.
        resetButton = new at("menu/menureset", (byte) 0);
        batch.a(resetButton);
        backButton = new at("menu/menuback", (byte) 0);
        batch.a(backButton);
        pureButton = new at("menu/menupure", (byte) 0);
        batch.a(pureButton);
        labelHardcore = new at("menu/labelhardcore", (byte) 0);
        batch.a(labelHardcore);
        labelNormal = new at("menu/labelnormal", (byte) 0);
        batch.a(labelNormal);
        labelPure = new at("menu/labelpure", (byte) 0);
        batch.a(labelPure);

        // Speaker buttons, then the level label, close the sequence as in the other two loaders.
        speakerOnButton = new at("menu/speakeron", (byte) 0);
        batch.a(speakerOnButton);
        speakerOffButton = new at("menu/speakeroff", (byte) 0);
        batch.a(speakerOffButton);

        // Level label
        levelGlowLabel = new at("labels/text_level_glow", (byte) 0);
        batch.a(levelGlowLabel);

        // Runs once, after every texture from this loader has been passed to batch.
        batch.a();
    }
}
