/*
 * Jackson binding target that TopDrinksController fills: status plus the drinks array, each entry
 * carrying id, name, image and an integer average rating. Unknown keys are ignored, and a missing
 * key leaves 0 or null.
 */
package com.obnovan.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopDrinksModel {

	@JsonProperty("status")
	private int mStatus;

	@JsonProperty("drinks")
	private ArrayList<TopDrinkList> mDrinkList;

	public int getmStatus() {
		return mStatus;
	}

	public ArrayList<TopDrinkList> getmDrinkList() {
		return mDrinkList;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class TopDrinkList {

		@JsonProperty("id")
		private int id;

		@JsonProperty("name")
		private String name;

		@JsonProperty("image")
		private String image;

		/**
		 * A missing avgRating key reads as 0, the same as a zero rating.
		 */
		@JsonProperty("avgRating")
		private int avgRating;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getImage() {
			return image;
		}

		public int getAvgRating() {
			return avgRating;
		}
	}
}
