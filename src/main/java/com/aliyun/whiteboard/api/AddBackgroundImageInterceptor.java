/*
 * Rewrites the src URL inside background image preview data through an optional IUrlMapper. The
 * data is returned unchanged when no mapper is set, the src is missing, or the mapper returns an
 * empty or identical URL.
 */
package com.aliyun.whiteboard.api;

import android.text.TextUtils;

import com.aliyun.whiteboard.utils.L;

public class AddBackgroundImageInterceptor extends PreviewUrlInterceptor {

    public interface IUrlMapper {
        String map(String src);
    }

    private IUrlMapper urlMapper;

    public AddBackgroundImageInterceptor(IVideoSupporter videoSupporter) {
        super(videoSupporter);
    }

    @Override
    public String interceptData(String data) {
        // 图片替换规则为映射时
        if (!TextUtils.isEmpty(data) && urlMapper != null) {
            final String url = parseSrc(data);
            if (!TextUtils.isEmpty(url)) {
                String mappedUrl = urlMapper.map(url);
                if (!TextUtils.isEmpty(mappedUrl) && !mappedUrl.equals(url)) {
                    // String.replace swaps every occurrence of the URL text in the raw data, not
                    // only the src field.
                    data = data.replace(url, mappedUrl);
                    L.i("interceptData mappedData="+data);
                }
            }
        }

        return data;
    }

    public void setUrlMapper(IUrlMapper urlMapper) {
        this.urlMapper = urlMapper;
    }
}
