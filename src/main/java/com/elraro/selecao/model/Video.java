/*
 * Holds VideoItem entries in insertion order and exposes the live list rather than a copy.
 */
package com.elraro.selecao.model;

import java.util.ArrayList;
import java.util.List;

public class Video implements IDataObject {
	private List<VideoItem> videoItens = new ArrayList<VideoItem>();
	
	public List<VideoItem> getVideoItens() {
		return videoItens;
	}
	
	public void addVideoItem(VideoItem videoItem) {
		this.videoItens.add(videoItem);
	}
}
