/*
 * Base class for the game screens: the constructor reads the vibration preferences, places three
 * background images at positions divided by the activity's scale, and adds a fadeOverlay object.
 * The overridden callbacks a, b and c follow one finger by its id and send it to the onTap and
 * onTouchMove hooks. On finger-up, c starts a ReleaseThread, and after its delay that thread may
 * call onIdle. d() checks the fade flags on every call and, once fadeOverlay.o() reaches its end
 * value, asks the activity to show the main menu or score entry. touchDown, touchPending and
 * releaseThread are shared with ReleaseThread, which locks on this Screen.
 */
package com.rentezo.hextacy.lite.board;

import android.os.SystemClock;

import com.rentezo.hextacy.lite.HextacyActivity;
import com.rentezo.hextacy.lite.services.GameAudio;
import com.rentezo.hextacy.lite.services.Preferences;
import com.stickycoding.rokon.RokonActivity;
import com.stickycoding.rokon.ad;
import com.stickycoding.rokon.bd;
import com.stickycoding.rokon.bj;
import com.stickycoding.rokon.w;

import java.util.ArrayList;

public class Screen extends bd {

    protected final HextacyActivity activity;
    protected GameAudio audio;
    protected TileBoard board;
    protected int score;
    protected int level;
    protected String mode;
    /**
     * Package-private so ReleaseThread can compare itself against it; c() overwrites it on every
     * tracked finger-up.
     */
    Thread releaseThread;
    protected float scale;
    protected boolean gameOver;

    private ad fadeOverlay;
    private boolean fadingToMenu = false;
    private boolean fadingToScoreEntry = false;
    private boolean fadingFromBlack = false;

    private ArrayList entities = new ArrayList();
    private ArrayList overlayEntities = new ArrayList();
    private ArrayList pendingEntities = new ArrayList();

    /**
     * True from an accepted finger-down until that finger lifts; ReleaseThread reads it to decide
     * whether onIdle should run.
     */
    boolean touchDown = false;

    /**
     * Starts at -1 and is not cleared on finger-up, so b() and c() keep matching the last tracked
     * id afterwards.
     */
    private int touchId = -1;
    private float touchX;
    private float touchY;

    /**
     * Set on finger-up and cleared either by ReleaseThread after its delay or by a new finger-down
     * that comes first.
     */
    private boolean touchPending = false;

    protected boolean vibrateSoft = false;
    protected boolean vibrateHard = false;

    public Screen(HextacyActivity activity, GameAudio audio) {
        super(4, 64);

        this.activity = activity;
        this.audio = audio;

        // Soft takes priority when both preferences are enabled, so at most one of the two flags
        // ends up true.
        if (Preferences.isVibrateSoftEnabled(activity)) {
            vibrateSoft = true;
            vibrateHard = false;
        } else if (Preferences.isVibrateHardEnabled(activity)) {
            vibrateSoft = false;
            vibrateHard = true;
        } else {
            vibrateSoft = false;
            vibrateHard = false;
        }

        gameOver = false;
        scale = activity.getScale();

        bj leftBg = new bj(activity.offsetX, 0.0f, Textures.bgLeft.g(),
                Textures.bgLeft.h());
        // X positions are divided by scale, then shifted by offsetX; with scale 2 and offsetX 0
        // the right panel starts at 432 / 2 = 216.
        bj rightBg = new bj(432.0f / scale + activity.offsetX, 0.0f,
                Textures.bgRight.g(), Textures.bgRight.h());
        bj bottomBg = new bj(48.0f / scale + activity.offsetX, 540.0f / scale,
                Textures.bgBottom.g(), Textures.bgBottom.h());

        leftBg.a(Textures.bgLeft);
        rightBg.a(Textures.bgRight);
        bottomBg.a(Textures.bgBottom);

        a(0, leftBg);
        a(0, rightBg);
        a(0, bottomBg);

        fadeOverlay = new ad(0.0f, 0.0f, RokonActivity.s(), RokonActivity.t());
        fadeOverlay.a(0.0f, 0.0f, 0.0f);
        a(3, fadeOverlay);
    }

    void setTouchPending(boolean set) {
        synchronized (this) {
            touchPending = set;
        }
    }

