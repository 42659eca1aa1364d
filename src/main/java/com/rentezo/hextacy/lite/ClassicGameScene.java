package com.rentezo.hextacy.lite;

import com.rentezo.hextacy.lite.board.DigitSprite;
import com.rentezo.hextacy.lite.board.ScoreDisplay;
import com.rentezo.hextacy.lite.board.Screen;
import com.rentezo.hextacy.lite.board.Textures;
import com.rentezo.hextacy.lite.board.Tile;
import com.rentezo.hextacy.lite.board.TileBoard;
import com.rentezo.hextacy.lite.services.GameAudio;
import com.rentezo.hextacy.lite.services.Preferences;
import com.stickycoding.rokon.au;
import com.stickycoding.rokon.bj;

import java.util.ArrayList;

public class ClassicGameScene extends Screen {
	private ArrayList<Tile> chainedTiles;
	private ScoreDisplay scoreCounter;
	private ScoreDisplay levelCounter;
	private bj noMovesNotice;

	private boolean spawnPending = false;
	private boolean settlePending = false;
	private boolean shufflePending = false;
	private boolean bombTriggered = false;
	private boolean chainPending = false;
	private boolean fallPending = false;
	private boolean queueBlaster = false;
	private boolean queueBomb = false;

	private static void markTileFrozen(Tile tile) {
		tile.setFrozen(true);
		tile.a(0.4F, 300, 2);
	}

	private static void markTileActive(Tile tile) {
		tile.setFrozen(false);
		tile.a(1.0F, 300, 2);
	}

	/**
	 * Levels that are multiples of 30 queue a bomb first; other multiples of 10, and level 5,
	 * queue a blaster.
	 */
	protected void queueSpecialTile() {
		if (level % 30 == 0) {
			queueBomb = true;
			return;
		}
		if (level % 10 == 0) {
			queueBlaster = true;
			return;
		}
		else if (level == 5) 
			queueBlaster = true;
		
		return;
	}

	@Override
	public final void onTouchMove(float screenX, float screenY) {
		// Dragging is ignored once the level has ended or while any animation step is pending.
		if (gameOver || isInputLocked()) 
			return;
		if (board
				.extendSelection((int) screenX, (int) screenY) > 0) {
			audio.playPoing();
			// Haptics run only when a vibrate mode is chosen, so a null haptics matters only then.
			if((vibrateSoft)|(vibrateHard))
				activity.haptics.stopAll();

			if (vibrateSoft) {
				activity.haptics.play(26);

			} else if (vibrateHard) {
				activity.haptics.play(2);
			}
		}
	}

	/**
	 * Types and vibrate mode are reread on every reset, so preference changes apply when play
	 * restarts.
	 */
	@Override
	public final void reset() {
		// re-add the correct tiles using Colorblind
		board.clearTypes();
		if (Preferences.isColorBlindEnabled(activity)) {
			board.addType(7);
			board.addType(0);
			board.addType(6);
		} else {
			board.addType(7);
			board.addType(1);
			board.addType(3);
		}
		// set the vibration mode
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

		super.reset();
		a((au) noMovesNotice);
		// Restore counters
		scoreCounter.setValue(score);
		levelCounter.setValue(level);
		noMovesNotice.d(0.0F);
		shufflePending = false;

	}

