/*
 * Base Retrofit callback that routes results to subclasses and to EventBus. Successful responses
 * go to the abstract onSuccessful. HTTP errors, transport failures and the exceptions thrown by
 * DecryptConverterFactory all pass through onFail, which picks an event or a toast by the
 * exception's simple class name. onFinish runs after both paths and clears isShowProgress, so
 * onStart's delayed progress event is skipped for fast requests.
 */
package com.talrovia.patient.retrofit;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.talrovia.patient.App.App;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.retrofit.exception.SystemException;
import com.tencent.bugly.crashreport.BuglyLog;

import de.greenrobot.event.EventBus;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class HsmCallback<T> implements Callback<T> {
    private static final String TAG = "HsmCallback";
    /**
     * This flag is cleared by onFinish and read by the delayed task in onStart, so the progress
     * event is suppressed only if the call finishes within 100 ms.
     */
    private boolean isShowProgress = true;
    private boolean isUnifyAnimation = false;
    private boolean isHandleError = true;

    public HsmCallback() {
        this(true, true);
    }

    public HsmCallback(boolean isUnifyAnimation, boolean isHandleError) {
        this.isUnifyAnimation = isUnifyAnimation;
        this.isHandleError = isHandleError;
    }

    /**
     * onResponse and onFailure never call this, so it runs only when a caller invokes it; new
     * Handler() binds to the calling thread's looper, which must exist.
     */
    public void onStart() {
        if (isUnifyAnimation) {
            //动画没有展示100ms则不展示
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isShowProgress) {
                        Log.d(TAG, "run: EventBusModel baseActivitylimitHttpTime");
                        EventBus.getDefault().post(new EventBusModel("baseActivitylimitHttpTime", ""));
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        String errorMsg = "";
        // Posted for every HTTP response, successful or not, before the result is handled.
        EventBus.getDefault().post(new EventBusModel("baseActivityshowHaveDateView", ""));
        if (response.isSuccessful()) {
            onSuccessful(call, response.body());
        } else {
            try {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    errorMsg = errorBody.string();
                }
            } catch (Exception e) {
            }
            BuglyLog.v("HsmcallBack onResponse", "errorMsg=" + errorMsg);
            // Non-2xx responses become SystemException, so onFail posts the SystemException event,
            // and the error body text is only logged.
            onFail(call, new SystemException(errorMsg));
        }
        onFinish(call);
    }

    @Override
    public void onFailure(Call<T> call, Throwable e) {
        onFail(call, e);
        onFinish(call);
    }

    public void onFail(Call<T> call, Throwable e) {
        Class<? extends Throwable> exceptionClazz = e.getClass();
        String exceptionName = exceptionClazz.getSimpleName();
        // Because cases match simple names, any other exception class, such as a socket timeout,
        // lands in default.
        switch (exceptionName) {
            case "OperationFailedException":
                //普通错误
                if (isHandleError)
                    EventBus.getDefault().post(new EventBusModel("OperationFailedException", e.getMessage()));
                break;
            case "OperationLogoutException":
                //token过期
                App.isReLogin = true;
                EventBus.getDefault().post(new EventBusModel("OperationLogoutException", e.getMessage()));
                break;
            case "SystemException":
                //系统错误
                EventBus.getDefault().post(new EventBusModel("SystemException", ""));
                break;
            case "OperationMsgException":
                //需要在客户端弹出提示
                Toast.makeText(App.getInstance(), e.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case "OperationRevisitFailedException":
                //复诊无处方
                EventBus.getDefault().post(new EventBusModel("patient_prescribe_not_open", e.getMessage()));
                break;
            case "OperationCoinException":
                //钱币不够
                EventBus.getDefault().post(new EventBusModel("pk_coin_not_enough", e.getMessage()));
                break;
            default:
                EventBus.getDefault().post(new EventBusModel("baseActivityshowNoDateView", ""));
                break;
        }
    }

    public void onFinish(Call<T> call) {
        // A subclass that overrides onFinish must keep this step, or the delayed progress event
        // from onStart still fires.
        isShowProgress = false;
    }

    public abstract void onSuccessful(Call<T> call, T body);
}
