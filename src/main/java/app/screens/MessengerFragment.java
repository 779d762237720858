/*
 * Builds the chat screen for one chatId. It verifies and binds the layout views, then sets up two
 * lists, the chat history and a horizontal row of default messages, backed by ArrayLists that
 * ChatCallback fills later, and requests both from the server. Replies flow from ApiClient into
 * ChatCallback, which updates the lists and switches the loader ViewFlipper from child 0 to
 * content (1) or empty (2). The send button goes through MessengerClickListener, and a local
 * receiver for "PUSH_NOTIFICATION" is registered with the view and removed with it.
 */
package app.screens;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;
import app.constraints.SmsReceiver;
import app.map2.ContentCommitCallback;
import items.TripItemBinding;
import ir.welvotia.driver.R;
import app.ui.MultiViewAdapter;
import app.ui.TypedListAdapter;
import api.ApiClient;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

public final class MessengerFragment extends Fragment {
    public TripItemBinding binding;

    /**
     * Set by the one-argument constructor or restored from saved state; it stays null if the
     * no-argument constructor was used and nothing was saved.
     */
    public String chatId;
    /**
     * Shared by reference as chatAdapter's items, so ChatCallback must change this same list in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    public ArrayList chatMessages;
    public MultiViewAdapter chatAdapter;
    /**
     * Shared with defAdapter in the same way as chatMessages is shared with chatAdapter.
     */
    public ArrayList defMessages;
    public TypedListAdapter defAdapter;
    /**
     * Created once per fragment so the same instance is both registered and unregistered.
     */
    public final SmsReceiver pushReceiver = new SmsReceiver(4, this);

    public MessengerFragment() {
    }

    public MessengerFragment(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // chatId is overwritten only when the key is present, so a constructor value survives when
        // there is no saved state.
        if (savedInstanceState != null && savedInstanceState.containsKey("chatId")) {
            chatId = savedInstanceState.getString("chatId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets an instance recreated through the no-argument constructor recover its chat.
        outState.putString("chatId", chatId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messenger, container, false);
        // id tracks the view being checked so the final exception names the first missing one;
        // rlHeader is checked but not bound.
        int id = R.id.btnBack;
        AppCompatImageView btnBack = (AppCompatImageView) ViewFinder.find(id, view);
        if (btnBack != null) {
            id = R.id.btnSend;
            AppCompatImageButton btnSend = (AppCompatImageButton) ViewFinder.find(id, view);
            if (btnSend != null) {
                id = R.id.edtMessage;
                AppCompatEditText edtMessage = (AppCompatEditText) ViewFinder.find(id, view);
                if (edtMessage != null) {
                    id = R.id.rcvDefMsg;
                    RecyclerView rcvDefMsg = (RecyclerView) ViewFinder.find(id, view);
                    if (rcvDefMsg != null) {
                        id = R.id.rcvMessage;
                        RecyclerView rcvMessage = (RecyclerView) ViewFinder.find(id, view);
                        if (rcvMessage != null) {
                            id = R.id.rlHeader;
                            if ((RelativeLayout) ViewFinder.find(id, view) != null) {
                                id = R.id.vfLoader;
                                ViewFlipper vfLoader = (ViewFlipper) ViewFinder.find(id, view);
                                if (vfLoader != null) {
                                    binding = new TripItemBinding((RelativeLayout) view, btnBack, btnSend, edtMessage, rcvDefMsg, rcvMessage, vfLoader);
                                    // The lists and adapters are built before the requests below
                                    // are enqueued, so ChatCallback never finds them null.
                                    chatMessages = new ArrayList();
                                    Context context = getContext();
                                    MultiViewAdapter adapter = new MultiViewAdapter(1);
                                    adapter.items = chatMessages;
                                    adapter.context = context;
                                    chatAdapter = adapter;
                                    ((RecyclerView) binding.polygons).setAdapter(adapter);
                                    getContext();
                                    // Vertical (orientation 1), not reversed, and stacked from the
                                    // end so a short history sits at the bottom.
                                    LinearLayoutManager manager = new LinearLayoutManager(getContext(), 1, false);
                                    manager.setStackFromEnd(true);
                                    ((RecyclerView) binding.polygons).setLayoutManager(manager);
                                    ((RecyclerView) binding.polygons).setItemAnimator(new DefaultItemAnimator());
                                    defMessages = new ArrayList();
                                    getContext();
                                    ContentCommitCallback callback = new ContentCommitCallback(this);
                                    TypedListAdapter defListAdapter = new TypedListAdapter(1);
                                    defListAdapter.items = defMessages;
                                    defListAdapter.extra = callback;
                                    defAdapter = defListAdapter;
                                    ((RecyclerView) binding.polylines).setAdapter(defListAdapter);
                                    getContext();
                                    ((RecyclerView) binding.polylines).setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
                                    ((ViewFlipper) binding.circles).setDisplayedChild(0);

                                    // The two requests run independently and may answer in either
                                    // order; action 1 fills the history and action 0 the default
                                    // messages.
                                    new ApiClient().withAuth(true).getChat(chatId, 0).enqueue(new ChatCallback(this, 1));
                                    new ApiClient().withAuth(true).getDefMsg(0, chatId).enqueue(new ChatCallback(this, 0));

                                    ((AppCompatImageView) binding.markerGroups).setOnClickListener(new MessengerClickListener(this, 0));
                                    ((AppCompatImageButton) binding.markerData).setOnClickListener(new MessengerClickListener(this, 1));

                                    // Registered each time the view is created and paired with the
                                    // unregister in onDestroyView.
                                    LocalBroadcastManager.getInstance(getActivity())
                                            .registerReceiver(pushReceiver, new IntentFilter("PUSH_NOTIFICATION"));
                                    return (RelativeLayout) binding.map;
                                }
                            }
                        }
                    }
                }
            }
        }
        // One of the required views is missing from the layout.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(s);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the chat push receiver registered in onCreateView goes with the view
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(pushReceiver);
    }
}
