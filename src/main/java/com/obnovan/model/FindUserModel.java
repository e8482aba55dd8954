/*
 * Jackson binding target for a user-search reply: a status code and the users array. Each element
 * is mapped by key to id, names, username and image; unknown keys are ignored and absent ones are
 * left null.
 */
package com.obnovan.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FindUserModel {

	@JsonProperty("status")
	private int mStatus;

	/**
	 * Null when the reply has no users key, and an empty list when it has an empty array.
	 */
	@JsonProperty("users")
	private ArrayList<userslist> mUsersList;

	public int getmStatus() {
		return mStatus;
	}

	public ArrayList<userslist> getmUsersList() {
		return mUsersList;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class userslist {

		@JsonProperty("userId")
		private String userId;

		@JsonProperty("first_name")
		private String first_name;

		@JsonProperty("last_name")
		private String last_name;

		@JsonProperty("username")
		private String username;

		@JsonProperty("image")
		private String image;

		public String getUserId() {
			return userId;
		}

		public String getFirst_name() {
			return first_name;
		}

		public String getLast_name() {
			return last_name;
		}

		public String getUsername() {
			return username;
		}

		public String getImage() {
			return image;
		}
	}
}
