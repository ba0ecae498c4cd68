package com.elraro.selecao.util;

import com.elraro.selecao.model.AlbumFotos;
import com.elraro.selecao.model.Campeonato;
import com.elraro.selecao.model.Destaque;
import com.elraro.selecao.model.Galeria;
import com.elraro.selecao.model.NoticiaDetalhe;
import com.elraro.selecao.model.Noticias;
import com.elraro.selecao.model.Tabela;
import com.elraro.selecao.model.Video;

/**
 * Contrato com serviços de obtenção de dados remotos.
 */
public interface ILoadData {
	/**
	 * Carrega notícias de destaque.
	 * 
	 * @return DataObject notícias.
	 */
	Destaque loadDestaque();

	/**
	 * Carrega Notícias.
	 * 
	 * @return DataObject notícias.
	 */
	Noticias loadNoticias();

	/**
	 * Carrega uma notícia específica.
	 * 
	 * @param urlNoticia url da notícia que deve ser buscada.
	 * @return DataObject notícia.
	 */
	NoticiaDetalhe loadNoticiaDetalhe(String urlNoticia);

	/**
	 * Carrega a galeria de fotos.
	 * 
	 * @return DataObject imagens.
	 */
	Galeria loadGaleria();

	/**
	 * Carrega um álbum de fotos.
	 * 
	 * @return DataObject imagens.
	 */
	AlbumFotos loadAlbumFotos(String url);

	/**
	 * Carrega Videos.
	 * 
	 * @return DataObject video.
	 */
	Video loadVideos();

	/**
	 * Carrega parte da tabela.
	 * 
	 * @return DataObject tabela.
	 */
	Campeonato loadCampeonato(String url);

	/**
	 * Carrega a Tabela completa da competição.
	 * 
	 * @return DataObject tabela completa.
	 */
	Tabela loadTabela();
}
