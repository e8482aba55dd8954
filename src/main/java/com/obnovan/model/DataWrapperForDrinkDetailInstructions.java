/*
 * Holds the drink-detail instructions list in a Serializable wrapper; the constructor keeps the
 * given list, and getItemDetails returns that same reference.
 */
package com.obnovan.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DataWrapperForDrinkDetailInstructions implements Serializable
{

    private static final long serialVersionUID = 3L;
    private ArrayList<DrinkDetailModel.drink.instructions> itemDetails;

   
    
    public DataWrapperForDrinkDetailInstructions(ArrayList<DrinkDetailModel.drink.instructions> items)
    {
        this.itemDetails = items;
    }

    public ArrayList<DrinkDetailModel.drink.instructions> getItemDetails()
    {
        return itemDetails;
    }
}
