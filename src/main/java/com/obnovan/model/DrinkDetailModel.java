/*
 * Jackson binding target for a single-drink detail reply. It holds a status code and one drink
 * object with its texts, flags, author fields, rating, and two nested lists of ingredients and
 * instructions. Keys are matched by the @JsonProperty names on private fields, and unknown keys
 * are skipped at every level. Keys absent from the reply leave the Java defaults, null or 0.
 */
package com.obnovan.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DrinkDetailModel {

	@JsonProperty("status")
	private int status;

	@JsonProperty("drink")
	private drink mDrink;

	public int getStatus() {
		return status;
	}

	public drink getmDrink() {
		return mDrink;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class drink {

		@JsonProperty("description")
		private String description;

		/**
		 * The three flags stay as the strings the reply sends, so callers compare text rather than
		 * booleans.
		 */
		@JsonProperty("isMyDrink")
		private String isMyDrink;

		@JsonProperty("isClassic")
		private String isClassic;

		@JsonProperty("isRated")
		private String isRated;

		@JsonProperty("ingredients")
		private ArrayList<ingredients> mIngredientsList;

		@JsonProperty("instructions")
		private ArrayList<instructions> mInstructionsList;

		@JsonProperty("username")
		private String username;

		@JsonProperty("userId")
		private String userId;

		@JsonProperty("userImage")
		private String userImage;

		@JsonProperty("avgRating")
		private int avgRating;

		public String getDescription() {
			return description;
		}

		public String getIsMyDrink() {
			return isMyDrink;
		}

		public String getIsClassic() {
			return isClassic;
		}

		public String getIsRated() {
			return isRated;
		}

		public ArrayList<ingredients> getmIngredientsList() {
			return mIngredientsList;
		}

		public ArrayList<instructions> getInstructions() {
			return mInstructionsList;
		}

		public String getUsername() {
			return username;
		}

		public String getUserId() {
			return userId;
		}

		public String getUserImage() {
			return userImage;
		}

		public int getAvgRating() {
			return avgRating;
		}

		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class ingredients implements Serializable {

			private static final long serialVersionUID = 5L;

			@JsonProperty("name")
			private String name;

			/**
			 * percentage is kept as the reply's string; no number parsing happens here.
			 */
			@JsonProperty("percentage")
			private String percentage;

			@JsonProperty("ingredientId")
			private String ingredientId;

			@JsonProperty("position")
			private String position;

			public String getName() {
				return name;
			}

			public String getPercentage() {
				return percentage;
			}

			public String getIngredientId() {
				return ingredientId;
			}

			public String getPosition() {
				return position;
			}
		}

		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class instructions implements Serializable {

			private static final long serialVersionUID = 6L;

			@JsonProperty("instruction")
			private String instruction;

			@JsonProperty("position")
			private String position;

			public String getInstruction() {
				return instruction;
			}

			public String getPosition() {
				return position;
			}
		}
	}
}
