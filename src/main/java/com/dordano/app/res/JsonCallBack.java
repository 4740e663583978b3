package com.dordano.app.res;

import android.os.Handler;
import android.os.Looper;

import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that hands the body of a successful response, or the failure, to an ApiCallback
 * on the main thread.
 */
public class JsonCallBack implements Callback {
    private ApiCallback mListener;
    private Handler mUITransHandler;

    public JsonCallBack(ApiCallback mListener) {
        this.mListener = mListener;
        // Bound to the main looper, so posted work runs on the UI thread whichever thread built
        // this object.
        mUITransHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * Reports a network failure to mListener as errorNo -1, then finishes.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        mListener.onFailure(-1, String.valueOf(e.getMessage()));
        mListener.onFinish();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LogUtil.print(LogUtil.TAG, JsonCallBack.class + "1、连接的消息" + response.isSuccessful() + ",code :" + response.code() + response.message());
        try {
            if (response.isSuccessful()) {
                // Reading the body does I/O and can be done only once, so it happens here on the
                // OkHttp thread before posting.
                final String result = response.body().string();
                // deliver the body on the main thread
                mUITransHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread, possibly after onResponse has already returned.
                        mListener.onSuccess(result);
                    }
                });
            } else {
                mListener.onFailure(response.code(), response.message());
            }
        } catch (Exception e) {
            // A body that cannot be read is reported as errorNo -1; onSuccess is then skipped, and
            // onFinish still runs.
            e.printStackTrace();
            mListener.onFailure(-1, String.valueOf(e.getMessage()));
        } finally {
            // Runs on the OkHttp thread for every response, successful or not. ApiCallback queues
            // onFinish on the main thread behind the posted onSuccess.
            response.body().close();
            mListener.onFinish();
        }


    }
}
