package com.gi.androidutilities.net.download;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonDownloader {

	private static int TIMEOUT_MS = 4500;

	/**
	 * Descarga el JSON de la url indicada y lo devuelve como JSONObject.
	 */
	public static Object fetchJson(String url, String encode, boolean gzip) throws Exception {
		String jsonText = fetchText(url, encode, gzip);
		JSONTokener tokener = new JSONTokener(jsonText);
		// The top-level JSON value must be an object, or the cast throws ClassCastException.
		return (JSONObject) tokener.nextValue();

	}

	private static String fetchText(String url, String encode, boolean gzip) throws Exception {
		String resultado = "";
		try {
			URL urlAux = new URL(url);
			URLConnection urlcon = urlAux.openConnection();
			// Connecting and reading are each capped at 4500 ms.
			urlcon.setReadTimeout(TIMEOUT_MS);
			urlcon.setConnectTimeout(TIMEOUT_MS);
			BufferedReader ent;

            // Buffered, so that the bytes read while testing for gzip can be read again.
            InputStream in = urlcon.getInputStream();
            if (!(in instanceof GZIPInputStream)) {
                in = new BufferedInputStream(in);
            }
            in.mark(Integer.MAX_VALUE);

            if(gzip){
                // A stream that is already decompressed is read with the platform default charset,
                // not encode.
                if (in instanceof GZIPInputStream) {

                    ent = new BufferedReader(new InputStreamReader(in));
                
                } else {

                    // If the body is not gzip, the constructor throws and the code falls back to
                    // plain text in encode.
                    try {
                        GZIPInputStream gzin = new GZIPInputStream(in);
                        ent = new BufferedReader(new InputStreamReader(gzin));
                       
                    } catch (Exception e) {

                        in.reset();
                        ent = new BufferedReader(new InputStreamReader(in, encode));
                       
                    } 

                }
            } else {

                ent = new BufferedReader(new InputStreamReader(in, encode));
            }

			String linea;
			while ((linea = ent.readLine()) != null) {
				// Removes the two-character text backslash-r, not carriage returns, and lines are
				// joined without separators.
				linea = linea.replace("\\r", "");
				resultado = resultado + linea;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw e;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		return resultado;

	}
}
