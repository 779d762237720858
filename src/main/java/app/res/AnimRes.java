/*
 * Keeps fixed animation identifiers as public static ints. They are not final, so any code can
 * reassign them at runtime.
 */
package app.res;

public abstract class AnimRes {

    public static int slide_up = 2130772018;
    public static int success_mask_layout = 2130772020;
    public static int error_frame_in = 2130771996;
    public static int modal_in = 2130772012;
    public static int slide_down = 2130772017;
    public static int error_x_in = 2130771997;
    public static int success_bow_roate = 2130772019;
    public static int modal_out = 2130772013;
    public static int fade_in_out = 2130771998;
}
