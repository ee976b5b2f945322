/*
 * Base class for screens. onCreate inflates the subclass layout, registers with EventBus, and
 * connects an ivBack view to back() if the layout has one. It calls init() last, so subclasses
 * find their views and bus registration already in place. onDestroy unregisters to match. The
 * redirectTo overloads start another activity, can finish this one, and can pass a Bundle under
 * Constant.IntentKeys.BUNDLE.
 */
package com.dorvalia.drawingboard.view.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvalia.drawingboard.Constant;
import com.dorvalia.drawingboard.R;
import com.dorvalia.drawingboard.event.EventEmpty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 页面基类：加载布局、返回键、页面跳转，页面存在期间接收EventBus事件
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int setLayout();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        // Registering before init() lets events posted during init reach this screen. EventBus
        // throws if the same instance is registered twice.
        EventBus.getDefault().register(this);
        // A screen that sets its own listener on ivBack in init() replaces this one.
        View ivBack = findViewById(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }
        init();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from keeping a reference to the
        // destroyed screen and from delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus only registers classes with a subscriber method; this one gives every screen one.
     */
    @Subscribe
    public void onEvent(EventEmpty event) {
    }

    protected void redirectTo(Class<?> cls) {
        // Defaults to keeping this screen open and passing no bundle.
        redirectTo(cls, false);
    }

    protected void redirectTo(Class<?> cls, boolean finish) {
        redirectTo(cls, finish, null);
    }

    protected void redirectTo(Class<?> cls, boolean finish, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            // The bundle travels as one nested extra, so the target must read it with
            // getBundleExtra and the same key.
            intent.putExtra(Constant.IntentKeys.BUNDLE, bundle);
        }
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    protected void back() {
        finish();
        // overridePendingTransition runs after finish() so the fade replaces the default closing
        // animation.
        setAnimationOut();
    }

    protected void setAnimationOut() {
        // fade_in applies to the screen coming back into view and fade_out to the screen that is
        // closing.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
