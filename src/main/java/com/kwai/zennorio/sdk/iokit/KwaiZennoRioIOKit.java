/*
 * Bridges an Android view to a remote game display: touches on interactView are mapped into the
 * server's resolution and sent through commandSink as small JSON strings, and text typed into
 * KwaiTextInputPanel is sent the same way. Touches are forwarded only after parseDisplayState has
 * read the server's width, height, rotation and timestamp and moved status to ServerResponded;
 * before that the touch listener declines them. Work to show or hide the keyboard is posted to
 * CloudPlayThreads rather than done on the caller's thread. Most methods first ask PatchProxy for
 * a result and return it in place of their own body when one is given.
 */
package com.kwai.zennorio.sdk.iokit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.kwai.zennorio.sdk.kwaiplay.KwaiTextInputPanel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import json.JsonBuilder;

import nd0.MathUtils;

import od0.CloudPlayThreads;
import od0.InputHandler;

import org.json.JSONException;
import org.json.JSONObject;

import ud0.CloudPlayLog;

/**
 * 获取输入 touch和键盘消息 依赖KwaiZennoRioIOEvent.java
 */
public class KwaiZennoRioIOKit {
  public static final boolean DEBUG_ENABLED = true;
  /**
   * 用于发送command数据
   */
  public CommandSink commandSink;
  /**
   * Used by isKeyboardOpened, which can only measure the keyboard when this is an Activity, and
   * passed to KwaiTextInputPanel.show.
   */
  public Context context;
  public View interactView;
  /**
   * Starts as Ended, becomes Created in the constructor and ServerResponded after a successful
   * parseDisplayState; only ServerResponded lets touches through.
   */
  public IOKitStatus status = IOKitStatus.Ended;
  public static final Gson gson =
      new JsonBuilder().withAdapterFactory(KwaiZennoRioIOEvent.getGsonAdapter()).build();
  // 云端node服务器显示分辨率
  public KwaiZennoRioIOEvent.GameScreen serverDisplay;

  /**
   * Cleared by hideKeyboard in both of its branches; showKeyboard does not set it.
   */
  public boolean keyboardShown;

  public enum IOKitStatus {
    Created, //控件创建
    ServerResponded, //创建完成接收到云端 display state
    Ended;
  }

  /**
   * Receives each outgoing JSON command; its int result is passed back by sendText and
   * sendTouchEvent, and handleMotionEvent stops sending further pointers on any nonzero value.
   */
  public interface CommandSink {
    int send(String command);
  }

