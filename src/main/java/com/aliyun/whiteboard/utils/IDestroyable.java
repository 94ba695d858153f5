/*
 * Lets WBUtils.clear(Collection) destroy an entry before emptying the collection.
 */
package com.aliyun.whiteboard.utils;

public interface IDestroyable {
    void destroy();
}
