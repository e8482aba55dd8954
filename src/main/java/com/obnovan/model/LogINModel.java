/*
 * Jackson data class for the login response: each @JsonProperty ties a JSON key to an m-prefixed
 * private field, and the getters and setters give the controller access. Only status is numeric;
 * the user and sharing values stay strings.
 */
package com.obnovan.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class LogINModel{
	
	/**
	 * A missing key leaves the field at its default, 0 here and null for the strings below, while
	 * a status that isn't a number makes readValue throw.
	 */
	@JsonProperty("status")
	private int mStatus;

	@JsonProperty("userId")
	private String mUserId;
	

	@JsonProperty("username")
	private String mUsername;
	
	@JsonProperty("firstName")
	private String mFirstName;
	
	@JsonProperty("shareMyDrinks")
	private String mShareMyDrinks;
	
	@JsonProperty("fbShare")
	private String mFbShare;
	
	@JsonProperty("twShare")
	private String mTwShare;
	
	@JsonProperty("settingType")
	private String mSettingType;
	

	public int getmStatus() {
		return mStatus;
	}

	public void setmStatus(int mStatus) {
		this.mStatus = mStatus;
	}

	public String getmUserId() {
		return mUserId;
	}

	public void setmUserId(String mUserId) {
		this.mUserId = mUserId;
	}

	public String getmUsername() {
		return mUsername;
	}

	public void setmUsername(String mUsername) {
		this.mUsername = mUsername;
	}

	public String getmFirstName() {
		return mFirstName;
	}

	public void setmFirstName(String mFirstName) {
		this.mFirstName = mFirstName;
	}

	public String getmShareMyDrinks() {
		return mShareMyDrinks;
	}

	public void setmShareMyDrinks(String mShareMyDrinks) {
		this.mShareMyDrinks = mShareMyDrinks;
	}

	public String getmFbShare() {
		return mFbShare;
	}

	public void setmFbShare(String mFbShare) {
		this.mFbShare = mFbShare;
	}

	public String getmTwShare() {
		return mTwShare;
	}

	public void setmTwShare(String mTwShare) {
		this.mTwShare = mTwShare;
	}

	public String getmSettingType() {
		return mSettingType;
	}

	public void setmSettingType(String mSettingType) {
		this.mSettingType = mSettingType;
	}

	
	
}
