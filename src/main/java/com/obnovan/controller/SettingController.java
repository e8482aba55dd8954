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
	private SettingModel _mTests = null;

	public SettingController() {
		// we create an ObjectMapper and JsonFactory... like normal.
		objectMapper = new ObjectMapper();
		jsonFactory = new JsonFactory();
	}
	
	public void init(String jsonstr) {
		json = jsonstr;
		try {
			jp = jsonFactory.createJsonParser(json);
			
			_mTests = objectMapper.readValue(jp, SettingModel.class);
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int findStatus()
	{
		return _mTests.getmStatus();
	}
	
	public String findUserPic()
	{
		return _mTests.getmUserdetail().getImage();
	}
	
	public String findFirstName()
	{
		return _mTests.getmUserdetail().getmFirstName();
	}
	
	public String findLastName()
	{
		return _mTests.getmUserdetail().getLast_name();
	}
	
	public String findEmail()
	{
		return _mTests.getmUserdetail().getEmail();  
	}
	
	public String findPassword()
	{
		return _mTests.getmUserdetail().getPassword();  
	}
	
	public String findSettingtype()
	{
		return _mTests.getmUserdetail().getmSettingType();  
	}
	
	public String findShareMyDrink()
	{
		return _mTests.getmUserdetail().getShareMyDrinks();  
	}
	
	public String findUsername()
	{
		return _mTests.getmUserdetail().getUsername(); 
	}
	
}
