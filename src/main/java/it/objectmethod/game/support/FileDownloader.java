package it.objectmethod.game.support;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;

public final class FileDownloader {
	
	// set on error, a status other than 200 or a cancel
    boolean failed = false;
    // set once the request has ended, after a successful write as well as on error
    boolean ended = false;
    
    public boolean hasFailed() {
    	return failed;
    }
    
    public boolean hasEnded() {
    	return ended;
    }
    
    /**
     * Returns before any response arrives. failed and ended are reset here, then set by
     * DownloadListener or WriteFileTask when the request ends.
     */
    public void download(String baseUrl, final String filename) {
    	
    	try {
    		 
			HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
    		httpRequest.setUrl(baseUrl + filename);
    	 
    		failed = false;
    		ended = false;
			Gdx.net.sendHttpRequest(httpRequest, new DownloadListener(this, filename));
    		
    	} catch(Exception e) {
    		Gdx.app.error("FileDownloader", e.getMessage()); 
    		failed = true;
    		ended = true;
    	}
    }
}
