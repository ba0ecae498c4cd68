package com.elraro.selecao.model;

/**
 * One highlight of the highlights feed: its title, thumbnail and the article url.
 */
public class ResumoNoticia {
	private String titulo;
	/**
	 * imagem is an address string, not a loaded image; it stays null until set.
	 */
	private String imagem;
	private String url;

	public String getTitulo() {
		return titulo;
	}
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
	public String getImagem() {
		return imagem;
	}
	public void setImagem(String imagem) {
		this.imagem = imagem;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
