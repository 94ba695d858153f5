package app.request;

import java.util.LinkedHashMap;

/**
 * 请求工厂类，统一创建请求构造器
 */
public final class RequestFactory {
    /**
     * 根据路由地址和请求参数创建请求构造器
     *
     * @param route   路由地址
     * @param params  请求参数
     * @return 请求构造器实例
     */
    public static NetRequest.Builder create(String route, LinkedHashMap params) {
        // The route goes to the builder constructor and all params are added in one call.
        NetRequest.Builder requestBuilder = new NetRequest.Builder(route);
        requestBuilder.addParams(params);
        return requestBuilder;
    }
}
