package it.objectmethod.game.support;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;

public final class FileDownloader {
	
	// set once the request has ended, after a successful write as well as on error
    boolean failed = false;
    
    public boolean hasFailed() {
    	return failed;
    }
    
    /**
     * Returns before any response arrives. failed is reset here, then set by DownloadListener or
     * WriteFileTask when the request ends.
     */
    public void download(String baseUrl, final String filename) {
    	
    	try {
    		 
			HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
    		httpRequest.setUrl(baseUrl + filename);
    	 
    		failed = false;
			Gdx.net.sendHttpRequest(httpRequest, new DownloadListener(this, filename));
    		
    	} catch(Exception e) {
    		Gdx.app.error("FileDownloader", e.getMessage()); 
    		failed = true;
    	}
    }
}
