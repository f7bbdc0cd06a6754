package it.objectmethod.game.support;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.net.HttpStatus;

/**
 * Only status 200 leads to a write. Any other code, an error or a cancel sets the downloader's
 * failed and ended flags and writes nothing.
 */
final class DownloadListener implements HttpResponseListener {


	final FileDownloader downloader;
	private final String fileName;


	DownloadListener(FileDownloader downloader, String filename) {
		this.downloader = downloader;
		this.fileName = filename;
	}

	@Override
	public final void handleHttpResponse(HttpResponse httpResponse) {
		
		int code = httpResponse.getStatus().getStatusCode();
		
		if (code != HttpStatus.SC_OK) downloader.failed = downloader.ended = true;
		else {
   	 
			// The whole body is held in memory and handed to the write task.
			final byte[] bytes = httpResponse.getResult();
		
			// the file is written on the render thread
			Gdx.app.postRunnable(new WriteFileTask(this, fileName, bytes));
		}
     }
     
     @Override
     public final void failed(Throwable t) {
    	 Gdx.app.error("FileDownloader", t.getMessage());
    	 downloader.failed = downloader.ended = true;
     }
     
     @Override
     public final void cancelled() {
    	 downloader.failed = downloader.ended = true;
     }

}
