package app.bindings;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Views of the voice-message player dialog (dialog_play_voice) that ui.trip.AudioPlayer drives.
 * vfDownload (0 downloading, 1 player, 2 failed) is read as downloadFlipper, flipper and
 * contentFlipper; textProgress (download percent) as percentText; txtTime as currentTimeText and
 * txtTimeRemaining as totalTimeText; vfPlayPause (0 play shown, 1 pause shown) as playFlipper.
 * The button fields carry the names the dialog's wiring (TripDialogListener kind 3) gives
 * PlayerControlListener kinds 0..5 (close, pause, +5 s, -5 s, close, play), so each holds the view
 * of that action: closeButton imgClose, forwardButton imgPause, pauseButton imgForward, playButton
 * imgReplay, replayButton the player panel rlPlay, rewindButton imgPlay.
 */
public class AccountBinding {

    public final RelativeLayout root;
    public final AppCompatImageView imgClose;
    public final AppCompatImageView imgForward;
    public final AppCompatImageView imgPause;
    public final AppCompatImageView imgPlay;
    public final AppCompatImageView imgReplay;
    public final ProgressBar progressBar;
    public final RelativeLayout rlPlay;
    public final SeekBar seekBar;
    public final AppCompatTextView textProgress;
    public final AppCompatTextView percentText;
    public final AppCompatTextView txtTime;
    public final AppCompatTextView currentTimeText;
    public final AppCompatTextView txtTimeRemaining;
    public final AppCompatTextView totalTimeText;
    public final ViewFlipper vfDownload;
    public final ViewFlipper downloadFlipper;
    public final ViewFlipper flipper;
    public final ViewFlipper contentFlipper;
    public final ViewFlipper vfPlayPause;
    public final ViewFlipper playFlipper;

    public final AppCompatImageView closeButton;
    public final AppCompatImageView forwardButton;
    public final AppCompatImageView pauseButton;
    public final AppCompatImageView playButton;
    public final RelativeLayout replayButton;
    public final AppCompatImageView rewindButton;

    public AccountBinding(RelativeLayout root, AppCompatImageView imgClose, AppCompatImageView imgForward,
                          AppCompatImageView imgPause, AppCompatImageView imgPlay, AppCompatImageView imgReplay,
                          ProgressBar progressBar, RelativeLayout rlPlay, SeekBar skbVoiceTime,
                          AppCompatTextView textProgress, AppCompatTextView txtTime, AppCompatTextView txtTimeRemaining,
                          ViewFlipper vfDownload, ViewFlipper vfPlayPause) {
        this.root = root;
        this.imgClose = imgClose;
        this.imgForward = imgForward;
        this.imgPause = imgPause;
        this.imgPlay = imgPlay;
        this.imgReplay = imgReplay;
        this.progressBar = progressBar;
        this.rlPlay = rlPlay;
        this.seekBar = skbVoiceTime;
        this.textProgress = textProgress;
        this.percentText = textProgress;
        this.txtTime = txtTime;
        this.currentTimeText = txtTime;
        this.txtTimeRemaining = txtTimeRemaining;
        this.totalTimeText = txtTimeRemaining;
        this.vfDownload = vfDownload;
        this.downloadFlipper = vfDownload;
        this.flipper = vfDownload;
        this.contentFlipper = vfDownload;
        this.vfPlayPause = vfPlayPause;
        this.playFlipper = vfPlayPause;
        this.closeButton = imgClose;
        this.forwardButton = imgPause;
        this.pauseButton = imgForward;
        this.playButton = imgReplay;
        this.replayButton = rlPlay;
        this.rewindButton = imgPlay;
    }
}
