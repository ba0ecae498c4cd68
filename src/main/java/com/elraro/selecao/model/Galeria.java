/*
 * Keeps albums in insertion order; getAlbuns returns the live list that GaleriaHandler appends to.
 */
package com.elraro.selecao.model;

import java.util.ArrayList;
import java.util.List;

public class Galeria implements IDataObject {
	private List<Album> albuns = new ArrayList<Album>();

	public List<Album> getAlbuns() {
		return albuns;
	}
	public void addAlbum(Album album) {
		albuns.add(album);
	}

}
