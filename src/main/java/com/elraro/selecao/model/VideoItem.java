/*
 * Holds one entry of the videos feed as raw strings. The url field is the media address that a
 * player screen receives through the "urlVideo" extra.
 */
package com.elraro.selecao.model;

/**
 * One video of the videos feed.
 */
public class VideoItem {
	private String cid;
	private String guid;
	private String title;
	private String thumb;
	private String url;
	private String date;
	private String mediaclass;

	public void setCid(String cid) {
		this.cid = cid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setMediaclass(String mediaclass) {
		this.mediaclass = mediaclass;
	}
}
