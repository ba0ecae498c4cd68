package com.elraro.selecao.model;

import java.util.ArrayList;
import java.util.List;

public class Noticias implements IDataObject {
	/**
	 * Created empty and never replaced; getItens returns the live list.
	 */
	private List<Item> itens = new ArrayList<Item>();

	public List<Item> getItens() {
		return itens;
	}
	/**
	 * Appends, so getItens lists items in the order they were added; null is not rejected.
	 */
	public void addItem(Item item) {
		itens.add(item);
	}
}