	/**
	 * A full board ends the level unless a type 9, 10 or 11 tile remains.
	 */
	private void checkTurnEnd() {
		if (board.isFull()) {
			if ((board.containsType(9))
					|| (board.containsType(10))
					|| (board
							.containsType(11))) {
				// There are still special tiles on the board remove them to continue
				return;
			}
			// Initiate level end tasks
			markGameOver();

			a(2, noMovesNotice);
			noMovesNotice.a(1.0F,
					1000, 4);
			return;
		}

		// Increase score
		score += (30 - board.countTiles())
				* 25
				* (int) Math.ceil(level
						/ 10.0F);
		scoreCounter.setValue(score);

		level += 1;
		levelCounter.setValue(level);

		queueSpecialTile();
		// Spawn new tiles
		spawnPending = true;
	}

	
	@Override
	public final void onTap(float screenX, float screenY) {

		// Once the board is finished, a tap fades the scene out
		if (gameOver) {
			fadeToScoreEntry();
			return;
		}
		// Locked board action
		if (isInputLocked())
			return;
		// Grab the touched tile from the board
			
		if (board.select((int) screenX, (int) screenY)) {
			audio.playPoing();
			if (vibrateSoft) {
				activity.haptics.play(24);
			} else if (vibrateHard) {
				activity.haptics.play(0);
		} 
	}
	}
	@Override
	public final void onIdle() {
		// The game is idle
		if (gameOver || isInputLocked())
			return;
		ArrayList<Tile> selectedTiles = board.getSelected();
		// Exactly two selected tiles fall through to clearing the selection, as zero does.
		if (selectedTiles.size() > 2) {
			// Multiple tiles selected
			board.removeTiles(selectedTiles);
			board.dropTiles(false);
		} else if (selectedTiles.size() == 1) {
			// One tile selected
			Tile selected = selectedTiles.get(0);
			if (selected.type == 9) {
				// Blaster is pushed, target the column
				ArrayList<Tile> column = board.getColumnTiles(selected.row);
				this.chainedTiles = new ArrayList<Tile>();
				for (Tile tile : column) {
					// Type 9 clears its column but spares other 9 and 10 tiles, apart from itself.
					if ((tile.type != 9 && tile.type != 10)
							|| tile == selected) {
						// Queue up the blaster and non-special tiles for deletion
						chainedTiles.add(tile);
						tile.setHighlighted(false);
						tile
								.a(
										0.0F,
										300, 2);
						board.addPoppingTile(tile);
					}
				}
				chainPending = true;
			} else if (selected.type == 10) {
				board.removeTiles(selectedTiles);
				board.dropTiles(false);
				unfreezeTiles();
				bombTriggered = true;
				return;
			} else 
				board.clearSelection(selectedTiles);
		} else
			board.clearSelection(selectedTiles);

		if (!board.hasAvailableChain()) 
			checkTurnEnd();
	}

	/**
	 * Per-frame state machine: pending chains and bombs resolve first, then spawn, shuffle, settle
	 * and fall run one at a time, each returning until its animation ends.
	 */
	@Override
	public final void d() {
		// Animation specific
		super.d();
		if (chainPending && !board.cleanPoppingTiles()) {
			// Pop tiles from the column
			board.removeTiles(chainedTiles);
			board.dropTiles(false);
			chainPending = false;
			if (!board.hasAvailableChain()) 
				checkTurnEnd();
		}

		if (this.bombTriggered && !board.cleanPoppingTiles()) {
			bombTriggered = false;
			if (!board.hasAvailableChain())
				checkTurnEnd();
		}

		if (spawnPending) {
			// Extra stuff to clear before spawning tiles
			if (board.cleanMovingTiles())
				return; // Something is moving

			Tile[][] tiles = board.getTiles();
			for (int r = 0; r < tiles.length; r++) {
				for (int c = 0; c < tiles[r].length; c++) {
					Tile tile = tiles[r][c];
					if (tile == null)
						continue;
					// Freeze all tiles for the incoming stage
					if ((tile.type == 9)
							|| (tile.type == 10)
							|| (tile.type == 11))
						continue;
					if (tile.isFrozen())
						markTileActive(tile);
					else
						markTileFrozen(tile);

					board.addPoppingTile(tile);
				}
			}
			spawnPending = false;
			settlePending = true;
			return;
		}

		if (shufflePending) {
			spawnTiles();
			shufflePending = false;
			fallPending = true;
			return;
		}

		if (settlePending) {
			if (board.cleanPoppingTiles()) {
				// Freezing existing tiles
			} else {
				// Spawn the next board
				spawnTiles();
				settlePending = false;
				fallPending = true;
				if (vibrateSoft) {
					activity.haptics.play(117);
				} else if (vibrateHard) {
					activity.haptics.play(114);
				}
			}
			return;
		}

		if (fallPending) {
			
			if (board.cleanMovingTiles()) {
				// Tiles are falling
			} else {
				// Freeze new tiles
				ArrayList<Tile> tiles = board.getNewTiles();
				for (Tile tile : tiles) {
					if (tile.o() < 1.0F)
						markTileFrozen(tile);
				}
				if((vibrateSoft)|(vibrateHard))
					activity.haptics.stopAll();
				fallPending = false;
				if (!board.hasAvailableChain())
					checkTurnEnd();
			}
			return;
		}
	}

	/**
	 * Input stays locked while any multi-frame step is pending.
	 */
	private boolean isInputLocked() {
		return ((bombTriggered) || (chainPending) || (shufflePending)
				|| (spawnPending) || (settlePending) || (fallPending));
	}

