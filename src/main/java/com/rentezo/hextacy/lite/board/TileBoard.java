/*
 * Keeps a hexagonal match board of five staggered lines of tiles, with 5, 6, 5, 6 and 5 slots, and
 * turns touch coordinates into tile selections. A gesture starts with select and grows through
 * extendSelection, which accepts only touching tiles of one type. removeTiles empties the chosen
 * slots, and dropTiles slides the remaining tiles toward the high slot indices and, when asked,
 * spawns random tiles into the gaps. Tile types come from addType, and randomTile needs at least
 * one before resetBoard or a spawning drop. hasAvailableChain grows clusters through findConnected
 * to tell whether a chain of minChain tiles still exists.
 */
package com.rentezo.hextacy.lite.board;

import com.stickycoding.rokon.au;
import com.stickycoding.rokon.bd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class TileBoard {
	/**
	 * Indexed as tiles[first][slot]: the first index, stored in Tile.row, picks one of five lines
	 * placed left to right, and the second, stored in Tile.column, picks a slot down that line. A
	 * null slot is empty.
	 */
	private Tile[][] tiles;
	private bd scene;
	private ArrayList selected;
	private ArrayList typeIds;
	/**
	 * Tiles given a fall animation by the latest dropTiles; cleanMovingTiles trims it to those
	 * still moving.
	 */
	private ArrayList movingTiles;
	private ArrayList poppingTiles;
	/**
	 * Tiles spawned by the latest dropTiles.
	 */
	private ArrayList newTiles;
	private Random random = new Random();
	/**
	 * Cluster size at which hasAvailableChain reports a playable chain.
	 */
	private int minChain;
	/**
	 * Largest selection extendSelection allows: 100 by default, 3 after setSelectionLimit.
	 */
	private int selectionLimit;
	/**
	 * Added after scaling in positionOf, so it is in screen units.
	 */
	private int xOffset = 0;
	private float scale = 1;
	
	public TileBoard(float scale, bd scene) {
		this.scene = scene;
		this.scale = scale;
		minChain = 3;
		selectionLimit = 100;
		selected = new ArrayList();
		typeIds = new ArrayList();
		movingTiles = new ArrayList();
		poppingTiles = new ArrayList();
		newTiles = new ArrayList();
		// Every slot is null until resetBoard fills the board.
		tiles = new Tile[5][];
		tiles[0] = new Tile[5];
		tiles[1] = new Tile[6];
		tiles[2] = new Tile[5];
		tiles[3] = new Tile[6];
		tiles[4] = new Tile[5];
	}
		
	private Point positionOf(int row, int column) {
		Point position = new Point();	
		boolean isEven = row % 2 == 0;
		position.x = 72 + row * 168 * 0.5f;
		position.y = 78 + (isEven ? 96 * 0.5f : 0) + column * 96;
		position.x = position.x / scale;
		position.y = position.y / scale;
		position.x += xOffset;
		return position;
	}

	/**
	 * Grows a cluster by one ring: returns a copy of cluster plus each unfrozen neighbor with the
	 * same type as the tile it touches, skipping duplicates, and leaves the input list unchanged.
	 * Callers repeat it until the size stops growing.
	 */
	private ArrayList findConnected(ArrayList cluster) {
		ArrayList result = (ArrayList)cluster.clone();
		
		for(Iterator iterator = cluster.iterator(); iterator.hasNext(); ) {
			ArrayList connected = new ArrayList();
			Tile current = (Tile)iterator.next();
			int type = current.type;
			ArrayList neighbors = new ArrayList();
			int row = current.row;
			int col = current.column;
			
			
			// An even line sits half a slot lower, so slot c touches slots c and c+1 of the
			// six-slot lines beside it; c+1 stays in range because those lines hold indices 0 to
			// 5.
			if (row % 2 == 0) {
				if (col != 0)
					neighbors.add(tiles[row][col-1]);
				
				if (col != 4)
					neighbors.add(tiles[row][col+1]);
				
				if (row != 0) {
					neighbors.add(tiles[row-1][col]);
					neighbors.add(tiles[row-1][col+1]);
				}
				
				if (row != 4) { 
					neighbors.add(tiles[row+1][col]);
					neighbors.add(tiles[row+1][col+1]);
				}
								
			} else {
				// Odd lines are 1 and 3, so both side lines always exist; slot c touches slot c-1
				// there only when c is not 0, and slot c only when c is not 5.
				if (col != 0){
					neighbors.add(tiles[row][col-1]);
					neighbors.add(tiles[row-1][col-1]);
					neighbors.add(tiles[row+1][col-1]);
				}
				
				if (col != 5) {
					neighbors.add(tiles[row][col+1]);
					neighbors.add(tiles[row-1][col]);
					neighbors.add(tiles[row+1][col]);
				}
			}
			
			// Check for neighbors of matching type
			for(Iterator neighborIterator = neighbors.iterator(); neighborIterator.hasNext(); ) {
				Tile neighbor = (Tile)neighborIterator.next();
				if (neighbor != null) {
					if (neighbor.type == type && !neighbor.isFrozen()) {
						connected.add(neighbor);
					}
				}
			}
			
			// Add new neighbors to the complete list
			for(Iterator neighborIterator = connected.iterator(); neighborIterator.hasNext(); ) {
				Tile neighbor = (Tile)neighborIterator.next();
				if (!result.contains(neighbor)) {
					result.add(neighbor);
				}
			}			
		}
		
		return result;
	}
	
	/**
	 * Returns the first tile, in line then slot order, whose center lies within 48 / scale of the
	 * point, or null. At scale 1 a touch 30 right and 40 below a center is 50 away and misses.
	 */
	private Tile tileAt(int x, int y) {
		for(int row = 0; row < tiles.length; row++) {
			for(int col = 0; col < tiles[row].length; col++) {
				if (tiles[row][col] != null) {
					Tile tile = tiles[row][col];
					float xLength = x - tile.getCenterX();
					float yLength = y - tile.getCenterY();
					float radius = 48 / scale;
					if (Math.sqrt(Math.pow(xLength, 2) + Math.pow(yLength, 2)) <= radius) {
						return tiles[row][col];
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Fills slots 0 to tileCount - 1 of one line; dropTiles has already packed the survivors into
	 * the higher slots, so these are exactly the gaps. Each tile starts tileCount * 100 units
	 * above its slot, so with 2 gaps both start 200 above their targets and fall into place.
	 */
	private void spawnColumn(int column, int tileCount) {
		for(int i = 0; i < tileCount; i++) {
			Tile tile = randomTile();
			Point point = positionOf(column, i);
			tile.setCenter(point.x, point.y - (tileCount * 100));
			
			// Starting entrance animation
			tile.animateFall(point.y);
			movingTiles.add(tile);
			newTiles.add(tile);
			
			// Set references
			tile.row = column;
			tile.column = i;
			tiles[column][i] = tile;
			
			// Add tile to scene (Graphics)
			scene.a(0, tile);
			
			// Add moving tiles
			movingTiles.add(tile);
		}
	}
	
	/**
	 * Picks a type uniformly from typeIds; Random.nextInt throws IllegalArgumentException when no
	 * type has been added.
	 */
	private Tile randomTile() {
		int tileIndex = random.nextInt(typeIds.size());
		int type = (Integer)typeIds.get(tileIndex);
		return new Tile(type, scale);
	}

	/**
	 * Returns the live list, which select replaces, so a reference taken before the next select
	 * stops tracking the selection.
	 */
	public final ArrayList getSelected() { 
		return selected;
	}
	
	public final void setXOffset(int offset) {
		xOffset = offset;
	}
	
	public final void addPoppingTile(Tile tile) {
		poppingTiles.add(tile);
	}
	
	/**
	 * Unhighlights the tiles in the given list, which need not be the selection, then empties the
	 * selection.
	 */
	public final void clearSelection(ArrayList tiles) {
		for(Iterator iterator = tiles.iterator(); iterator.hasNext(); ) {
			Tile tile = (Tile)iterator.next();
			tile.setHighlighted(false);
		}
		selected.clear();
	}

	/**
	 * Packs each line toward its high slot indices, keeping order, and starts a fall for each tile
	 * that moves; movingTiles and newTiles are replaced first so they hold only this drop's tiles.
	 */
	public final void dropTiles(boolean spawnNew) {
		movingTiles = new ArrayList();
		newTiles = new ArrayList();
		
		// Loop all columns
		for(int col = 0; col < tiles.length; col++) {
			int emptySpots = 0;
			
			// Loop all tiles in a column bottom to top
			for(int row = (tiles[col].length - 1); row >= 0; row--) {
				Tile tile = tiles[col][row];
				if (tile == null) {
					emptySpots++;
					continue;
				} else {
					if (emptySpots > 0) {
						Point targetPoint = positionOf(col, row + emptySpots);
						
						// Register mortion
						tile.animateFall(targetPoint.y);
						movingTiles.add(tile);
						
						// Update references
						tiles[col][row].column = row + emptySpots;
						tiles[col][row + emptySpots] = tiles[col][row];
						// The vacated slot must read as empty for spawnColumn, isFull and
						// countTiles.
						tiles[col][row] = null;
					}
				}
			}
			// Spawn new tiles
			if (spawnNew) {
				spawnColumn(col, emptySpots);
			}
		}
	}
	
	/**
	 * Starts a new one-tile selection; a missing, moving or frozen tile returns false and keeps
	 * the old selection. Earlier selected tiles are not unhighlighted here.
	 */
	public final boolean select(int x, int y) {
		Tile tile = tileAt(x, y);
		
		// No tile, return false
		if (tile == null) {
			return false;
		}
		
		if (tile.isMoving()) {
			return false;
		}
		
		// If the tile is frozen, cancel
		if (tile.isFrozen()) {
			return false;
		}
		
		// Select it
		selected = new ArrayList();
		selected.add(tile);
		tile.setHighlighted(true);
		
		return true;
	}
	
	/**
	 * Returns the occupied slots of one line in slot order, in a new list each call.
	 */
	public final ArrayList getColumnTiles(int column) {
		ArrayList temp = new ArrayList();
		
		for(int i = 0; i < tiles[column].length; i++) {
			if (tiles[column][i] != null) {
				temp.add(tiles[column][i]);
			}
		}
		return temp;
	}
	
	/**
	 * Returns the new selection size, or -1 when the tile is missing, moving, frozen,
	 * not fallable, not adjacent to the last selected tile, or of a different type.
	 */
	public final int extendSelection(int x, int y) {
		Tile tile = tileAt(x, y);
		
		// No tile, return
		if (tile == null) {
			return -1;
		}
		
		if (tile.isMoving()) {
			return -1;
		}
		
		// If the tile is frozen, cancel
		if (tile.isFrozen()) {
			return -1;
		}
		
		// Make sure the tile is fallable
		if (!tile.isFallable()) {
			return -1;
		}
		
		// Make sure a tile is selected
		if (selected.size() == 0) {
			return -1;
		}
		
		// Make sure we can still extend the selection
		if (selected.size() == selectionLimit) {
			return -1;
		}
		
		// Make sure we don't reselect
		if (selected.contains(tile)) {
			return -1;
		}
		
		// Make sure the selected tile is a neighbor
		Tile previousTile = (Tile)selected.get(selected.size() - 1);
		
		// cols holds the difference in first index and rows the difference in slot.
		int cols = tile.row - previousTile.row;
		int rows = tile.column - previousTile.column;
		
		boolean canSelect = false;
		

		if (Math.abs(cols) <= 1) {
			if (cols == 0 && Math.abs(rows) == 1) {
				canSelect = true;
			} else if (tile.row % 2 == 0) {
				if (rows == 0) {
					canSelect = true;
				} else if (rows == -1){
					canSelect = true;
				}
			} else {
				if (rows == 0) {
					canSelect = true;
				} else if (rows == 1) {
					canSelect = true;
				}
			}
		}
		
		if (!canSelect) {
			return -1;
		}
		
		// Make sure the selected tile is of the same type
		if (tile.type != previousTile.type) {
			return -1;
		}
		
		// Select it
		selected.add(tile);
		tile.setHighlighted(true);
		
		// The returned size is at least 2, since the selection already held a tile.
		return selected.size();
	}
	
	/**
	 * Gives every slot a new random tile at its own position with no fall, replacing any tile
	 * already there; the selection and the moving and new lists are left as they were.
	 */
	public final void resetBoard() {
		// Create all the tiles
		for(int row = 0; row < tiles.length; row++) {
			for(int col = 0; col < tiles[row].length; col++) {
				Tile newTile = randomTile();
				Point point = positionOf(row, col);
				newTile.setCenter(point.x, point.y);
				newTile.row = row;
				newTile.column = col;
				if (tiles[row][col] != null) {
					bd.a((au) tiles[row][col]);
					tiles[row][col] = null;
				}
				tiles[row][col] = newTile;
				scene.a(newTile);
			}
		}
	}

	/**
	 * Empties the slot each tile records in row and column, so those fields must be current; null
	 * entries are skipped and the selection is cleared afterwards.
	 */
	public final void removeTiles(ArrayList tilesToRemove) {
		for(Iterator iterator = tilesToRemove.iterator(); iterator.hasNext(); ) {
			Tile current = (Tile)iterator.next();
			if (current != null) {
				bd.a((au) current);
				tiles[current.row][current.column] = null;
			}						
		}
		
		selected.clear();
	}
	
	/**
	 * Ignoring duplicates keeps every type at the same chance in randomTile.
	 */
	public final void addType(int id) {
		if (!typeIds.contains(id)) {
			typeIds.add(id);
		}
	}
	
	/**
	 * From each unfrozen, fallable tile, grows a cluster with findConnected and returns true as
	 * soon as it reaches minChain tiles; otherwise the next tile is tried once growth stops.
	 * Example with minChain 3: {A} grows to {A, B}, then {A, B, C}, which returns true. Tiles
	 * added by findConnected are not checked for being fallable.
	 */
	public final boolean hasAvailableChain() {
		int longestSet = 0;
		
		// Loop all tiles
		for(int row = 0; row < tiles.length; row++) {
			for(int col = 0; col < tiles[row].length; col++) {
				Tile tile = tiles[row][col];
				
				if (tile != null) {
					if (!tile.isFrozen()) {
						if (tile.isFallable()) {
							// Create new tileset, add the starting tile
							ArrayList set = new ArrayList();
							set.add(tile);
							
							// Calculate connected tiles
							boolean finished = false;
							while (!finished) {
								if (set.size() >= minChain) {
									return true;
								}
								
								ArrayList newSet = findConnected(set);
								if (set.size() == newSet.size()) {
									finished = true;
								} else {
									set = newSet;
								}							
							}
							
							// Register highest chain
							if (set.size() > longestSet) {
								longestSet = set.size();
							}
						} 
					}
				}
			}
		}
		return false;
	}
	
	public final boolean containsType(int type) {
		for(int row = 0; row < tiles.length; row++) {
			for(int col = 0; col < tiles[row].length; col++) {
				Tile tile = tiles[row][col];
				
				if (tile != null) {
					if (tile.type == type) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns the live array, so writes through it change the board.
	 */
	public final Tile[][] getTiles() {
		return tiles;
	}

	public final ArrayList getNewTiles() {
		return newTiles;
	}

	/**
	 * False as soon as any slot is empty.
	 */
	public final boolean isFull() {
		for(int row = 0; row < tiles.length; row++) {
			for(int col = 0; col < tiles[row].length; col++) {
				if (tiles[row][col] == null) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Drops tiles that have stopped moving and returns true while at least one tracked tile still
	 * moves, so false means every fall from the last drop has ended.
	 */
	public final boolean cleanMovingTiles() {
		ArrayList temp = new ArrayList();
		boolean cleaned = false;
		
		for(Iterator iterator = movingTiles.iterator(); iterator.hasNext(); ) {
			Tile tile = (Tile)iterator.next();
			
			if (tile.isMoving()) {
				temp.add(tile);
				cleaned = true;
			}
		}
		
		movingTiles = temp;
		return cleaned;
	}

	/**
	 * Keeps only tiles for which e() returns true and reports whether any were kept.
	 */
	public final boolean cleanPoppingTiles() {
		ArrayList temp = new ArrayList();
		boolean cleaned = false;
		
		for(Iterator iterator = poppingTiles.iterator(); iterator.hasNext(); ) {
			Tile tile = (Tile)iterator.next();
			
			if (tile.e()) {
				temp.add(tile);
				cleaned = true;
			}
		}
		
		poppingTiles = temp;
		return cleaned;
	}

	/**
	 * After this, randomTile has nothing to pick from until addType is called again.
	 */
	public final void clearTypes() {
		typeIds = new ArrayList();
	}
	
	public final int countTiles() {
		int tileCount = 0;
		
		for(int row = 0; row < tiles.length; row++) {
			for(int col = 0; col < tiles[row].length; col++) {
				if (tiles[row][col] != null) {
					tileCount++;
				}
			}
		}		
		return tileCount;
	}

	/**
	 * Caps selections at three tiles, so extendSelection rejects a fourth.
	 */
	public final void setSelectionLimit() {
		selectionLimit = 3;		
	}		
}
