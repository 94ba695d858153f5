// Stand-in for the DingPaaS SDK (not served by the registry): a pane of a custom RTC layout; the app only names the type.
package com.alibaba.dingpaas.rtc;

public final class Pane {
}
