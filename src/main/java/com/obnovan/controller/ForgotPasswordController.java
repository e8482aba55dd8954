/*
 * Parses a JSON reply string into a LogINModel with Jackson and exposes only its status; init must
 * run before findStatus.
 */
package com.obnovan.controller;

import com.obnovan.model.LogINModel;

import java.io.IOException;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public class ForgotPasswordController {

	private String json = "";
	private ObjectMapper objectMapper = null;
	private JsonFactory jsonFactory = null;
	private JsonParser jp = null;
	private LogINModel mModel = null;

	public ForgotPasswordController() {
		// we create an ObjectMapper and JsonFactory... like normal.
		objectMapper = new ObjectMapper();
		jsonFactory = new JsonFactory();
	}
	
	public void init(String jsonstr) {
		json = jsonstr;
		try {
			jp = jsonFactory.createJsonParser(json);
			
			// If parsing fails, mModel stays null on a fresh controller, and findStatus then
			// throws NullPointerException instead of returning a status.
			mModel = objectMapper.readValue(jp, LogINModel.class);
			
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
	
}
