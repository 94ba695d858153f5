// Stand-in for the DingPaaS SDK (not served by the registry): a conference's details; the app only names the type.
package com.alibaba.dingpaas.rtc;

public final class ConfInfoModel {
}
