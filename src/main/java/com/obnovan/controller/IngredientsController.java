/*
 * Turns a JSON reply string into an IngredientsModel with Jackson and hands out its status and
 * ingredient list. init must run first, because findStatus and getIngredientsList only read the
 * model that init stored.
 */
package com.obnovan.controller;

import com.obnovan.model.IngredientsModel;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public class IngredientsController {

	private String json = "";
	private ObjectMapper objectMapper = null;
	private JsonFactory jsonFactory = null;
	private JsonParser jp = null;
	private IngredientsModel mModel = null;

	public IngredientsController() {
		// we create an ObjectMapper and JsonFactory... like normal.
		objectMapper = new ObjectMapper();
		jsonFactory = new JsonFactory();
	}
	
	public void init(String jsonstr) {
		json = jsonstr;
		try {
			jp = jsonFactory.createJsonParser(json);
			
			// Jackson fills the model from matching keys. On a JsonParseException or other
			// IOException the trace is printed and nothing leaves init, so mModel keeps its
			// earlier value, which is null on a new controller.
			mModel = objectMapper.readValue(jp, IngredientsModel.class);
			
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
	
	public ArrayList<IngredientsModel.IngredientsList> getIngredientsList()
	{
		return mModel.getmIngredientsList();
	}
	
}
