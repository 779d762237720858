/*
 * Defines an abstract base with many abstract layout, swipe and scaling hooks, plus static helpers
 * that stand on their own. The helpers check arguments, find a zip file header by name, decode
 * bytes, build trigger names, percent-encode strings and inflate animation XML. The instance
 * defaults give a no-op reset, report the object as unavailable, and route createClient through
 * buildClient, which throws unless a subclass overrides it. loadAnimation opens a resource parser
 * and hands it to parseAnimationSet, which calls itself to build nested sets.
 */
package app.res;

import app.map2.FinancialViews;

import app.api.ApiClient;
import api.ClientCallbacks;
import api.ClientHandle;
import api.ConnectionFailedListener;
import charsets.ZipCharsets;
import checks.ParamChecks;
import errors.ArgumentFailure;
import helpers.ResourceHelper;
import strings.StringUtil;
import net.lingala.zip4j.model.CentralDirectory;
import zipexceptions.ZipModelException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipModel;
import ziputil.TextChecks;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class  BaseBehavior
{
    /**
     * Static and not final, so a single value is shared by every subclass and any code can replace
     * it.
     */
    public static ResourceHelper resourceHelper;

    /**
     * Subclasses must supply every abstract hook below. No code in this class calls any of them.
     */
    public abstract int getFinalPosition();
    public abstract void setState(int state);
    public abstract void onRelease();
    public abstract boolean isSnapping(float velocity);
    public abstract int getSwipeDirection();
    public abstract void resetState();
    public abstract int getMaxHeight();
    public abstract int getMinHeight();
    public abstract float getScaleFor(int childHeight);
    public abstract int getMarginStart(ViewGroup.MarginLayoutParams marginLp);
    public abstract int getMarginEnd(ViewGroup.MarginLayoutParams marginLp);
    public abstract void applyOffsets(ViewGroup.MarginLayoutParams marginLp, int offsetStart, int offsetEnd);
    public abstract void applyMargin(ViewGroup.MarginLayoutParams marginLp, int margin);
    public abstract boolean isDraggingTo(float x, float y);
    public abstract boolean shouldDismiss(View child, float yVelocity);
    public abstract boolean canScrollFrom(View scrollingChild);
    public abstract int getChildOffset(View child);
    public abstract int getPeekHeight();
    public abstract int getLayoutOffset(CoordinatorLayout parent);
    public abstract void applyTypeface(Typeface typeface, boolean flag);

    /**
     * Returns quietly when item is true. Otherwise it throws ArgumentFailure, using the
     * constructor without a message when message is null.
     */
    public static void requireTrue(String message, boolean item)
    {
        if (!item)
        {
            if (message == null ) {
                throw new ArgumentFailure(0);
            }
            throw new ArgumentFailure(message, 0);
        }
    }
    public static void throwUnreachable(String message)
    {
        // Always throws. Given message "x", the text gets ": x" appended after the prefix. Given
        // null, nothing is appended.
        throw new ArgumentFailure(new StringBuilder("Should never reach here")
                .append(message != null ? ": ".concat(message) : "").toString(), 0);
    }
    /**
     * Checks the model, the name, the central directory and the header list in that order, and
     * throws ZipModelException naming fileName at the first missing one. An empty header list
     * returns null. Otherwise the first header whose name matches ignoring case wins, so
     * "Dir/A.txt" finds "dir/a.txt". Headers whose names fail TextChecks.isNotEmpty are skipped.
     */
    public static FileHeader findFileHeader(ZipModel zipModel, String fileName) throws ZipModelException
    {
        if (zipModel == null)
        {
            throw new ZipModelException(StringUtil.concat(
                    "zip model is null, cannot determine file header with exact match for fileName: ", fileName));
        }
        // The name is rejected when TextChecks.isNotEmpty returns false, before any lookup.
        if (!TextChecks.isNotEmpty(fileName))
        {
            throw new ZipModelException(StringUtil.concat(
                    "file name is null, cannot determine file header with exact match for fileName: ", fileName));
        }
        CentralDirectory centralDirectory = zipModel.getCentralDirectory();
        if (centralDirectory == null)
        {
            throw new ZipModelException(StringUtil.concat(
                    "central directory is null, cannot determine file header with exact match for fileName: ", fileName));
        }
        ArrayList fileHeaders = (ArrayList) centralDirectory.getFileHeaders();
        if (fileHeaders == null)
        {
            throw new ZipModelException(StringUtil.concat(
                    "file Headers are null, cannot determine file header with exact match for fileName: ", fileName));
        }
        if (fileHeaders.size() == 0)
        {
            return null;
        }
        for (FileHeader fileHeader : (ArrayList<FileHeader>) zipModel.getCentralDirectory().getFileHeaders())
        {
            String headerName = fileHeader.getFileName();
            if (!TextChecks.isNotEmpty(headerName) || !fileName.equalsIgnoreCase(headerName))
            {
                continue;
            }
            return fileHeader;
        }
        return null;
    }
    /**
     * An explicit charset always wins. Without one, the unicode flag picks ZipCharsets.UNICODE
     * over ZipCharsets.LEGACY.
     */
    public static String decodeString(byte[] bytes, boolean unicode, Charset charset)
    {
        if (charset != null)
        {
            return new String(bytes, charset);
        }
        if (unicode)
        {
            return new String(bytes, ZipCharsets.UNICODE);
        }
        return new String(bytes, ZipCharsets.LEGACY);
    }
    /**
     * Does nothing by default, so subclasses override it only if they need a reset step.
     */
    public void onReset() {}
    public ApiClient createClient(Context context, Looper looper, FinancialViews signInOptions, ClientCallbacks callbacks, ConnectionFailedListener onConnectionFailedListener, ClientHandle client)
    {
        // Passes every argument through unchanged, so subclasses change behaviour by overriding
        // buildClient.
        return buildClient(context, looper, signInOptions, callbacks , onConnectionFailedListener, client);

    }
    public ApiClient buildClient(
            Context context, Looper looper, FinancialViews signInOptions, ClientCallbacks callbacks,
            ConnectionFailedListener onConnectionFailedListener, ClientHandle client)
    {
        // Any subclass that does not override this method makes createClient throw.
        throw new UnsupportedOperationException( "buildClient must be implemented");
    }
    public boolean isAvailable()
    {
        // Reports unavailable unless a subclass overrides it.
        return false;
    }
    public static String triggerName(String tableName, String triggerType)
    {
        ParamChecks.checkNotNull("tableName", tableName);
        ParamChecks.checkNotNull("triggerType", triggerType);
        // With tableName "users" and triggerType "INSERT", the result is
        // `room_table_modification_trigger_users_INSERT`, wrapped in backticks.
        return "`room_table_modification_trigger_" + tableName + '_' + triggerType + '`';
    }
    public static String urlEncode(String inputStr)
    {
        try
        {
            // URLEncoder form-encodes, turning a space into "+", then the replaces swap "+" for
            // "%20" and turn "!", "'", "(", ")" and "~" back into literal characters. So "a b!"
            // becomes "a%20b!". A "+" in the input is already "%2B", so the first replace does not
            // touch it.
            return URLEncoder.encode(inputStr, "UTF-8").replace("+", "%20").replace("%21", "!")
                    .replace("%27", "'").replace("%28", "(").replace("%29", ")").replace("%7E", "~");
        } catch (UnsupportedEncodingException e)
        {
            // Every Java platform must support UTF-8, so this only rewraps the checked exception.
            throw new RuntimeException(e);
        }


    }
    @Nullable
    public static Animation loadAnimation(@NonNull Context context, int id) {
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getAnimation(id);
            // attrs is an AttributeSet view over the same parser, so it always reflects the tag
            // the parser is currently on.
            return parseAnimationSet(context, parser, null, Xml.asAttributeSet(parser));
        } catch (XmlPullParserException ex) {
            // Either parse failure becomes Resources.NotFoundException, with the original as its
            // cause and the id in hex. For example, id 255 gives "#0xff".
            Resources.NotFoundException rnf =
                    new Resources.NotFoundException("Can't load animation resource ID #0x"
                            + Integer.toHexString(id));
            rnf.initCause(ex);
            throw rnf;
        } catch (IOException ex) {
            Resources.NotFoundException rnf =
                    new Resources.NotFoundException("Can't load animation resource ID #0x"
                            + Integer.toHexString(id));
            rnf.initCause(ex);
            throw rnf;
        } finally {
            // Closes the parser on every path, including after an exception.
            if (parser != null) parser.close();
        }
    }
    /**
     * Reads events until the end tag that closes the level it started on. It builds one Animation
     * per start tag and adds each to parentAnim when a parent is given. It returns the last
     * animation built at its own level, or null if there was no start tag.
     */
    public static Animation parseAnimationSet(Context ctxt, XmlResourceParser parser,
                                               AnimationSet parentAnim, AttributeSet attrs)
            throws IOException, XmlPullParserException {
        final int depth = parser.getDepth();

        Animation animation = null;
        int type;
        String name;

        // Stops at an END_TAG at or above the starting depth, or at END_DOCUMENT. For
        // <set><alpha/></set>, the nested call starts at depth 1: alpha's end tag comes at depth 2
        // and is passed over, and set's end tag at depth 1 ends the loop.
        while (((type=parser.next()) != XmlPullParser.END_TAG ||
                parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {

            if (type != XmlPullParser.START_TAG) continue;
            name = parser.getName();

            if (name.equals("set")) {
                animation = new AnimationSet(ctxt, attrs);
                // The recursive call consumes the set's children and its closing tag, so this loop
                // resumes at the set's next sibling.
                parseAnimationSet(ctxt, parser, (AnimationSet) animation, attrs);
            } else if (name.equals("alpha")) {
                animation = new AlphaAnimation(ctxt, attrs);
            } else if (name.equals("scale")) {
                animation = new ScaleAnimation(ctxt, attrs);
            } else if (name.equals("rotate")) {
                animation = new RotateAnimation(ctxt, attrs);
            } else if (name.equals("translate")) {
                animation = new TranslateAnimation(ctxt, attrs);
            } else {
                // Non-framework animation class.
                // Instantiate using reflection
                try {
                    Class<?> c = Class.forName(name);
                    Constructor<?> ctor = c.getConstructor(Context.class, AttributeSet.class);
                    // Any other tag name must be a class name with a public (Context,
                    // AttributeSet) constructor.
                    animation = (Animation) ctor.newInstance(new Object[]{ctxt, attrs});
                } catch (Exception e) {
                    // Every reflection failure becomes this RuntimeException, which carries only
                    // the message and not the original exception as its cause.
                    throw new RuntimeException("Unknown animation name: " + parser.getName() + " error:"
                            + e.getMessage());
                }
            }

            // The top-level call passes a null parent, so there it only keeps the latest
            // animation.
            if (parentAnim != null) {
                parentAnim.addAnimation(animation);
            }
        }

        return animation;
    }

}
