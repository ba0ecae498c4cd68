/*
 * Collects GrupoCopa groups in insertion order; the constructor creates the list, so addGrupo
 * needs no null check.
 */
package com.elraro.selecao.model;

import java.util.ArrayList;
import java.util.List;

public class Tabela implements IDataObject {
	private List<GrupoCopa> grupo;
	
	public List<GrupoCopa> getGrupos() {
		return grupo;
	}
	public void addGrupo(GrupoCopa grupo) {
		this.grupo.add(grupo);
	}
	
	public Tabela(){
		grupo=new ArrayList<GrupoCopa>();
	}
}