	private void unfreezeTiles() {
		Tile[][] tiles = board.getTiles();

		for (int r = 0; r < tiles.length; r++) {
			for (int c = 0; c < tiles[r].length; c++) {
				Tile tile = tiles[r][c];
				if (tile == null)
					continue;
				// Skip special tiles, unfreeze the rest
				if (tile.type == 9
						|| tile.type == 10
						|| tile.type == 11)
					continue;
				if (tile.isFrozen())
					markTileActive(tile);
			}
		}
	}

	private void spawnTiles() {
		board.dropTiles(true);

		// Add special tile
		ArrayList<Tile> newTiles = board.getNewTiles();
		int newTileCount = newTiles.size();
		float blockerChance = 0.0F;
		// Blocker chance is level/200 from level 3 on, capped at 0.3 from level 60.
		if (level > 2)
			blockerChance = level
					/ 200.0F;
		if (blockerChance > 0.3) {
			blockerChance = 0.3F;
		}

		if (queueBlaster) {
			// Assumes new tiles exist; with none, get(0) throws.
			int index = (int) Math.floor(Math.random() * newTileCount);
			Tile tile = newTiles.get(index);
			tile.setType(9);
			queueBlaster = false;
		} else if (queueBomb) {
			int index = (int) Math.floor(Math.random() * newTileCount);
			Tile tile = newTiles.get(index);
			tile.setType(10);
			queueBomb = false;
		}

		// Populate map with blockers
		if (newTileCount > 3) {
			// Limit blockers based on the current level
			int maxBlockers = Math.round(level
					/ 10);

			// Count how many tiles become blockers this turn
			int blockerCount = 0;
			// Up to count minus 3 new tiles are rolled for blockers.
			for (int i = 0; i < newTileCount - 3; i++) {
				if (Math.random() < blockerChance)
					blockerCount++;
			}

			// Ensure blocker count doesn't exceed limit
			if (blockerCount > maxBlockers)
				blockerCount = maxBlockers;

			// Set random tiles as blockers
			for (int i = 0; i < blockerCount; i++) {
				// Randomly place the blocker tile
				int blockLocation = (int) Math.floor(Math.random()
						* newTileCount);
				// Do not do this to special tiles (blocker, blaster or bomb)
				if ((newTiles.get(blockLocation).type == 9)
						|| (newTiles.get(blockLocation).type == 10)
						|| (newTiles.get(blockLocation).type == 11)) {
					// A roll on a special tile is skipped without a retry, so fewer blockers may
					// be placed.
					continue;
				}
				newTiles.get(blockLocation).d(0.99F);
			}

		}
	}

	public ClassicGameScene(HextacyActivity activity, GameAudio audio) {
		super(activity, audio);
		mode = "HexFreeze";

		board = new TileBoard(this.activity.getScale(), this);
		board.clearTypes();

		
		// Add available types using Colorblind settings
		if (Preferences.isColorBlindEnabled(activity)) {
			board.addType(7);
			board.addType(0);
			board.addType(6);
		} else {
			board.addType(7);
			board.addType(1);
			board.addType(3);
		}

		// Set the playing field
		board.setXOffset(activity.offsetX);

		// Calculate positions
		float textYPos = 630.0F / scale;
		float labelYPos = 633.0F / scale;
		float fillerYPos = 681.0F / scale;
		float textXPos = 459.0F / scale + this.activity.offsetX;
		float labelXPos = 60.0F / scale + this.activity.offsetX;
		

		// Notification shown when no moves remain
		noMovesNotice = new bj(0.0F, 0.0F,
				Textures.noMovesNotification.g(),
				Textures.noMovesNotification
					.h());
		noMovesNotice.a(Textures.noMovesNotification);
		noMovesNotice.K = this.activity.offsetX;
		noMovesNotice.L = (420.0F / scale);
		// Labels
		levelCounter = new ScoreDisplay(labelXPos,
				labelYPos, 1, 3);
		scoreCounter = new ScoreDisplay(textXPos + 3.0F / scale,
				textYPos, 2, 6);

		 DigitSprite glowLabel = new DigitSprite(labelXPos,
				 fillerYPos, Textures.levelGlowLabel);
		 

		// Scoring display letter spacing
		scoreCounter.setSpacing(-12.0F / scale);
		levelCounter.setSpacing(-6.0F / scale);
		levelCounter.shrink();

		// Set the starting values and show the elements
		levelCounter.setValue(1);

		scoreCounter.setValue(0);
		a(1, glowLabel);
		addSpriteGroup(levelCounter);
		addSpriteGroup(scoreCounter);

	}
}
