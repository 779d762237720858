package alert;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The plain text-row adapter an alert dialog list falls back to (AppCompat's CheckedItemAdapter
 * pattern): stable ids by position.
 */
public class CheckedListAdapter extends ArrayAdapter<CharSequence> {

    public CheckedListAdapter(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
        super(context, resource, textViewResourceId, objects != null ? objects : new CharSequence[0]);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
