/*
 * Turns a JSON product list from the intent into order lines, pairing each product id with its
 * count from the shared cart, and closes at once if that yields nothing. It fills the delivery
 * form from an address saved in preferences, starts an address load for logged-in users, and
 * requests a pre-order quote whose prices showOrderPre displays. The static accessors expose the
 * activity's fields to the task and listener classes that take it as an argument. Submitting
 * checks the pay type and the form, then either submits or asks a guest whether to log in first.
 * Area picking goes through AreaSelectActivity under request code 10015.
 */
package com.telbevio.beiwomimi.ui.shop;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.ProductItem;
import com.telbevio.beiwomimi.entity.request.CommitOrderItem;
import com.telbevio.beiwomimi.entity.response.CommitOrderPre;
import com.telbevio.beiwomimi.entity.response.MineAddressResponse;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommitOrderPreTask;
import unnamed.CommitOrderTask;
import unnamed.ProductListTypeToken;
import unnamed.StatisticsTracker;
import unnamed.JsonConverter;
import unnamed.LoginManager;
import unnamed.LoginRequiredDialogListener;
import unnamed.MineAddressTask;
import unnamed.OrderSubmitDialogListener;
import unnamed.PayTypeCheckedListener;
import unnamed.ProductCart;
import unnamed.MessageHelper;
import unnamed.UserPrefs;
import unnamed.AppUtils;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity {

    /**
     * -1 means no payment method chosen; it stays -1 until something assigns it, and submitting is
     * refused while it is negative.
     */
    public int payType = -1;

    private EditText nameInput;
    private EditText phoneInput;
    private EditText streetInput;
    private EditText remarkInput;

    private TextView totalPriceView;
    private TextView deliveryFeeView;
    private TextView orderTotalView;
    private TextView couponView;
    private RadioGroup payTypeGroup;
    private TextView discountInfoView;
    private TextView totalDefrayView;
    private Button areaButton;

    /**
     * The cart is read only while building the order lines in onCreate, so later cart changes do
     * not alter commitItems.
     */
    private ProductCart cart = ProductCart.getInstance();

    /**
     * commitItems is built once in onCreate; orderPres starts empty and nothing in this class adds
     * to it.
     */
    private List<CommitOrderItem> commitItems;
    private List<CommitOrderPre> orderPres;

    /**
     * The area names and codes are set either by fillAddress or by the 10015 area result, and are
     * sent back to AreaSelectActivity as the current selection.
     */
    private String province;
    private String city;
    private String district;
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    /**
     * These three are overwritten from the trimmed inputs each time the submit button is pressed.
     */
    private String detailAddress;
    private String contactName;
    private String contactPhone;

    public static List<CommitOrderPre> getOrderPres(ConfirmOrderActivity a) {
        return a.orderPres;
    }

    public static List<CommitOrderItem> getCommitItems(ConfirmOrderActivity a) {
        return a.commitItems;
    }

    public static ProductCart getCart(ConfirmOrderActivity a) {
        return a.cart;
    }

    public static RadioGroup getPayTypeGroup(ConfirmOrderActivity a) {
        return a.payTypeGroup;
    }

    public static EditText getRemarkInput(ConfirmOrderActivity a) {
        return a.remarkInput;
    }

    public static String getProvince(ConfirmOrderActivity a) {
        return a.province;
    }

    public static String getCity(ConfirmOrderActivity a) {
        return a.city;
    }

    public static String getDistrict(ConfirmOrderActivity a) {
        return a.district;
    }

    public static String getProvinceCode(ConfirmOrderActivity a) {
        return a.provinceCode;
    }

    public static String getCityCode(ConfirmOrderActivity a) {
        return a.cityCode;
    }

    public static String getDistrictCode(ConfirmOrderActivity a) {
        return a.districtCode;
    }

    public static String getDetailAddress(ConfirmOrderActivity a) {
        return a.detailAddress;
    }

    public static String getContactName(ConfirmOrderActivity a) {
        return a.contactName;
    }

    public static String getContactPhone(ConfirmOrderActivity a) {
        return a.contactPhone;
    }

    /**
     * Lets outside code push an address into the form; it must run after onCreate has found the
     * views, because fillAddress writes to them.
     */
    public static void applyAddress(ConfirmOrderActivity a, MineAddressResponse address) {
        a.fillAddress(address);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_order_layout);

        // The login state is read once here and decides only whether the saved-address load
        // starts.
        boolean loggedIn = LoginManager.isLoggedIn();

        orderPres = new ArrayList<>();

        commitItems = new ArrayList<>();
        // Only each item's product id is used; the quantity comes from the cart, so an item with
        // id 42 and a cart count of 3 becomes an order line of (42, 3).
        String extra = getIntent().getStringExtra("ProductItems");
        if (!TextUtils.isEmpty(extra)) {
            /**
             * 处理订单数据
             */
            List<ProductItem> productItems = new JsonConverter().fromJson(extra, new ProductListTypeToken(this).getType());
            // An unparsable list closes the screen before any view is looked up.
            if (productItems == null) {
                finish();
                return;
            }
            for (ProductItem productItem : productItems) {
                long productId = productItem.getProductId();
                int productCount = cart.getProductCount(productId);
                commitItems.add(new CommitOrderItem(productId, productCount));
            }
        }

        // A missing extra, an empty string or an empty list all end here; the else branch keeps
        // the rest of the setup from running.
        if (commitItems.isEmpty()) {
            finish();
        } else {
            /**
             * 输入框
             */
            nameInput = (EditText) findViewById(R.id.et_name);
            phoneInput = (EditText) findViewById(R.id.et_phone);
            streetInput = (EditText) findViewById(R.id.et_street);
            remarkInput = (EditText) findViewById(R.id.et_remark);

            /**
             * 信息显示
             */
            couponView = (TextView) findViewById(R.id.tv_price_coupon);
            totalPriceView = (TextView) findViewById(R.id.tv_total_price);
            deliveryFeeView = (TextView) findViewById(R.id.tv_delivery_fee);
            orderTotalView = (TextView) findViewById(R.id.tv_order_total_price);
            discountInfoView = (TextView) findViewById(R.id.tv_discount_info);
            totalDefrayView = (TextView) findViewById(R.id.tv_total_defray);
            payTypeGroup = (RadioGroup) findViewById(R.id.rg_pay_type);
            areaButton = (Button) findViewById(R.id.btn_area);


            /**
             * 执行异步任务
             */
            if (loggedIn) {
                // Started only for logged-in users; guests rely on the address saved on the
                // device.
                new MineAddressTask(this).loadAddress();
            }

            /**
             * 本地地址数据填充
             */
            try {
                // If nothing usable is saved under MineAddress, parsing fails or fillAddress gets
                // null and throws, and the empty catch below swallows it, leaving the form blank.
                MineAddressResponse savedAddress = new JsonConverter().fromJson(UserPrefs.prefs.getString("MineAddress", ""),
                        MineAddressResponse.class);
                fillAddress(savedAddress);
            } catch (Exception e) {
            }
            // Sent once the saved province code is in place, so the fees follow the province.
            new CommitOrderPreTask(this).submitPreOrder();

            //事件统计
            StatisticsTracker.track(activity, "10005");

            // Attached last, after payTypeGroup has been found, so no check change fires before
            // the views exist.
            payTypeGroup.setOnCheckedChangeListener(new PayTypeCheckedListener(this));
        }
    }

    /**
     * Each price is shown with one decimal; both the order total and the amount to pay show
     * getPriceTotal.
     */
    public void showOrderPre(CommitOrderPre pre) {
        totalPriceView.setText(String.format("%.1f", pre.getPriceProduct()));
        deliveryFeeView.setText(String.format("%.1f", pre.getPriceExpressFee()));
        orderTotalView.setText(String.format("%.1f", pre.getPriceTotal()));
        // A positive coupon reads as a reduction, so 5.0 shows as "减免￥5.0" and 0 shows as "￥0.0".
        if (pre.getPriceCoupon() > 0.0F) {
            couponView.setText(String.format("减免￥%.1f", pre.getPriceCoupon()));
        } else {
            couponView.setText(String.format("￥%.1f", pre.getPriceCoupon()));
        }
        totalDefrayView.setText(String.format("%.1f", pre.getPriceTotal()));
        discountInfoView.setText(pre.getDiscountInfo());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sub: {
                StatisticsTracker.track(activity, "10007");
                // The pay type is checked before the form, so with no method chosen the fields get
                // no error marks.
                if (payType < 0) {
                    MessageHelper.showToast("请选择支付方式");
                    return;
                }
                // Errors from an earlier attempt are cleared first so that only the current
                // failures are marked.
                nameInput.setError(null);
                phoneInput.setError(null);
                streetInput.setError(null);
                detailAddress = streetInput.getText().toString().trim();
                contactName = nameInput.getText().toString().trim();
                contactPhone = phoneInput.getText().toString().trim();
                boolean cancel = false;
                // Each failing check overwrites focusView, so focus lands on the last failing
                // check: with an empty name and a bad phone both show errors, but the name field
                // gets focus.
                View focusView = null;
                if (TextUtils.isEmpty(detailAddress)) {
                    streetInput.setError("请输入详细地址");
                    cancel = true;
                    focusView = streetInput;
                }
                // The area fails only when all three names are empty; one set name is enough to
                // pass.
                if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
                    areaButton.setError("请选择收货地区");
                    cancel = true;
                    focusView = areaButton;
                }
                // An empty number fails before AppUtils.isPhoneNumber is consulted.
                if (TextUtils.isEmpty(contactPhone) || !AppUtils.isPhoneNumber(contactPhone)) {
                    phoneInput.setError("手机号不正确");
                    cancel = true;
                    focusView = phoneInput;
                }
                if (TextUtils.isEmpty(contactName)) {
                    nameInput.setError("请输入收货人名称");
                    cancel = true;
                    focusView = nameInput;
                }
                if (cancel) {
                    focusView.requestFocus();
                } else {
                    // Login is checked again here, not taken from onCreate, since the user may
                    // have logged in meanwhile.
                    if (LoginManager.isLoggedIn()) {
                        new CommitOrderTask(this).submitOrder();
                    } else {
                        // Guests can log in or submit anyway; each button hands the activity to
                        // its own listener.
                        new AlertDialog.Builder(activity)
                                .setMessage("登录后享受被窝价优惠，是否登录？")
                                .setPositiveButton("去登录",
                                        new LoginRequiredDialogListener(this))
                                .setNegativeButton("直接下单",
                                        new OrderSubmitDialogListener(this))
                                .create().show();
                    }
                }
            }
            break;
            case R.id.btn_area: {
                // The current selection goes to the picker, with a null code sent as "-1" and a
                // null name as an empty string; the answer comes back under 10015.
                activity.startActivityForResult(new Intent(activity, AreaSelectActivity.class)
                        .putExtra("provinceCode",provinceCode == null ? "-1" : provinceCode)
                        .putExtra("cityCode", cityCode == null ? "-1" : cityCode)
                        .putExtra("districtCode", districtCode == null ? "-1" : districtCode)
                        .putExtra("province", province == null ? "" : province)
                        .putExtra("city", city == null ? "" : city)
                        .putExtra("district", district == null ? "" : district)
                        , 10015);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled area pick keeps the old area.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10012:
                    // Passes RESULT_OK on to this screen's caller before closing.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 10015:
                    // An extra the picker did not set comes back as null and is then shown as the
                    // text "null" in the button.
                    province = data.getStringExtra("province");
                    city = data.getStringExtra("city");
                    district = data.getStringExtra("district");
                    provinceCode = data.getStringExtra("provinceCode");
                    cityCode = data.getStringExtra("cityCode");
                    districtCode = data.getStringExtra("districtCode");
                    areaButton.setError(null);
                    // The three names are joined without separators, for example "广东省", "深圳市" and
                    // "南山区" become "广东省深圳市南山区".
                    areaButton.setText(String.format("%s%s%s", province, city, district));
                    break;
            }
        }
    }

    /**
     * Copies all nine address fields and then mirrors them into the inputs and area button; a null
     * address throws on the first getter, before any field changes.
     */
    private void fillAddress(MineAddressResponse address) {
        province = address.getProvince();
        city = address.getCity();
        district = address.getDistrict();
        provinceCode = address.getProvinceCode();
        cityCode = address.getCityCode();
        districtCode = address.getDistrictCode();
        detailAddress = address.getDetailAddress();
        contactName = address.getContactName();
        contactPhone = address.getContactPhone();
        nameInput.setText(contactName);
        phoneInput.setText(contactPhone);
        streetInput.setText(detailAddress);
        areaButton.setText(String.format("%s%s%s", province, city, district));
    }
}
