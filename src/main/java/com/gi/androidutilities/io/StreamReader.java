/*
 * Reads a stream into one string in the given charset, joining lines with no separators.
 */
package com.gi.androidutilities.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamReader {


	public static String readStream(InputStream inptStream, String charset) {
		String textResult = "";
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(inptStream, charset));
			String linea;
			while ((linea = br.readLine()) != null) {
				textResult = textResult + linea;
			}
		} catch (IOException e) {
			// Any read error, including an unknown charset, yields an empty string; the stream is
			// not closed here.
			textResult = "";
		}
		return textResult;

	}

}
