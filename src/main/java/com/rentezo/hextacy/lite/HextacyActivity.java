/*
 * Runs the game on the Rokon activity. c() sizes the viewport from the screen width, picks a
 * texture folder and creates the haptics launcher; d() then loads textures, builds the menu and
 * the three mode scenes, and starts or releases music. The state field, 0 in a game and 1 on the
 * menu, steers the back and menu keys. Dialogs are opened by posting small Runnable objects to the
 * UI thread, which call showDialog with ids that onCreateDialog maps to dialog classes. Sound
 * toggles persist to Preferences and update the menu's speaker button.
 */
package com.rentezo.hextacy.lite;

import android.app.Dialog;
import android.media.AudioManager;
import android.util.Log;
import android.view.KeyEvent;

import com.dortara.uhl.Launcher;
import com.rentezo.hextacy.lite.board.Screen;
import com.rentezo.hextacy.lite.board.Textures;
import com.rentezo.hextacy.lite.dialog.BetaExpiredDialog;
import com.rentezo.hextacy.lite.dialog.ColorBlindDialog;
import com.rentezo.hextacy.lite.dialog.ContentDialog;
import com.rentezo.hextacy.lite.dialog.DifficultyDialog;
import com.rentezo.hextacy.lite.dialog.HighScoreDialog;
import com.rentezo.hextacy.lite.dialog.ResetProgressDialog;
import com.rentezo.hextacy.lite.dialog.ScoreEntryDialog;
import com.rentezo.hextacy.lite.dialog.SoundDialog;
import com.rentezo.hextacy.lite.dialog.SoundOptionsDialog;
import com.rentezo.hextacy.lite.dialog.TouchController;
import com.rentezo.hextacy.lite.services.GameAudio;
import com.rentezo.hextacy.lite.services.Preferences;
import com.rentezo.hextacy.lite.services.SoundPlayer;
import com.stickycoding.rokon.RokonActivity;
import com.stickycoding.rokon.a.a;
import com.stickycoding.rokon.w;

public class HextacyActivity extends RokonActivity {
	/**
	 * 1 means the main menu and 0 a game scene; onKeyDown branches on it, and it starts at 1.
	 */
	private int state = 1;
	// Rokon
	private ClassicGameScene classicScene;
	private HardcoreModeScreen hardcoreScene;
	private PureModeScreen pureScene;
	private Screen currentScene;

	private float gameWidth;
	private float gameHeight;
	private boolean mediumScreen = false;
	private boolean smallScreen = false;

	/**
	 * Horizontal shift that centres the 2:3 board; it becomes nonzero only on small screens whose
	 * height-to-width ratio is below 1.5, and scenes add it to their x positions.
	 */
	public int offsetX = 0;

	/**
	 * Keeps repeated back presses from calling finish more than once.
	 */
	private boolean finishing = false;
	/**
	 * Text for dialog 9; nothing in this class assigns it.
	 */
	private String dialogText = "";

	/**
	 * Set at the start of c(); while true, setState with a mode other than 0 shows the purchase
	 * dialog instead of switching scenes.
	 */
	private boolean running = false;

	private GameAudio audio; // Background game audio

	private TouchController mainMenu;

	/**
	 * Stays null if the Launcher constructor throws in c().
	 */
	public Launcher haptics;

	public final void setState(int state) {
		// The field is set to 0 for every mode so the keys treat the activity as in a game; the
		// parameter selects 0 classic, 1 hardcore or 2 pure, and any other value keeps the
		// previous currentScene.
		this.state = 0;
		if (running && (state != 0))
			showPurchaseDialog();
		else {
			if (state == 0)
				currentScene = classicScene;
			if (state == 1)
				currentScene = hardcoreScene;
			if (state == 2)
				currentScene = pureScene;
			// The scene is switched only when it is not already active, but it is reset and faded
			// in on every call.
			if (v() != currentScene)
				a(currentScene);
			currentScene.reset();
			currentScene.fadeFromBlack();
		}
	}

	public final boolean isRunning() {
		return running;
	}

	public final float getScale() {
		// Example: width 300 sets both flags and gives 2.0, width 400 gives 1.5, width 480 or more
		// gives 1.0; the small check comes first because a small screen is also medium.
		return smallScreen ? 2.0f : mediumScreen ? 1.5f : 1.0f;
	}

