/*
 * Application singleton that sets up shared services at process start and tracks open activities.
 * The instance initializer registers share platform keys and attachBaseContext installs MultiDex.
 * onCreate then stores the static instance, records screen metrics, builds the shared HTTP client,
 * and initializes the map, share, analytics and push SDKs in that order. Base activities add and
 * remove themselves through the list methods and report the foreground one through
 * setCurrentActivity.
 */
package com.landarex.education.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.jph.takephoto.app.TakePhotoActivity;
import com.landarex.education.push.MyPushIntentService;
import com.landarex.education.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * @Description: APP程序类
 */

public class BaseAplication extends Application {

    /**
     * Display size in pixels and density scale, filled once by initScreenMetrics during onCreate
     * and zero before then.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    /**
     * Set in onCreate, so getInstance returns null if called before the application has been
     * created.
     */
    protected static BaseAplication instance = null;
    PushAgent pushAgent;
    private Activity currentActivity;
    private ArrayList<Activity> activities = new ArrayList<Activity>();

    {
        //微信 AppID、appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QQ关联id,key
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before everything else in onCreate, so getInstance already works
        // in the steps that follow.
        instance = this;
        initScreenMetrics();
        // One client with 30-second connect, read and write timeouts is shared by every
        // OkHttpUtils request.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);

        //在使用SDK各组件之前初始化context信息
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        UMShareAPI.get(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        initPush();

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // on older platforms.
        MultiDex.install(this);
    }

    private void initPush() {

        pushAgent = PushAgent.getInstance(this);

        //sdk开启通知声音

        pushAgent.setNotificationPlaySound(1);

        pushAgent.setNotificationPlayLights(1);

        pushAgent.setNotificationPlayVibrate(1);

        //如果使用自定义接收通知处理逻辑，需要添加一下代码
        pushAgent.setPushIntentServiceClass(MyPushIntentService.class);

        pushAgent.setNoDisturbMode(0,0,0,0);

        InAppMessageManager.getInstance(this).setInAppMsgDebugMode(true);

        //友盟Push
        pushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                System.out.println("---------------------deviceToken="+deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {


            }
        });
    }

    public void removeActivity(Activity act) {
        activities.remove(act);
    }

    /**
     * finish only schedules destruction, so the list is not changed during the loop. It is then
     * cleared, and the later removeActivity calls from onDestroy find nothing to remove. Null
     * entries are skipped.
     */
    public void finishAllActivities() {
        int activitiesSize = activities.size();
        for (int i = 0; i < activitiesSize; i++) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    //销毁除MainActivity外的所有activity
    public void finishOtherActivities() {
        int activitiesSize = activities.size();
        // Walks backwards so remove(i) never shifts entries still to be visited, and keeps entries
        // whose local class name is exactly "MainActivity". For example [MainActivity, A, B] ends
        // as [MainActivity].
        for (int i = activitiesSize - 1; i >= 0; i--) {
            if (activities.get(i) != null && "MainActivity".equals(activities.get(i).getLocalClassName())) {
                continue;
            }
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
            activities.remove(i);
        }
    }

    public void addActivity(Activity act) {
        activities.add(act);
    }

    public static BaseAplication getInstance() {
        return instance;
    }

    public void setCurrentActivity(BaseActivity act) {
        // A value rejected by CommonUtils.isEmptyOrNullString is ignored and the previous current
        // activity stays. The overloads differ only in the type they accept.
        if (!CommonUtils.isEmptyOrNullString(act)) {
            currentActivity = act;
        }
    }

    public void setCurrentActivity(TakePhotoActivity act) {
        if (!CommonUtils.isEmptyOrNullString(act)) {
            currentActivity = act;
        }
    }

    public void setCurrentActivity(FragmentActivity act) {
        if (!CommonUtils.isEmptyOrNullString(act)) {
            currentActivity = act;
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void clearActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private void initScreenMetrics() {
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        BaseAplication.screenWidth = dm.widthPixels;
        BaseAplication.screenHeight = dm.heightPixels;
        // For example, a density of 3.0 means one dp is three pixels.
        BaseAplication.density = dm.density;
    }
}
