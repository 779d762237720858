/*
 * Shows a contact list. onCreateView inflates the layout and requires four child views. It then
 * wires a vertical RecyclerView to an adapter over this fragment's own contacts list, shows the
 * loader and starts an asynchronous getContacts request. The response goes to a CallbackDispatcher
 * that holds this fragment.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.databinding.TripHistoryBinding;
import ir.welvotia.driver.controller.MyApp;
import textinput.ClickListener;
import res.R.LayoutIds;
import res.R.ViewIds;
import app.ui.CallbackDispatcher;
import app.ui.MultiViewAdapter;
import views.ViewFinder;

import java.util.ArrayList;

public class ContactsFragment extends Fragment {
    public TripHistoryBinding binding;
    /**
     * The adapter's items field is set to this same list, so whatever is put into contacts is what
     * the adapter sees; it starts empty.
     */
    public final ArrayList contacts;
    public MultiViewAdapter adapter;

    public ContactsFragment() {
        this.contacts = new ArrayList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutIds.fragment_contacts, viewGroup, false);
        int id = ViewIds.btnBack;
        AppCompatImageView backBtn = (AppCompatImageView) ViewFinder.findChildView(id, inflate);
        if (backBtn != null) {
            id = ViewIds.rcvContacts;
            RecyclerView rcv = (RecyclerView) ViewFinder.findChildView(id, inflate);
            if (rcv != null) {
                id = ViewIds.rlHeader;
                RelativeLayout header = (RelativeLayout) ViewFinder.findChildView(id, inflate);
                if (header != null) {
                    id = ViewIds.vfLoader;
                    ViewFlipper loader = (ViewFlipper) ViewFinder.findChildView(id, inflate);
                    if (loader != null) {
                        this.binding = new TripHistoryBinding((RelativeLayout) inflate, backBtn, rcv, loader);

                        ArrayList contacts = this.contacts;
                        Context context = MyApp.context;

                        // The 0 passed to MultiViewAdapter selects the adapter's mode for this
                        // list.
                        MultiViewAdapter msgAdapter = new MultiViewAdapter(0);
                        msgAdapter.items = contacts;
                        msgAdapter.context = context;
                        this.adapter = msgAdapter;

                        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the
                        // normal item order.
                        this.binding.rcvContacts.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
                        this.binding.rcvContacts.setAdapter(this.adapter);

                        this.binding.btnBack.setOnClickListener(new ClickListener(15, this));
                        // Loader child 0 is shown while the request runs, and switching it
                        // afterwards is left to the response handler.
                        this.binding.vfLoader.setDisplayedChild(0);

                        new ApiClient().getService(true).getContacts().enqueue(new CallbackDispatcher(25, this));

                        return this.binding.root;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id names the first view missing from the
        // contacts layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
