/*
 * Edits the user's nickname, e-mail, gender and birthday, prefilled from the Name, Email, Gender
 * and Birthday intent extras. Radio clicks set gender directly, and the birthday row opens a
 * managed DatePickerDialog whose pick onDateSet writes back. The submit button validates the text
 * fields, stores them and starts a ModifyProfileTask. The date format and Calendar are static, so
 * every instance of this screen shares them and the last date parsed or picked seeds the next
 * dialog.
 */
package com.telbevio.beiwomimi.ui.mine;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ModifyProfileTask;

public class ModifyMineInfoActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    private EditText nicknameEdit;
    private EditText emailEdit;
    private TextView birthdayView;
    private RadioButton manRadio;
    private RadioButton womanRadio;
    private String birthday;
    private String name;
    private String email;
    /**
     * -1 when the extra is absent; 0 means woman and 1 means man.
     */
    private int gender;

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final Calendar calendar = Calendar.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_mine_info_layout);
        Intent intent = getIntent();
        name = intent.getStringExtra("Name");
        email = intent.getStringExtra("Email");
        gender = intent.getIntExtra("Gender", -1);
        birthday = intent.getStringExtra("Birthday");
        nicknameEdit = (EditText) findViewById(R.id.et_nickname);
        emailEdit = (EditText) findViewById(R.id.et_email);
        birthdayView = (TextView) findViewById(R.id.tv_birthday);
        manRadio = (RadioButton) findViewById(R.id.rb_man);
        womanRadio = (RadioButton) findViewById(R.id.rb_woman);
        nicknameEdit.setText(name);
        emailEdit.setText(email);
        birthdayView.setText(birthday);
        // A null birthday or one not in yyyy-MM-dd form makes parse throw, and the catch seeds the
        // calendar with 1 January 1990 (month 0 is January) while birthdayView still shows the raw
        // extra.
        try {
            Date date = dateFormat.parse(birthday);
            calendar.setTime(date);
        } catch (Exception e) {
            calendar.set(1990, 0, 1);
        }
        // Any value other than 0 or 1, including the -1 default, leaves both buttons unchecked.
        switch (gender) {
            case 0:
                womanRadio.setChecked(true);
                break;
            case 1:
                manRadio.setChecked(true);
                break;
        }
        nicknameEdit.requestFocus();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_man:
                gender = 1;
                break;
            case R.id.rb_woman:
                gender = 0;
                break;
            case R.id.rl_birthday:
                showDialog(R.id.rl_birthday);
                break;
            case R.id.btn_sub:
                nicknameEdit.setError(null);
                emailEdit.setError(null);
                // The name is trimmed but the e-mail is not, so an address with surrounding spaces
                // fails the pattern, which allows no spaces.
                name = nicknameEdit.getText().toString().trim();
                email = emailEdit.getText().toString();
                boolean cancel = false;
                View focusView = null;

                // The e-mail is optional and is only checked when non-empty. isNotEmail returns true
                // for a malformed address.
                if (!TextUtils.isEmpty(email)) {
                    if ( isNotEmail(email)) {
                        emailEdit.setError("邮箱格式不正确");
                        focusView = emailEdit;
                        cancel = true;
                    }
                }
                // This check runs after the e-mail check, so when both fail both fields show
                // errors and focus goes to the nickname field.
                if (TextUtils.isEmpty(name)) {
                    nicknameEdit.setError("请输入昵称");
                    focusView = nicknameEdit;
                    cancel = true;
                }
                if (cancel) {
                    focusView.requestFocus();
                } else {
                    // Reached only when both checks pass; name and email already hold the values
                    // that getName and getEmail return.
                    new ModifyProfileTask(this).saveProfile();
                }
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        calendar.set(year, month, day);
        // DatePicker months are 0-based like Calendar, so (2001, 4, 9) formats to "2001-05-09".
        birthday = dateFormat.format(calendar.getTime());
        birthdayView.setText(birthday);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case R.id.rl_birthday: {
                // Seeded from the shared calendar; managed dialogs call onCreateDialog once per id
                // and then reuse the dialog, so later openings keep the picker's last state.
                return new DatePickerDialog(activity, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }
        }
        // Any other id yields no dialog.
        return null;
    }

    // Returns true when the text does NOT look like an e-mail address
    private boolean isNotEmail(String email){
        String regex="^([a-zA-Z0-9_\\.-])+@(([a-zA-Z0-9-])+\\.)+([a-zA-Z0-9]{2,4})+$";
        Pattern pattern=Pattern.compile(regex);
        Matcher m=pattern.matcher(email);
        return (m.matches()?false:true);
    }

    public static String getName(ModifyMineInfoActivity activity) {
        return activity.name;
    }

    /**
     * Returns its argument rather than re-reading the field; both hold the same value.
     */
    public static String setName(ModifyMineInfoActivity activity, String name) {
        activity.name = name;
        return name;
    }

    public static String getEmail(ModifyMineInfoActivity activity) {
        return activity.email;
    }

    public static int getGender(ModifyMineInfoActivity activity) {
        return activity.gender;
    }

    public static String getBirthday(ModifyMineInfoActivity activity) {
        return activity.birthday;
    }

}
