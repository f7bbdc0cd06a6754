/*
 * Prepares the next world on the loading screen's background thread. It advances the player's
 * world number, then looks for worldN.atlas bundled in data/, then in local storage with all its
 * page images present, and otherwise downloads it when online. Results go into LoadingScreen
 * fields that render reads. On failure, or when no further world exists, the world number is
 * rolled back and subLevel is set to 14. On success, level and subLevel are reset to 0 and the
 * game data is saved.
 */
package it.objectmethod.hero.clicker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Align;

import it.objectmethod.game.support.GameUtils;
import it.objectmethod.game.ui.CenteredLabel;

final class WorldLoader implements Runnable {
    final LoadingScreen loadingScreen;

    WorldLoader(final LoadingScreen screen) {
        this.loadingScreen = screen;
    }

    @Override
    public final void run() {
        String atlasFileName;
        // The world number is advanced up front, so each failure branch decrements it again.
        PlayerData playerData = (PlayerData) this.loadingScreen.game.getGameData();
        playerData.world++;
        atlasFileName = "world" + playerData.world + ".atlas";
        // A bundled copy comes first. Example: a player on world 3 moves to 4, and
        // data/world4.atlas is checked.
        if (Gdx.files.internal("data/" + atlasFileName).exists()) {
            this.loadingScreen.atlasFile = Gdx.files.internal("data/" + atlasFileName);
            this.loadingScreen.atlasReady = true;
        }

        if (!this.loadingScreen.atlasReady) {
            // Falls back to a copy in local storage.
            this.loadingScreen.atlasReady = LoadingScreen.existsLocally(atlasFileName);
            if (this.loadingScreen.atlasReady) {
                FileHandle localHandle = Gdx.files.local(atlasFileName);

                try {
                    // only parsed here: this thread has no GL context, render loads the textures;
                    // a copy whose page images are missing goes on to the download
                    for (TextureAtlas.TextureAtlasData.Page page : new TextureAtlas.TextureAtlasData(localHandle, localHandle.parent(), false).getPages()) {
                        if (!page.textureFile.exists()) throw new Exception("Missing " + page.textureFile.name());
                    }
                    this.loadingScreen.atlasFile = localHandle;
                } catch (Exception e) {
                    this.loadingScreen.atlasFile = null;
                    this.loadingScreen.atlasReady = false;
                }
            }

            if (!this.loadingScreen.atlasReady) {
                // Offline with no usable copy: shows the error and returns the player to the
                // previous world at subLevel 14.
                if (!GameUtils.isOnline()) {
                    this.loadingScreen.showError();
                    playerData.world--;
                    playerData.subLevel = 14;
                } else {
                    atlasFileName = "world" + playerData.world + ".atlas";
                    // This first download fetches only the atlas. Whether it arrived decides
                    // between fetching the full world and the congratulations path.
                    this.loadingScreen.downloadWorld(atlasFileName);

                    boolean exists = LoadingScreen.existsLocally(atlasFileName);
                    if (exists) {
                        // The fetched atlas is removed, then downloaded again below together with
                        // worldN.png and worldN2.png to worldN5.png.
                        Gdx.files.local(atlasFileName).delete();
                    }

                    this.loadingScreen.atlasFile = null;
                    if (exists) {
                        this.loadingScreen.downloadWorld("world" + playerData.world + ".atlas");
                        this.loadingScreen.downloadWorld("world" + playerData.world + ".png");
                        this.loadingScreen.downloadWorld("world" + playerData.world + "2.png");
                        this.loadingScreen.downloadWorld("world" + playerData.world + "3.png");
                        this.loadingScreen.downloadWorld("world" + playerData.world + "4.png");
                        this.loadingScreen.downloadWorld("world" + playerData.world + "5.png");
                        // Success is judged by the atlas file alone; the page images are not
                        // checked here.
                        this.loadingScreen.atlasReady = LoadingScreen.existsLocally("world" + playerData.world + ".atlas");
                        if (!this.loadingScreen.atlasReady) {
                            this.loadingScreen.showError();
                            playerData.world--;
                            playerData.subLevel = 14;
                        }
                    } else {
                        // no further world available
                        this.loadingScreen.completeImage.setY(GameConfig.screenHeight * 0.65f);
                        this.loadingScreen.messageLabel.setText("Congratulations!");
                        this.loadingScreen.messageLabel.setY(GameConfig.screenHeight * 0.57f);
                        CenteredLabel descriptionLabel = new CenteredLabel(
                                "You passed all worlds!\nNew worlds coming soon!\nStay tuned!",
                                "default-white");
                        descriptionLabel.setFontScale(0.6f);
                        descriptionLabel.setAlignment(Align.center);
                        GameUtils.centerActorHorizontally(descriptionLabel);
                        descriptionLabel.setY(this.loadingScreen.messageLabel.getY() - (descriptionLabel.getHeight() * 0.8f));
                        this.loadingScreen.stage.addActor(descriptionLabel);
                        playerData.world--;
                        playerData.subLevel = 14;
                        // A 4-second delay with failed set lets render leave once the message has
                        // been shown, without any atlas.
                        this.loadingScreen.delay = 4;
                        this.loadingScreen.failed = true;
                        // Only this failure path saves the rolled-back data.
                        this.loadingScreen.game.setGameData(playerData);
                    }
                }
            }
        }

        // Reached with atlasReady true from any of the three sources: bundled, local or
        // downloaded.
        if (this.loadingScreen.atlasReady) {
            // The new world starts from its first level.
            playerData.subLevel = 0;
            playerData.level = 0;
            this.loadingScreen.game.setGameData(playerData);
        }
    }
}
