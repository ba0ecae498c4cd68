/*
 * Holds one album of the photo gallery feed as plain strings, with no parsing or checks. The url
 * field is the address from which the album's own photo document is fetched.
 */
package com.elraro.selecao.model;

/**
 * One photo album of the gallery feed; url points to the album document.
 */
public class Album {
	private String titulo;
	private String data;
	private String qtd;
	private String thumb;
	private String foto;
	/**
	 * This address is what a tapped album hands to the album screen, for example the
	 * operacao=album_2 address asserted in FotosTest.
	 */
	private String url;

	public String getTitulo() {
		return titulo;
	}
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getQtd() {
		return qtd;
	}
	public void setQtd(String qtd) {
		this.qtd = qtd;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public String getFoto() {
		return foto;
	}
	public void setFoto(String foto) {
		this.foto = foto;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
