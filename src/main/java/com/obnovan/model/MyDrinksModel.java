/*
 * Jackson binding target that MyDrinkController fills: status plus the drinks array, each entry
 * with id, name and image. Unlike the search model, it binds no thumb.
 */
package com.obnovan.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyDrinksModel {

	@JsonProperty("status")
	private int mStatus;

	/**
	 * Null when the reply omits drinks.
	 */
	@JsonProperty("drinks")
	private ArrayList<drinksList> mDrinksList;

	public int getmStatus() {
		return mStatus;
	}

	public ArrayList<drinksList> getmDrinksList() {
		return mDrinksList;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class drinksList {

		@JsonProperty("id")
		private int id;

		@JsonProperty("name")
		private String name;

		@JsonProperty("image")
		private String image;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getImage() {
			return image;
		}
	}
}
