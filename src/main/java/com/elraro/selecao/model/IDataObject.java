package com.elraro.selecao.model;

/*
 *  Marker interface de objetos de dados.  
 */
public interface IDataObject {

}
