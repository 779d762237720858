package alert;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row click of an alert dialog list: hands the row to the dialog's click listener and, unless the
 * list is single-choice, closes the dialog.
 */
public class ListItemClickListener implements AdapterView.OnItemClickListener {

    public final DialogParams params;
    public final DialogController controller;

    public ListItemClickListener(DialogParams params, DialogController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.onClickListener.onClick(controller.dialogInterface, position);
        if (!params.isSingleChoice && controller.dialogInterface != null) {
            controller.dialogInterface.dismiss();
        }
    }
}
