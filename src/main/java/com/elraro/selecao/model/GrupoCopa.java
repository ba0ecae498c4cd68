/*
 * A group with an id, a code and its Selecao entries; updateGroup refreshes the standing figures
 * of these entries in place from another reading of the same group.
 */
package com.elraro.selecao.model;

import java.util.ArrayList;
import java.util.List;

public class GrupoCopa implements IDataObject {
	private String id;
	private String code;
	private List<Selecao> selecoes;
	public GrupoCopa() {
		selecoes = new ArrayList<Selecao>();
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id=id;			
	}
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code=code;			
	}
	
	public List<Selecao> getSelecoes(){
		return selecoes;
	}
	
	public void addSelecao(Selecao selecao) {
		selecoes.add(selecao);
	}
	
	/**
	 * Pairs entries by id with a nested scan, so the cost is one list size times the other. Only
	 * the ten CC fields are copied, and nome, sigla, logo and id stay as they are. Entries of gc
	 * with no match are ignored, and if gc repeats an id, the last one wins.
	 */
	public void updateGroup(GrupoCopa gc){
		for(int i=0;i<selecoes.size();i++){
			for(int k=0;k<gc.selecoes.size();k++){
				if(this.selecoes.get(i).getId().equals(gc.getSelecoes().get(k).getId())){
					Selecao sTemp=gc.getSelecoes().get(k);
					this.selecoes.get(i).setCC_BC(sTemp.getCC_BC());
					this.selecoes.get(i).setCC_BP(sTemp.getCC_BP());
					this.selecoes.get(i).setCCDIF(sTemp.getCCDIF());
					this.selecoes.get(i).setCCEQU(sTemp.getCCEQU());
					this.selecoes.get(i).setCCGAG(sTemp.getCCGAG());
					this.selecoes.get(i).setCCJOU(sTemp.getCCJOU());
					this.selecoes.get(i).setCCNUL(sTemp.getCCNUL());
					this.selecoes.get(i).setCCPER(sTemp.getCCPER());
					this.selecoes.get(i).setCCPOS(sTemp.getCCPOS());
					this.selecoes.get(i).setCCPTS(sTemp.getCCPTS());
				}
			}
		}
	}
	
}
