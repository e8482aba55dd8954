/*
 * Jackson binding target that LiquorCabinetController fills: the status code and the drinks array,
 * read into result entries with id, name, image and thumb. Unknown keys are skipped, so added
 * reply fields do not break parsing.
 */
package com.obnovan.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiquorIngredientsModel {

	@JsonProperty("status")
	private int mStatus;

	@JsonProperty("drinks")
	private ArrayList<result> mResultList;

	public int getmStatus() {
		return mStatus;
	}

	public ArrayList<result> getmResultList() {
		return mResultList;
	}

	/** One makeable drink; DataWrapper carries a list of them to WhatUCanMakeActivity. */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class result implements Serializable {

		/**
		 * A fixed serialVersionUID keeps serialized result lists readable while the field set is
		 * unchanged.
		 */
		private static final long serialVersionUID = 4L;

		@JsonProperty("drinkId")
		private int drinkId;

		@JsonProperty("drinkName")
		private String drinkName;

		@JsonProperty("image")
		private String image;

		@JsonProperty("thumb")
		private String thumb;

		public int getDrinkId() {
			return drinkId;
		}

		public String getDrinkName() {
			return drinkName;
		}

		public String getImage() {
			return image;
		}

		public String getThumb() {
			return thumb;
		}
	}
}
