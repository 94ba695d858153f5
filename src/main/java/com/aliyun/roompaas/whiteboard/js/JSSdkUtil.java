/*
 * Gathers static helpers for setting up the whiteboard. A process-wide flag switches the board,
 * its options and an on-screen label to the preview environment. A builder assembles the board's
 * config JSON by string concatenation, and a parser reads string results of API calls. The config
 * combines fixed options, a page schema, the serialized WhiteBoardOption fields and, for replay,
 * access fields taken from the caller's params.
 */
package com.aliyun.roompaas.whiteboard.js;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.roompaas.base.util.JSONUtil;
import com.aliyun.roompaas.uibase.util.AppUtil;
import com.aliyun.roompaas.whiteboard.exposable.event.WhiteBoardOption;
import com.aliyun.roompaas.whiteboard.model.ConfigDataVO;
import com.aliyun.whiteboard.AliyunWhiteBoard;

import java.util.Locale;

public class JSSdkUtil {

    /**
     * Shared by every caller in the process. Set it through setWhiteBoardEnvPre before the board
     * and options are prepared, since the other helpers read it at the moment they are called.
     */
    private static boolean sDEBUG_ENV_PRE = false;
    private static final int ENV_PRE_CODE = -528;

    //默认宽高比16:9
    private static final float SCHEMA_WIDTH = 40f;
    /**
     * 9 * 40 / 16 = 22.5, so the page is 40 by 22.5 and RULER_HEIGHT_WIDTH_RATIO is 0.5625.
     */
    private static final float SCHEMA_HEIGHT = 9 * SCHEMA_WIDTH / 16;

    /**
     * 标尺组件的高宽比例，取SCHEMA_HEIGHT与SCHEMA_WIDTH之比
     */
    public static final float RULER_HEIGHT_WIDTH_RATIO = SCHEMA_HEIGHT / SCHEMA_WIDTH;

    public static View asEntPreTagView(Context context) {
        // Callers get null when the preview flag is off and must handle it.
        if (!isWhiteBoardEnvPre()) {
            return null;
        }

        TextView tvPre = new TextView(context);
        tvPre.setText("白板预发(内网环境)");

        int padding = AppUtil.dp(5);
        tvPre.setPadding(padding, padding, padding, padding);
        tvPre.setTextColor(0xFFFF0000);
        // The label is semi-transparent and disabled, so it shows the environment without taking
        // touches or focus.
        tvPre.setAlpha(0.5f);
        tvPre.setBackgroundColor(0);
        tvPre.setClickable(false);
        tvPre.setFocusable(false);
        tvPre.setEnabled(false);

        return tvPre;
    }

    public static String assembleConfigDataAsSchemaWithOption(WhiteBoardOption option, JSONObject params) {
        boolean isReplay = option.replay;

        // Locale.US keeps the decimal point a dot whatever the device locale, giving width
        // 40.000000 and height 22.500000. Replay sessions get no default white slide.
        String schema = ",\"schema\":{\"size\":" + String.format(Locale.US, "{\"width\":%f,\"height\":%f,\"dpi\":144}", SCHEMA_WIDTH, SCHEMA_HEIGHT)
                + (isReplay ? "" : ",\"slides\":[{\"id\":\"1\",  \"background\":\"#FFFFFF\"}]") + "}";
        String replayTxt = isReplay ? "," + unwrapJSON(parseConfigData4Replay(params)) : "";

        String prefix = "{\"module\":{\"document\":true},\"minScale\":0.01,\"maxScale\":3,\"palmDetectionThreshold\":1,\"maxSceneCount\":100000,\"enableGesture\":true"
                + schema + ",";
        String suffix = "}";

        // Each JSON fragment has its outer braces removed so its fields can be spliced into the
        // single object opened by prefix and closed by suffix.
        return prefix + unwrapJSON(JSON.toJSONString(option)) + replayTxt + suffix;
    }

    /**
     * Drops the first and last character, so the input must be at least two characters long, such
     * as a JSON object "{...}".
     */
    private static String unwrapJSON(String str) {
        return str.substring(1, str.length() - 1);
    }

    public static boolean isWhiteBoardEnvPre() {
        return sDEBUG_ENV_PRE;
    }

    public static String parseConfigData4Replay(JSONObject option) {
        String accessToken = JSONUtil.parseStringParam(option, "accessToken");
        // The docKey param is used as the replay id.
        String replayId = JSONUtil.parseStringParam(option, "docKey");

        ConfigDataVO vo = new ConfigDataVO(accessToken, replayId);
        return JSON.toJSONString(vo);
    }

    public static int parseIntWithResult(String invokeResult) {
        try {
            if (invokeResult != null) {
                invokeResult = invokeResult.replace("\"", "");
            }
            // Quotes are stripped first, so "\"3\"" gives 3. Null or empty input gives 0, and text
            // that is not an integer gives -1.
            return TextUtils.isEmpty(invokeResult) ? 0 : Integer.parseInt(invokeResult);
        } catch (Throwable e) {
            return -1;
        }
    }

    public static void setWhiteBoardEnvPre(boolean DEBUG_ENV_PRE) {
        sDEBUG_ENV_PRE = DEBUG_ENV_PRE;
    }

    public static void switchToPreEnvIfDebug(AliyunWhiteBoard whiteBoard) {
        if (isWhiteBoardEnvPre() && whiteBoard != null) {
            whiteBoard.setEnv(ENV_PRE_CODE);
        }
    }

    /**
     * Call this before assembleConfigDataAsSchemaWithOption so that the serialized option carries
     * replayEnv.
     */
    public static void updateOptionForPreIfDebug(WhiteBoardOption whiteBoardOption) {
        if (isWhiteBoardEnvPre() && whiteBoardOption != null) {
            whiteBoardOption.replayEnv = "PRE";
        }
    }
}
