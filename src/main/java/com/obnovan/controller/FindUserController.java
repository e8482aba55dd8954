/*
 * Parses a JSON reply string into a FindUserModel with Jackson. init must run before findStatus or
 * findUserList, which only read the parsed model.
 */
package com.obnovan.controller;

import com.obnovan.model.FindUserModel;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public class FindUserController {

	private String json = "";
	private ObjectMapper objectMapper = null;
	private JsonFactory jsonFactory = null;
	private JsonParser jp = null;
	private FindUserModel mModel = null;

	public FindUserController() {
		// we create an ObjectMapper and JsonFactory... like normal.
		objectMapper = new ObjectMapper();
		jsonFactory = new JsonFactory();
	}
	
	public void init(String jsonstr) {
		json = jsonstr;
		try {
			jp = jsonFactory.createJsonParser(json);
			
			// A parse failure is printed and leaves mModel as it was, which is null on a new
			// controller, so findStatus then throws NullPointerException.
			mModel = objectMapper.readValue(jp, FindUserModel.class);
			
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
	
	public ArrayList<FindUserModel.userslist> findUserList()
	{
		return mModel.getmUsersList();
	}
	
}
