/*
 * Static helpers, most marked @Keep for native callers, that read device, locale and network
 * details, open URLs, vibrate, dump recent logcat output and log the app's signing hash. Most
 * catch their own exceptions and return a fallback such as "" or false instead of throwing. Those
 * that need a context take the current Cocos2dx one.
 */
package skyscraper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Keep;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SystemUtils
{
    private static final String TAG = "SystemUtils";

    public static String getApplicationName(Context context)
    {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the label was given as literal text, which is kept in
        // nonLocalizedLabel.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    @Keep
    public static String getCountry()
    {
        try
        {
            Context context = Cocos2dxActivity.getContext();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null)
            {
                // Only CDMA phones use the network country; other phone types, or an empty result,
                // fall through to the locale's country.
                if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA)
                {
                    String iso = tm.getNetworkCountryIso();
                    if (!iso.isEmpty())
                        return iso.toLowerCase();
                }
            }

            String iso;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                // From API 24 the first entry of the locale list is used; for example, a locale of
                // en_US gives "us".
                iso = context.getResources().getConfiguration().getLocales().get(0).getCountry();
                if (!iso.isEmpty())
                    return iso.toLowerCase();
            }
            else
            {
                iso = context.getResources().getConfiguration().locale.getCountry();
                if (!iso.isEmpty())
                    return iso.toLowerCase();
            }
        }
        catch (Exception e)
        {
        }

        // Reached when every source is empty or an exception was thrown.
        return "";
    }

    @Keep
    public static String getDeviceInfo()
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String release = Build.VERSION.RELEASE;

        String deviceName;

        // The prefix test avoids repeating the maker, and it is case-sensitive. Maker "Acme" with
        // model "Acme One" and release "13" gives "Acme One (13)", and model "One" gives "Acme One
        // (13)" too.
        if (model.startsWith(manufacturer))
            deviceName = model;
        else
            deviceName = manufacturer + " " + model;

        return deviceName + " (" + release + ")";
    }

    @Keep
    public static String getDeviceModel()
    {
        return Build.MODEL;
    }

    @Keep
    public static String getLocale()
    {
        // Returns only the language code, such as "en", with no country.
        return Locale.getDefault().getLanguage();
    }

    public static String getPackageName(Context context)
    {
        return context.getPackageName();
    }

    @Keep
    public static boolean isOnline ()
    {
        try
        {
            ConnectivityManager cm = (ConnectivityManager) Cocos2dxActivity.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm != null ? cm.getActiveNetworkInfo() : null;
            // No active network, or a null ConnectivityManager, reports offline.
            return netInfo != null && netInfo.isConnected();
        }
        catch (Exception e)
        {
            Log.e(TAG, "isOnline", e);
            return false;
        }
    }

    /**
     * True only means the task was posted; a failure to start the viewer is logged on the UI
     * thread and never reaches the caller.
     */
    @Keep
    public static boolean openURL (final String url)
    {
        try
        {
            // If the context is not an Activity, the cast throws and false is returned.
            final Activity activity = (Activity) Cocos2dxActivity.getContext();
            activity.runOnUiThread(new Runnable ()
            {
                @Override
                public void run ()
                {
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                    }
                    catch (Exception e)
                    {
                        Log.e("SystemUtils", "goToUrl failed", e);
                    }
                }
            });
        }
        catch (Exception e)
        {
            Log.e("SystemUtils", "goToUrl failed", e);
            return false;
        }
        return true;
    }

    public static void printHashKey(Context pContext)
    {
        try
        {
            // Logs one Base64 SHA-1 for each certificate the package is signed with.
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures)
            {
                // "SHA" is SHA-1. Its 20-byte digest encodes with Base64.DEFAULT to 28
                // characters plus a trailing newline.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.i("SystemUtils", "printHashKey() Hash Key: " + new String(Base64.encode(md.digest(), Base64.DEFAULT)));
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            Log.e("SystemUtils", "printHashKey()", e);
        }
        catch (Exception e)
        {
            Log.e("SystemUtils", "printHashKey()", e);
        }
    }

    @Keep
    public static String readSystemLogs()
    {
        String separator = System.getProperty("line.separator");
        StringBuilder logs = new StringBuilder();
        Process process = null;
        try
        {
            // -d dumps the buffer and exits, so the read loop ends; -t 2000 keeps only the last
            // 2000 lines, in threadtime format.
            process = Runtime.getRuntime().exec("logcat -d -v threadtime -t 2000");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            while ((line = bufferedReader.readLine()) != null)
            {
                logs.append(line);
                // readLine strips line terminators, so the system separator is added back after
                // each line.
                logs.append(separator);
            }

            bufferedReader.close();
        }
        catch (Exception e)
        {
        }
        finally
        {
            // destroy() also closes the process's streams, the one the reader wraps among them.
            if (process != null)
                process.destroy();
        }

        // On any failure, whatever was read before it is returned, which may be "".
        return logs.toString();
    }

    @Keep
    public static void setBadgeNumber(int badge)
    {

    }

    @Keep
    public static void setVibrate(float duration)
    {
        try
        {
            Vibrator vibrator = (Vibrator) Cocos2dxActivity.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            // Duration is in seconds; it is multiplied by 1000 and truncated to whole ms, so 0.25
            // gives 250 and 0.0009 gives 0.
            if (vibrator != null)
                vibrator.vibrate((int) (1000 * duration));
        }
        catch (Exception e)
        {
            Log.e("SystemUtils", "Vibrate failed", e);
        }
    }

    @Keep
    public static String getLocalUUID()
    {
        return "";
    }
}
