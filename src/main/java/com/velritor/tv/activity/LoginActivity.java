/*
 * Login screen. On a button tap it checks that both fields are filled, saves name and password
 * through ShareUtils, puts the name on the application instance, opens MainActivity and closes
 * itself. Its other lifecycle hooks do nothing.
 */
package com.velritor.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.core.library.base.BaseActivity;
import com.core.library.tools.ToolToast;
import com.velritor.tv.R;
import com.velritor.tv.TvApplication;
import com.velritor.tv.util.ShareUtils;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {

    private EditText etName;
    private EditText etPassword;

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        etName = (EditText) view.findViewById(R.id.et_name);
        etPassword = (EditText) view.findViewById(R.id.et_password);
        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Only the name is trimmed. A password made of spaces counts as non-empty and is saved
        // exactly as typed.
        String name = etName.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            ToolToast.showShort(this, "请输入用户名和密码");
            return;
        }
        // LancherActivity reads these back through ShareUtils.getNameAndPassword.
        ShareUtils.saveNameAndPassword(this, name, password);
        TvApplication.getInstance().setUsername(name);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes login off the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }
}
