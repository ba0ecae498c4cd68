/*
 * Holds the fields of one full article: title, date, image, body text and credit. It is an
 * IDataObject, so a handler can return it from getDataObject.
 */
package com.elraro.selecao.model;

/**
 * One article, as read by NoticiaDetalheHandler.
 */
public class NoticiaDetalhe implements IDataObject {
	private String titulo;
	private String data;
	private String imagem;
	private String texto;
	private String credito;

	public String getTitulo() {
		return titulo;
	}
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getImagem() {
		return imagem;
	}
	public void setImagem(String imagem) {
		this.imagem = imagem;
	}
	public String getTexto() {
		return texto;
	}
	public void setTexto(String texto) {
		this.texto = texto;
	}
	public void setCredito(String credito) {
		this.credito = credito;
	}
}
