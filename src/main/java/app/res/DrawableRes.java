/*
 * Keeps drawable identifiers as public static ints. They are declared without values and set once
 * by the static block when the class first initializes. The class is abstract and has no instance
 * state, so it only serves as a place for these names. The fields are not final, so an assignment
 * anywhere else changes the value for every reader.
 */
package app.res;

public abstract class DrawableRes
{
    /**
     * Each field declared here reads as zero until its line in the static block runs. A new field
     * needs both a declaration and an assignment.
     */
    public static int bg_blue_btn;
    public static int bg_btn;
    public static int bg_circle;
    public static int bg_menu;
    public static int bg_pattern2;
    public static int bg_radio;
    public static int bg_ripple;
    public static int bg_splash;
    public static int bg_stroke;
    public static int bg_switch_thumb;
    public static int bg_switch_track;
    public static int bg_tm_man;
    public static int bg_tm_select;
    public static int bg_tm_woman;
    public static int btn_border;
    public static int circle;
    public static int connect_36;
    public static int ic_aboutus;
    public static int ic_accessibility;
    public static int ic_add;
    public static int ic_arrow_up;
    public static int ic_back;
    public static int ic_balance;
    public static int ic_block;
    public static int ic_bookmark;
    public static int ic_cake;
    public static int ic_call;
    public static int ic_campaign;
    public static int ic_car_van;
    public static int ic_cardriver;
    public static int ic_chart;
    public static int ic_chat;
    public static int ic_check;
    public static int ic_check_circle;
    public static int ic_close;
    public static int ic_close_circle;
    public static int ic_color_lens;
    public static int ic_download;
    public static int ic_edit;
    public static int ic_emergency;
    public static int ic_exit;
    public static int ic_feedback;
    public static int ic_feedback2;
    public static int ic_feedback3;
    public static int ic_flash_auto;
    public static int ic_forum;
    public static int ic_forward;
    public static int ic_friz;
    public static int ic_history;
    public static int ic_in_person;
    public static int ic_info;
    public static int ic_launcher_background;
    public static int ic_low_priority;
    public static int ic_man;
    public static int ic_map;
    public static int ic_message;
    public static int ic_more_vert;
    public static int ic_my_location;
    public static int ic_my_trip;
    public static int ic_navigation;
    public static int ic_notifications;
    public static int ic_options;
    public static int ic_passenger;
    public static int ic_pause;
    public static int ic_pause_circle;
    public static int ic_payment;
    public static int ic_people_alt;
    public static int ic_person;
    public static int ic_play;
    public static int ic_play_circle;
    public static int ic_power;
    public static int ic_pulse;
    public static int ic_qr_code;
    public static int ic_renew;
    public static int ic_replay;
    public static int ic_round_add_24;
    public static int ic_seat;
    public static int ic_send;
    public static int ic_settings;
    public static int ic_sos;
    public static int ic_speed;
    public static int ic_star;
    public static int ic_strategy;
    public static int ic_support;
    public static int ic_taxi;
    public static int ic_time;
    public static int ic_timer;
    public static int ic_timer_2;
    public static int ic_track;
    public static int ic_traffic;
    public static int ic_trumput;
    public static int ic_voice_over;
    public static int ic_warning;
    public static int ic_woman;
    public static int ic_women;
    public static int ic_wrong_location;
    public static int info_circle;
    public static int passenger_men;
    public static int pin;
    public static int round_arrow_drop_down_24;
    public static int sharp_attach_money_24;
    public static int shield_done;

