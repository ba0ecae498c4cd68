/*
 * Holds one entry of the news list: its title, article url, thumbnail, date and summary. All are
 * kept as raw strings, so any date formatting happens wherever they are displayed.
 */
package com.elraro.selecao.model;

/**
 * One entry of the news feed.
 */
public class Item {
	private String title;
	private String url;
	private String thumb;
	private String date;
	private String summary;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
}
