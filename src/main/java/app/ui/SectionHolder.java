package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.l0_2;

/**
 * Section header row: a header layout with title and subtitle, all assigned after inflation.
 */
public final class SectionHolder extends l0_2 {
  public LinearLayout headerLayout;
  public AppCompatTextView titleText;
  public AppCompatTextView subtitleText;
  public SectionHolder(View v) { super(v); }
}
