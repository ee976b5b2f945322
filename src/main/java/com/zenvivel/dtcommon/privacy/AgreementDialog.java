/*
 * Builds a full-screen, non-cancelable privacy consent dialog: a message with tappable 《用户协议》 and
 * 《隐私政策》 links, optional extra content, and accept and decline buttons. The constructor inflates
 * the layout and wires the spans and buttons, the setters attach listeners, and show() creates and
 * displays the dialog. Accepting dismisses it and calls the listener's onOkClick. Declining
 * dismisses it and opens an UnJoinDialog with this object as its UnJoin callback, and those
 * callbacks are forwarded to the same listener.
 */
package com.zenvivel.dtcommon.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.dtcommon.R;

public class AgreementDialog implements UnJoinDialog.UnJoin {

    /**
     * Inflated once in init and reused by every call to show().
     */
    private View view;
    private AlertDialog.Builder builder;
    /**
     * Holds the dialog created by the latest show(); dialogDismiss sets it back to null after
     * dismissing.
     */
    private AlertDialog mDialog = null;
    /**
     * Null until setOkClick is called; every callback checks it, so accepting without a listener
     * only dismisses the dialog.
     */
    private OnBtnClickListener mClickListener = null;

    /**
     * Kept as fields so the link click listeners can be attached after construction through the
     * two setter methods.
     */
    private ClickText agreementClickText;
    private ClickText privacyPolicyClickText;

    public AgreementDialog(Context context, String text) {
        init(context, text);
    }

    /**
     * Implements UnJoinDialog.UnJoin; this object is registered with the UnJoinDialog opened on
     * decline, and both callbacks here forward to the outer listener.
     */
    @Override
    public void onOkClick() {
        if (mClickListener != null) {
            mClickListener.onOkClick();
        }
    }

    @Override
    public void onUnOKClick() {
        if(mClickListener != null){
            mClickListener.onUnOKClick();
        }
    }

    /**
     * 初始化布局
     */
    private void init(final Context context, String content) {
        builder = new AlertDialog.Builder(context, R.style.Privacy_Dialog_Style);
        //加载并得到布局文件
        view = LayoutInflater.from(context).inflate(R.layout.privacy_dialog, null, false);
        //得到布局中的信息
        LinearLayout privacyBody = view.findViewById(R.id.privacy_body);
        TextView userOk = view.findViewById(R.id.user_privacy_ok);
        TextView userNone = view.findViewById(R.id.user_privacy_none);
        TextView msg = view.findViewById(R.id.msg);
        TextView contentText = view.findViewById(R.id.content);
        // The boolean tells the two ClickText instances apart: true for the agreement span and
        // false for the privacy-policy span.
        agreementClickText = new ClickText(context, true);
        privacyPolicyClickText = new ClickText(context, false);

        SpannableString spannableStringP = new SpannableString("在您使用本软件前，请您务必认真阅读并理解");
        SpannableString spannableString1 = new SpannableString("《用户协议》");
        SpannableString spannableString2 = new SpannableString("和");
        SpannableString spannableString3 = new SpannableString("《隐私政策》");

        // Offsets 1 to 5 cover the four characters between the brackets of the six-character
        // 《用户协议》, so the brackets are not clickable; the same range fits 《隐私政策》.
        spannableString1.setSpan(agreementClickText, 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString3.setSpan(privacyPolicyClickText, 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The pieces are appended in order, so the text reads: intro, agreement link, 和, privacy
        // link, then one of two closing sentences; append keeps each piece's spans.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannableStringP);

        spannableStringBuilder.append(spannableString1);
        spannableStringBuilder.append(spannableString2);
        spannableStringBuilder.append(spannableString3);

        // With content, the body gets a fixed 400dp height and 20dp margins on every side, and the
        // content is shown; without it, the content view is hidden and a shorter closing sentence
        // is used.
        if(content != null){
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, dp2px(context, 400f));
            int p = dp2px(context, 20f);
            params.setMargins(p,p,p,p);
            privacyBody.setLayoutParams(params);
            contentText.setText(content);
            SpannableString spannableString4 = new SpannableString("以了解我们的服务内容和您相关个人信息的处理规则，我们将严格按照隐私声明服务协议为您提供服务，保护您的个人信息。当您使用本应用或应用在后台运行，我们会收集部分信息和权限，具体信息如下");
            spannableStringBuilder.append(spannableString4);
        } else{
            contentText.setVisibility(View.GONE);
            SpannableString spannableString4 = new SpannableString("您接受并同意条款后即可开始使用本产品。");
            spannableStringBuilder.append(spannableString4);
        }

        msg.setText(spannableStringBuilder);
        // LinkMovementMethod is what lets the ClickText spans receive taps; the highlight color
        // sets the background drawn behind a pressed link.
        msg.setMovementMethod(LinkMovementMethod.getInstance());
        msg.setHighlightColor(Color.WHITE);

        //添加确定按钮监听
        userOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In both buttons the dialog is dismissed before anything else runs.
                dialogDismiss();
                if(mClickListener != null){
                    mClickListener.onOkClick();
                }
            }
        });
        //添加取消按钮监听
        userNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
                // A new UnJoinDialog is built on each decline, with this object registered as its
                // UnJoin callback.
                new UnJoinDialog(context).setOkClick(AgreementDialog.this);
            }
        });

    }

    //根据手机的分辨率从 dp 的单位 转成为 px(像素)
    private int dp2px(Context context, Float dp){
        // Example: at density 2.75, 20dp gives 20 × 2.75 + 0.5 = 55.5, truncated to 55; adding 0.5
        // rounds to the nearest pixel instead of always down.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 显示弹窗
     */
    public void show() {
        // A new dialog is created on each call and replaces any earlier reference; the view
        // leaves the earlier dialog first, since a view can have one parent only.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mDialog = builder.setView(view).create();
        // With both flags off, neither the back key nor an outside tap closes the dialog, so only
        // the two buttons dismiss it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        // The attributes are read from the new dialog's window and written back so that the window
        // covers the whole screen.
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.show();
    }


    public AgreementDialog setOkClick(OnBtnClickListener listener) {
        mClickListener = listener;
        return this;
    }

    /**
     * Both link setters use the ClickText fields built in the constructor, so they can be called
     * at any time after construction, before or after show().
     */
    public AgreementDialog setAgreementTextClickListener(ClickText.onPrivacyPolicyTextClickListener onTextClickListener ){
        agreementClickText.setTextClickListener(onTextClickListener);
        return this;
    }

    public AgreementDialog setPrivacyPolicyTextClickListener(ClickText.onPrivacyPolicyTextClickListener onTextClickListener ){
        privacyPolicyClickText.setTextClickListener(onTextClickListener);
        return this;
    }

    /**
     * 关闭弹窗
     */
    public void dialogDismiss() {
        // The isShowing check makes a second call do nothing; a dialog that was created but is not
        // showing keeps its reference.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Callbacks for the two outcomes; in this class onUnOKClick arrives only through the
     * UnJoinDialog path, never from this dialog's own buttons.
     */
    public interface OnBtnClickListener {
        void onOkClick();
        void onUnOKClick();
    }

}
