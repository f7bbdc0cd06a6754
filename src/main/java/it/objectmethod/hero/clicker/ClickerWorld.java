/*
 * Runs one clicker session. It builds the HUD and monster from the player's save, turns taps on
 * the monster into damage, coins and floating labels, and ticks the countdown, passive damage and
 * flash timers every frame. When the health bar calls refresh, the world pauses and plays a death
 * cloud. KillRewardListener then pays gold, brings the next monster or a chest round, and
 * unpauses. Level choice goes through setLevel, which waits on isPlayable, and every fifth level
 * runs a 30 second countdown. Skull counter completion, upgrades and gold gains all end in
 * saveProgress, which copies the live values into the shared PlayerData.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import it.objectmethod.game.BaseGame;
import it.objectmethod.game.OMGameWorld;
import it.objectmethod.game.support.AssetLoader;
import it.objectmethod.game.support.GameUtils;
import it.objectmethod.game.ui.CenteredLabel;
import it.objectmethod.game.ui.FallingActor;
import it.objectmethod.game.ui.OMProgressBar;
import it.objectmethod.game.ui.OMScrollingLabel;
import it.objectmethod.game.ui.Refreshable;
import it.objectmethod.game.ui.ShopPanel;
import it.objectmethod.game.ui.UpgradeBoughtListener;
import it.objectmethod.game.ui.UpgradeRow;

import java.util.Locale;

public final class ClickerWorld extends OMGameWorld implements Refreshable, UpgradeBoughtListener, CounterListener, IconSelectListener {

    /**
     * Stage that the bonus, completion and boost images are added to at runtime.
     */
    Stage stage;

    public Image topGradient;
    public Image bottomGradient;
    public Image chest;

    public OMProgressBar progressBar;
    public ImageProgressBar specialBar;

    public Image menuButton, shopButton;
    ScoreLabel scoreLabel;
    public CenteredLabel timerLabel, dpsLabel;
    public CenteredLabel countdownLabel;
    public Group floatingTexts;

    public Group coins;
    /**
     * Gold waiting to be paid when the death cloud ends. Chest taps add 1 each, and
     * KillRewardListener sets or scales it, pays it through addGold and then zeroes it.
     */
    long pendingGold;

    public Image terrain;
    public Image flash;
    public MonsterActor monster;

    public OMScrollingLabel message;
    /**
     * When true, start() opens the tutorial screen once and clears the flag.
     */
    private boolean switchScreen;

    public Image bonusImage;
    public Image completeImage;
    public FallingActor messageLabel;
    public Image clock;
    public BoostItem boostItem;

    public final int maxGold = 1000;

    // Riferimenti animazioni, ui ,sprites. layout e head-up display
    public LevelBanner levelBanner;
    CloudBackground clouds;
    CenteredLabel healthLabel;
    public CenteredLabel loadingLabel;

    ShopPanel shop;
    DeathCloud deathCloud;
    SkullCounter skullCounter;

    /**
     * Set once the world's last level is beaten. onUpdate then shows the completion image after
     * the coins have gone, and ShopOpenListener refuses to open the shop.
     */
    boolean levelCompleted = false;
    /**
     * True when the last death came from a chest round running out of time. KillRewardListener
     * uses it to choose the large payout.
     */
    boolean timeUp = false;
    public Image blackOverlay;

    /**
     * Tap damage and passive damage per second. startLevel loads both from the save, and
     * onUpgradeBought raises them.
     */
    private long damage = 1;
    private long passiveIncome = 0;
    /**
     * flashTimer counts seconds since the hit flash last started. secondTimer builds up toward the
     * once-a-second passive tick.
     */
    private float flashTimer = 0, secondTimer = 0;
    /**
     * Seconds before another chest round may start. refresh sets it to 120 when a chest expires,
     * and onUpdate lowers it every frame, so it goes negative between penalties.
     */
    float penaltyTimer = 0;
    /**
     * Number of affordable upgrades last seen. addGold highlights the shop button only when the
     * count climbs above it.
     */
    private int lastShopCount = 0;

    protected IconTable levelIcons;
    public PowerUpLauncher powerUps;

    /**
     * Save record shared with the game. saveProgress copies the live values into it and hands it
     * back.
     */
    PlayerData saveData;

    // game state
    int boostCounter = 0;

    /**
     * Kills since the last chest round. KillRewardListener raises the odds with it and zeroes it
     * when a round starts, and boostCounter plays the same role for boost items.
     */
    int bonusCounter = 0;

    /**
     * Set by refresh when a monster or chest round ends, and cleared by KillRewardListener. It
     * freezes the level countdown and makes isPlayable false.
     */
    boolean paused = false;
    private boolean inputEnabled = true;

    // Health
    protected long health = 10;
    /**
     * Seconds left on a timed level, meaning one where saveData.level % 5 == 4. It restarts at 30
     * whenever the level is entered or the countdown hits zero.
     */
    float timeLeft = 30;

    /**
     * Spawn tally raised by respawnMonster and by chest spawns in KillRewardListener.
     */
    int spawnCount = 0;
    /**
     * Picks the hit sound, the flash frame and the praise image, and rolls the boost and chest
     * odds in KillRewardListener.
     */
    RandomXS128 random = new RandomXS128();

    /**
     * Loads every widget from the world atlas and places it relative to the others, migrating a
     * world-0 save first. startLevel runs last because it needs the icons, bars, monster and shop
     * already built.
     */
    public ClickerWorld(BaseGame game) {
        super(game);

        topGradient = GameUtils.loadImageOrNull("gradientalto");

        // The gradient is made 100 px wider than the screen before it is centered horizontally.
        topGradient.setWidth(GameConfig.screenWidth + 100);
        GameUtils.centerActorHorizontally(topGradient);
        topGradient.setY(GameConfig.screenHeight - topGradient.getHeight());

        bottomGradient = GameUtils.loadImageOrNull("gradientbasso");

        bottomGradient.setWidth(GameConfig.screenWidth + 100);
        GameUtils.centerActorHorizontally(bottomGradient);

        shop = new ShopPanel(this,"shop.json");
        game.pause();

        this.saveData = ((ClickerGame)game).getPlayerData();

        game.setSoundEnabled(saveData.soundEnabled);

        // A save with damage 1, no passive income and world 0 opens the tutorial screen once, from
        // start().
        if (saveData.damage == 1 && saveData.passiveIncome == 0 && saveData.world == 0){
            switchScreen = true;
        }else
            switchScreen = false;

        // A save still at world 0 is migrated and moved to world 1, and its gold, damage and
        // passive income become this session's values.
        if (saveData.world == 0){
            saveData.migrate();
            saveData.world = 1;
            // the save's own values, which saveProgress below writes back
            gold = saveData.gold;
            damage = saveData.damage;
            passiveIncome = saveData.passiveIncome;

            // Example: subLevel 16 sets gold to 2000 and resets every slot's Y. The next check
            // also passes, so saveProgress stores that 2000, and the later reload of gold from
            // saveData keeps it.
            if (saveData.subLevel > 15){
                gold = 2000;
                for (IntPair s : saveData.slots)
                    s.resetY();
            }
            // Past the last level, the save is pinned to level 14 and the world is marked
            // completed, so onUpdate goes straight to the completion image.
            if (saveData.subLevel > 14){
                saveData.level = 14;
                saveProgress();
                levelCompleted = true;
            }
        }

        chest = GameUtils.loadImageOrNull("forziere");
        chest.setY(GameConfig.screenHeight - chest.getHeight());
        GameUtils.centerActorHorizontally(chest);

        // gold holds the running total. scoreLabel shows it, addGold increases it and
        // saveProgress stores it.
        gold = saveData.gold;

        // If the world atlas can't be loaded or any step throws, the game falls back one world and
        // to level and subLevel 14 there. Example: world 3 without an atlas loads world 2 at level
        // 14.
        try{
            PlayerData dt = (PlayerData)game.getGameData();
            if (dt.world == 0) dt.world++;
            // A false result is turned into an exception so that it reaches the same fallback.
            if (!AssetLoader.loadAtlasFile("world", "world"+dt.world)) throw new Exception("World is mandatory !");
        }catch (Exception e){
            PlayerData ds = (PlayerData)game.getGameData();
            ds.world--;
            ds.level=14; ds.subLevel = 14;
            AssetLoader.loadAtlasFile("world", "world"+ds.world);
        }


        terrain = GameUtils.loadImageOrNull("terreno1");
        // An atlas with no terrain image gets the same one-world fallback, and the terrain is then
        // loaded from the earlier world.
        if (terrain == null) {
            PlayerData ds = (PlayerData)game.getGameData();
            ds.world--;
            ds.level=14; ds.subLevel = 14;
            AssetLoader.loadAtlasFile("world", "world"+ds.world);
            terrain = GameUtils.loadImageOrNull("terreno1");
        }

        // Layout order matters. The chest is pinned to the top, the level icons and terrain are placed from
        // the chest, and both bars, the buttons and the monster are placed from the terrain.
        levelIcons = new IconTable(this);
        levelIcons.setSelectionListener(this);

        levelIcons.setPosition(0, chest.getY() - levelIcons.getHeight());

        GameUtils.centerActorHorizontally(terrain);
        // The terrain sits below the chest by its own height plus two chest heights, then is
        // raised 30 px.
        terrain.setY(chest.getY() - terrain.getHeight() - chest.getHeight()*2 + 30);

        Color c = new Color(0, 1f, 0, 1f);
        progressBar = new OMProgressBar(this,21, 21, 0, 0);
        progressBar.setColor(c);
        // This first maximum is the default health of 10. respawnMonster later replaces it with
        // the monster's hit points.
        progressBar.setMaxValue(health);
        progressBar.setMode(OMProgressBar.Mode.CountDownManual);
        progressBar.setWidth(GameConfig.screenWidth * 0.9f);
        // The bar sits a third of the way up the terrain.
        progressBar.setY(terrain.getY() + terrain.getHeight() * 0.33f);

        progressBar.setListener(this);

        specialBar = new ImageProgressBar(this,"barraspecial_vuota1");
        specialBar.setColor(new Color(0, 0, 1f, 1f));
        // handleTouch adds 1 toward this maximum of 1000 for each counted tap.
        specialBar.setMaxValue(1000f);
        specialBar.setMode(OMProgressBar.Mode.NormalManual);
        GameUtils.centerActorHorizontally(specialBar);
        specialBar.setY(progressBar.getY() + 55f);
        specialBar.setListener(new BonusListener(this));

        // Taking the x of the centered special bar lines up the left edges of both bars.
        progressBar.setX(specialBar.getX());

        menuButton = GameUtils.loadImageOrNull("menu");
        menuButton.setPosition(progressBar.getX(), progressBar.getY() - menuButton.getHeight() - 20f);
        menuButton.addListener(new BackToMenuListener(this));

        powerUps = new PowerUpLauncher(this);
        GameUtils.centerActorHorizontally(powerUps);
        powerUps.setY(menuButton.getY());

        shopButton = GameUtils.loadImageOrNull("shop");
        // The shop button mirrors the menu button: its gap from the right edge of the power-ups
        // equals the menu button's gap from their left edge. Example: a menu button ending at 100
        // and power-ups spanning 150 to 350 give a 50 px gap and an x of 400.
        shopButton.setPosition(powerUps.getX() + powerUps.getWidth() + (powerUps.getX() - (menuButton.getX() + menuButton.getWidth())), menuButton.getY());
        shopButton.addListener(new ShopOpenListener(this));

        scoreLabel = new ScoreLabel("0");
        scoreLabel.setY(GameConfig.screenHeight-scoreLabel.getHeight());

        dpsLabel = new CenteredLabel("0 Damage/Sec", "default-white");
        dpsLabel.setFontScale(0.75f);
        dpsLabel.setY(GameConfig.screenHeight-150);
        dpsLabel.center();

        flash = GameUtils.loadImageOrNull("flash1");
        flash.setVisible(false);

        monster = new MonsterActor(this);
        GameUtils.centerActorHorizontally(monster);
        // The monster stands two thirds of the way up the terrain. The base Y recorded here is
        // also used to place the death cloud below it.
        monster.setY(terrain.getY() + terrain.getHeight() * 2 / 3);
        monster.setBaseY(monster.getY());

        coins = new Group();
        floatingTexts = new Group();

        message = new OMScrollingLabel("Start fight, click the monster !!!", "default-white");
        message.setFontScale(0.5f);
        message.setY(scoreLabel.getY() - 50);

        messageLabel = new FallingActor(this,"ready");
        GameUtils.centerActor(messageLabel);

        levelBanner = new LevelBanner(this);
        levelBanner.setY(levelIcons.getY() - levelBanner.getHeight());
        clouds = new CloudBackground(this);

        shop.setListener(this);
        shop.setVisible(false);
        shop.setPosition(GameConfig.screenWidth * 0.1f, GameConfig.screenHeight * 0.25f);

        healthLabel = new CenteredLabel("Health: ", "healtInfo");
        healthLabel.setFontScale(0.35f);
        healthLabel.setAlignment(Align.center);
        healthLabel.pack();
        // This offset centers the label vertically in the bar. Example: a 40 px bar and a 20 px
        // label put the label 10 px above the bar's y.
        float progressY = (progressBar.getHeight() - healthLabel.getHeight()) / 2f;
        healthLabel.setY(progressY + progressBar.getY());
        healthLabel.setX((GameConfig.screenWidth - healthLabel.getWidth()) / 2f);

        deathCloud = new DeathCloud(this);
        // When the cloud animation ends, KillRewardListener pays the reward and brings the next
        // monster or a chest.
        deathCloud.setListener(new KillRewardListener(this));
        GameUtils.centerActor(deathCloud);
        deathCloud.setY(monster.getBaseY() - (monster.getHeight() / 2));

        skullCounter = new SkullCounter(this);
        GameUtils.centerActorHorizontally(skullCounter);
        skullCounter.setY(progressBar.getY() + 70f);
        // When the skull counter completes, it calls onComplete on this world.
        skullCounter.setListener(this);

        clock = GameUtils.loadImageOrNull("orologio");
        timerLabel = new CenteredLabel("30.0", "timer");
        timerLabel.pack();

        clock.setPosition(skullCounter.getX(), skullCounter.getY()+10);
        // The timer text sits 10 px right of the clock and 15 px lower.
        timerLabel.setPosition(clock.getX() + clock.getWidth() + 10, clock.getY() - 15);

        timerLabel.setFontScale(0.65f);

        countdownLabel = new CenteredLabel("9.9", "timer");
        countdownLabel.setFontScale(0.65f);
        // Both the font scale and the actor scale are set to 0.65.
        countdownLabel.setScale(0.65f);
        GameUtils.centerActorHorizontally(countdownLabel);
        countdownLabel.setY(levelIcons.getY() - 70);
        countdownLabel.setVisible(false);

        blackOverlay = GameUtils.loadImageOrNull("blackpixel");
        blackOverlay.setWidth(GameConfig.screenWidth);
        blackOverlay.setHeight(GameConfig.screenHeight);
        blackOverlay.setVisible(false);

        loadingLabel = new CenteredLabel("Loading ", "healtInfo");

        loadingLabel.setPosition(0.1f * GameConfig.screenWidth, 0.5f * GameConfig.screenHeight);
        loadingLabel.setVisible(false);
        startLevel();
    }

    /**
     * Applies the save to the freshly built HUD, covering upgrades, sound, unlocked icons, the
     * selected level, the score and the shop baseline. It then queues a ShopRefresher.
     */
    private void startLevel(){
        damage = saveData.damage;
        passiveIncome = saveData.passiveIncome;

        game.setSoundEnabled(saveData.soundEnabled);

        // Icons are refreshed once per finished level, capped at 14 calls. Example: subLevel 20
        // gives 14.
        for (int i=0;i<saveData.subLevel;i++){
            if (i < 14)
                levelIcons.refreshIcons();
        }

        levelIcons.selectIcon(saveData.level);

        // setLevel does nothing while isPlayable() is false.
        this.setLevel(saveData.level);

        message.resetPosition();

        monster.play(PlayMode.LOOP);
        // This baseline means only a later rise in affordable upgrades highlights the shop button.
        this.lastShopCount = shop.countAffordable();

        scoreLabel.setScore(gold);

        boostCounter = 0;
        bonusCounter = 0;

        // Gdx.app.postRunnable runs the refresher on the render thread before the next frame.
        Gdx.app.postRunnable(new ShopRefresher(this));
    }

    /* (non-Javadoc)
     * @see it.objectmethod.game.OMGameWorld#onUpdate(float)
     */
    @Override
    protected final void onUpdate(float delta) {
        // The clock is visible only on timed levels. The countdown freezes while paused or while a
        // repeating power-up is active, and at zero the same monster respawns with full health.
        if (clock.isVisible()){
            if (!powerUps.isRepeatingPowerUpActive() && !paused)
                timeLeft -= delta;

            timerLabel.setText(String.format(Locale.ENGLISH, "%.1f", timeLeft));
            if (timeLeft <= 0){
                timeLeft = 30;
                respawnMonster(false);
            }
        }

        flashTimer += delta;
        secondTimer += delta;
        penaltyTimer -= delta;

        // if timer was elapsed then passive income is triggered every sec
        if (secondTimer >= 1.0f) {
            long add = passiveIncome;
            secondTimer = 0.0f;

            if (!monster.isChest() && !powerUps.isDamageBlocked()){
                damageMonster(add);
            }
        }

        if (monster.isChest() && !timeUp){
            // reduceTimer is called in either branch, so the bonus countdown advances once per
            // frame. The text switches to "HURRY UP!" below 3 seconds.
            if (monster.getTimer() < 3){
                healthLabel.setText("HURRY UP! " + String.format(Locale.ENGLISH, "%.1f", monster.reduceTimer(delta)));
            }else
                healthLabel.setText("Time: " + String.format(Locale.ENGLISH, "%.1f", monster.reduceTimer(delta)));

            // In a chest round the bar is driven by elapsed time, because chest taps deal 0
            // damage.
            progressBar.update(delta);
        }


        // if timer was elapsed then flash is hidden after some delay
        if (flashTimer > 0.5f && flash.isVisible()) {
            flash.setVisible(false);
            flashTimer = 0.0f;
            monster.stopAttack();
        }

        // Expired coins are removed, and the completion check below waits until none are left.
        for (Actor a : coins.getChildren()){
            CoinSprite cs = (CoinSprite) a;
            if (cs.lifetime <= 0)
                cs.remove();
        }

        // completeImage also acts as a once-only flag. The image starts just above the top of the
        // screen and slides to mid-height in one second.
        if (levelCompleted && coins.getChildren().size == 0 && completeImage == null && !shop.isVisible()){
            completeImage = GameUtils.loadImageOrNull("completesmall90");
            GameUtils.centerActorHorizontally(completeImage);
            completeImage.setY(GameConfig.screenHeight * 1.1f);

            MoveToAction m = new MoveToAction();
            m.setPosition(completeImage.getX(), GameConfig.screenHeight * 0.5f);
            m.setDuration(1);

            completeImage.addAction(m);
            stage.addActor(completeImage);

            monster.setVisible(false);

            // A tap on the image is handed to VictoryListener.
            completeImage.addListener(new VictoryListener(this));
        }

    }

    /**
     * Returns the tint of the active power-up. powerUps is null until the constructor creates it,
     * so widgets that ask earlier get a fixed color.
     */
    @Override
    public final Color getCurrentColor(){
        if (powerUps != null)
            return powerUps.getActivePowerUp().getTintColor();
        else
            return Color.valueOf("9DAFFFFF");
    }

    /**
     * The health bar calls this, since this world is its listener, to end the current monster or
     * chest round. It pauses play, hides the monster and starts the death cloud, and
     * KillRewardListener unpauses when the cloud is done.
     */
    @Override
    public final void refresh() {
        if (powerUps.isEnabledPowerUpActive())
            powerUps.getActivePowerUp().deactivate();

        paused = true;

        monster.setVisible(false);

        if (monster.isChest()){
            healthLabel.setText("TIME'S UP!");
            // A chest that runs out of time blocks new chest rounds for 120 seconds through
            // penaltyTimer.
            penaltyTimer = 120;
        }

        timeUp = monster.isChest();
        deathCloud.startAnimation();

        // Skulls count only on the newest unlocked level. A timed level completes the counter at
        // once, and any other level adds one skull.
        if (saveData.level == saveData.subLevel){
            if (clock.isVisible()){
                skullCounter.complete();
            }else
                skullCounter.increment();
        }
    }

    /**
     * True only when play is not paused for a death, the monster is ready and the power-ups are
     * idle.
     */
    public final boolean isPlayable() {
        return !paused && monster.isReady() && !powerUps.isBusy();
    }

    /**
     * lastShopCount only moves up here, so the shop button lights once for each new affordable
     * upgrade until startLevel or onUpgradeBought sets a new baseline. Example: 2 affordable
     * before and 3 after lights the button and stores 3. Every call saves progress.
     */
    public final void addGold(long amount){

        gold += amount;
        scoreLabel.setScore(gold);

        int c = shop.countAffordable();
        if (c > lastShopCount){
            shopButton.setDrawable(GameUtils.loadImageOrNull("shop_sel").getDrawable());
            lastShopCount = c;
        }
        saveProgress();
    }

    /**
     * On the first start after a fresh save, the world is set to READY and the tutorial screen
     * takes over. Clearing the flag keeps this to a single time.
     */
    @Override
    public final void start(){
        super.start();
        if (switchScreen){
            this.state = GameState.READY;
            game.setScreen(ClickerGame.createTutorialScreen(this));
            switchScreen = false;
        }
    }

    /* (non-Javadoc)
     * @see it.objectmethod.game.OMGameWorld#updateWorld(float)
     */
    @Override
    public final void updateWorld(float dt) {
        // Floating texts rise 150 px/s. Above screenHeight-400 they lose 0.1 alpha per frame, so fade
        // speed depends on frame rate, and they are removed past the top.
        for (Actor c : floatingTexts.getChildren().toArray()){
            if (c != null){
                c.setY(c.getY() + 150 * dt);
                if (c.getY() > GameConfig.screenHeight-400){
                    Color col = c.getColor();
                    c.setColor(col.r, col.g, col.b, col.a - 0.1f);
                }
                if (c.getY() > GameConfig.screenHeight){
                    c.remove();
                }
            }
        }
    }

    /**
     * Turns a tap on the monster into a sound, special bar progress, damage or a power-up effect,
     * a floating label and a hit flash. Taps are ignored while the shop, its dialog or the
     * power-up controller is showing, and they must land strictly inside a visible, unlocked
     * monster.
     */
    public final void handleTouch(float x, float y){

        if (!shop.isVisible() && !powerUps.getController().isVisible() && !shop.getDialog().isVisible()){
            if (isInside(x, y, monster) && monster.isVisible() && !monster.isLocked()){
                // assicuriamo che il mosntro e` visibile

                if (random.nextBoolean())
                    game.playSound(GameConfig.soundNames[7]);
                else
                    game.playSound(GameConfig.soundNames[8]);

                // Every counted tap adds 1 to the special bar, including chest taps and power-up
                // taps.
                specialBar.update(1.0f);

                CenteredLabel lbl = null;
                if (!monster.isChest()){
                    if (!powerUps.isPowerUpActive()){
                        damageMonster(damage);
                        lbl = new CenteredLabel("-"+NumberFormatter.formatNumberShort(damage), "hit");
                    }else if (powerUps.getActivePowerUp().isAvailable()){
                        powerUps.getActivePowerUp().onUpdate();
                        lbl = new CenteredLabel(powerUps.getActivePowerUp().getLabel(), "hit");
                        lbl.setColor(powerUps.getActivePowerUp().getLabelColor());
                    }
                }else{
                    // Chest taps deal no damage. damageMonster(0) still drops a coin and banks 1
                    // pending gold.
                    damageMonster(0);
                    lbl = new CenteredLabel("GO!", "hit");
                }

                if (lbl != null) {
                    floatingTexts.addActor(lbl);
                    lbl.setPosition(x, y);
                }

                monster.startAttack();

                if (!flash.isVisible())
                    flashTimer = 0.0f;

                // Picks flash frame 1 to 4 at random.
                int flashIndex = random.nextInt(4)+1;
                flash.setDrawable(GameUtils.loadImageOrNull("flash" + flashIndex).getDrawable());

                // Centers the flash on the touch point, using half its size multiplied by its
                // scale.
                flash.setPosition(x - ((flash.getWidth() / 2f) * flash.getScaleX()), y - ((flash.getHeight() / 2f) * flash.getScaleY()));
                flash.setVisible(true);
            }
        }

    }

    /**
     * Handles a touch release on the monster.
     *
     * @param x - the x position
     * @param y - the y position
     */
    public final void handleTouchUp(float x, float y){
        if (!shop.isVisible() && !powerUps.getController().isVisible()  && !shop.getDialog().isVisible()){
            // Unlike a press, a release does not check isLocked, so it always ends the attack pose
            // on a visible monster.
            if (isInside(x, y, monster) && monster.isVisible()){
                monster.stopAttack();
            }
        }
    }

    /**
     * Tells whether the point lies strictly inside the bounds of the image.
     */
    private static boolean isInside(float x, float y, Image a) {
        return (x > a.getX() && x < (a.getX() + a.getWidth()) &&
                y > a.getY() && y < (a.getY() + a.getHeight()));
    }


    // UTILITY
    public final void damageMonster(long damage){
        // reduce the monster's health
        if (monster.isVisible()){

            progressBar.decrease(damage);
            health -= damage;
            if (health < 0) health = 0;
            if (!monster.isChest()){

                if (health == 0){
                    healthLabel.setText("Dead ! ");
                }else{
                    healthLabel.setText("Health: "+ NumberFormatter.formatNumberShort(health));
                }
                // Red is 1 minus the bar's percent and green is the percent. Example: 0.25 gives
                // (0.75, 0.25, 0).
                Color c = new Color(1f - progressBar.getPercent(), progressBar.getPercent(), 0, 1f);
                progressBar.setColor(c);
            }else{
                // Each chest hit banks 1 pending gold and drops a coin at a random x on the
                // terrain, 50 px in from each side, at 90% of screen height.
                pendingGold += 1;

                CoinSprite coin = new CoinSprite(this);
                coin.setX((float) (terrain.getX() + 50 + (terrain.getWidth() - 100) * Math.random()));
                coin.setY(GameConfig.screenHeight * 0.9f);
                coins.addActor(coin);
            }

        }
    }

    @Override
    public final void onIconSelected(Actor icon) {
        // Icon names hold their level number, and a non-numeric name throws NumberFormatException.
        int selectedLevel = Integer.parseInt(icon.getName());
        setLevel(selectedLevel);
    }

    /**
     * Switches level only when isPlayable is true. It updates the banner and skull counter, swaps
     * the terrain, spawns the next monster and sets up the timed-level clock.
     */
    private void setLevel(int level){
        if (isPlayable()){

            saveData.level = level;

            levelBanner.refreshLabel();
            levelBanner.resetBar();
            skullCounter.reset();
            // The skull counter shows only on the newest unlocked level.
            skullCounter.setVisible(saveData.level == saveData.subLevel);

            // Levels 0 to 4 use terreno1, 5 to 9 use terreno2, and 10 and up use terreno3.
            // Example: level 7 gives 7/5+1 = 2.
            int terrainIndex = level / 5 + 1;
            terrain.setDrawable(GameUtils.loadImageOrNull("terreno" + (terrainIndex > 3 ? 3 : terrainIndex)).getDrawable());
            respawnMonster(true);

            // Levels 4, 9 and 14 are timed. They start a 30 second countdown and hide the skull
            // counter.
            if (saveData.level % 5 == 4){
                timerLabel.setVisible(true);
                clock.setVisible(true);
                timeLeft = 30;
                skullCounter.setVisible(false);
            }else{
                timerLabel.setVisible(false);
                clock.setVisible(false);
            }
        }
    }

    /**
     * With nextMonster false the same monster returns, which is what the expired countdown uses.
     * With true the next monster is shown. Either way health and the bar maximum come from the
     * monster's hit points, and the bar is refilled and recolored.
     */
    void respawnMonster(boolean nextMonster){

        spawnCount++;
        // spawnCount is shared with bonus rounds, so the listener fires on every 15th combined
        // spawn.
        if (spawnCount % 15 == 0 && this.game.getListener() != null){
            this.game.getListener().onCallback(new SpawnListener(this));
        }

        monster.stopAttack();
        monster.setVisible(true);

        if (nextMonster)
            monster.showNextMonster();


        // Hit points are read after showNextMonster, so they belong to the new monster.
        health = monster.getHitPoints();

        progressBar.setMaxValue(health);
        progressBar.reset();
        healthLabel.setText("Health " + NumberFormatter.formatNumberShort(health));

        Color c = new Color(1f - progressBar.getPercent(), progressBar.getPercent(), 0, 1f);
        progressBar.setColor(c);
    }

    @Override
    public final void onComplete() {
        saveData.subLevel++;
        saveData.gold = gold;

        // Below 15 a new icon unlocks. At 15 the world is finished, and KillRewardListener's
        // subLevel check sends the next death to the completion path.
        if (saveData.subLevel < 15){
            levelIcons.refreshIcons();
            skullCounter.setVisible(false);
            skullCounter.reset();
            game.playSound(GameConfig.soundNames[9]);
            message.resetWithText("Level completed ! Progress saved.");
        }

        // Keeping world at least 1 stops the global level formula below from going negative.
        if (saveData.world == 0) saveData.world = 1;

        // Global level number. For example, world 2 with subLevel 3 gives 3 + 15 = 18.
        int lastLevel = saveData.subLevel + (saveData.world-1) * 15;
        game.saveHighScore(lastLevel);


        String[] msg = {"finally", "gotit", "great", "keepitup", "legendary", "ouch", "pwnd", "tothenextone"};
        int ind = random.nextInt(msg.length);
        String someMsg = msg[ind];

        messageLabel.setImage(someMsg);
        GameUtils.centerActor(messageLabel);

        saveProgress();
    }

    /**
     * Pays 200 gold times 10 for each world past the first, animates a bonus banner and blinks the
     * score. BonusListener calls it.
     */
    public final void onBonusAchieved() {
        specialBar.reset();
        game.playSound(GameConfig.soundNames[10]);
        int bonus = 200;

        // Example: world 1 pays 200 and world 3 pays 200 * 10 * 10 = 20000.
        for (int i = 1; i < saveData.world; i++){
            bonus *= 10;
        }

        addGold(bonus);

        bonusImage = new Image(AssetLoader.getRegion("bonusachieved"));
        GameUtils.centerActorHorizontally(bonusImage);
        bonusImage.setY(GameConfig.screenHeight * 0.2f);

        MoveToAction m = new MoveToAction();
        m.setPosition(bonusImage.getX(), GameConfig.screenHeight * 0.7f);
        m.setDuration(2);

        // The banner rises from 20% to 70% of the screen height while fading out over 2 s, then
        // FadeEndAction runs.
        SequenceAction s = new SequenceAction(Actions.parallel(m, Actions.fadeOut(2f)), new FadeEndAction(this));
        bonusImage.addAction(s);
        stage.addActor(bonusImage);

        SequenceAction lblSeq = new SequenceAction(Actions.fadeOut(0.9f), Actions.fadeIn(0.9f));
        // The score blinks three times, each blink taking 1.8 s.
        scoreLabel.addAction(Actions.repeat(3, lblSeq));
    }


    // Copies the current progress into the save data and stores it
    public final void saveProgress() {
        saveData.gold = gold;
        saveData.passiveIncome = passiveIncome;
        saveData.damage = damage;
        saveData.soundEnabled = this.game.isSoundEnabled();

        game.setGameData(saveData);
    }

    /* (non-Javadoc)
     * @see it.objectmethod.game.ui.UpgradeBoughtListener#onUpgradeBought(it.objectmethod.game.ui.UpgradeRow)
     */
    @Override
    public final void onUpgradeBought(UpgradeRow row) {

        if (row != null){
            damage += row.getDamage();
            passiveIncome += row.getDps();

            // The baseline can drop after a purchase, so a later gold gain that makes more
            // upgrades affordable lights the shop button again.
            lastShopCount = shop.countAffordable();
            UpgradeRow[] upgradeRows = shop.getItems();

            IntPair[] rows = new IntPair[upgradeRows.length];
            for (int i = 0; i < upgradeRows.length; i++)
                rows[i] = new IntPair(upgradeRows[i].getId(), upgradeRows[i].getLevel());
            saveData.slots = rows;
        }else{
            blackOverlay.setVisible(false);
        }



        saveProgress();
    }

    /**
     * Replaces the save with a new PlayerData and stores it. The world's own gold, damage and
     * passive income are left as they are, and the next saveProgress copies them into the new
     * save.
     */
    public final void resetSave() {
        saveData = new PlayerData();
        this.game.setGameData(saveData);
    }

    public final long getDamage(){
        return damage;
    }

    public final boolean isInputEnabled(){
        return inputEnabled;
    }

    public final void setInputEnabled(boolean inputEnabled){
        this.inputEnabled = inputEnabled;
    }

}
