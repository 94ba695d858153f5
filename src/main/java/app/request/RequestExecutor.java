/*
 * Builds a NetRequest from the given builder and runs it straight away, returning its result.
 */
package app.request;

/**
 * 请求执行器
 */
public final class RequestExecutor {
    /**
     * 根据请求构造器创建请求并执行
     *
     * @return 请求结果
     */
    public static NetResult execute(NetRequest.Builder request) {
        return new NetRequest<>(request).execute();
    }
}
