/*
 * Gathers web-service endpoint addresses, a temporary photo file name and a few mutable static
 * values in one class. The final strings are compile-time constants, so Java inlines them into
 * callers, and changing one means recompiling those callers. The three non-final statics are
 * instead shared, changeable state that any code in the process reads and writes through the
 * class.
 */
package com.obnovan.commom;

public class Constant {

	/**
	 * Every endpoint shares one base path and differs only in its last segment, so moving the
	 * service means editing each line.
	 */
	public static final String LOGIN_URL = "http://drinkservice.example/adminpanel/webservice/login";
	public static final String FORGOTPASSWORD_URL = "http://drinkservice.example/adminpanel/webservice/forgotpassword";
	public static final String REGISTRATION_URL = "http://drinkservice.example/adminpanel/webservice/register";
	public static final String LIQUORCABINET_URL = "http://drinkservice.example/adminpanel/webservice/liquorcabinet";
	public static final String DELETEDRINK_URL = "http://drinkservice.example/adminpanel/webservice/deactivatedrink";
	public static final String FIND_USER_URL = "http://drinkservice.example/adminpanel/webservice/searchusers";
	public static final String DRINKDETAIL_URL = "http://drinkservice.example/adminpanel/webservice/drinkdetail";
	public static final String SEARCHDRINKS_URL = "http://drinkservice.example/adminpanel/webservice/drinkslist";
	public static final String MYDRINKS_URL = "http://drinkservice.example/adminpanel/webservice/mydrinks";
	public static final String TOPDRINK_URL = "http://drinkservice.example/adminpanel/webservice/topdrinks";
	public static final String CREATEDRINK_URL = "http://drinkservice.example/adminpanel/webservice/createdrink";
	public static final String EDITDRINK_URL = "http://drinkservice.example/adminpanel/webservice/editdrink";
	public static final String INGREDIENTS_URL = "http://drinkservice.example/adminpanel/webservice/ingredientslist";
	public static final String RATEDRINK_URL = "http://drinkservice.example/adminpanel/webservice/ratedrink";
	/**
	 * Holds a bare file name with no directory part.
	 */
	public static final String	TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	public static final String SETTINGS_URL = "http://drinkservice.example/adminpanel/webservice/savedrinksettings";
	public static final String PROFILE_URL = "http://drinkservice.example/adminpanel/webservice/getuserprofile";
	public static final String EDIT_PROFILE_URL = "http://drinkservice.example/adminpanel/webservice/edituserprofile";
	/**
	 * These are not final and start at 0, false and an empty string; nothing here synchronizes
	 * them across threads.
	 */
	public static int imageFlage =0;
	public static boolean dataWriteStatus = false;
	public static String downloadedImagePath = "";  
 
}
