/*
 * Stand-in for the game the app floats over, made in Robolectric: its package installed under the
 * app's gamePackageName setting, its Cocos2dxPrefsFile preferences, and the device's id.
 */
package stubs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.obvetor.dtcq.floatview.R;

import static org.robolectric.Shadows.shadowOf;

public class Game {

    public static final String DEVICE_ID = "860000000000001";

    /** Installs the game with its server, "nickname|username" and stage; a null stage is left unset. */
    public static void install(Application app, String stage) throws Exception {
        String name = app.getString(R.string.game_package_name);
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.dataDir = app.getDataDir().getParent() + "/" + name;
        info.applicationInfo.targetSdkVersion = 22;
        shadowOf(app.getPackageManager()).installPackage(info);
        SharedPreferences.Editor prefs = app.createPackageContext(name, Context.CONTEXT_IGNORE_SECURITY)
                .getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit()
                .putString("lastservername", "s7")
                .putString("current_user_pvp_info", "Hunter|player7");
        if (stage != null) {
            prefs.putString("current_stage_enemy_info", stage);
        }
        prefs.commit();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
    }
}
