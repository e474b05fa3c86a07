package com.talvevo.request;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Turns messages posted by QueryExecutor and QueryCallback into callback calls on the thread of
 * this Handler's Looper; subclasses implement start, error and success.
 */
public abstract class ResponseHandler extends Handler {

  public static final int START = 1;
  public static final int FINISH_SUCCESS = 2;
  public static final int FINISH_ERROR = 3;
  public static final int FINISH = 4;

  public static final int DEPRECATED = 5;


  @Override
  public void handleMessage(Message msg) {
    // Each code maps to one callback. FINISH_SUCCESS and DEPRECATED expect a Request in obj,
    // FINISH_ERROR expects a String or null, and any unknown code goes to onExtra with its object.
    switch (msg.what) {
      case START:
        onStart();
        break;
      case FINISH_SUCCESS:
        onSuccess((Request) msg.obj);
        break;
      case FINISH_ERROR:
        onError((String) msg.obj);
        break;
      case FINISH:
        onFinish();
        break;
      case DEPRECATED:
        onDeprecated((Request)msg.obj);
        break;
      default:
        onExtra(msg.obj);
    }
  }


  public abstract void onStart();

  public abstract void onError(String message);

  public abstract void onSuccess(Request request);

  public void onFinish() {

  }

  public void onExtra(Object data) {
    Log.i("ResponseHandler", "handleExtra, data = " + data);
  }

  public void onDeprecated(Request request) {
      Log.e("ResponseHandler", "handleDeprecation, data = " + request);
  }
}
