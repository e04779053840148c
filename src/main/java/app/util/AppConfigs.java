/*
 * Maps small integer codes, mostly starting at 1, to names, numbers, flags, host strings and
 * string resources, and also holds StringBuilder helpers. Each lookup is its own switch table with
 * no shared state. Codes that are not mapped either throw a NullPointerException through throw
 * null or return the text "null", depending on the method. getMessageForCode chains
 * getMessageResId into Context.getString. apply implements Transform by mapping an Android
 * lifecycle event to the event that closes its scope, and throws once no closing event remains.
 */
package app.util;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStore;

import com.uber.autodispose.lifecycle.LifecycleEndedException;

import app.callback.Transform;

import jp.seibugroup.club.R;

import kotlin.jvm.internal.Intrinsics;


/**
 * class AppConfigs : アプリ基本情報
 */
public final class AppConfigs implements Transform {

    /**
     * 環境該当
     */
    public static final String environmentName(int env) {
        // Codes 1..12 map to one name each: 1 is "prod", 12 is "dev", and 2..11 are numbered
        // staging names whose suffix is one less than the code, e.g. 5 gives "stg4". Any other
        // code reaches throw null, which raises NullPointerException.
        switch (env) {
            case 1:
                return "prod";
            case 2:
                return "stg1";
            case 3:
                return "stg2";
            case 4:
                return "stg3";
            case 5:
                return "stg4";
            case 6:
                return "stg5";
            case 7:
                return "stg6";
            case 8:
                return "stg7";
            case 9:
                return "stg8";
            case 10:
                return "stg9";
            case 11:
                return "stg10";
            case 12:
                return "dev";
            default:
                throw null;
        }
    }

    /**
     * 言語コード該当
     */
    public static final String languageCode(int language) {
        // Codes 3 and 4 both yield "zh", while countryCode gives "CN" for 3 and "TW" for 4, so the
        // language code alone does not tell those two codes apart. Codes outside 1..5 throw
        // NullPointerException.
        switch (language) {
            case 1:
                return "ja";
            case 2:
                return "en";
            case 3:
                return "zh";
            case 4:
                return "zh";
            case 5:
                return "ko";
            default:
                throw null;
        }
    }

    /**
     * 国コード該当
     */
    public static final String countryCode(int country) {
        // Uses the same 1..5 range as languageCode, so one code read through both methods yields a
        // pair such as 2 -> "en" and "US".
        switch (country) {
            case 1:
                return "JP";
            case 2:
                return "US";
            case 3:
                return "CN";
            case 4:
                return "TW";
            case 5:
                return "KR";
            default:
                throw null;
        }
    }

    /**
     * Subtracts one from codes 1..5 and returns a long, so 3 gives 2L. Codes of 0 or above 5 throw
     * NullPointerException instead of returning a negative or out-of-range value.
     */
    public static final long toCounterValue(int value) {
        switch (value) {
            case 1:
                return 0L;
            case 2:
                return 1L;
            case 3:
                return 2L;
            case 4:
                return 3L;
            case 5:
                return 4L;
            default:
                throw null;
        }
    }

    /**
     * ライフサイクルイベントに対応する終了イベントを返す
     */
    @Override
    public Object apply(Object stage) {
        // The cast throws ClassCastException if stage is not a Lifecycle.Event, and a null stage
        // throws NullPointerException at the switch.
        Lifecycle.Event event = (Lifecycle.Event) stage;
        Lifecycle.Event next;
        // Each opening event maps to its counterpart, e.g. ON_RESUME gives ON_PAUSE. ON_PAUSE has
        // no closing event of its own, so it maps on to ON_STOP.
        switch (event) {
            case ON_CREATE:
                next = Lifecycle.Event.ON_DESTROY;
                break;
            case ON_START:
                next = Lifecycle.Event.ON_STOP;
                break;
            case ON_RESUME:
                next = Lifecycle.Event.ON_PAUSE;
                break;
            case ON_PAUSE:
                next = Lifecycle.Event.ON_STOP;
                break;
            // ON_STOP, ON_DESTROY and ON_ANY have no later closing event, so the scope counts as
            // ended and the exception message names the last event seen.
            default:
                throw new LifecycleEndedException("Lifecycle has ended! Last event was " + event);
        }
        return next;
    }

    /**
     * Ignores all of its arguments and always throws NullPointerException.
     */
    public static void throwInvalidArgs(Object target, int first, int second, int third) {
        throw null;
    }

