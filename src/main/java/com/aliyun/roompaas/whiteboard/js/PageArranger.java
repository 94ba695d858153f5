/*
 * Keeps the whiteboard's page bookkeeping in step with scene operations done through asynchronous
 * JS API calls, and shows "current/total" in a page label. Scene count and index are read from the
 * board and parsed in queryIntWithAPI, and updatePageInfo chains the two queries before writing
 * the label. Adding a document runs as a loop: addScenesSyncWithBackgroundUrls inserts the URLs
 * into the per-scene list, each addScene result triggers an addBackgroundImage request, and
 * addSceneForSeriesBackground(String) moves to the next page when a matching background is
 * reported. map swaps background URLs for newer ones registered through refreshDocUrlList.
 */
package com.aliyun.roompaas.whiteboard.js;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.IReset;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.CommonUtil;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.uibase.util.ViewUtil;
import com.aliyun.whiteboard.InvokeAPIResultListener;
import com.aliyun.whiteboard.api.AddBackgroundImageInterceptor;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PageArranger implements IJSApi, IReset, IDestroyable, AddBackgroundImageInterceptor.IUrlMapper {

    /**
     * Filled with the 1-based current page and the total, e.g. index 2 of 5 scenes gives "3/5".
     */
    private static final String PAGE_INFO_FORMAT = "%d/%d";

    public static final String TAG = "PageArranger";
    /**
     * Scene index that was current when a document add began; the add loop ends by going to the
     * scene right after it.
     */
    private int focusingSceneIndexWhileAddingDocument;
    /**
     * Number of pages of the running document add already created; also the index of the next URL
     * to take from urlList.
     */
    private int addedSceneCount;
    private List<String> urlList;
    /**
     * Query-free URL of the background most recently requested; a reported background URL must
     * contain it for the add loop to continue, and empty means no request is pending.
     */
    private String focusingUrl;
    /**
     * Held weakly, so every API call depends on the invoker still being alive; updateJSInvokerRef
     * replaces it.
     */
    private Reference<IJSApiInvoke> jsInvokerRef;
    /**
     * Last scene count read from the board; 0 means none has been read yet, which triggers the
     * one-time placeholder fill in triggerQuerySceneCount.
     */
    private int sceneCount;
    private int currentPageNumber;
    private int totalPageCount;
    /**
     * When true, updatePageInfo re-queries the count instead of using sceneCount; only reset()
     * sets it back to false.
     */
    private boolean sceneCountChanged;
    private Reference<View> loadingCurtainRef;
    private Reference<TextView> pageInfoRef;
    private long addStartTime;
    /**
     * Keyed by the hashCode of a URL with its query removed, valued with the full URL that map
     * returns for it.
     */
    private HashMap<Integer, String> refreshingUrlMap = new HashMap<>();
    private Context context;
    /**
     * One entry per scene in board order: an empty string for a plain page, the background URL for
     * a document page.
     */
    private final List<String> fullUrlListWithEmptyHolder = new ArrayList<>();

    public PageArranger(Context context, IJSApiInvoke jsApiInvoke) {
        this.context = context;
        this.jsInvokerRef = new WeakReference<>(jsApiInvoke);
    }

    /**
     * Appends realSceneCount empty holders, e.g. a count of 3 on an empty list gives ["", "", ""].
     */
    private void fillUrlContainerWithEmptyHolder(Integer realSceneCount) {
        String[] strArr = new String[realSceneCount];
        Arrays.fill(strArr, "");
        fullUrlListWithEmptyHolder.addAll(Arrays.asList(strArr));
    }

    /**
     * Drops the query part, e.g. "docs/p1.png?sign=x" becomes "docs/p1.png", so the same image
     * with a different query gives the same key; a parse failure returns the input unchanged.
     */
    private String intoUrlRootPath(String url) {
        try {
            return Uri.parse(url).buildUpon().clearQuery().build().toString();
        } catch (Throwable t) {
            return url;
        }
    }

    private void invokeAddScene(InvokeAPIResultListener listener) {
        JSApiHelper.invokeWhiteBoardAPI(jsInvokerRef, "addScene", null, listener);
    }

    /**
     * Adds one blank page, then reads the index the board reports as current and places an empty
     * holder at that position in the per-scene list.
     */
    public void addSceneClicked() {
        sceneCountChanged = true;
        invokeAddScene(new InvokeAPIResultListener() {
            @Override
            public void onAPIResult(String s) {
                queryCurrentSceneIndex(new Callback<Integer>() {
                    @Override
                    public void onError(String errorMsg) {
                        Logger.e(TAG, "addSceneClicked onError: errorMsg = " + errorMsg);
                    }

                    @Override
                    public void onSuccess(Integer data) {
                        Logger.e(TAG, "addSceneClicked onSuccess: data = " + data);
                        Utils.insertOrAppend(data, fullUrlListWithEmptyHolder, "");
                    }
                });
            }
        });
        // Runs before the addScene result arrives; because sceneCountChanged is set,
        // updatePageInfo queries the count only after a 200 ms delay.
        updatePageInfo();
    }

    /**
     * Entry for a reported background: the loop continues only when both URLs are non-empty and
     * the reported URL contains the pending root path, so "docs/p1.png?sign=y" still matches
     * "docs/p1.png".
     */
    public void addSceneForSeriesBackground(String addedBackgroundUrl) {
        Logger.e(TAG, "addSceneForSeriesBackground: " + addedBackgroundUrl);
        if (!Utils.noneEmpty(addedBackgroundUrl, focusingUrl)) {
            return;
        }
        if (!addedBackgroundUrl.contains(focusingUrl)) {
            return;
        }
        addSceneForSeriesBackground();
    }

    /**
     * 将背景图添加与新页面的增加进行同步，
     * 例如新增页的背景图是A，实际操作中，调用该api将新页背景图设置成A
     */
    public void addScenesSyncWithBackgroundUrls(List<String> backgroundUrlList) {
        // Returns before any state changes, so an empty list leaves a running add untouched.
        if (Utils.isEmpty(backgroundUrlList)) {
            Logger.i(TAG, "addBackgroundImage: end: " + "empty list");
            return;
        }
        sceneCountChanged = true;
        this.urlList = backgroundUrlList;
        this.addedSceneCount = 0;
        // Cleared so a background report arriving before the first new page is requested cannot
        // pass the match in addSceneForSeriesBackground(String).
        this.focusingUrl = "";
        queryCurrentSceneIndex(new Callback<Integer>() {
            @Override
            public void onError(String errorMsg) {
                Logger.e(TAG, "queryCurrentSceneIndex onError: errorMsg = " + errorMsg);
            }

            @Override
            public void onSuccess(Integer data) {
                Logger.e(TAG, "queryCurrentSceneIndex onSuccess: data = " + data);
                // Also stops when the index lies outside the per-scene list, e.g. before
                // triggerQuerySceneCount has filled it, so no URL is inserted and no page added.
                if (data == null || Utils.isIndexOutOfRange(data, fullUrlListWithEmptyHolder)) {
                    Logger.e(TAG, "queryCurrentSceneIndex onSuccess: isIndexOutOfRange = " + data);
                    return;
                }
                CommonUtil.showToast(context, "loading...");
                ViewUtil.setVisible(Utils.getRef(loadingCurtainRef));

                focusingSceneIndexWhileAddingDocument = data;
                // 比如，当页是第0页，新添加的的页面是第1、2页，则第0页的后面是增加的页面
                Utils.insertOrAppend(data + 1, fullUrlListWithEmptyHolder, backgroundUrlList);
                // Start time for the debug toast that reports the add duration in seconds.
                addStartTime = System.currentTimeMillis();
                // Starts the loop through the private overload, since focusingUrl is empty here
                // and the public one would return at once.
                addSceneForSeriesBackground();
            }
        });
        updatePageInfo();
    }

    @Override
    public void destroy() {
        // Clears the invoker and page-label references and empties the refresh map.
        Utils.clear(jsInvokerRef, pageInfoRef);
        Utils.clear(refreshingUrlMap);
    }

    /**
     * Any error simply drops all page state through reset().
     */
    public void errorArouse() {
        reset();
    }

    public int getCurrentPageNumber() {
        return currentPageNumber;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void gotoScene(int index) {
        JSApiHelper.invokeWhiteBoardAPI(jsInvokerRef, "gotoScene", String.valueOf(index), new InvokeAPIResultListener() {
            @Override
            public void onAPIResult(String s) {
                Logger.e(TAG, "WB_API_GOTO_SCENE onAPIResult: " + s);
                updatePageInfo();
            }
        });
    }

    /**
     * An empty input is returned as is; otherwise the query-free form is looked up, e.g. after
     * refreshDocUrlList(["docs/p1.png?sign=new"]), map("docs/p1.png?sign=old") gives
     * "docs/p1.png?sign=new", and a root path with no entry gives null.
     */
    @Override
    public String map(String before) {
        if (TextUtils.isEmpty(before)) {
            return before;
        }
        String after;
        String intoUrlRootPath = intoUrlRootPath(before);
        if (!TextUtils.isEmpty(intoUrlRootPath)) {
            int hashCode = intoUrlRootPath.hashCode();
            after = refreshingUrlMap.get(hashCode);
        } else {
            after = before;
        }
        Logger.i(TAG, "mapping url, before=" + before);
        Logger.i(TAG, "mapping url, after=" + after);
        return after;
    }

    public void onBoardCreated() {
        setSceneCountChanged(true);
        updatePageInfo();
    }

    public void queryCurrentSceneIndex(Callback<Integer> callback) {
        queryIntWithAPI("getCurrentSceneIndex", callback);
    }

    /**
     * A parsed value of 0 or more goes to onSuccess; a negative value goes to onError with the API
     * name in the message.
     */
    public void queryIntWithAPI(final String api, final Callback<Integer> callback) {
        JSApiHelper.invokeWhiteBoardAPI(jsInvokerRef, api, null, new InvokeAPIResultListener() {
            @Override
            public void onAPIResult(String result) {
                Logger.i(TAG, api + "queryCurrentSceneIndex: " + result);
                int index = JSSdkUtil.parseIntWithResult(result);
                if (index >= 0) {
                    Utils.callSuccess(callback, index);
                } else {
                    Utils.callError(callback, api + " parsing error, index = " + index);
                }
            }
        });
    }

    public void querySceneCount(Callback<Integer> callback) {
        queryIntWithAPI("getScenesCount", callback);
    }

    /**
     * Registers each non-empty URL under its query-free root path so map can replace an older URL
     * of the same image; a later URL with the same root path overwrites an earlier one.
     */
    public void refreshDocUrlList(List<String> urlList) {
        if (Utils.isEmpty(urlList)) {
            return;
        }
        String rootPath;
        for (String url : urlList) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            rootPath = intoUrlRootPath(url);
            if (TextUtils.isEmpty(rootPath)) {
                continue;
            }
            int hashCode = rootPath.hashCode();
            refreshingUrlMap.put(hashCode, url);
        }
    }

    @Override
    public void reset() {
        focusingSceneIndexWhileAddingDocument = 0;
        addedSceneCount = 0;
        focusingUrl = "";
        sceneCount = 0;
        currentPageNumber = 0;
        totalPageCount = 0;
        sceneCountChanged = false;
        // Hides the curtain and empties the per-scene list; with sceneCount also back to 0, the
        // next valid count query refills the placeholders.
        ViewUtil.setGone(Utils.getRef(loadingCurtainRef));
        Utils.clear(fullUrlListWithEmptyHolder);
    }

    public void setBackgroundImageWithJSAPI(final String url, final String index) {
        Logger.i(TAG, "addBackgroundImage: index=, url=" + url);
        if (TextUtils.isEmpty(url)) {
            Logger.e(TAG, "setBackgroundImageWithJSAPI end: url empty");
            return;
        }
        // The id combines the URL and the page tag, e.g. first page gives
        // "...-docs/p1.png1-addBackgroundImage-tag", so each page's request carries its own id.
        String sessionId = "InvokeAPIAsyncSession" + "-" + "addBackgroundImage" + "-" + url + index;
        JSApiHelper.invokeWhiteBoardAPIAsync(jsInvokerRef, "addBackgroundImage", url, sessionId);
    }

    public void setLoadingCurtain(View view) {
        loadingCurtainRef = new WeakReference<>(view);
    }

    public void setPageInfo(TextView view) {
        pageInfoRef = new WeakReference<>(view);
    }


    public void setSceneCountChanged(boolean sceneCountChanged) {
        this.sceneCountChanged = sceneCountChanged;
    }

    public void switchScene(final String jsApiName) {
        // Marked before moving so the label refresh after the move result re-reads the count.
        sceneCountChanged = true;
        JSApiHelper.invokeWhiteBoardAPI(jsInvokerRef, jsApiName, null, new InvokeAPIResultListener() {
            @Override
            public void onAPIResult(String s) {
                Logger.e(TAG, "switchSceneClicked onAPIResult: " + s);
                updatePageInfo();
            }
        });
    }

    public void switchToNextScene() {
        switchScene("nextScene");
    }

    public void switchToPreScene() {
        switchScene("preScene");
    }

    public void triggerQuerySceneCount(final Callback<Integer> callback) {
        querySceneCount(new Callback<Integer>() {
            @Override
            public void onError(String errorMsg) {
                Logger.e(TAG, "querySceneCount ," + "onError errorMsg=" + errorMsg);
                Utils.callError(callback, errorMsg);
            }

            @Override
            public void onSuccess(Integer data) {
                Logger.e(TAG, "querySceneCount ," + "onSuccess count=" + data);
                // A count of 0 or less is dropped without calling the callback, so the page label
                // keeps its old text.
                if (data <= 0) {
                    Logger.i(TAG, "triggerQuerySceneCount onSuccess: end" + " invalid count=" + data);
                    return;
                }
                // Placeholders are filled only on the first valid count, e.g. 4 scenes give four
                // empty holders; later counts only update sceneCount.
                if (sceneCount == 0) {
                    fillUrlContainerWithEmptyHolder(data);
                }
                PageArranger.this.sceneCount = data;
                Utils.callSuccess(callback, data);
            }
        });
    }

    public void updateJSInvokerRef(IJSApiInvoke invoker) {
        jsInvokerRef = new WeakReference<>(invoker);
    }

    /**
     * 页面跳转后，去更新页码信息
     */
    public void updatePageInfo() {
        final Callback<Integer> queryCurrentSceneAction = new Callback<Integer>() {
            @Override
            public void onError(String errorMsg) {
                Logger.e(TAG, " queryCurrentSceneAction ," + "onError errorMsg=" + errorMsg);
            }

            @Override
            public void onSuccess(final Integer totalCount) {
                queryCurrentSceneIndex(new Callback<Integer>() {
                    @Override
                    public void onError(String errorMsg) {
                        Logger.e(TAG, " queryCurrentSceneIndex ," + "onError errorMsg=" + errorMsg);
                    }

                    @Override
                    public void onSuccess(Integer data) {
                        TextView ref = Utils.getRef(pageInfoRef);
                        ViewUtil.setVisible(ref);
                        // The board index is 0-based, the label 1-based.
                        currentPageNumber = data + 1;
                        totalPageCount = totalCount;
                        Logger.i(TAG, " queryCurrentSceneIndex ," + "onSuccess current=" + data + ", pageNum=" +
                                currentPageNumber +
                                ", count=" + totalPageCount);
                        ViewUtil.applyText(ref, Utils.format(PAGE_INFO_FORMAT, currentPageNumber,
                                totalPageCount));
                    }
                });
            }
        };
        // With a changed count the chain is count query, then index query, started after 200 ms;
        // otherwise the cached sceneCount is passed as the total and only the index is queried.
        if (sceneCountChanged) {
            ThreadUtil.postDelay(200, new Runnable() {
                @Override
                public void run() {
                    triggerQuerySceneCount(queryCurrentSceneAction);
                }
            });
        } else {
            Utils.callSuccess(queryCurrentSceneAction, sceneCount);
        }
    }

    private void addSceneForSeriesBackground() {
        Logger.i(TAG, "addSceneForSeriesBackground");
        // All URLs have a page: e.g. with 2 URLs added after scene 0 this goes to scene 1, the
        // first new page, and hides the curtain.
        if (addedSceneCount == urlList.size()) {
            Logger.i(TAG, "addSceneForSeriesBackground: end");
            CommonUtil.showDebugToast(context, "addFinish, take time(s):" + (System.currentTimeMillis() -
                    addStartTime) * 1.0f / 1000);
            // 转到新页面
            gotoScene(focusingSceneIndexWhileAddingDocument + 1);
            ViewUtil.setGone(Utils.getRef(loadingCurtainRef));
            return;
        }
        invokeAddScene(new InvokeAPIResultListener() {
            @Override
            public void onAPIResult(String s) {
                // Takes this page's URL and advances the counter before the request, so the tag
                // passed below is 1-based.
                String url = Utils.getValid(urlList, addedSceneCount++);
                String intoUrl = intoUrlRootPath(url);
                Logger.i(TAG, "onAPIResult: " + "WB_API_ADD_ADD_SCENE" + ", toAddSceneCount=" + addedSceneCount + ", url=" +
                        " " + url
                        + ", intoUrl=" +
                        " " + intoUrl + ", s=  " + s);
                // 记录当前聚焦的背景url，背景添加回调匹配后继续添加下一页
                focusingUrl = intoUrl;
                setBackgroundImageWithJSAPI(url, addedSceneCount + "-addBackgroundImage-" + "tag");
            }
        });
    }

}