    static
    {
        // Assignments run in declaration order during class initialization, and the values rise
        // along the list.
        bg_blue_btn =                   2131165305;
        bg_btn =                        2131165306;
        bg_circle =                     2131165307;
        bg_menu =                       2131165308;
        bg_pattern2 =                   2131165309;
        bg_radio =                      2131165310;
        bg_ripple =                     2131165311;
        bg_splash =                     2131165312;
        bg_stroke =                     2131165313;
        bg_switch_thumb =               2131165314;
        bg_switch_track =               2131165315;
        bg_tm_man =                     2131165316;
        bg_tm_select =                  2131165317;
        bg_tm_woman =                   2131165318;
        // The values have gaps: bg_tm_woman is 2131165318 and btn_border is 2131165322. Do not
        // derive one id from another by adding an offset.
        btn_border =                    2131165322;
        circle =                        2131165333;
        connect_36 =                    2131165354;
        ic_aboutus =                    2131165368;
        ic_accessibility =              2131165369;
        ic_add =                        2131165370;
        ic_arrow_up =                   2131165372;
        ic_back =                       2131165373;
        ic_balance =                    2131165374;
        ic_block =                      2131165375;
        ic_bookmark =                   2131165376;
        ic_cake =                       2131165377;
        ic_call =                       2131165378;
        ic_campaign =                   2131165385;
        ic_car_van =                    2131165386;
        ic_cardriver =                  2131165387;
        ic_chart =                      2131165388;
        ic_chat =                       2131165389;
        ic_check =                      2131165390;
        ic_check_circle =               2131165391;
        ic_close =                      2131165394;
        ic_close_circle =               2131165395;
        ic_color_lens =                 2131165397;
        ic_download =                   2131165399;
        ic_edit =                       2131165400;
        ic_emergency =                  2131165401;
        ic_exit =                       2131165402;
        // ic_feedback, ic_feedback2 and ic_feedback3 are separate fields with values one apart,
        // not variants of a single value.
        ic_feedback =                   2131165403;
        ic_feedback2 =                  2131165404;
        ic_feedback3 =                  2131165405;
        ic_flash_auto =                 2131165406;
        ic_forum =                      2131165407;
        ic_forward =                    2131165408;
        ic_friz =                       2131165409;
        ic_history =                    2131165410;
        ic_in_person =                  2131165411;
        ic_info =                       2131165412;
        // ColorIds has a field with the same name but a different value. Mixing up the classes
        // gives a wrong identifier without any compile error.
        ic_launcher_background =        2131165414;
        ic_low_priority =               2131165415;
        ic_man =                        2131165419;
        ic_map =                        2131165420;
        ic_message =                    2131165426;
        ic_more_vert =                  2131165428;
        ic_my_location =                2131165433;
        ic_my_trip =                    2131165434;
        ic_navigation =                 2131165435;
        ic_notifications =              2131165436;
        ic_options =                    2131165437;
        ic_passenger =                  2131165438;
        ic_pause =                      2131165439;
        ic_pause_circle =               2131165440;
        ic_payment =                    2131165441;
        ic_people_alt =                 2131165442;
        ic_person =                     2131165443;
        ic_play =                       2131165444;
        ic_play_circle =                2131165445;
        ic_power =                      2131165447;
        ic_pulse =                      2131165448;
        ic_qr_code =                    2131165449;
        ic_renew =                      2131165450;
        ic_replay =                     2131165451;
        ic_round_add_24 =               2131165452;
        ic_seat =                       2131165454;
        ic_send =                       2131165455;
        ic_settings =                   2131165456;
        ic_sos =                        2131165457;
        ic_speed =                      2131165458;
        ic_star =                       2131165459;
        ic_strategy =                   2131165460;
        ic_support =                    2131165461;
        ic_taxi =                       2131165462;
        ic_time =                       2131165463;
        ic_timer =                      2131165464;
        ic_timer_2 =                    2131165465;
        ic_track =                      2131165466;
        ic_traffic =                    2131165467;
        ic_trumput =                    2131165468;
        ic_voice_over =                 2131165474;
        ic_warning =                    2131165475;
        // ic_woman and ic_women differ by one letter and hold different values, so a typo here
        // points at another resource without any compiler error.
        ic_woman =                      2131165476;
        ic_women =                      2131165477;
        ic_wrong_location =             2131165478;
        info_circle =                   2131165480;
        // passenger_men and ic_passenger are separate fields with different values.
        passenger_men =                 2131165590;
        pin =                           2131165592;
        round_arrow_drop_down_24 =      2131165595;
        sharp_attach_money_24 =         2131165598;
        shield_done =                   2131165600;
    }
}
