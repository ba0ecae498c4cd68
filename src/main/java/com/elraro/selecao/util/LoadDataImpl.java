/*
 * Fetches each remote XML feed over HTTP and parses it with SAX into the model object its handler
 * builds. Each public load method pairs a fresh handler with a URL and hands both to
 * loadAndParseData, which repeats the HTTP-and-parse step with growing timeouts until one attempt
 * succeeds. The method then casts the handler's data object to its model type, or returns null
 * when every attempt failed. One SAXParser, created in the constructor from a static factory,
 * serves all loads and is locked during each parse.
 */
package com.elraro.selecao.util;

import android.util.Log;

import com.elraro.selecao.model.AlbumFotos;
import com.elraro.selecao.model.Campeonato;
import com.elraro.selecao.model.Destaque;
import com.elraro.selecao.model.Galeria;
import com.elraro.selecao.model.NoticiaDetalhe;
import com.elraro.selecao.model.Noticias;
import com.elraro.selecao.model.Tabela;
import com.elraro.selecao.model.Video;
import com.elraro.selecao.parser.AlbumFotosHandler;
import com.elraro.selecao.parser.CampeonatoHandler;
import com.elraro.selecao.parser.DestaqueHandler;
import com.elraro.selecao.parser.GaleriaHandler;
import com.elraro.selecao.parser.NoticiaDetalheHandler;
import com.elraro.selecao.parser.NoticiasHandler;
import com.elraro.selecao.parser.TabelaHandler;
import com.elraro.selecao.parser.VideoHandler;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Implementação para cargas em XML.
 */
public class LoadDataImpl implements ILoadData {
	private SAXParser parser;

	/**
	 * Static, so the feature and namespace settings made by each constructor call apply to the one
	 * factory shared by all instances.
	 */
	private static SAXParserFactory factory = SAXParserFactory.newInstance();

	LoadDataImpl() {
		// desativa entidades externas quando a implementação permitir
		try {
			// Features must be set before newSAXParser below, since a parser takes the factory's
			// settings when it is created.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (final Exception ignored) {
			// recurso não suportado por esta implementação
		}
		// os handlers leem localName, que o parser so preenche quando processa namespaces
		factory.setNamespaceAware(true);
		try {
			// This parser is reused for every load made through this instance, one load at a time.
			parser = factory.newSAXParser();
		} catch (final ParserConfigurationException pce) {
			Log.e(this.getClass().getName(), "Problema de configuração do parser", pce);
			// The RuntimeException fails the constructor, so LoadData.getInstance throws, its
			// instance stays null, and the next call tries again.
			throw new RuntimeException(pce);
		} catch (final SAXException sae) {
			Log.e(this.getClass().getName(), "Problema de parser", sae);
			throw new RuntimeException(sae);
		}
	}

	@Override
	public Destaque loadDestaque() {
		DestaqueHandler handler = (DestaqueHandler) loadAndParseData(new DestaqueHandler(), FeedURL.destaques);
		// A null handler means all attempts failed. Otherwise the handler's data object is
		// returned even when the response had no body; it then holds whatever the handler had
		// before any parse, which for TabelaHandler is null.
		return handler != null ? (Destaque) handler.getDataObject() : null;
	}

	@Override
	public Noticias loadNoticias() {
		NoticiasHandler handler = (NoticiasHandler) loadAndParseData(new NoticiasHandler(), FeedURL.noticias);
		return handler != null ? (Noticias) handler.getDataObject() : null;
	}

	@Override
	public NoticiaDetalhe loadNoticiaDetalhe(String urlNoticia) {
		NoticiaDetalheHandler handler = (NoticiaDetalheHandler) loadAndParseData(new NoticiaDetalheHandler(), urlNoticia);
		return handler != null ? (NoticiaDetalhe) handler.getDataObject() : null;
	}

	@Override
	public Galeria loadGaleria() {
		GaleriaHandler handler = (GaleriaHandler) loadAndParseData(new GaleriaHandler(), FeedURL.fotos);
		return handler != null ? (Galeria) handler.getDataObject() : null;
	}

