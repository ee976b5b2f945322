/*
 * Handles string HTTP responses in two steps: it first reads a status code, then parses the full
 * body into the subclass's response class and passes it to onBeanResponse. The paths through
 * onError and onResponse close the small loading dialog. The one exception is a successful parse
 * when ifDismissDialog returns false.
 */
package com.dorvalia.drawingboard.net;

import com.google.gson.Gson;
import com.dorvalia.common.util.LogUtil;
import com.dorvalia.drawingboard.AppConfig;
import com.dorvalia.drawingboard.bean.EmptyBean;
import com.dorvalia.drawingboard.util.DialogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class BaseBeanCallBack<T> extends StringCallback {

    /**
     * Target type for the second Gson parse. The constructor takes a raw Class, so nothing checks
     * that it matches T.
     */
    private Class<T> responseClass;

    public BaseBeanCallBack(Class responseClass){
        this.responseClass = responseClass;
    }

    /**
     * 发送请求错误
     * @param call
     * @param e
     * @param id
     */
    public void onError(Call call, Exception e, int id){
        DialogUtil.dismissLoadingSmall();
        LogUtil.e(AppConfig.APP_TAG, call.request().method() + "__" + e.getMessage());
    }

    /**
     * 返回成功数据
     * @param response
     * @param id
     */
    public void onResponse(String response, int id) {
        LogUtil.i(AppConfig.APP_TAG + "HTTP_RESULT_", response);
        try{
            // This parse only reads the status. The same body is parsed again below into
            // responseClass.
            EmptyBean emptyBean = new Gson().fromJson(response, EmptyBean.class);
            // Statuses 101, 102 and 404 only close the loading dialog: onBeanResponse is not
            // called.
            if(emptyBean.getStatus() == 101){
                DialogUtil.dismissLoadingSmall();
                return;
            }
            if(emptyBean.getStatus() == 102){
                DialogUtil.dismissLoadingSmall();
                return;
            }
            if(emptyBean.getStatus() == 404){
                DialogUtil.dismissLoadingSmall();
                return;
            }
            // Any exception here goes to the catch block, which closes the dialog and logs. That
            // includes exceptions from either parse and from onBeanResponse itself.
            onBeanResponse(new Gson().fromJson(response, responseClass), id);
            if(ifDismissDialog())
                DialogUtil.dismissLoadingSmall();
        }catch (Exception e){
            DialogUtil.dismissLoadingSmall();
            LogUtil.e(AppConfig.APP_TAG, "数据解析失败_" + e.getMessage());
        }
    }

    /**
     * 开始请求
     * @param request
     * @param id
     */
    public void onBefore(Request request, int id){
        super.onBefore(request, id);
    }

    /**
     * Subclasses return false to keep the loading dialog open after a successful response.
     */
    protected boolean ifDismissDialog(){
        return true;
    }

    /**
     * Does nothing by default. Subclasses override it to receive the parsed object.
     */
    public void onBeanResponse(T t, int id){

    }

}
