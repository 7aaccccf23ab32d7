/*
 * Serializable holder for a published app version: numeric code, name, description, path, package
 * and file MD5, each behind a plain getter and setter.
 */
package com.quarolix.o2o.home.model;

import java.io.Serializable;

public class NewVersion implements Serializable{

	
	/**
	 * A fixed serialization id keeps older serialized NewVersion data readable; changing it makes
	 * those objects fail to deserialize.
	 */
	private static final long serialVersionUID = -875185630018020433L;
	
	private int verCode;
	private String verNm;
	private String dsc;
	private String path;
	private String pack;
	private String md5File;
	
	public int getVerCode() {
		return verCode;
	}
	public void setVerCode(int verCode) {
		this.verCode = verCode;
	}
	public String getVerNm() {
		return verNm;
	}
	public void setVerNm(String verNm) {
		this.verNm = verNm;
	}
	public String getDsc() {
		return dsc;
	}
	public void setDsc(String dsc) {
		this.dsc = dsc;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getPack() {
		return pack;
	}
	public void setPack(String pack) {
		this.pack = pack;
	}
	public String getMd5File() {
		return md5File;
	}
	public void setMd5File(String md5File) {
		this.md5File = md5File;
	}
	
	
	
	
}
