/*
 * Drives four countdown displays from one CountDownTimer subclass, with timerType choosing the
 * fragment and the behaviour. Type 0 is the mobile-edit resend countdown, 1 the available-trips
 * countdown, 2 the trip-request progress bar, and any other value the verify-code resend
 * countdown. The three-argument constructor ticks once a second, while the trip-request
 * constructor fixes type 2 and ticks every 20 ms. The fragment must be of the class its type
 * expects, because the cast sits outside the try and would throw.
 */
package app.screens;

import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

public final class CodeCountdownTimer extends CountDownTimer {
    public final int timerType;
    public final Fragment fragment;

    @Override
    public final void onFinish() {
        switch (this.timerType) {
            case 0:
                // View updates are wrapped and any exception is ignored, so a failed update only
                // skips that change.
                EditMobileFragment b1 = (EditMobileFragment) this.fragment;

                try {
                    b1.binding.vfResend.setDisplayedChild(1);

                } catch (Exception unused) {
                }
                break;
            case 1:
                AvailableTripsFragment b2 = (AvailableTripsFragment) this.fragment;

                try {
                    b2.binding.vfCountdown.setDisplayedChild(0);

                } catch (Exception unused2) {
                }
                break;
            case 2:
                // Cancels the timer the trip-request fragment holds in countdownTimer, if any; no
                // view is changed.
                CountDownTimer countDownTimer = ((TripRequestFragment) this.fragment).countdownTimer;

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                break;
            default:
                VerifyCodeFragment b3 = (VerifyCodeFragment) this.fragment;

                try {
                    b3.binding.vfResend.setDisplayedChild(1);

                } catch (Exception unused3) {
                }
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.timerType) {
            case 0:
                EditMobileFragment b1 = (EditMobileFragment) this.fragment;

                try {
                    // Integer division floors the seconds, so 4999 ms left shows 4.
                    b1.binding.txtResendTimer.setText("امکان درخواست مجدد کد تایید پس از : " + (millisUntilFinished / 1000) + " ثانیه ");
                    b1.binding.vfResend.setDisplayedChild(0);


                } catch (Exception unused) {
                }
                break;
            case 1:
                AvailableTripsFragment b2 = (AvailableTripsFragment) this.fragment;

                try {
                    b2.binding.txtCountdown.setText("" + (millisUntilFinished / 1000));
                    b2.binding.vfCountdown.setDisplayedChild(1);

                } catch (Exception unused2) {
                }
                break;
            case 2:
                TripRequestFragment b3 = (TripRequestFragment) this.fragment;

                try {
                    // grow the fill bar in proportion to the elapsed time
                    int unitWidth = b3.binding.txtProgressTrack.getWidth() / 100 + 1;
                    // Example: a 350 px track gives unitWidth 350/100+1 = 4. With total 10000 and
                    // 7500 ms left, elapsed is 2500, which is 25 percent, so the fill becomes 25*4
                    // = 100 px.
                    int total = TripRequestFragment.countdownTimeInMillis;

                    ViewGroup.LayoutParams layoutParams = b3.binding.txtProgressFill.getLayoutParams();

                    layoutParams.width = (int) ((total - millisUntilFinished) * 100.0F / total * unitWidth);
                    b3.binding.txtProgressFill.setLayoutParams(layoutParams);

                } catch (Exception unused3) {
                }
                break;
            default:
                VerifyCodeFragment b4 = (VerifyCodeFragment) this.fragment;

                try {
                    ((AppCompatTextView) b4.binding.txtResendTimer).setText("امکان درخواست مجدد کد تایید پس از : " + (millisUntilFinished / 1000) + " ثانیه ");
                    b4.binding.vfResend.setDisplayedChild(0);

                } catch (Exception unused4) {
                }
                break;
        }
    }


    public CodeCountdownTimer(Fragment fragment, long j, int i) {
        super(j, 1000L);
        this.timerType = i;
        this.fragment = fragment;
    }

    public CodeCountdownTimer(TripRequestFragment fragment, long j) {
        // The 20 ms interval lets the progress bar grow in small steps instead of once a second.
        super(j, 20L);
        this.timerType = 2;
        this.fragment = fragment;
    }
}
