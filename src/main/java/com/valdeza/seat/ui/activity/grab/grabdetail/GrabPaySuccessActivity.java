/*
 * Hosts the payment success screen in a single frame. startSuccess packs the order id, amount,
 * item name and a type tag into the intent. onCreate adds a GrabOrderSuccessFragment built from
 * them when the type tag matches.
 */
package com.valdeza.seat.ui.activity.grab.grabdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.BaseFragmentActivity;

import java.math.BigDecimal;

public class GrabPaySuccessActivity extends BaseFragmentActivity {

    Fragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout_bas);
        String type = this.getIntent().getStringExtra("type");
        // The fragment is looked up first so that, when the activity is recreated, the restored
        // fragment is reused and a second one is not added.
        fragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // Any other or missing type leaves the frame empty.
        if (GrabOrderSuccessFragment.class.getSimpleName().equals(type)) {
            // getLongExtra returns 0 when orderId is missing.
            Long orderId = this.getIntent().getLongExtra("orderId",0);
            String grabName = this.getIntent().getStringExtra("grabName");
            // orderMoney travels as a Serializable extra, so it is cast back to BigDecimal; it is
            // null if startSuccess was given null.
            BigDecimal bigDecimal = (BigDecimal) this.getIntent().getSerializableExtra("orderMoney");
            GrabOrderSuccessFragment orderDetailsFragment  = (GrabOrderSuccessFragment)fragment;
            if(orderDetailsFragment == null){
                orderDetailsFragment = GrabOrderSuccessFragment.newInstance(orderId, bigDecimal,grabName);
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), orderDetailsFragment, R.id.contentFrame);
            }
        }
    }


    public static void startSuccess(Context context,long orderId,BigDecimal orderMoney, String grabName){
        Intent intent= new Intent(context,GrabPaySuccessActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("orderMoney",orderMoney);
        intent.putExtra("grabName", grabName);
        intent.putExtra("type", GrabOrderSuccessFragment.class.getSimpleName());
        context.startActivity(intent);
    }
}
