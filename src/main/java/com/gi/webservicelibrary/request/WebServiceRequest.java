/*
 * Performs one HTTP call to a fixed URL and sorts the answer by its status. The constructor parses
 * the URL once, and execute opens a connection, copies the header map onto it and reads the body
 * from the normal or the error stream into a ResponseData. That ResponseData then goes to exactly
 * one of the two subclass hooks. An IOException anywhere in the exchange becomes a
 * WebServiceCallException before either hook runs.
 */
package com.gi.webservicelibrary.request;

import com.gi.webservicelibrary.exceptions.ServiceErrorException;
import com.gi.webservicelibrary.exceptions.WebServiceCallException;
import com.gi.webservicelibrary.exceptions.WebServiceException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * One GET request to the web service, with the given request properties (headers). A 2xx answer
 * goes to logResponse, where a subclass reads it; any other goes to handleError.
 */
public abstract class WebServiceRequest {

	private final URL url;
	private final Map<String, String> requestProperties;

	/**
	 * A malformed address fails here, at construction, not later in execute.
	 */
	public WebServiceRequest(String url, Map<String, String> requestProperties) throws MalformedURLException {
		this.url = new URL(url);
		this.requestProperties = requestProperties;
	}

	public void execute() throws WebServiceException {
		ResponseData response;
		try {
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// A null map simply means no extra headers.
			if (requestProperties != null) {
				for (Map.Entry<String, String> property : requestProperties.entrySet()) {
					connection.setRequestProperty(property.getKey(), property.getValue());
				}
			}
			try {
				int status = connection.getResponseCode();
				// Statuses of 400 and above carry their body on the error stream, which can be
				// null when the server sent nothing, and then the body stays null.
				InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
				response = new ResponseData(status, in == null ? null : read(in));
			} finally {
				// The finally block disconnects even when reading fails, so the IOException still
				// reaches the catch below.
				connection.disconnect();
			}
		} catch (IOException e) {
			throw new WebServiceCallException(e);
		}
		// Integer division picks the 2xx band: 204/100 is 2 and goes to logResponse, while 304/100
		// is 3 and goes to handleError, though its body came from the input stream.
		if (response.statusCode / 100 == 2) {
			logResponse(response);
		} else {
			handleError(response);
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int count;
		try {
			// Reads until read returns -1 at end of stream, and the finally block closes the
			// stream either way; the bytes are decoded as UTF-8 whatever charset the server
			// declared.
			while ((count = in.read(buffer)) > 0) {
				bytes.write(buffer, 0, count);
			}
		} finally {
			in.close();
		}
		return bytes.toString("UTF-8");
	}

	protected abstract void logResponse(ResponseData response) throws WebServiceException;

	protected abstract void handleError(ResponseData response) throws ServiceErrorException;

}
