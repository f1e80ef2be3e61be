/*
 * Downloads text over a URL connection, optionally gunzipping it, and parses it as a JSON object.
 * The text is read line by line in the given encoding, joined, then handed to JSONTokener.
 */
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

	/**
	 * Used for both the connect timeout and the read timeout.
	 */
	private static int TIMEOUT_MS = 4500;

	/**
	 * Descarga el JSON de la url indicada y lo devuelve como JSONObject.
	 */
	public static Object fetchJson(String url, String encode, boolean gzip) throws Exception {
		String jsonText = fetchText(url, encode, gzip);
		JSONTokener tokener = new JSONTokener(jsonText);
		// Only the first value is parsed; a top-level array or any other non-object value makes
		// the cast throw ClassCastException.
		return (JSONObject) tokener.nextValue();

	}

	private static String fetchText(String url, String encode, boolean gzip) throws Exception {
		String resultado = "";
		InputStream in = null;
		try {
			URL urlAux = new URL(url);
			URLConnection urlcon = urlAux.openConnection();
			urlcon.setReadTimeout(TIMEOUT_MS);
			urlcon.setConnectTimeout(TIMEOUT_MS);
			BufferedReader ent;

            // Buffered, so that the bytes read while testing for gzip can be read again.
            in = urlcon.getInputStream();
            if (!(in instanceof GZIPInputStream)) {
                in = new BufferedInputStream(in);
            }
            // Marks the start so the gzip check can rewind; reset is only reached on the
            // BufferedInputStream branch.
            in.mark(Integer.MAX_VALUE);

            if(gzip){
                // A stream that is already decompressed is read in encode too.
                if (in instanceof GZIPInputStream) {

                    ent = new BufferedReader(new InputStreamReader(in, encode));
                
                } else {

                    try {
                        // The GZIPInputStream constructor reads the header and throws if the body
                        // is not gzip, as with a plain JSON reply.
                        GZIPInputStream gzin = new GZIPInputStream(in);
                        ent = new BufferedReader(new InputStreamReader(gzin, encode));
                       
                    } catch (Exception e) {

                        // Rewinds to the marked start so the plain text is read from its first
                        // byte.
                        in.reset();
                        ent = new BufferedReader(new InputStreamReader(in, encode));
                       
                    } 

                }
            } else {

                ent = new BufferedReader(new InputStreamReader(in, encode));
            }

			String linea;
			while ((linea = ent.readLine()) != null) {
				// Removes carriage returns, and lines are
				// joined without separators.
				linea = linea.replace("\r", "");
				resultado = resultado + linea;
			}
			ent.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw e;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			// I/O errors are printed and rethrown unchanged; finally still closes the stream.
			throw e;
		} finally {
			if (in != null) {
				in.close();
			}
		}
		return resultado;

	}
}
