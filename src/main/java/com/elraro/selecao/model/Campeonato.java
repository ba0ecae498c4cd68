package com.elraro.selecao.model;

import java.util.ArrayList;
import java.util.List;

public class Campeonato implements IDataObject {
	/**
	 * Matches in feed order; created empty and returned live by getPartidas.
	 */
	private List<Partida> partidas = new ArrayList<Partida>();

	public List<Partida> getPartidas() {
		return partidas;
	}
	/**
	 * No null or duplicate check: a match added twice is listed twice, in call order.
	 */
	public void addPartida(Partida partida) {
		partidas.add(partida);
	}
}
