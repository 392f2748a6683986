/*
 * Shows one order, identified by the "orderId" long extra, as an info header above a list of its
 * items. Loading starts from an OrderDetailLoadRunnable posted after the short animation time;
 * showOrderDetail then renders whatever detail was stored through setDetail, and the items list is
 * shared with OrderDetailsAdapter through the static accessors. Any successful child result loads
 * the order again, and the pay button opens payment for this order.
 */
package com.telbevio.beiwomimi.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.OrderDetailsItem;
import com.telbevio.beiwomimi.entity.response.OrderDetailsResponse;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.OrderCommentClickListener;
import unnamed.OrderDetailLoadRunnable;
import unnamed.OrderDetailsAdapter;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * -1 is the missing-id value; onCreate closes the screen when it sees it.
     */
    private long orderId;
    /**
     * The same list object is given to the adapter, so updates must change it in place rather than
     * replace it.
     */
    private List<OrderDetailsItem> items;
    private OrderDetailsResponse detail;
    private BaseAdapter adapter;

    private TextView orderSnView;
    private TextView statusView;

    private TextView priceView;
    private TextView couponView;
    private TextView deliveryFeeView;
    private TextView totalView;

    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private TextView remarkView;

    private TextView expressCompanyView;
    private TextView expressNoView;
    private TextView payTypeView;

    private View expressCompanyRow;
    private View expressNoRow;

    private ListView listView;

    private View payButton;

    public static void setDetail(OrderDetailActivity a, OrderDetailsResponse detail) {
        a.detail = detail;
    }

    public static OrderDetailsResponse getDetail(OrderDetailActivity a) {
        return a.detail;
    }

    public static List<OrderDetailsItem> getItems(OrderDetailActivity a) {
        return a.items;
    }

    public static BaseAdapter getAdapter(OrderDetailActivity a) {
        return a.adapter;
    }

    public static long getOrderId(OrderDetailActivity a) {
        return a.orderId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_layout);

        // A missing extra yields the default -1, which closes the screen before any view is set
        // up.
        orderId = getIntent().getLongExtra("orderId", -1);
        if (orderId == -1) {
            finish();
            return;
        }

        items = new ArrayList<>();

        // Inflated with no parent because it becomes a list header, so its views are looked up on
        // contentView, not on the activity.
        View contentView = View.inflate(activity, R.layout.order_detail_info, null);

        orderSnView = (TextView) contentView.findViewById(R.id.tv_order_sn);
        statusView = (TextView) contentView.findViewById(R.id.tv_status);

        priceView = (TextView) contentView.findViewById(R.id.tv_total_price);
        couponView = (TextView) contentView.findViewById(R.id.tv_order_coupon_price);
        deliveryFeeView = (TextView) contentView.findViewById(R.id.tv_delivery_fee);
        totalView = (TextView) contentView.findViewById(R.id.tv_order_total_price);

        nameView = (TextView) contentView.findViewById(R.id.tv_name);
        phoneView = (TextView) contentView.findViewById(R.id.tv_phone);
        addressView = (TextView) contentView.findViewById(R.id.tv_address);
        remarkView = (TextView) contentView.findViewById(R.id.tv_remark);

        expressCompanyView = (TextView) contentView.findViewById(R.id.tv_express_company);
        expressNoView = (TextView) contentView.findViewById(R.id.tv_express_No);
        payTypeView = (TextView) contentView.findViewById(R.id.tv_pay_type);

        expressCompanyRow = contentView.findViewById(R.id.ly_express_company);
        expressNoRow = contentView.findViewById(R.id.ly_express_No);

        // The pay button and the list belong to the activity layout, not to the header.
        payButton = findViewById(R.id.btn_pay);

        listView = (ListView) findViewById(R.id.lv_);
        // The header is added before setAdapter, which older Android versions of ListView require.
        listView.addHeaderView(contentView);
        listView.setAdapter(adapter = new OrderDetailsAdapter(activity, new OrderCommentClickListener(this), items));
        // The first load is delayed by the system short animation time, on a handler bound to the
        // main thread.
        new Handler().postDelayed(new OrderDetailLoadRunnable(this), getResources().getInteger(R.integer.config_shortAnimTime));
    }

    /**
     * With no detail stored yet, nothing on screen changes.
     */
    public void showOrderDetail() {
        if (detail == null) {
            return;
        }
        // 只有未付款、待确认的订单才显示支付按钮
        payButton.setVisibility(detail.getOrderStatus() != -1 && detail.getOrderStatus() != 0
                && detail.getOrderStatus() != 1 ? View.GONE : View.VISIBLE);
        orderSnView.setText(detail.getOrderSn());
        // Codes with no case, such as 5, keep this default text.
        String status = "未知状态";
        switch (detail.getOrderStatus()) {
            case -1:
                status = "订单创建";
                break;
            case 0:
                status = "待付款";
                break;
            case 1:
                status = "待确认";
                break;
            case 2:
                status = "待发货";
                break;
            case 3:
                status = "已发货";
                break;
            case 4:
                status = "已出仓";
                break;
            case 6:
                status = "用户取消";
                break;
            case 7:
                status = "客服取消";
                break;
            case 8:
                status = "已签收";
                break;
        }
        statusView.setText(status);
        priceView.setText(String.format("%.1f", detail.getPriceProduct()));
        // Same coupon rule as on the confirm screen: positive amounts get the "减免" prefix.
        if (detail.getPriceCoupon() > 0.0F) {
            couponView.setText(String.format("减免￥%.1f", detail.getPriceCoupon()));
        } else {
            couponView.setText(String.format("￥%.1f", detail.getPriceCoupon()));
        }
        deliveryFeeView.setText(String.format("%.1f", detail.getPriceExpressFee()));
        totalView.setText(String.format("%.1f", detail.getPriceTotal()));
        nameView.setText(detail.getContactName());
        phoneView.setText(detail.getContactPhone());
        addressView.setText(detail.getAddress());
        remarkView.setText(detail.getRemark());
        // Only code 2 means cash on delivery; every other value reads as online payment.
        payTypeView.setText(detail.getPayType() == 2 ? "货到付款" : "在线支付");
        // The express company row is hidden or shown together with the tracking number row, so a
        // company without a number is never displayed.
        if (TextUtils.isEmpty(detail.getExpressNo())) {
            expressCompanyRow.setVisibility(View.GONE);
            expressNoRow.setVisibility(View.GONE);
        } else {
            expressNoView.setText(detail.getExpressNo());
            expressCompanyView.setText(detail.getExpressCompany());
            expressCompanyRow.setVisibility(View.VISIBLE);
            expressNoRow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A payment (10012) or a review (10014) changes the order, so it is loaded again.
        if (resultCode == RESULT_OK) {
            // Runs the loader at once on the main thread, without the delay used on first open.
            new OrderDetailLoadRunnable(this).run();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // Payment is started for this order's id whatever its status; the button's
                // visibility is the only gate.
                ActivityNavigator.startPay(activity, orderId);
                break;
        }
    }
}
