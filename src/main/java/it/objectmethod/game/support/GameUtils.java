/*
 * Static helpers that position actors against the world size, load images by region name and check
 * a remote server over HTTP. The layout helpers read the world size through BaseGame.getInstance,
 * so they work only after the game's create has run. fetchUrl blocks for up to its connect and
 * read timeouts, so a call on the render thread stalls the frame for that long.
 */
package it.objectmethod.game.support;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import it.objectmethod.game.BaseGame;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class GameUtils {

	public static int getScreenWidth() {
		return BaseGame.getInstance().getWorldWidth();
	}

	/**
	 * The worlds server's address: the system property worlds.server (for example
	 * http://127.0.0.1:8080/) where it is set, else the given default.
	 */
	public static String serverAddress(String defaultAddress) {
		return System.getProperty("worlds.server", defaultAddress);
	}

	public static void centerActor(Actor actor) {
		// Scale is applied to the size: with world width 480, actor width 100 and scale 2, x is
		// (480 - 200) / 2 = 140.
		actor.setX((BaseGame.getInstance().getWorldWidth() - actor.getWidth() * actor.getScaleX()) / 2f);
		actor.setY((BaseGame.getInstance().getWorldHeight() - actor.getHeight() * actor.getScaleY()) / 2f);
	}


	public static void centerActorHorizontally(Actor actor) {
		actor.setX((BaseGame.getInstance().getWorldWidth() - actor.getWidth() * actor.getScaleX()) / 2f);
	}
	
	
	public static Image loadImage(String imageName) {


		Image image = null; 
		try {
			// getRegion gives null for an unknown name. Copying a null region throws the
			// NullPointerException caught below, so the caller gets null.
			TextureRegion region = AssetLoader.getRegion(imageName);
			TextureRegion region2= new TextureRegion(region);
			region2.flip(false, false);
			image = new Image(region2);
			
		} catch(NullPointerException e) {
			System.out.println("Image not found " + imageName);
			image = null;
		}
		return image;
	}
	
	public static Image loadImageOrNull(String imageName) {
		return loadImage(imageName);
	}
	
	public static String fetchUrl(String uri) {
			
		try {
			URL url = new URL(uri);
		
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Content-length", "0");
			connection.setUseCaches(false);
			connection.setAllowUserInteraction(false);
			// Both timeouts are in milliseconds, ten seconds each.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
		
			connection.connect();
		
            int status = connection.getResponseCode();
     
            // Only 200 and 201 return a body. Any other status, or a URL or I/O error, gives null.
            switch (status) {
                  case HttpURLConnection.HTTP_OK:
                  case HttpURLConnection.HTTP_CREATED:
                	  BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                	  StringBuilder sb = new StringBuilder();
                	  String line;
                	  while ((line = bufferedReader.readLine()) != null) {
                		  // Lines are joined with no separator, so line breaks in the body are
                		  // lost.
                		  sb.append(line);
                	  }
                	  bufferedReader.close();
                	  return sb.toString();                  
            }
        } catch (MalformedURLException ex) {
            System.out.println(ex.getMessage());
        } catch (IOException ex) {
        	System.out.println(ex.getMessage());
        }
        return null;
	}
		
	public static boolean isOnline() {
		 String html = fetchUrl(serverAddress("http://www.gamestudio.example/wp/cch/") + "check.htm");
         // Online means the check page was fetched with status 200 or 201, whatever its content.
         return (html != null);
	}

	
}
