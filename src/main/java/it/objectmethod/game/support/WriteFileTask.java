package it.objectmethod.game.support;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

final class WriteFileTask implements Runnable {

	private final byte[] data;
	final DownloadListener owner;
	private final String fileName;
	
	WriteFileTask(DownloadListener listener, String filename, byte[] bytes) {
		this.owner = listener;
		this.fileName = filename;
		this.data = bytes;	
	}
	
	@Override
	public final void run() {
		FileHandle fileHandle = Gdx.files.local(this.fileName);
		// false means an existing local file of that name is overwritten, not appended to. The
		// download ends only after the write.
		fileHandle.writeBytes(data, false);
		this.owner.downloader.ended = true;
	}

}
