/*
 * Holds one team: its id, name, logo and short code, plus ten standing figures kept as strings.
 * DadosTabelaHandler fills id and the CC fields from numbered table columns. GrupoCopa.updateGroup
 * later copies the ten CC fields from a fresh reading and leaves the rest alone.
 */
package com.elraro.selecao.model;

public class Selecao {
	/**
	 * GrupoCopa.updateGroup uses this key to pair entries from two readings, so it must be set
	 * before that call.
	 */
	private String id;
	private String nome;
	private String logoImg;
	private String sigla;
	/**
	 * Filled from table column 1; columns 3 to 10 fill CCPTS, CCJOU, CCGAG, CCNUL, CCPER, CC_BP,
	 * CC_BC and CCDIF in turn.
	 */
	private String CCPOS;
	private String CCEQU;
	private String CCPTS;
	private String CCJOU;
	private String CCGAG;
	private String CCNUL;
	private String CCPER;
	private String CC_BP;
	private String CC_BC;
	private String CCDIF;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getLogoImg() {
		return logoImg;
	}
	public void setLogoImg(String logoImg) {
		this.logoImg = logoImg;
	}
	public String getSigla() {
		return sigla;
	}
	public void setSigla(String sigla) {
		this.sigla = sigla;
	}
	public String getCCPOS() {
		return CCPOS;
	}
	public void setCCPOS(String value) {
		this.CCPOS = value;
	}
	public String getCCEQU() {
		return CCEQU;
	}
	public void setCCEQU(String value) {
		this.CCEQU = value;
	}
	public String getCCPTS() {
		return CCPTS;
	}
	public void setCCPTS(String value) {
		this.CCPTS = value;
	}
	public String getCCJOU() {
		return CCJOU;
	}
	public void setCCJOU(String value) {
		this.CCJOU = value;
	}
	public String getCCGAG() {
		return CCGAG;
	}
	public void setCCGAG(String value) {
		this.CCGAG = value;
	}
	public String getCCNUL() {
		return CCNUL;
	}
	public void setCCNUL(String value) {
		this.CCNUL = value;
	}
	public String getCCPER() {
		return CCPER;
	}
	public void setCCPER(String value) {
		this.CCPER = value;
	}
	public String getCC_BP() {
		return CC_BP;
	}
	public void setCC_BP(String value) {
		this.CC_BP = value;
	}
	public String getCC_BC() {
		return CC_BC;
	}
	public void setCC_BC(String value) {
		this.CC_BC = value;
	}
	public String getCCDIF() {
		return CCDIF;
	}
	public void setCCDIF(String value) {
		this.CCDIF = value;
	}
}