  // commandsink为推送本地消息到云端 InteractView展示给用户 context弹键盘需要用的可能
  public KwaiZennoRioIOKit(CommandSink commandSink, Context context, View interactView) {
    this.commandSink = commandSink;
    this.context = context;
    this.interactView = interactView;
    // Lets the view take focus from a touch.
    this.interactView.setFocusableInTouchMode(true);
    // Width and height may still be 0 here if the view has not been laid out yet.
    CloudPlayLog.log("KwaiZennoRioIOKit", "interactview width:" + interactView.getWidth()
            + " height:"
            + interactView.getHeight());

    status = IOKitStatus.Created;

    interactView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      // 接收OnMotionEvent
      public boolean onTouch(View v, MotionEvent event) {
        Object result = PatchProxy.applyTwoRefs(v, event, this, getClass(), "1");
        if (result != PatchProxyResult.class) {
          return (Boolean) result;
        }
        // Before the server display is known there is nothing to map coordinates onto, so touches
        // return false and fall through to other handlers.
        if (KwaiZennoRioIOKit.this.status == IOKitStatus.ServerResponded) {
          // Each new gesture first asks for the keyboard to be hidden, on a background thread.
          if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            CloudPlayLog.log("KwaiZennoRioIOKit", "touch anyway to hide keyboard");
            KwaiZennoRioIOKit.this.hideKeyboardAsync();
          }
          // The event is consumed only when the send chain yields 1; 0 (all sent, or action
          // ignored) and any other code return false.
          return KwaiZennoRioIOKit.this.handleMotionEvent(event) == 1;
        }
        return false;
      }
    });

    interactView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
      }
    });

    // 接收OnKeyEvent
    interactView.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
      }
    });
  }

  /**
   * Reached from hideKeyboardAsync on a CloudPlayThreads thread; when isKeyboardOpened reports no
   * keyboard it only clears the flag.
   */
  private void hideKeyboard() {
    if (!isKeyboardOpened()) {
      keyboardShown = false;
      return;
    }

    CloudPlayLog.log("KwaiZennoRioIOKit", " execute keyboard hide");
    InputMethodManager inputMethodManager =
            (InputMethodManager) this.interactView.getContext().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      // toggleSoftInput flips the current keyboard state, so it is only reached after the open
      // check above.
      inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, /*控制软键盘隐藏或打开传入0*/0);
      CloudPlayLog.log("KwaiZennoRioIOKit", " keyboard hide success v2");
    } else {
      CloudPlayLog.log("KwaiZennoRioIOKit", " keyboard hide failed, cant find " +
              "inputmehodmanager");
    }

    keyboardShown = false;
  }

  private void showKeyboard() {
    CloudPlayLog.log("KwaiZennoRioIOKit", " execute keyboard show");
    // Returns early while the panel is already showing, so a second panel is not opened over it.
    if (KwaiTextInputPanel.isShowing()) {
      CloudPlayLog.log("KwaiZennoRioIOKit", "inputpanel Keyboard cur showed, won't " +
              "show again");
      return;
    }

    CloudPlayLog.log("KwaiZennoRioIOKit", "inputpanel keyboard cur hided, can " +
            "show now");

    // Finished text goes out through sendText; a delete is sent as the literal string [u0000].
    KwaiTextInputPanel.show(context, interactView, new InputHandler() {
      @Override
      public void onComplete(@NonNull String text) {
        if (PatchProxy.applyVoidOneRefs(text, this, getClass(), "1")) {
          return;
        }
        KwaiZennoRioIOKit.this.sendText(text);
      }

      @Override
      public void onDelete() {
        if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
          return;
        }
        KwaiZennoRioIOKit.this.sendText("[u0000]");
      }
    });
  }

  /**
   * 判断软键盘是否真正打开
   */
  public boolean isKeyboardOpened() {
    Object result = PatchProxy.apply(null, this, KwaiZennoRioIOKit.class, "12");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    final Rect r = new Rect();
    // Without an Activity there is no content view to measure, so the keyboard is taken as open,
    // which lets hideKeyboard go ahead.
    if (!(this.context instanceof Activity)) {
      return true;
    }
    Activity activity = (Activity) this.context;
    final View activityRoot =
        ((ViewGroup) activity.findViewById(android.R.id.content))
            .getChildAt(0);
    // The threshold is 148dp on Lollipop and later and 100dp before; at 3x density 148dp is 444px.
    final int min =
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0) + 100,
            activityRoot.getResources().getDisplayMetrics());

    int revi;
    activityRoot.getWindowVisibleDisplayFrame(r);
    // Compares the window height not covered by the visible frame: a root of 2340px with a frame
    // of 1800px leaves 540px, at least 444px, so it counts as open.
    if (activityRoot.getRootView().getHeight() - (r.bottom - r.top) >= min) {
      revi = 1;
    } else {
      revi = 0;
    }

    // test keyboard
    if (revi == 1) {
      CloudPlayLog.log("KwaiZennoRioIOKit", "Keyboard Opened, need close");
      return true;
    } else {
      CloudPlayLog.log("KwaiZennoRioIOKit", "Keyboard Closed, do nothing");
      return false;
    }
  }

  /**
   * 映射的要服务器的宽高 而不是屏幕宽高
   */
  public int[] mapToServerCoords(float x, float y) {
    if (PatchProxy.isSupport(KwaiZennoRioIOKit.class)) {
      Object result = PatchProxy.applyTwoRefs(x, y, this, KwaiZennoRioIOKit.class, "4");
      if (result != PatchProxyResult.class) {
        return (int[]) result;
      }
    }
    int[] iarray = new int[2];
    // With no view the input is only rounded.
    if (interactView == null) {
      iarray[0] = Math.round(x);
      iarray[1] = Math.round(y);
      return iarray;
    }

    // A zero or negative size would divide by zero or clamp into a negative range, so the raw
    // coordinates are returned rounded.
    if (serverDisplay.width <= 0 || interactView.getWidth() <= 0 || serverDisplay.height <= 0 ||
        interactView.getHeight() <= 0) {
      CloudPlayLog.log("KwaiZennoRioIOKit", "error 0 value. server res width:" + serverDisplay.width + " InteractView width:" + interactView.getWidth() + " server res height:" + serverDisplay.height + " interact view height:" + interactView.getHeight());
      iarray[0] = Math.round(x);
      iarray[1] = Math.round(y);
      return iarray;
    }

    // Example: a view 1080px wide over a server 720 wide gives ratio 1.5; x 540 maps to 360 and x
    // 1080 maps to 720, clamped to 719.
    float widthRatio = interactView.getWidth() / (float) serverDisplay.width;
    iarray[0] = Math.round(x / widthRatio);
    iarray[0] = MathUtils.clamp(iarray[0], 0, serverDisplay.width - 1);
    
    float heightRatio = interactView.getHeight() / (float) serverDisplay.height;
    iarray[1] = Math.round(y / heightRatio);
    iarray[1] = MathUtils.clamp(iarray[1], 0, serverDisplay.height - 1);
    return iarray;
  }

  public void hideKeyboardAsync() {
    if (PatchProxy.applyVoid(null, this, KwaiZennoRioIOKit.class, "10")) {
      return;
    }
    CloudPlayThreads.execute(() -> hideKeyboard());
  }

  public void parseDisplayState(byte[] command) {
    if (PatchProxy.applyVoidOneRefs(command, this, KwaiZennoRioIOKit.class, "1")) {
      return;
    }
    try {
      // 目前的协议里面 数据没有表明字长 有些是int有些是long
      CloudPlayLog.log("KwaiZennoRioIOKit", "use jsonobj extract");
      // The bytes are decoded with the platform default charset.
      String rawData = new String(command);
      CloudPlayLog.log("KwaiZennoRioIOKit", "rawdata" + rawData);
      // A missing or non-numeric width, height, rotation or timestamp throws JSONException; the
      // error is logged and status keeps its previous value.
      JSONObject jsonObject = new JSONObject(rawData);
      // The rotation read here is what the log below prints as serverDisplay.mode.
      serverDisplay = new KwaiZennoRioIOEvent.GameScreen(jsonObject.getInt("width"),
          jsonObject.getInt("height"), jsonObject.getInt("rotation"),
          jsonObject.getLong("timestamp"));
    } catch (JSONException e) {
      CloudPlayLog.log("KwaiZennoRioIOKit", "extract display state error: " + new String(command));
      return;
    }

    // Only from here on does the touch listener start forwarding events.
    this.status = IOKitStatus.ServerResponded;
    CloudPlayLog.log("KwaiZennoRioIOKit", "" + "Server Responded: width" +
        " : " + serverDisplay.width + " height : " + serverDisplay.height + " rotation : " + serverDisplay.mode + " timestamp : " + serverDisplay.timestamp);
  }

  public void requestShowKeyboard() {
    if (PatchProxy.applyVoid(null, this, KwaiZennoRioIOKit.class, "8")) {
      return;
    }
    showKeyboardAsync();
  }

  public int sendText(String text) {
    Object result = PatchProxy.applyOneRefs(text, this, KwaiZennoRioIOKit.class, "7");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    KwaiZennoRioIOEvent.GameInputData gameInputData = new KwaiZennoRioIOEvent.GameInputData(text);
    gson.z(gameInputData);
    // 文本需转义后再拼入json
    String targetString = "{\"data\":" + JSONObject.quote(text) + ",\"type\":\"game_input_data\"}";
    // Returns the sink's code, or 0 when no sink is set.
    if (commandSink != null) {
      return commandSink.send(targetString);
    }
    return 0;
  }

  public int sendTouchEvent(int id, KwaiZennoRioIOKitModel$TouchEvent event, int x,
                            int y) {
    if (PatchProxy.isSupport(KwaiZennoRioIOKit.class)) {
      Object result = PatchProxy.applyFourRefs(id, event, x, y, this, KwaiZennoRioIOKit.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
    }
    KwaiZennoRioIOEvent.InputTouch touch = new KwaiZennoRioIOEvent.InputTouch(id,
            event.getValue(),
            x, y);
    gson.z(touch);
    // Example: pointer 0 starting at (360, 200) becomes
    // {"event":0,"id":0,"x":360,"y":200,"type":"input_touch"}, with the event number taken from
    // TouchEvent.getValue.
    String targetString = "{\"event\":" + event.getValue() + ",\"id\":" +
        id + ",\"x\":" + x + ",\"y\":" + y + ",\"type\":\"input_touch\"}";
    if (commandSink != null) {
      return commandSink.send(targetString);
    }
    return 0;
  }

  /**
   * 每个手指触摸传递一次该event
   */
  public int handleMotionEvent(MotionEvent event) {
    Object result = PatchProxy.applyOneRefs(event, this, KwaiZennoRioIOKit.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    KwaiZennoRioIOKitModel$TouchEvent eventType;
    // event的类型仅针对当前的pointer
    switch (event.getActionMasked()) {
      // 第一次点下
      case MotionEvent.ACTION_DOWN:
        eventType = KwaiZennoRioIOKitModel$TouchEvent.TOUCHSTART;
        break;
      // 最后一个点抬起 轨迹结束
      case MotionEvent.ACTION_UP:
        eventType = KwaiZennoRioIOKitModel$TouchEvent.TOUCHEND;
        break;
      // 再次点下
      case MotionEvent.ACTION_POINTER_DOWN:
        eventType = KwaiZennoRioIOKitModel$TouchEvent.TOUCHSTART;
        break;
      // 某个点上升 若有后续点就是点切换 否则是轨迹结束
      case MotionEvent.ACTION_POINTER_UP:
        eventType = KwaiZennoRioIOKitModel$TouchEvent.TOUCHEND;
        break;
      // 每个点有自己的状态
      case MotionEvent.ACTION_MOVE:
        eventType = KwaiZennoRioIOKitModel$TouchEvent.TOUCHMOVE;
        break;
      default:
        return 0;
    }
    // Each pointer is sent under its own pointer id; for pointer down/up only the pointer at the
    // action index is sent.
    for (int i = 0; i < event.getPointerCount(); i++) {
      // Example: a second finger going down gives POINTER_DOWN with action index 1, so only
      // pointer 1 is sent as TOUCHSTART, while a MOVE sends every pointer as TOUCHMOVE.
      if ((event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN
          || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP)
          && i != event.getActionIndex()) {
        continue;
      }
      int id = event.getPointerId(i);
      int[] iarray = mapToServerCoords(event.getX(i), event.getY(i));
      int x = iarray[0];
      int y = iarray[1];
      int sendCode = sendTouchEvent(id, eventType, x, y);
      // The first nonzero sink code ends the loop, so later pointers in the same event are not
      // sent.
      if (sendCode != 0) {
        return sendCode;
      }
    }
    return 0;
  }

  public void showKeyboardAsync() {
    if (PatchProxy.applyVoid(null, this, KwaiZennoRioIOKit.class, "9")) {
      return;
    }
    CloudPlayThreads.execute(() -> showKeyboard());
  }

  public void release() {

  }
}
