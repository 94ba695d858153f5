/*
 * Wraps the whiteboard SDK's render view in a full-size frame together with a toolbar, a loading
 * curtain and a tag view, and turns toolbar clicks and public calls into JS API calls through one
 * shared invoker. Init builds or reuses the board, adds the views and starts the board only after
 * the scale delegate has finished its own setup; openWhiteBoard then hands the container to the
 * caller. Board events come back through the anonymous listener, which marks the invoker as
 * created, reloads after error events at most twice until the status is reset, and runs a queued
 * replay seek once the replayer reports ready. Replay start and pause do nothing until that ready
 * event.
 */
package com.aliyun.roompaas.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.roompaas.base.error.Errors;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.CommonUtil;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.biz.ErrorLog;
import com.aliyun.roompaas.uibase.util.ViewUtil;
import com.aliyun.roompaas.whiteboard.exposable.ToolbarOrientation;
import com.aliyun.roompaas.whiteboard.exposable.event.WhiteBoardOption;
import com.aliyun.roompaas.whiteboard.exposable.event.WhiteboardEvent;
import com.aliyun.roompaas.whiteboard.js.BoardEventListenerImpl;
import com.aliyun.roompaas.whiteboard.js.IJSApi;
import com.aliyun.roompaas.whiteboard.js.IJSApiInvoke;
import com.aliyun.roompaas.whiteboard.js.JSApiHelper;
import com.aliyun.roompaas.whiteboard.js.JSApiInvoker;
import com.aliyun.roompaas.whiteboard.js.JSSdkUtil;
import com.aliyun.roompaas.whiteboard.js.PageArranger;
import com.aliyun.roompaas.whiteboard.js.ScaleArranger;
import com.aliyun.roompaas.whiteboard.js.ScaleDelegate;
import com.aliyun.roompaas.whiteboard.js.WhiteBoardSDKHelper;
import com.aliyun.roompaas.whiteboard.model.BrushItem;
import com.aliyun.whiteboard.AliyunWhiteBoard;
import com.aliyun.whiteboard.DocInfo;
import com.aliyun.whiteboard.webview.IWebViewClientListener;

import java.util.List;

/**
 * Serves as the toolbar's click listener, as the JS API surface, and as the web view client
 * listener that is handed to the SDK helper when the board is first built.
 */
public class WhiteBoardManager implements View.OnClickListener, IJSApi, IWebViewClientListener {

    private final static String TAG = "WhiteBoardManager";

    /**
     * Receives every WhiteboardEvent through postEvent; when it is null, events are dropped
     * without error.
     */
    private final WBCallback callback;

    private Context mContext;

    private AliyunWhiteBoard whiteBoard;

    private FrameLayout whitBoardContainer;

    private View toolbarView;
    private View loadingCurtain;

    /**
     * Counts the reloads triggered by error events since the last resetStatus; reloadIfNecessary
     * stops reloading once this reaches 2.
     */
    private int reloadCountAfterErrorArouse;

    private RelativeLayout toolbarLayoutParent;

    /**
     * Created lazily by ofScaleDelegate, so it can still be null when onDestroy passes it on for
     * destruction.
     */
    private ScaleDelegate scaleDelegate;

    private ScaleArranger scaleArranger;

    /**
     * Set only by the ALIYUNBOARD_REPLAYER_READY event and cleared by resetStatus and onDestroy;
     * it gates start, pause and the immediate run of stepTo.
     */
    private boolean replayReady;

    private final PageArranger pageArranger;

    /**
     * Holds the latest seek requested before the replayer was ready; a later stepTo overwrites it,
     * so only the last pending seek runs.
     */
    private Runnable stepToAction;

    /**
     * Completed by the first replay event whose session begins with the async session prefix, then
     * cleared so it fires once.
     */
    private Callback<Void> stepToCallback;

    private final IJSApiInvoke jsInvoker;

    /**
     * Run when the addDocument toolbar button is clicked; set from outside through
     * setAddDocumentAction.
     */
    private Runnable addDocumentAction;

