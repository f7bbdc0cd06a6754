package it.objectmethod.hero.clicker;

/** Game configuration with default values */
public final class GameConfig {

    /** Width of screen when game was designed */
    public static int screenWidth = 640;

    /** Height of screen when game was designed */
    public static int screenHeight = 1136;

    /** UI scale */
    public static int uiScale = 2;
    /** Game title */
    public static String gameTitle = "Cute Clicker Heroes";

    public static String[] soundNames = new String[] {"balloonPop",
        "blizzard_crack",
        "blizzard_hit1",
        "blizzard_hit2",
        "blizzard_hit3",
        "DeskBell",
        "fx_coin",
        "fx_punch1",
        "fx_punch2",
        "jump",
        "Power-Up",
        "shopSnd",
        "tap",
        "thor",
        "zap"};
}
