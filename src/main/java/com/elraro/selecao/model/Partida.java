/*
 * Holds one match as CampeonatoHandler reads it from the attributes of a match element: ids,
 * names, codes and results as strings, and a kickoff Date parsed from text. The matchweek and
 * group codes are not attributes of the match itself. The handler stamps them on from the
 * enclosing elements.
 */
package com.elraro.selecao.model;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Partida {
	private String num;
	private String status;
	private String period;
	private Date timestamp;
	private String hometeamid;
	private String awayteamid;
	private String stadiumid;
	/**
	 * Scores stay as raw attribute text and may be null when the feed omits them.
	 */
	private String awayRes;
	private String homeRes;
	private String awayteamname;
	private String awayteamisocode;
	private String hometeamname;
	private String hometeamisocode;
	private String stadiumname;
	private String matchWeekCode;
	private String group;
	

	
	
	
	
	public String getHomeRes() {
		return homeRes;
	}
	public void setHomeRes(String homeRes) {
		this.homeRes = homeRes;
	}
	public String getAwayRes() {
		return awayRes;
	}
	public void setAwayRes(String awayRes) {
		this.awayRes = awayRes;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public Date getTimestamp() {
		return timestamp;
	}
	/**
	 * Parses the leading date-time in the JVM's default time zone. SimpleDateFormat.parse stops
	 * after the seconds, so it leaves a trailing offset such as +00:00 unread, and that offset is
	 * checked separately.
	 */
	public void setTimestamp(String timestamp) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		Date d=null;
		try {
			d = df.parse(timestamp);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The last six characters hold the offset. Only an exact +00:00 triggers the shift, so any
		// other offset leaves the parsed clock time as written.
		String tzString=timestamp.substring(timestamp.length()-6, timestamp.length());
		if(tzString.equals("+00:00")){
			// Date normalises the hour, so 01:30 minus three hours becomes 22:30 on the previous
			// day.
			d.setHours(d.getHours()-3);
		}
		this.timestamp = d;
	}
	public String getMatchWeekCode() {
		return matchWeekCode;
	}
	public void setMatchWeekCode(String matchWeekCode) {
		this.matchWeekCode = matchWeekCode;
	}
	public String getGroup() {
		return group;
	}
	public void setGroup(String group) {
		this.group = group;
	}
	public String getHometeamid() {
		return hometeamid;
	}
	public void setHometeamid(String hometeamid) {
		this.hometeamid = hometeamid;
	}
	public String getAwayteamid() {
		return awayteamid;
	}
	public void setAwayteamid(String awayteamid) {
		this.awayteamid = awayteamid;
	}
	public String getStadiumid() {
		return stadiumid;
	}
	public void setStadiumid(String stadiumid) {
		this.stadiumid = stadiumid;
	}
	public String getAwayteamname() {
		return awayteamname;
	}
	public void setAwayteamname(String awayteamname) {
		this.awayteamname = awayteamname;
	}
	public String getAwayteamisocode() {
		return awayteamisocode;
	}
	public void setAwayteamisocode(String awayteamisocode) {
		this.awayteamisocode = awayteamisocode;
	}
	public String getHometeamname() {
		return hometeamname;
	}
	public void setHometeamname(String hometeamname) {
		this.hometeamname = hometeamname;
	}
	public String getHometeamisocode() {
		return hometeamisocode;
	}
	public void setHometeamisocode(String hometeamisocode) {
		this.hometeamisocode = hometeamisocode;
	}
	public String getStadiumname() {
		return stadiumname;
	}
	public void setStadiumname(String stadiumname) {
		this.stadiumname = stadiumname;
	}
}
