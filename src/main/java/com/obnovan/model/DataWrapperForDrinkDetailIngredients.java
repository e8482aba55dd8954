/*
 * Carries a list of drink-detail ingredients inside a Serializable object; serializing it works
 * only if the list's elements are serializable too.
 */
package com.obnovan.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DataWrapperForDrinkDetailIngredients implements Serializable
{

    private static final long serialVersionUID = 2L;
    private ArrayList<DrinkDetailModel.drink.ingredients> itemDetails;

   
    
    public DataWrapperForDrinkDetailIngredients(ArrayList<DrinkDetailModel.drink.ingredients> items)
    {
        this.itemDetails = items;
    }

    public ArrayList<DrinkDetailModel.drink.ingredients> getItemDetails()
    {
        return itemDetails;
    }
}
