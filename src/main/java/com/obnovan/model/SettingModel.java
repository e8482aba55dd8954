/*
 * Jackson binding target for a user-settings reply: a status code and one userdetail object.
 * userdetail holds profile fields, the account's email and password, a setting type and a share
 * flag, all bound as strings. Unknown keys are skipped, and a reply without userdetail leaves the
 * getter returning null.
 */
package com.obnovan.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingModel {

	@JsonProperty("status")
	private int mStatus;

	@JsonProperty("userdetail")
	private userdetail mUserdetail;

	public int getmStatus() {
		return mStatus;
	}

	public userdetail getmUserdetail() {
		return mUserdetail;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class userdetail {

		@JsonProperty("image")
		private String image;

		@JsonProperty("first_name")
		private String mFirstName;

		@JsonProperty("last_name")
		private String last_name;

		@JsonProperty("email")
		private String email;

		@JsonProperty("password")
		private String password;

		/**
		 * settingType and shareMyDrinks stay as the reply's strings; no parsing or validation
		 * happens here.
		 */
		@JsonProperty("settingType")
		private String mSettingType;

		@JsonProperty("shareMyDrinks")
		private String shareMyDrinks;

		@JsonProperty("username")
		private String username;

		public String getImage() {
			return image;
		}

		public String getmFirstName() {
			return mFirstName;
		}

		public String getLast_name() {
			return last_name;
		}

		public String getEmail() {
			return email;
		}

		public String getPassword() {
			return password;
		}

		public String getmSettingType() {
			return mSettingType;
		}

		public String getShareMyDrinks() {
			return shareMyDrinks;
		}

		public String getUsername() {
			return username;
		}
	}
}
