/*
 * One class serves many unrelated callbacks and helpers. The int kind chosen at construction
 * decides what payload holds and which branch each interface method takes. Constructors build the
 * payload: collections, an emoji text helper, a chosen geometry point, view-model initializers, an
 * image memory cache, a disk-cached HTTP client, package info, or a finished array of Data Matrix
 * codewords. Retrofit callbacks, runAction and the other methods then cast payload to the type
 * their kind expects, so calling a method on an instance built for another kind fails with a
 * ClassCastException. Several kinds drive the main screen: network results recolour a status
 * indicator, apply sync data, save taxi meters, or switch a view flipper back to its first child.
 */
package app.taxi.util;

import alerts.Action;
import app.dialogs.AlertDialogBuilder;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.X_2;

import api.ApiClient;

import barcode.BarcodeDecoder;
import com.google.zxing.BarcodeFormat;

import binder.BinderTransport;
import binder.ParcelCodec;

import binding.MainViewHolder;

import checks.ParamChecks;

import client.ServiceClient;
import client.ServiceProxy;

import com.squareup.picasso.LruCache;

import database.TaxiMeterDbHelper;

import datamatrix.DataMatrixInput;
import datamatrix.DataMatrixRules;
import datamatrix.EncodingEdge;
import datamatrix.EncodingMode;

import deferred.DeferredStep;

import app.dependency.DelayedClickListener;
import app.dependency.ListenerRunner;

import app.dialog.ActionClickListener;
import app.dialog.CancelTripHandler;

import ean.Ean13Encoder;

import emoji.EmojiInputWatcher;
import emoji.EmojiTextHelper;
import emoji.WatcherEditableFactory;

import com.google.zxing.common.BitMatrix;

import geometry.SegmentPoint;

import app.ui.handlers.MainActivityCallback;
import app.ui.handlers.MainServiceConnection;
import app.ui.handlers.NavigationPromptTask;
import app.ui.handlers.SessionFactory;

import okhttp3.Route;
import http.DiskCache;
import http.HttpClient;
import http.HttpClientBuilder;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.services.LocationFinder;
import ir.welvotia.driver.model.Contact;
import ir.welvotia.driver.model.StationIO;
import ir.welvotia.driver.model.Status;
import ir.welvotia.driver.model.Sync;
import ir.welvotia.driver.model.TaxiMeter;
import ir.welvotia.driver.view.activities.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.TreeMap;

import location.LocationBinder;
import location.TaskRunnable;

import app.map2.FinancialViews;

import migration.SchemaMigration;

import models.InitializerEntry;
import models.ModelExtras;

import navigation.MapNavigator;

import preconditions.ArgumentChecks;

import app.dialogs.LoadingDialog;

import app.signin.ExecuteParams;

import requests.ParcelableRequest;

import app.res.ColorIds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.screens.MeterResponseCallback;
import app.screens.TaxiMeterFragment;

import app.socket.SocketManager;

import app.support.AppPreferences;

import tasks.CompletionSource;

import app.text.StringBuilderFactory;

import app.ui.CallbackDispatcher;
import app.ui.ItemViewHolder;
import app.ui.ReasonLongClickListener;
import app.ui.SeatClickListener;
import app.ui.StationAdapter;

/**
 * The class implements several callback interfaces at once so one object can be handed to
 * Retrofit, dialogs, barcode encoding and service calls. Only the methods that match its kind use
 * payload correctly.
 */
