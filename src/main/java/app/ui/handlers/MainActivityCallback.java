/*
 * Serves MainActivity as a Retrofit callback, a map marker listener, a camera listener and a
 * dialog action, with requestType choosing how responses are handled. Responses write into the
 * activity's shared lists and views: shortcuts (0), station area route (5), station enter result
 * (6), task follow-up (7) and news sync into SQLite (9). Every other kind rebuilds the station and
 * driver-count markers. The default branch fills addressList and routeList, and
 * updateMarkersForZoom reads them back to re-add layers when the zoom crosses its thresholds. A
 * tap on a station marker either posts a task for the already selected station or loads that
 * station's area through a new kind-5 instance.
 */
package app.ui.handlers;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;

import api.ApiClient;
import app.dependency.ActivityBinding;
import app.taxi.util.ActionListener;
import app.dialogs.Action;
import app.dialogs.AlertDialogBuilder;
import app.helper.AppUtils;
import app.map.CameraMoveListener;
import app.map.MapListener;
import app.map.MapMarker;
import app.res.DrawableResources;
import app.res.FontIds;
import database.NewsDbHelper;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.services.LocationFinder;
import ir.welvotia.driver.model.News;
import ir.welvotia.driver.model.Station;
import ir.welvotia.driver.model.StationIO;
import ir.welvotia.driver.view.activities.MainActivity;
import location.LocationBinder;
import location.TaskRunnable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MainActivityCallback implements Callback, MapListener, CameraMoveListener, Action
{
	/**
	 * This value also picks the exit request in requestEnterExit: 3 exits the system, and any
	 * other value exits the station.
	 */
	public final int requestType;
	public final MainActivity activity;
	/** The activity as the dialogs' context (app.ui.handlers.TaskRunnable kind 0 reads it). */
	public final Context context;

	public MainActivityCallback(MainActivity activity, int requestType)
	{
		this.requestType = requestType;
		this.activity = activity;
		this.context = activity;
	}

	public void onDataUpdate(String type, MapMarker marker)
	{
		try
		{
			// Only the stations, driverCount and passenger layers react; a null or other type is
			// ignored. Any exception while reading the marker is printed and swallowed.
			if (type != null && (type.equals("stations") || type.equals("driverCount") || type.equals("passenger")))
			{
				MainActivity activity = this.activity;
				// retryCount holds the last tapped station code. For example, a tap on station 12
				// stores 12 and requests its area; a second tap on 12 posts TaskRunnable 1 instead
				// of reloading.
				int lastStationCode = activity.retryCount;
				int stationCode = marker.stationCode;
				if (lastStationCode == stationCode)
				{
					MyApp.mainHandler.post(new TaskRunnable(1, this, marker));
				} else
				{
					// Remember the station and load its area
					activity.retryCount = stationCode;
					Call call = new ApiClient().withAuth(true).getStationArea(stationCode);
					call.enqueue(new MainActivityCallback(activity, 5));
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void onStateChanged(boolean state)
	{
	}

	@Override
	public void refreshMainScreen()
	{
		boolean foreground = MainActivity.isForeground;
		activity.setupMap();
	}

	@Override
	public void updateMarkersForZoom()
	{
		boolean foreground = MainActivity.isForeground;
		MainActivity activity = this.activity;
		try
		{
			if (!MyApp.preferences.isLoggedIn())
			{
				return;
			}
			// Stations appear from zoom 14 and driver counts from zoom 15, so at zoom 14.5
			// stations show and driver counts are cleared. The visible flags stop markers from
			// being re-added on every camera move while a layer is already shown.
			if (activity.mapController.getZoom() < 14.0F)
			{
				activity.mapController.clearLayer("stations");
				activity.stationsVisible = false;
			} else if (!activity.stationsVisible)
			{
				for (MapMarker marker : (ArrayList<MapMarker>) activity.addressList)
				{
					activity.mapController.addMarker("stations", marker);
				}
				activity.stationsVisible = true;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// A separate try block means a failure in the stations layer still lets the driver-count
		// layer update.
		try
		{
			if (activity.mapController.getZoom() < 15.0F)
			{
				activity.mapController.clearLayer("driverCount");
				activity.driverCountVisible = false;
			} else if (!activity.driverCountVisible)
			{
				for (MapMarker marker : (ArrayList<MapMarker>) activity.routeList)
				{
					activity.mapController.addMarker("driverCount", marker);
				}
				activity.driverCountVisible = true;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/** The confirm button of the exit dialogs (kinds 3 and 8) runs the exit request. */
	@Override
	public void run()
	{
		requestEnterExit();
	}

	/**
	 * The progress spinner is shown before the request. ActionListener 18 receives the system exit
	 * result, and ActionListener 21 receives the station exit result.
	 */
	public void requestEnterExit()
	{
		switch (this.requestType)
		{
			case 3:
			{
				activity.progressLoading.setVisibility(View.VISIBLE);
				Call call = new ApiClient().withAuth(true).enterExitSystem(0);
				call.enqueue(new ActionListener(18, this));
				break;
			}
			default:
			{
				activity.progressLoading.setVisibility(View.VISIBLE);
				Call call = new ApiClient().withAuth(true).enterExitStation(0, 0);
				call.enqueue(new ActionListener(21, this));
			}
		}
	}

	@Override
	public void onFailure(Call call, Throwable t)
	{
		switch (this.requestType)
		{
			case 0:
			{
				this.onShortcutsFailure(call, t);
				break;
			}
			case 5:
			{
				this.onStationAreaFailure(call, t);
				break;
			}
			case 6:
			{
				// On failure kind 6 hides the spinner, just as its response path does.
				activity.progressLoading.setVisibility(View.GONE);
				t.printStackTrace();
				break;
			}
			case 7:
			{
				this.onTaskRequestFailure(call, t);
				break;
			}
			case 9:
			{
				this.onNewsFailure(call, t);
				break;
			}
			default:
			{
				t.printStackTrace();
			}
		}
	}

	@Override
	public void onResponse(Call call, Response response)
	{
		MainActivity activity = this.activity;
		switch (this.requestType)
		{
			case 0:
				if (response.isSuccessful())
				{
					// clear plus addAll replaces the contents in place, keeping the same list
					// object before shortcutAdapter is notified.
					activity.shortcutApps.clear();
					activity.shortcutApps.addAll((Collection) response.body());
					activity.shortcutApps.size();
					activity.shortcutAdapter.notifyDataSetChanged();
				}
				return;
			case 5:
				if (response.isSuccessful())
				{
					List drawList = (List) response.body();
					boolean foreground = MainActivity.isForeground;
					activity.drawRoute(drawList);
				}
				return;
			case 6:
				if (response.isSuccessful())
				{
					// Status 1 is treated as success: the enter button is hidden, the status
					// flipper moves to child 2, and the last known location is uploaded. Any other
					// status shows the server's message in an error dialog.
					if (((StationIO) response.body()).getStatus() == 1)
					{
						activity.btnEnterStation.setVisibility(View.GONE);
						activity.flipperStatus.setDisplayedChild(2);
						LocationBinder binder = MainActivity.locationBinder;
						// The binder is null when no location service is bound; the upload is then
						// skipped.
						if (binder != null)
						{
							LocationFinder finder = binder.finder;
							finder.uploadLocation(finder.lastLocation);
						}
					} else
					{
						AppCompatBaseActivity context = MyApp.currentActivity;
						AlertDialogBuilder alert = new AlertDialogBuilder(context, 3);
						alert.setMessage(((StationIO) response.body()).getMessage());
						alert.setTitle("خطا");
						alert.setPositiveButton("باشه", null);
						alert.show();
					}

					// This runs for every successful HTTP response, whatever the status. The
					// spinner below is hidden for any response, successful or not.
					MainActivity.refreshLocation();
				}

				activity.progressLoading.setVisibility(View.GONE);
				return;
			case 7:
				if (response.isSuccessful())
				{
					// TaskRunnable kind 0 reads this instance's context field, the activity.
					MyApp.mainHandler.post(new app.ui.handlers.TaskRunnable(0, this));
				}
				return;
			case 9:
			{
				if (response.isSuccessful())
				{
					Context appContext = MyApp.appContext;
					List nNews = (List) response.body();
					// Store the received news and mark which ones are new
					try (SQLiteDatabase database = NewsDbHelper.getInstance(appContext).getReadableDatabase())
					{
						// newNewsDB is dropped and recreated on each sync, so afterwards it holds
						// exactly the ids from this response.
						database.execSQL("drop table if exists newNewsDB");
						database.execSQL("create table if not exists newNewsDB(id integer primary key)");
						Iterator iterator = nNews.iterator();

						while (iterator.hasNext())
						{
							News n = (News) iterator.next();
							ContentValues cv = new ContentValues();
							cv.put("id", Integer.valueOf(n.getId()));
							// The id is inserted into newNewsDB before the other columns are
							// added, so that table gets only the id. The same ContentValues then
							// gains the news columns for newsDB.
							database.insert("newNewsDB", null, cv);
							cv.put("_title", n.getTitle());
							cv.put("_content", n.getContent());
							cv.put("imageUrl", n.getImageUrl());
							cv.put("_link", n.getLink());
							cv.put("_important", Integer.valueOf(n.getImportant()));
							String where = "id = " + n.getId();
							// Rows that already exist are updated without touching _accept or
							// _seen. New rows start with both set to 0, so a news item that was
							// already seen stays seen.
							int count = (int) DatabaseUtils.queryNumEntries(database, "newsDB", where);
							if (count > 0)
							{
								database.update("newsDB", cv, "id = ?", new String[]{String.valueOf(n.getId())});
							} else
							{
								cv.put("_accept", Integer.valueOf(0));
								cv.put("_seen", Integer.valueOf(0));
								database.insert("newsDB", null, cv);
							}
						}

						NewsDbHelper.purgeMigratedNews(database);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}

				// The unseen count runs whether or not the response succeeded, so the badge always
				// reflects the database. If the count fails it falls back to 0, which hides the
				// badge.
				boolean foreground = MainActivity.isForeground;
				int unseenCount = 0;
				String unseenWhere = "_seen = 0";
				try (SQLiteDatabase db = NewsDbHelper.getInstance(activity).getReadableDatabase())
				{
					long c = DatabaseUtils.queryNumEntries(db, "newsDB", unseenWhere);
					unseenCount = (int) c;
				} catch (Exception ex)
				{
					ex.printStackTrace();
					unseenCount = 0;
				}

				if (unseenCount == 0)
				{
					activity.txtHeader.setVisibility(View.GONE);
				} else
				{
					activity.txtHeader.setVisibility(View.VISIBLE);
					activity.txtHeader.setText(String.valueOf(unseenCount));
				}

				AppCompatBaseActivity context = MyApp.currentActivity;
				String databaseName = NewsDbHelper.DATABASE_NAME;
				List news = new ArrayList();

				// Loads important news not yet accepted; the list is handed to ActivityBinding
				// kind 28 below for display.
				try (SQLiteDatabase database = NewsDbHelper.getInstance(context).getReadableDatabase();
					Cursor cursor = database.rawQuery("select * from newsDB where _accept<>1 and _important = 1", null))
				{

					while (cursor.moveToNext())
					{
						News n = new News();
						int iid = cursor.getColumnIndex("id");
						n.setId(cursor.getInt(iid));
						iid = cursor.getColumnIndex("_title");
						n.setTitle(cursor.getString(iid));
						iid = cursor.getColumnIndex("_content");
						n.setContent(cursor.getString(iid));
						iid = cursor.getColumnIndex("imageUrl");
						n.setImageUrl(cursor.getString(iid));
						iid = cursor.getColumnIndex("_link");
						n.setLink(cursor.getString(iid));
						iid = cursor.getColumnIndex("_important");
						n.setImportant(cursor.getInt(iid));
						iid = cursor.getColumnIndex("_seen");
						cursor.getInt(iid);
						iid = cursor.getColumnIndex("_accept");
						cursor.getInt(iid);
						news.add(n);
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}

				ActivityBinding binding = new ActivityBinding(28);
				binding.items = news;
				binding.showImportantNews();
				return;
			}
			// Kinds without a case, such as 10 from ActivityRunnable, handle a station list here.
			default:
				if (response.isSuccessful())
				{
					// Station results replace cachedList, and markers are rebuilt from the whole
					// list after clearing both layers.
					if (activity.cachedList == null)
					{
						activity.cachedList = new ArrayList();
					}

					activity.cachedList.clear();
					activity.cachedList.addAll((Collection) response.body());

					try
					{
						if (activity.addressList == null)
						{
							activity.addressList = new ArrayList();
						}

						activity.addressList.clear();
						activity.mapController.clearLayer("stations");
						if (activity.routeList == null)
						{
							activity.routeList = new ArrayList();
						}

						activity.routeList.clear();
						activity.mapController.clearLayer("driverCount");
						if (activity.cachedList != null)
						{
							for (int i = 0; i < activity.cachedList.size(); ++i)
							{
								Station t = (Station) activity.cachedList.get(i);
								Typeface f;
								// Resources.getFont exists only from API 26; older devices pass a
								// null typeface.
								if (Build.VERSION.SDK_INT >= 26)
								{
									f = activity.getResources().getFont(FontIds._iransans_black);
								} else
								{
									f = null;
								}
								// Each station gets two mutable bitmap copies: a black circle with
								// its code and a red circle with its driver count drawn at offset
								// 60, 37. Resource bitmaps are copied because drawing needs a
								// mutable bitmap.
								Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), DrawableResources.circle_black).copy(Bitmap.Config.ARGB_8888, true);
								AppUtils.drawTextOnBitmap(activity, bm, "" + t.getStCode(), f, 0, 0);
								Bitmap bm1 = BitmapFactory.decodeResource(activity.getResources(), DrawableResources.circle_red).copy(Bitmap.Config.ARGB_8888, true);
								AppUtils.drawTextOnBitmap(activity, bm1, "" + t.getDriverCount(), f, 60, 37);

								double mg = t.getLat();
								double ng = t.getLng();
								MapMarker marker = new MapMarker(mg, ng);
								Resources res = activity.getResources();
								marker.icon = new BitmapDrawable(res, bm);
								// The station code on the marker is what onDataUpdate compares
								// against retryCount when the marker is tapped.
								marker.stationCode = t.getStCode();
								marker.labelVisible = true;
								activity.mapController.addMarker("stations", marker);
								activity.addressList.add(marker);

								double lat = t.getLat();
								double lng = t.getLng();
								MapMarker busmarker = new MapMarker(lat, lng);
								Resources busres = activity.getResources();
								busmarker.icon = new BitmapDrawable(busres, bm1);
								busmarker.stationCode = t.getStCode();
								// The driver-count marker shares the station's coordinates and
								// code but has no visible label.
								activity.mapController.addMarker("driverCount", busmarker);
								activity.routeList.add(busmarker);
							}
						}
					} catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
				return;
		}
	}

	private final void onShortcutsFailure(Call call, Throwable t)
	{
	}

	private final void onStationAreaFailure(Call call, Throwable t)
	{
	}

	private final void onTaskRequestFailure(Call call, Throwable t)
	{
	}

	private final void onNewsFailure(Call call, Throwable t)
	{
	}
}
