/*
 * Turns a login response JSON string into a LogINModel through Jackson. Its status, user identity
 * and sharing settings are then read through find methods, which need init to have been called
 * first.
 */
package com.obnovan.controller;

import com.obnovan.model.LogINModel;

import java.io.IOException;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public class LogInController {

	private String json = "";
	private ObjectMapper objectMapper = null;
	private JsonFactory jsonFactory = null;
	private JsonParser jp = null;
	private LogINModel mModel = null;

	public LogInController() {
		// we create an ObjectMapper and JsonFactory... like normal.
		objectMapper = new ObjectMapper();
		jsonFactory = new JsonFactory();
	}
	
	/**
	 * Parse failures are only printed. mModel then stays null if no earlier call succeeded, so the
	 * find methods would throw NullPointerException. Each call builds a new parser over the whole
	 * string.
	 */
	public void init(String jsonstr) {
		json = jsonstr;
		try {
			jp = jsonFactory.createJsonParser(json);
			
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
	
	public String findUserId()
	{
		return mModel.getmUserId();
	}
	
	public String findUsername()
	{
		return mModel.getmUsername();
	}
	
	public String findFirstName()
	{
		return mModel.getmFirstName();
	}
	
	public String findShareMyDrinks()
	{
		return mModel.getmShareMyDrinks();
	}
	
	public String findFbShare()
	{
		return mModel.getmFbShare();
	}
	
	public String findTwShare()
	{
		return mModel.getmTwShare();
	}
	
	public String findSettingType()
	{
		return mModel.getmSettingType();
	}
	
	
	
}