	/**
	 * Modes other than 0 to 2 leave the handler null before it is posted to the UI thread.
	 */
	public final void showHiscores(int mode) {
		Thread dialogHandler = null;
		if (mode == 0) {
			dialogHandler = new ShowDialog5Thread(this);
		} else if (mode == 1) {
			dialogHandler = new ShowDialog6Thread(this);
		} else if (mode == 2) {
			dialogHandler = new ShowDialog7Thread(this);
		}
		// runOnUiThread only invokes the Thread's run on the UI thread; no new thread is started.
		runOnUiThread(dialogHandler);
	}

	@Override
	public final void c() {
		// Rokon specific
		super.c();

		running = true;
		// Rokon specific methods
		// Set the sound up as music
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		x();
		w();
		// Tell Rokon what our Activity is
		a.a(this);
		// Grab screen resolution
		float gameResolutionWidth = a.b();
		float gameResolutionHeight = a.c();
		// Below 480 the screen counts as medium, below 320 also as small.
		if (gameResolutionWidth < 480) {
			mediumScreen = true;
		}
		if (gameResolutionWidth < 320) {
			smallScreen = true;
		}

		// Log
		w
				.b("Screen Width: "
						+ Float.toString(gameResolutionWidth));
		w
				.b("Screen Height: "
						+ Float.toString(gameResolutionHeight));
		// Define size
		float width = 0;
		float height = 0;
		// All three base sizes, 240x360, 320x480 and 480x720, have a 2:3 shape.
		if (gameResolutionWidth < 320) {
			width = 240;
			height = 360;
		} else {
			if (gameResolutionWidth < 480) {
				width = 320;
				height = 480;
			} else {
				// HD
				width = 480;
				height = 720;
			}
		}
		// Calculate
		float aspectRatio = gameResolutionHeight / gameResolutionWidth;
		// Example: 480x800 has ratio 1.67, so width stays 480 and height becomes 800; a 240x300
		// small screen has ratio 1.25, so height is 360, width 240*(360/300)=288 and offsetX
		// (288-240)*0.5=24.
		if (aspectRatio == 1.5F) {
			gameWidth = width;
			gameHeight = height;
		} else if (aspectRatio > 1.5F) {
			gameWidth = width;
			gameHeight = width / gameResolutionWidth * gameResolutionHeight;
		} else if (aspectRatio < 1.5F) {
			gameHeight = height;
			gameWidth = gameResolutionWidth * (height / gameResolutionHeight);
			if (smallScreen)
				offsetX = (int) ((gameWidth - width) * 0.5F);
		}
		// Log
		w
				.b("Game Width: " + Float.toString(gameWidth));
		w
				.b("Game Height: " + Float.toString(gameHeight));
		// Set the viewport dimension of the game
		a(gameWidth,
				gameHeight);
		z();

		// Set resource type
		if (smallScreen)
			a("textures/ld/");
		else if (mediumScreen)
			a("textures/md/");
		else
			a("textures/hd/");
		y();
		// On failure the exception is only logged and haptics stays null.
		try {
			haptics = new Launcher(this);
		} catch (Exception e) {
			Log.e("My App", "Exception!: " + e.getMessage());

		}
	}

	@Override
	public final void d() {
		// Audio and textures must exist before the scenes are built, because scene constructors
		// take the audio object and read Textures.
		audio = new GameAudio(this);
		// Rokon specific
		// Load in the textures
		if (smallScreen)
			Textures.loadTexturesDigitsLate();
		else if (mediumScreen)
			Textures.loadTexturesDigitsEarly();
		else
			Textures.loadTextures();

		mainMenu = new TouchController(this);

		classicScene = new ClassicGameScene(this, audio);
		hardcoreScene = new HardcoreModeScreen(this, audio);
		pureScene = new PureModeScreen(this, audio);
		a(mainMenu);

		if (Preferences.isSoundEnabled(this))
			audio.startMusic(getAssets());
		else
			GameAudio.release();

		// The online id is checked only while running is false.
		if (!running) {
			String onlineId = Preferences.getOnlineId(this);
			if (onlineId == "")
				runOnUiThread(new GenerateUserIdThread(this));
			else
				w.b("ONLINE ID EXISTS: " + onlineId);
		}

	}

	public final void restartGame() {
		// currentScene is assigned only in setState, so this needs setState to have run first.
		currentScene.reset();
		currentScene.fadeFromBlack();
	}

	public final void returnToMenu() {
		currentScene.fadeToMenu();
	}

