/*
 * Base class for business objects that need CoreService. The constructor captures the application
 * context. bindCoreService asks Android to bind to the service, creating it if needed. When the
 * connection arrives, the binder is unwrapped and the service is passed to the subclass through
 * initCoreServiceHandler. Binding completes asynchronously, so subclasses can use the service only
 * from that hook.
 */
package com.valdeza.seat.transaction;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.service.CoreService;
import com.valdeza.seat.util.LogUtil;

public abstract class AbstractBusiness {

    private static final String TAG = AbstractBusiness.class.getName();

    protected Context mContext;

    public AbstractBusiness() {
        Context mAppContext = ISATApplication.getInstance().getAppContext();
        mContext = mAppContext;
    }

    /**
     * 连接后台服务
     */
    public void bindCoreService() {

        ServiceConnection sc = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtil.i(TAG, "service disconnected");
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                LogUtil.i(TAG, "service connected " + name.getClassName() + " service:" + service.hashCode());
                // This cast holds only while CoreService's binder is a CoreService.LocalBinder;
                // any other binder type throws ClassCastException here.
                CoreService mCoreService = ((CoreService.LocalBinder) service).getService();
                initCoreServiceHandler(mCoreService);
            }
        };
        Intent service = new Intent(mContext, CoreService.class);
        mContext.bindService(service, sc, Context.BIND_AUTO_CREATE);
        LogUtil.i(TAG, "start bind myCoreService" + service.getClass().getName());
    }

    /**
     * Called on each successful connection with the live service, once bindCoreService has been
     * called.
     */
    protected abstract void initCoreServiceHandler(CoreService mCoreService);

}