    private boolean isTouchPending() {
        synchronized (this) {
            return touchPending;
        }
    }

    public void reset() {
        score = 0;
        level = 1;
        // board is never assigned in this class, so a subclass must set it before reset() is
        // called.
        board.resetBoard();
        gameOver = false;
    }

    protected void onTap(float x, float y) {
    }

    @Override
    public final synchronized void a(float x, float y, int id) {
        // Only the first finger is accepted; further fingers are ignored until the tracked one
        // lifts.
        if (!touchDown) {
            touchDown = true;
            touchId = id;
            touchX = x;
            touchY = y;

            w.b("Finger down: " + SystemClock.uptimeMillis());

            if (isTouchPending()) {
                // With pending cleared and touchDown now true, the waiting ReleaseThread skips
                // onIdle when it wakes.
                setTouchPending(false);
                onTouchMove(x, y);
            } else {
                onTap(x, y);
            }
        }
    }

    protected final void addSpriteGroup(ScoreDisplay g) {
        // Each element is cast to ad, so any other element type throws ClassCastException.
        ArrayList digits = g.getDigits();

        for (int i = 0; i < digits.size(); i++) {
            a(1, (ad) digits.get(i));
        }
    }

    protected void onIdle() {
    }

    protected void onTouchMove(float x, float y) {
    }

    @Override
    public final void b(float x, float y, int id) {
        // Moves from fingers other than the tracked one are ignored.
        if (id == touchId) {
            touchX = x;
            touchY = y;
            onTouchMove(x, y);
        }
    }

    @Override
    public final void c(float x, float y, int id) {
        if (id == touchId) {
            touchX = x;
            touchY = y;

            w.b("Finger up: " + SystemClock.uptimeMillis());

            // touchDown is cleared before the thread starts, so the thread can see that the finger
            // is up.
            touchDown = false;
            setTouchPending(true);

            // Storing the new thread means any earlier ReleaseThread no longer matches and does
            // nothing when it wakes.
            releaseThread = new ReleaseThread(this);
            releaseThread.start();
        }
    }

    @Override
    public void d() {
        // Only one branch runs per call, and the menu fade is checked first; completion needs o()
        // to equal exactly 1.0f or 0.0f.
        if (fadingToMenu) {
            if (fadeOverlay.o() == 1.0f) {
                fadingToMenu = false;
                // The flag is cleared before switching, so a later d() call does not show the menu
                // again.
                activity.showMainMenu();
            }
        } else if (fadingToScoreEntry) {
            if (fadeOverlay.o() == 1.0f) {
                fadingToScoreEntry = false;
                activity.showScoreEntry();
            }
        } else if (fadingFromBlack) {
            if (fadeOverlay.o() == 0.0f) {
                fadingFromBlack = false;
            }
        }
    }

    public final int getScore() {
        return score;
    }

    public final String getMode() {
        return mode;
    }

    public final boolean isTransitioning() {
        return fadingToMenu || fadingToScoreEntry || fadingFromBlack;
    }

    @Override
    public final void h() {
    }

    @Override
    public final void i() {
    }

    public final void fadeFromBlack() {
        // The overlay goes from 1.0f toward 0.0f over 500. d() clears fadingFromBlack once o() reaches
        // 0.0f.
        fadeOverlay.d(1.0f);
        fadeOverlay.a(0.0f, 500);
        fadingFromBlack = true;
    }

    public final void fadeToMenu() {
        // If o() is already 1.0f, no new animation starts and the next d() call shows the menu at
        // once.
        if (fadeOverlay.o() != 1.0f) {
            fadeOverlay.d(0.0f);
            fadeOverlay.a(1.0f, 500);
        }
        fadingToMenu = true;
    }

    public final void fadeToScoreEntry() {
        // Same as fadeToMenu, but on completion it calls showScoreEntry instead of showMainMenu.
        if (fadeOverlay.o() != 1.0f) {
            fadeOverlay.d(0.0f);
            fadeOverlay.a(1.0f, 500);
        }
        fadingToScoreEntry = true;
    }

    protected final void markGameOver() {
        gameOver = true;

        // Haptics are stopped only when one of the vibration modes is enabled.
        if (vibrateSoft || vibrateHard) {
            activity.haptics.stopAll();
        }
    }
}
