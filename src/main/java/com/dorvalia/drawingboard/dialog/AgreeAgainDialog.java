/*
 * Shows a two-button confirmation dialog fragment whose refuse and agree buttons forward to a
 * ButtonClickListener supplied through newInstance. onCreateView inflates the layout, and
 * initViews attaches debounced click handlers; onResume then makes the dialog non-cancelable and
 * clears the window background. The fragment never dismisses itself on a click. The listener
 * receives the dialog, so it decides whether to dismiss it.
 */
package com.dorvalia.drawingboard.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ClickUtils;
import com.dorvalia.drawingboard.R;

/**
 * <p>
 * 二次同意隐私协议
 */
public class AgreeAgainDialog extends BaseDialogFragment {

    private static final String TAG = "AgreeAgainDialog";

    private View mRoot;
    private Button mBtnRefuse,mBtnAgree;
    /**
     * Set once by newInstance. While it is null, both buttons do nothing when clicked.
     */
    private ButtonClickListener mBtnListener;

    /**
     * The listener is held only in a field, so the fragment is retained across a configuration
     * change and keeps it.
     */
    public static AgreeAgainDialog newInstance(ButtonClickListener btnListener) {
        AgreeAgainDialog newFragment = new AgreeAgainDialog();
        newFragment.setRetainInstance(true);
        newFragment.setButtonClickListener(btnListener);
        return newFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.dialog_again, container, false);
        initViews(mRoot);
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, so back presses and outside touches cannot close the dialog.
        // Only the listener's handling of a button can.
        setCancelable(false);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initViews(View view) {
        mBtnRefuse = view.findViewById(R.id.btn_dw_refuse);
        mBtnAgree = view.findViewById(R.id.btn_dw_agree);

        // applySingleDebouncing drops rapid repeat clicks, so one tap calls the listener once.
        ClickUtils.applySingleDebouncing(mBtnRefuse, v -> {
            if (mBtnListener != null) {
                mBtnListener.onClickNegative(AgreeAgainDialog.this);
            }
        });

        ClickUtils.applySingleDebouncing(mBtnAgree, v -> {
            if (mBtnListener != null) {
                mBtnListener.onClickPositive(AgreeAgainDialog.this);
            }
        });

    }

    private void setButtonClickListener(ButtonClickListener listener) {
        this.mBtnListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public interface ButtonClickListener {
        /**
         * Both callbacks get the dialog itself, which lets the caller dismiss it after acting on
         * the choice.
         */
        void onClickPositive(AgreeAgainDialog dialog);
        void onClickNegative(AgreeAgainDialog dialog);
    }

}
