/*
 * A modal notice dialog built from one inflated layout with a title, two message lines, an
 * optional image, an optional checkbox, and sure, cancel and close controls. The constructor
 * inflates the layout, caches each view and wires the click handlers. Chained setters then fill in
 * text and toggle visibility before the dialog is shown. Each of the three buttons first calls its
 * matching ICommonDialog method, when one is set, and then dismisses. The checkbox reports every
 * state change to IDialogCheck. Back presses and outside taps are disabled, so within this class
 * only the three button handlers close it.
 */
package com.dorvalia.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvalia.common.BasicApplication;
import com.dorvalia.common.R;
import com.dorvalia.common.util.ImageLoader;

public class DialogCommonNotice extends Dialog {
    ScrollView diaMsgScroll;
    private Window window;
    private Context context;

    private boolean showAd;

    //弹框宽度，屏幕宽度的80%
    protected int dialogWidth = (int) (0.8 * BasicApplication.getScreenWidth());

    private LinearLayout llCheck;
    private CheckBox cbNotice;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView tvMsg2;
    private TextView tvPositive;
    private TextView tvCancel;
    private RelativeLayout rlDialog;
    private ImageView ivClose;
    private ImageView ivImg;
    protected FrameLayout mAdContainer;

    /**
     * Read at click time, so the listener may be set or replaced at any point before the user
     * taps. While it is null, the buttons only dismiss.
     */
    private ICommonDialog iCommonDialog;
    /**
     * While null, checkbox changes go nowhere.
     */
    private IDialogCheck iDialogCheck;

    public void setiDialogCheck(IDialogCheck iDialogCheck) {
        this.iDialogCheck = iDialogCheck;
    }

    public void setiCommonDialog(ICommonDialog iCommonDialog) {
        this.iCommonDialog = iCommonDialog;
    }

    public DialogCommonNotice(Context context) {
        this(context, R.style.DarkFullScreenDialog, false);
    }

    public DialogCommonNotice(Context context, boolean showAd) {
        this(context, R.style.DarkFullScreenDialog, showAd);
    }

    /**
     * All constructors end here. The context field is set before init() because init() inflates
     * with it. The dialogWidth initializer has already run when init() is called. A subclass's own
     * field initializers run only after this constructor returns, so a subclass cannot change the
     * width applied in init() through its field declaration.
     */
    public DialogCommonNotice(Context context, int themeResId, boolean showAd) {
        super(context, themeResId);
        this.context = context;
        this.showAd = showAd;
        init();
    }

