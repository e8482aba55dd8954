package com.obnovan.Activities;

public final class R {
    public static final class anim {
        public static final int activity_animation_in = 2130968576;
        public static final int activity_animation_out = 2130968577;
        public static final int fade_in = 2130968578;
        public static final int fade_out = 2130968579;
        public static final int slide_in_up = 2130968580;
        public static final int slide_out_up = 2130968581;
    }
    public static final class attr {
        public static final int activeColor = 2130771969;
        /**
         * Defines the type of active indicator.
         */
        public static final int activeType = 2130771975;
        /**
         * Defines the aspect ratio horizontal (X) component. Make sure to use it with
         * fixAspectRatio attribute.
         */
        public static final int aspectRatioX = 2130771978;
        /**
         * Defines the aspect ratio vertical (Y) component. Make sure to use it with
         * fixAspectRatio attribute.
         */
        public static final int aspectRatioY = 2130771979;
        /**
         * Used to change color of switch when switch is in turned off state.
         */
        public static final int backgroundMask = 2130771998;
        public static final int centered = 2130771972;
        /**
         * Used to link the switch with an image item which is to be show on which side of
         * switch either on or off.
         */
        public static final int drawableOff = 2130771985;
        /**
         * Used to link the switch with an image item which is to be show on which side of
         * switch either on or off.
         */
        public static final int drawableOn = 2130771984;
        public static final int fadeOut = 2130771973;
        /**
         * Fixes the crop window to the specified aspect ratio. User will not be allowed to
         * change aspect ratio through dragging.
         */
        public static final int fixAspectRatio = 2130771977;
        /**
         * Used to set the guidelines on the image. The guidelines can be of 3 types ON,
         * OFF (not drawn) and ON_TOUCH (displayed only when user interact with the
         * CropImageView).
         */
        public static final int guidelines = 2130771976;
        public static final int inactiveColor = 2130771970;
        /**
         * Defines the type of inactive indicator.
         */
        public static final int inactiveType = 2130771974;
        /**
         * Used to show a drawable when switch is in on state.
         */
        public static final int leftBackground = 2130771996;
        /**
         * Used to show a drawable when switch is in off state.
         */
        public static final int rightBackground = 2130771997;
        public static final int mySwitchStyleAttr = 2130771968;
        /**
         * Specifies whether switcher is vertical or horizontal.
         */
        public static final int orientation = 2130771995;
        /**
         * Specifies whether a thumbDrawable should slide as the button turns OFF or not.
         */
        public static final int pushStyle = 2130771986;
        /**
         * Radius of the inner circle in pixels.
         */
        public static final int radius = 2130771971;
        public static final int switchMinHeight = 2130771993;
        /**
         * Used to set minimum switch width
         */
        public static final int switchMinWidth1 = 2130771992;
        /**
         * Used to show that switch is ON.
         */
        public static final int textOn1 = 2130771982;
        /**
         * Used to show that switch is OFF.
         */
        public static final int textOff1 = 2130771983;
        /**
         * Text on thumb. Use \n for multi line
         */
        public static final int textOnThumb = 2130771987;
        /**
         * The size of the horizontal padding between the thumb and ON/OFF text.
         */
        public static final int thumbExtraMovement = 2130771988;
        /**
         * The size of the padding between the thumb and ON/OFF text.
         */
        public static final int thumbTextPadding1 = 2130771989;
        /**
         * The thumb Drawable for the visual switch element.
         */
        public static final int thumb1 = 2130771980;
        /**
         * The same as android:switchPadding
         */
        public static final int switchPadding1 = 2130771994;
        /**
         * The size of the padding between the ON and OFF text and the edge of the
         * Track.
         */
        public static final int trackTextPadding1 = 2130771990;
        public static final int switchTextAppearanceAttrib = 2130771991;
        /**
         * The track Drawable for the visual switch element.
         */
        public static final int track1 = 2130771981;
        /**
         * Used to set the speed of SlidingPanel.
         */
        public static final int speed = 2130771999;
        /**
         * Used to set the height of the SlidingPanel Expanded view.
         */
        public static final int targetHeight = 2130772000;
        /**
         * Used to set the buffer of side images which are displayed on the Viewflow Layout.
         */
        public static final int sidebuffer = 2130772001;
        /**
         * From {@link android.R.styleable#TextView_textColor android:textColor}.
         */
        public static final int textColor1 = 2130772002;
        /**
         * From {@link android.R.styleable#TextView_textSize android:textSize}.
         */
        public static final int textSize1 = 2130772003;
        /**
         * From {@link android.R.styleable#TextView_textStyle android:textStyle}.
         * 
         * <p>
         * Must be one or more (separated by '|') of the following constant values. </p>
         * 
         * <table> <colgroup align="left" /> <colgroup align="left" /> <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * <tr><td><code>normal</code></td><td>0</td><td> </td></tr> <tr><td><code>bold</code></td><td>1</td><td> </td></tr>
         * <tr><td><code>italic</code></td><td>2</td><td> </td></tr> </table>
         */
        public static final int textStyle1 = 2130772004;
        /**
         * From {@link android.R.styleable#TextView_typeface android:typeface}.
         * 
         * <p>
         * Must be one of the following constant values. </p>
         * 
         * <table> <colgroup align="left" /> <colgroup align="left" /> <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * <tr><td><code>normal</code></td><td>0</td><td> </td></tr> <tr><td><code>sans</code></td><td>1</td><td> </td></tr>
         * <tr><td><code>serif</code></td><td>2</td><td> </td></tr> <tr><td><code>monospace</code></td><td>3</td><td> </td></tr>
         * </table>
         */
        public static final int typeface1 = 2130772005;
        /**
         * From {@link android.R.styleable#TextView_textColorHighlight
         * android:textColorHighlight}.
         */
        public static final int textColorHighlight1 = 2130772006;
        /**
         * From {@link android.R.styleable#TextView_textColorHint android:textColorHint}.
         */
        public static final int textColorHint1 = 2130772007;
        /**
         * From {@link android.R.styleable#TextView_textColorLink android:textColorLink}.
         */
        public static final int textColorLink1 = 2130772008;
        /**
         * From {@link android.R.styleable#TextView_textAllCaps android:textAllCaps}.
         */
        public static final int textAllCaps1 = 2130772009;
    }
    public static final class color {
        public static final int AliceBlue = 2131165184;
        public static final int AntiqueWhite = 2131165185;
        public static final int Aqua = 2131165186;
        public static final int Aquamarine = 2131165187;
        public static final int Azure = 2131165188;
        public static final int Beige = 2131165189;
        public static final int Bisque = 2131165190;
        public static final int Black = 2131165191;
        public static final int BlanchedAlmond = 2131165192;
        public static final int Blue = 2131165193;
        public static final int BlueViolet = 2131165194;
        public static final int Brown = 2131165195;
        public static final int BurlyWood = 2131165196;
        public static final int CadetBlue = 2131165197;
        public static final int Chartreuse = 2131165198;
        public static final int Chocolate = 2131165199;
        public static final int Coral = 2131165200;
        public static final int CornflowerBlue = 2131165201;
        public static final int Cornsilk = 2131165202;
        public static final int Crimson = 2131165203;
        public static final int Cyan = 2131165204;
        public static final int DarkBlue = 2131165205;
        public static final int DarkCyan = 2131165206;
        public static final int DarkGoldenrod = 2131165207;
        public static final int DarkGray = 2131165208;
        public static final int DarkGreen = 2131165209;
        public static final int DarkKhaki = 2131165210;
        public static final int DarkMagenta = 2131165211;
        public static final int DarkOliveGreen = 2131165212;
        public static final int DarkOrange = 2131165213;
        public static final int DarkOrchid = 2131165214;
        public static final int DarkRed = 2131165215;
        public static final int DarkSalmon = 2131165216;
        public static final int DarkSeaGreen = 2131165217;
        public static final int DarkSlateBlue = 2131165218;
        public static final int DarkSlateGray = 2131165219;
        public static final int DarkTurquoise = 2131165220;
        public static final int DarkViolet = 2131165221;
        public static final int DeepPink = 2131165222;
        public static final int DeepSkyBlue = 2131165223;
        public static final int DimGray = 2131165224;
        public static final int DodgerBlue = 2131165225;
        public static final int FireBrick = 2131165226;
        public static final int FloralWhite = 2131165227;
        public static final int ForestGreen = 2131165228;
        public static final int Fuchsia = 2131165229;
        public static final int Gainsboro = 2131165230;
        public static final int GhostWhite = 2131165231;
        public static final int Gold = 2131165232;
        public static final int Goldenrod = 2131165233;
        public static final int Gray = 2131165234;
        public static final int Green = 2131165235;
        public static final int GreenYellow = 2131165236;
        public static final int Honeydew = 2131165237;
        public static final int HotPink = 2131165238;
        public static final int IndianRed = 2131165239;
        public static final int Indigo = 2131165240;
        public static final int Ivory = 2131165241;
        public static final int Khaki = 2131165242;
        public static final int Lavender = 2131165243;
        public static final int LavenderBlush = 2131165244;
        public static final int LawnGreen = 2131165245;
        public static final int LemonChiffon = 2131165246;
        public static final int LightBlue = 2131165247;
        public static final int LightCoral = 2131165248;
        public static final int LightCyan = 2131165249;
        public static final int LightGoldenrodYellow = 2131165250;
        public static final int LightGreen = 2131165251;
        public static final int LightGrey = 2131165252;
        public static final int LightPink = 2131165253;
        public static final int LightSalmon = 2131165254;
        public static final int LightSeaGreen = 2131165255;
        public static final int LightSkyBlue = 2131165256;
        public static final int LightSlateGray = 2131165257;
        public static final int LightSteelBlue = 2131165258;
        public static final int LightYellow = 2131165259;
        public static final int Lime = 2131165260;
        public static final int LimeGreen = 2131165261;
        public static final int Linen = 2131165262;
        public static final int Magenta = 2131165263;
        public static final int Maroon = 2131165264;
        public static final int MediumAquamarine = 2131165265;
        public static final int MediumBlue = 2131165266;
        public static final int MediumOrchid = 2131165267;
        public static final int MediumPurple = 2131165268;
        public static final int MediumSeaGreen = 2131165269;
        public static final int MediumSlateBlue = 2131165270;
        public static final int MediumSpringGreen = 2131165271;
        public static final int MediumTurquoise = 2131165272;
        public static final int MediumVioletRed = 2131165273;
        public static final int MidnightBlue = 2131165274;
        public static final int MintCream = 2131165275;
        public static final int MistyRose = 2131165276;
        public static final int Moccasin = 2131165277;
        public static final int NavajoWhite = 2131165278;
        public static final int Navy = 2131165279;
        public static final int OldLace = 2131165280;
        public static final int Olive = 2131165281;
        public static final int OliveDrab = 2131165282;
        public static final int Orange = 2131165283;
        public static final int OrangeRed = 2131165284;
        public static final int Orchid = 2131165285;
        public static final int PaleGoldenrod = 2131165286;
        public static final int PaleGreen = 2131165287;
        public static final int PaleTurquoise = 2131165288;
        public static final int PaleVioletRed = 2131165289;
        public static final int PapayaWhip = 2131165290;
        public static final int PeachPuff = 2131165291;
        public static final int Peru = 2131165292;
        public static final int Pink = 2131165293;
        public static final int Plum = 2131165294;
        public static final int PowderBlue = 2131165295;
        public static final int Purple = 2131165296;
        public static final int Red = 2131165297;
        public static final int RosyBrown = 2131165298;
        public static final int RoyalBlue = 2131165299;
        public static final int SaddleBrown = 2131165300;
        public static final int Salmon = 2131165301;
        public static final int SandyBrown = 2131165302;
        public static final int SeaGreen = 2131165303;
        public static final int Seashell = 2131165304;
        public static final int Sienna = 2131165305;
        public static final int Silver = 2131165306;
        public static final int SkyBlue = 2131165307;
        public static final int SlateBlue = 2131165308;
        public static final int SlateGray = 2131165309;
        public static final int Snow = 2131165310;
        public static final int SpringGreen = 2131165311;
        public static final int SteelBlue = 2131165312;
        public static final int Tan = 2131165313;
        public static final int Teal = 2131165314;
        public static final int Thistle = 2131165315;
        public static final int Tomato = 2131165316;
        public static final int Turquoise = 2131165317;
        public static final int Violet = 2131165318;
        public static final int Wheat = 2131165319;
        public static final int White = 2131165320;
        public static final int WhiteSmoke = 2131165321;
        public static final int Yellow = 2131165322;
        public static final int YellowGreen = 2131165323;
        public static final int black = 2131165324;
        public static final int black_translucent = 2131165325;
        public static final int border = 2131165326;
        public static final int corner = 2131165327;
        public static final int guideline = 2131165328;
        public static final int surrounding_area = 2131165329;
        public static final int white_translucent = 2131165330;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
        public static final int border_thickness = 2131034114;
        public static final int corner_length = 2131034115;
        public static final int corner_thickness = 2131034116;
        public static final int guideline_thickness = 2131034117;
        public static final int snap_radius = 2131034118;
        public static final int target_radius = 2131034119;
    }
    public static final class drawable {
        public static final int aad_a_picture = 2130837504;
        public static final int add_ins = 2130837505;
        public static final int addbear = 2130837506;
        public static final int adddrink = 2130837507;
        public static final int addingredient_bg = 2130837508;
        public static final int addinstruction = 2130837509;
        public static final int app_icon = 2130837510;
        public static final int arrow = 2130837511;
        public static final int backbtn = 2130837512;
        public static final int bg = 2130837513;
        public static final int bg_two = 2130837514;
        public static final int blackcircle = 2130837515;
        public static final int bottle = 2130837516;
        public static final int box = 2130837517;
        public static final int box_a = 2130837518;
        public static final int btn_normal = 2130837519;
        public static final int btn_press = 2130837520;
        public static final int btnbg = 2130837521;
        public static final int check = 2130837522;
        public static final int circle_xhdpi = 2130837523;
        public static final int common_buttons = 2130837524;
        public static final int common_dialog = 2130837525;
        public static final int commonbg = 2130837526;
        public static final int coomon_blackbtn = 2130837527;
        public static final int create_drink = 2130837528;
        public static final int create_drink_sel = 2130837529;
        public static final int cross_btn = 2130837530;
        public static final int custom_progress = 2130837531;
        public static final int custom_rating_bar = 2130837532;
        public static final int custom_ratingbar_empty = 2130837533;
        public static final int custom_ratingbar_filled = 2130837534;
        public static final int default_thumb = 2130837535;
        public static final int delete_drink = 2130837536;
        public static final int dialog_bg = 2130837537;
        public static final int drink_detail = 2130837538;
        public static final int drink_detail_ = 2130837539;
        public static final int drink_detail_new = 2130837540;
        public static final int drink_img = 2130837541;
        public static final int drink_thumb = 2130837542;
        public static final int ds_bottom_list = 2130837543;
        public static final int ds_middle_list = 2130837544;
        public static final int ds_top_list = 2130837545;
        public static final int edit = 2130837546;
        public static final int etbh = 2130837547;
        public static final int fb = 2130837548;
        public static final int find = 2130837549;
        public static final int find_hvr = 2130837550;
        public static final int find_user = 2130837551;
        public static final int find_user_hvr = 2130837552;
        public static final int find_user_sel = 2130837553;
        public static final int first_dialog = 2130837554;
        public static final int forward = 2130837555;
        public static final int glass = 2130837556;
        public static final int glass_237 = 2130837557;
        public static final int glass_296 = 2130837558;
        public static final int glass_355 = 2130837559;
        public static final int glass_473 = 2130837560;
        public static final int glass_eight = 2130837561;
        public static final int glass_eight_selected = 2130837562;
        public static final int glass_sixteen = 2130837563;
        public static final int glass_sixteen_selected = 2130837564;
        public static final int glass_ten = 2130837565;
        public static final int glass_ten_selected = 2130837566;
        public static final int glass_twelve = 2130837567;
        public static final int glass_twelve_selected = 2130837568;
        public static final int half_btn = 2130837569;
        public static final int home_arrow = 2130837570;
        public static final int homebg = 2130837571;
        public static final int hvr_search_clear = 2130837572;
        public static final int image_box = 2130837573;
        public static final int image_for_rotationa = 2130837574;
        public static final int inbox_icon = 2130837575;
        public static final int ingredient_press = 2130837576;
        public static final int ingredient_press_normal = 2130837577;
        public static final int instruction_box = 2130837578;
        public static final int instruction_box_ = 2130837579;
        public static final int line = 2130837580;
        public static final int liquorcabinet = 2130837581;
        public static final int liquorcabinet_sel = 2130837582;
        public static final int list_bg = 2130837583;
        public static final int list_thumb = 2130837584;
        public static final int logo = 2130837585;
        public static final int lt_arw = 2130837586;
        public static final int lt_arwhvr = 2130837587;
        public static final int metric = 2130837588;
        public static final int my_drink = 2130837589;
        public static final int my_drink_sel = 2130837590;
        public static final int newred_btn = 2130837591;
        public static final int no_black = 2130837592;
        public static final int no_selected = 2130837593;
        public static final int pop_up = 2130837594;
        public static final int ratingbars = 2130837595;
        public static final int red_btn = 2130837596;
        public static final int red_circle = 2130837597;
        public static final int reset_normal = 2130837598;
        public static final int reset_press = 2130837599;
        public static final int rt_arw = 2130837600;
        public static final int rt_arwhvr = 2130837601;
        public static final int search_bar = 2130837602;
        public static final int search_clear = 2130837603;
        public static final int search_drink = 2130837604;
        public static final int search_drink_sel = 2130837605;
        public static final int searchbar = 2130837606;
        public static final int searchbar_bg = 2130837607;
        public static final int searchbar_bg_ = 2130837608;
        public static final int sel_for_arr = 2130837609;
        public static final int sel_for_crtdrnk = 2130837610;
        public static final int sel_for_finduser = 2130837611;
        public static final int sel_for_liquircabinet = 2130837612;
        public static final int sel_for_mydrnk = 2130837613;
        public static final int sel_for_rgt = 2130837614;
        public static final int sel_for_searchdrnk = 2130837615;
        public static final int sel_for_settings = 2130837616;
        public static final int sel_for_topdrnk = 2130837617;
        public static final int selected_glass_237 = 2130837618;
        public static final int selected_glass_296 = 2130837619;
        public static final int selected_glass_355 = 2130837620;
        public static final int selected_glass_473 = 2130837621;
        public static final int selected_start = 2130837622;
        public static final int selectedcircle = 2130837623;
        public static final int selector_for_crossimg = 2130837624;
        public static final int selector_for_redbtn = 2130837625;
        public static final int selector_newred_btn = 2130837626;
        public static final int setting_sel = 2130837627;
        public static final int settings = 2130837628;
        public static final int sliders = 2130837629;
        public static final int sliding_panel_btn = 2130837630;
        public static final int sliding_panel_btn_selected = 2130837631;
        public static final int sliding_panel_btn_splash = 2130837632;
        public static final int slidingpanel_buttons = 2130837633;
        public static final int splash = 2130837634;
        public static final int standard = 2130837635;
        public static final int start_measuring_glass = 2130837636;
        public static final int startmeasuring_bg = 2130837637;
        public static final int top_drink = 2130837638;
        public static final int top_drink_sel = 2130837639;
        public static final int topbar = 2130837640;
        public static final int tw = 2130837641;
        public static final int twitter_icon = 2130837642;
        public static final int twitter_img_off = 2130837643;
        public static final int twitter_img_on = 2130837644;
        public static final int uncheck = 2130837645;
        public static final int unselected_star = 2130837646;
        public static final int unsliders = 2130837647;
        public static final int user_icon = 2130837648;
        public static final int userimage = 2130837649;
        public static final int yes_black = 2130837650;
        public static final int yes_selected = 2130837651;
    }
    public static final class id {
        public static final int Button_crop = 2131361827;
        public static final int Button_rotate = 2131361826;
        public static final int CheckBox01 = 2131361843;
        public static final int CropImageView = 2131361828;
        public static final int FL_img_user = 2131361982;
        public static final int RelativeLayout1 = 2131361954;
        public static final int Rl_SubTitle = 2131361805;
        public static final int ScrollView01 = 2131361933;
        public static final int Title = 2131361848;
        public static final int about = 2131361886;
        public static final int aboutdrinkedit = 2131361820;
        public static final int action_settings = 2131362027;
        public static final int addcommentbtn = 2131361890;
        public static final int address = 2131361884;
        public static final int bold = 2131361799;
        public static final int btn_AddNewDrink = 2131361893;
        public static final int btn_Reset = 2131361937;
        public static final int btn_add = 2131361836;
        public static final int btn_backToHome = 2131362003;
        public static final int btn_cancel = 2131361837;
        public static final int btn_customize = 2131361907;
        public static final int btn_deleteDrink = 2131361851;
        public static final int btn_editDrink = 2131361898;
        public static final int btn_editProfile = 2131362026;
        public static final int btn_email = 2131361993;
        public static final int btn_learnDrink = 2131361813;
        public static final int btn_login = 2131361948;
        public static final int btn_logout = 2131361981;
        public static final int btn_mixanother = 2131362000;
        public static final int btn_mixit = 2131361858;
        public static final int btn_ok = 2131361838;
        public static final int btn_rateDrink = 2131362004;
        public static final int btn_register = 2131361949;
        public static final int btn_replaceDrink = 2131361892;
        public static final int btn_savetomyDrink = 2131362001;
        public static final int btn_select = 2131361952;
        public static final int btn_sendToBarman = 2131361911;
        public static final int btn_setting = 2131361991;
        public static final int btn_slider = 2131361812;
        public static final int btn_startMeasuring = 2131361980;
        public static final int btn_submit = 2131361927;
        public static final int btn_useExisting = 2131362005;
        public static final int btn_userSubmittedDrink = 2131362002;
        public static final int btn_video = 2131361992;
        public static final int btn_wyc_make = 2131361938;
        public static final int button = 2131361930;
        public static final int button1 = 2131361807;
        public static final int button3 = 2131361931;
        public static final int camera = 2131361936;
        public static final int cancelcommentbtn = 2131361891;
        public static final int cancelimage = 2131361846;
        public static final int checkBox = 2131361940;
        public static final int classicBtn = 2131361974;
        public static final int deviceLabel = 2131361958;
        public static final int deviceName = 2131361959;
        public static final int discription = 2131361849;
        public static final int donebtn = 2131361810;
        public static final int drink_img = 2131361822;
        public static final int drinknameedit = 2131361815;
        public static final int dynamicseekbars = 2131361819;
        public static final int empty = 2131361888;
        public static final int et = 2131361834;
        public static final int et_confirmEmail = 2131361969;
        public static final int et_confirmPassword = 2131361972;
        public static final int et_drinkDiscription = 2131361856;
        public static final int et_drinkname = 2131361853;
        public static final int et_email = 2131361967;
        public static final int et_emailid = 2131361926;
        public static final int et_fn = 2131361963;
        public static final int et_ln = 2131361965;
        public static final int et_password = 2131361971;
        public static final int et_postingText = 2131362016;
        public static final int et_pw = 2131361943;
        public static final int et_searchView = 2131361830;
        public static final int et_un = 2131361942;
        public static final int fill = 2131361792;
        public static final int gallery = 2131361935;
        public static final int horizontal = 2131361797;
        public static final int imageView1 = 2131361998;
        public static final int imgView = 2131361934;
        public static final int img_Logo = 2131361918;
        public static final int img_box = 2131361878;
        public static final int img_clearText = 2131361831;
        public static final int img_dialogDrink = 2131362014;
        public static final int img_drink = 2131361861;
        public static final int img_fb = 2131361999;
        public static final int img_glass = 2131362007;
        public static final int img_glass10 = 2131361913;
        public static final int img_glass12 = 2131361914;
        public static final int img_glass16 = 2131361915;
        public static final int img_glass8 = 2131361912;
        public static final int img_gls1 = 2131361864;
        public static final int img_gls2 = 2131361865;
        public static final int img_gls3 = 2131361866;
        public static final int img_gls4 = 2131361867;
        public static final int img_gls5 = 2131361868;
        public static final int img_larg = 2131361894;
        public static final int img_no = 2131361990;
        public static final int img_seekbarDelete = 2131361979;
        public static final int img_tw = 2131361997;
        public static final int img_user = 2131361877;
        public static final int img_yes = 2131361989;
        public static final int ing_drink = 2131361839;
        public static final int ingredientimage = 2131361817;
        public static final int ingredients_listview = 2131361809;
        public static final int instructionsedit = 2131361889;
        public static final int italic = 2131361800;
        public static final int leftArrow = 2131361919;
        public static final int line_view = 2131361850;
        public static final int linearLayout1 = 2131361811;
        public static final int linearLayout2 = 2131361951;
        public static final int linearLayout3 = 2131361953;
        public static final int listMessage = 2131361957;
        public static final int listView1 = 2131361832;
        public static final int ll = 2131361910;
        public static final int ll_Ingredientslist = 2131361854;
        public static final int ll_bottom = 2131361899;
        public static final int ll_customDrinkSize = 2131361917;
        public static final int ll_drink = 2131361900;
        public static final int ll_ingredientList = 2131361870;
        public static final int ll_ingredientsInstruction = 2131361904;
        public static final int ll_itemList = 2131361833;
        public static final int ll_mid = 2131361932;
        public static final int ll_myDrink = 2131362024;
        public static final int ll_rating = 2131361863;
        public static final int ll_search = 2131361829;
        public static final int ll_upper = 2131361929;
        public static final int ll_user = 2131361876;
        public static final int logoImg = 2131361950;
        public static final int mainListView = 2131361976;
        public static final int message_text = 2131361961;
        public static final int mixitbtn = 2131361814;
        public static final int monospace = 2131361802;
        public static final int mylayout = 2131361825;
        public static final int name = 2131361883;
        public static final int new_devices = 2131361887;
        public static final int normal = 2131361801;
        public static final int off = 2131361794;
        public static final int on = 2131361795;
        public static final int onTouch = 2131361796;
        public static final int paired = 2131361881;
        public static final int pb = 2131361879;
        public static final int pb_location = 2131362020;
        public static final int popupimage = 2131361818;
        public static final int progresbar = 2131361862;
        public static final int progress = 2131361840;
        public static final int progressBar = 2131361901;
        public static final int progressbar = 2131361923;
        public static final int ratingBar = 2131361909;
        public static final int relativeLayout1 = 2131361928;
        public static final int relativeLayout2 = 2131361996;
        public static final int rightArrow = 2131361922;
        public static final int rl_drink_img = 2131361857;
        public static final int rl_img_drink = 2131361860;
        public static final int rl_ing_drink = 2131361962;
        public static final int rl_metric = 2131361986;
        public static final int rl_mid = 2131362012;
        public static final int rl_photo = 2131361821;
        public static final int rl_secondMid = 2131362013;
        public static final int rl_standard = 2131361984;
        public static final int rl_un = 2131361941;
        public static final int rowTextView = 2131361842;
        public static final int rssi = 2131361882;
        public static final int rssival = 2131361960;
        public static final int sans = 2131361803;
        public static final int scrollView1 = 2131361852;
        public static final int scrollview = 2131361824;
        public static final int search_ingredients = 2131361808;
        public static final int seekBar = 2131361855;
        public static final int seekbar = 2131361897;
        public static final int seekbar1 = 2131361872;
        public static final int seekbar2 = 2131361874;
        public static final int seekbarcustom = 2131361847;
        public static final int sendButton = 2131361956;
        public static final int sendText = 2131361955;
        public static final int serif = 2131361804;
        public static final int slidingPanel_forForgotPassword = 2131361859;
        public static final int stopMeasuring = 2131362008;
        public static final int stroke = 2131361793;
        public static final int tb = 2131361946;
        public static final int textView = 2131361908;
        public static final int textView1 = 2131361823;
        public static final int title_devices = 2131361885;
        public static final int tv1 = 2131361871;
        public static final int tv2 = 2131361873;
        public static final int tv_FName = 2131361924;
        public static final int tv_LName = 2131361925;
        public static final int tv_Name = 2131362022;
        public static final int tv_Twitter = 2131362010;
        public static final int tv_UserName = 2131362021;
        public static final int tv_addAPhoto = 2131361994;
        public static final int tv_add_picture = 2131361983;
        public static final int tv_all_abt_drink = 2131361905;
        public static final int tv_arrow = 2131362019;
        public static final int tv_cancel = 2131362009;
        public static final int tv_cds = 2131361916;
        public static final int tv_classic = 2131361875;
        public static final int tv_confirmPassword = 2131361973;
        public static final int tv_confirmemail = 2131361970;
        public static final int tv_countText = 2131362017;
        public static final int tv_drinkDiscription = 2131361906;
        public static final int tv_drinkName = 2131361841;
        public static final int tv_email = 2131361968;
        public static final int tv_fn = 2131361964;
        public static final int tv_forgotPassword = 2131361945;
        public static final int tv_how_to_make_it = 2131361903;
        public static final int tv_ingredientname = 2131361895;
        public static final int tv_ins = 2131361816;
        public static final int tv_itemName = 2131361939;
        public static final int tv_lernDrinkProcess = 2131362006;
        public static final int tv_ln = 2131361966;
        public static final int tv_location = 2131362018;
        public static final int tv_matric = 2131361987;
        public static final int tv_mydrink = 2131362025;
        public static final int tv_pass = 2131361944;
        public static final int tv_percentage = 2131361896;
        public static final int tv_post = 2131362011;
        public static final int tv_postingtxt = 2131362015;
        public static final int tv_rating = 2131361869;
        public static final int tv_rememberMe = 2131361947;
        public static final int tv_seekbarPercentage_text = 2131361978;
        public static final int tv_seekbar_text = 2131361977;
        public static final int tv_shareMyDrink = 2131361988;
        public static final int tv_shareText = 2131362023;
        public static final int tv_standard = 2131361985;
        public static final int tv_textCount = 2131361835;
        public static final int tv_title = 2131361806;
        public static final int tv_un = 2131361880;
        public static final int tv_userName = 2131361995;
        public static final int tv_what_u_need = 2131361902;
        public static final int txtingredientnameview = 2131361845;
        public static final int txtpercentview = 2131361844;
        public static final int userSubmitBtn = 2131361975;
        public static final int vertical = 2131361798;
        public static final int viewflow = 2131361920;
        public static final int viewflowindic = 2131361921;
    }
    public static final class layout {
        public static final int activity_add_ingredients = 2130903040;
        public static final int activity_create_drink = 2130903041;
        public static final int activity_main = 2130903042;
        /**
         * Splash Screen
         */
        public static final int activity_splash = 2130903043;
        public static final int add_ingredients = 2130903044;
        public static final int add_instructions = 2130903045;
        public static final int app_start_dialog = 2130903046;
        public static final int child_item_top_drinks = 2130903047;
        public static final int child_row_ingredient = 2130903048;
        public static final int childseekbarview = 2130903049;
        public static final int common_dialog = 2130903050;
        public static final int create_drinks = 2130903051;
        public static final int customize_drink = 2130903052;
        public static final int device_element = 2130903053;
        public static final int device_list = 2130903054;
        public static final int dialog_create = 2130903055;
        public static final int dialog_for_updatedrink = 2130903056;
        public static final int dialoglayout = 2130903057;
        public static final int drink_customization = 2130903058;
        public static final int drink_detail = 2130903059;
        public static final int drink_ingredient_detail = 2130903060;
        public static final int drink_ratingdialog = 2130903061;
        public static final int drinksize_list_layout = 2130903062;
        public static final int drinksize_screen = 2130903063;
        public static final int final_homescreen = 2130903064;
        public static final int find_user_list = 2130903065;
        public static final int find_users = 2130903066;
        public static final int forgot_password = 2130903067;
        public static final int home_screen = 2130903068;
        public static final int image_item = 2130903069;
        public static final int imageclickdialog = 2130903070;
        public static final int liquor_cabinet = 2130903071;
        public static final int liquorcabinet_listitem = 2130903072;
        public static final int login = 2130903073;
        public static final int main = 2130903074;
        public static final int message_detail = 2130903075;
        public static final int mydrinks = 2130903076;
        public static final int progresslayout = 2130903077;
        public static final int registration = 2130903078;
        public static final int searchdrinks = 2130903079;
        public static final int seekbarlayout = 2130903080;
        public static final int settings = 2130903081;
        public static final int share_drink = 2130903082;
        public static final int startmeasuring_dialog = 2130903083;
        public static final int title_bar = 2130903084;
        public static final int topdrinks = 2130903085;
        public static final int topdrinks_list = 2130903086;
        public static final int twitter_dialog = 2130903087;
        public static final int users_profile = 2130903088;
        public static final int vedio_screen = 2130903089;
        public static final int what_u_can_make = 2130903090;
        public static final int what_u_can_make_list = 2130903091;
    }
    public static final class menu {
        public static final int splashg = 2131296256;
    }
    public static final class string {
        public static final int a_and_b = 2131230720;
        public static final int action_settings = 2131230721;
        public static final int add_a_picture = 2131230722;
        public static final int add_ingredients = 2131230723;
        public static final int add_ingredients_instructions = 2131230724;
        public static final int all_about_this_drink_ = 2131230725;
        public static final int app_name = 2131230726;
        public static final int armagance_57_ = 2131230727;
        public static final int back = 2131230728;
        public static final int benedictine_43_ = 2131230729;
        public static final int ble_not_supported = 2131230730;
        public static final int cancel = 2131230731;
        public static final int classic = 2131230732;
        public static final int cognace_can_be_substituted_for_real_drink_ = 2131230733;
        public static final int comming_soon_ = 2131230734;
        public static final int create_a_drink = 2131230735;
        public static final int create_drink = 2131230736;
        public static final int crop = 2131230737;
        public static final int croppedImageDesc = 2131230738;
        public static final int custom_drink_size_ = 2131230739;
        public static final int customize = 2131230740;
        public static final int customize_drink = 2131230741;
        public static final int device = 2131230742;
        public static final int drink_detail = 2131230743;
        public static final int drink_learn = 2131230744;
        public static final int drink_size = 2131230745;
        public static final int email = 2131230746;
        public static final int enter_ingredient_name = 2131230747;
        public static final int enter_your_choice_here = 2131230748;
        public static final int facebook_logged_out = 2131230749;
        public static final int facebook_post_published = 2131230750;
        public static final int facebook_post_publishing_failed = 2131230751;
        public static final int find_user = 2131230752;
        public static final int first_name = 2131230753;
        public static final int forgot_password = 2131230754;
        public static final int hello_world = 2131230755;
        public static final int how_to_make_it_ = 2131230756;
        public static final int last_name = 2131230757;
        public static final int liquor_cabinet = 2131230758;
        public static final int login = 2131230759;
        public static final int logout = 2131230760;
        public static final int metric = 2131230761;
        public static final int mix_it = 2131230762;
        public static final int my_drink = 2131230763;
        public static final int name_of_your_drink = 2131230764;
        public static final int no = 2131230765;
        public static final int no_device = 2131230766;
        public static final int no_storage_card = 2131230767;
        public static final int not_enough_space = 2131230768;
        public static final int pair = 2131230769;
        public static final int paired = 2131230770;
        public static final int password = 2131230771;
        public static final int place_rocks_glass_with_cubic_ice_on_ = 2131230772;
        public static final int popup_message = 2131230773;
        public static final int popup_no = 2131230774;
        public static final int popup_title = 2131230775;
        public static final int popup_yes = 2131230776;
        public static final int preparing_card = 2131230777;
        public static final int register = 2131230778;
        public static final int registration = 2131230779;
        public static final int remember_me = 2131230780;
        public static final int report_issue = 2131230781;
        public static final int reset = 2131230782;
        public static final int rotate = 2131230783;
        public static final int save = 2131230784;
        public static final int save_settings = 2131230785;
        public static final int saving_image = 2131230786;
        public static final int say_something_about_your_drink = 2131230787;
        public static final int scan = 2131230788;
        public static final int scanning = 2131230789;
        public static final int search_drink = 2131230790;
        public static final int search_drinks = 2131230791;
        public static final int select_device = 2131230792;
        public static final int send_to_barman = 2131230793;
        public static final int settings = 2131230794;
        public static final int share_my_drinks = 2131230795;
        public static final int sliders = 2131230796;
        public static final int splash_screen = 2131230797;
        public static final int standard = 2131230798;
        public static final int the_barman = 2131230799;
        public static final int title = 2131230800;
        public static final int toast_facebook_auth_fail = 2131230801;
        public static final int toast_facebook_auth_success = 2131230802;
        public static final int top_drinks = 2131230803;
        public static final int user_profile = 2131230804;
        public static final int user_submitted = 2131230805;
        public static final int username_ = 2131230806;
        public static final int watch_video = 2131230807;
        public static final int what_you_can_make = 2131230808;
        public static final int what_you_need_ = 2131230809;
        public static final int yes = 2131230810;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
        public static final int CropButton = 2131099650;
        public static final int button_style = 2131099651;
        public static final int et_style = 2131099652;
        public static final int title_style = 2131099653;
    }
    public static final class styleable {
        /** 
         * Attributes that can be used with a CircleFlowIndicator.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CircleFlowIndicator_activeColor com.obnovan.Activities:activeColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CircleFlowIndicator_activeType com.obnovan.Activities:activeType}</code></td><td>Defines the type of active indicator.</td></tr>
         * <tr><td><code>{@link #CircleFlowIndicator_centered com.obnovan.Activities:centered}</code></td><td></td></tr>
         * <tr><td><code>{@link #CircleFlowIndicator_fadeOut com.obnovan.Activities:fadeOut}</code></td><td></td></tr>
         * <tr><td><code>{@link #CircleFlowIndicator_inactiveColor com.obnovan.Activities:inactiveColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CircleFlowIndicator_inactiveType com.obnovan.Activities:inactiveType}</code></td><td>Defines the type of inactive indicator.</td></tr>
         * <tr><td><code>{@link #CircleFlowIndicator_radius com.obnovan.Activities:radius}</code></td><td>Radius of the inner circle in pixels.</td></tr>
         * </table>
         * @see #CircleFlowIndicator_activeColor
         * @see #CircleFlowIndicator_activeType
         * @see #CircleFlowIndicator_centered
         * @see #CircleFlowIndicator_fadeOut
         * @see #CircleFlowIndicator_inactiveColor
         * @see #CircleFlowIndicator_inactiveType
         * @see #CircleFlowIndicator_radius
         */
        public static final int[] CircleFlowIndicator = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007
        };
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#activeColor}
         * attribute's value can be found in the {@link #CircleFlowIndicator} array.
         *
         *
         * @attr name com.obnovan.Activities:activeColor
         */
        public static final int CircleFlowIndicator_activeColor = 0;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#activeType}
         * attribute's value can be found in the {@link #CircleFlowIndicator} array.
         *
         *
         * @attr name com.obnovan.Activities:activeType
         */
        public static final int CircleFlowIndicator_activeType = 6;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#centered}
         * attribute's value can be found in the {@link #CircleFlowIndicator} array.
         *
         *
         * @attr name com.obnovan.Activities:centered
         */
        public static final int CircleFlowIndicator_centered = 3;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#fadeOut}
         * attribute's value can be found in the {@link #CircleFlowIndicator} array.
         *
         *
         * @attr name com.obnovan.Activities:fadeOut
         */
        public static final int CircleFlowIndicator_fadeOut = 4;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#inactiveColor}
         * attribute's value can be found in the {@link #CircleFlowIndicator} array.
         *
         *
         * @attr name com.obnovan.Activities:inactiveColor
         */
        public static final int CircleFlowIndicator_inactiveColor = 1;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#inactiveType}
         * attribute's value can be found in the {@link #CircleFlowIndicator} array.
         *
         *
         * @attr name com.obnovan.Activities:inactiveType
         */
        public static final int CircleFlowIndicator_inactiveType = 5;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#radius}
         * attribute's value can be found in the {@link #CircleFlowIndicator} array.
         *
         *
         * @attr name com.obnovan.Activities:radius
         */
        public static final int CircleFlowIndicator_radius = 2;
        /** 
         * Attributes that can be used with a CropImageView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CropImageView_aspectRatioX com.obnovan.Activities:aspectRatioX}</code></td><td>Defines the aspect ratio horizontal (X) component.</td></tr>
         * <tr><td><code>{@link #CropImageView_aspectRatioY com.obnovan.Activities:aspectRatioY}</code></td><td>Defines the aspect ratio vertical (Y) component.</td></tr>
         * <tr><td><code>{@link #CropImageView_fixAspectRatio com.obnovan.Activities:fixAspectRatio}</code></td><td>Fixes the crop window to the specified aspect ratio.</td></tr>
         * <tr><td><code>{@link #CropImageView_guidelines com.obnovan.Activities:guidelines}</code></td><td>Used to set the guidelines on the image.</td></tr>
         * </table>
         * @see #CropImageView_aspectRatioX
         * @see #CropImageView_aspectRatioY
         * @see #CropImageView_fixAspectRatio
         * @see #CropImageView_guidelines
         */
        public static final int[] CropImageView = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#aspectRatioX}
         * attribute's value can be found in the {@link #CropImageView} array.
         *
         *
         * @attr name com.obnovan.Activities:aspectRatioX
         */
        public static final int CropImageView_aspectRatioX = 2;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#aspectRatioY}
         * attribute's value can be found in the {@link #CropImageView} array.
         *
         *
         * @attr name com.obnovan.Activities:aspectRatioY
         */
        public static final int CropImageView_aspectRatioY = 3;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#fixAspectRatio}
         * attribute's value can be found in the {@link #CropImageView} array.
         *
         *
         * @attr name com.obnovan.Activities:fixAspectRatio
         */
        public static final int CropImageView_fixAspectRatio = 1;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#guidelines}
         * attribute's value can be found in the {@link #CropImageView} array.
         *
         *
         * @attr name com.obnovan.Activities:guidelines
         */
        public static final int CropImageView_guidelines = 0;
        /** 
         * Attributes that can be used with a MySwitch.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #MySwitch_backgroundMask com.obnovan.Activities:backgroundMask}</code></td><td>Used to change color of switch when switch is in turned off state.</td></tr>
         * <tr><td><code>{@link #MySwitch_drawableOff com.obnovan.Activities:drawableOff}</code></td><td>Used to link the switch with an image item which is to be show on which side of switch either on or off.</td></tr>
         * <tr><td><code>{@link #MySwitch_drawableOn com.obnovan.Activities:drawableOn}</code></td><td>Used to link the switch with an image item which is to be show on which side of switch either on or off.</td></tr>
         * <tr><td><code>{@link #MySwitch_leftBackground com.obnovan.Activities:leftBackground}</code></td><td>Used to show a drawable when switch is in on state.</td></tr>
         * <tr><td><code>{@link #MySwitch_orientation com.obnovan.Activities:orientation}</code></td><td>Specifies whether switcher is vertical or horizontal.</td></tr>
         * <tr><td><code>{@link #MySwitch_pushStyle com.obnovan.Activities:pushStyle}</code></td><td>Specifies whether a thumbDrawable should slide as the button turns OFF or not.</td></tr>
         * <tr><td><code>{@link #MySwitch_rightBackground com.obnovan.Activities:rightBackground}</code></td><td>Used to show a drawable when switch is in off state.</td></tr>
         * <tr><td><code>{@link #MySwitch_switchMinHeight com.obnovan.Activities:switchMinHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #MySwitch_switchMinWidth1 com.obnovan.Activities:switchMinWidth1}</code></td><td>Used to set minimum switch width</td></tr>
         * <tr><td><code>{@link #MySwitch_switchPadding1 com.obnovan.Activities:switchPadding1}</code></td><td>The same as android:switchPadding</td></tr>
         * <tr><td><code>{@link #MySwitch_switchTextAppearanceAttrib com.obnovan.Activities:switchTextAppearanceAttrib}</code></td><td></td></tr>
         * <tr><td><code>{@link #MySwitch_textOff1 com.obnovan.Activities:textOff1}</code></td><td>Used to show that switch is OFF.</td></tr>
         * <tr><td><code>{@link #MySwitch_textOn1 com.obnovan.Activities:textOn1}</code></td><td>Used to show that switch is ON.</td></tr>
         * <tr><td><code>{@link #MySwitch_textOnThumb com.obnovan.Activities:textOnThumb}</code></td><td>Text on thumb.</td></tr>
         * <tr><td><code>{@link #MySwitch_thumb1 com.obnovan.Activities:thumb1}</code></td><td>The thumb Drawable for the visual switch element.</td></tr>
         * <tr><td><code>{@link #MySwitch_thumbExtraMovement com.obnovan.Activities:thumbExtraMovement}</code></td><td>The size of the horizontal padding between the thumb and ON/OFF text.</td></tr>
         * <tr><td><code>{@link #MySwitch_thumbTextPadding1 com.obnovan.Activities:thumbTextPadding1}</code></td><td>The size of the padding between the thumb and ON/OFF text.</td></tr>
         * <tr><td><code>{@link #MySwitch_track1 com.obnovan.Activities:track1}</code></td><td>The track Drawable for the visual switch element.</td></tr>
         * <tr><td><code>{@link #MySwitch_trackTextPadding1 com.obnovan.Activities:trackTextPadding1}</code></td><td>The size of the padding between the ON and OFF text and the edge of the Track.</td></tr>
         * </table>
         * @see #MySwitch_backgroundMask
         * @see #MySwitch_drawableOff
         * @see #MySwitch_drawableOn
         * @see #MySwitch_leftBackground
         * @see #MySwitch_orientation
         * @see #MySwitch_pushStyle
         * @see #MySwitch_rightBackground
         * @see #MySwitch_switchMinHeight
         * @see #MySwitch_switchMinWidth1
         * @see #MySwitch_switchPadding1
         * @see #MySwitch_switchTextAppearanceAttrib
         * @see #MySwitch_textOff1
         * @see #MySwitch_textOn1
         * @see #MySwitch_textOnThumb
         * @see #MySwitch_thumb1
         * @see #MySwitch_thumbExtraMovement
         * @see #MySwitch_thumbTextPadding1
         * @see #MySwitch_track1
         * @see #MySwitch_trackTextPadding1
         */
        public static final int[] MySwitch = {
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
            0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
            0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
            0x7f01001c, 0x7f01001d, 0x7f01001e
        };
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#backgroundMask}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:backgroundMask
         */
        public static final int MySwitch_backgroundMask = 18;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#drawableOff}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:drawableOff
         */
        public static final int MySwitch_drawableOff = 5;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#drawableOn}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:drawableOn
         */
        public static final int MySwitch_drawableOn = 4;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#leftBackground}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:leftBackground
         */
        public static final int MySwitch_leftBackground = 16;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#orientation}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:orientation
         */
        public static final int MySwitch_orientation = 15;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#pushStyle}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:pushStyle
         */
        public static final int MySwitch_pushStyle = 6;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#rightBackground}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:rightBackground
         */
        public static final int MySwitch_rightBackground = 17;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#switchMinHeight}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:switchMinHeight
         */
        public static final int MySwitch_switchMinHeight = 13;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#switchMinWidth1}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:switchMinWidth1
         */
        public static final int MySwitch_switchMinWidth1 = 12;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#switchPadding1}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:switchPadding1
         */
        public static final int MySwitch_switchPadding1 = 14;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#switchTextAppearanceAttrib}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:switchTextAppearanceAttrib
         */
        public static final int MySwitch_switchTextAppearanceAttrib = 11;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#textOff1}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:textOff1
         */
        public static final int MySwitch_textOff1 = 3;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#textOn1}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:textOn1
         */
        public static final int MySwitch_textOn1 = 2;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#textOnThumb}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:textOnThumb
         */
        public static final int MySwitch_textOnThumb = 7;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#thumb1}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:thumb1
         */
        public static final int MySwitch_thumb1 = 0;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#thumbExtraMovement}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:thumbExtraMovement
         */
        public static final int MySwitch_thumbExtraMovement = 8;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#thumbTextPadding1}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:thumbTextPadding1
         */
        public static final int MySwitch_thumbTextPadding1 = 9;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#track1}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:track1
         */
        public static final int MySwitch_track1 = 1;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#trackTextPadding1}
         * attribute's value can be found in the {@link #MySwitch} array.
         *
         *
         * @attr name com.obnovan.Activities:trackTextPadding1
         */
        public static final int MySwitch_trackTextPadding1 = 10;
        /** 
         * Attributes for the slidingpanel
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #SlidingPanel_speed com.obnovan.Activities:speed}</code></td><td>Used to set the speed of SlidingPanel.</td></tr>
         * <tr><td><code>{@link #SlidingPanel_targetHeight com.obnovan.Activities:targetHeight}</code></td><td>Used to set the height of the SlidingPanel Expanded view.</td></tr>
         * </table>
         * @see #SlidingPanel_speed
         * @see #SlidingPanel_targetHeight
         */
        public static final int[] SlidingPanel = {
            0x7f01001f, 0x7f010020
        };
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#speed}
         * attribute's value can be found in the {@link #SlidingPanel} array.
         *
         *
         * @attr name com.obnovan.Activities:speed
         */
        public static final int SlidingPanel_speed = 0;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#targetHeight}
         * attribute's value can be found in the {@link #SlidingPanel} array.
         *
         *
         * @attr name com.obnovan.Activities:targetHeight
         */
        public static final int SlidingPanel_targetHeight = 1;
        /** 
         * Attributes for the Viewflow
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #ViewFlow_sidebuffer com.obnovan.Activities:sidebuffer}</code></td><td>Used to set the buffer of side images which are displayed on the Viewflow Layout.</td></tr>
         * </table>
         * @see #ViewFlow_sidebuffer
         */
        public static final int[] ViewFlow = {
            0x7f010021
        };
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#sidebuffer}
         * attribute's value can be found in the {@link #ViewFlow} array.
         *
         *
         * @attr name com.obnovan.Activities:sidebuffer
         */
        public static final int ViewFlow_sidebuffer = 0;
        /** 
         * Attributes to define the textAppearance for the switch. Mimics attributes for the TextAppearance members
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #mySwitchTextAppearanceAttrib_textAllCaps1 com.obnovan.Activities:textAllCaps1}</code></td><td>From {@link android.R.styleable#TextView_textAllCaps android:textAllCaps}.</td></tr>
         * <tr><td><code>{@link #mySwitchTextAppearanceAttrib_textColor1 com.obnovan.Activities:textColor1}</code></td><td>From {@link android.R.styleable#TextView_textColor android:textColor}.</td></tr>
         * <tr><td><code>{@link #mySwitchTextAppearanceAttrib_textColorHighlight1 com.obnovan.Activities:textColorHighlight1}</code></td><td>From {@link android.R.styleable#TextView_textColorHighlight android:textColorHighlight}.</td></tr>
         * <tr><td><code>{@link #mySwitchTextAppearanceAttrib_textColorHint1 com.obnovan.Activities:textColorHint1}</code></td><td>From {@link android.R.styleable#TextView_textColorHint android:textColorHint}.</td></tr>
         * <tr><td><code>{@link #mySwitchTextAppearanceAttrib_textColorLink1 com.obnovan.Activities:textColorLink1}</code></td><td>From {@link android.R.styleable#TextView_textColorLink android:textColorLink}.</td></tr>
         * <tr><td><code>{@link #mySwitchTextAppearanceAttrib_textSize1 com.obnovan.Activities:textSize1}</code></td><td>From {@link android.R.styleable#TextView_textSize android:textSize}.</td></tr>
         * <tr><td><code>{@link #mySwitchTextAppearanceAttrib_textStyle1 com.obnovan.Activities:textStyle1}</code></td><td>From {@link android.R.styleable#TextView_textStyle android:textStyle}.</td></tr>
         * <tr><td><code>{@link #mySwitchTextAppearanceAttrib_typeface1 com.obnovan.Activities:typeface1}</code></td><td>From {@link android.R.styleable#TextView_typeface android:typeface}.</td></tr>
         * </table>
         * @see #mySwitchTextAppearanceAttrib_textAllCaps1
         * @see #mySwitchTextAppearanceAttrib_textColor1
         * @see #mySwitchTextAppearanceAttrib_textColorHighlight1
         * @see #mySwitchTextAppearanceAttrib_textColorHint1
         * @see #mySwitchTextAppearanceAttrib_textColorLink1
         * @see #mySwitchTextAppearanceAttrib_textSize1
         * @see #mySwitchTextAppearanceAttrib_textStyle1
         * @see #mySwitchTextAppearanceAttrib_typeface1
         */
        public static final int[] mySwitchTextAppearanceAttrib = {
            0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025,
            0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029
        };
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#textAllCaps1}
         * attribute's value can be found in the {@link #mySwitchTextAppearanceAttrib} array.
         *
         * <p>From {@link android.R.styleable#TextView_textAllCaps android:textAllCaps}.
         *
         * @attr name com.obnovan.Activities:textAllCaps1
         */
        public static final int mySwitchTextAppearanceAttrib_textAllCaps1 = 7;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#textColor1}
         * attribute's value can be found in the {@link #mySwitchTextAppearanceAttrib} array.
         *
         * <p>From {@link android.R.styleable#TextView_textColor android:textColor}.
         *
         * @attr name com.obnovan.Activities:textColor1
         */
        public static final int mySwitchTextAppearanceAttrib_textColor1 = 0;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#textColorHighlight1}
         * attribute's value can be found in the {@link #mySwitchTextAppearanceAttrib} array.
         *
         * <p>From {@link android.R.styleable#TextView_textColorHighlight android:textColorHighlight}.
         *
         * @attr name com.obnovan.Activities:textColorHighlight1
         */
        public static final int mySwitchTextAppearanceAttrib_textColorHighlight1 = 4;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#textColorHint1}
         * attribute's value can be found in the {@link #mySwitchTextAppearanceAttrib} array.
         *
         * <p>From {@link android.R.styleable#TextView_textColorHint android:textColorHint}.
         *
         * @attr name com.obnovan.Activities:textColorHint1
         */
        public static final int mySwitchTextAppearanceAttrib_textColorHint1 = 5;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#textColorLink1}
         * attribute's value can be found in the {@link #mySwitchTextAppearanceAttrib} array.
         *
         * <p>From {@link android.R.styleable#TextView_textColorLink android:textColorLink}.
         *
         * @attr name com.obnovan.Activities:textColorLink1
         */
        public static final int mySwitchTextAppearanceAttrib_textColorLink1 = 6;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#textSize1}
         * attribute's value can be found in the {@link #mySwitchTextAppearanceAttrib} array.
         *
         * <p>From {@link android.R.styleable#TextView_textSize android:textSize}.
         *
         * @attr name com.obnovan.Activities:textSize1
         */
        public static final int mySwitchTextAppearanceAttrib_textSize1 = 1;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#textStyle1}
         * attribute's value can be found in the {@link #mySwitchTextAppearanceAttrib} array.
         *
         * <p>From {@link android.R.styleable#TextView_textStyle android:textStyle}.
         *
         * @attr name com.obnovan.Activities:textStyle1
         */
        public static final int mySwitchTextAppearanceAttrib_textStyle1 = 2;
        /**
         * <p>This symbol is the offset where the {@link com.obnovan.Activities.R.attr#typeface1}
         * attribute's value can be found in the {@link #mySwitchTextAppearanceAttrib} array.
         *
         * <p>From {@link android.R.styleable#TextView_typeface android:typeface}.
         *
         * @attr name com.obnovan.Activities:typeface1
         */
        public static final int mySwitchTextAppearanceAttrib_typeface1 = 3;
    };
}
