/*
 * Jackson target for a rating response, keeping only its numeric status field.
 */
package com.obnovan.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class RateDrinkModel {



	@JsonProperty("status")
	private int mStatus;

	public int getmStatus() {
		return mStatus;
	}

	public void setmStatus(int mStatus) {
		this.mStatus = mStatus;
	}
	
	
}
