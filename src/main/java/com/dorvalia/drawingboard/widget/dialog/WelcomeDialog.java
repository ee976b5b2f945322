/*
 * Shows a fixed-size, non-cancellable consent dialog whose notice text holds two tappable
 * agreement links built from spans. Button taps are forwarded to a caller-supplied listener, which
 * receives the dialog itself and decides what to do next. The agree path only reaches the listener
 * once the checkbox is ticked. Create it through newInstance, because that is the only place the
 * listener is attached.
 */
package com.dorvalia.drawingboard.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorvalia.drawingboard.Constant;
import com.dorvalia.drawingboard.R;
import com.dorvalia.drawingboard.util.StringUtil;

public class WelcomeDialog extends BaseDialogFragment {
    private static final String TAG = "WelcomeDialog";
    private View mRoot;

    private RelativeLayout mRlContainer; // 布局整体
    private TextView mTvContent; // 内容
    private TextView mTvNotice; // 注意事项
    private CheckBox mCheckBox; // 多选框
    private Button mBtnRefuse; // 拒绝按钮
    private Button mBtnAgree; // 同意按钮

    /**
     * Set once by newInstance; if null is passed, both buttons do nothing apart from the
     * unticked-agree toast.
     */
    private ButtonClickListener mBtnListener;

    public static WelcomeDialog newInstance(ButtonClickListener listener){
        WelcomeDialog dialog = new WelcomeDialog();
        // Kept across rotation, so the listener stays with it.
        dialog.setRetainInstance(true);
        dialog.setButtonClickListener(listener);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.dialog_welcome,container,false);
        initViews(mRoot);
        initData();
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        setCancelable(false);//dialog不能被用户手动取消的方法
        // The window exists by onResume, so the size can be applied here; dp2px scales by screen
        // density, e.g. at density 2.0 this gives 556 by 880 pixels.
        getDialog().getWindow().setLayout(SizeUtils.dp2px(278), SizeUtils.dp2px(440));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 初始化布局
     * @param parent
     */
    private void initViews(View parent){
        mRlContainer = parent.findViewById(R.id.rl_rv_container);
        mTvContent = parent.findViewById(R.id.tv_dw_content);
        mTvNotice = parent.findViewById(R.id.tv_dw_notice);
        mCheckBox = parent.findViewById(R.id.cb_dw);
        mBtnRefuse = parent.findViewById(R.id.btn_dw_refuse);
        mBtnAgree = parent.findViewById(R.id.btn_dw_agree);

        // Debounced so a quick double tap does not deliver the callback twice.
        ClickUtils.applySingleDebouncing(mBtnRefuse, v -> {
            if (mBtnListener != null) mBtnListener.onClickNegative(WelcomeDialog.this);
        });


        ClickUtils.applySingleDebouncing(mBtnAgree, v -> {
            // Ticking the checkbox is a precondition for agreeing; while it is unticked, only a
            // toast appears and the listener is not called.
            if (mCheckBox.isChecked()){
                if (mBtnListener != null) mBtnListener.onClickPositive(WelcomeDialog.this);
            }else{
                ToastUtils.showShort("请勾选已经阅读相关协议");
            }
        });

        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
    }

    /**
     * 初始化数据
     */
    private void initData(){
        // 用户协议与隐私条款
        mTvContent.setText(getContext().getString(R.string.welcome_dialog_notice));
        // Without a link movement method, clickable spans in a TextView ignore taps.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());

        String key = "";
        String item = "";
        // Builds the notice as leading resource text, a link span, a joining character, then a
        // second link span.
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(getResources().getString(R.string.welcome_dialog_notice1));
        key = "《用户协议》";
        item = Constant.AGREEMENT_SERVICE;
        SpannableStringBuilder style1 = new SpannableStringBuilder(key);
        // The span covers the whole bracketed title, e.g. 0 to 6 for its six characters, and
        // exclusive ends keep the text appended next outside the link.
        style1.setSpan(new StringUtil.NoUnderLineSpan(getActivity(),item,key),0,key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append(style1);
        style.append("及");
        key = "《隐私声明》";
        item = "https://docs.example/privacy";
        SpannableStringBuilder style2 = new SpannableStringBuilder(key);
        style2.setSpan(new StringUtil.NoUnderLineSpan(getActivity(),item,key),0,key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append(style2);

        mTvNotice.setText(style);
        mTvNotice.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Both callbacks get the dialog so the caller can dismiss it itself, since the user cannot
     * cancel it.
     */
    public interface ButtonClickListener{
        /**
         *  按钮点击回调
         */
        void onClickPositive(WelcomeDialog dialog);

        void onClickNegative(WelcomeDialog dialog);
    }


    private void setButtonClickListener(ButtonClickListener listener){
        mBtnListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