    private void init() {
        // Inflated with no parent, so the root's layout_ attributes are ignored and setContentView
        // supplies the params.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        setContentView(view);
        tvTitle = view.findViewById(R.id.dia_title);
        tvMsg = view.findViewById(R.id.dia_msg);
        tvMsg2 = view.findViewById(R.id.dia_msg2);
        diaMsgScroll = view.findViewById(R.id.dia_msg_scroll);
        tvPositive = view.findViewById(R.id.dia_ok);
        tvCancel = view.findViewById(R.id.tvCancel);
        rlDialog = view.findViewById(R.id.rlDialog);
        ivClose = view.findViewById(R.id.ivClose);
        ivImg = view.findViewById(R.id.ivImg);
        mAdContainer = view.findViewById(R.id.mAdContainer);
        llCheck = view.findViewById(R.id.llCheck);
        cbNotice = view.findViewById(R.id.cbNotice);

        // Neither the back key nor an outside touch closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        window = this.getWindow();
        // The window spans the full width and the full screen height. The visible card is narrowed
        // separately through rlDialog below, and setDialogWidth later replaces this layout.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                BasicApplication.getScreenHeight());
        // 设置出现消失动画
        window.setWindowAnimations(R.style.DialogBottomAnimation);

        // Written before the first layout pass, so it takes effect when the dialog is first shown.
        // Example: a 1080 px screen gives (int)(0.8 * 1080) = 864 px.
        rlDialog.getLayoutParams().width = dialogWidth;

        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss(). The close and cancel handlers below follow
                // the same order.
                if (iCommonDialog != null) {
                    iCommonDialog.onSurePressed();
                }
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCommonDialog != null) {
                    iCommonDialog.onClosePressed();
                }
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCommonDialog != null) {
                    iCommonDialog.onCancelPressed();
                }
                dismiss();
            }
        });
        cbNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Forwards each new checked state as it changes.
                if (iDialogCheck != null) {
                    iDialogCheck.onChecked(isChecked);
                }
            }
        });


    }

    /**
     * Unlike the String overload, this returns void. It installs LinkMovementMethod so that
     * ClickableSpans in the text react to taps.
     */
    public void setMsgTxt(SpannableStringBuilder spannableStringBuilder) {
        tvMsg.setText(spannableStringBuilder);
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns the current text as a plain String, dropping any spans.
     */
    public String getTitleTxt() {
        return tvTitle.getText().toString();
    }

    public DialogCommonNotice setTitleTxt(String text) {
        tvTitle.setText(text);
        return this;
    }

    public String getMsgTxt() {
        return tvMsg.getText().toString();
    }

    public DialogCommonNotice setMsgTxt(String text) {
        tvMsg.setText(text);
        return this;
    }


    /**
     * Setting the text also reveals the second message line; setMsg2Visible(false) hides it again.
     */
    public DialogCommonNotice setMsg2Txt(String text) {
        tvMsg2.setText(text);
        tvMsg2.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogCommonNotice setMsgVisible(boolean visible) {
        tvMsg.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public DialogCommonNotice setMsg2Visible(boolean visible) {
        tvMsg2.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public String getSureTxt() {
        return tvPositive.getText().toString();
    }

    public DialogCommonNotice setSureTxt(String text) {
        tvPositive.setText(text);
        return this;
    }

    /**
     * Replaces the window layout from init(). The width becomes the given pixel value truncated to
     * int, and the height wraps the content instead of filling the screen. The inner rlDialog
     * width stays at dialogWidth.
     */
    public DialogCommonNotice setDialogWidth(float width) {
        window.setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public String getCancelTxt() {
        return tvCancel.getText().toString();
    }

    public DialogCommonNotice setCancelTxt(String text) {
        tvCancel.setText(text);
        return this;
    }

    public DialogCommonNotice setCancelTxt(SpannableStringBuilder spannableStringBuilder) {
        tvCancel.setText(spannableStringBuilder);
        // Same link handling as the spannable message setter, so spans in the cancel text are
        // tappable.
        tvCancel.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public DialogCommonNotice setCancelShow(boolean isShow) {
        tvCancel.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public DialogCommonNotice setCloseShow(boolean isShow) {
        ivClose.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    //修改显示状态
    public DialogCommonNotice setShowCancel(boolean isShowCancel) {
        // Same effect as setCancelShow.
        tvCancel.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        return this;
    }

    public DialogCommonNotice setScrollShow(boolean isShow) {
        diaMsgScroll.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public DialogCommonNotice setTitleColor(int colorId) {
        // The argument goes to setTextColor(int) as a packed colour value, so a colour resource
        // must be resolved to its colour first.
        tvTitle.setTextColor(colorId);
        return this;
    }

    public DialogCommonNotice setMsgTextSize(float size) {
        // The size is in raw pixels, not sp: 42f gives 42 px regardless of the user's font scale.
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public DialogCommonNotice setImage(String url) {
        // Also makes the image view visible; loading is delegated to ImageLoader.
        ImageLoader.load(url, ivImg);
        ivImg.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogCommonNotice setImage(int id) {
        ImageLoader.load(id, ivImg);
        ivImg.setVisibility(View.VISIBLE);
        return this;
    }

    public ImageView getImage() {
        return ivImg;
    }

    public TextView getPositiveBtn() {
        return tvPositive;
    }

    public void setCheckBoxShow(boolean showCheckBox) {
        // Only reveals the checkbox row; passing false leaves its visibility as it was.
        if (showCheckBox) {
            llCheck.setVisibility(View.VISIBLE);
        }
    }

    public void setTextGravity(int gravity) {
        // Applies to both message views at once.
        tvMsg.setGravity(gravity);
        tvMsg2.setGravity(gravity);
    }
}
