/*
 * Holds the next match as read from the highlights feed: the fixture text, competition, date and
 * city. All four are kept as strings, exactly as the feed gives them.
 */
package com.elraro.selecao.model;

/**
 * The next match announced by the highlights feed.
 */
public class Agenda {
	private String confronto;
	private String campeonato;
	private String data;
	private String cidade;

	public String getConfronto() {
		return confronto;
	}
	public void setConfronto(String confronto) {
		this.confronto = confronto;
	}
	public void setCampeonato(String campeonato) {
		this.campeonato = campeonato;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setCidade(String cidade) {
		this.cidade = cidade;
	}
}
