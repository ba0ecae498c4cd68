/*
 * Downloads an image over HTTP and decodes it into a Bitmap, trying up to three times. Each
 * attempt builds its own client with 5-second connect and read timeouts. Any failure, including a
 * body BitmapFactory cannot decode, yields null, so getImage tries again; after three nulls the
 * caller gets null.
 */
package com.elraro.selecao.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class LoadImage {
	public Bitmap getImage(String url) {
		Bitmap downloadedImg = null;
		int retryTimes = 0;
		while (downloadedImg == null && retryTimes < 3) {
			downloadedImg = retryGetImage(url);
			retryTimes++;
		}
		return downloadedImg;
	}

	private Bitmap retryGetImage(String url) {
		InputStream is = null;
		HttpClient httpClient = null;
		try {

			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
			HttpConnectionParams.setSoTimeout(httpParams, 5000);
			httpClient = new DefaultHttpClient(httpParams);

			// Prepare a request object
			HttpGet httpGet = new HttpGet(url);

			// Execute the request
			Log.d("executing request ", httpGet.getURI().toString());
			HttpResponse response = httpClient.execute(httpGet);
			// A response without an entity makes the next line throw NullPointerException, which
			// the generic catch turns into a failed attempt.
			HttpEntity entity = response.getEntity();

			// Open a stream from the URL
			is = entity.getContent();

			// Decode the stream into a bitmap; the finally block still closes the stream before
			// it is returned.
			return BitmapFactory.decodeStream(is);
		} catch (final IllegalStateException ise) {
			Log.e("Erro de IO ao carregar imagem.", ise.getMessage(), ise);
		} catch (final IOException ioe) {
			Log.e("Erro de IO ao carregar imagem.", ioe.getMessage(), ioe);
		} catch (final Exception ex) {
			Log.e("Erro de IO ao carregar imagem.", ex.getMessage(), ex);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (final Exception ex) {
					Log.e("Erro de IO ao carregar imagem.", ex.getMessage(), ex);
					// A return in finally replaces the pending one, so a stream that fails to
					// close discards an already decoded bitmap and the attempt counts as failed.
					return null;
				}
			}
			// Each attempt's client closes its connection once the image is read.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		// Reached only after one of the catches above has run.
		return null;
	}
}
