/*
 * Collects a URL, body, callback, tag and header map, picks HTTP or HTTPS from the URL's scheme,
 * and starts a new HttpRequestTask on each doGet or doPost call. create builds a builder and also
 * stores it in the static instance. getInstance returns that instance until clearInstance or the
 * next create replaces it.
 */
package app.sdk.core;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class RequestBuilder {

	/**
	 * Per builder, so each create() and doGet/doPost call sets the method and protocol of its own
	 * request only.
	 */
	private HttpMethod requestMethod = HttpMethod.GET;

	private Protocol requestProtocol = Protocol.HTTP;

	private static final String TAG = "v";

	private String url = null;

	private String body = null;

	public String tag;

	public ResponseCallback callback = null;
	
	public Map<String,String> params; 
	
	public Context context;

	public enum HttpMethod {
		GET, POST
	}
	
	public enum Protocol {
		HTTP, HTTPS
	}

	/**
	 * These entries go to the task as request headers, not as query parameters; the map is created
	 * lazily, so a builder that never calls this sends no extra headers.
	 */
	public void addParam(String key, String val) {
		if (params == null) {
			params = new HashMap<String,String>();
		}
		params.put(key, val);
	}
	
	public void doGet() {
		this.requestMethod = HttpMethod.GET;
		if (this.body != null) {
			if (!this.url.contains("?")) {
				this.url += "?" + this.body;
			} else if (this.url.substring(this.url.length() - 1)
					.equals("?")) {
				this.url += this.body;
			} else {
				this.url += "&" + this.body;
			}
		}
		startRequest();
	}

	public void doPost() {
		this.requestMethod = HttpMethod.POST;
		startRequest();
	}

	public static void clearInstance() {
		if (instance != null) {
			instance = null;
		}
	}

	public static RequestBuilder create(String url, String body, ResponseCallback callback, String tag, Context context) {
		instance = new RequestBuilder(url, body, callback, tag, context);
		return instance;
	}

	public static RequestBuilder getInstance() {
		if (instance != null) {
			return instance;
		} else {
			return null;
		}
	}

	public static RequestBuilder instance;

	private RequestBuilder(String url, String body, ResponseCallback callback, String tag, Context context) {
		this.url = url;
		this.callback = callback;
		this.body = body;
		this.tag = tag;
		this.context = context;
		try {
			// A URL that fails to parse, or has a scheme other than http or https, leaves the
			// default protocol in place.
			URL urlBase = new URL(this.url);
			if (urlBase.getProtocol().toLowerCase().equals("https")) {
				requestProtocol = Protocol.HTTPS;
			} else if (urlBase.getProtocol().toLowerCase().equals("http")) {
				requestProtocol = Protocol.HTTP;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}



	private void startRequest() {
		try {
			HttpRequestTask task = new HttpRequestTask(params, tag, callback, requestMethod, requestProtocol, body, context);
			task.execute(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
