// Stand-in for xUtils 2.x HttpUtils: written from this app's calls; send() does a real request
// with java.net.HttpURLConnection on a background thread (no request body) and delivers the body
// as a String to the callback on the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	private static final int TIMEOUT_MS = 15000;

	private final Handler mainHandler;

	public HttpUtils() {
		this.mainHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * This stub returns nothing and starts a new thread for each call, whereas xUtils returns an
	 * HttpHandler and runs requests on a shared pool; the callback's onStart and onLoading are
	 * never called here.
	 */
	public void send(final HttpRequest.HttpMethod method, final String url, final RequestCallBack callBack) {
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				perform(method, url, callBack);
			}
		}, "HttpUtils-send");
		worker.setDaemon(true);
		worker.start();
	}

	private void perform(HttpRequest.HttpMethod method, String url, final RequestCallBack callBack) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setRequestMethod(method.name());
			if (method == HttpRequest.HttpMethod.POST || method == HttpRequest.HttpMethod.PUT) {
				conn.setDoOutput(true);
				conn.setFixedLengthStreamingMode(0);
				OutputStream out = conn.getOutputStream();
				out.close();
			}
			final int code = conn.getResponseCode();
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			final String body = in == null ? "" : readAll(in, charsetOf(conn.getContentType()));
			if (code >= 200 && code < 300) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						deliverSuccess(callBack, body);
					}
				});
			} else {
				final HttpException error = new HttpException("HTTP " + code);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (callBack != null) {
							callBack.onFailure(error, body);
						}
					}
				});
			}
		} catch (final IOException e) {
			final HttpException error = new HttpException(String.valueOf(e.getMessage()), e);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (callBack != null) {
						callBack.onFailure(error, String.valueOf(e.getMessage()));
					}
				}
			});
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static void deliverSuccess(RequestCallBack callBack, String body) {
		if (callBack != null) {
			callBack.onSuccess(new ResponseInfo<Object>(body));
		}
	}

	private static String charsetOf(String contentType) {
		if (contentType != null) {
			String[] parts = contentType.split(";");
			for (int i = 0; i < parts.length; i++) {
				String p = parts[i].trim();
				if (p.toLowerCase().startsWith("charset=")) {
					return p.substring("charset=".length()).replace("\"", "").trim();
				}
			}
		}
		return "UTF-8";
	}

	private static String readAll(InputStream in, String charset) throws IOException {
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buf.write(chunk, 0, n);
			}
			return new String(buf.toByteArray(), charset);
		} finally {
			in.close();
		}
	}
}
