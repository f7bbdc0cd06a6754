package it.objectmethod.hero.clicker;

import it.objectmethod.game.support.GameData;

/**
 * Saved player state. gold starts at 1, and level is zero-based, since the banner shows level + 1.
 */
public final class PlayerData extends GameData {
    public IntPair[] slots;
    public int level = 0;
    public int subLevel = 0;
    public long totalGold = 0;
    public long gold = 1;
    public int world = 0;
    public long damage = 1;
    public long passiveIncome = 0;

    /**
     * Brings a save from before worlds up to date: it may hold no upgrade slots yet.
     */
    public void migrate() {
        if (slots == null) slots = new IntPair[0];
    }
}
