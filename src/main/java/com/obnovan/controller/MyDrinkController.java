/*
 * Binds a JSON reply string to a MyDrinksModel with Jackson, then answers status and drink-list
 * queries from it. init has to run first, because the getters read only the stored model.
 */
package com.obnovan.controller;

import com.obnovan.model.MyDrinksModel;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public class MyDrinkController {

	private String json = "";
	private ObjectMapper objectMapper = null;
	private JsonFactory jsonFactory = null;
	private JsonParser jp = null;
	private MyDrinksModel mModel = null;

	public MyDrinkController() {
		// we create an ObjectMapper and JsonFactory... like normal.
		objectMapper = new ObjectMapper();
		jsonFactory = new JsonFactory();
	}
	
	public void init(String jsonstr) {
		json = jsonstr;
		try {
			jp = jsonFactory.createJsonParser(json);
			
			// Errors from parser creation or binding are printed, not thrown. mModel therefore
			// stays at its previous value, null on a new controller, when the string cannot be
			// read.
			mModel = objectMapper.readValue(jp, MyDrinksModel.class);
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int findStatus()
	{
		return mModel.getmStatus();
	}
	
	public ArrayList<MyDrinksModel.drinksList> getDrinkList()
	{
		return mModel.getmDrinksList();
	}
	
}
