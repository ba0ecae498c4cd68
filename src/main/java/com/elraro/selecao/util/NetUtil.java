/*
 * Issues one GET to the URL with a default client. It returns the response's status line as text,
 * holding the protocol, code and reason. An IOException leaves the empty string.
 */
package com.elraro.selecao.util;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class NetUtil {
	public static String translateUrlMoved(String url) {
		String urlMoved = "";
		try {
		      HttpClient hc = new DefaultHttpClient();
		      HttpGet hg = new HttpGet(url);
		      HttpResponse resp = hc.execute(hg);
		      urlMoved = resp.getStatusLine()+"";
		      hc.getConnectionManager().shutdown();
		} catch (IOException ex) {
		      ex.printStackTrace();
		}
		return urlMoved;
	}
}
