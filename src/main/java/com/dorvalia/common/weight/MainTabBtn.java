/*
 * A tab button that inflates an icon, a label and a second text view (mainTabImgRight) placed
 * relative to the icon, then styles them from XML attributes. Constructors that receive an
 * AttributeSet run init() first, so the child views exist, and then initXml(). initXml applies
 * each attribute that is present and falls back to pixel defaults from dimension resources for the
 * sizes. The code-only constructor skips initXml, so the inflated layout's own sizes stand.
 * Runtime setters change the label text, the icon image and the icon size.
 */
package com.dorvalia.common.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvalia.common.R;
import com.dorvalia.common.util.ImageLoader;

public class MainTabBtn extends CustomerFrameLayout {
    ImageView mainTabImg;
    TextView mainTabTxt;
    TextView mainTabImgRight;

    private Context context;
    /**
     * Field initializers run after the FrameLayout constructor, so getResources() is available
     * here. All defaults are in pixels.
     */
    private float defImgWidth = getResources().getDimension(R.dimen.x25);
    private float defImgHeight = getResources().getDimension(R.dimen.x25);

    private float defImgWidthRight = getResources().getDimension(R.dimen.x35);
    private float defImgHeightRight = getResources().getDimension(R.dimen.x35);

    private float defTxtSize = getResources().getDimension(R.dimen.y25);
    private float defTxtSizeRight = getResources().getDimension(R.dimen.y16);


    public MainTabBtn(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MainTabBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        initXml(attrs);
    }

    public MainTabBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
        initXml(attrs);
    }

    private void init() {
        // With attachToRoot true, the layout becomes this view's child and the returned view is
        // this, so the lookups search the new children.
        View view = LayoutInflater.from(context).inflate(R.layout.customer_main_tab, this, true);
        mainTabImg = view.findViewById(R.id.main_tab_img);
        mainTabTxt = view.findViewById(R.id.main_tab_txt);
        mainTabImgRight = view.findViewById(R.id.main_tab_img_right);
    }

    private void initXml(AttributeSet attrs) {
        // Every branch below reads from this array before it is recycled at the end.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Main_Tab_Btn);

        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_img)) {
            mainTabImg.setImageResource(typedArray.getResourceId(R.styleable.Main_Tab_Btn_img, 0));
        }
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_txt)) {
            mainTabTxt.setText(typedArray.getText(R.styleable.Main_Tab_Btn_txt));
        }
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_txtSizeBtn)) {
            typedArray.getDimension(R.styleable.Main_Tab_Btn_txtSizeBtn, defTxtSize);
            // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX.
            mainTabTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.Main_Tab_Btn_txtSizeBtn, defTxtSize));
        }
        //颜色
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_txtColorBtn)) {
            // A ColorStateList lets the label colour follow view states such as selected or
            // pressed.
            mainTabTxt.setTextColor(typedArray.getColorStateList(R.styleable.Main_Tab_Btn_txtColorBtn));
        }

        // A missing width or height falls back to the default rather than the layout's value, so
        // the icon size is always set when the button is built from XML.
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_imgWidth)) {
            mainTabImg.getLayoutParams().width = (int) typedArray.getDimension(R.styleable.Main_Tab_Btn_imgWidth, defImgWidth);
        } else {
            mainTabImg.getLayoutParams().width = (int) defImgWidth;
        }
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_imgHeight)) {
            mainTabImg.getLayoutParams().height = (int) typedArray.getDimension(R.styleable.Main_Tab_Btn_imgHeight, defImgHeight);
        } else {
            mainTabImg.getLayoutParams().height = (int) defImgHeight;
        }

        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_imgWidthRight)) {
            mainTabImgRight.getLayoutParams().width = (int) typedArray.getDimension(R.styleable.Main_Tab_Btn_imgWidthRight, defImgWidthRight);
        } else {
            mainTabImgRight.getLayoutParams().width = (int) defImgWidthRight;
        }
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_imgRightMarginLeft)) {
            // A new RelativeLayout.LayoutParams built from the current params copies their width
            // and height, so the sizes set above carry over. setLayoutParams then swaps in this
            // new object.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mainTabImgRight.getLayoutParams());
            params.setMargins((int) typedArray.getDimension(R.styleable.Main_Tab_Btn_imgRightMarginLeft, mainTabImg.getLayoutParams().width), 0, 0, 0);
            mainTabImgRight.setLayoutParams(params);
        } else {
            // By default, the left margin is the icon width minus half the right view's width,
            // using integer division. Example: a 25 px icon and a 35 px right view give 25 - 17 =
            // 8 px. Both widths are set above, so they must stay before this line.
            int marginLeft = mainTabImg.getLayoutParams().width - mainTabImgRight.getLayoutParams().width / 2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mainTabImgRight.getLayoutParams());
            params.setMargins(marginLeft, 0, 0, 0);
            mainTabImgRight.setLayoutParams(params);
        }
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_txtMargin)) {
            RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams(mainTabImgRight.getLayoutParams());
            txtParams.setMargins(0, (int) typedArray.getDimension(R.styleable.Main_Tab_Btn_txtMargin, 0), 0, 0);
            mainTabImgRight.setLayoutParams(txtParams);
        }

        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_imgHeightRight)) {
            // The params were replaced above, so this height is written to the params object now
            // in use.
            mainTabImgRight.getLayoutParams().height = (int) typedArray.getDimension(R.styleable.Main_Tab_Btn_imgHeightRight, defImgHeightRight);
        } else {
            mainTabImgRight.getLayoutParams().height = (int) defImgHeightRight;
        }
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_imgRight)) {
            // Applied as a background because the right view is a TextView.
            mainTabImgRight.setBackgroundResource(typedArray.getResourceId(R.styleable.Main_Tab_Btn_imgRight, 0));
        }
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_txtRight)) {
            mainTabImgRight.setText(typedArray.getText(R.styleable.Main_Tab_Btn_txtRight));
        }
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_txtSizeRight)) {
            typedArray.getDimension(R.styleable.Main_Tab_Btn_txtSizeRight, defTxtSize);
            mainTabImgRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.Main_Tab_Btn_txtSizeRight, defTxtSizeRight));
        }
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_txtColorRight)) {
            // Read as a single colour, unlike the label's state list.
            mainTabImgRight.setTextColor(typedArray.getColor(R.styleable.Main_Tab_Btn_txtColorRight, Color.BLACK));
        }

        //右边view显示
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_imgRightShow)) {
            // Without this attribute, the view keeps the visibility set in the layout.
            if (typedArray.getBoolean(R.styleable.Main_Tab_Btn_imgRightShow, false)) {
                mainTabImgRight.setVisibility(View.VISIBLE);
            } else {
                mainTabImgRight.setVisibility(View.GONE);
            }
        }
        // Returns the array to its pool; it must not be read after this.
        typedArray.recycle();
    }

    public void setTabText(String text) {
        // A null value clears the label to empty text.
        if (text == null) {
            mainTabTxt.setText("");
        } else {
            mainTabTxt.setText(text);
        }
    }

    public void setTabImg(String userPhoto) {
        // Loading is delegated to ImageLoader; the icon's size is left unchanged.
        ImageLoader.load(userPhoto, mainTabImg);
    }

    public void setImgWidth(float imgWidth) {
        // The pixel value is truncated to int and written into the current params without a
        // separate layout request.
        mainTabImg.getLayoutParams().width = (int) imgWidth;
    }

    public void setImgHeight(float imgHeight) {
        mainTabImg.getLayoutParams().height = (int) imgHeight;
    }
}
