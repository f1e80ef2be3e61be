package com.gi.touchyBooks.core.download;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilities.utils.storage.StorageUtils;
import com.gi.touchyBooks.core.TouchyBooksCore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Clase que modela una descarga que agrupa finalidades de interfaz y lógica de negocio
 * implementando las propriedades necesarias para que el usuario visualice el estado de dicha descarga
 */
public class Download{
	/**
	 * State values index this array: 0 downloading, 2 complete, 3 cancelled, 4 error; logState
	 * prints the name.
	 */
	private static final String[] STATUS_NAMES = {"DOWNLOADING", "PAUSED", "COMPLETE", "CANCELLED", "ERROR", "ENQUEUING"};

	private Long downloadId;
	private URL url;
	private String title;
	private int totalSize;
	private int downloadedBytes;
	private DownloadProgessBar progressBar;
	
	// Índice en STATUS_NAMES
	private volatile int state;
	
    // The Download constructor.
    public Download(Long downloadId, URL url) {
    	super();
    	setDownloadId(downloadId);
        setUrl(url);
        // -1 means the total size is unknown until the first response sets it.
        this.totalSize = -1;
        this.downloadedBytes = 0;
    	state = 0;
    	
    }
    
	// Descarga del archivo.
	public void download() {

		RandomAccessFile file = null;

		InputStream stream = null;

		try {
			// Configuración de la conexión.
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(8000);
			connection.setReadTimeout(3000);

			// Asignación del rango de fichero que debe de ser descargado.
			connection.setRequestProperty("Range", "bytes=" + downloadedBytes + "-");

			// Acceso al servidor.
			connection.connect();

			// Verificación de la conexión
			if (connection.getResponseCode() / 100 != 2) {
				// markError only sets state 4; the method returns before the size is recorded.
				markError();
				return;
			}

			// A 200 reply ignores the range and sends the whole file from byte zero.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				downloadedBytes = 0;
			}

			// Se comprueba si se sabe el tamano del fichero.
			int contentLength = connection.getContentLength();

			// A content length below 1 (unknown or empty) counts as an error, as does low free
			// space.
			if (isSpaceInsufficient(contentLength)) {
				markError();
			}

			// Si aún no se conoce el tamaño total, se establece.
			if (totalSize == -1) {
				totalSize = contentLength;
				logState();
			}

			// Apertura del flujo remoto.
			stream = connection.getInputStream();

			// Apertura del fichero donde se almacenara el elemento remoto.
			File dir = new File(TouchyBooksCore.bookDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			file = new RandomAccessFile(TouchyBooksCore.bookDir + downloadId
					+ ".zip", "rw");

			// Si el fichero local ya está completo, se da por descargado.
			if (downloadedBytes == 0) {
				try {
					int l = (int) file.length();
					if (l == this.totalSize) {
						downloadedBytes = l;
					}
				} catch (IOException e) {
					downloadedBytes = 0;
				}
			}
			
			// Comienzo de la descarga.
			file.seek(downloadedBytes);
			
			Logger.debug("TouchyBooksCore", "Download","La descarga dara comienzo en el punto -> " + getProgress().toString() + "(" + downloadedBytes + ")");
			byte[] buffer;
			
			
			// Reads use at most 23552 bytes; near the end the buffer shrinks so writing never goes
			// past totalSize. With 50000 total and 40000 done the buffer becomes 10000.
			if ((totalSize - downloadedBytes) > 23552) {
				buffer = new byte[23552];
			} else {
				buffer = new byte[totalSize - downloadedBytes];
			}
			int read;
			Long time = System.currentTimeMillis();
			Logger.debug("TouchyBooksCore", "Download", "Comezando bucle de descarga");
			// cancel() or markError() from another thread changes state and stops the loop after
			// the current read.
			while (state == 0) {
				if ((totalSize - downloadedBytes) <= 23552) {
					if ((totalSize - downloadedBytes) == 0) {
						// Salida del bucle por descarga finalizada
						break;
					} else {
						buffer = new byte[totalSize - downloadedBytes];
					}
				}

				read = stream.read(buffer);
				
				if (read == -1) {
					// Salida del bucle por fin del flujo
					markError();
					break;
				}

				file.write(buffer, 0, read);
				downloadedBytes += read;

			}
			Logger.debug("TouchyBooksCore", "Download", "Duración de la descarga: " + (System.currentTimeMillis()-time));
			// Only a download still in state 0 becomes complete; cancelled or errored ones keep
			// their state.
			if (state == 0) {
				Logger.info("TouchyBooksCore", "Download", "Descarga finalizada");
				state = 2;
				logState();
			}

		} catch (Exception e) {
			markError();
		} finally {
			// Se cierran los flujos de entrada y salida.
			if (file != null) {
				try {
					file.close();
				} catch (Exception e) {}
			}
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception e) {}
			}
		}
	}

	private boolean isSpaceInsufficient(int contentLength) {
		boolean result = false;
		// Tamaño desconocido o poco espacio libre
		if (contentLength < 1) {
			result = true;
		} else if(StorageUtils.getFreeSpace(StorageUtils.getStoragePath(), 1) < 100) {
			result = true;
		}		
		return result;
	}

	private void logState() {
		Logger.debug("TouchyBooksCore", "Download", "El estado de la descarga " + downloadId + " al "+ getProgress().toString()  + "(" + downloadedBytes + ") fue modificado a " + STATUS_NAMES[state]);
	}

	public Float getProgress() {
		// Percentage of totalSize; 5000 of 20000 bytes gives 25.0. Before the size is known
		// totalSize is -1, so the result is not a real percentage.
		return ((float) downloadedBytes / (float) totalSize) * 100;
	}
	
	public void restart() {
		this.state = 0;
		logState();
		// download() runs on the calling thread and blocks until the loop ends.
		download();
	}

	public void cancel() {
		this.state = 3;
		logState();
	}

	public void markError() {
		this.state = 4;
		logState();
	}

	public int getTotalSize() {
		return totalSize;
	}
	
	public void setState(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}
	
	public void setUrl(URL url) {
		this.url = url;
	}
	
	public void setDownloadId(Long downloadId) {
		this.downloadId = downloadId;
	}
	
	public Long getDownloadId() {
		return downloadId;
	}

	public synchronized void setProgressBar(DownloadProgessBar downloadProgessBar) {
		this.progressBar = downloadProgessBar;
	}
	
	public DownloadProgessBar getProgressBar() {
		return progressBar;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}

}