    /**
     * Appends the four strings in argument order, and StringBuilder appends a null string as the
     * text "null".
     */
    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * Java string concatenation turns a null argument into "null", e.g. concatStrings(null, "x")
     * is "nullx".
     */
    public static String concatStrings(String first, String second) {
        return first + second;
    }

    /**
     * Unlike the name methods below, this one throws for codes outside 1..5 instead of returning
     * "null".
     */
    public static String comparisonTypeName(int comparisonType) {
        switch (comparisonType) {
            case 1:
                return "UNKNOWN_COMPARISON_TYPE";
            case 2:
                return "LESS_THAN";
            case 3:
                return "GREATER_THAN";
            case 4:
                return "EQUAL";
            case 5:
                return "BETWEEN";
            default:
                throw null;
        }
    }

    /**
     * Unmapped codes, including 0, return the four-letter text "null" rather than a null
     * reference, so a null check cannot tell them apart from a real name.
     */
    public static String changeTypeName(int type) {
        switch (type) {
            case 1:
                return "NONE";
            case 2:
                return "ADDING";
            case 3:
                return "REMOVING";
            default:
                return "null";
        }
    }

    public static String networkTypeName(int networkType) {
        switch (networkType) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                return "null";
        }
    }

    public static String stageName(int stage) {
        switch (stage) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                return "null";
        }
    }

    public static String dataSourceName(int source) {
        switch (source) {
            case 1:
                return "CACHE";
            case 2:
                return "API";
            default:
                return "null";
        }
    }

    public static String typeCheckModeName(int mode) {
        switch (mode) {
            case 1:
                return "SUPERTYPE";
            case 2:
                return "COMMON";
            default:
                return "null";
        }
    }

    public static String flexibilityName(int flexibilityType) {
        switch (flexibilityType) {
            case 1:
                return "INFLEXIBLE";
            case 2:
                return "FLEXIBLE_UPPER_BOUND";
            case 3:
                return "FLEXIBLE_LOWER_BOUND";
            default:
                return "null";
        }
    }

    /**
     * Maps ten codes, 1..10. Code 9 returns the upper-case "NULL", while an unmapped code returns
     * the lower-case "null", so any comparison must be case-sensitive.
     */
    public static String jsonTokenName(int token) {
        switch (token) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    /**
     * Lists in order every code that environmentName, getApiHost and getEeHost accept, 1 through
     * 12. It builds a new array on each call.
     */
    public static int[] _values() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    }

    public static final String getMessageForCode(int code, Context context) {
        // The context check runs first, so a null context fails before the code is looked up. Then
        // getMessageResId throws for codes outside 1..5, and getString throws
        // Resources.NotFoundException if the id is absent.
        Intrinsics.checkNotNullParameter(context, "context");
        int resId = getMessageResId(code);
        String string = context.getString(resId);
        // The string expression is only the failure message if getString returns null.
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(res)");
        return string;
    }

    /**
     * Shifts 0..4 up by one, e.g. 2 gives 3. Every other value, negatives included, gives 0
     * instead of throwing.
     */
    public static int mapToLevel(int tag) {
        switch (tag) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Wovnホスト該当
     */
    public static final String getApiHost(int env) {
        // Uses the same 1..12 codes as environmentName, so both calls describe one environment for
        // a given code. Staging code n maps to a host with suffix n-1, and code 12 returns a host
        // with an explicit port instead of a domain name.
        switch (env) {
            case 1:
                return "app-api.wovnio.com";
            case 2:
                return "data.staging1-wovn.com";
            case 3:
                return "data.staging2-wovn.com";
            case 4:
                return "data.staging3-wovn.com";
            case 5:
                return "data.staging4-wovn.com";
            case 6:
                return "data.staging5-wovn.com";
            case 7:
                return "data.staging6-wovn.com";
            case 8:
                return "data.staging7-wovn.com";
            case 9:
                return "data.staging8-wovn.com";
            case 10:
                return "data.staging9-wovn.com";
            case 11:
                return "data.staging10-wovn.com";
            case 12:
                return "10.0.2.2:3000";
            default:
                throw null;
        }
    }

    /**
     * Wovnホスト該当
     */
    public static final String getEeHost(int env) {
        // Parallels getApiHost case for case. When an environment is added, keep both tables in
        // step, or one lookup will throw NullPointerException for a code the other accepts.
        switch (env) {
            case 1:
                return "ee.wovn.io";
            case 2:
                return "ee.staging1-wovn.com";
            case 3:
                return "ee.staging2-wovn.com";
            case 4:
                return "ee.staging3-wovn.com";
            case 5:
                return "ee.staging4-wovn.com";
            case 6:
                return "ee.staging5-wovn.com";
            case 7:
                return "ee.staging6-wovn.com";
            case 8:
                return "ee.staging7-wovn.com";
            case 9:
                return "ee.staging8-wovn.com";
            case 10:
                return "ee.staging9-wovn.com";
            case 11:
                return "ee.staging10-wovn.com";
            case 12:
                return "10.0.2.2:3000";
            default:
                throw null;
        }
    }

    /**
     * The mapping is not monotonic: 1 gives 3, 2 gives 1 and 3 gives 2, so sorting by the result
     * does not match sorting by the input.
     */
    public static int toPriority(int level) {
        switch (level) {
            case 1:
                return 3;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                throw null;
        }
    }

    /**
     * Code 3 returns -1 rather than a positive length, so check for a negative value before using
     * the result as a size.
     */
    public static final int toKeyLength(int type) {
        switch (type) {
            case 1:
                return 96;
            case 2:
                return 384;
            case 3:
                return -1;
            default:
                throw null;
        }
    }

    /**
     * Codes 2 and 4 are true and codes 1 and 3 false. Together with isPersistent, the four codes
     * cover each combination once: 1 neither, 2 secure only, 3 persistent only, 4 both.
     */
    public static final boolean isSecureMode(int mode) {
        switch (mode) {
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return false;
            case 4:
                return true;
            default:
                throw null;
        }
    }

    public static final boolean isPersistent(int mode) {
        switch (mode) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            default:
                throw null;
        }
    }

    /**
     * All five codes resolve to the same string resource. Unmapped codes throw
     * NullPointerException, and getMessageForCode passes that on.
     */
    public static int getMessageResId(int code) {
        switch (code) {
            case 1:
                return R.string.MSG_98_001_0001;
            case 2:
                return R.string.MSG_98_001_0001;
            case 3:
                return R.string.MSG_98_001_0001;
            case 4:
                return R.string.MSG_98_001_0001;
            case 5:
                return R.string.MSG_98_001_0001;
            default:
                throw null;
        }
    }

    /**
     * Agrees with toKeyLength for codes 1 and 3, but gives 512 for code 2 where toKeyLength gives
     * 384.
     */
    public static int toHashLength(int type) {
        switch (type) {
            case 1:
                return 96;
            case 2:
                return 512;
            case 3:
                return -1;
            default:
                throw null;
        }
    }

    public static int lengthPlus(String value, int offset) {
        // String.valueOf turns null into "null", so a null value counts as length 4, e.g.
        // lengthPlus(null, 1) is 5 and lengthPlus("ab", 3) is 5.
        return String.valueOf(value).length() + offset;
    }

    public static int hashCombine(String value, int offset, int factor) {
        // Unlike lengthPlus, a null value throws NullPointerException here. The sum and product
        // use int arithmetic and wrap silently on overflow.
        return (value.hashCode() + offset) * factor;
    }

    public static ViewModelStore getViewModelStoreOf(Fragment fragment, String tag) {
        // requireActivity throws IllegalStateException when the fragment is not attached. The
        // store belongs to the activity, so view models taken from it are shared with the activity
        // and its other fragments.
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, tag);
        return viewModelStore;
    }

    public static String concatInt(String prefix, int value) {
        // Appends value as decimal text, e.g. ("id=", 7) gives "id=7".
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatIntPair(String prefix, int v, String label, int f) {
        // Appends in the order prefix, v, label, f, e.g. ("w", 3, "h", 4) gives "w3h4".
        return new StringBuilder(prefix).append(v).append(label).append(f).toString();
    }

    public static String concatUri(String prefix, Uri uri) {
        // The uri is appended through its toString, and a null uri adds "null".
        return new StringBuilder(prefix).append(uri).toString();
    }

    public static String concatClass(String prefix, Class cls) {
        // Class.toString puts "class " or "interface " before the name, so the result is not just
        // the bare class name.
        return new StringBuilder(prefix).append(cls).toString();
    }

    public static String concatTwo(String prefix, String second) {
        return new StringBuilder(prefix).append(second).toString();
    }

    public static String concatThree(String prefix, String second, String third) {
        return new StringBuilder(prefix).append(second).append(third).toString();
    }

    /**
     * Changes sb in place and returns its whole contents, not only the two parts just appended.
     */
    public static String appendTwo(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * Returns the builder itself so the caller can keep appending.
     */
    public static StringBuilder newBuilderWith(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Throws only when name is 0, with Kotlin's message for a null parameter named value.
     */
    public static void checkNotNullMessage(int name, String value) {
        if (name == 0) {
            Intrinsics.checkNotNullParameter(null, value);
        }
    }
}