    private BoardEventListenerImpl boardEventListener = new BoardEventListenerImpl() {

        // Builds a task that retries loading without the creation check, so it reloads even when
        // the invoker already reports the board as created.
        private Runnable asFailedAction() {
            return new Runnable() {
                @Override
                public void run() {
                    reloadIfNecessary(false);
                }
            };
        }

        // With withJsInvokerConcern true, a board the invoker already marks as created is not
        // reloaded, so errors after a successful fit event only reach the page arranger.
        private void reloadIfNecessary(boolean withJsInvokerConcern) {
            Logger.i(TAG, "reloadIfNecessary: " + withJsInvokerConcern);
            // 防御性判断
            if (jsInvoker == null || whiteBoard == null) {
                Logger.i(TAG, "reloadIfNecessary: end--invalid param: " + whiteBoard);
                return;
            }
            if (withJsInvokerConcern && jsInvoker.isCreated()) {
                Logger.e(TAG, "reloadIfNecessary: end--invalid param: withJsInvokerConcern");
                return;
            }
            // 最多重新加载两次
            if (reloadCountAfterErrorArouse < 2) {
                Logger.i(TAG, "reloadIfNecessary: reloadCountAfterErrorArouse=" + reloadCountAfterErrorArouse);
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        whiteBoard.reload();
                    }
                });
                reloadCountAfterErrorArouse++;
            }
        }

        /**
         * 白板SDK事件回调
         *
         * @param eventName: 事件key
         * @param session:   当前操作时间key
         * @param eventData: 事件参数
         */
        @Override
        public void onEventNotify(String eventName, String session, String eventData) {
            Logger.i(TAG, "onEventNotify: " + "eventName：" + eventName + ", Session：" + session + ", " + "event_data=" + eventData);
            if (TextUtils.isEmpty(eventName)) {
                Logger.i(TAG, "onEventNotify: end -- eventName empty");
                return;
            }
            // Each known event name is handled here; unknown names fall through to the replay seek
            // completion check.
            switch (eventName) {
                // invokeAPI 执行error
                case "ALIYUNBOARD_COLLABERROR_EVENT":
                case "ALIYUNBOARD_ERROR_EVENT":
                    // The reload is attempted before the page arranger is told about the error, so
                    // both happen for every error event, even when no reload is made.
                    reloadIfNecessary(true);
                    pageArranger.errorArouse();
                    break;
                case "KH2N_EVENT_PREVIEW_URL_NATIVE_CALLBACK_DONE":
                    if (pageArranger != null) {
                        pageArranger.addSceneForSeriesBackground(eventData);
                    }
                    break;
                // 白板创建成功
                case "ALIYUNBOARD_FIT":
                    // The fit event is the point at which the board counts as created: the invoker
                    // is flagged, the page arranger is notified, and listeners get
                    // WHITEBOARD_READY carrying the session value.
                    jsInvoker.setCreated(true);
                    pageArranger.onBoardCreated();
                    postEvent(WhiteboardEvent.WHITEBOARD_READY, String.format("eventName:%s, eventData:%s", eventName, session));

                    // A read-only board that is not replaying is switched to the rect tool here.
                    if (isReadOnly() && !isReplay()) {
                        setToolType("rect");
                    }
                    // Scale and position are updated only after creation, because the scale
                    // delegate talks to the board through the same invoker.
                    ofScaleDelegate().updateScaleAndPosition();
                    break;
                case "E_BoardCreated":
                    break;
                // js-api error
                case "nativeCallback":
                    postEvent(WhiteboardEvent.WHITEBOARD_ERROR, String.format("eventName:%s, eventData:%s", eventName, session));
                    break;
                // 网络状态更新
                case "ALIYUNBOARD_NETWORK_STATUS_CHANGE":
                    postEvent(WhiteboardEvent.WHITEBOARD_NETWORK_STATUS_CHANGE, eventData);
                    break;
                case "ALIYUNBOARD_REPLAYER_READY":
                    // Marking readiness before running the queued seek lets start and pause work
                    // from inside a callback triggered by that seek.
                    replayReady = true;
                    if (stepToAction != null) {
                        stepToAction.run();
                        stepToAction = null;
                    }
                    break;
                default:
                    Logger.i(TAG, "onEventNotify: ignored--eventName=" + eventName + "eventData=" + "isReplay()=" + isReplay());
                    // Async calls carry a session built by wrapUtcTimeAsSession, so after
                    // stepTo(1000) the reply arrives with session "InvokeAPIAsyncSession-1000";
                    // any event with that prefix during replay completes the pending seek
                    // callback.
                    if (session.startsWith("InvokeAPIAsyncSession-") && isReplay() && stepToCallback != null) {
                        stepToCallback.onSuccess(null);
                        stepToCallback = null;
                    }
                    break;
            }
        }
    };

    /**
     * The invoker is built before the page arranger because the arranger shares it; initView then
     * inflates the toolbar and curtain, though the getters hand them out only after the board
     * exists.
     */
    public WhiteBoardManager(Context context, WBCallback callback) {

        mContext = context;

        this.callback = callback;

        jsInvoker = new JSApiInvoker();

        pageArranger = new PageArranger(mContext, jsInvoker);

        initView();
    }
    /**
     * 白板SDK事件回调
     */
    public interface WBCallback {
        /**
         * 白板事件回调
         * @param event 事件类型
         * @param data 事件数据
         */
        void onEvent(WhiteboardEvent event, String data);
    }

    /**
     * Children are added in this order, so in the FrameLayout the board view lies at the bottom
     * and the toolbar, curtain and tag view are drawn above it in turn; before init each getter
     * returns null.
     */
    private void addViewToContainerIfVital() {
        ViewUtil.addChildIfVital(ofWhiteboardContainer(), getWhiteBoardView(), ofScaleDelegate().parseLayoutParam());
        ViewUtil.addChildIfVital(ofWhiteboardContainer(), getToolbarView());
        ViewUtil.addChildIfVital(ofWhiteboardContainer(), getLoadingCurtain());
        ViewUtil.addChildIfVital(ofWhiteboardContainer(), getEntPreTagView());
    }


    /**
     * The toolbar starts hidden, and every button listed in the bind call routes to onClick; the
     * page label and curtain are handed to the page arranger for its own updates.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        toolbarView = inflater.inflate(R.layout.whiteboard_toolbar, null);
        loadingCurtain = inflater.inflate(R.layout.whiteboard_loading_curtain, null);
        toolbarLayoutParent = (RelativeLayout) toolbarView.findViewById(R.id.whiteboard_toolbar_layout_parent);
        setToolbarVisibility(View.GONE);
        ViewUtil.bindClickListener(this, toolbarView, R.id.pen, R.id.clear, R.id.undo, R.id.redo, R.id.circle, R.id.text, R.id.zoom_out, R.id.zoom_in, R.id.rect, R.id.eraser, R.id.line, R.id.pointer, R.id.addScene, R.id.preScene, R.id.nextScene, R.id.addDocument);

        pageArranger.setPageInfo((TextView) toolbarView.findViewById(R.id.pageInfo));
        pageArranger.setLoadingCurtain(loadingCurtain);

    }

    /**
     * A second init keeps the existing board, swaps its document and resets counters and helpers;
     * the first init builds the board with this manager as its web view listener and the page
     * arranger as background URL mapper.
     */
    private void initWhiteBoard(DocInfo docInfo) {
        if (whiteBoard != null) {

            whiteBoard.setDocInfo(docInfo, boardEventListener);
            resetStatus();
        } else {

            whiteBoard = WhiteBoardSDKHelper.asWhiteBoard(mContext, docInfo, boardEventListener, this);
            whiteBoard.setAddBackgroundImageUrlMapper(pageArranger);
        }
        // 禁用手势橡皮
        whiteBoard.setDisableGestureErase(true);
        jsInvoker.updateWhiteBoardRef(whiteBoard);
    }

    private ScaleArranger ofScaleArranger() {
        if (scaleArranger == null) {
            scaleArranger = new ScaleArranger();
        }
        return scaleArranger;
    }


    private ScaleDelegate ofScaleDelegate() {
        if (scaleDelegate == null) {
            scaleDelegate = new ScaleDelegate(jsInvoker);
        }
        return scaleDelegate;
    }


    /**
     * Built on first use with match-parent size and reused afterwards, so repeated calls to
     * openWhiteBoard return the same container.
     */
    private FrameLayout ofWhiteboardContainer() {
        if (whitBoardContainer == null) {
            whitBoardContainer = new FrameLayout(mContext);
            whitBoardContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return whitBoardContainer;
    }


    private void postEvent(WhiteboardEvent event, String data) {
        if (callback != null) {
            callback.onEvent(event, data);
        }
    }

    private void redo() {
        JSApiHelper.redo(jsInvoker);
    }

    /**
     * Clearing readiness means replay controls wait for a new ready event, and the reload limit
     * starts again from zero for the new document.
     */
    private void resetStatus() {
        replayReady = false;
        reloadCountAfterErrorArouse = 0;
        Utils.reset(jsInvoker, pageArranger);
    }


    private void setPinchable(boolean isPinchable) {
        JSApiHelper.setPinchable(jsInvoker, isPinchable);
    }


    /**
     * The zoom_in button passes true, so the delegate receives false.
     */
    private void setScale(boolean isEnlarge) {
        // JSApiHelper reads true as "smaller"
        ofScaleDelegate().setScale(!isEnlarge);
    }

    private void undo() {
        JSApiHelper.undo(jsInvoker);
    }

    /**
     * For a utcTime of 1000 this returns "InvokeAPIAsyncSession-1000", the prefix the event
     * listener checks to complete stepToCallback.
     */
    private String wrapUtcTimeAsSession(long utcTime) {
        return "InvokeAPIAsyncSession-" + utcTime;
    }

    public void addBackgroundImage(String url) {
        jsInvoker.callSetAPI("addBackgroundImage", url);
    }

    /**
     * Pages are synced first and the document URL list is then refreshed with the same URLs, so
     * both views of the page set agree.
     */
    public void addScenesSyncWithBackgroundUrls(List<String> urls) {
        pageArranger.addScenesSyncWithBackgroundUrls(urls);
        refreshDocUrlList(urls);
    }

    public void clearBoard() {
        JSApiHelper.clearBoard(jsInvoker);
    }

    public int getCurrentPageNumber() {
        return pageArranger.getCurrentPageNumber();
    }


    /**
     * Returns null with an error log until init has created the board; otherwise a new tag view is
     * built on each call.
     */
    public View getEntPreTagView() {
        if (whiteBoard == null) {
            Logger.e(TAG, "whiteboard must init.");
            return null;
        }
        return JSSdkUtil.asEntPreTagView(mContext);
    }


    /**
     * Null until init has created the board, even though the curtain itself was already inflated
     * in the constructor.
     */
    public View getLoadingCurtain() {
        if (whiteBoard == null) {
            Logger.e(TAG, "whiteboard must init.");
            return null;
        }
        return loadingCurtain;
    }


    public void getScale(Callback<Float> callback) {
        ofScaleDelegate().getScale(callback);
    }


    /**
     * Null until init has created the board, although initView already inflated the toolbar.
     */
    public View getToolbarView() {
        if (whiteBoard == null) {
            Logger.e(TAG, "whiteboard must init.");
            return null;
        }
        return toolbarView;
    }


    public int getTotalPageCount() {
        return pageArranger.getTotalPageCount();
    }

    /**
     * The board's render view, or null when init has not run or onDestroy has cleared the board.
     */
    public View getWhiteBoardView() {
        if (whiteBoard == null) {
            Logger.e(TAG, "whiteboard must init.");
            return null;
        }
        return whiteBoard.getBoardRenderView();
    }


    /**
     * The listener gets the document data before the board is built with it; the views are added
     * next, and whiteBoard.start is deferred to the runnable the scale delegate receives, so
     * starting follows its setup.
     */
    public void init(String configData, String docData) {
        DocInfo docInfo = new DocInfo(configData, docData);
        Logger.i(TAG, "init:DocInfo:configData" + configData + ",docData:" + docData);
        boardEventListener.updateDocData(docData);
        initWhiteBoard(docInfo);
        JSSdkUtil.switchToPreEnvIfDebug(whiteBoard);
        addViewToContainerIfVital();
        ofScaleDelegate().init(getWhiteBoardView(), new Runnable() {
            @Override
            public void run() {
                whiteBoard.start();
            }
        });
    }


    /**
     * The "line" button selects the tool named "straight"; zoom_in and zoom_out go through the
     * private setScale, which inverts the flag for the delegate.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.pen) {
            setToolType("pen");
        } else if (id == R.id.clear) {
            clearBoard();
        } else if (id == R.id.undo) {
            undo();
        } else if (id == R.id.redo) {
            redo();
        } else if (id == R.id.circle) {
            setToolType("circle");
        } else if (id == R.id.text) {
            setToolType("text");
        } else if (id == R.id.rect) {
            setToolType("rect");
        } else if (id == R.id.eraser) {
            setToolType("eraser");
        } else if (id == R.id.pointer) {
            setToolType("pointer");
        } else if (id == R.id.line) {
            setToolType("straight");
        } else if (id == R.id.zoom_in) {
            setScale(true);
        } else if (id == R.id.zoom_out) {
            setScale(false);
        } else if (id == R.id.addScene) {
            pageArranger.addSceneClicked();
        } else if (id == R.id.preScene) {
            pageArranger.switchToPreScene();
        } else if (id == R.id.nextScene) {
            pageArranger.switchToNextScene();
        } else if (id == R.id.addDocument) {
            //click add document button
            Utils.run(addDocumentAction);
        }
    }


    /**
     * Errors from the SDK's destroy are swallowed so the container and helpers are still released;
     * clearing the board makes the getters return null and start, pause and stepTo return early
     * afterwards.
     */
    public void onDestroy() {
        if (whiteBoard != null) {
            try {
                replayReady = false;
                whiteBoard.onDestroy();
            } catch (Throwable ignored) {
            }
            whiteBoard = null;
        }
        ViewUtil.removeAll(whitBoardContainer);
        Utils.destroy(pageArranger, jsInvoker, scaleArranger, scaleDelegate);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        ErrorLog.log("onPageCommitVisible: ", url, TAG);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ErrorLog.log("onPageFinished: ", url, TAG);
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ErrorLog.log("onPageStarted: ", url, TAG);
        // Each new page load resets the scale delegate's status, including the load triggered by
        // reloadIfNecessary.
        ofScaleDelegate().resetStatus();
    }

    public void onPause() {
        if (whiteBoard != null) {
            whiteBoard.onPause();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        ErrorLog.log("onReceivedError: ", description, TAG);
    }

    public void onResume() {
        if (whiteBoard != null) {
            whiteBoard.onResume();
        }
    }



    /**
     * Fails with INNER_STATE_ERROR when init has not run; otherwise ensures the children are in
     * place and returns the shared container.
     */
    public void openWhiteBoard(Callback<View> callback) {
        View whiteBoardView = getWhiteBoardView();
        if (whiteBoardView == null) {
            Utils.callError(callback, Errors.INNER_STATE_ERROR.getMessage());
            return;
        }
        addViewToContainerIfVital();
        Utils.callSuccess(callback, ofWhiteboardContainer());
    }

    /**
     * Ignored, with only a log, until the replayer has reported ready.
     */
    public void pause() {
        if (whiteBoard == null || !replayReady) {
            Logger.e(TAG, "whiteboard replay not ready");
            return;
        }
        jsInvoker.callSetAPI("pause", "");
    }

    public void refreshDocUrlList(List<String> urls) {
        pageArranger.refreshDocUrlList(urls);
    }

    public void setAddDocumentAction(Runnable action) {
        addDocumentAction = action;
    }

    public void setCurrentBrush(BrushItem item) {
        JSApiHelper.setCurrentBrush(jsInvoker, item);
    }

    public void setReadOnly(boolean isReadOnly) {
        JSApiHelper.setReadOnly(jsInvoker, isReadOnly);
    }

    public void setToolType(String type) {
        JSApiHelper.setToolType(jsInvoker, type);
    }


    /**
     * Only bottom and left are handled; any other orientation leaves the toolbar gravity as it
     * was.
     */
    public void setToolbarOrientation(ToolbarOrientation orientation) {
        if (toolbarLayoutParent == null) {
            Logger.e(TAG, "whiteboard must be init");
            return;
        }
        switch (orientation) {
            case TOOLBAR_ORIENTATION_BOTTOM:
                toolbarLayoutParent.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                break;
            case TOOLBAR_ORIENTATION_LEFT:
                toolbarLayoutParent.setGravity(Gravity.TOP | Gravity.LEFT);
                break;
            default:
                break;
        }
    }


    /**
     * Posted to the UI thread, because it is also called from the constructor and may be called
     * from any thread.
     */
    public void setToolbarVisibility(final int visibility) {
        // 改变UI 确保在UI线程
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtil.setVisibilityIfNecessary(toolbarLayoutParent, visibility);
            }
        });
    }

    public void start() {
        start(null);
    }


    /**
     * 回放时跳转到指定时间点，回放未就绪时在就绪后执行
     *
     * @param utcTime：时间戳
     */
    public void stepTo(final long utcTime, Callback<Void> callback) {
        Logger.d(TAG, "try to invoke stepTo: utcTime=" + utcTime);
        if (whiteBoard == null) {
            Logger.e(TAG, "try to invoke stepTo: end = " + "whiteboard replay not ready");
            return;
        }
        Runnable action = new Runnable() {
            @Override
            public void run() {
                Logger.d(TAG, "invokeWhiteBoardAPIAsync : stepTo" + utcTime);
                //for debug show toast
                CommonUtil.showDebugToast(mContext, "StepTo : " + utcTime);
                jsInvoker.invokeWhiteBoardAPIAsync("stepTo", String.valueOf(utcTime), wrapUtcTimeAsSession(utcTime));
            }
        };
        stepToAction = action;
        stepToCallback = callback;
        if (replayReady) {
            action.run();
            stepToAction = null;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger.i(TAG, "onReceivedError: " + error);
    }
    /**
     * 画布缩放
     */
    public void setScale(float scale) {
        ofScaleDelegate().setScale(scale, null);
    }

    /**
     * Like pause, ignored until the replayer is ready; successAction is passed to the invoker with
     * the start call.
     */
    public void start(Runnable successAction) {
        if (whiteBoard == null || !replayReady) {
            Logger.e(TAG, "whiteboard replay not ready");
            return;
        }
        Logger.d(TAG, "invokeAPI : start");
        jsInvoker.callSetAPI("start", "", successAction);
    }


    /**
     * 画布缩放
     *
     * @param successAction
     */
    public void setScale(float scale, Runnable successAction) {
        ofScaleDelegate().setScale(scale, successAction);
    }

    /**
     * Merges the option's fields into the document JSON and builds the config from both; if either
     * is null the document is used as is and the config is "{}".
     */
    public void init(String docData, WhiteBoardOption option) {
        JSSdkUtil.updateOptionForPreIfDebug(option);
        String configData;
        String mergedDocData;

        if (docData == null || option == null) {
            mergedDocData = docData;
            configData = "{}";
        } else {
            JSONObject jsonObject = JSON.parseObject(docData);
            JSONObject configDataJO = (JSONObject) JSON.toJSON(option);
            // putAll lets option keys overwrite document keys of the same name: a document
            // {"a":1,"b":1} and an option serialized as {"b":2} become {"a":1,"b":2}.
            jsonObject.putAll(configDataJO);
            mergedDocData = jsonObject.toJSONString();

            configData = JSSdkUtil.assembleConfigDataAsSchemaWithOption(option, jsonObject);
        }

        // Delegates to the string overload, which builds the DocInfo and starts the board with the
        // merged data.
        init(configData, mergedDocData);
    }
}
