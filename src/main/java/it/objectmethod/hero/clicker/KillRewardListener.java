/*
 * Runs when the death cloud that refresh starts has finished. It decides what comes next: possibly
 * a boost item, then either a timed chest round or the next monster. Once the world's fifteen
 * levels are done, it goes to the completion state instead. It then pays gold scaled to the kill
 * or the chest round, drops coin sprites and a floating label, and unpauses the world.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.graphics.Color;

import it.objectmethod.game.ui.CenteredLabel;

import java.util.Locale;

final class KillRewardListener implements DeathCloudListener {
    final ClickerWorld world;

    KillRewardListener(ClickerWorld clickerWorld) {
        world = clickerWorld;
    }

    @Override
    public final void onCloudDone() {
        int coinsCount = 5;

        // Hit points are read before any respawn, so the reward matches the monster just killed.
        long hitPoints = world.monster.getHitPoints();

        if (world.saveData.subLevel < 15){
            if (world.boostItem == null){
                // Example: boostCounter 10 rolls nextInt(100) and needs 90 or more, a 10 in 100
                // chance. At 20 the roll is nextInt(102), a 12 in 102 chance. The counter does not
                // grow while a boost item exists.
                if (world.boostCounter >= 10 && world.random.nextInt(world.boostCounter/5 + 98) >= 90 && !world.shop.isVisible() && !world.powerUps.isLaunching()){
                    world.boostItem = new BoostItem(world);
                    world.boostItem.setX(world.terrain.getX() + 10);
                    world.boostCounter = 0;
                    world.stage.addActor(world.boostItem);
                    world.boostItem.setZIndex(world.monster.getZIndex());
                }else{
                    world.boostCounter++;
                }
            }

            // Example: bonusCounter 15 rolls nextInt(100) and needs 95 or more, a 5 in 100 chance.
            // A chest round never starts on a timed level, during the penalty, or while a boost
            // item, the shop or a power-up launch is active.
            if (world.bonusCounter >= 15 && world.penaltyTimer <= 0 && world.random.nextInt(world.bonusCounter / 15 + 99) >= 95 && world.saveData.level % 5 != 4 && world.boostItem == null && !world.shop.isVisible() && !world.powerUps.isLaunching()){
                // start a timed bonus round on the monster
                world.spawnCount++;
                if (world.spawnCount % 15 == 0 && world.game.getListener() != null){
                    world.game.getListener().onCallback(new BonusSpawnListener(world));
                }

                world.monster.stopAttack();
                world.monster.setVisible(true);
                world.monster.showChest();

                // The bar's maximum is the chest timer, so the bar tracks time rather than health.
                world.progressBar.setMaxValue(world.monster.getTimer());
                world.progressBar.reset();
                world.healthLabel.setText(String.format(Locale.ENGLISH,"%.1f", world.monster.getTimer()));

                Color c = new Color(1f, 0, 1f, 1f);
                world.progressBar.setColor(c);
                world.bonusCounter = 0;
            }else{
                world.bonusCounter++;
                world.respawnMonster(true);
                // The timed-level countdown restarts along with the new monster.
                world.timeLeft = 30;
            }
        }else{
            world.levelIcons.setVisible(false);
            world.clock.setVisible(false);
            world.timerLabel.setVisible(false);
            world.progressBar.setVisible(false);
            world.specialBar.setVisible(false);
            world.healthLabel.setVisible(false);
            world.powerUps.setVisible(false);
            world.levelCompleted = true;
        }

        // Chest payout is the banked tap gold plus 50, times 10 for each world past the first.
        // Example: 5 taps in world 2 gives (5+50)*10 = 550. The 50 coins are stacked 10 px apart.
        if (world.timeUp){
            world.pendingGold += 50;

            for (int i = 1; i < world.saveData.world; i++){
                world.pendingGold *= 10;
            }
            for (int i = 0; i < 50; i++){
                CoinSprite coin = new CoinSprite(world);
                coin.setX((float) (world.terrain.getX() + 50 + (world.terrain.getWidth() - 100) * Math.random()));
                coin.setY(GameConfig.screenHeight * 0.9f + i*10);
                world.coins.addActor(coin);
            }
        }else{
            // Coins equal the global level number plus 1, capped at 5. Example: level 2 in world 1
            // drops 3 coins.
            int points = world.saveData.level + (world.saveData.world-1) * 15 + 1;
            coinsCount = points <= 5? points : 5;
            for (int i = 0; i < coinsCount; i++){
                CoinSprite coin = new CoinSprite(world);
                coin.setX((float) (world.terrain.getX() + 50 + (world.terrain.getWidth() - 100) * Math.random()));
                coin.setY(GameConfig.screenHeight * 0.9f + i*15);
                world.coins.addActor(coin);
            }

            // Integer division, so 250 hit points pay 2 and 99 pay 0. This replaces any earlier
            // pending gold.
            world.pendingGold = (hitPoints / 100);
        }

        world.addGold(world.pendingGold);
        CenteredLabel goldLabel = new CenteredLabel("+"+NumberFormatter.formatNumberShort(world.pendingGold), "goldPoint");
        // The label reads pendingGold before it is zeroed.
        world.pendingGold = 0;
        goldLabel.setPosition(GameConfig.screenWidth * 0.25f, GameConfig.screenHeight * 0.4f);
        world.floatingTexts.addActor(goldLabel);

        // Clearing paused ends the pause that refresh set, so the countdown and level selection
        // resume.
        world.paused = false;
    }
}
