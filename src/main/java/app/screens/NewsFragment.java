/*
 * Shows the news stored in the local newsDB table. Once the layout views are verified and bound,
 * every row is read into a News object, highest id first, and handed to a MultiTypeAdapter on a
 * vertical list. The loader flipper shows child 1 when nothing was read and child 0 otherwise, and
 * the back button gets a ClickListener that holds this fragment. The database is read
 * synchronously inside onCreateView.
 */
package app.screens;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import views.ViewFinder;
import ir.welvotia.driver.R;
import app.ui.MultiTypeAdapter;
import database.NewsDbHelper;
import app.databinding.TripHistoryBinding;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.News;
import textinput.ClickListener;

import java.util.ArrayList;

public class NewsFragment extends Fragment {

    public TripHistoryBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // id follows each lookup so the closing exception names the missing view; rlHeader is only
        // checked, not bound.
        int id = R.id.btnBack;
        AppCompatImageView btnBack = (AppCompatImageView) ViewFinder.find(id, view);
        if (btnBack != null) {
            id = R.id.rcvNews;
            RecyclerView rcvNews = (RecyclerView) ViewFinder.find(id, view);
            if (rcvNews != null) {
                id = R.id.rlHeader;
                if ((RelativeLayout) ViewFinder.find(id, view) != null) {
                    id = R.id.vfLoader;
                    ViewFlipper vfLoader = (ViewFlipper) ViewFinder.find(id, view);
                    if (vfLoader != null) {
                        binding = new TripHistoryBinding((RelativeLayout) view, btnBack, rcvNews, vfLoader);
                        ArrayList<News> newsList = new ArrayList<>();
                        // Try-with-resources closes both the cursor and the database handle
                        // whether the loop ends normally or fails.
                        try (SQLiteDatabase db = NewsDbHelper.getInstance(MyApp.appContext).getReadableDatabase();
                             Cursor cursor = db.rawQuery("select * from newsDB order by id desc", null)) {
                            while (cursor.moveToNext()) {

                                News news = new News();
                                // Columns are fetched by name, so the order of columns in "select
                                // *" does not matter.
                                news.setId(cursor.getInt(cursor.getColumnIndex("id")));
                                news.setTitle(cursor.getString(cursor.getColumnIndex("_title")));
                                news.setContent(cursor.getString(cursor.getColumnIndex("_content")));
                                news.setImageUrl(cursor.getString(cursor.getColumnIndex("imageUrl")));
                                news.setLink(cursor.getString(cursor.getColumnIndex("_link")));
                                news.setImportant(cursor.getInt(cursor.getColumnIndex("_important")));
                                // Read but not stored in the model
                                cursor.getInt(cursor.getColumnIndex("_seen"));
                                cursor.getInt(cursor.getColumnIndex("_accept"));
                                newsList.add(news);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MultiTypeAdapter adapter = new MultiTypeAdapter(2);
                        // The adapter inflates its rows with the application context rather than
                        // the activity.
                        adapter.inflater = LayoutInflater.from(MyApp.appContext);
                        adapter.items = newsList;
                        getActivity();
                        binding.newsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
                        binding.newsRecycler.setAdapter(adapter);
                        // An empty table leaves newsList at size 0 and shows child 1; any row read
                        // shows child 0 with the list.
                        if (newsList.size() == 0) {
                            binding.loader.setDisplayedChild(1);
                        } else {
                            binding.loader.setDisplayedChild(0);
                        }
                        binding.back.setOnClickListener(new ClickListener(19, this));

                        return binding.root;
                    }
                }
            }
        }
        // One of the required views is missing from the layout.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(s);
    }

}
