/*
 * Wraps a list of LiquorIngredientsModel.result items in a Serializable holder; the list is stored
 * by reference and returned as is.
 */
package com.obnovan.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DataWrapper implements Serializable
{

    private static final long serialVersionUID = 1L;
    private ArrayList<LiquorIngredientsModel.result> itemDetails;

   
    
    public DataWrapper(ArrayList<LiquorIngredientsModel.result> items)
    {
        this.itemDetails = items;
    }

    public ArrayList<LiquorIngredientsModel.result> getItemDetails()
    {
        return itemDetails;
    }
}
