/*
 * Runs the drawing screen: it reads a draw type from the intent bundle, fills the color and
 * pattern pickers, slides the chosen tool icon out, and creates a DrawView from PaintFactory once
 * the canvas container has been measured. Picking a tool removes the canvas view and builds a new
 * one with the current paint id, size and color, while the seek bar and color list change size and
 * color on the live view. The undo and redo buttons follow the shared UndoAndRedo singleton's
 * position. Saving captures the canvas parent as base64 into a StorageBean, stores it in history
 * and moves on to the result screen.
 */
package com.dorvalia.drawingboard.view.activity;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvalia.common.util.ImageLoader;
import com.dorvalia.common.util.LogUtil;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.common.view.dialog.ICommonDialog;
import com.dorvalia.common.weight.RecyclerViewNoScroll;
import com.dorvalia.drawingboard.AppConfig;
import com.dorvalia.drawingboard.BaseApp;
import com.dorvalia.drawingboard.Constant;
import com.dorvalia.drawingboard.R;
import com.dorvalia.drawingboard.bean.DynamicBean;
import com.dorvalia.drawingboard.bean.GraffitiBean;
import com.dorvalia.drawingboard.bean.StorageBean;
import com.dorvalia.drawingboard.util.AssetsUtil;
import com.dorvalia.drawingboard.util.BitmapUtil;
import com.dorvalia.drawingboard.util.DialogUtil;
import com.dorvalia.drawingboard.util.OnMultiClickListenerWithSound;
import com.dorvalia.drawingboard.util.ResourceUtil;
import com.dorvalia.drawingboard.util.StorageUtil;
import com.dorvalia.drawingboard.util.SystemUtil;
import com.dorvalia.drawingboard.util.UMUtil;
import com.dorvalia.drawingboard.view.activity.base.BaseActivity;
import com.dorvalia.drawingboard.view.adapter.AdapterColor;
import com.dorvalia.drawingboard.view.adapter.AdapterDynamicChoose;
import com.dorvalia.drawtools.PaintFactory;
import com.dorvalia.drawtools.utils.UndoAndRedo;
import com.dorvalia.drawtools.widget.DynamicDraw2View;
import com.dorvalia.drawtools.widget.base.DrawView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ActivityDrawView extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by updatePaintSize when it reports the computed size.
     */
    private String TAG = AppConfig.APP_TAG + "ActivityDrawView";

    private RecyclerViewNoScroll rvColor, rvDynamic;
    private ImageView ivToolPencil, ivToolCrayon, ivToolWater, ivToolDynamic, ivToolColorful, ivToolEraser;
    private LinearLayout llTools, llOperate, llGraffitiCover;
    private ImageView ivSave, ivBack, ivBefore, ivNext;
    private ImageView ivGraffiti, ivGraffitiCover;
    private RelativeLayout rlCanvasParent, rlCanvas;
    private SeekBar vSeekBar;

    /**
     * Replaced by each doSave call; being static, it is shared by every instance of this activity
     * and outlives the one that wrote it.
     */
    public static StorageBean storageValueBean;
    private AdapterColor colorAdapter;
    private AdapterDynamicChoose dynamicAdapter;
    private List<Integer> colorList = new ArrayList<>();
    private List<Integer> dynamicList = new ArrayList<>();
    /**
     * Maps each parentName from dynamic_array.json to the drawable ids of its resName entries; the
     * value is null when a bean lists no names.
     */
    private HashMap<String, int[]> dynamicResMap = new HashMap<>();

    /**
     * Overwritten in init with the paint3 color and afterwards by taps in the color list.
     */
    private int mPaintColor = 0;
    /**
     * Tool id passed to PaintFactory.createPaint: onClick uses 0 pencil, 1 crayon, 2 watercolor, 3
     * pattern and 5 eraser, and initToolsLayout starts with 1.
     */
    private int mPaintId = 0;
    /**
     * Last non-eraser tool icon; its tag holds that tool's paint id so that leaving the eraser can
     * restore it.
     */
    private View lastChoosePaint;
    private DrawView mDrawView;
    private int mPaintSize;
    private PaintFactory mPaintFactory;

    /**
     * Minus one tenth of the tools column width, used both as the column's right margin and as the
     * slide distance of a selected icon.
     */
    private int toolsLayoutMarginOffset;
    /**
     * Measured canvas size recorded by initCanvas and reused by choosePaint; both stay 0 until the
     * first pre-draw pass.
     */
    private int mLayoutWidth, mLayoutHeight;

    /**
     * Starts at half the maximum and is only replaced when the seek bar reports a change, so the
     * first sizes come from this half value.
     */
    private int currentProgress = Constant.PAINT_SIZE_PROGRESS_MAX / 2;

    /**
     * Only set and read for the new-graffiti draw type; it may still be null if the bundle did not
     * carry it.
     */
    private GraffitiBean.DataBean graffitiBean;
    private int drawType;

    @Override
    protected int setLayout() {
        return R.layout.activity_draw;
    }

    @Override
    protected void init() {
        rvColor = findViewById(R.id.rvColor);
        rvDynamic = findViewById(R.id.rvDynamic);
        ivToolPencil = findViewById(R.id.ivToolPencil);
        ivToolCrayon = findViewById(R.id.ivToolCrayon);
        ivToolWater = findViewById(R.id.ivToolWater);
        ivToolDynamic = findViewById(R.id.ivToolDynamic);
        ivToolColorful = findViewById(R.id.ivToolColorful);
        ivToolEraser = findViewById(R.id.ivToolEraser);
        llTools = findViewById(R.id.llTools);
        ivSave = findViewById(R.id.ivSave);
        llOperate = findViewById(R.id.llOperate);
        rlCanvasParent = findViewById(R.id.rlCanvasParent);
        rlCanvas = findViewById(R.id.rlCanvas);
        ivBack = findViewById(R.id.ivBack);
        ivBefore = findViewById(R.id.ivBefore);
        ivNext = findViewById(R.id.ivNext);
        vSeekBar = findViewById(R.id.vSeekBar);
        ivGraffiti = findViewById(R.id.ivGraffiti);
        llGraffitiCover = findViewById(R.id.llGraffitiCover);
        ivGraffitiCover = findViewById(R.id.ivGraffitiCover);

        // Selected marks that the step is available; initStepOperate recomputes both after each
        // stroke and each undo or redo.
        ivBefore.setSelected(true);
        ivNext.setSelected(true);

        // 需要绘制的类型
        Bundle bundle = getIntent().getBundleExtra(Constant.IntentKeys.BUNDLE);
        // Without a bundle the screen shows a toast and leaves through back(), and the return
        // skips every listener and canvas setup below.
        if (bundle == null) {
            ToastUtil.showToast(this, "加载失败");
            back();
            return;
        }
        drawType = bundle.getInt(Constant.IntentKeys.DRAW_TYPE);

        // Only the new-graffiti type reads a GraffitiBean, and its cover image is loaded only when
        // the cover resource name is non-empty.
        if (drawType != Constant.Definition.DRAW_TYPE_NEW_COMMON) {
            if (drawType == Constant.Definition.DRAW_TYPE_NEW_GRAFFITI) {
                graffitiBean = (GraffitiBean.DataBean) bundle.getSerializable(Constant.IntentKeys.GRAFFITI_BEAN);
                if (graffitiBean != null) {
                    if (graffitiBean.getResCoverName() != null && !"".equals(graffitiBean.getResCoverName()))
                        ImageLoader.load(ResourceUtil.getDrawableResourceIdByName(graffitiBean.getResCoverName()), ivGraffitiCover);
                }
            }
        }

        mPaintColor = getResources().getColor(R.color.paint3);

        // The pickers are built first; initToolsLayout only posts work, and that posted work is
        // what creates the canvas after layout.
        initColor();
        initDynamicImg();
        initToolsLayout();
        initSeekBar();
        initStep();
        initSave();
    }

    private void initStepOperate() {
        // Maps the four combinations of currentIsFirst and currentIsLast onto the buttons. After
        // one stroke with nothing to redo the position is last but not first, so undo is on and
        // redo off; with no history it is both first and last, so both are off.
        UndoAndRedo undoAndRedo = UndoAndRedo.getInstance();
        if (undoAndRedo.currentIsFirst() && !undoAndRedo.currentIsLast()) {
            ivBefore.setSelected(false);
            ivNext.setSelected(true);
        } else if (!undoAndRedo.currentIsFirst() && undoAndRedo.currentIsLast()) {
            ivBefore.setSelected(true);
            ivNext.setSelected(false);
        } else if (!undoAndRedo.currentIsFirst() && !undoAndRedo.currentIsLast()) {
            ivBefore.setSelected(true);
            ivNext.setSelected(true);
        } else {
            ivBefore.setSelected(false);
            ivNext.setSelected(false);
        }
    }

    private void initSave() {
        // Sound for the save button, played from the raw pop sound.
        Uri uriPop = Uri.parse("android.resource://" + SystemUtil.getPackageName(BaseApp.getContext()) + "/" + R.raw.sound_pop);
        // The click plays the pop sound, then asks for confirmation; only the sure button saves,
        // while cancel and close leave the screen as it is.
        ivSave.setOnClickListener(new OnMultiClickListenerWithSound(false, uriPop) {
            @Override
            public void onMultiClick(View view) {
                DialogUtil.showCommonNotice(ActivityDrawView.this, "要保存这幅作品吗？",
                        new ICommonDialog() {
                            @Override
                            public void onSurePressed() {
                                doSave();
                            }

                            @Override
                            public void onCancelPressed() {
                            }

                            @Override
                            public void onClosePressed() {
                            }
                        })
                        .setDialogWidth(BaseApp.getScreenHeight());
            }
        });
    }

    private void doSave() {
        // The capture comes from rlCanvasParent, so it includes everything drawn inside that
        // container at this moment, not only the DrawView's strokes.
        rlCanvasParent.setDrawingCacheEnabled(true);
        rlCanvasParent.buildDrawingCache();

        String bmp64 = BitmapUtil.bitmapToBase64(rlCanvasParent.getDrawingCache());

        // The new bean becomes the static storageValueBean, with the creation time stored as a
        // millisecond string.
        storageValueBean = new StorageBean();
        storageValueBean.setBmp64(bmp64);
        storageValueBean.setCreateTime(System.currentTimeMillis() + "");

        saveHistory(storageValueBean);
        // The result screen gets the same draw type, and for graffiti also the GraffitiBean that
        // was received.
        Bundle b = new Bundle();
        b.putInt(Constant.IntentKeys.DRAW_TYPE, drawType);
        if (drawType == Constant.Definition.DRAW_TYPE_NEW_GRAFFITI) {
            b.putSerializable(Constant.IntentKeys.GRAFFITI_BEAN, graffitiBean);
        }
        redirectTo(ActivityPicResult.class, true, b);
        UMUtil.getInstance(this).functionAction("HB_BaoCun", "点击_保存");
    }

    private void saveHistory(StorageBean value) {
        // History storage is delegated entirely to StorageUtil.setPicHistory.
        StorageUtil.setPicHistory(value);
    }

    private void initStep() {
        // Both buttons act on the current DrawView and then refresh the button states from
        // UndoAndRedo; they rely on initCanvas having already created mDrawView.
        ivBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawView.undo();
                initStepOperate();
            }
        });

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawView.redo();
                initStepOperate();
            }
        });
    }

    private void initSeekBar() {
        vSeekBar.setMax(Constant.PAINT_SIZE_PROGRESS_MAX);
        vSeekBar.setProgress(Constant.PAINT_SIZE_PROGRESS_DEFAULT);
        vSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change recomputes mPaintSize with the active tool's range and
                // pushes both size and color to the live view.
                currentProgress = progress;
                updatePaintSize();
                mDrawView.setPaintSize(mPaintSize);
                mDrawView.setPaintColor(mPaintColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Analytics are recorded once per drag, when the user lets go, not on each
                // progress step.
                UMUtil.getInstance(ActivityDrawView.this).functionAction("HB_HuaBi_DaXiao", "改变画笔大小");
            }
        });
    }

    /**
     * Picks the size range from mPaintId: pencil (0) and pattern (3) have their own limits, while
     * every other id, the eraser included, uses the general PAINT_MIN_SIZE and PAINT_MAX_SIZE
     * pair. The result is only stored in mPaintSize; callers pass it on to the DrawView.
     */
    private void updatePaintSize() {
        float maxSize = Constant.PAINT_MAX_SIZE;
        float minSize = Constant.PAINT_MIN_SIZE;
        if (mPaintId == 0) {
            maxSize = Constant.PAINT_PENCIL_MAX_SIZE;
            minSize = Constant.PAINT_PENCIL_MIN_SIZE;
        } else if (mPaintId == 3) {
            maxSize = Constant.PAINT_DYNAMIC_MAX_SIZE;
            minSize = Constant.PAINT_DYNAMIC_MIN_SIZE;
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        // Rounding through DecimalFormat to two decimals makes sizes step in hundredths of the
        // track. It formats with a '.' decimal point in every locale, so parsing it back works.
        String fraction = decimalFormat.format((double) currentProgress / Constant.PAINT_SIZE_PROGRESS_MAX);
        // Derived size is fraction*maxSize + minSize, so it ranges from minSize up to
        // minSize+maxSize, not from minSize to maxSize. Example: progress 37 of max 100 formats to
        // "0.37"; with maxSize=40, minSize=5 the size is (int)(14.8+5) = 19.
        mPaintSize = (int) ((Double.parseDouble(fraction) * maxSize + minSize));
        LogUtil.e(TAG, "onProgressChanged progress:" + currentProgress + " fraction:" + fraction + " mPaintSize:" + mPaintSize);
    }

    private void initCanvas() {
        mPaintFactory = PaintFactory.getInstance();

        // A pre-draw listener is used because the canvas's measured width and height are only
        // valid after layout, and the DrawView is created with exactly that size.
        rlCanvas.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                updatePaintSize();

                mLayoutWidth = rlCanvas.getMeasuredWidth();
                mLayoutHeight = rlCanvas.getMeasuredHeight();
                mDrawView = mPaintFactory.createPaint(ActivityDrawView.this, mPaintId, mLayoutWidth, mLayoutHeight, mPaintSize, mPaintColor);
                mDrawView.setIDrawView(new DrawView.IDrawView() {
                    @Override
                    public void onDown() {
                        // Touching down hides the graffiti cover so the user draws on the bare
                        // canvas.
                        llGraffitiCover.setVisibility(View.GONE);
                    }

                    @Override
                    public void onUp() {
                        // When a stroke ends, the step buttons are refreshed, and for graffiti the
                        // cover is shown again. The snapshot is posted so it runs after the
                        // visibility change has been processed, and the captured cover then
                        // becomes the DrawView background.
                        initStepOperate();
                        if (drawType == Constant.Definition.DRAW_TYPE_NEW_GRAFFITI) {
                            if (graffitiBean == null) {
                                return;
                            }

                            llGraffitiCover.setVisibility(View.VISIBLE);
                            llGraffitiCover.post(new Runnable() {
                                @Override
                                public void run() {
                                    llGraffitiCover.setDrawingCacheEnabled(true);
                                    llGraffitiCover.buildDrawingCache();
                                    Bitmap cover = llGraffitiCover.getDrawingCache();
                                    mDrawView.setBgBitmap(cover);
                                }
                            });
                        }
                    }
                });
                mDrawView.setPaint(mPaintSize, mPaintColor);
                mDrawView.setMinimumWidth(mLayoutWidth);
                mDrawView.setMinimumHeight(mLayoutHeight);
                rlCanvas.addView(mDrawView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

                // The cover layer takes the canvas's measured size so that its snapshot lines up
                // with the drawing surface.
                llGraffitiCover.getLayoutParams().width = rlCanvas.getMeasuredWidth();
                llGraffitiCover.getLayoutParams().height = rlCanvas.getMeasuredHeight();

                if (drawType == Constant.Definition.DRAW_TYPE_NEW_GRAFFITI) {
                    initGraffiti();
                }

                // Removing the listener makes this setup run only once; returning true lets the
                // current frame draw.
                rlCanvas.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    private void initGraffiti() {
        if (graffitiBean != null) {
            // Type 1 shows a bundled drawable found by name; any other type loads getResPath
            // through Glide.
            if (graffitiBean.getType() == 1) {
                int res = ResourceUtil.getDrawableResourceIdByName(graffitiBean.getResName());
                ImageLoader.load(BitmapUtil.drawableToBitmap(getResources().getDrawable(res)), ivGraffiti);
            } else {
                String pic = graffitiBean.getResPath();
                Glide.with(this)
                        .asBitmap()
                        .load(pic)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The downloaded bitmap is zoomed to a square of the x400
                                // dimension, used as the DrawView background, and the DrawView is
                                // centered in the canvas.
                                Bitmap bmp = BitmapUtil.zoomBitMap(resource, (int) getResources().getDimension(R.dimen.x400), (int) getResources().getDimension(R.dimen.x400));

                                mDrawView.setBgBitmap(bmp);

                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDrawView.getLayoutParams();
                                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                mDrawView.setLayoutParams(params);
                            }
                        });
            }

        }
    }

    private void choosePaint() {
        // The size is recomputed first because each tool id has its own size range.
        updatePaintSize();
        // The old view is dropped and a new one is built from the stored layout size, so this
        // relies on initCanvas having recorded mLayoutWidth and mLayoutHeight.
        rlCanvas.removeAllViews();
        mDrawView = mPaintFactory.createPaint(this, mPaintId, mLayoutWidth, mLayoutHeight, mPaintSize, mPaintColor);
        // Same touch callbacks as in initCanvas: hide the cover on down, and on up refresh the
        // steps and snapshot the cover as background.
        mDrawView.setIDrawView(new DrawView.IDrawView() {
            @Override
            public void onDown() {
                llGraffitiCover.setVisibility(View.GONE);
            }

            @Override
            public void onUp() {
                initStepOperate();
                if (drawType == Constant.Definition.DRAW_TYPE_NEW_GRAFFITI) {
                    if (graffitiBean == null) {
                        return;
                    }

                    llGraffitiCover.setVisibility(View.VISIBLE);
                    llGraffitiCover.post(new Runnable() {
                        @Override
                        public void run() {
                            llGraffitiCover.setDrawingCacheEnabled(true);
                            llGraffitiCover.buildDrawingCache();
                            Bitmap cover = llGraffitiCover.getDrawingCache();
                            mDrawView.setBgBitmap(cover);
                        }
                    });
                }
            }
        });
        mDrawView.setPaint(mPaintSize, mPaintColor);
        // Undo followed at once by redo on the new view, before it is attached, leaves the
        // UndoAndRedo position where it was.
        mDrawView.undo();
        mDrawView.redo();

        // For graffiti the cover snapshot is taken right away, so the new view starts with the
        // same background as the one it replaces.
        if (drawType == Constant.Definition.DRAW_TYPE_NEW_GRAFFITI && graffitiBean != null) {
            llGraffitiCover.setDrawingCacheEnabled(true);
            llGraffitiCover.buildDrawingCache();
            Bitmap cover = llGraffitiCover.getDrawingCache();
            mDrawView.setBgBitmap(cover);
        }

        rlCanvas.addView(mDrawView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mDrawView.invalidate();
    }

    private void initToolsLayout() {
        // Posted so that llTools has a measured width. Example: a 200px column gives an offset of
        // -20, a right margin of -20, and a selected icon that slides 20px left.
        llTools.post(new Runnable() {
            @Override
            public void run() {
                // The crayon (id 1) is the starting tool. It is tagged with that id so the eraser
                // can later return to it, and only then is the canvas created.
                mPaintId = 1;
                int w = llTools.getMeasuredWidth();
                toolsLayoutMarginOffset = (int) (-w * 0.1);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llTools.getLayoutParams();
                params.setMargins(0, 0, toolsLayoutMarginOffset, 0);
                llTools.setLayoutParams(params);

                setPaintAnim(ivToolCrayon, true);
                lastChoosePaint = ivToolCrayon;
                lastChoosePaint.setTag(mPaintId);
                initCanvas();
            }
        });
    }

    private void setPaintAnim(View cp, boolean isSelected) {
        // A 200 ms horizontal slide with fill-after, so the icon stays where it ends: selecting
        // moves it from 0 to the negative offset, and deselecting moves it back.
        AnimationSet set = new AnimationSet(true);

        float startX, endX;
        if (isSelected) {
            startX = 0;
            endX = toolsLayoutMarginOffset;
        } else {
            startX = toolsLayoutMarginOffset;
            endX = 0;
        }
        TranslateAnimation animation = new TranslateAnimation(
                startX, endX, 0, 0);
        animation.setDuration(200);
        animation.setFillAfter(true);
        set.addAnimation(animation);
        set.setRepeatMode(Animation.REVERSE);
        set.setFillAfter(true);
        cp.startAnimation(set);

        // Which picker is visible depends on mPaintId at the moment of the call, so callers set
        // the id before animating.
        if (mPaintId == 3) {
            //显示动态的
            rvDynamic.setVisibility(View.VISIBLE);
            rvColor.setVisibility(View.GONE);
        } else {
            rvDynamic.setVisibility(View.GONE);
            rvColor.setVisibility(View.VISIBLE);
        }
    }


    private void initColor() {
        // The colors come from the draw_color array, in order; a tap uses its position as an index
        // into colorList and applies it with the current size.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvColor.setLayoutManager(layoutManager);
        colorAdapter = new AdapterColor(this);
        rvColor.setAdapter(colorAdapter);

        int[] dynamic_colors = getResources().getIntArray(R.array.draw_color);
        colorList.clear();
        for (int i = 0; i < dynamic_colors.length; i++) {
            colorList.add(dynamic_colors[i]);
        }
        colorAdapter.setDataList(colorList);
        colorAdapter.setIColor(new AdapterColor.IColor() {
            @Override
            public void clickItem(int position) {
                mPaintColor = colorList.get(position);
                mDrawView.setPaint(mPaintSize, mPaintColor);
                UMUtil.getInstance(ActivityDrawView.this).functionAction("HB_QieHuan_YanSe", "点击_切换画笔的颜色_顺序编号：" + position);
            }
        });
    }

    // 动态匹配图案
    private void initDynamicImg() {
        // Reads dynamic_array.json with Gson and resolves every resName to a drawable id. If two
        // beans share a parentName, the later one replaces the earlier in the map.
        String content = AssetsUtil.getAssetsJson("dynamic_array.json", this);
        Gson gson = new Gson();
        List<DynamicBean> beans = gson.fromJson(content, new TypeToken<List<DynamicBean>>() {
        }.getType());
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                int[] strResArray = null;
                List<String> strResList = beans.get(i).getResName();
                if (strResList != null && strResList.size() > 0) {
                    strResArray = new int[strResList.size()];

                    for (int j = 0; j < strResList.size(); j++) {
                        strResArray[j] = ResourceUtil.getDrawableResourceIdByName(strResList.get(j));
                    }
                }
                dynamicResMap.put(beans.get(i).getParentName(), strResArray);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvDynamic.setLayoutManager(layoutManager);
        dynamicAdapter = new AdapterDynamicChoose(this);
        rvDynamic.setAdapter(dynamicAdapter);

        dynamicList.clear();
        // The list holds the resource ids of the draw_dynamic array; its length is taken from the
        // int array read of the same resource.
        TypedArray dynamic = getResources().obtainTypedArray(R.array.draw_dynamic);
        int[] dynamic_res = getResources().getIntArray(R.array.draw_dynamic);
        for (int i = 0; i < dynamic_res.length; i++) {
            dynamicList.add(dynamic.getResourceId(i, 0));
        }
        dynamic.recycle();
        dynamicAdapter.setIDynamic(new AdapterDynamicChoose.IDynamic() {
            @Override
            public void clickItem(int position) {
                // The cast expects the current view to be a DynamicDraw2View; this list is only
                // visible while mPaintId is 3.
                DynamicDraw2View drawView = (DynamicDraw2View) mDrawView;
                int resId = dynamicList.get(position);

                // A tapped item's resource name must equal a parentName from the JSON, or the
                // lookup returns null and a toast is shown instead.
                String nameR = ResourceUtil.getDrawableResourceNameById(resId);
                int[] res = dynamicResMap.get(nameR);
                if (res != null) {
                    drawView.setmStrokerDrawableId(res);
                    drawView.setPaint(mPaintSize, mPaintColor);
                } else {
                    ToastUtil.showToast(ActivityDrawView.this, "未发现相关内容");
                }

                UMUtil.getInstance(ActivityDrawView.this).functionAction("HB_QieHuan_TuAn", "点击_切换图案画笔的图案：" + nameR);
            }
        });
        dynamicAdapter.setDataList(dynamicList);
    }

    @Override
    public void onClick(View v) {
        // Each tool sets mPaintId before choosePen, which tags the icon with that id, and before
        // choosePaint, which builds the view with it.
        switch (v.getId()) {
            case R.id.ivToolPencil:
                mPaintId = 0;
                choosePen(v);
                choosePaint();
                UMUtil.getInstance(this).functionAction("HB_HuaBi", "点击_铅笔");
                break;

            case R.id.ivToolCrayon:
                mPaintId = 1;
                choosePen(v);
                choosePaint();
                UMUtil.getInstance(this).functionAction("HB_HuaBi", "点击_蜡笔");
                break;

            case R.id.ivToolWater:
                mPaintId = 2;
                choosePen(v);
                choosePaint();
                UMUtil.getInstance(this).functionAction("HB_HuaBi", "点击_水彩笔");
                break;

            case R.id.ivToolDynamic:
                mPaintId = 3;
                choosePen(v);
                choosePaint();
                UMUtil.getInstance(this).functionAction("HB_HuaBi", "点击_图案画笔");
                break;

            case R.id.ivToolColorful:
                // The colorful tool only shows a toast and records analytics; the paint id and the
                // canvas stay unchanged.
                ToastUtil.showToast(this, "敬请期待");
                UMUtil.getInstance(this).functionAction("HB_HuaBi", "点击_动态画笔");
                break;

            case R.id.ivToolEraser:
                mPaintId = 5;
                choosePen(v);
                choosePaint();
                UMUtil.getInstance(this).functionAction("HB_HuaBi", "点击_橡皮");
                break;
        }
    }

    private void choosePen(View v) {
        // The eraser toggles. A first tap slides it out. A second tap slides it back, restores the
        // id tagged on lastChoosePaint and rebuilds the view, so by the time onClick calls
        // choosePaint again, mPaintId already holds the restored id.
        if (v == ivToolEraser) {
            if (!v.isSelected()) {
                setPaintAnim(v, true);
            } else {
                setPaintAnim(v, false);
                mPaintId = (int) lastChoosePaint.getTag();
                choosePaint();
            }
            v.setSelected(!v.isSelected());
        } else {
            // Picking any other tool first retracts the eraser if it was out, then slides the
            // previous tool back, records the new one with its id, and slides it out. Tapping the
            // tool that is already chosen slides it back and out again.
            if (ivToolEraser.isSelected()) {
                ivToolEraser.setSelected(false);
                setPaintAnim(ivToolEraser, false);
            }
            if (lastChoosePaint != null) {
                setPaintAnim(lastChoosePaint, false);
                lastChoosePaint = v;
                lastChoosePaint.setTag(mPaintId);
            }
            setPaintAnim(v, true);
        }
    }

    private void confirmBack() {
        // At the first history step, with no strokes or all of them undone, the screen closes
        // without asking.
        boolean isFirst = UndoAndRedo.getInstance().currentIsFirst();
        if (!isFirst) {
            // Save runs doSave, don't-save closes with the exit animation, and close keeps the
            // user drawing.
            DialogUtil.showCommonNotice(this, "保存", "不保存", "检测到绘画痕迹，是否保存？",
                    new ICommonDialog() {
                        @Override
                        public void onSurePressed() {
                            doSave();
                        }

                        @Override
                        public void onCancelPressed() {
                            finish();
                            setAnimationOut();
                        }

                        @Override
                        public void onClosePressed() {
                        }
                    })
                    .setDialogWidth(BaseApp.getScreenHeight());
        } else {
            finish();
            setAnimationOut();
        }
    }

    @Override
    protected void back() {
        // The on-screen back control and the system back key both go through confirmBack and
        // differ only in their analytics event.
        confirmBack();
        UMUtil.getInstance(this).functionAction("HB_FanHui", "点击");
    }

    @Override
    public void onBackPressed() {
        confirmBack();
        UMUtil.getInstance(this).functionAction("HB_FanHui_AnJian", "点击");
    }

    @Override
    protected void onDestroy() {
        // The bitmaps held by the shared UndoAndRedo instance are freed before the activity's own
        // teardown.
        UndoAndRedo.getInstance().freeBitmaps();// 清空
        super.onDestroy();
    }
}
