/*
 * Holds an ordered, growable list of Foto objects; getFotos returns that live list, not a copy.
 */
package com.elraro.selecao.model;

import java.util.ArrayList;
import java.util.List;

public class AlbumFotos implements IDataObject {
	private List<Foto> fotos = new ArrayList<Foto>();

	public List<Foto> getFotos() {
		return fotos;
	}	
	public void addFoto(Foto foto) {
		fotos.add(foto);
	}

}
