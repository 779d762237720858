/*
 * Keeps colour identifiers as public static ints. They are declared without initializers and
 * filled in by one static block at class initialization. They are not final, so any code can
 * change them later, and every reader sees the change.
 */
package app.res;

public abstract class  ColorIds
{

        /**
         * No field here has a value of its own. Reading any of them first triggers class
         * initialization, which runs the static block that fills them in.
         */
        public static int black;
        public static int blue;
        public static int blueDark;
        public static int blueLite;
        public static int blueLite2;
        public static int bronze;
        public static int colorBG;
        public static int colorBGL1;
        public static int colorOnBG;
        public static int colorOnPrimary;
        public static int colorOnSecondary;
        public static int colorPrimary;
        public static int colorPrimaryVariant;
        public static int colorSecondary;
        public static int colorSecondaryVariant;
        public static int gold;
        public static int gray;
        public static int gray2;
        public static int green;
        public static int greenLite;
        /**
         * DrawableRes has a field of the same name with a different value. The two are unrelated,
         * so each must be read from its own class.
         */
        public static int ic_launcher_background;
        public static int onSplashColor;
        public static int orange;
        public static int orangeDark;
        public static int pink;
        public static int priceTaxiMeter;
        public static int purple_200;
        public static int purple_500;
        public static int purple_700;
        public static int radio_colors_price;
        public static int red;
        public static int silver;
        public static int splashColor;
        public static int tail;
        public static int teal_200;
        public static int teal_700;
        public static int white;
        public static int yellow;

    static {
        // Each assignment runs once, in declaration order, when the class initializes. A field
        // added above stays zero unless it also gets a line in this block.
        black                   = 2131034145;
        blue                    = 2131034146;

        blueDark                = 2131034147;
        blueLite                = 2131034148;
        blueLite2               = 2131034149;
        bronze                  = 2131034158;
        colorBG                 = 2131034168;
        colorBGL1               = 2131034169;
        colorOnBG               = 2131034170;
        colorOnPrimary          = 2131034171;
        colorOnSecondary        = 2131034172;
        colorPrimary            = 2131034173;
        colorPrimaryVariant     = 2131034174;
        colorSecondary          = 2131034175;
        colorSecondaryVariant   = 2131034176;
        gold                    = 2131034236;
        gray                    = 2131034237;
        gray2                   = 2131034238;
        green                   = 2131034241;
        greenLite               = 2131034242;
        ic_launcher_background  = 2131034245;
        // The values are not consecutive: the jump from ic_launcher_background to onSplashColor is
        // 708. One id cannot be worked out from its neighbour.
        onSplashColor           = 2131034953;
        orange                  = 2131034954;
        orangeDark              = 2131034955;
        pink                    = 2131034956;
        priceTaxiMeter          = 2131034957;
        purple_200              = 2131034966;
        purple_500              = 2131034967;
        purple_700              = 2131034968;
        radio_colors_price      = 2131034969;
        red                     = 2131034970;
        silver                  = 2131034980;
        splashColor             = 2131034981;
        tail                    = 2131034990;
        teal_200                = 2131034991;
        teal_700                = 2131034992;
        white                   = 2131034998;
        yellow                  = 2131034999;

    }
}
