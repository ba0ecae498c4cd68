package com.elraro.selecao.util;

/**
 * Fábrica para provedores de dados remotos.
 * 
 */
public class LoadData {
	/**
	 * Created on first request and shared afterwards. getInstance is synchronized, so two threads
	 * asking at once get the same instance.
	 */
	private static ILoadData instance;

	/**
	 * Retorna uma instância de ILoadData. Implementações desta interface são
	 * responsáveis por carregar dados remotos a partir de uma origem específica.
	 * 
	 * @return ILoadData instância de carregador de dados remotos.
	 */
	public static synchronized ILoadData getInstance() {
		if (instance == null) {
			instance = new LoadDataImpl();
		}
		return instance;
	}

}