	public final void showMainMenu() {
		// Switching state to 1 routes the back key to the menu branch.
		state = 1;
		a(mainMenu);
		mainMenu.showBoard();
	}


	public final void showResetProgress() {
		runOnUiThread(new ShowDialog8Thread(this));
	}

	public final void showInstructions() {
		runOnUiThread(new ShowDialog0Thread(this));
	}

	public final void showCredits() {
		runOnUiThread(new ShowDialogThread(this));
	}

	public final void showPurchaseDialog() {
		runOnUiThread(new ShowDialog10Thread(this));
	}

	public final void showSoundOptions() {
		runOnUiThread(new ShowDialog11Thread(this));
	}

	public final void showColorBlindOptions() {
		runOnUiThread(new ShowDialog12Thread(this));
	}

	public final void showVibrationOptions() {
		runOnUiThread(new ShowDialog13Thread(this));
	}

	public final void showScoreEntry() {
		runOnUiThread(new ShowDialog2Thread(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		com.stickycoding.rokon.h.a();

		Dialog dialog;

		// Android calls this only the first time an id is shown and then reuses the dialog, so
		// values passed in, such as the score for id 2, are fixed when it is first built unless
		// the dialog is removed.
		switch (id) {
		case 0:
			dialog = new ContentDialog(this, R.layout.dialog_instructions, 0);
			break;
		case 1:
			dialog = new ContentDialog(this, R.layout.dialog_credits, 1);
			break;
		case 11:
			dialog = new SoundOptionsDialog(this);
			break;
		case 4:
			dialog = new SoundDialog(this);
			break;
		case 2:
			// Score entry needs a current scene for the score and mode; without one it returns
			// null.
			dialog = (currentScene == null) ? null
					: (this == null) ? null : new ScoreEntryDialog(this,
							currentScene.getScore(), currentScene.getMode());
			break;
		case 5:
			dialog = new HighScoreDialog(5, "HexFreeze", this);
			break;
		case 6:
			dialog = new HighScoreDialog(6, "HexFreezeHardcore", this);
			break;
		case 7:
			dialog = new HighScoreDialog(7, "HexFreezePure", this);
			break;
		case 8:
			dialog = new ResetProgressDialog(this);
			break;
		case 9:
			dialog = new BetaExpiredDialog(dialogText, this);
			break;
		case 10:
			dialog = new ContentDialog(this, R.layout.dialog_trial, 10);
			break;
		case 12:
			dialog = new ColorBlindDialog(this);
			break;
		case 13:
			dialog = new DifficultyDialog(this);
			break;
		default:
			dialog = null;
		}
		return dialog;
	}

	@Override
	public void onDestroy() {
		// Rokon specific (remove playback)
		if (audio != null)
			GameAudio.release();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// In a game, back fades to the menu unless a transition is running; on the menu it is
			// ignored while the menu is missing or animating, leaves a submenu, or otherwise
			// finishes the activity once.
			if (state == 0) {
				if (!currentScene.isTransitioning())
					currentScene.fadeToMenu();
			} else if (state == 1) {
				if (mainMenu == null)
					return true;
				if (mainMenu.isBoardAnimating())
					return true;
				if (mainMenu.isInSubMenu()) {
					mainMenu.resetBoard();
				} else if (!finishing) {
					finish();
					finishing = true;
				}
			}
			// Back and menu are always consumed here, so the superclass only sees other keys.
			result = true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (state == 0)
				runOnUiThread(new ShowDialog4Thread(this));
			result = true;
		}

		if (!result)
			result = super.onKeyDown(keyCode, event);
		return result;
	}


	@Override
	public void onPause() {
		super.onPause();
		// Music is paused only once audio exists; onResume resumes it under the same check.
		if (audio != null)
			SoundPlayer.pause();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (audio != null)
			audio.playMusic();

	}

	/**
	 * Turning sound on saves the preference, restarts music and sets the menu's speaker button to on.
	 */
	public final void enableSound() {
		Preferences.setSoundEnabled(true, this);
		audio.startMusic(getAssets());
		mainMenu.setSoundOn();
	}

	/**
	 * Mirrors enableSound: saves the preference, releases the audio and sets the speaker button to
	 * off.
	 */
	public final void disableSound() {
		Preferences.setSoundEnabled(false, this);
		GameAudio.release();
		mainMenu.setSoundOff();
	}

}