	@Override
	public AlbumFotos loadAlbumFotos(String url) {
		AlbumFotosHandler handler = (AlbumFotosHandler) loadAndParseData(new AlbumFotosHandler(), url);
		return handler != null ? (AlbumFotos) handler.getDataObject() : null;
	}

	@Override
	public Video loadVideos() {
		VideoHandler handler = (VideoHandler) loadAndParseData(new VideoHandler(), FeedURL.videos);
		return handler != null ? (Video) handler.getDataObject() : null;
	}

	@Override
	public Campeonato loadCampeonato(String url) {
		CampeonatoHandler handler = (CampeonatoHandler) loadAndParseData(new CampeonatoHandler(), url);
		return handler != null ? (Campeonato) handler.getDataObject() : null;
	}

	@Override
	public Tabela loadTabela() {
		TabelaHandler handler = (TabelaHandler) loadAndParseData(new TabelaHandler(), FeedURL.tabela);
		return handler != null ? (Tabela) handler.getDataObject() : null;
	}

	/**
	 * Usado para carregar recursos locais dos jars.
	 */
	@SuppressWarnings("unused")
	private DefaultHandler loadAndParseLocalData(DefaultHandler handler,
			String fileName) {
		try {
			InputStream is = getClass().getResourceAsStream(fileName);
			synchronized (parser) {
				parser.parse(is, handler);
			}
		} catch (final IOException ex) {
			ex.printStackTrace();
		} catch (final SAXException ex) {
			ex.printStackTrace();
		}

		return handler;
	}

	private DefaultHandler loadAndParseData(DefaultHandler handler, String url) {
		DefaultHandler result = null;
		int retryTimes = 0;
		while(result==null && retryTimes<10) {
			// The timeout grows by one second per attempt: the first try waits 2000 ms, the second
			// 3000 ms and the tenth 11000 ms. Each value applies to both connecting and reading.
			result = retryLoadAndParseData(handler, url, 1000*(retryTimes+2));
			retryTimes ++;
		}
		return result;
	}

	/**
	 * Nao deve ser chamada diretamente. Utilize loadAndParseData.
	 */
	private DefaultHandler retryLoadAndParseData(DefaultHandler handler, String url, int timeout) {
		DefaultHandler result = null;
		HttpClient httpclient = null;
		try {
			// conecta a url
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
			HttpConnectionParams.setSoTimeout(httpParams, timeout);
			httpclient = new DefaultHttpClient(httpParams);
			HttpGet httpget = new HttpGet(url);
			HttpResponse response = httpclient.execute(httpget);
			// A response with an error status is still parsed; only the status line is logged.
			Log.i("Status", response.getStatusLine().toString());
			HttpEntity entity = response.getEntity();

			// Without an entity nothing is parsed, yet the attempt still counts as a success and
			// the handler is returned.
			if (entity != null) {
				InputStream instream = entity.getContent();
				// One parser serves every screen; two loads at once take turns with it.
				synchronized (parser) {
					parser.parse(instream, handler);
				}
			}

			// Reached only when execute and parse both finished without throwing. Any exception
			// below leaves result null, so loadAndParseData tries again.
			result = handler;
		} catch (final SAXException se) {
			Log.e(this.getClass().getName(), "Erro ao processar XML", se);
		} catch (final IOException ioe) {
			Log.e(this.getClass().getName(),
					"Erro de IO ao carregar ou processar dados em: " + url, ioe);
		} catch (final Exception ex) {
			// Catching Exception also turns runtime exceptions raised during the attempt, such as
			// a malformed URL rejected by HttpGet, into a failed attempt rather than a crash.
			Log.e(this.getClass().getName(), "Excecao: "+url +ex.getMessage(), ex);
		} finally {
			// Each attempt's client closes its connection, and with it the response stream.
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}

		return result;
	}
}
