/*
 * Passes preview data on only when its src matches the attachment last added through
 * invokeAPI("addAttachment"). That call first switches the video supporter to a hardware layer and
 * then records the src, so until it runs every preview is dropped.
 */
package com.aliyun.whiteboard.api;

import android.text.TextUtils;

import com.aliyun.whiteboard.utils.WBUtils;

public class AddAttachmentInterceptor extends PreviewUrlInterceptor {

    public static final String API_ADD_ATTACHMENT = "addAttachment";
    private String focusingSrc;

    public AddAttachmentInterceptor(IVideoSupporter videoSupporter) {
        super(videoSupporter);
    }

    @Override
    public String interceptData(String data) {
        String url = parseSrc(data);
        // Returning null makes receivePreviewUrlEvent return false, so no native callback is
        // posted for this preview.
        if (TextUtils.isEmpty(url) || !TextUtils.equals(url, focusingSrc)) {
            return null;
        }
        return data;
    }

    @Override
    public void invokeAPI(String apiName, String data) {
        if (API_ADD_ATTACHMENT.equals(apiName)) {
            IVideoSupporter videoSupporter = WBUtils.getRef(videoSupporterRef);
            if (videoSupporter != null) {
                // 把webview的layertype设置到硬件加速模式，以供显示视频
                videoSupporter.switchLayerTypeToHardWareForVideoSupport();
                // If the supporter reference has already been cleared, the previous src is kept.
                focusingSrc = parseSrc(data);
            }
        }
    }
}
