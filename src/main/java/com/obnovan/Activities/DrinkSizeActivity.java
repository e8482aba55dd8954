/*
 * Lets the user pick a glass size, either one of four fixed glasses or one row of a scrolling list
 * of custom sizes, and sends the recipe from the launching Intent to a Bluetooth UART device. The
 * chosen size lives in mDrinkSize, where 0 means nothing is chosen. On send, instruction and
 * ingredient entries are ordered by their sorted position keys, built into one text message and
 * split into pieces in mTempList, and then a device picker opens. The picked address is connected
 * through the UartService bound in onCreate, and UARTStatusChangeReceiver drives the rest: a
 * spinner on connect, the timed writes once services are discovered, and on success a hand-off of
 * every recipe extra to ShareDrink. The binding has to finish before a device is picked, because
 * onActivityResult calls mService directly.
 */
package com.obnovan.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obnovan.commom.BeanForDrinkPositionMapping;
import com.obnovan.commom.CommonFunction;
import com.obnovan.commom.Constant;
import com.obnovan.hardwareconection.DeviceListActivity;
import com.obnovan.hardwareconection.UartService;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

/**
 * Screen for choosing a glass size, either one of four fixed glasses or a custom size. It builds
 * the recipe message and sends it to the chosen Bluetooth device in pieces of at most 20 bytes.
 */
public class DrinkSizeActivity extends Activity implements RadioGroup.OnCheckedChangeListener{

	SharedPreferences preferences_For_drinkUnit;
	/**
	 * Unit preference read from the "drink_unit" preferences; "Standard" means ounces and any
	 * other value means millilitres, which switches both the glass images and the amount formula.
	 */
	String settingType;
	String mDrinkName;
	String mDrinkDesc;
	String isClassic;
	String isRated;
	String isDrinkCreate;
	String isMyDrink;
	/**
	 * Comes from the "refDrinkId" extra and is 0 when that extra is absent; it is only logged and
	 * passed on to ShareDrink.
	 */
	int refDrinkId;
	
	String isEdit ="";
	
	CommonFunction mCommonFunction;
	
	/**
	 * Instruction text keyed by its position number, written as a decimal string; together with
	 * the ingredient map it holds the whole recipe that goes into the message.
	 */
	HashMap<String, String> mLinkedHashMap_For_InsPos;
	/**
	 * Ingredient name and percentage keyed by position number as a decimal string; positions are
	 * shared with the instruction map to give one ordering.
	 */
	HashMap<String, BeanForDrinkPositionMapping> mLinkedHashMap_For_IngredientPos;
	
	ArrayList<Integer> mIngredientsPercentagelist;
	ArrayList<Integer> mIngredientsIdslist;
	ArrayList<String> instructions_list;
	ArrayList<Integer> Ingredient_PositionList;
	ArrayList<Integer> Instructions_PositionList;
	ArrayList<String> mIngredientsNameList;
	/**
	 * The keys of both maps parsed to int and sorted ascending, which sets the order of entries in
	 * the message. A position found in both maps appears twice and is sent each time as the
	 * instruction, because the instruction map is checked first.
	 */
	ArrayList<Integer> mListOFMApPosition;
	
	String commingfrom;
	String mDrinkUserId;
	String mDrinkUserName;
	
	/**
	 * Set to 1 just before leaving after a successful write so that the disconnect that follows
	 * shows no error toast; every disconnect resets it to 0.
	 */
	int flagForDisconect =0;
	
	/*
	 * drinksize unit image declaration
	 */
	Drawable mUNSelect_glass8Drawable;
	Drawable mUNSelect_glass10Drawable;
	Drawable mUNSelect_glass12Drawable;
	Drawable mUNSelect_glass16Drawable;
	
	/**
	 * The 8, 10, 12 and 16 oz images and the 237, 296, 355 and 473 ml images are each loaded once
	 * in onCreate and kept, which the reference comparisons in the click handlers rely on.
	 */
	Drawable mSelect_glass8Drawable;
	Drawable mSelect_glass10Drawable;
	Drawable mSelect_glass12Drawable;
	Drawable mSelect_glass16Drawable;
	
	Drawable mSelect_glass237Drawable;
	Drawable mSelect_glass296Drawable;
	Drawable mSelect_glass355Drawable;
	Drawable mSelect_glass473Drawable;
	
	Drawable mUNSelect_glass237Drawable;
	Drawable mUNSelect_glass296Drawable;
	Drawable mUNSelect_glass355Drawable;
	Drawable mUNSelect_glass473Drawable;
	
	Drawable mDS_List_topDrawable;
	Drawable mDS_List_CenterDrawable;
	Drawable mDS_List_bottomDrawable;
	/**
	 * Background for the chosen custom-size row; the click handlers set every other row back to
	 * the center background.
	 */
	Drawable mDS_List_SelectedDrawable;
	
	
	TextView tv_title;
	Button btn_sendToBarman;
	
	ImageView img_glass8;
	ImageView img_glass10;
	ImageView img_glass12;
	ImageView img_glass16;
	TextView tv_cds;
	
	ProgressDialog mProgressDialog;
	
	
	private Typeface mTitleFont;
	private Typeface mCopperFont;
	
	String mDrinkImage;
	String imgUrl;
	