public final class ActionListener
    implements ExecuteParams,
        Callback,
        X_2,
        BarcodeDecoder,
        Action,
        com.squareup.picasso.Callback {

  @Override
  public void onError(Exception e) {
  }

  /**
   * Kind selects the branch in onFailure, onResponse and runAction. Callbacks use 12, 18, 19, 21
   * and a default. runAction uses 20, 23, 24, 27 and a default.
   */
  public final int kind;
  /**
   * Payload is untyped, so each method casts it to what its kind stores. Only constructors assign
   * it.
   */
  public Object payload;

  /**
   * Used when the caller already has the object the kind needs, such as a LocationFinder for kind
   * 12 or a MainServiceConnection for the status methods.
   */
  public ActionListener(int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
  }

  /**
   * Kind 6 gets the map that addMigrations fills and kind 17 the encoder that decode delegates to.
   * Every other kind gets an empty LinkedHashSet like the one removeRoute edits.
   */
  public ActionListener(int kind) {
    this.kind = kind;
    switch (kind) {
      case 6:
        this.payload = new LinkedHashMap();
        return;
      case 17:
        this.payload = new Ean13Encoder(0);
        return;
      default:
        this.payload = new LinkedHashSet();
    }
  }

  public ActionListener(EditText editText) {
    this.kind = 2;
    ArgumentChecks.requireNonNull("editText cannot be null", editText);
    ListenerRunner listenerRunner = new ListenerRunner();
    listenerRunner.editText = editText;
    // The watcher is stored in the runner and also registered on the field, so the runner holds
    // the same instance that receives text changes.
    EmojiInputWatcher watcher = new EmojiInputWatcher(editText);
    listenerRunner.textWatcher = watcher;
    editText.addTextChangedListener(watcher);
    // Double-checked locking. The unsynchronized test skips the lock once the shared factory
    // exists, and the second test inside the lock stops two threads from each building one.
    if (WatcherEditableFactory.instance == null) {
      synchronized (WatcherEditableFactory.lock) {
        if (WatcherEditableFactory.instance == null) {
          WatcherEditableFactory factory = new WatcherEditableFactory();
          try {
            // The class is looked up with initialize set to false, so it is only located, not
            // initialized. If the lookup throws, the factory is still published, just without a
            // watcher class.
            WatcherEditableFactory.watcherClass =
                Class.forName(
                    "android.text.DynamicLayout$ChangeWatcher",
                    false,
                    WatcherEditableFactory.class.getClassLoader());
          } catch (Throwable unused) {
            // the watcher class is optional
          }
          WatcherEditableFactory.instance = factory;
        }
      }
    }
    // Every field passed to this constructor shares the one factory instance.
    editText.setEditableFactory(WatcherEditableFactory.instance);
    this.payload = listenerRunner;
  }

  public ActionListener(TextView textView) {
    this.kind = 3;
    ArgumentChecks.requireNonNull("textView cannot be null", textView);
    this.payload = new EmojiTextHelper(textView);
  }

  /** Keeps a copy of the point that lies closest to the centre of the four given points. */
  public ActionListener(SegmentPoint q1, SegmentPoint q2, SegmentPoint q3, SegmentPoint q4) {
    this.kind = 1;
    // Example: (0,0), (2,0), (0,2) and (3,3) give the centre (1.25,1.25). Both (2,0) and (0,2) are
    // about 1.458 away, and (2,0) wins because it comes first.
    SegmentPoint[] points = {q1, q2, q3, q4};
    double sumX = 0.0d;
    double sumY = 0.0d;
    for (int i = 0; i < 4; i++) {
      SegmentPoint point = points[i];
      sumX += point.x;
      sumY += point.y;
    }
    double centerX = sumX / 4.0d;
    double centerY = sumY / 4.0d;
    SegmentPoint nearest = null;
    double minDistance = Double.MAX_VALUE;
    for (int i2 = 0; i2 < 4; i2++) {
      SegmentPoint point = points[i2];
      double dx = centerX - point.x;
      double dy = centerY - point.y;
      double distance = Math.sqrt((dy * dy) + (dx * dx));
      // The i2 == 0 test makes the first point the starting candidate whatever its distance. The
      // strict less-than keeps the earlier point on a tie.
      if (i2 == 0 || distance < minDistance) {
        nearest = points[i2];
        minDistance = distance;
      }
    }
    // A new SegmentPoint is built from the winning point rather than storing the argument itself.
    this.payload = new SegmentPoint(nearest);
  }

  public ActionListener(InitializerEntry[] initializers) {
    this.kind = 13;
    ParamChecks.checkNotNull("initializers", initializers);
    this.payload = initializers;
  }

  /**
   * Kinds 10 and 11 build the image memory cache and the disk-backed HTTP client. Any other kind
   * stores this app's PackageInfo, or null when the package lookup fails.
   */
  public ActionListener(Context context, int kind) {
    this.kind = kind;
    switch (kind) {
      case 10:
        {
          // The large-heap flag picks getLargeMemoryClass over getMemoryClass. The megabyte figure
          // is turned into bytes before dividing, so 256 gives 268435456 / 7 = 38347922 bytes.
          ActivityManager activityManager =
              (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
          // a seventh of the memory class available to the app
          this.payload =
              new LruCache(
                  (int)
                      (((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0
                              ? activityManager.getLargeMemoryClass()
                              : activityManager.getMemoryClass())
                          * 1048576L
                          / 7L));
          break;
        }
      case 11:
        {
          // The cache directory is created if missing, and the mkdirs result is ignored.
          File file = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
          if (!file.exists()) {
            file.mkdirs();
          }
          long cacheSize = 5242880L;
          try {
            StatFs statFs = new StatFs(file.getAbsolutePath());
            // The target is one fiftieth of the filesystem's total bytes, not its free space.
            cacheSize = statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 50L;
          } catch (IllegalArgumentException unused) {
            // keep the default size
          }
          // The size is clamped between 5 MiB and 50 MiB. A 100 MB volume gives 2 MB and is raised
          // to 5 MiB, while a 64 GiB volume gives about 1.37 GB and is capped at 50 MiB.
          long maxSize = Math.max(Math.min(cacheSize, 52428800L), 5242880L);
          HttpClientBuilder builder = new HttpClientBuilder();
          builder.cache = new DiskCache(file, maxSize);
          this.payload = new HttpClient(builder);
          break;
        }
      default:
        // Payload is set to null first so it stays null, not unset, when getPackageInfo throws.
        this.payload = null;
        try {
          this.payload =
              context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
        }
        break;
    }
  }

  /** Builds the Data Matrix codewords for the chain of edges ending in {@code solution}. */
  public ActionListener(EncodingEdge solution) {
    // Walks the edge chain backwards from the final edge and prepends each edge's codewords, so
    // the list ends up in forward order. length counts the codewords of the current run of
    // same-mode edges for the base 256 header.
    this.kind = 14;
    DataMatrixInput input = solution.input;
    ArrayList list = new ArrayList();
    ArrayList randomizePositions = new ArrayList();
    ArrayList randomizeLengths = new ArrayList();
    EncodingMode mode = solution.mode;
    // When the last edge is in C40, TEXT or X12 and does not end in ASCII, 254 goes at the very
    // end and counts as one codeword of the last run.
    int length =
        (mode != EncodingMode.C40 && mode != EncodingMode.TEXT && mode != EncodingMode.X12)
                || solution.getEndMode() == EncodingMode.ASCII
            ? 0
            : prepend(new byte[] {(byte) 254}, list);
    EncodingEdge edge = solution;
    while (edge != null) {
      EncodingMode edgeMode = edge.mode;
      int characterLength = edge.characterLength;
      int position = edge.fromPosition;
      DataMatrixInput edgeInput = edge.input;
      byte[] bytes;
      switch (edgeMode) {
        case ASCII:
          if (edgeInput.isEci(position)) {
            // An ECI is written as 241 followed by its value plus one.
            bytes = new byte[] {(byte) 241, (byte) (edgeInput.getEciValue(position) + 1)};
          } else if (DataMatrixRules.isExtendedAscii(edgeInput.charAt(position), edgeInput.fnc1)) {
            // Characters the rules treat as extended become 235 followed by the character minus
            // 127; for example, 200 becomes 235, 73.
            bytes = new byte[] {(byte) 235, (byte) (edgeInput.charAt(position) - 127)};
          } else if (characterLength == 2) {
            // Two digits share one codeword. For "47", tens is 40, and '7' (55) plus 40 plus 82
            // gives 177, which is 130 plus the pair value.
            int tens = (edgeInput.charAt(position) - 48) * 10;
            bytes = new byte[] {(byte) (edgeInput.charAt(position + 1) + tens + 82)};
          } else {
            // FNC1 is written as 232, and any other character as its code plus one, so 'A' (65)
            // becomes 66.
            bytes =
                edgeInput.isFnc1(position)
                    ? new byte[] {(byte) 232}
                    : new byte[] {(byte) (edgeInput.charAt(position) + 1)};
          }
          break;
        case B256:
          bytes = new byte[] {(byte) edgeInput.charAt(position)};
          break;
        case C40:
          bytes = edge.getC40Words(edgeInput.fnc1, true);
          break;
        case TEXT:
          bytes = edge.getC40Words(edgeInput.fnc1, false);
          break;
        case X12:
          {
            // Each group of three characters packs into two bytes. Integer division drops any
            // leftover, so 7 characters give 4 bytes covering the first six.
            int wordCount = characterLength / 3 * 2;
            bytes = new byte[wordCount];
            for (int i = 0; i < wordCount; i += 2) {
              int start = i / 2 * 3 + position;
              EncodingEdge.setC40Word(
                  bytes,
                  i,
                  EncodingEdge.getX12Value(edgeInput.charAt(start)),
                  EncodingEdge.getX12Value(edgeInput.charAt(start + 1)),
                  EncodingEdge.getX12Value(edgeInput.charAt(start + 2)));
            }
            break;
          }
        case EDIFACT:
          {
            // Four 6-bit values share three bytes. The first position past the last input
            // character gets 31, and any later position gets 0.
            int groups = (int) Math.ceil(characterLength / 4.0);
            bytes = new byte[groups * 3];
            int last = Math.min(characterLength + position - 1, edgeInput.codes.length - 1);
            for (int i = 0; i < groups; i += 3) {
              int[] values = new int[4];
              for (int k = 0; k < 4; k++) {
                if (position <= last) {
                  values[k] = edgeInput.charAt(position) & 0x3f;
                  position++;
                } else {
                  values[k] = position == last + 1 ? 31 : 0;
                }
              }
              // Example: values 1, 2, 3 and 4 pack to 270532, which splits into the bytes 4, 32
              // and 196.
              int packed = values[0] << 18 | values[1] << 12 | values[2] << 6 | values[3];
              bytes[i] = (byte) (packed >> 16 & 0xff);
              bytes[i + 1] = (byte) (packed >> 8 & 0xff);
              bytes[i + 2] = (byte) (packed & 0xff);
            }
            break;
          }
        default:
          bytes = new byte[0];
          break;
      }
      // length keeps growing so the run's total is known when the run closes below.
      length = prepend(bytes, list) + length;
      edge = edge.previous;
      // A run closes when the chain ends or the previous edge has another mode. Only then are the
      // base 256 header and the latch placed in front of the run.
      if (edge == null || edge.mode != edgeMode) {
        if (edgeMode == EncodingMode.B256) {
          int headerLength;
          // Up to 249 bytes, the length fits in one byte. Longer runs use two bytes, ordered
          // length/250+249 then length%250, so 300 becomes 250, 50.
          if (length <= 249) {
            list.add(0, Byte.valueOf((byte) length));
            headerLength = 1;
          } else {
            list.add(0, Byte.valueOf((byte) (length % 250)));
            list.add(0, Byte.valueOf((byte) (length / 250 + 249)));
            headerLength = 2;
          }
          // list.size() here is the distance from the header to the end of the list. All later
          // writes are prepends, so that distance stays valid for the randomization loop.
          randomizePositions.add(Integer.valueOf(list.size()));
          randomizeLengths.add(Integer.valueOf(length + headerLength));
        }
        // latch from the previous edge's end mode into this edge's mode
        EncodingMode endMode = edge == null ? EncodingMode.ASCII : edge.getEndMode();
        byte[] latch = new byte[0];
        switch (endMode) {
          // From ASCII or B256, the single latch byte of the target mode is enough.
          case ASCII:
          case B256:
            switch (edgeMode) {
              case B256:
                latch = new byte[] {(byte) 231};
                break;
              case C40:
                latch = new byte[] {(byte) 230};
                break;
              case TEXT:
                latch = new byte[] {(byte) 239};
                break;
              case X12:
                latch = new byte[] {(byte) 238};
                break;
              case EDIFACT:
                latch = new byte[] {(byte) 240};
                break;
              default:
                break;
            }
            break;
          case C40:
          case TEXT:
          case X12:
            // Leaving C40, TEXT or X12 for another mode takes 254 first, then the target mode's
            // latch if it has one. Staying in the same mode adds nothing.
            if (edgeMode != endMode) {
              switch (edgeMode) {
                case ASCII:
                  latch = new byte[] {(byte) 254};
                  break;
                case B256:
                  latch = new byte[] {(byte) 254, (byte) 231};
                  break;
                case C40:
                  latch = new byte[] {(byte) 254, (byte) 230};
                  break;
                case TEXT:
                  latch = new byte[] {(byte) 254, (byte) 239};
                  break;
                case X12:
                  latch = new byte[] {(byte) 254, (byte) 238};
                  break;
                case EDIFACT:
                  latch = new byte[] {(byte) 254, (byte) 240};
                  break;
                default:
                  break;
              }
            }
            break;
          default:
            break;
        }
        prepend(latch, list);
        // The reset makes the next run's header count only its own codewords.
        length = 0;
      }
    }
    int macroId = input.macroId;
    // Macro value 5 adds 236 and value 6 adds 237 in front of everything else.
    if (macroId == 5) {
      prepend(new byte[] {(byte) 236}, list);
    } else if (macroId == 6) {
      prepend(new byte[] {(byte) 237}, list);
    }
    // This is prepended after the macro byte, so 232 becomes the very first codeword when fnc1 is
    // set.
    if (input.fnc1 > 0) {
      prepend(new byte[] {(byte) 232}, list);
    }
    // 255-state randomization of the base 256 segments
    for (int i = 0; i < randomizePositions.size(); i++) {
      // Converts the stored distance from the end back into an absolute index into the final list.
      int start = list.size() - ((Integer) randomizePositions.get(i)).intValue();
      int count = (Integer) randomizeLengths.get(i);
      for (int k = 0; k < count; k++) {
        int index = start + k;
        int value = ((Byte) list.get(index)).byteValue() & 0xff;
        // Adds a value derived from the 1-based position. For index 0 holding 10, 149 % 255 + 1 +
        // 10 gives 160, and sums over 255 wrap by subtracting 256.
        int randomized = (index + 1) * 149 % 255 + 1 + value;
        if (randomized > 255) {
          randomized -= 256;
        }
        list.set(index, (byte) randomized);
      }
    }
    // The smallest symbol that holds the data decides how many codewords are needed.
    int capacity = solution.getMinSymbolSize(list.size());
    if (list.size() < capacity) {
      // The first padding codeword is 129, written as a signed byte, and it is added only when
      // there is room.
      list.add(Byte.valueOf((byte) -127));
    }
    // fill the remaining capacity with randomized pad codewords
    while (list.size() < capacity) {
      // Example: with 5 codewords, 6 * 149 % 253 is 135, and 135 plus 130 is 265. That is over
      // 254, so the pad is 135 - 124 = 11.
      int pseudoRandom = (list.size() + 1) * 149 % 253;
      int pad = pseudoRandom + 130;
      if (pad > 254) {
        pad = pseudoRandom - 124;
      }
      list.add(Byte.valueOf((byte) pad));
    }
    // The list is unboxed into the array stored as payload, which is the only result of this
    // constructor.
    byte[] encoded = new byte[list.size()];
    this.payload = encoded;
    for (int i = 0; i < encoded.length; i++) {
      encoded[i] = (Byte) list.get(i);
    }
  }

  /** Inserts {@code bytes} at the front of {@code list} and returns how many were added. */
  public static int prepend(byte[] bytes, ArrayList list) {
    // Walks the bytes backwards so that, after each insert at index 0, they keep their order at
    // the front. Each insert shifts the whole list, so long inputs cost quadratic time.
    for (int i = bytes.length - 1; i >= 0; i--) {
      list.add(0, Byte.valueOf(bytes[i]));
    }
    return bytes.length;
  }

  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
    // The cast to T is unchecked and erased, so the checked exception is thrown unchanged. The
    // declared RuntimeException return only lets callers write throw rethrow(th); no value is ever
    // returned.
    throw (T) th;
  }

  /**
   * Always throws, because creating a model here needs the two-argument f with extras.
   */
  @Override
  public ViewModel a(Class cls) {
    throw new UnsupportedOperationException(
        "Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
  }

  @Override
  public void accept(Object client, Object completion) {
    try {
      com.google.android.gms.common.internal.a_2 serviceClient = (ServiceClient) client;
      CompletionSource completionSource = (CompletionSource) completion;
      // The proxy's descriptor becomes the interface token, and its remote binder receives the
      // call.
      BinderTransport transport = (ServiceProxy) serviceClient.q();
      Parcel parcelObtain = Parcel.obtain();
      parcelObtain.writeInterfaceToken(transport.descriptor);
      int loaded = ParcelCodec.loaded;
      Parcelable request = (ParcelableRequest) this.payload;
      // A leading int says whether a request follows: 0 for none, or 1 placed before the request's
      // own parcel data.
      if (request == null) {
        parcelObtain.writeInt(0);
      } else {
        parcelObtain.writeInt(1);
        request.writeToParcel(parcelObtain, 0);
      }
      try {
        // Uses transaction code 1 with a null reply parcel and flag 1, which is IBinder's one-way
        // flag, so no reply is read back.
        transport.remote.transact(1, parcelObtain, null, 1);
      } finally {
        // The parcel is recycled even if transact throws.
        parcelObtain.recycle();
      }
      // The task is completed with null only after transact returns. Any failure skips this step
      // and is rethrown unchecked.
      completionSource.task.setResult(null);
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Groups migrations by start version, each group in a TreeMap keyed and sorted by end version.
   * Payload must be the LinkedHashMap that kind 6 creates.
   */
  public void addMigrations(SchemaMigration... migrations) {
    ParamChecks.checkNotNull("migrations", migrations);
    for (SchemaMigration migration : migrations) {
      int fromVersion = migration.fromVersion;
      LinkedHashMap linkedHashMap = (LinkedHashMap) this.payload;
      Integer key = Integer.valueOf(fromVersion);
      Object obj = linkedHashMap.get(key);
      if (obj == null) {
        obj = new TreeMap();
        linkedHashMap.put(key, obj);
      }
      TreeMap treeMap = (TreeMap) obj;
      int toVersion = migration.toVersion;
      // A second migration with the same start and end versions replaces the first after a
      // warning, so the last one passed wins.
      if (treeMap.containsKey(Integer.valueOf(toVersion))) {
        Log.w(
            "ROOM",
            "Overriding migration " + treeMap.get(Integer.valueOf(toVersion)) + " with " + migration);
      }
      treeMap.put(Integer.valueOf(toVersion), migration);
    }
  }

  /**
   * Synchronized on this instance. Payload must be the LinkedHashSet made for the default kind.
   */
  public synchronized void removeRoute(Route route) {
    ParamChecks.checkNotNull("route", route);
    ((LinkedHashSet) this.payload).remove(route);
  }

  public void releaseListeners(DelayedClickListener delayedClickListener) {
    FinancialViews financialViews = (FinancialViews) this.payload;
    // The delegate is set before the queued steps run, and the steps run in queue order.
    financialViews.delegate = delayedClickListener;
    Iterator it = ((LinkedList) financialViews.pendingSteps).iterator();
    while (it.hasNext()) {
      ((DeferredStep) it.next()).execute();
    }
    ((LinkedList) financialViews.pendingSteps).clear();
    // The queue is emptied and the saved state dropped after the steps run, so each queued step
    // runs once.
    financialViews.savedState = null;
  }

  @Override
  public BitMatrix decode(
      String str, BarcodeFormat barcodeFormat, int width, int height, EnumMap enumMap) {
    // Only UPC-A is accepted; other formats throw IllegalArgumentException before the encoder is
    // touched.
    if (barcodeFormat != BarcodeFormat.UPC_A) {
      throw new IllegalArgumentException("Can only encode UPC-A, but got " + barcodeFormat);
    }
    // A UPC-A value becomes EAN-13 by adding a leading zero, so "036000291452" is encoded as
    // "0036000291452". Payload must be the encoder that kind 17 creates.
    return ((Ean13Encoder) this.payload)
        .decode(
            StringBuilderFactory.concat("0", str),
            BarcodeFormat.EAN_13,
            width,
            height,
            enumMap);
  }

  @Override
  public ViewModel f(Class cls, ModelExtras extras) {
    ViewModel viewModel = null;
    // There is no break, so when several entries match the class, the last one decides. A result
    // that is not a ViewModel counts as null.
    for (InitializerEntry entry : (InitializerEntry[]) this.payload) {
      if (ParamChecks.areEqual(entry.modelClass, cls)) {
        Object created = entry.factory.invoke(extras);
        viewModel = created instanceof ViewModel ? (ViewModel) created : null;
      }
    }
    // Throws when no entry matched, or when the deciding factory returned something other than a
    // ViewModel.
    if (viewModel != null) {
      return viewModel;
    }
    throw new IllegalArgumentException(
        "No initializer set for given class ".concat(cls.getName()));
  }

  /**
   * Shows the location on the activity with false as its second argument, then updates the taxi
   * meter. Any exception is printed and swallowed.
   */
  public void handleLocation(Location location) {
    MainServiceConnection mainServiceConnection = (MainServiceConnection) this.payload;
    try {
      MainActivity activity = mainServiceConnection.activity;
      boolean running = MainActivity.isRunning;
      activity.showLocation(location, false);
      mainServiceConnection.activity.updateTaxiMeter(false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Maps -1 to red, 0 to yellow, 1 to green and every other value to gray. Exceptions are printed
   * and ignored.
   */
  public void updateStatusColor(int status) {
    MainServiceConnection mainServiceConnection = (MainServiceConnection) this.payload;
    try {
      if (status == -1) {
        MainActivity activity = mainServiceConnection.activity;
        ((MainViewHolder) activity.binding.content)
            .statusIndicator
            .setBackgroundColor(activity.getColor(ColorIds.red));
      } else if (status == 0) {
        MainActivity activity = mainServiceConnection.activity;
        ((MainViewHolder) activity.binding.content)
            .statusIndicator
            .setBackgroundColor(activity.getColor(ColorIds.yellow));
      } else if (status != 1) {
        MainActivity activity = mainServiceConnection.activity;
        ((MainViewHolder) activity.binding.content)
            .statusIndicator
            .setBackgroundColor(activity.getColor(ColorIds.gray));
      } else {
        MainActivity activity = mainServiceConnection.activity;
        ((MainViewHolder) activity.binding.content)
            .statusIndicator
            .setBackgroundColor(activity.getColor(ColorIds.green));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(Call call, Throwable th) {
    // A failed kind 12 sync turns the status red. Kinds 18 and 21 hide the progress view, 8 being
    // View.GONE. Kind 19 returns the flipper to its first child, and every other kind dismisses
    // the loading dialog.
    switch (this.kind) {
      case 12:
        {
          th.printStackTrace();
          ActionListener actionListener = ((LocationFinder) this.payload).listener;
          if (actionListener != null) {
            actionListener.updateStatusColor(-1);
          }
          break;
        }
      case 18:
        ((MainActivityCallback) this.payload).activity.progressLoading.setVisibility(View.GONE);
        th.printStackTrace();
        break;
      case 19:
        ((MainViewHolder) ((MainActivity) ((CancelTripHandler) this.payload).target).binding.content)
            .flipper
            .setDisplayedChild(0);
        break;
      case 21:
        ((MainActivityCallback) this.payload).activity.progressLoading.setVisibility(View.GONE);
        th.printStackTrace();
        break;
      default:
        LoadingDialog.dismiss();
        break;
    }
  }

  @Override
  public void onResponse(Call call, Response response) {
    switch (this.kind) {
      case 12:
        {
          // An unsuccessful response leaves the status colour unchanged. Only an exception thrown
          // inside this block turns it red.
          LocationFinder locationFinder = (LocationFinder) this.payload;
          try {
            if (response.isSuccessful()) {
              ActionListener actionListener = locationFinder.listener;
              if (actionListener != null) {
                actionListener.updateStatusColor(1);
              }
              // Socket status 0 disconnects the shared socket, and an online flag of 1 posts the
              // status text to the main handler.
              if (((Sync) response.body()).getSocketStatus() == 0) {
                SocketManager.getInstance().disconnect();
              }
              if (((Sync) response.body()).getIsOnline() == 1) {
                String statusStr = ((Sync) response.body()).getStatusStr();
                MyApp.mainHandler.post(new TaskRunnable(0, locationFinder, statusStr));
              }
              if (locationFinder.listener != null) {
                // With tracking enabled, the sync is applied with the stored default location;
                // otherwise it uses the finder's last location. Either failure is printed and does
                // not stop the preference write below.
                if (MyApp.settings.isLocationSelected()) {
                  ActionListener listener = locationFinder.listener;
                  Sync sync = (Sync) response.body();
                  Location location = MyApp.settings.getSelectedLocation();
                  try {
                    MainActivity.applySync(
                        ((MainServiceConnection) listener.payload).activity, sync, location);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                } else {
                  ActionListener listener = locationFinder.listener;
                  Sync sync = (Sync) response.body();
                  Location lastLocation = locationFinder.lastLocation;
                  try {
                    MainActivity.applySync(
                        ((MainServiceConnection) listener.payload).activity, sync, lastLocation);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              }
              AppPreferences appPreferences = MyApp.settings;
              int manualStRegister = ((Sync) response.body()).getManualStRegister();
              SharedPreferences.Editor editor = appPreferences.prefsEditor;
              // commit writes synchronously on this thread, unlike apply.
              editor.putInt("key29", manualStRegister);
              editor.commit();
            }
          } catch (Exception e) {
            e.printStackTrace();
            ActionListener actionListener2 = locationFinder.listener;
            if (actionListener2 != null) {
              actionListener2.updateStatusColor(-1);
            }
          }
          return;
        }
      case 18:
        {
          // The progress view is hidden below whether or not the response succeeded.
          boolean successful = response.isSuccessful();
          MainActivityCallback callback = (MainActivityCallback) this.payload;
          if (successful) {
            LocationBinder locationBinder = MainActivity.locationBinder;
            // The finder's last location is uploaded only when the location binder is set.
            if (locationBinder != null) {
              LocationFinder locationFinder2 = locationBinder.finder;
              locationFinder2.uploadLocation(locationFinder2.lastLocation);
            }
            MainActivity.applySync(
                callback.activity, (Sync) response.body(), MyApp.settings.getLastLocation());
          }
          callback.activity.progressLoading.setVisibility(View.GONE);
          break;
        }
      case 19:
        {
          CancelTripHandler handler = (CancelTripHandler) this.payload;
          ((MainViewHolder) ((MainActivity) handler.target).binding.content)
              .flipper
              .setDisplayedChild(0);
          // The flipper reset above runs for every response. Only a successful one stores the
          // status and asks the activity to close the trip.
          if (response.isSuccessful()) {
            ((Status) response.body()).getClass();
            AppPreferences appPreferences = MyApp.settings;
            int status = ((Status) response.body()).getStatus();
            SharedPreferences.Editor editor = appPreferences.prefsEditor;
            editor.putInt("key59", status);
            editor.commit();
            ((MainActivity) handler.target).requestCloseTrip();
          }
          break;
        }
      case 21:
        // The location refresh runs whether or not the response succeeded, and the body's getClass
        // call only acts as a null check.
        if (response.isSuccessful()) {
          ((StationIO) response.body()).getClass();
        }
        MainActivity.refreshLocation();
        break;
      default:
        if (response.isSuccessful()) {
          // On success, the returned meter replaces the list item at the clicked seat and is saved
          // and started in the database under its code. The fragment ticks if a callback is
          // registered.
          TaxiMeter taxiMeter = (TaxiMeter) response.body();
          CallbackDispatcher dispatcher = (CallbackDispatcher) this.payload;
          taxiMeter.setChairPosition(((SeatClickListener) dispatcher.target).position);
          SeatClickListener seatClickListener = (SeatClickListener) dispatcher.target;
          TaxiMeterDbHelper.getInstance(seatClickListener.holder.context).saveMeter(taxiMeter, -1);
          TaxiMeterDbHelper.getInstance(seatClickListener.holder.context)
              .startMeter("" + taxiMeter.getTmCode());
          seatClickListener.holder.items.set(seatClickListener.position, taxiMeter);
          seatClickListener.holder.refreshItem(seatClickListener.position);
          seatClickListener.holder.updateTotals();
          MeterResponseCallback meterResponseCallback = seatClickListener.holder.meterCallback;
          if (meterResponseCallback != null) {
            TaxiMeterFragment.tick(meterResponseCallback.fragment, true);
          }
          MainActivity.refreshLocation();
        }
        // The loading dialog is dismissed for every response, successful or not.
        LoadingDialog.dismiss();
        break;
    }
  }

  @Override
  public void onSuccess() {
    ((ItemViewHolder) this.payload).icon.setVisibility(View.VISIBLE);
  }

  @Override
  public void runAction() {
    switch (this.kind) {
      case 20:
        {
          NavigationPromptTask navigationPromptTask = (NavigationPromptTask) this.payload;
          MapNavigator.navigate(navigationPromptTask.latitude, navigationPromptTask.longitude);
          break;
        }
      case 23:
        {
          ReasonLongClickListener reasonLongClickListener = (ReasonLongClickListener) this.payload;
          CancelTripHandler handler = (CancelTripHandler) reasonLongClickListener.adapter.extra;
          // getClass() acts as a null check on the handler before the request is built.
          handler.getClass();
          // Cancels with the handler's station id and the chosen reason. The result goes to a kind
          // 14 CallbackDispatcher holding the same handler.
          new ApiClient()
              .service(true)
              .CancelTrip(handler.stationId, reasonLongClickListener.reason.getReasonId())
              .enqueue(new CallbackDispatcher(14, handler));
          break;
        }
      case 24:
        new ApiClient()
            .service(true)
            .dynamicPath(((Contact) ((ActionClickListener) this.payload).target).getPath())
            .enqueue(new SessionFactory(4));
        break;
      // Reached from the confirmation dialog below, whose listener holds the confirming
      // ActionListener as payload. The casts require that listener's payload to be a
      // CancelTripHandler whose target is a StationAdapter.
      case 27:
        ((StationAdapter) ((CancelTripHandler) ((ActionListener) this.payload).payload).target)
            .getClass();
        new ApiClient().service(true).enterExitStation(0, 0).enqueue(new SessionFactory(5));
        break;
      default:
        {
          // asks for confirmation before leaving the station
          AlertDialogBuilder tempBuilder = new AlertDialogBuilder(MyApp.currentActivity, 3);
          tempBuilder.setTitle("هشدار");
          // The message text is read from settings, with a built-in fallback.
          tempBuilder.setMessage(
              MyApp.settings.getDecryptedString("key79", "آیا قصد خروج دارید؟"));
          // The positive button gets a kind 27 listener wrapping this instance, so confirming runs
          // case 27 above. The negative button has no listener.
          tempBuilder.setPositiveButton("بله", new ActionListener(27, this));
          tempBuilder.setNegativeButton("خیر", null);
          tempBuilder.show();
          break;
        }
    }
  }
}
