package app.request;

import com.meizu.cloud.pushinternal.DebugLogger;

import app.sign.SignUtil;

import java.util.LinkedHashMap;

/**
 * 请求参数辅助类，统一处理签名与日志打印
 */
public final class ParamsHelper {

    /**
     * 为请求参数添加签名，并打印日志
     *
     * @param params 所有业务参数
     * @param appKey 应用密钥
     * @param target 目标参数容器（签名结果会放入此map）
     * @param signKey 签名参数的 key
     * @param logPrefix 日志前缀
     * @param logParams 需要打印的日志参数
     * @param tag 日志标签
     */
    public static void putAndLog(LinkedHashMap params, String appKey, LinkedHashMap target,
                                 String signKey,
                                 String logPrefix, LinkedHashMap logParams, String tag) {
        // The signature covers params but is stored in target under signKey. Only logParams is
        // logged, so the caller chooses what appears in the log.
        String sign = SignUtil.sign(params, appKey);
        target.put(signKey, sign);
        DebugLogger.i(tag, logPrefix + logParams);
    }
}
