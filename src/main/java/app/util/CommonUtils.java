/*
 * Collects helpers that turn small integer codes into names, keys, routes and numbers, plus
 * StringBuilder helpers and a view visibility step that logs through the FragmentManager tag. Most
 * lookups are plain switch tables starting at 1; unmapped codes either throw NullPointerException
 * through throw null or return the text "null". showResourceMessage loads a string resource and
 * hands it to MainActivity.openWebPage. applyVisibility acts on state codes where 1 removes the
 * view, 2 shows it, 3 sets GONE and 4 sets INVISIBLE, while 0 throws. menuTypeName and menuRoute
 * share codes 1..8, the same codes that _values lists.
 */
package app.util;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.mivivio.MainActivity;

import kotlin.jvm.internal.Intrinsics;


/**
 * class CommonUtils : 共通ユーティリティクラス
 */
public final class CommonUtils {

    /**
     * メッセージ表示
     */
    public static void showResourceMessage(MainActivity activity, int resID, String tag, boolean isShowError) {
        // getString throws Resources.NotFoundException for an unknown id. The null check, with tag
        // as its message, runs before the string reaches openWebPage, and isShowError is passed
        // through unchanged.
        String message = activity.getString(resID);
        Intrinsics.checkNotNullExpressionValue(message, tag);
        activity.openWebPage(message, isShowError);
    }

    /**
     * マッチタイプ名
     */
    public static String matchTypeName(int matchType) {
        // Codes outside 1..7 throw NullPointerException, unlike most other name methods here,
        // which return "null".
        switch (matchType) {
            case 1:
                return "UNKNOWN_MATCH_TYPE";
            case 2:
                return "REGEXP";
            case 3:
                return "BEGINS_WITH";
            case 4:
                return "ENDS_WITH";
            case 5:
                return "PARTIAL";
            case 6:
                return "EXACT";
            case 7:
                return "IN_LIST";
            default:
                throw null;
        }
    }

    /**
     * visibilityName
     */
    public static String visibilityName(int visibilityType) {
        // Codes 1..4 follow the same numbering as applyVisibility, e.g. 3 is "GONE" both here and
        // there.
        switch (visibilityType) {
            case 1:
                return "REMOVED";
            case 2:
                return "VISIBLE";
            case 3:
                return "GONE";
            case 4:
                return "INVISIBLE";
            default:
                return "null";
        }
    }

