/*
 * Holds the feed addresses as interface constants, which are implicitly public static final.
 * LoadDataImpl reads the fixed feeds from here, while news detail, album and championship loads
 * take their URL as a parameter. Changing a value here changes the source for every load that
 * reads it.
 */
package com.elraro.selecao.util;

public interface FeedURL {
	public String link = "http://banner.sports.example";
	public String banner = "http://apps.dataservice.example/banner/GestaoBanner?app=selecao_iphone";
	public String destaques = "http://apps.dataservice.example/App_XML/Controle?operacao=destaques&aparelho=Android480x854";
	public String noticias = "http://apps.dataservice.example/App_XML/Controle?operacao=feeds&aparelho=Android480x854";
	public String fotos = "http://apps.dataservice.example/App_XML/Controle?operacao=galerias&aparelho=Android480x854";
	public String videos = "http://feeds.videoservice.example/video_selecao_iphone";
	public String tabela = "http://apps.dataservice.example/App_XML/Controle?operacao=grupo_all";
	public String jogos1 = "http://apps.dataservice.example/App_XML/Controle?operacao=campeonato_1";
	public String jogos2 = "http://apps.dataservice.example/App_XML/Controle?operacao=campeonato_2";
	public String jogosCopa = "http://apps.dataservice.example/App_XML/Controle?operacao=grade_all";
}
