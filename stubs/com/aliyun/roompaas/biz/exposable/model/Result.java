// Stand-in for the RoomPaaS SDK (not served by the registry): the outcome of a synchronous SDK call.
package com.aliyun.roompaas.biz.exposable.model;

public class Result<T> {
    public boolean success;
    public T value;
    public String errorMsg;

    public static <T> Result<T> of(T value) {
        Result<T> result = new Result<>();
        result.success = true;
        result.value = value;
        return result;
    }

    public static <T> Result<T> error(String errorMsg) {
        Result<T> result = new Result<>();
        result.errorMsg = errorMsg;
        return result;
    }
}