    /**
     * decodeStepName
     */
    public static String decodeStepName(int decodeStepType) {
        switch (decodeStepType) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "SWITCH_TO_SOURCE_SERVICE";
            case 3:
                return "DECODE_DATA";
            default:
                return "null";
        }
    }

    /**
     * backPressure区分
     */
    public static String backpressureStrategyName(int type) {
        switch (type) {
            case 1:
                return "SUSPEND";
            case 2:
                return "DROP_OLDEST";
            case 3:
                return "DROP_LATEST";
            default:
                return "null";
        }
    }

    /**
     * ログモード判断
     */
    public static String loggingModeName(int mode) {
        // Returns lower-case names, unlike the other tables. An unmapped code returns "null",
        // which cannot be told apart from a name by case alone.
        switch (mode) {
            case 1:
                return "all";
            case 2:
                return "report";
            case 3:
                return "dynamic";
            case 4:
                return "error";
            default:
                return "null";
        }
    }

    /**
     * 名前のつけ
     */
    public static String signatureEncodingName(int sigEncType) {
        switch (sigEncType) {
            case 1:
                return "UNKNOWN_ENCODING";
            case 2:
                return "IEEE_P1363";
            case 3:
                return "DER";
            case 4:
                return "UNRECOGNIZED";
            default:
                return "null";
        }
    }

    /**
     * hashAlgorithmName
     */
    public static String hashAlgorithmName(int hashAlgType) {
        // Codes 1 and 5 name unknown or unrecognized values rather than real algorithms, so a
        // caller that needs an algorithm must reject them.
        switch (hashAlgType) {
            case 1:
                return "UNKNOWN_HASH";
            case 2:
                return "SHA1";
            case 3:
                return "SHA256";
            case 4:
                return "SHA512";
            case 5:
                return "UNRECOGNIZED";
            default:
                return "null";
        }
    }

    /**
     * curveName
     */
    public static String curveName(int curveType) {
        switch (curveType) {
            case 1:
                return "NIST_P256";
            case 2:
                return "NIST_P384";
            case 3:
                return "NIST_P521";
            default:
                return "null";
        }
    }

    /**
     * メニュー種別名
     */
    public static String menuTypeName(int type) {
        // Shares codes 1..8 with menuRoute, e.g. 4 gives "KIJI" here and "kiji" there.
        switch (type) {
            case 1:
                return "NONE";
            case 2:
                return "OPEN";
            case 3:
                return "POINT_GET";
            case 4:
                return "KIJI";
            case 5:
                return "SHISETSU";
            case 6:
                return "YOYAKU";
            case 7:
                return "LOGIN";
            case 8:
                return "COUPON";
            default:
                return "null";
        }
    }

    /**
     * Returns a new array on each call holding the eight menu codes, in order.
     */
    public static int[] _values() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8};
    }

    /**
     * 状態に応じてビューを親から外す、または表示状態を切り替える
     */
    public static final void applyVisibility(int v, ViewGroup container, View view) {
        // Only container is checked; a null view throws NullPointerException in any branch that
        // touches it.
        Intrinsics.checkNotNullParameter(container, "container");
        // Code 0 throws NullPointerException. Negative codes and codes above 4 return without
        // doing anything.
        switch (v) {
            case 0:
                throw null;
            case 1:
                // A parent that is not a ViewGroup is treated as no parent, so nothing is removed.
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                } else {
                    parent = null;
                }
                ViewGroup parent2 = (ViewGroup) parent;
                if (parent2 != null) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + parent2);
                    }
                    // Removal does not change the view's visibility; only its parent link changes.
                    parent2.removeView(view);
                    return;
                }
                return;
            case 3:
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                view.setVisibility(View.GONE);
                return;
            case 4:
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                }
                view.setVisibility(View.INVISIBLE);
                return;
            case 2:
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                // Re-attaches the view only when it has no ViewGroup parent. A view already under
                // another parent stays there and is not moved into container, because addView
                // throws IllegalStateException for a view that already has a parent.
                ViewParent parent3 = view.getParent();
                if (parent3 instanceof ViewGroup) {
                } else {
                    parent3 = null;
                }
                ViewGroup parent4 = (ViewGroup) parent3;
                if (parent4 == null) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Adding view " + view + " to Container " + container);
                    }
                    container.addView(view);
                }
                // Visibility is set after the view is added, so a view re-attached while GONE
                // still ends up VISIBLE.
                view.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    /**
     * Maps 0 to 1 and 1 to 2, keeps 3 and 4, and turns 2 or any other value into 0. For example
     * convertState(2) is 0, and applyVisibility throws for 0.
     */
    public static int convertState(int v) {
        switch (v) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Tests only the bit with value 4, so 4, 5, 6 and 12 give true and 3 gives false.
     */
    public static boolean isBitFourSet(int v) {
        return (v & 4) != 0;
    }

    public static final boolean isTerminalState(int v) {
        // Only 4 and 6 return true; 5 and every other value fall through to false.
        switch (v) {
            case 6:
            case 4:
                return true;
            default:
                break;
        }
        return false;
    }

    public static boolean isFlagOneUnset(int v) {
        // True when the lowest bit is clear, e.g. 2 and 4 give true and 3 gives false. The next
        // method tests the bit with value 2 the same way.
        return (v & 1) == 0;
    }

    public static boolean isFlagTwoUnset(int v) {
        return (v & 2) == 0;
    }

    /**
     * Adds one to 0..6, e.g. 6 gives 7. Any other value gives 0 instead of throwing.
     */
    public static int toOrdinalPlusOne(int v) {
        switch (v) {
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
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Several texts hold %s placeholders for String.format. Code 9 needs two arguments; codes 1, 3
     * and 6 need none; the others need one.
     */
    public static String scopeDescription(int v) {
        switch (v) {
            case 1:
                return "No member resolution should be done on captured type, it used only during constraint system resolution";
            case 2:
                return "Scope for integer literal type (%s)";
            case 3:
                return "Error scope for erased receiver type";
            case 4:
                return "Scope for abbreviation %s";
            case 5:
                return "Scope for stub type %s";
            case 6:
                return "A scope for common supertype which is not a normal classifier";
            case 7:
                return "Scope for error type %s";
            case 8:
                return "Scope for unsupported type %s";
            case 9:
                return "Error scope for class %s with arguments: %s";
            case 10:
                return "Error resolution candidate for call %s";
            default:
                throw null;
        }
    }

    /**
     * Code 1 returns the empty string rather than null, and code 8 returns a path containing a
     * slash rather than a single word.
     */
    public static String menuRoute(int type) {
        switch (type) {
            case 1:
                return "";
            case 2:
                return "open";
            case 3:
                return "pointget";
            case 4:
                return "kiji";
            case 5:
                return "shisetsu";
            case 6:
                return "yoyaku";
            case 7:
                return "login";
            case 8:
                return "jp.popinfo.coupon/coupons";
            default:
                throw null;
        }
    }

    public static boolean isNotEnabled(int type) {
        // Every mapped code 1..5 returns false. Only codes outside that range behave differently,
        // by throwing NullPointerException.
        switch (type) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            default:
                throw null;
        }
    }

    /**
     * Each code 1..5 yields a different fixed key, so no two codes share an entry.
     */
    public static String preferenceKey(int v) {
        switch (v) {
            case 1:
                return "agree_with_terms_of_use";
            case 2:
                return "completed_tutorial";
            case 3:
                return "completed_operation_guide_in_login";
            case 4:
                return "completed_operation_guide_in_logout";
            case 5:
                return "is_dirty_login";
            default:
                throw null;
        }
    }

    /**
     * Code 2 maps to 1, code 3 to 3 and code 4 to 4, so the value 2 never appears in the output.
     * Code 5 gives -1.
     */
    public static int toResultCode(int v) {
        switch (v) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return -1;
            default:
                throw null;
        }
    }

    /**
     * Codes 1..4 map to the contiguous range 0..3, but code 5 gives -1, so check for it before
     * using the result as an index.
     */
    public static int toIndex(int v) {
        switch (v) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return -1;
            default:
                throw null;
        }
    }

    /**
     * Codes 1..4 give powers of ten descending from 1000, and codes 5..8 give the same values
     * negated, e.g. 6 gives -100.
     */
    public static int toMultiplier(int v) {
        switch (v) {
            case 1:
                return 1000;
            case 2:
                return 100;
            case 3:
                return 10;
            case 4:
                return 1;
            case 5:
                return -1000;
            case 6:
                return -100;
            case 7:
                return -10;
            case 8:
                return -1;
            default:
                throw null;
        }
    }

    public static CreationExtras getCreationExtras(Fragment fragment, String tag) {
        // requireActivity throws IllegalStateException if the fragment is detached. The extras
        // come from the host activity, not from the fragment.
        CreationExtras defaultViewModelCreationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, tag);
        return defaultViewModelCreationExtras;
    }

    public static String buildString(int v, String tag, String key) {
        // new StringBuilder(int) treats v as the initial capacity, not as text, so v does not
        // appear in the result. For example buildString(5, "ab", k) is "ab", and a negative v
        // throws NegativeArraySizeException.
        String sb = new StringBuilder(v).append(tag).toString();
        Intrinsics.checkNotNullExpressionValue(sb, key);
        return sb;
    }

    public static String joinWithNumber(String prefix, int v, String separator) {
        // Appends prefix, then v as decimal text, then separator, e.g. ("item", 2, ":") gives
        // "item2:".
        return new StringBuilder(prefix).append(v).append(separator).toString();
    }

    public static String concatLong(String prefix, long v) {
        return new StringBuilder(prefix).append(v).toString();
    }

    public static String concatFragment(String prefix, Fragment fragment, String key) {
        // The fragment is appended through its toString, between prefix and key.
        return new StringBuilder(prefix).append(fragment).append(key).toString();
    }

    public static String concatObject(String prefix, Object v) {
        return new StringBuilder(prefix).append(v).toString();
    }

    public static String joinWithComma(ArrayList values) {
        StringBuilder sb = new StringBuilder();
        Iterator it = values.iterator();
        // The comma goes only between elements, so a one-element list gives the element alone and
        // an empty list gives "". Each element must be a CharSequence or the cast throws
        // ClassCastException, and a null element is appended as "null".
        if (it.hasNext()) {
            while (true) {
                sb.append((CharSequence) it.next());
                if (!it.hasNext()) {
                    break;
                }
                sb.append((CharSequence) ",");
            }
        }
        return sb.toString();
    }

    public static StringBuilder startBuilder(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder startBuilderWith(String prefix, int v, String separator) {
        // Returns the builder unfinished so the caller can keep appending after the separator.
        return new StringBuilder(prefix).append(v).append(separator);
    }

    public static void failWithClass(int v, int length, Class cls) {
        // Ignores all of its arguments and always throws NullPointerException.
        throw null;
    }

    /**
     * Throws only when name is 0; any other value passes. The message is value followed by " must
     * not be null", and the stack trace is sanitized like Kotlin's.
     */
    public static void checkNotNullParam(int name, String value) {
        if (name == 0) {
            Intrinsics.checkNotNull(null, AppConfigs.concatStrings(value, " must not be null"));
        }
    }

    public static void throwNullError(Object messageAndLocalizedMessage) {
        // Ignores its argument and always throws NullPointerException.
        throw null;
    }
}
