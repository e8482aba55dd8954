/*
 * Parses a drink-detail JSON response into a DrinkDetailModel with Jackson and exposes its fields
 * through find methods. init must run first. Every find method then reads the stored model, and
 * all of them except findStatus go through its drink object.
 */
package com.obnovan.controller;

import com.obnovan.model.DrinkDetailModel;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public class DrinlkdetailController {

	private String json = "";
	private ObjectMapper objectMapper = null;
	private JsonFactory jsonFactory = null;
	private JsonParser jp = null;
	private DrinkDetailModel mModel = null;

	public DrinlkdetailController() {
		// we create an ObjectMapper and JsonFactory... like normal.
		objectMapper = new ObjectMapper();
		jsonFactory = new JsonFactory();
	}
	
	/**
	 * JsonParseException extends IOException in this Jackson, so it must be caught first, and
	 * mapping errors also arrive as IOException. Either way only a stack trace is printed and
	 * mModel keeps its previous value. It is null before any successful parse, so later find calls
	 * throw NullPointerException.
	 */
	public void init(String jsonstr) {
		json = jsonstr;
		try {
			jp = jsonFactory.createJsonParser(json);
			
			mModel = objectMapper.readValue(jp, DrinkDetailModel.class);
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int findStatus()
	{
		return mModel.getStatus();
	}
	
 	public String findDrinkDiscription()
 	{
 		return mModel.getmDrink().getDescription();
 	}
	
	public String findisMyDrink()
	{
		return mModel.getmDrink().getIsMyDrink();
	}
	
	public String findisClassicDrink()
	{
		return mModel.getmDrink().getIsClassic();
	}
	
	public String findisDrinkRated()
	{
		return mModel.getmDrink().getIsRated();
	}
	
	public ArrayList<DrinkDetailModel.drink.ingredients> findIngredientList()
	{
		return mModel.getmDrink().getmIngredientsList();
	}
	
	public ArrayList<DrinkDetailModel.drink.instructions> findInstructionList()
	{
		return mModel.getmDrink().getInstructions();
	}
	
	public String findUserName()
	{
		return mModel.getmDrink().getUsername();
	}
	
	public String findUserID()
	{
		return mModel.getmDrink().getUserId();
	}
	
	public String findUserImg()
	{
		return mModel.getmDrink().getUserImage();
	}
	
	
	
	public int findDrinkRating()
	{
		return mModel.getmDrink().getAvgRating();
	}
	
}
