/*
 * Reads a user-settings JSON response into a SettingModel with Jackson. After init, findStatus
 * reads the top-level status and every other find method reads one field of the nested user detail
 * object.
 */
package com.obnovan.controller;

import com.obnovan.model.SettingModel;

import java.io.IOException;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public class SettingController {

	private String json = "";
	private ObjectMapper objectMapper = null;
	private JsonFactory jsonFactory = null;
	private JsonParser jp = null;
	private SettingModel mModel = null;

	public SettingController() {
		// we create an ObjectMapper and JsonFactory... like normal.
		objectMapper = new ObjectMapper();
		jsonFactory = new JsonFactory();
	}
	
	/**
	 * Errors from parsing or mapping are caught and printed, leaving mModel unchanged. Before any
	 * successful call it is null, so the find methods would then throw NullPointerException.
	 */
	public void init(String jsonstr) {
		json = jsonstr;
		try {
			jp = jsonFactory.createJsonParser(json);
			
			mModel = objectMapper.readValue(jp, SettingModel.class);
			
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
	
	public String findUserPic()
	{
		return mModel.getmUserdetail().getImage();
	}
	
	public String findFirstName()
	{
		return mModel.getmUserdetail().getmFirstName();
	}
	
	public String findLastName()
	{
		return mModel.getmUserdetail().getLast_name();
	}
	
	public String findEmail()
	{
		return mModel.getmUserdetail().getEmail();  
	}
	
	public String findPassword()
	{
		return mModel.getmUserdetail().getPassword();  
	}
	
	public String findSettingtype()
	{
		return mModel.getmUserdetail().getmSettingType();  
	}
	
	public String findShareMyDrink()
	{
		return mModel.getmUserdetail().getShareMyDrinks();  
	}
	
	public String findUsername()
	{
		return mModel.getmUserdetail().getUsername(); 
	}
	
}
