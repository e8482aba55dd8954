/*
 * Holds one ingredient's name and percentage, both as plain strings, in a Serializable bean with
 * getters and setters.
 */
package com.obnovan.commom;

import java.io.Serializable;

public class BeanForDrinkPositionMapping implements Serializable  {

	String mIngredientName;
	/**
	 * The percentage is kept as text and is not parsed or range-checked here.
	 */
	String mIngredientPercentage;
	
	public String getmIngredientName() {
		return mIngredientName;
	}
	public void setmIngredientName(String mIngredientName) {
		this.mIngredientName = mIngredientName;
	}
	public String getmIngredientPercentage() {
		return mIngredientPercentage;
	}
	public void setmIngredientPercentage(String mIngredientPercentage) {
		this.mIngredientPercentage = mIngredientPercentage;
	}
	
	
	
}
