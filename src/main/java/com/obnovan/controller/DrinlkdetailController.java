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
	private DrinkDetailModel _mTests = null;

	public DrinlkdetailController() {
		// we create an ObjectMapper and JsonFactory... like normal.
		objectMapper = new ObjectMapper();
		jsonFactory = new JsonFactory();
	}
	
	public void init(String jsonstr) {
		json = jsonstr;
		try {
			jp = jsonFactory.createJsonParser(json);
			
			_mTests = objectMapper.readValue(jp, DrinkDetailModel.class);
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int findStatus()
	{
		return _mTests.getStatus();
	}
	
 	public String findDrinkDiscription()
 	{
 		return _mTests.getmDrink().getDescription();
 	}
	
	public String findisMyDrink()
	{
		return _mTests.getmDrink().getIsMyDrink();
	}
	
	public String findisClassicDrink()
	{
		return _mTests.getmDrink().getIsClassic();
	}
	
	public String findisDrinkRated()
	{
		return _mTests.getmDrink().getIsRated();
	}
	
	public ArrayList<DrinkDetailModel.drink.ingredients> findIngredientList()
	{
		return _mTests.getmDrink().getmIngredientsList();
	}
	
	public ArrayList<DrinkDetailModel.drink.instructions> findInstructionList()
	{
		return _mTests.getmDrink().getInstructions();
	}
	
	public String findUserName()
	{
		return _mTests.getmDrink().getUsername();
	}
	
	public String findUserID()
	{
		return _mTests.getmDrink().getUserId();
	}
	
	public String findUserImg()
	{
		return _mTests.getmDrink().getUserImage();
	}
	
	
	
	public int findDrinkRating()
	{
		return _mTests.getmDrink().getAvgRating();
	}
	
}
