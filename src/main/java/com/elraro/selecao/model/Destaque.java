/*
 * Groups one Agenda with an ordered list of ResumoNoticia entries, which DestaqueHandler fills as
 * it reads a feed; getNoticias returns the live list.
 */
package com.elraro.selecao.model;

import java.util.ArrayList;
import java.util.List;

public class Destaque implements IDataObject {
	private Agenda agenda;
	private List<ResumoNoticia> noticias = new ArrayList<ResumoNoticia>();
	public Agenda getAgenda() {
		return agenda;
	}
	public void setAgenda(Agenda agenda) {
		this.agenda = agenda;
	}
	public List<ResumoNoticia> getNoticias() {
		return noticias;
	}
	public void addNoticia(ResumoNoticia noticia) {
		this.noticias.add(noticia);
	}
}
