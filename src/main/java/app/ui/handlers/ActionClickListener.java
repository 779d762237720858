/*
 * Handles taps for many views with one listener class, where the action code fixed at construction
 * picks the behaviour in onClick. Most codes either send a back press to the current activity or
 * open a fragment in the main frame through the shared FragmentNavigator instance. Two codes only
 * warn that the button must be held, and code 18 builds a tariff dialog that an authenticated
 * network request fills. Every branch works through MyApp's static current activity, so a listener
 * should only fire while that activity is set.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.dependency.ActivityBinding;
import app.binding.TariffDialogBinding;
import app.helper.AppUtils;
import app.helper.FragmentNavigator;
import textinput.ClickListener;
import res.R.LayoutIds;
import res.R.ViewIds;
import app.screens.AboutUsFragment;
import app.screens.AccessibilityFragment;
import app.screens.ContactsFragment;
import app.screens.EditMobileFragment;
import app.screens.EditProfileFragment;
import app.screens.SettingsFragment;
import app.screens.MessengerFragment;
import app.screens.TripShareHistoryFragment;
import app.ui.CallbackDispatcher;
import app.ui.TypedListAdapter;
import views.ViewFinder;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.MainActivity;

import java.util.ArrayList;

import retrofit2.Call;

public final class ActionClickListener implements View.OnClickListener
{
	/**
	 * Fixed for the listener's lifetime. The same instance always repeats the same branch, so each
	 * view that needs a different behaviour gets its own listener.
	 */
	public final int action;

	public ActionClickListener(int action)
	{
		this.action = action;
	}

	@Override
	public final void onClick(View view)
	{
		// Every code from 0 to 21 has a case, so the default location refresh runs only for values
		// outside that range.
		switch (this.action)
		{
			case 0:
			{
				boolean foreground = MainActivity.isForeground;
				// A plain tap only vibrates and shows a hint toast. It does not leave the station
				// itself.
				AppUtils.vibrate(MyApp.appContext, new long[]{200, 200, 200});
				MyApp.showToast("برای خروج از ایستگاه فشار دهید و نگه دارید");
				break;
			}
			case 1:
			{
				boolean foreground = MainActivity.isForeground;
				MyApp.showToast("لطفا برای ثبت فشار دهید و نگه دارید");
				break;
			}
			case 2:
			case 3:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 20:
			case 21:
			{
				// These codes all act as back buttons and defer to the current activity's own back
				// handling.
				MyApp.currentActivity.onBackPressed();
				break;
			}
			case 4:
			{
				// The returned value is ignored; the next line reads FragmentNavigator.instance.
				// The two calls must stay in this order, with nothing else replacing the static
				// instance between them.
				FragmentNavigator.getInstance(MyApp.currentActivity, new SettingsFragment());
				FragmentNavigator navigator = FragmentNavigator.instance;
				// containerId must be set before navigate(), which then places the fragment in
				// mainFrame.
				navigator.containerId = ViewIds.mainFrame;
				navigator.navigate();
				break;
			}
			case 5:
			{
				FragmentNavigator.getInstance(MyApp.currentActivity, new ContactsFragment());
				FragmentNavigator navigator = FragmentNavigator.instance;
				navigator.containerId = ViewIds.mainFrame;
				navigator.navigate();
				break;
			}
			case 6:
			{
				FragmentNavigator.getInstance(MyApp.currentActivity, new AboutUsFragment());
				FragmentNavigator navigator = FragmentNavigator.instance;
				navigator.containerId = ViewIds.mainFrame;
				navigator.navigate();
				break;
			}
			case 7:
			{
				AppCompatBaseActivity activity = MyApp.currentActivity;
				// The support chat receives the stored "key45" room code, which is null when
				// nothing was saved.
				String savedValue = MyApp.preferences.getString("key45", null);
				FragmentNavigator.getInstance(activity, new MessengerFragment(savedValue));
				FragmentNavigator navigator = FragmentNavigator.instance;
				navigator.containerId = ViewIds.mainFrame;
				navigator.navigate();
				break;
			}
			case 8:
			{
				FragmentNavigator.getInstance(MyApp.currentActivity, new AccessibilityFragment());
				FragmentNavigator navigator = FragmentNavigator.instance;
				navigator.containerId = ViewIds.mainFrame;
				navigator.navigate();
				break;
			}
			case 9:
			{
				FragmentNavigator.getInstance(MyApp.currentActivity, new EditProfileFragment());
				FragmentNavigator navigator = FragmentNavigator.instance;
				navigator.containerId = ViewIds.mainFrame;
				navigator.navigate();
				break;
			}
			case 10:
			{
				FragmentNavigator.getInstance(MyApp.currentActivity, new EditMobileFragment());
				FragmentNavigator navigator = FragmentNavigator.instance;
				navigator.containerId = ViewIds.mainFrame;
				navigator.navigate();
				break;
			}
			case 18:
			{
				// ActivityBinding kind 29 is the dialog's controller: it holds the dialog, the
				// tariff list and the view binding. The adapter callback, the close listener and
				// the network callback all receive this same object.
				ActivityBinding dialogController = new ActivityBinding(29);
				// The controller and the adapter are given this one list object, so whatever fills
				// it is seen by both.
				ArrayList tariffs = new ArrayList();
				dialogController.items = tariffs;

				AppCompatBaseActivity activity = MyApp.currentActivity;
				Dialog dlg = new Dialog(activity);
				dialogController.dialog = dlg;
				// Feature 1 is Window.FEATURE_NO_TITLE. Window features must be requested before
				// setContentView, which comes later.
				dlg.getWindow().requestFeature(1);
				View root = LayoutInflater.from(MyApp.currentActivity).inflate(LayoutIds.dialog_tariff, null, false);
				int viewId = ViewIds.btnClose;
				// The close button and the recycler are both required. If either is missing from
				// the inflated layout, a NullPointerException naming that view's resource is
				// thrown and the dialog is never shown.
				CardView closeButton = (CardView) ViewFinder.findView(viewId, root);
				if (closeButton == null)
					throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));

				viewId = ViewIds.rcvTariff;
				RecyclerView recycler = (RecyclerView) ViewFinder.findView(viewId, root);
				if (recycler != null)
				{
					// The cast requires dialog_tariff's root view to be a LinearLayout.
					dialogController.tariffBinding = new TariffDialogBinding((LinearLayout) root, closeButton, recycler);
					((Dialog) dialogController.dialog).setContentView(root);
					((Dialog) dialogController.dialog).getWindow().setBackgroundDrawable(new ColorDrawable(0));
					WindowManager.LayoutParams lp = ((Dialog) dialogController.dialog).getWindow().getAttributes();
					((Dialog) dialogController.dialog).getWindow().setAttributes(lp);
					((Dialog) dialogController.dialog).setCancelable(false);

					Context ctx = ((Dialog) dialogController.dialog).getContext();
					TypedListAdapter adapter = new TypedListAdapter(2);
					adapter.items = tariffs;
					adapter.extra = new CallbackDispatcher(13, dialogController);
					((RecyclerView) ((TariffDialogBinding) dialogController.tariffBinding).recyclerView).setAdapter(adapter);

					ctx = ((Dialog) dialogController.dialog).getContext();
					LinearLayoutManager mgr = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
					((RecyclerView) ((TariffDialogBinding) dialogController.tariffBinding).recyclerView).setLayoutManager(mgr);
					((CardView) ((TariffDialogBinding) dialogController.tariffBinding).closeButton).setOnClickListener(new ClickListener(12, dialogController));

					// The request is queued before show(), and its callback holds the controller
					// and the adapter. Results may therefore arrive while the dialog opens or
					// after it is already visible.
					Call call = new ApiClient().withAuth(true).getTaxiMeterTariff();
					call.enqueue(new TariffDialogBinding(dialogController, adapter, 13, false));

					((Dialog) dialogController.dialog).show();

					break;
				}

				// This is reached only when the recycler is missing; viewId then holds rcvTariff,
				// so the message names that view.
				throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));

			}
			case 19:
			{
				FragmentNavigator.getInstance(MyApp.currentActivity, new TripShareHistoryFragment());
				FragmentNavigator navigator = FragmentNavigator.instance;
				navigator.containerId = ViewIds.mainFrame;
				navigator.navigate();
				break;
			}
			default:
			{
				MainActivity.refreshLocation();
			}
		}
	}
}
