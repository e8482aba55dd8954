/*
 * Jackson binding target that IngredientsController fills: the reply's status plus its ingredients
 * array, each entry reduced to a numeric id and a name. Extra keys are ignored.
 */
package com.obnovan.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IngredientsModel {

	@JsonProperty("status")
	private int mStatus;

	@JsonProperty("ingredients")
	private ArrayList<IngredientsList> mIngredientsList;

	public int getmStatus() {
		return mStatus;
	}

	public ArrayList<IngredientsList> getmIngredientsList() {
		return mIngredientsList;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class IngredientsList {

		/**
		 * A missing id reads as 0, not null.
		 */
		@JsonProperty("id")
		private int id;

		@JsonProperty("name")
		private String name;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
