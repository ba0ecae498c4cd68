package com.elraro.selecao.parser;

import com.elraro.selecao.model.IDataObject;

/*
 *  Interface de objetos que podem retornar um objeto de dados.  
 */
public interface IGetDataObject {

	/**
	 * Returns the object built by the last parse; it is null or partial if no parse was run or a
	 * parse failed partway.
	 */
	public IDataObject getDataObject();
	
}
