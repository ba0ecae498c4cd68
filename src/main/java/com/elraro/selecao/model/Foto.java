package com.elraro.selecao.model;

/**
 * One photo of an album document.
 */
public class Foto {
	/**
	 * Stays null until AlbumFotosHandler reaches the end of this photo's url element.
	 */
	private String url;

	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