	/**
	 * Pieces of the pending message, filled by onSendToBarmanClick and read by the writer thread
	 * after services are discovered; it is the same list object as mStringDivisions.
	 */
	ArrayList<String> mTempList;
	/**
	 * Accumulator that StringDivision appends to and returns.
	 */
	ArrayList<String> mStringDivisions;
	
	
	
	/*
	 * custom drink size variables
	 */
	LinearLayout ll_customDrinkSize;
	
	// bluetooth work
	private static final int REQUEST_SELECT_DEVICE = 1;
	private static final int REQUEST_ENABLE_BT = 2;
	private static final int UART_PROFILE_CONNECTED = 20;
	private static final int UART_PROFILE_DISCONNECTED = 21;

	private BluetoothAdapter mBtAdapter = null;
	private UartService mService = null;
	private BluetoothDevice mDevice = null;
	/**
	 * Starts disconnected, becomes connected on the connect broadcast and goes back on disconnect;
	 * the send button builds a message only while disconnected.
	 */
	private int mState = UART_PROFILE_DISCONNECTED;
	/**
	 * Rebuilt from empty on every send tap; the "^" terminator is added only to the local copy
	 * passed to StringDivision.
	 */
	String mBarmanSendingMSG ="";
	// this is default
	int mDrinkSize = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.drinksize_screen);

		mTitleFont = Typeface.createFromAsset(getAssets(), "FREESCPT.TTF");
		mCopperFont = Typeface.createFromAsset(getAssets(), "COPRGTL_0.TTF");
		
		preferences_For_drinkUnit = getApplicationContext().getSharedPreferences("drink_unit", MODE_PRIVATE);
		// Defaults to "Standard" when no unit was ever stored.
		settingType = preferences_For_drinkUnit.getString("unit", "Standard");
		Log.e("  barman    ", "    settingType  "+settingType);
		mCommonFunction = new CommonFunction();		
		
		Intent mIntent = getIntent();
		mStringDivisions = new ArrayList<>();
		commingfrom = mIntent.getStringExtra("commingfrom");
		isMyDrink = mIntent.getStringExtra("isMyDrink");
		mDrinkName = mIntent.getStringExtra("drinkname");
		mDrinkDesc = mIntent.getStringExtra("drink_desc");		
		mDrinkImage = mIntent.getStringExtra("imageData");
		isDrinkCreate = mIntent.getStringExtra("isDrinkCreate");
		refDrinkId = mIntent.getIntExtra("refDrinkId", 0);
		isClassic = mIntent.getStringExtra("isClassic");
		isRated = mIntent.getStringExtra("isRated");
		imgUrl = mIntent.getStringExtra("imgurl");
		
		mDrinkUserId = mIntent.getStringExtra("mDrinkUserId");
		mDrinkUserName = mIntent.getStringExtra("mDrinkUserName");
		
		isEdit = mIntent.getStringExtra("isEdit");
		
		// Both maps must be present in the Intent, because the loops below call keySet on them
		// straight away.
		mLinkedHashMap_For_InsPos = (HashMap<String, String>) mIntent.getSerializableExtra("mLinkedHashMap_For_InsPos");
		mLinkedHashMap_For_IngredientPos = (HashMap<String, BeanForDrinkPositionMapping>) mIntent.getSerializableExtra("LinkedHashMap_For_IngredientPos");		
		
		Log.e("  mDrinkName  ", "  mDrinkName  *************************    "+mDrinkName);
		
		Log.e("    testing  ", "  isMyDrink  "+isMyDrink+"   isRated  "+isRated+"  isEdit   "+isEdit+"   isMyDrink  "+isMyDrink+"  refDrinkId  "+refDrinkId+"  commingfrom   "+commingfrom+"  mDrinkUserId "+mDrinkUserId+"  ");
		
		mListOFMApPosition = new ArrayList<>();
		// Every key is parsed with Integer.parseInt, so each key must be a decimal integer string
		// or onCreate throws a NumberFormatException.
		for(int loopcount = 0; loopcount < mLinkedHashMap_For_InsPos.keySet().toArray().length; loopcount++)
		{			
			mListOFMApPosition.add(Integer.parseInt((String) mLinkedHashMap_For_InsPos.keySet().toArray()[loopcount]));
		}		
		for(int loopcount = 0; loopcount < mLinkedHashMap_For_IngredientPos.keySet().toArray().length; loopcount++)
		{			
			mListOFMApPosition.add(Integer.parseInt((String) mLinkedHashMap_For_IngredientPos.keySet().toArray()[loopcount]));
		}
		// Sorting is numeric, so the keys "10", "2" and "1" are sent in the order 1, 2, 10 and not
		// in string order.
		Collections.sort(mListOFMApPosition);
		
	
		Log.e("  drink size  ", "  refDrinkId   "+refDrinkId+"   mListOFMApPosition   size  "+mListOFMApPosition);
				
		// These lists are not read when building the message; they are only carried forward to
		// ShareDrink after a successful send.
		mIngredientsNameList = mIntent.getStringArrayListExtra("ingredients_list");
		mIngredientsPercentagelist = mIntent.getIntegerArrayListExtra("ingredientsPercentagelist");
		mIngredientsIdslist = mIntent.getIntegerArrayListExtra("ingredients_Ids_list");
		instructions_list = mIntent.getStringArrayListExtra("instructions_list");
		Ingredient_PositionList = mIntent.getIntegerArrayListExtra("ingredientsPosition");
		Instructions_PositionList = mIntent.getIntegerArrayListExtra("Instructions_PositionList");
		
		mUNSelect_glass8Drawable = getResources().getDrawable(
				R.drawable.glass_eight);
		mUNSelect_glass10Drawable = getResources().getDrawable(
				R.drawable.glass_ten);
		mUNSelect_glass12Drawable = getResources().getDrawable(
				R.drawable.glass_twelve);
		mUNSelect_glass16Drawable = getResources().getDrawable(
				R.drawable.glass_sixteen);
		
		mSelect_glass8Drawable = getResources().getDrawable(
				R.drawable.glass_eight_selected);
		mSelect_glass10Drawable = getResources().getDrawable(
				R.drawable.glass_ten_selected);
		mSelect_glass12Drawable = getResources().getDrawable(
				R.drawable.glass_twelve_selected);
		mSelect_glass16Drawable = getResources().getDrawable(
				R.drawable.glass_sixteen_selected);
		
		mSelect_glass237Drawable = getResources().getDrawable(
				R.drawable.selected_glass_237);
		mSelect_glass296Drawable = getResources().getDrawable(
				R.drawable.selected_glass_296);
		mSelect_glass355Drawable = getResources().getDrawable(
				R.drawable.selected_glass_355);
		mSelect_glass473Drawable = getResources().getDrawable(
				R.drawable.selected_glass_473);
		
		mUNSelect_glass237Drawable = getResources().getDrawable(
				R.drawable.glass_237);
		mUNSelect_glass296Drawable = getResources().getDrawable(
				R.drawable.glass_296);
		mUNSelect_glass355Drawable = getResources().getDrawable(
				R.drawable.glass_355);
		mUNSelect_glass473Drawable = getResources().getDrawable(
				R.drawable.glass_473);
		
		mDS_List_topDrawable = getResources().getDrawable(
				R.drawable.ds_top_list);
		mDS_List_CenterDrawable = getResources().getDrawable(
				R.drawable.ds_middle_list);
		mDS_List_bottomDrawable = getResources().getDrawable(
				R.drawable.ds_bottom_list);
		mDS_List_SelectedDrawable = getResources().getDrawable(
				R.drawable.ingredient_press);
				

		tv_title = (TextView) findViewById(R.id.tv_title);		
		btn_sendToBarman = (Button) findViewById(R.id.btn_sendToBarman);

		img_glass8 = (ImageView) findViewById(R.id.img_glass8);
		img_glass10 = (ImageView) findViewById(R.id.img_glass10);
		img_glass12 = (ImageView) findViewById(R.id.img_glass12);
		img_glass16 = (ImageView) findViewById(R.id.img_glass16);
		
		tv_cds = (TextView) findViewById(R.id.tv_cds);
		/*
		 *  custom drink size  
		 */
		ll_customDrinkSize = (LinearLayout) findViewById(R.id.ll_customDrinkSize);
		// Clears the container before addCustomDrinkSize fills it with its 58 rows.
		ll_customDrinkSize.removeAllViews();

		// Every glass starts unselected in the images of the current unit.
		if (settingType.equals("Standard")) 
		{
			img_glass8.setImageDrawable(mUNSelect_glass8Drawable);
			img_glass10.setImageDrawable(mUNSelect_glass10Drawable);
			img_glass12.setImageDrawable(mUNSelect_glass12Drawable);
			img_glass16.setImageDrawable(mUNSelect_glass16Drawable);
		} else {
			img_glass8.setImageDrawable(mUNSelect_glass237Drawable);
			img_glass10.setImageDrawable(mUNSelect_glass296Drawable);
			img_glass12.setImageDrawable(mUNSelect_glass355Drawable);
			img_glass16.setImageDrawable(mUNSelect_glass473Drawable);
		}

		// getDefaultAdapter returns null on hardware without Bluetooth; the screen still opens,
		// and onSendToBarmanClick later shows the same message.
		mBtAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBtAdapter == null) {
			Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG)
					.show();
		}
		// Binds the service and registers the receiver here, so mService is normally set by the
		// time the user picks a device.
		service_init();
		/*
		 *  add custom drink size
		 */
		addCustomDrinkSize();
		


		mTitleFont = Typeface.createFromAsset(getAssets(), "FREESCPT.TTF");

		tv_title.setTypeface(mTitleFont);
		btn_sendToBarman.setTypeface(mTitleFont);
		tv_cds.setTypeface(mCopperFont,Typeface.BOLD);

		// Toggles the smallest glass. Tapping it while unselected sets mDrinkSize to 8, or to 237
		// in millilitre mode; tapping it again sets 0. Either way the other three glasses and all
		// custom rows are reset, so at most one choice looks selected.
		img_glass8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				Log.e("  barman  ", "  in 8 ");

				// Selection state is read from which Drawable instance the view currently holds.
				// Tapping a selected glass switches it back to unselected and clears mDrinkSize.
				if ((((ImageView) v).getDrawable() == mUNSelect_glass8Drawable)
						|| ((((ImageView) v).getDrawable() == mUNSelect_glass237Drawable))) 
				{     Log.e("  barman  ", "  in 8 in if ");
					if (settingType.equals("Standard")) {
						img_glass8.setImageDrawable(mSelect_glass8Drawable);
                       
						mDrinkSize = 8;

					} else {
						img_glass8.setImageDrawable(mSelect_glass237Drawable);
						mDrinkSize = 237;
					}

				} else {
					Log.e("  barman  ", "  in 8  in else");
					mDrinkSize = 0;
					if (settingType.equals("Standard")) {
						img_glass8.setImageDrawable(mUNSelect_glass8Drawable);
					} else {
						img_glass8.setImageDrawable(mUNSelect_glass237Drawable);
					}

				}

				// setting other images to unselects
				if (settingType.equals("Standard")) {
					img_glass10.setImageDrawable(mUNSelect_glass10Drawable);
					img_glass12.setImageDrawable(mUNSelect_glass12Drawable);
					img_glass16.setImageDrawable(mUNSelect_glass16Drawable);
				} else {
					img_glass10.setImageDrawable(mUNSelect_glass296Drawable);
					img_glass12.setImageDrawable(mUNSelect_glass355Drawable);
					img_glass16.setImageDrawable(mUNSelect_glass473Drawable);
				}
				
				// Removes any highlight from the custom list so it does not disagree with the
				// glass choice.
				for(int i=0; i<ll_customDrinkSize.getChildCount(); i++)
				{					
					ll_customDrinkSize.getChildAt(i).setBackgroundDrawable(mDS_List_CenterDrawable);					
				}				
			}
		});

		// Same toggle as the smallest glass, for 10 oz or 296 ml.
		img_glass10.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.e("  barman  ", "  in 10 ");
				if ((((ImageView) v).getDrawable() == mUNSelect_glass10Drawable)
						|| (((ImageView) v).getDrawable() == mUNSelect_glass296Drawable)) {
					Log.e("  barman  ", "  in 10 in if ");
					if (settingType.equals("Standard")) 
					{
						img_glass10.setImageDrawable(mSelect_glass10Drawable);
						mDrinkSize = 10;


					} else {
						img_glass10.setImageDrawable(mSelect_glass296Drawable);
						mDrinkSize = 296;
					}
				} else {
					Log.e("  barman  ", "  in 10 in else ");
					mDrinkSize = 0;
					if (settingType.equals("Standard")) {
						img_glass10.setImageDrawable(mUNSelect_glass10Drawable);
					} else {
						img_glass10.setImageDrawable(mUNSelect_glass296Drawable);
					}

				}

				// setting other images to unselects
				if (settingType.equals("Standard")) {
					img_glass8.setImageDrawable(mUNSelect_glass8Drawable);
					img_glass12.setImageDrawable(mUNSelect_glass12Drawable);
					img_glass16.setImageDrawable(mUNSelect_glass16Drawable);
				} else {
					img_glass8.setImageDrawable(mUNSelect_glass237Drawable);
					img_glass12.setImageDrawable(mUNSelect_glass355Drawable);
					img_glass16.setImageDrawable(mUNSelect_glass473Drawable);
				}
				
				for(int i=0; i<ll_customDrinkSize.getChildCount(); i++)
				{					
					ll_customDrinkSize.getChildAt(i).setBackgroundDrawable(mDS_List_CenterDrawable);					
				}
			}
		});

		// Same toggle pattern, for 12 oz or 355 ml.
		img_glass12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				if ((((ImageView) v).getDrawable() == mUNSelect_glass12Drawable)
						|| (((ImageView) v).getDrawable() == mUNSelect_glass355Drawable)) {
					if (settingType.equals("Standard")) 
					{
						img_glass12.setImageDrawable(mSelect_glass12Drawable);
						mDrinkSize = 12;


					} else {
						img_glass12.setImageDrawable(mSelect_glass355Drawable);
						mDrinkSize = 355;
					}
				} else {
					mDrinkSize = 0;
					if (settingType.equals("Standard")) {
						img_glass12.setImageDrawable(mUNSelect_glass12Drawable);
					} else {
						img_glass12.setImageDrawable(mUNSelect_glass355Drawable);
					}

				}
				// setting other images to unselects
				if (settingType.equals("Standard")) {
					img_glass10.setImageDrawable(mUNSelect_glass10Drawable);
					img_glass8.setImageDrawable(mUNSelect_glass8Drawable);
					img_glass16.setImageDrawable(mUNSelect_glass16Drawable);
				} else {
					img_glass10.setImageDrawable(mUNSelect_glass296Drawable);
					img_glass8.setImageDrawable(mUNSelect_glass237Drawable);
					img_glass16.setImageDrawable(mUNSelect_glass473Drawable);
				}
				for(int i=0; i<ll_customDrinkSize.getChildCount(); i++)
				{					
					ll_customDrinkSize.getChildAt(i).setBackgroundDrawable(mDS_List_CenterDrawable);					
				}

			}
		});

		// Same toggle pattern, for 16 oz or 473 ml.
		img_glass16.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				if ((((ImageView) v).getDrawable() == mUNSelect_glass16Drawable)
						|| (((ImageView) v).getDrawable() == mUNSelect_glass473Drawable)) {
					if (settingType.equals("Standard")) 
					{
						img_glass16.setImageDrawable(mSelect_glass16Drawable);
						mDrinkSize = 16;


					} else {
						img_glass16.setImageDrawable(mSelect_glass473Drawable);
						mDrinkSize = 473;
					}
				} else {
					mDrinkSize = 0;
					if (settingType.equals("Standard")) {
						img_glass16
								.setImageDrawable(mUNSelect_glass16Drawable);
					} else {
						img_glass16
								.setImageDrawable(mUNSelect_glass473Drawable);
					}

				}
				// setting other images to unselects
				if (settingType.equals("Standard")) {
					img_glass10.setImageDrawable(mUNSelect_glass10Drawable);
					img_glass8.setImageDrawable(mUNSelect_glass8Drawable);
					img_glass12.setImageDrawable(mUNSelect_glass12Drawable);
				} else {
					img_glass10.setImageDrawable(mUNSelect_glass296Drawable);
					img_glass8.setImageDrawable(mUNSelect_glass237Drawable);
					img_glass12.setImageDrawable(mUNSelect_glass355Drawable);
				}
				
				for(int i=0; i<ll_customDrinkSize.getChildCount(); i++)
				{					
					ll_customDrinkSize.getChildAt(i).setBackgroundDrawable(mDS_List_CenterDrawable);					
				}

			}
		});
	}

	/**
	 * BIND_AUTO_CREATE creates the service if it is not running; mService is filled in later and
	 * asynchronously by mServiceConnection, not by this call.
	 */
	private void service_init() {
		Intent bindIntent = new Intent(this, UartService.class);
		bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);

		// Registered with LocalBroadcastManager, so only broadcasts sent through the local manager
		// inside this process reach the receiver.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				UARTStatusChangeReceiver, makeGattUpdateIntentFilter());
	}

	/**
	 * Acts on the five actions from makeGattUpdateIntentFilter by exact string match. The normal
	 * order is connected, then services discovered, which starts the writes, and then
	 * disconnected.
	 */
	private final BroadcastReceiver UARTStatusChangeReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			Log.e("  barman   ", "  in broadcast  ");
			String action = intent.getAction();
			Log.e("  barman  ", "  action  " + action);

			// On connect a bare spinner blocks the screen until the writes finish or the link
			// drops; it is kept in mProgressDialog so the disconnect handler and onDestroy can
			// dismiss it.
			if (action.equals("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED")) 
			{
				/*
				 * showing progress dialog
				 */
				mProgressDialog = ProgressDialog.show(DrinkSizeActivity.this, null, null);
				// Replaces the dialog's content with just a ProgressBar, so no title or message
				// text appears.
				mProgressDialog.setContentView(new ProgressBar(DrinkSizeActivity.this));
				mProgressDialog.show();		
				mProgressDialog.setCanceledOnTouchOutside(false);
				

				Log.e("  barman   ", "  in bt connected  ");
				runOnUiThread(new Runnable() {
					public void run() {

						mState = UART_PROFILE_CONNECTED;

					}
				});
			}

			if (action.equals("com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED")) {
				Log.e("  barman   ", "  in disconnected  ");
				runOnUiThread(new Runnable() {
					public void run() {

						mState = UART_PROFILE_DISCONNECTED;
						if (mService != null)
							mService.close();

						// the dialog only exists once a connection was made
						if (mProgressDialog != null)
							mProgressDialog.dismiss();
						// A value of 0 means this disconnect did not follow a successful send, so
						// the user is told the connection failed.
						if (flagForDisconect == 0) {
							if (mProgressDialog != null)
								mProgressDialog.dismiss();
							Toast.makeText(DrinkSizeActivity.this,
									"Unable to connect Please try again.",
									Toast.LENGTH_LONG).show();

						}
						flagForDisconect = 0;


					}
				});
			}

			// TX notifications are enabled first, then the writes run after a one-second pause.
			if (action.equals("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED")) 
			{
				Log.e("   barman **********************  ", "  bt discovered   ");
				if (mService != null) {
					mService.enableTXNotification();
				}
				// The pieces are sent on their own thread, so the pauses between them do not hold
				// up the main thread.
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(1000);
						} catch (Exception e1) {
						}

						try {

							// Each piece is encoded as UTF-8 and written with a one-second gap. A
							// 45-byte message gives three writes, so with the pauses before and
							// after, about five seconds pass before the status flag is read.
							for (int loopcount = 0; loopcount < mTempList.size(); loopcount++) {
								Log.e(" barman  ", "  dividing string    "+ mTempList.get(loopcount));
								byte[] value = mTempList.get(loopcount).getBytes("UTF-8");
								mService.writeRXCharacteristic(value);
								Thread.sleep(1000);
							}
							Log.e("  ims   ", "  writting status   "+ Constant.dataWriteStatus);
							try {
								Thread.sleep(1000);						
							} catch (Exception e2) {
							}
					
							// Constant.dataWriteStatus is a shared static flag read only after the
							// final pause; it is reset to false so the next send does not see a
							// stale true.
							if (Constant.dataWriteStatus) {
								Constant.dataWriteStatus = false;
								flagForDisconect = 1;
						
								// Hands every recipe extra, the maps included, on to ShareDrink
								// under the same keys this screen received them.
								Intent mIntent = new Intent(DrinkSizeActivity.this, ShareDrink.class);
								mIntent.putExtra("drinkname", mDrinkName);
								mIntent.putExtra("drink_desc", mDrinkDesc);
								mIntent.putExtra("isMyDrink", isMyDrink);
								mIntent.putExtra("imgurl", imgUrl);
								mIntent.putExtra("commingfrom", commingfrom);
								mIntent.putExtra("isDrinkCreate", isDrinkCreate);
								mIntent.putExtra("refDrinkId", refDrinkId);
								mIntent.putExtra("isClassic", isClassic);
								mIntent.putExtra("isRated", isRated);	
								mIntent.putExtra("mDrinkUserId", mDrinkUserId);
								mIntent.putExtra("mDrinkUserName", mDrinkUserName);
						
						
								mIntent.putExtra("isEdit", isEdit);						
								mIntent.putIntegerArrayListExtra("ingredientsPercentagelist", mIngredientsPercentagelist);
								mIntent.putIntegerArrayListExtra("ingredients_Ids_list", mIngredientsIdslist);
								mIntent.putStringArrayListExtra("instructions_list", instructions_list);
								mIntent.putIntegerArrayListExtra("ingredientsPosition", Ingredient_PositionList);
								mIntent.putIntegerArrayListExtra("Instructions_PositionList", Instructions_PositionList);

								mIntent.putExtra("mLinkedHashMap_For_InsPos",mLinkedHashMap_For_InsPos);
								mIntent.putExtra("LinkedHashMap_For_IngredientPos",mLinkedHashMap_For_IngredientPos);
								mIntent.putStringArrayListExtra("ingredients_list", mIngredientsNameList);

								Log.d("  barman  ", "onDestroy()");
								try {
									// The receiver is unregistered before leaving so the
									// disconnect that follows does not reach this screen;
									// onDestroy tries again inside its own try block.
									LocalBroadcastManager.getInstance(DrinkSizeActivity.this).unregisterReceiver(
											UARTStatusChangeReceiver);
								} catch (Exception ignore) {
									Log.e("  barman  ", ignore.toString());
								}					
						
								// startActivity and finish run on the UI thread because this code
								// is on the writer thread.
								runOnUiThread(new Runnable() {
									public void run() {
										startActivity(mIntent);
										finish();
									}
								});

							} else {
								runOnUiThread(new Runnable() {
									public void run() {
										showMessage("Device doesn't support UART. Disconnecting  try again");
									}
								});
								// The disconnect handler then closes the service and dismisses the spinner.
								mService.disconnect();
							}


						} catch (Exception e) {
						}
					}
				}).start();
			}

			// Incoming data is decoded as UTF-8 and logged; nothing else on the screen changes.
			if (action.equals("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE")) {
				Log.e("  barman   ", "  in  ACTION_DATA_AVAILABLE ");
				final byte[] txValue = intent.getByteArrayExtra("com.nordicsemi.nrfUART.EXTRA_DATA");
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							String text = new String(txValue, "UTF-8");
							Log.e("   data  ", "  txtx  " + text);

							DateFormat.getTimeInstance().format(new Date());

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

			}
			// Disconnecting here leads to the disconnect broadcast, which closes the service and
			// shows the failure toast.
			if (action.equals("com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART")) {
				Log.e("   data  ", "  DEVICE_DOES_NOT_SUPPORT_UART  ");
				mService.disconnect();
			}
		}
	};

	/**
	 * The action strings must match the ones tested in onReceive exactly, or that branch never
	 * runs.
	 */
	private static IntentFilter makeGattUpdateIntentFilter() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE");
		intentFilter.addAction("com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART");
		return intentFilter;
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("  barman  ", "onDestroy()");
		// Dismisses a spinner still showing if the screen is destroyed in the middle of a send.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}

		// The receiver and the binding from onCreate are always released; the service is stopped
		// only while it is connected.
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					UARTStatusChangeReceiver);
		} catch (Exception ignore) {
			Log.e("  barman  ", ignore.toString());
		}
		// Releases the binding made in service_init; stopSelf and clearing mService happen only if
		// the service connected.
		unbindService(mServiceConnection);
		if (mService != null) {
			mService.stopSelf();
			mService = null;

		}
	}

	@Override
	protected void onStop() {
		Log.e("  barman  ", "onStop");
		super.onStop();
	}

	@Override
	protected void onPause() {
		Log.d("  barman  ", "onPause");
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("  barman  ", "onRestart");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.e("   commingfrom  ", "  commingfrom  "+commingfrom);
		// When launched with commingfrom "0", going back reopens CreateDrinksActivity with
		// commingfrom "home"; otherwise the screen just closes.
		if (commingfrom.equals("0")) {
			Intent mIntent = new Intent(this, CreateDrinksActivity.class);
			mIntent.putExtra("commingfrom", "home");
			startActivity(mIntent);
			finish();
		} else {

			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		Log.e("    barman  ", "onResume");
		// Asks for Bluetooth to be enabled every time the screen resumes. The answer arrives as
		// REQUEST_ENABLE_BT. Without an adapter onCreate has already said Bluetooth is not available.
		if (mBtAdapter != null && !mBtAdapter.isEnabled()) {
			Log.i("  barman ", "onResume - BT not enabled yet");
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

	}

	private void showMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Closes the screen directly, without the CreateDrinksActivity redirect that onBackPressed
	 * does for commingfrom "0".
	 */
	public void onBackBtnClick(View mView) {
		finish();
	}

	/**
	 * Adds 58 rows for 6 to 63 oz. In millilitre mode each label shows oz times 29.59 truncated,
	 * so 6 shows "177  ML" and 63 shows "1864  ML", and tapping a row stores that millilitre
	 * number as mDrinkSize.
	 */
	public void addCustomDrinkSize() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (int loopcount = 6; loopcount <= 63; loopcount++) {
			View myView = inflater.inflate(R.layout.drinksize_list_layout, null);
			final TextView mTextView = (TextView) myView.findViewById(R.id.textView1);	
			
			myView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View mView) 
				{
					mView.setBackgroundDrawable(mDS_List_SelectedDrawable);
					
					
					
					for(int i=0; i<ll_customDrinkSize.getChildCount(); i++)
					{
						
						if(ll_customDrinkSize.getChildAt(i) != mView)
						{
							ll_customDrinkSize.getChildAt(i).setBackgroundDrawable(mDS_List_CenterDrawable);
						}
						
						// Digits are taken from the row's own label, so "12  oz" gives 12 and "355
						// ML" gives 355; the unit text never reaches parseDouble.
						mDrinkSize = (int) Double.parseDouble(extractDigits(mTextView.getText().toString()));
						
						// setting other images to unselects
						if (settingType.equals("Standard")) {
							img_glass8.setImageDrawable(mUNSelect_glass8Drawable);
							img_glass10.setImageDrawable(mUNSelect_glass10Drawable);
							img_glass12.setImageDrawable(mUNSelect_glass12Drawable);
							img_glass16.setImageDrawable(mUNSelect_glass16Drawable);
						} else {
							img_glass8.setImageDrawable(mUNSelect_glass237Drawable);
							img_glass10.setImageDrawable(mUNSelect_glass296Drawable);
							img_glass12.setImageDrawable(mUNSelect_glass355Drawable);
							img_glass16.setImageDrawable(mUNSelect_glass473Drawable);
						}
						
					}
					
					
				}
			});					
			
				mTextView.setTypeface(mCopperFont,Typeface.BOLD);
				if (settingType.equals("Standard"))
				{				
					mTextView.setText(loopcount + "  oz");
					
				}
				else
				{					
					mTextView.setText(((int) (loopcount * 29.59))	+ "  ML");					
				}
			ll_customDrinkSize.addView(myView);
			
		}				

	}

	// ####################send to barman work#########################
	
	
	public void onSendToBarmanClick(View mView)
	{
		mBarmanSendingMSG = "";
		
		// A size above 0 is required before any Bluetooth step is tried.
		if (mDrinkSize > 0) 
		{
			if (mBtAdapter == null) 
			{
				showMessage("Bluetooth is not available");
			} 
			else if (!mBtAdapter.isEnabled()) 
			{
				Log.e("  barman  ", "onClick - BT not enabled yet");
				Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
			} 
			else 
			{
				// Only a disconnected state builds and sends a message; a tap while connected
				// instead disconnects from the chosen device.
				if (mState == UART_PROFILE_DISCONNECTED)
				{
					
					Log.e("  size  ", "  size  "+mListOFMApPosition.size());
				
					
					// Walks positions in ascending order, so instructions and ingredients end up
					// interleaved by position.
					for(int loopcount = 0 ; loopcount < mListOFMApPosition.size(); loopcount++)
					{						
						if(mLinkedHashMap_For_InsPos.containsKey(""+mListOFMApPosition.get(loopcount)))
						{
							String instruction = mLinkedHashMap_For_InsPos.get(""+mListOFMApPosition.get(loopcount));
							// Reads the last character, so an empty instruction string throws
							// StringIndexOutOfBoundsException here.
							if(!(""+instruction.charAt(instruction.length()-1)).equals("."))
							{
								// For example "Stir" becomes "Stir." before it is wrapped as
								// "I:Stir.~0;".
								instruction = instruction+".";																										
							}
							// Instruction entries have the form "I:<text>.~0;" and ingredient
							// entries have the form "C:<name>~<amount>;". A full message looks
							// like "I:Stir.~0;C:Gin~118;^".
							mBarmanSendingMSG = mBarmanSendingMSG + "I:"+instruction+"~0;";
						}
						else if(mLinkedHashMap_For_IngredientPos.containsKey(""+mListOFMApPosition.get(loopcount)))
						{
							int amount;
							
							if(settingType.equals("Standard"))
							{
								// Standard mode converts fluid ounces with 29.5735 ml per ounce and
								// rounds to a whole number. For example, 50 percent of an 8 oz glass
								// gives 50 * 8 * 29.5735 / 100 = 118.294, which is sent as 118.
								amount = (int) Math.round(((Double.parseDouble(mLinkedHashMap_For_IngredientPos.get(""+mListOFMApPosition.get(loopcount)).getmIngredientPercentage()) * (Double.parseDouble("" + mDrinkSize))* (29.5735)) / 100));
								
							}
							else
							{								
								// In millilitre mode the percentage applies directly to the size
								// in millilitres; 25 percent of 355 is 88.75, which is sent as 89.
								amount = (int) Math.round(((Double.parseDouble(mLinkedHashMap_For_IngredientPos.get(""+mListOFMApPosition.get(loopcount)).getmIngredientPercentage()) * (Double.parseDouble("" + mDrinkSize)) )/ 100));								
							}
							
							mBarmanSendingMSG = mBarmanSendingMSG + "C:"+ mLinkedHashMap_For_IngredientPos.get(""+mListOFMApPosition.get(loopcount)).getmIngredientName()+"~"+amount+";";							
						}						
					}
					
					Log.e("  barman   ", "  temp   "+mBarmanSendingMSG);
					// The "^" marks the end of the whole message after the last entry.
					String message = mBarmanSendingMSG + "^";
		
					Log.e(" barman  ", "   sending barman string   "+ message);

					// drop chunks left over from an earlier attempt
					mStringDivisions.clear();
					// StringDivision returns mStringDivisions itself, so mTempList and that field
					// are the same list until the next send clears it.
					mTempList = StringDivision(message, 0);
					Intent newIntent = new Intent(this, DeviceListActivity.class);
					// The connection starts only when the picker returns in onActivityResult; the
					// writes wait for the services-discovered broadcast.
					startActivityForResult(newIntent, REQUEST_SELECT_DEVICE);

				} else {
					if (mDevice != null) {
						if (mService != null)
						{
							mService.disconnect();
						}
					}
				}

			}
		} 
		else
		{
			Toast.makeText(this, "Please select drink size",Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A device pick passes its address to mService.connect, and the later steps arrive as
		// broadcasts. If the user refuses to turn Bluetooth on, the screen closes.
		switch (requestCode) 
		{
		case REQUEST_SELECT_DEVICE:
			if (resultCode == Activity.RESULT_OK && data != null) 
			{
				// The picker returns the device address as a string under
				// BluetoothDevice.EXTRA_DEVICE.
				String deviceAddress = data.getStringExtra(BluetoothDevice.EXTRA_DEVICE);
				mDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
				Log.e("  barman  ", "... onActivityResultdevice.address==" + mDevice+ "mserviceValue" + mService);
				mService.connect(deviceAddress);
			}
			break;
		case REQUEST_ENABLE_BT:
			if (resultCode == Activity.RESULT_OK)
			{
				Toast.makeText(this, "Bluetooth has turned on ", Toast.LENGTH_SHORT).show();

			} 
			else 
			{
				Log.e("  barman  ", "BT not enabled");
				Toast.makeText(this, "Problem in BT Turning ON ", Toast.LENGTH_SHORT).show();
				finish();
			}
			break;
	
		default:
			Log.e("  barman  ", "wrong request code");
			break;
		}
	}
	
	/**
	 * Keeps only digit characters in order, so "1864  ML" gives "1864" and a string without digits
	 * gives "".
	 */
	public String extractDigits(String src) {
	    StringBuilder builder = new StringBuilder();
	    for (int i = 0; i < src.length(); i ++) {
	        char c = src.charAt(i);
	        if (Character.isDigit(c)) {
	            builder.append(c);
	        }
	    }
	    return builder.toString();
	}

	// splits the message into chunks of at most 20 UTF-8 bytes for the UART writes
	public ArrayList<String> StringDivision(String originalString, int index) {
		// Splits into pieces of at most 20 bytes once UTF-8 encoded, never inside a character,
		// recursing on the remainder. A 45-character ASCII message yields pieces of 20, 20 and 5.
		// The pieces are appended to the shared mStringDivisions, and that same list is returned,
		// so it has to be cleared before each new message.
		if (originalString.getBytes(StandardCharsets.UTF_8).length <= 20) {
			mStringDivisions.add(originalString);
		} else {
			// Each char encodes to at least one UTF-8 byte, so 20 chars is the longest prefix that
			// could fit in 20 bytes.
			int end = Math.min(20, originalString.length());
			// Shrinks the prefix until it fits in 20 bytes and does not end on a high surrogate.
			// With 19 ASCII chars followed by a two-byte letter, 20 chars make 21 bytes, so end
			// drops to 19 and the letter starts the next piece.
			while (originalString.substring(0, end).getBytes(StandardCharsets.UTF_8).length > 20
					|| Character.isHighSurrogate(originalString.charAt(end - 1))) {
				end--;
			}
			mStringDivisions.add(originalString.substring(0, end));
			// Recurses once per piece on the remainder; index is only increased and passed along.
			StringDivision(originalString.substring(end, originalString.length()), index + 1);
		}
		return mStringDivisions;
	}
	// ####################send to barman work end#########################

	/*
	 * BLUETOOTH work
	 */
	private ServiceConnection mServiceConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className,
				IBinder rawBinder) {
			// The binder is cast to UartService.LocalBinder, which only works for a service in
			// this same process.
			mService = ((UartService.LocalBinder) rawBinder).getService();
			Log.e("  barman  ", "onServiceConnected mService= "
					+ mService);
			// A failed initialize is only logged; mService stays set, so later connect calls still
			// go to it.
			if (!mService.initialize()) {
				Log.e("  barman  ", "Unable to initialize Bluetooth");

			}
		}

		public void onServiceDisconnected(ComponentName classname) {

			// Clearing mService lets onDestroy and the broadcast handlers skip calls on a service
			// that went away.
			mService = null;
		}
	};

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

}
